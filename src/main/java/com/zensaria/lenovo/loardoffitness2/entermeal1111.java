/*
 * Turns the eight meal fields into one "@"-joined record and writes it to external storage.
 * onCreate applies the saved language before inflating the layout, then collects the inputs into
 * mealInputs in record order. savemeal walks that array to check and join the fields, writes the
 * file, and on success reports through showToast and hands control back to MainActivity. Nothing
 * is written until every field is filled.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The "enter your meal" form. The meal is saved in the app folder as "<name>u.sample2.txt", the
 * user meal files that cooked_mealss and dailyfood list, holding one record
 * name@ingredients@method@amount@calories@protein@carbs@fat. MainActivity finished itself when it
 * opened this screen, so saving and Back both start it again.
 */
public class entermeal1111 extends AppCompatActivity {

    /**
     * Readers split the record on separator, so a field that itself contains "@" would shift every
     * later field by one position.
     */
    String languageCode, separator = "@", folderName = "leader of fitness 2";
    /**
     * Index 0 is the meal name, used both as the first record field and as the file name, so it
     * must stay first.
     */
    EditText[] mealInputs;

    /**
     * Inflates the custom toast layout, fills in its text and icon, and shows it for the long
     * duration; the tests read the text back from textView187777.
     */
    public void showToast(String text, int icon) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toastttt_layout,
                (ViewGroup) findViewById(R.id.toast_root000));
        TextView txtMessage = layout.findViewById(R.id.textView187777);
        ImageView imageOfToast = layout.findViewById(R.id.image000View39);
        txtMessage.setText(text);
        imageOfToast.setImageResource(icon);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);
        toast.show();
    }

    public void savemeal(View view) {
        // The fields in record order; any empty one refuses the meal.
        String meal = "";
        // Example: soup, water, boil, 200, 90, 3, 12, 1 gives "soup@water@boil@200@90@3@12@1"; a
        // blank fat field returns at i = 7 with nothing written.
        for (int i = 0; i < mealInputs.length; i++) {
            if (mealInputs[i].getText().toString().isEmpty()) {
                showToast(getResources().getString(R.string.calcal16), R.drawable.clear_icon);
                return;
            }
            meal += (i == 0 ? "" : separator) + mealInputs[i].getText().toString();
        }
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        // The result of mkdirs is not checked; if the folder is still missing, opening the stream
        // throws and the catch below reports it.
        folder.mkdirs();
        try {
            // Opening without append replaces an earlier meal of the same name, so "soup" always
            // lands in "soupu.sample2.txt".
            FileOutputStream outputStream = new FileOutputStream(new File(folder, mealInputs[0].getText().toString() + "u.sample2.txt"));
            outputStream.write(meal.getBytes());
            outputStream.close();
            showToast(getResources().getString(R.string.tost12), R.drawable.tostttttttttt);
            startActivity(new Intent(entermeal1111.this, MainActivity.class));
            finish();
        } catch (IOException e) {
            e.printStackTrace();
            // The form stays open with its input, so the user can try again.
            showToast(getResources().getString(R.string.tost2), R.drawable.clear_icon);
        }
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(entermeal1111.this, MainActivity.class));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default "00" matches neither branch below, so with no saved choice the device
        // language stays in effect.
        SharedPreferences sin=getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        languageCode=sin.getString("lang_nut","00");

        Locale locale;
        Configuration config;
        if(languageCode.equalsIgnoreCase("en_US")) {
            locale = new Locale("en_US");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }else if (languageCode.equalsIgnoreCase("ar")) {
            locale = new Locale("ar");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.activity_entermeal1111);

        mealInputs = new EditText[]{findViewById(R.id.enter_name), findViewById(R.id.enter_ingredients),
                findViewById(R.id.enter_method), findViewById(R.id.enter_amount),
                findViewById(R.id.enter_calories), findViewById(R.id.enter_protein),
                findViewById(R.id.enter_carbs), findViewById(R.id.enter_fat)};
    }
}
