/*
 * Shows a daily calorie total and how it splits into fat, carbs and protein, and lets five
 * handlers, b1 to b5, recompute that split for a goal passed in by the caller. onCreate applies
 * the saved language, reads the total and goal from the launching Intent, shows the base figures
 * and relabels the options per goal. Each handler rebuilds the figures from the untouched base
 * total plus an offset chosen by goal. It then writes the four texts and replays the shared
 * animation through animateTexts. Every handler starts from the stored total, so pressing them in
 * any order never stacks adjustments.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.Locale;

public class showfromcalculateyourcalories extends AppCompatActivity {

    /**
     * Daily total from the "cal" extra, 0 when absent; set only in onCreate, so every handler
     * offsets from the same base.
     */
    double calories;
    double protein;
    double fat;
    double carbs;
    /**
     * One sixth of the active total; fat, carbs and protein are all derived from it, so it is
     * recomputed before them in every handler.
     */
    double mealCalories;
    /**
     * Goal code from the "goal" extra: 1, 2 and 3 each pick their own labels and offsets; 0 or any
     * other value keeps the layout's own labels in onCreate and takes the goal-3 offsets in b2 to
     * b5.
     */
    int goal;

    String language;

    TextView calorieText, proteinText, fatText, carbText;
    TextView calorieHint, goalTitle;
    RadioButton radioOption1, radioOption2, radioOption3, radioOption4, radioOption5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //language
        SharedPreferences pref = getSharedPreferences("language_nut", MODE_PRIVATE);
        // Reads the language saved under "lang_nut"; "00" is only the fallback when nothing is
        // stored, and it matches neither branch, so the current resources stay as they are.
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
        // Inflated only after the locale switch above, so the strings in the layout come from the
        // chosen language.
        setContentView(R.layout.activity_showfromcalculateyourcalories);

        Intent intent = getIntent();
        // Missing extras read as 0, which makes every base figure 0.00.
        calories = intent.getDoubleExtra("cal", 0);
        protein  = intent.getDoubleExtra("pro", 0);
        goal     = intent.getIntExtra("goal", 0);


        // Splits the total into six equal parts and derives per-part figures: with cal 2400,
        // mealCalories is 400, fat 400/9 = 44.44, carbs 3*400/4 = 300.00 and protein 2*400/4 =
        // 200.00. The handlers repeat these same four formulas.
        mealCalories = calories / 6.0;
        fat  = mealCalories / 9.0;
        carbs = (3.0 * mealCalories) / 4.0;
        protein = (mealCalories * 2.0) / 4.0;

        // Map views
        calorieText = (TextView) findViewById(R.id.calnum);
        calorieHint = (TextView) findViewById(R.id.fat_jjjjnuggggm);
        goalTitle = (TextView) findViewById(R.id.fat_jjjjnum);
        proteinText = (TextView) findViewById(R.id.pronum);
        fatText = (TextView) findViewById(R.id.fat_num);
        carbText = (TextView) findViewById(R.id.carc_num);

        radioOption1 = (RadioButton) findViewById(R.id.radioButton11);
        radioOption2 = (RadioButton) findViewById(R.id.radioButton10);
        radioOption3 = (RadioButton) findViewById(R.id.radioButton9);
        radioOption4 = (RadioButton) findViewById(R.id.radioButton99);
        radioOption5 = (RadioButton) findViewById(R.id.radioButton999);


        // toggle flips the check state, so with the layout leaving it unchecked this marks the
        // first option, matching the base figures shown next, which are the same ones b1 restores.
        radioOption1.toggle();
        // String.format without a locale uses the default locale, which the language block may
        // have replaced, so number formatting follows the chosen language; the total takes the
        // food10 suffix and the three parts food9.
        calorieText.setText(String.format("%.2f", calories) + " " + getResources().getString(R.string.food10));
        proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
        fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
        carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        animateTexts();

        // Update UI texts based on goal
        if (goal == 1) {
            radioOption1.setText(getResources().getString(R.string.cau1));
            radioOption2.setText(getResources().getString(R.string.cau6));
            radioOption3.setText(getResources().getString(R.string.cau7));
            radioOption4.setText(getResources().getString(R.string.cau8));
            radioOption5.setText(getResources().getString(R.string.cau9));
            calorieHint.setText(getResources().getString(R.string.calcal3));
            goalTitle.setText(getResources().getString(R.string.caubulk));
        } else if (goal == 2) {
            radioOption1.setText(getResources().getString(R.string.cau1));
            radioOption2.setText(getResources().getString(R.string.cau2));
            radioOption3.setText(getResources().getString(R.string.cau3));
            radioOption4.setText(getResources().getString(R.string.cau4));
            radioOption5.setText(getResources().getString(R.string.cau5));
            calorieHint.setText(getResources().getString(R.string.calcal5));
            goalTitle.setText(getResources().getString(R.string.caudiet));
        } else if (goal == 3) {
            radioOption1.setText(getResources().getString(R.string.cau1));
            radioOption2.setText(getResources().getString(R.string.cau2f));
            radioOption3.setText(getResources().getString(R.string.cau3f));
            radioOption4.setText(getResources().getString(R.string.cau4f));
            radioOption5.setText(getResources().getString(R.string.cau5f));
            calorieHint.setText(getResources().getString(R.string.calcal4));
            goalTitle.setText(getResources().getString(R.string.caufit));
        }
    }

    /**
     * Plays one loaded animation on all four figure texts. reset rewinds it, and each view's
     * current animation is cleared first so a repeat call restarts it on every view.
     */
    private void animateTexts() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.animationtext);
        anim.reset();

        calorieText.clearAnimation();
        calorieText.startAnimation(anim);

        proteinText.clearAnimation();
        proteinText.startAnimation(anim);

        fatText.clearAnimation();
        fatText.startAnimation(anim);

        carbText.clearAnimation();
        carbText.startAnimation(anim);
    }

    // ----------------------------
    // Calorie adjustment handlers
    // ----------------------------

    // Base calories for every goal
    public void b1(View v) {
        // Restores the base split from the unadjusted total; the three goal branches below render
        // identically, so the result does not depend on goal.
        mealCalories = calories / 6.0;
        fat  = mealCalories / 9.0;
        carbs = (3.0 * mealCalories) / 4.0;
        protein = (mealCalories * 2.0) / 4.0;

        if (goal == 1) {
            calorieText.setText(String.format("%.2f", calories) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        } else if (goal == 2) {
            calorieText.setText(String.format("%.2f", calories) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        } else {
            calorieText.setText(String.format("%.2f", calories) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        }

        // Runs after the texts are set, so the new figures are what animates.
        animateTexts();
    }

    // +500 / -500 / -200 depending on goal
    public void b2(View v) {
        // The shown total is the adjusted value, while the stored base stays as it was. Example,
        // goal 1 with cal 2400: 2900/6 = 483.33, fat 53.70, carbs 362.50, protein 241.67. Any goal
        // other than 1 or 2 takes the last branch.
        if (goal == 1) {
            mealCalories = (calories + 500) / 6.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", calories + 500) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        } else if (goal == 2) {
            // No lower bound is applied: a base under 500 gives a negative total and negative
            // parts.
            mealCalories = (calories - 500) / 6.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", calories - 500) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        } else {
            mealCalories = (calories - 200) / 6.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", calories - 200) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        }

        animateTexts();
    }

    // +1000 / -1000 / -400 depending on goal
    public void b3(View v) {
        // With goal 2 and cal 2400, the total becomes 1400, mealCalories 233.33, fat 25.93, carbs
        // 175.00, protein 116.67; a base below 1000 turns all four negative.
        if (goal == 1) {
            mealCalories = (calories + 1000) / 6.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", calories + 1000) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        } else if (goal == 2) {
            mealCalories = (calories - 1000) / 6.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", calories - 1000) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        } else {
            // This branch also serves goals other than 1 and 2, so a goal of 0 gets these -400
            // figures.
            mealCalories = (calories - 400) / 6.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", calories - 400) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        }

        animateTexts();
    }

    // +1500 / fixed 1500 total / -500 depending on goal
    public void b4(View v) {
        if (goal == 1) {
            mealCalories = (calories + 1500) / 6.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", calories + 1500) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        } else if (goal == 2) {
            // Goal 2 ignores the base total here and fixes each sixth at 250, which multiplies
            // back to the 1500 shown: fat 27.78, carbs 187.50, protein 125.00.
            mealCalories = 250.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", 1500.0) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        } else {
            mealCalories = (calories - 500) / 6.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", calories - 500) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        }

        animateTexts();
    }

    // +2000 / fixed 1200 total / -600 depending on goal
    public void b5(View v) {
        if (goal == 1) {
            mealCalories = (calories + 2000) / 6.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", calories + 2000) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        } else if (goal == 2) {
            // Same fixed-total pattern as b4 for goal 2: 200 per sixth gives the 1200 shown, fat
            // 22.22, carbs 150.00, protein 100.00, and the stored total stays untouched for later
            // presses.
            mealCalories = 200.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", 1200.0) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        } else {
            mealCalories = (calories - 600) / 6.0;
            fat  = mealCalories / 9.0;
            carbs = (3.0 * mealCalories) / 4.0;
            protein = (mealCalories * 2.0) / 4.0;

            calorieText.setText(String.format("%.2f", calories - 600) + " " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", protein)  + " " + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", fat) + " " + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", carbs)  + " " + getResources().getString(R.string.food9));
        }

        animateTexts();
    }
}
