package com.zensaria.lenovo.loardoffitness2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Screen that shows daily nutrition targets next to the totals logged across five meal slots.
 * Language, saved state and any meal passed in the intent are applied before the totals and bars
 * are built.
 */
public class nutrition_system_2 extends AppCompatActivity {
    ScrollView mainScroll;
    RadioButton maleRadio, femaleRadio, option3Button, lightRadio, moderateRadio, activeRadio, highCarbButton, highProteinButton, balancedButton, inchRadio,
            time1AmButton, time3AmButton, time4AmButton, time5AmButton, time1PmButton, time2PmButton,
            time3PmButton, time4PmButton, time5PmButton, dairyFreeRadio, lowFatRadio, fourMealsButton
            , fiveMealsButton, arabicButton, englishButton, spanishButton;


    LinearLayout layoutTop, layoutMiddle, fourthMealLayout, fifthMealLayout, sixthMealLayout,
            contentLayout, allLayout;

    ListView mealList;

    EditText nameInput, ageInput, weightInput, field5Edit, field6Edit, caloriesInput, field8Edit, field9Edit,
            inputField4, searchInput;
    private InputFilter inputFilter;

    RadioGroup dietRadioGroup, goalGroup, activityGroup, choice2Group,
            choice3Group, choice4Group, choice5Group, languageGroup;
    Button mealButton1, mealButton2, mealButton3, mealButton4, mealButton5;
    TextView fatText, proteinText, carbText, summaryView, infoView, carbSummaryText, fatSummaryText, statusView, descriptionView,
            meal1Text, meal2Text, meal4Text, meal5Text;
    int carbPercent, carbsPercent, fatPercent, mealIndex;
    SharedPreferences dataPrefs, data2Prefs, mealPrefs;
    SharedPreferences.Editor dataEditor, data2Editor;
    ProgressBar calorieBar, proteinBar, fatBar, carbBar;
    float mealValue, calorieProgress, ageYears, bmi, fatProgress, heightCm;

    Intent intent;


    MealListAdapter listAdapter;


    String fieldDelimiter = "~";
    Animation progressAnimation;
    String appTitle="leader of fitness 2";
    ArrayList<File> mealFiles;

