/*
 * Lets the user search food names and open one in showfood. onCreate applies the saved language
 * and copies the bundled database from assets on the first run. It then loads the column-1 and
 * English name lists through FoodDatabaseHelper and hides the list. As text changes, the
 * TextWatcher callbacks show the list and rebuild its adapter from names in the current language
 * that contain the typed text, or hide it for empty input or a single space. The comefromdailyfood
 * extra is carried to showfood and decides whether back returns to dailyfood.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class fooddata extends AppCompatActivity  implements TextWatcher {
   ListView foodList;
    EditText editText;
    ArrayAdapter <String> adapter;
     /**
      * Created with this before onCreate runs; the helper only keeps the context until a query
      * resolves the database path.
      */
     FoodDatabaseHelper dbHelper = new FoodDatabaseHelper(this);
     ArrayList<String> arrayArList = new ArrayList<>();
    ArrayList<String> arrayEngList = new ArrayList<>();
     ArrayList<String> all= new ArrayList<>();
     /**
      * Holds the current matches. filter clears and refills it before building each new adapter,
      * which then shows it.
      */
     ArrayList<String> array_list =new ArrayList<>();
    /**
     * Value of the comefromdailyfood extra, 0 when absent. It is passed on to showfood and
     * compared with 120 in onBackPressed.
     */
    int sourceScreen;
    String language;
    private String filterChars = ".~@";
    private InputFilter chFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
            if (source != null && filterChars.contains("" + source))
                return "";
            return null;
        }
    };
    /**
     * Matches with String.contains, so case matters: typing "app" keeps "apple" but not "Apple".
     * en_US searches the English list and ar searches the other; any other stored language leaves
     * the list as it is.
     */
    public void filter( CharSequence charSequence) {
        if(  language.equalsIgnoreCase("en_US")){
            array_list.clear();
            for (int i = 0; i < arrayEngList.size(); i++) {
                   String item= arrayEngList.get(i);
                if (item.contains(charSequence)) {
                    array_list.add(item);
                }
            }
            adapter = new ArrayAdapter<>(this, R.layout.item_list, array_list);
            foodList.setAdapter(adapter);
        }
      else   if(language .equalsIgnoreCase("ar")) {
            array_list.clear();
            for (int i = 0; i < arrayArList.size(); i++) {
                String item=arrayArList.get(i);
                if (item.contains(charSequence)) {
                    array_list.add(item);
                }
            }
            adapter = new ArrayAdapter<>(this, R.layout.item_list, array_list);
            foodList.setAdapter(adapter);
        }
    }


    public void showToast(String text,int image) {
          LayoutInflater inflater = getLayoutInflater();
         View layout = inflater.inflate(R.layout.toastttt_layout, (ViewGroup) findViewById(R.id.toast_root000));
        TextView textView187777 =(TextView) layout.findViewById(R.id.textView187777);
         ImageView image000View39 =(ImageView) layout.findViewById(R.id.image000View39);

         textView187777.setText(text);
         image000View39.setImageResource(image);

   Toast toast = new Toast((getApplicationContext()));
        toast.setDuration(Toast.LENGTH_LONG);

        toast.setView(layout);
        toast.show();
    }
    /**
     * Copies the bundled database in 1024-byte chunks over the file at the app's databases path.
     * On an IOException it returns false and removes the partial file, so a later start copies it
     * again.
     */
    public boolean copyDatabaseFromAssets(Context context) {
        String outFileName = context.getDatabasePath("mydatabase.db").getPath();
        try (InputStream inputStream = getAssets().open("mydatabase.db");
             FileOutputStream outputStream = new FileOutputStream(outFileName)) {
            byte[] buff = new byte[1024];
            int length = 0;
            // Stops once read returns -1 at the end of the asset. Each pass writes only the bytes
            // actually read, so the last partial chunk is not padded.
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            new File(outFileName).delete();
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


         SharedPreferences pre= getSharedPreferences("language_nut",MODE_PRIVATE);
       language=pre.getString("lang_nut","00");


        // Only en_US and ar, compared ignoring case, change the locale. The base context's
        // resources are updated before setContentView so the layout uses that language.
        if(language.equalsIgnoreCase("en_US")){
            Locale locale = new Locale("en_US");
            locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        else if(language.equalsIgnoreCase("ar")){
            Locale locale = new Locale("ar");
            locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.activity_fooddata);

        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


         foodList = (ListView) findViewById(R.id.foodlist);
        editText=(EditText) findViewById(R.id.foodedittext);

        editText.addTextChangedListener(this);
        editText.setFilters(new InputFilter[]{chFilter});
        // First run only. getReadableDatabase makes SQLiteOpenHelper create an empty version-1
        // file, which is closed so the copy can replace it. The toast then reports tost9 on
        // success or tost10 on failure.
        if (!getApplicationContext().getDatabasePath("mydatabase.db").exists()) {
            dbHelper.getReadableDatabase();
            dbHelper.close();
            String messageToUser ;
            int image;
            if (copyDatabaseFromAssets(this))
            {  messageToUser =getResources().getString(R.string.tost9);
                image=R.drawable.tostttttttttt;
           }
            else
            { messageToUser =getResources().getString(R.string.tost10);
                image=R.drawable.clear_icon;
           }

            showToast(messageToUser,image);
        }


        // Each list comes from its own full scan of the food table, with the database opened and
        // closed around each scan.
        arrayArList  = dbHelper.getAllFoodNames();
        arrayEngList = dbHelper.getAllEnglishFoodNames();
        int i;
        for (i = 0; i <arrayArList.size(); ++i) {
            all.add(arrayArList.get(i));
        }


        for (i = 0; i <arrayEngList.size(); ++i) {
            all.add(arrayEngList.get(i));
        }


        // Sets the first adapter over the full list for the language; with any other stored
        // language no adapter is set here.
        if (  language .equalsIgnoreCase("en_US")){
            adapter = new ArrayAdapter<>(this, R.layout.item_list, arrayEngList);
            foodList.setAdapter(adapter);
        }
       else if ( language.equalsIgnoreCase("ar") ) {
            adapter = new ArrayAdapter<>(this, R.layout.item_list, arrayArList);
            foodList.setAdapter(adapter);
        }

       sourceScreen= getIntent().getIntExtra("comefromdailyfood",0);
        foodList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // The tapped item's text is the name passed to showfood, so it is an English or a
            // column-1 name depending on the language.
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                String itempushed = String.valueOf(parent.getItemAtPosition(position));

                Intent subactivity = new Intent(fooddata.this, showfood.class);
                subactivity.putExtra("foodname", itempushed);
                subactivity.putExtra("comefromdailyfood",sourceScreen);
                startActivity(subactivity);
            }
        });
            // Hidden until the user types; the TextWatcher callbacks make it visible.
            foodList.setVisibility(View.INVISIBLE);
    }
    @Override
    public void onBackPressed() {
        // The base call finishes this activity first. dailyfood is then started only when
        // sourceScreen is 120.
        super. onBackPressed();
        if(sourceScreen==120) {
            Intent subactivity = new Intent(this,  dailyfood.class);
            startActivity(subactivity);
        }
    }
    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Runs before the edit with the old text, and onTextChanged repeats the same check with
        // the new text. The list left on screen therefore follows the new text. A lone space or an
        // empty field hides it.
        if((charSequence.toString().equalsIgnoreCase(" ")) | (editText.getText().toString().isEmpty())){
             foodList.setVisibility(View.INVISIBLE);
        }
        else{
            foodList.setVisibility(View.VISIBLE);
            filter(charSequence);
        }
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        // Here both charSequence and the field hold the new text, so typing "a" into an empty
        // field shows only names containing "a".
        if((charSequence.toString().equalsIgnoreCase(" ")) | (editText.getText().toString().isEmpty())){
             foodList.setVisibility(View.INVISIBLE);
        }
        else{
            foodList.setVisibility(View.VISIBLE);
            filter(charSequence);
        }
    }

    /**
     * Nothing is needed after the change, because both earlier callbacks already filter.
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
