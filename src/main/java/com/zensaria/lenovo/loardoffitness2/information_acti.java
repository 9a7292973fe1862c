/*
 * Displays the text for one home-screen tab, or the texts of all tabs joined, after applying the
 * saved language. The tab index arrives as the int extra "current_item" and selects one string
 * from infoTexts; without that extra, every string is appended with blank lines between them.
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
 * Shows the information on the home tab whose index comes as "current_item", or that of every tab
 * when it is absent.
 */
public class information_acti extends AppCompatActivity {

    // One text per tab, in MainActivity's tab order.
    int[] infoTexts = {R.string.info1, R.string.info2, R.string.info3, R.string.info4, R.string.info5};
    String languageCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences sin=getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        // With the default "00" neither branch runs and the device language is kept.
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
        // Inflated after the language switch, so info_text and the strings read below come in that
        // language.
        setContentView(R.layout.activity_information_acti);

        TextView infoText = findViewById(R.id.info_text);
        if (getIntent().hasExtra("current_item")) {
            // The index must lie in 0..4; for example, 2 is the calories tab and shows info3.
            infoText.setText(getResources().getString(infoTexts[getIntent().getIntExtra("current_item", 0)]));
        } else {
            // Opened from the Home page: the information of every page, in tab order.
            StringBuilder all = new StringBuilder();
            for (int text : infoTexts) {
                all.append(getResources().getString(text)).append("\n\n");
            }
            // trim removes the last "\n\n", so the text does not end in blank lines.
            infoText.setText(all.toString().trim());
        }
    }
}