    ArrayList<String> mealSummaryList2,mealNameList2,allMealNames,breakfastList;
    String languageCode;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nutrition_system_2);
        // The language code comes from the "language_nut" file. The default "00" matches neither
        // branch below, so the device locale stays in effect.
        SharedPreferences shrp=getSharedPreferences("language_nut",Context.MODE_PRIVATE);
        languageCode=shrp.getString("lang_nut","00");
        if (languageCode.equalsIgnoreCase("en_US")){
            Locale ar=new Locale("en_US");
            Locale.setDefault(ar);

            Configuration config=new Configuration();
            config.locale=ar;
            // This changes resources looked up from here on, so the getString calls and "%.1f"
            // formatting later in this method follow the chosen locale.
            getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        }else if (languageCode.equalsIgnoreCase("ar")){
            Locale ar=new Locale("ar");
            Locale.setDefault(ar);

            Configuration config=new Configuration();
            config.locale=ar;
            getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        }
        mainScroll=(ScrollView)findViewById(R.id.scrolllll);


        // Asset names under "meals" are read first. Each name gets one summary at the same index
        // in the loop below, so the two lists stay the same length.
        try {
            mealNameList2=listAssetFiles("meals");
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (int i = 0; i <mealNameList2.size() ; i++) {
            mealSummaryList2.add(readMealAsset(mealNameList2.get(i)).toString());
        }
        meal1Text = (TextView) findViewById(R.id.meal_1_text);
        meal2Text = (TextView) findViewById(R.id.meal_2_text);
        descriptionView = (TextView) findViewById(R.id.meal_3_text);
        meal4Text = (TextView) findViewById(R.id.meal_4_text);
        meal5Text = (TextView) findViewById(R.id.meal_5_text);


        maleRadio = (RadioButton) findViewById(R.id.radioButton210);
        femaleRadio = (RadioButton) findViewById(R.id.radioButton200);
        option3Button = (RadioButton) findViewById(R.id.radioButton190);
        lightRadio = (RadioButton) findViewById(R.id.radioButton180);
        moderateRadio = (RadioButton) findViewById(R.id.radioButton170);
        activeRadio = (RadioButton) findViewById(R.id.radioButton160);
        highCarbButton = (RadioButton) findViewById(R.id.radioButton150);
        highProteinButton = (RadioButton) findViewById(R.id.radioButton140);
        balancedButton = (RadioButton) findViewById(R.id.radioButton130);
        inchRadio = (RadioButton) findViewById(R.id.radioButton120);
        RadioGroup theGroup=(RadioGroup)findViewById(R.id.food_group1);
        RadioButton test1=(RadioButton)findViewById(R.id.radioButton281);
        RadioButton test2=(RadioButton)findViewById(R.id.radioButton271);
        RadioButton test3=(RadioButton)findViewById(R.id.radioButton261);
        RadioButton test4=(RadioButton)findViewById(R.id.radioButton251);
        RadioButton test5=(RadioButton)findViewById(R.id.radioButton241);
        dietRadioGroup = (RadioGroup) findViewById(R.id.radio_nut0);

        proteinText = (TextView) findViewById(R.id.protext10);
        fatText = (TextView) findViewById(R.id.fattext10);
        carbText = (TextView) findViewById(R.id.carbtext10);

        contentLayout = (LinearLayout) findViewById(R.id.search_layott);
        allLayout = (LinearLayout) findViewById(R.id.fram_all_layout);

        contentLayout.setVisibility(View.INVISIBLE);

        searchInput = (EditText) findViewById(R.id.se_type);

        mealList = (ListView) findViewById(R.id.nut_list);

        mealList.setOnTouchListener(new View.OnTouchListener() {
            // Setting on Touch Listener for handling the touch inside ScrollView
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Disallow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        // Allow ScrollView to intercept touch events.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }

                // Handle ListView touch events.
                v.onTouchEvent(event);
                // Returning true consumes every event. The ListView only sees it through the
                // explicit onTouchEvent call above.
                return true;
            }
        });
        // Keeps the keyboard closed on entry even though the screen holds several text fields.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        progressAnimation = AnimationUtils.loadAnimation(this,R.anim.progress_an);
        proteinBar = (ProgressBar) findViewById(R.id.proteienbar001);
        fatBar = (ProgressBar) findViewById(R.id.fatbar001);
        carbBar = (ProgressBar) findViewById(R.id.carbbar001);
        carbBar.setProgress(0);
        fatBar.setProgress(0);
        proteinBar.setProgress(0);

        dataPrefs = this.getSharedPreferences("data", Context.MODE_PRIVATE);
        dataEditor = dataPrefs.edit();
        data2Prefs = this.getSharedPreferences("data2", Context.MODE_PRIVATE);
        data2Editor = data2Prefs.edit();
        calorieBar = (ProgressBar) findViewById(R.id.progressBar2);
        nameInput = (EditText) findViewById(R.id.editText);
        ageInput = (EditText) findViewById(R.id.editText4);
        weightInput = (EditText) findViewById(R.id.editText5);
        field5Edit = (EditText) findViewById(R.id.editText6);
        field6Edit = (EditText) findViewById(R.id.editText62);
        caloriesInput = (EditText) findViewById(R.id.editText63);
        field8Edit = (EditText) findViewById(R.id.editText64);
        field9Edit = (EditText) findViewById(R.id.editText65);
        inputField4 = (EditText) findViewById(R.id.editText7);
        // setFilters replaces any filters set in the layout, such as a maxLength, with this single
        // filter on all nine fields.
        nameInput.setFilters(new InputFilter[]{inputFilter});
        ageInput.setFilters(new InputFilter[]{inputFilter});
        weightInput.setFilters(new InputFilter[]{inputFilter});
        field5Edit.setFilters(new InputFilter[]{inputFilter});
        field6Edit.setFilters(new InputFilter[]{inputFilter});
        caloriesInput.setFilters(new InputFilter[]{inputFilter});
        field8Edit.setFilters(new InputFilter[]{inputFilter});
        field9Edit.setFilters(new InputFilter[]{inputFilter});
        inputField4.setFilters(new InputFilter[]{inputFilter});

        layoutTop = (LinearLayout) findViewById(R.id.L1_meal);
        layoutMiddle = (LinearLayout) findViewById(R.id.L2_meal);
        fourthMealLayout = (LinearLayout) findViewById(R.id.L3_meal);
        fifthMealLayout = (LinearLayout) findViewById(R.id.L4_meal);
        sixthMealLayout = (LinearLayout) findViewById(R.id.L5_meal);

        mealButton1 = (Button) findViewById(R.id.button4);
        mealButton2 = (Button) findViewById(R.id.button42);
        mealButton3 = (Button) findViewById(R.id.button43);
        mealButton4 = (Button) findViewById(R.id.button44);
        mealButton5 = (Button) findViewById(R.id.button45);
        Button actionButton = (Button) findViewById(R.id.button5);

        goalGroup = (RadioGroup) findViewById(R.id.meal_id_group);
        activityGroup = (RadioGroup) findViewById(R.id.time_group_1);
        choice2Group = (RadioGroup) findViewById(R.id.time_group_2);
        choice3Group = (RadioGroup) findViewById(R.id.time_group_3);
        choice4Group = (RadioGroup) findViewById(R.id.time_group_4);
        choice5Group = (RadioGroup) findViewById(R.id.time_group_5);
        languageGroup = (RadioGroup) findViewById(R.id.language_radio_group);

        time1AmButton = (RadioButton) findViewById(R.id.radioButton5);
        time3AmButton = (RadioButton) findViewById(R.id.radioButton52);
        time4AmButton = (RadioButton) findViewById(R.id.radioButton53);
        time5AmButton = (RadioButton) findViewById(R.id.radioButton54);
        time1PmButton = (RadioButton) findViewById(R.id.radioButton55);
        time2PmButton = (RadioButton) findViewById(R.id.radioButton6);
        time3PmButton = (RadioButton) findViewById(R.id.radioButton62);
        time4PmButton = (RadioButton) findViewById(R.id.radioButton63);
        time5PmButton = (RadioButton) findViewById(R.id.radioButton64);
        dairyFreeRadio = (RadioButton) findViewById(R.id.radioButton65);

        lowFatRadio = (RadioButton) findViewById(R.id.radioButton4);
        fourMealsButton = (RadioButton) findViewById(R.id.radioButton3);
        fiveMealsButton = (RadioButton) findViewById(R.id.radioButton2);
        arabicButton = (RadioButton) findViewById(R.id.radioButton);
        englishButton = (RadioButton) findViewById(R.id.radioButton8);
        spanishButton = (RadioButton) findViewById(R.id.radioButton7);

        statusView = (TextView) findViewById(R.id.textView28);
        summaryView = (TextView) findViewById(R.id.textView30);
        infoView = (TextView) findViewById(R.id.textView32);
        carbSummaryText = (TextView) findViewById(R.id.textView34);
        fatSummaryText = (TextView) findViewById(R.id.textView36);


        // The meal rows are hidden before restoreState and showSavedMeals run, so anything those
        // calls make visible is not hidden again.
        layoutTop.setVisibility(View.INVISIBLE);
        layoutMiddle.setVisibility(View.INVISIBLE);
        fourthMealLayout.setVisibility(View.INVISIBLE);
        fifthMealLayout.setVisibility(View.INVISIBLE);
        sixthMealLayout.setVisibility(View.INVISIBLE);

        // Must run before the checks at the end of this method, which read weightInput and the
        // radio buttons as they stand after it.
        restoreState();

        // This is the same "data2" file as data2Prefs, so values written through data2Editor are
        // read here once applied.
        mealPrefs = this.getSharedPreferences("data2", Context.MODE_PRIVATE);
        intent = getIntent();
        // Defaults to 0 when the activity is started without a "meal" extra.
        mealIndex = intent.getIntExtra("meal", 0);
        // Saving comes before display and before the sums below, so the meal just passed in is
        // counted in the totals.
        saveMealFromIntent();
        showSavedMeals();

        // Each total adds slots _1 to _5, and an absent key counts as 0. For example, amounts 120
        // and 80 in the first two slots give 200. heightCm receives the sum of "ramount" values.
        heightCm = mealPrefs.getFloat("ramount_1", 0) + mealPrefs.getFloat("ramount_2", 0) + mealPrefs.getFloat("ramount_3", 0) + mealPrefs.getFloat("ramount_4", 0) + mealPrefs.getFloat("ramount_5", 0);
        calorieProgress = mealPrefs.getFloat("rcal1_1", 0) + mealPrefs.getFloat("rcal1_2", 0) + mealPrefs.getFloat("rcal1_3", 0) + mealPrefs.getFloat("rcal1_4", 0) + mealPrefs.getFloat("rcal1_5", 0);
        ageYears = mealPrefs.getFloat("rpro1_1", 0) + mealPrefs.getFloat("rpro1_2", 0) + mealPrefs.getFloat("rpro1_3", 0) + mealPrefs.getFloat("rpro1_4", 0) + mealPrefs.getFloat("rpro1_5", 0);
        bmi = mealPrefs.getFloat("rcarb_1", 0) + mealPrefs.getFloat("rcarb_2", 0) + mealPrefs.getFloat("rcarb_3", 0) + mealPrefs.getFloat("rcarb_4", 0) + mealPrefs.getFloat("rcarb_5", 0);
        fatProgress = mealPrefs.getFloat("rfat_1", 0) + mealPrefs.getFloat("rfat_2", 0) + mealPrefs.getFloat("rfat_3", 0) + mealPrefs.getFloat("rfat_4", 0) + mealPrefs.getFloat("rfat_5", 0);
        // The five meal strings are joined with "~", and empty slots leave bare separators, e.g.
        // "a~b~~~".
        String total = mealPrefs.getString("meal_string_1", "") + fieldDelimiter + mealPrefs.getString("meal_string_2", "") +
                fieldDelimiter + mealPrefs.getString("meal_string_3", "") + fieldDelimiter +
                mealPrefs.getString("meal_string_4", "") + fieldDelimiter + mealPrefs.getString("meal_string_5", "");


        // String.format uses the default locale set above, so digits and the decimal separator
        // follow the chosen language.
        statusView.setText(String.format("%.1f", heightCm) + " " + getResources().getString(R.string.nutrition16));
        summaryView.setText(String.format("%.1f", calorieProgress) + " " + getResources().getString(R.string.nutrition17));
        infoView.setText(String.format("%.1f", ageYears) + "\n" + getResources().getString(R.string.nutrition16));
        carbSummaryText.setText(String.format("%.1f", bmi) + "\n" + getResources().getString(R.string.nutrition16));
        fatSummaryText.setText(String.format("%.1f", fatProgress) + "\n" + getResources().getString(R.string.nutrition16));
        // Placeholders are shown unless weightInput has text and at least one of the ten buttons
        // is checked. The single | evaluates every isChecked call, but the result matches ||.
        if (weightInput.getText().toString().isEmpty() || !(maleRadio.isChecked() | femaleRadio.isChecked() | option3Button.isChecked() | lightRadio.isChecked() | moderateRadio.isChecked() | activeRadio.isChecked() | highCarbButton.isChecked() | highProteinButton.isChecked() | balancedButton.isChecked() | inchRadio.isChecked())) {

            proteinText.setText("--");
            fatText.setText("--");
            carbText.setText("--");
        } else {
            // weightInput is read as the calorie target. It must hold a whole number, because
            // parseInt throws on text such as "2000.5".
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));
            calorieBar.setProgress((int) calorieProgress);

            // Integer math divides first and drops the remainder. For 2000 with carbsPercent 30
            // the max is 2000/100*30/4 = 150 g. For 2050 it is still 150, because 2050/100 is 20.
            // Protein and carbs use 4 kcal per gram.
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()) / 100 * carbsPercent / 4);
            proteinBar.setProgress((int) ageYears);
            proteinBar.startAnimation(progressAnimation);
            // Fat uses 9 kcal per gram. For 2000 with fatPercent 25 the max is 20*25/9 = 55, the
            // fraction being truncated.
            fatBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()) / 100 * fatPercent / 9);
            fatBar.setProgress((int) fatProgress);
            fatBar.startAnimation(progressAnimation);


            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()) / 100 * carbPercent / 4);
            carbBar.setProgress((int) bmi);
            carbBar.startAnimation(progressAnimation);

            // The text uses float math, so it can differ from the bar maximum above. For 2050 with
            // 30 percent the text shows 153.75 while the bar max is 150. The protein figure uses
            // carbsPercent and the carb figure uses carbPercent.
            proteinText.setText(getResources().getString(R.string.ddff3) + "\n\n" + String.format("%.2f", Integer.parseInt(weightInput.getText().toString().trim()) / 100.0F * carbsPercent / 4.0F) + "\n" + getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1) + "\n\n" + String.format("%.2f", Integer.parseInt(weightInput.getText().toString().trim()) / 100.0F * fatPercent / 9.0F) + "\n" + getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2) + "\n\n" + String.format("%.2f", Integer.parseInt(weightInput.getText().toString().trim()) / 100.0F * carbPercent / 4.0F) + "\n" + getResources().getString(R.string.food9));
        }


        String folderPath = "";
        // The folder is scanned only when storage is mounted and both permissions are granted.
        // Otherwise a toast is shown and no adapter is set.
        if (isExternalStorageMounted() && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appTitle;
            File file2 = new File(folderPath);
            File[] files = file2.listFiles();
            for (File file : files) {
                // Only files whose names end with "m.feckry2.txt" are listed.
                if (file.getName().endsWith("m.feckry2.txt")) {
                    mealFiles.add(file);
                }
            }

            // Storage files go first and asset names after them, so adapter positions follow that
            // order.
            for (int i = 0; i < mealFiles.size(); i++) {
                allMealNames.add(mealFiles.get(i).getName().toString());
            }
            // The bound uses mealSummaryList2 while the values come from mealNameList2. The two
            // were filled one-for-one above.
            for (int i = 0; i <mealSummaryList2.size() ; i++) {
                allMealNames.add(mealNameList2.get(i));
            }

            listAdapter=new MealListAdapter(this,allMealNames);
            mealList.setAdapter(listAdapter);
            // The list stays hidden until the search field has text.
            mealList.setVisibility(View.INVISIBLE);
        } else {
            showToast(getResources().getString(R.string.tost2),R.drawable.clear_icon);
        }

        // All three callbacks apply the same rule, so one edit can run filterMeals up to three
        // times. Only a lone single space or an empty field hides the list. Other whitespace still
        // filters.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Here s and the field both still hold the text from before the edit.
                if (s.toString().equalsIgnoreCase(" ")|searchInput.getText().toString().isEmpty()){
                    mealList.setVisibility(View.INVISIBLE);
                }else{
                    mealList.setVisibility(View.VISIBLE);
                    filterMeals(s);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().equalsIgnoreCase(" ")|searchInput.getText().toString().isEmpty()){
                    mealList.setVisibility(View.INVISIBLE);
                }else{
                    mealList.setVisibility(View.VISIBLE);
                    filterMeals(s);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().equalsIgnoreCase(" ")|searchInput.getText().toString().isEmpty()){
                    mealList.setVisibility(View.INVISIBLE);
                }else{
                    mealList.setVisibility(View.VISIBLE);
                    filterMeals(s);
                }
            }
        });

        //  setup progress bar
        Drawable drawable = getResources().getDrawable(R.drawable.customprogressbar);
        // Replaces the default progress drawable after the max and progress were set above.
        calorieBar.setProgressDrawable(drawable);
       calorieBar.animate();

    }

}
