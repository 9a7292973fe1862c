/*
 * Splash screen that settles the app language, fades in its text and image, and then opens
 * MainActivity. The language comes from "lang_nut" when it holds en_US or ar. Otherwise it is
 * derived from the device locale and saved, so the screens that read the same key later find a
 * value. A background thread sleeps 4500 ms before starting MainActivity and finishing this
 * screen, and onDestroy interrupts it so a screen that is already gone opens nothing.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

public class splash_leader2 extends AppCompatActivity {
    TextView textView;
    ImageView imageView;

    String language;
    Thread timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

//language:
        Configuration config;
        Locale locale;
        SharedPreferences pref = getSharedPreferences("language_nut", MODE_PRIVATE);
        language = pref.getString("lang_nut", "00");

        if (language.equalsIgnoreCase("en_US")) {
            locale = new Locale("en_US");
            Locale.setDefault(locale);
            config = new Configuration();

        } else if (language.equalsIgnoreCase("ar")) {
            locale = new Locale("ar");
            Locale.setDefault(locale);
            config = new Configuration();

        } else {
            // Any stored value other than the two known ones, including the "00" fallback on first
            // run, lands here: an Arabic default language picks ar, everything else en_US.
            Locale currentLocale = Locale.getDefault();
            boolean isArabic = currentLocale.getLanguage().equalsIgnoreCase("ar");

            SharedPreferences.Editor editor = getSharedPreferences("language_nut", MODE_PRIVATE).edit();
            if (isArabic) {
                editor.putString("lang_nut", "ar");
                editor.commit();
                editor.apply();
                locale = new Locale("ar");
                Locale.setDefault(locale);
                config = new Configuration();

            } else {
                editor.putString("lang_nut", "en_US");
                editor.commit();
                editor.apply();
                locale = new Locale("en_US");
                Locale.setDefault(locale);
                config = new Configuration();
            }
        }

        // Every branch above assigns both locale and config, so the choice is applied once here,
        // before setContentView inflates the layout.
        config.locale = locale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        setContentView(R.layout.activity_splash_leader2);

        textView = (TextView) findViewById(R.id.textView310022);
        imageView = (ImageView) findViewById(R.id.imageView1422);


        AnimationUtils.loadAnimation(this, R.anim.splachhhh);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        textView.startAnimation(animation2);
        imageView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in));

        timer = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupt from onDestroy cuts the wait short; the finally block still
                    // runs afterwards, which is why the destroyed check comes first in it.
                    sleep(4500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // A screen that was left or rebuilt meanwhile opens nothing.
                    if (isDestroyed()) {
                        return;
                    }
                    Intent open = new Intent(splash_leader2.this, MainActivity.class);
                    open.putExtra("idddddd", 200);
                    startActivity(open);
                    // Finishing removes the splash, so going back from MainActivity does not
                    // return to it.
                    finish();
                }
            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Wakes the timer thread if it is still sleeping, so its finally block runs now instead of
        // after the full delay.
        timer.interrupt();
    }
}
