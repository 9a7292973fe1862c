/*
 * Applies the language saved under "lang_nut" in the "language_nut" preferences and then shows the
 * reminder layout; the class has no other logic, state or input handling.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.Locale;

/**
 * Opened by the 2-hour water alarm: reminds to drink water.
 */
public class notifyforwater extends AppCompatActivity {

    String languageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sin=getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        // "00", the default when nothing was saved, matches neither branch below, so the device
        // locale is left unchanged.
        languageCode=sin.getString("lang_nut","00");

        Locale locale;
        Configuration config;
        // Both branches set the process default locale and the base context's configuration; only
        // "en_US" and "ar", compared ignoring case, switch anything.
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
        // Inflated after the language is applied, so the reminder text follows it.
        setContentView(R.layout.activity_notifyforwater);
    }
}
