/*
 * Shows the about screen in the language saved under "lang_nut", applying that locale before
 * inflating its layout.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

public class aboutapp extends AppCompatActivity {




    String languageCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        SharedPreferences sin=getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        // "00" means no saved choice and leaves the device locale in place; only "en_US" and "ar",
        // in any letter case, change it.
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
        // Inflated after the locale update so its strings follow the saved language.
        setContentView(R.layout.activity_aboutapp);
    }



}
