/*
 * Splits one meal record from the "total_string" extra into its fields and fills eight TextViews,
 * after applying the saved language so that labels and units come out in it. Each field goes to
 * the view for its position, with a label resource above it or a unit resource after it.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the meal passed as "total_string", the record
 * name@ingredients@method@amount@calories@protein@carbs@fat.
 */
public class showmealfromgradient extends AppCompatActivity {

    /**
     * separator must match the one the record was joined with; split treats it as a regular
     * expression, in which "@" has no special meaning.
     */
    String languageCode, separator = "@";
    TextView nameText, ingredientsText, methodText, amountText, caloriesText, proteinText, carbsText, fatText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sin=getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        // With the default "00" neither branch below runs and the device language is kept.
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
        setContentView(R.layout.activity_showmealfromgradient);

        nameText = findViewById(R.id.meal_name);
        ingredientsText = findViewById(R.id.meal_ingredients);
        methodText = findViewById(R.id.meal_method);
        amountText = findViewById(R.id.meal_amount);
        caloriesText = findViewById(R.id.meal_calories);
        proteinText = findViewById(R.id.meal_protein);
        carbsText = findViewById(R.id.meal_carbs);
        fatText = findViewById(R.id.meal_fat);

        // The readers add a newline after each line of the file; trim drops the last one.
        String[] mealParts = getIntent().getStringExtra("total_string").trim().split(separator);
        // Example: "soup@water@boil@200@90@3@12@1\n" trims and splits into eight parts, so index 0
        // is "soup" and index 7 is "1", in record order.
        nameText.setText(mealParts[0]);
        // Ingredients, method and the three macros put their label resource on a line of its own
        // above the value.
        ingredientsText.setText(getResources().getString(R.string.enter2) + "\n" + mealParts[1]);
        methodText.setText(getResources().getString(R.string.enter3) + "\n" + mealParts[2]);
        // Amount and the three macros use the food9 unit; calories alone use food10, so "90" shows
        // as "90 " followed by that text.
        amountText.setText(mealParts[3] + " " + getResources().getString(R.string.food9));
        caloriesText.setText(mealParts[4] + " " + getResources().getString(R.string.food10));
        proteinText.setText(getResources().getString(R.string.food4) + "\n" + mealParts[5] + " " + getResources().getString(R.string.food9));
        carbsText.setText(getResources().getString(R.string.food5) + "\n" + mealParts[6] + " " + getResources().getString(R.string.food9));
        fatText.setText(getResources().getString(R.string.food6) + "\n" + mealParts[7] + " " + getResources().getString(R.string.food9));
    }
}
