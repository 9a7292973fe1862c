/*
 * Shows a daily water amount in litres and in cups, both passed in by the launching Intent, after
 * applying the saved language. The numbers are only displayed with two decimals and a unit string
 * and then played through the text animation; nothing here computes or stores them.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import java.util.Locale;

public class showwater extends AppCompatActivity {

    double litres,cups;
    TextView litreText,cupsText;
    String language;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //language
        SharedPreferences pref = getSharedPreferences("language_nut", MODE_PRIVATE);
        // Same "lang_nut" lookup as the other screens: en_US or ar switch the resources, and any
        // other value, including the "00" fallback, leaves them unchanged.
        language = pref.getString("lang_nut", "00");
        if (language.equalsIgnoreCase("en_US")) {
            Locale locale = new Locale("en_US");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } else if (language.equalsIgnoreCase("ar")) {
            Locale locale = new Locale("ar");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        // Inflated after the locale switch so the layout's strings use the chosen language.
        setContentView(R.layout.activity_showwater);


        litreText = (TextView) findViewById(R.id.litre);
        cupsText = (TextView) findViewById(R.id.cups);

        Intent intent = getIntent();
        // Absent extras read as 0 and show as 0.00.
        litres=intent.getDoubleExtra("litre",0);
        cups=intent.getDoubleExtra("cup",0);

        // Update the text views with the retrieved values
        litreText.setText(String.format("%.2f", litres) + " " + getResources().getString(R.string.water10));
        cupsText.setText(String.format("%.2f", cups) + " " + getResources().getString(R.string.water11));
        // Load the animation
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animationtext);
        // One Animation instance serves both texts; reset rewinds it before it is started on each
        // view.
        animation.reset();
        litreText.clearAnimation();
        litreText.startAnimation(animation);
        cupsText.clearAnimation();
        cupsText.startAnimation(animation);
    }
}
