/*
 * Runs a daily food tracker screen. The user saves a calorie target and a diet split, picks meals
 * from asset files or from user files in an external-storage folder, and sees eaten calories and
 * macro grams against that target as totals, a pie chart of macro calories and progress bars. The
 * target and split live in the "f1" shared preferences, while the eaten meals live in static lists
 * that outlast each instance. Choosing a meal starts a fresh instance of this activity with the
 * meal's values as extras and id 7, then finishes the current one, and the new onCreate appends
 * those values, re-sums every list and redraws the screen. Meal texts are "@"-separated, with the
 * name at index 0 and amount, calories, protein, carb and fat at indexes 3 to 7.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class dailyfood extends AppCompatActivity {
    TextView calorieTotalText;
    TextView proteinTotalText;
    TextView fatTotalText;
    TextView carbTotalText;
    TextView amountTotalText;
    TextView dailyCaloriesLabel;
    TextView proteinLabel;
    TextView fatLabel;
    TextView carbLabel;
    EditText calorieInput;
    EditText searchInput;
    Button submitButton;
    ImageView addFoodIcon;
    LinearLayout carbLayout,fatLayout;
    LinearLayout dataEntryLayout, contentLayout;
    LinearLayout foodListLayout;
    ListView foodListView;
    RadioButton radioBtn12, radioBtn13, radioBtn14, radioBtn15, radioBtn16, radioBtn17, radioBtn18, radioBtn19, radioBtn20, radioBtn21;
    RadioGroup dietGroup;
    /**
     * The daily calorie target and the diet's protein, fat and carb shares in percent. onCreate
     * loads them from the "f1" preferences and savedatacal sets them. While the target is 0,
     * addfood and addfood222 refuse to open meal lists and onCreate shows the entry form.
     */
    int totalCalories;
    int proteinPercent;
    int fatPercent;
    int carbPercent;
    /**
     * Totals of the static meal lists, summed in onCreate. They start at zero because every meal
     * pick builds a new instance, so each sum covers the lists exactly once.
     */
    float totalCalorieSum;
    float proteinSum;
    float fatSum;
    float carbSum;
    float amountSum;
    int checkedDietId;
    /**
     * Whole-number values of the row last bound in MealListAdapter.getView, cut from parsed
     * floats, so 320.5 kcal becomes 320. They only feed that row's labels.
     */
    int mealCalories;
    int mealProtein;
    int mealCarb;
    int mealFat;
    int mealAmount;

    /**
     * Eaten meals, one meal per index across all six lists. Being static they stay across the
     * restarts that add a meal. cleardata empties them, and so does onCreate once the calorie sum
     * passes the target.
     */
    static ArrayList<Float> calorieList = new ArrayList<Float>();
    static ArrayList<Float> proteinList = new ArrayList<Float>();
    static ArrayList<Float> fatList = new ArrayList<Float>();
    static ArrayList<Float> carbList = new ArrayList<Float>();
    static ArrayList<Float> amountList = new ArrayList<Float>();
    static ArrayList<String> mealNames = new ArrayList<String>();

    /**
     * remainingCalories is filled by getrestof_calories. sourceId is the "id" extra, where 7 means
     * the intent carries a newly chosen meal.
     */
    int remainingCalories, sourceId;
    ArrayList<String> selectedMealParts;
    ArrayList<String> mealParts;
    Animation progressAnimation;
    Animation blinkAnimation;
    TextView proteinPercentView;
    TextView carbPercentView;
    TextView fatPercentView;
    ProgressBar calorieProgress;
    ProgressBar proteinBar;
    ProgressBar fatBar;
    ProgressBar carbBar;
    /**
     * selectedMealData holds the text of the meal clicked in the list, and currentMealData that of
     * the row last bound.
     */
    String selectedMealData;
    String selectedMealName;
    String currentMealData;
    PieChart macroChart;
    MealListAdapter mealAdapter;
    /**
     * Slice labels in the order the pie entries are added: protein, then fat, then carb.
     */
    String[] macroLabels = {"protein", "fats", "carb"};
    CountDownTimer blinkTimer;
    TextView foodNamesText;
    /**
     * Numbered meal names shown under the totals. onCreate appends to this start value, so the
     * text always opens with a line break.
     */
    String foodListText = "\n";
    private String blockedChars = ".~@";
    /**
     * One raw list reused by filterMeals, which clears and refills it on every call.
     */
    ArrayList filteredMeals = new ArrayList();
    /**
     * Set on the calorie field in onCreate. Returning "" drops the inserted chunk, while returning
     * null keeps it as typed.
     */
    private InputFilter calorieFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // A chunk is dropped when any inserted character is in blockedChars. For example a
            // typed "." or "@" is dropped, and so is a pasted "1.5".
            for (int i = start; source != null && i < end; i++) {
                if (blockedChars.indexOf(source.charAt(i)) >= 0) {
                    return "";
                }
            }
            return null;
        }
    };
    /**
     * Meal values read from an id 7 intent, then appended to the static lists.
     */
    Float recordCalories, recordProtein, recordFat, recordCarb, recordAmount;
    String languageCode;

    /**
     * Folder under the external storage root that holds user meal files. onCreate creates it when
     * write permission is granted and lists it for user meals.
     */
    String folderName = "leader of fitness 2";
    /**
     * Separator inside a meal text. Splitting on it gives the name at index 0 and amount,
     * calories, protein, carb and fat at 3 to 7.
     */
    String fieldSeparator = "@";
    /**
     * mealFiles holds the user meal files in listing order. mealFileNames holds their names first,
     * then the asset names, so a user file's index in mealFileNames equals its index in mealFiles.
     * mealAssets and mealAssetTexts hold one text per asset name.
     */
    ArrayList<File> mealFiles = new ArrayList<File>();
    ArrayList<String> mealFileNames = new ArrayList<String>();
    ArrayList<String> mealAssets = new ArrayList<String>();
    ArrayList<String> mealAssetTexts = new ArrayList<String>();
    LinearLayout proteinLayout;
    /**
     * Returns the file names of the given assets folder in the order the asset manager reports
     * them. A null listing gives an empty list, and an IOException passes to the caller.
     */
    private ArrayList<String> listMealAssets(String assetDir) throws IOException {
        ArrayList<String> results = new ArrayList<String>();
        String[] fileNames = getResources().getAssets().list(assetDir);
            if (fileNames != null) {
                for (int i = 0; i < fileNames.length; i++) {
                    results.add(fileNames[i]);
                }
            }
        return results;
    }


    /**
     * True when storage is mounted, either writable or read-only. readMealFile checks it before it
     * opens a user file.
     */
    private boolean isExternalStorageReadable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return true;
        }
        return false;
    }

    // Checks if external storage is available for read and write.
    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;

    }

    /**
     * Returns the grams of the macro with the most calories, at 4 kcal per gram for protein and
     * carb and 9 for fat. Example: protein 20, carb 30, fat 10 give 80, 120 and 90 kcal, so carb's
     * 30 is returned. Protein wins only when strictly ahead of both. Equal protein and carb
     * calories go on to compare carb with fat, and any tie with fat returns fat.
     */
    public float dominantMacro(float protein, float carb, float fat) {
        float pcal = protein * 4, ccal = carb * 4, fcal = fat * 9;
        if (pcal > ccal) {
            if (pcal > fcal)
                return protein;
            else return fat;
        } else if (ccal > fcal)
            return carb;
        else
            return fat;
    }

    /**
     * Keeps only the meal names that contain cs as a case-sensitive substring. An empty cs matches
     * every name, so filterMeals("") lists them all. Showing the list view is left to the caller.
     */
    public void filterMeals(CharSequence cs) {
        filteredMeals.clear();
        for (int i = 0; i < mealFileNames.size(); i++) {
            String s = mealFileNames.get(i);
            if (s.contains(cs)) {

                filteredMeals.add(s);
            }
        }
        // Each call puts a new adapter on the list, so item clicks and rows follow whatever subset
        // is shown.
        MealListAdapter filteredAdapter = new MealListAdapter(dailyfood.this, filteredMeals);
        foodListView.setAdapter(filteredAdapter);
    }

    /**
     * Shows a short toast built from a custom layout, with text s beside the drawable resource i.
     */
    public void showToast(String s, int i){
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.toastttt_layout, (ViewGroup) findViewById(R.id.toast_root000));
        TextView textView=view.findViewById(R.id.textView187777);
        ImageView imageView=view.findViewById(R.id.image000View39);
        textView.setText(s);
        imageView.setImageResource(i);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(view);
        toast.show();
    }
    /**
     * True only when the runtime check reports the permission as granted.
     */
    public boolean hasPermission(String permission) {
        int res = ContextCompat.checkSelfPermission(this, permission);
        return (res == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Opens the meal list overlay on this screen once a target is saved, after zeroing the three
     * macro bars. With a zero target it only shows a toast.
     */
    public void addfood(View view) {
        if (totalCalories == 0) {
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
        } else {
            carbBar.setProgress(0);
            fatBar.setProgress(0);
            proteinBar.setProgress(0);
            contentLayout.setVisibility(View.INVISIBLE);
            foodListLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Same target check as addfood. It then starts the fooddata activity with extra
     * "comefromdailyfood" set to 120 and finishes this one.
     */
    public void addfood222(View view) {
        if (totalCalories == 0) {
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
        } else {
            carbBar.setProgress(0);
            fatBar.setProgress(0);
            proteinBar.setProgress(0);
            Intent intent=new Intent(dailyfood.this, fooddata.class);
            intent.putExtra("comefromdailyfood",120);
            startActivity(intent);
            finish();
        }

    }

    /**
     * Returns the largest of the three raw gram values, with the tie order of dominantMacro.
     * Protein wins only when strictly largest, and carb beats fat only when strictly larger, so a
     * tie at the top goes to carb or fat.
     */
    public float maxOfThree(float protein, float carb, float fat) {
        float pcal = protein, ccal = carb, fcal = fat;
        if (pcal > ccal) {
            if (pcal > fcal)
                return protein;
            else return fat;
        } else if (ccal > fcal)
            return carb;
        else
            return fat;
    }

    /**
     * Reads assets/meals/<assetFileName> line by line and adds "\n" after every line, so any text
     * read ends with a line break. Both getView and the click listener call it to get a meal's
     * fields.
     */
    public StringBuilder readMealAsset(String assetFileName) {
        StringBuilder data = new StringBuilder();
        InputStream is = null;
        try {
            is = getAssets().open("meals/" + assetFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStreamReader isr = new InputStreamReader(is);
        BufferedReader reader = new BufferedReader(isr);
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                data.append(line);
                data.append("\n");
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return data;
    }


    /**
     * Shows bulk breakfasts: names containing "breakfast--" under en_US, or an Arabic prefix under
     * ar. Any other language code, including the default "00", returns before the list is made
     * visible.
     */
    public void breakfast_bulk0(View view) {
        if (languageCode.equalsIgnoreCase("en_US"))
            filterMeals("breakfast--");
        else if (languageCode.equalsIgnoreCase("ar"))
            filterMeals("فطار-");
        else
            return;
        foodListView.setVisibility(View.VISIBLE);

    }

    /**
     * Diet breakfasts use the "breakfast__" prefix, which no "breakfast--" name contains, so the
     * two groups do not overlap.
     */
    public void breakfast_diet0(View view) {
        if (languageCode.equalsIgnoreCase("en_US"))
            filterMeals("breakfast__");
        else if (languageCode.equalsIgnoreCase("ar"))
            filterMeals("فطار_");
        else
            return;
        foodListView.setVisibility(View.VISIBLE);

    }

    /**
     * Reads mealFiles at the given index as text, with "\n" after each line. When storage is not
     * readable it shows a toast and returns an empty builder. An IOException is printed and leaves
     * whatever was read so far.
     */
    public StringBuilder readMealFile(int position) {
        StringBuilder text = new StringBuilder();
        if (isExternalStorageReadable()) {
            try {

                File myFile = mealFiles.get(position);
                FileInputStream fIn = new FileInputStream(myFile);
                InputStreamReader isr = new InputStreamReader(fIn);
                BufferedReader reader = new BufferedReader(isr);
                String line;
                while ((line = reader.readLine()) != null) {
                    text.append(line);
                    text.append("\n");
                }

                fIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            showToast(getResources().getString(R.string.tost4),R.drawable.clear_icon);
        }

        return text;
    }

    /**
     * Resets the day. It stops the over-target fades, shows the entry form again, clears the "f1"
     * preferences so the next onCreate finds a zero target, zeroes the labels, bars and pie, and
     * empties the static meal lists.
     */
    public void cleardata(View view) {
        fatLayout.clearAnimation();
        proteinLayout.clearAnimation();
        carbLayout.clearAnimation();
        dataEntryLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.INVISIBLE);
        calorieInput.setEnabled(true);
        calorieInput.setText("");
        submitButton.setText(getResources().getString(R.string.daily3));
        SharedPreferences fl = getSharedPreferences("f1", MODE_PRIVATE);
        fl.edit().clear().apply();

        calorieTotalText.setText("00");
        amountTotalText.setText("00");
        proteinTotalText.setText("00");
        carbTotalText.setText("00");
        fatTotalText.setText("00");
        foodNamesText.setText("--");
        carbPercentView.setText("00");
        fatPercentView.setText("00");
        proteinPercentView.setText("00");

        // Three zero-value slices replace the old chart data, styled as in onCreate.
        ArrayList<PieEntry> barList = new ArrayList<PieEntry>();
        barList.add(new PieEntry(0, macroLabels[0]));
        barList.add(new PieEntry(0, macroLabels[1]));
        barList.add(new PieEntry(0, macroLabels[2]));
        PieDataSet barDataSet = new PieDataSet(barList, "FOOD");
        barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        barDataSet.setSliceSpace(3f);
        barDataSet.setValueTextSize(20f);
        barDataSet.setFormSize(20f);

        barDataSet.setSelectionShift(5f);
        PieData theData = new PieData(barDataSet);
        macroChart.setData(theData);

        macroChart.animateY(1000);
        macroChart.setUsePercentValues(true);
        macroChart.setEntryLabelTextSize(20);
        macroChart.setDrawHoleEnabled(false);
        macroChart.setHoleColor(Color.WHITE);
        macroChart.setTransparentCircleRadius(61f);
        macroChart.getDescription().setEnabled(false);
        macroChart.setDragDecelerationFrictionCoef(0.99f);
        macroChart.setExtraOffsets(5f, 10f, 5f, 5f);

        proteinBar.setProgress(0);
        fatBar.setProgress(0);
        carbBar.setProgress(0);

        // The static lists are shared with later instances, so emptying them here keeps the next
        // screens from re-summing the old meals.
        calorieList.clear();
        amountList.clear();
        fatList.clear();
        proteinList.clear();
        carbList.clear();
        mealNames.clear();
        calorieProgress.setProgress(0);
        totalCalories = 0;
        totalCalorieSum = 0;
        // Re-enables the submit button and, above, the calorie field, so savedatacal can take a
        // new target.
        submitButton.setEnabled(true);
        addFoodIcon.clearAnimation();

    }

    /**
     * Shows target minus eaten calories, cut to a whole number. Example: 2000 - 1650.5 = 349.5,
     * shown as 349. Once the meals pass the target, the number is negative.
     */
    public void getrestof_calories(View view) {

       remainingCalories = (int) (totalCalories - totalCalorieSum);
       showToast(getResources().getString(R.string.tost7)+ "\n" + remainingCalories + " " + getResources().getString(R.string.food10),R.drawable.tostttttttttt);


    }

    // Marks the macro with the most calories and the macro with the most grams.
    public void highlightLargestMacro() {
        // Calorie winner is taken in grams and scaled by 4. The protein and carb checks below
        // compare against grams x4 and need more calories than the fat, so a fat winner with the
        // same grams is not taken for them; every other case falls to the fat branch.
        float largestMacroGrams = dominantMacro(proteinSum, carbSum, fatSum), largestMacroCals;

        // Example: protein 20, carb 30, fat 10 give 30 g from dominantMacro and 120 here. That
        // equals carb x4 and beats fat's 90, so the carb branch runs, and maxOfThree also picks
        // carb.
        largestMacroCals = largestMacroGrams * 4;
        // Every branch below assigns a fresh timer, so it is set by the time it is started at the
        // end.
        CountDownTimer timer;

        // Protein has the most calories. border_sign marks it, and the maxOfThree result decides
        // which view gets border5. A protein and carb tie in calories also lands here, e.g.
        // protein 10, carb 10, fat 2.
        if (largestMacroCals == (proteinSum * 4) && proteinSum * 4 > fatSum * 9) {
            float maxGrams = maxOfThree(proteinSum, carbSum, fatSum);
            // When protein also leads in grams, both drawables go on the same view and border5,
            // set second, is the one that stays.
            if (maxGrams == proteinSum){
                proteinPercentView.setBackground(getResources().getDrawable(R.drawable.border_sign));
                proteinPercentView.setBackground(getResources().getDrawable(R.drawable.border5));
                 // A 3-second timer with 1-second ticks and empty callbacks. It is started at the
                 // end and kept in blinkTimer, which onBackPressed cancels.
                 timer = new CountDownTimer(3000,1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {

                    }
                };
            }else if (maxGrams == carbSum){
                proteinPercentView.setBackground(getResources().getDrawable(R.drawable.border_sign));
                carbPercentView.setBackground(getResources().getDrawable(R.drawable.border5));
                 timer = new CountDownTimer(3000,1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {

                    }
                };
            }else{
                proteinPercentView.setBackground(getResources().getDrawable(R.drawable.border_sign));
                fatPercentView.setBackground(getResources().getDrawable(R.drawable.border5));
                 timer = new CountDownTimer(3000,1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {

                    }
                };
            }
        } else if(largestMacroCals == (carbSum * 4) && carbSum * 4 > fatSum * 9){
            float maxGrams = maxOfThree(proteinSum, carbSum, fatSum);
            if (maxGrams == proteinSum){
                carbPercentView.setBackground(getResources().getDrawable(R.drawable.border_sign));
                proteinPercentView.setBackground(getResources().getDrawable(R.drawable.border5));
                 timer = new CountDownTimer(3000,1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {

                    }
                };
            }else if (maxGrams == carbSum){
                // Same view for both marks, so border5, set second, is what remains.
                carbPercentView.setBackground(getResources().getDrawable(R.drawable.border_sign));
                carbPercentView.setBackground(getResources().getDrawable(R.drawable.border5));
                 timer = new CountDownTimer(3000,1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {

                    }
                };
            }else{
                carbPercentView.setBackground(getResources().getDrawable(R.drawable.border_sign));
                fatPercentView.setBackground(getResources().getDrawable(R.drawable.border5));
                 timer = new CountDownTimer(3000,1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {

                    }
                };
            }
        }
        else{
            float maxGrams = maxOfThree(proteinSum, carbSum, fatSum);
            if (maxGrams == proteinSum){
                fatPercentView.setBackground(getResources().getDrawable(R.drawable.border_sign));
                proteinPercentView.setBackground(getResources().getDrawable(R.drawable.border5));
                 timer = new CountDownTimer(3000,1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {

                    }
                };
            }else if (maxGrams == carbSum){
                fatPercentView.setBackground(getResources().getDrawable(R.drawable.border_sign));
                carbPercentView.setBackground(getResources().getDrawable(R.drawable.border5));
                 timer = new CountDownTimer(3000,1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {

                    }
                };
            }else{
                // When fat leads in both calories and grams, fatPercentView ends with border5.
                fatPercentView.setBackground(getResources().getDrawable(R.drawable.border_sign));
                fatPercentView.setBackground(getResources().getDrawable(R.drawable.border5));
                 timer = new CountDownTimer(3000,1000) {
                    public void onTick(long millisUntilFinished) {

                    }
                    public void onFinish() {

                    }
                };
            }
        }
        // Keeps the started timer so onBackPressed can cancel it.
        blinkTimer = timer.start();
    }


    /**
     * Bulk meals: names containing "meal--" under en_US or an Arabic prefix under ar. Other codes
     * return without showing the list.
     */
    public void meal_bulk0(View view) {
        if (languageCode.equalsIgnoreCase("en_US"))
            filterMeals("meal--");
        else if (languageCode.equalsIgnoreCase("ar"))
            filterMeals("وجبه-");
        else
            return;

        foodListView.setVisibility(View.VISIBLE);

    }

    /**
     * Diet meals: the "meal__" prefix, or the Arabic one under ar.
     */
    public void meal_diet0(View view) {
        if (languageCode.equalsIgnoreCase("en_US"))
            filterMeals("meal__");
        else if (languageCode.equalsIgnoreCase("ar"))
            filterMeals("وجبه_");
        else
            return;

        foodListView.setVisibility(View.VISIBLE);

    }

    /**
     * User meals: both languages filter on "u.sample2", which every user file name kept by
     * onCreate contains.
     */
    public void meals_by_youy0(View view) {
        if (languageCode.equalsIgnoreCase("en_US"))
            filterMeals("u.sample2");
        else if (languageCode.equalsIgnoreCase("ar"))
            filterMeals("u.sample2");
        else
            return;

        foodListView.setVisibility(View.VISIBLE);

    }

    /**
     * While the meal list overlay is up, Back closes it and shows the summary instead of leaving.
     * Otherwise the activity goes back, the macro bars are zeroed and a running highlight timer is
     * cancelled.
     */
    @Override
    public void onBackPressed() {
        if (foodListLayout.getVisibility() == View.VISIBLE) {
            foodListLayout.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
            carbBar.setProgress(0);
            fatBar.setProgress(0);
            proteinBar.setProgress(0);
            if(blinkTimer!=null) {
                blinkTimer.cancel();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language code comes from the "language_nut" preferences. The default "00" matches
        // neither branch below and leaves the locale unchanged.
        SharedPreferences sharedPreferences=getSharedPreferences("language_nut",MODE_PRIVATE);
        languageCode=sharedPreferences.getString("lang_nut","00");
        Locale locale = null;
        Configuration config;
        // The configuration is updated before setContentView, so the inflated layout and the
        // getString calls below use the chosen locale.
        if(languageCode.equalsIgnoreCase("en_US")){
            locale = new Locale("en_US");
            locale.setDefault(locale);
            config= new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }else if(languageCode.equalsIgnoreCase("ar")){
            locale = new Locale("ar");
            locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.activity_dailyfood);
        // A failed asset listing leaves mealAssets empty, so no asset meals are read or listed.
        try {
            mealAssets = listMealAssets("meals");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // read asset files ==> meal texts
        for (int i = 0; i < mealAssets.size(); i++) {
            mealAssetTexts.add(readMealAsset(mealAssets.get(i)).toString());
        }
        radioBtn21 = findViewById(R.id.radioButton21);
        radioBtn20 = findViewById(R.id.radioButton20);
        radioBtn19 = findViewById(R.id.radioButton19);
        radioBtn18 = findViewById(R.id.radioButton18);
        radioBtn17 = findViewById(R.id.radioButton17);
        radioBtn16 = findViewById(R.id.radioButton16);
        radioBtn15 = findViewById(R.id.radioButton15);
        radioBtn14 = findViewById(R.id.radioButton14);
        radioBtn13 = findViewById(R.id.radioButton13);
        radioBtn12 = findViewById(R.id.radioButton12);
        dietGroup = findViewById(R.id.radio_nut);
        dataEntryLayout = findViewById(R.id.data_enter);
        // checkedDietId follows every pick. savedatacal compares it with the group's current
        // checked id, and it keeps its default 0 until this listener has run.
        dietGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                checkedDietId = checkedId;
            }
        });
        proteinLayout = findViewById(R.id.protein_layout);
        carbLayout = findViewById(R.id.carb_layout);
        fatLayout = findViewById(R.id.fat_layout);
        RadioGroup foodGroup = findViewById(R.id.food_group0);
        RadioButton radioBtn280 = findViewById(R.id.radioButton280);
        RadioButton radioBtn270 = findViewById(R.id.radioButton270);
        RadioButton radioBtn260 = findViewById(R.id.radioButton260);
        RadioButton radioBtn250 = findViewById(R.id.radioButton250);
        RadioButton radioBtn240 = findViewById(R.id.radioButton240);
        // Started on each macro bar whenever the totals are drawn.
        progressAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_an);
        foodListLayout = findViewById(R.id.food_lista);
        contentLayout = findViewById(R.id.all_fram);
        foodListView = findViewById(R.id.foood_listay);
        // The list overlay starts hidden. addfood shows it and onBackPressed hides it again.
        foodListLayout.setVisibility(View.INVISIBLE);
        // On touch-down the list asks its parent not to intercept, so drags move the list rather
        // than the parent. Touch-up releases that. The event is then passed to the list itself and
        // reported as consumed.
        foodListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        break;

                    case MotionEvent.ACTION_UP:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                view.onTouchEvent(motionEvent);
                return true;
            }
        });
        // Keeps the soft keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        foodNamesText = (TextView) findViewById(R.id.foodnames);
        proteinPercentView = findViewById(R.id.textView14d);
        carbPercentView = findViewById(R.id.textView15d);
        fatPercentView = findViewById(R.id.textView16d);
        proteinLabel = findViewById(R.id.protext1);
        fatLabel = findViewById(R.id.fattext1);
        carbLabel = findViewById(R.id.carbtext1);

        searchInput = (EditText) findViewById(R.id.search_edite);

        blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
        blinkAnimation.setDuration(100);
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);

        dailyCaloriesLabel = findViewById(R.id.yourdailycalories);
        calorieTotalText = findViewById(R.id.caltext2num);
        proteinTotalText = findViewById(R.id.protextnum);
        fatTotalText = findViewById(R.id.fattextnum);
        carbTotalText = findViewById(R.id.carbtextnum);
        amountTotalText = findViewById(R.id.amounttextnum);
        macroChart = (PieChart) findViewById(R.id.chart3);
        calorieProgress = findViewById(R.id.progressBar22);
        proteinBar = findViewById(R.id.proteienbar);
        fatBar = findViewById(R.id.fatbar);
        carbBar = findViewById(R.id.carbbar);
        calorieInput = findViewById(R.id.totalcalories);
        submitButton = findViewById(R.id.submitcalories);
        addFoodIcon = findViewById(R.id.addfood);

        carbBar.setProgress(0);
        fatBar.setProgress(0);
        proteinBar.setProgress(0);
        calorieInput.setFilters(new InputFilter[]{calorieFilter});

        // With write permission, the user folder is created when missing and a toast reports it.
        if ((getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName()) == PackageManager.PERMISSION_GRANTED)) {
            File folder = new File(Environment.getExternalStorageDirectory(), folderName);
            if (!folder.exists()) {
                folder.mkdirs();
                showToast(getResources().getString(R.string.tost1),R.drawable.tostttttttttt);
            }
        }
        // User meals are listed only when storage is writable and both storage permissions are
        // granted. Asset names are added in this branch too, and the adapter is made only here, so
        // otherwise the list shows nothing until a filter call sets an adapter.
        if (isExternalStorageWritable() && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) && hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {

            File path = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName);
            File dir = path;

            // Only names ending in "u.sample2.txt" count as user meals. A missing or unreadable
            // folder lists none.
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    if (f.getName().endsWith("u.sample2.txt")) {
                        mealFiles.add(f);
                    }
                }
            }

            // User file names go first, in the same order as mealFiles. getView and the click
            // listener rely on that to turn a name's index into a file.
            for (int i = 0; i < mealFiles.size(); i++) {
                mealFileNames.add(mealFiles.get(i).getName().toString());
            }

            // Asset names follow. mealAssetTexts holds one entry per asset name, so both sizes
            // agree.
            for (int i = 0; i < mealAssetTexts.size(); i++) {
                mealFileNames.add(mealAssets.get(i));
            }
            foodListView.setVisibility(View.INVISIBLE);
            mealAdapter = new MealListAdapter(this, mealFileNames);
            foodListView.setAdapter(mealAdapter);

        } else {
            showToast(getResources().getString(R.string.tost2),R.drawable.clear_icon);
        }
        // All three callbacks filter. afterTextChanged runs last with the final text, so its
        // result is what stays shown. Empty or single-space text shows the whole list.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Here charSequence is the text before the edit, so this pass filters on the old
                // text.
                if (charSequence.toString().equalsIgnoreCase(" ") | searchInput.getText().toString().isEmpty()) {
                    foodListView.setVisibility(View.VISIBLE);
                } else {
                    foodListView.setVisibility(View.VISIBLE);
                    filterMeals(charSequence);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Here charSequence is already the edited text.
                if (charSequence.toString().equalsIgnoreCase(" ") | searchInput.getText().toString().isEmpty()) {
                    foodListView.setVisibility(View.VISIBLE);
                } else {
                    foodListView.setVisibility(View.VISIBLE);
                    filterMeals(charSequence);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().equalsIgnoreCase(" ") | searchInput.getText().toString().isEmpty()) {
                    // A cleared search lists every meal again.
                    filterMeals("");
                    foodListView.setVisibility(View.VISIBLE);
                } else {
                    foodListView.setVisibility(View.VISIBLE);
                    filterMeals(editable);
                }

            }
        });
        // A zero target means none was saved or cleardata ran, and the entry form is shown instead
        // of the summary.
        SharedPreferences pross = getSharedPreferences("f1", MODE_PRIVATE);
        totalCalories = pross.getInt("totcal", 0);
        proteinPercent = pross.getInt("pro_per", 0);
        carbPercent = pross.getInt("car_per", 0);
        fatPercent = pross.getInt("fat_per", 0);
        dailyCaloriesLabel.setText(totalCalories + " " + getResources().getString(R.string.food10));
        if(totalCalories != 0){
            dataEntryLayout.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            calorieInput.setEnabled(false);
            submitButton.setEnabled(false);
            // Target grams per macro are calories x share / 100 / kcal per gram. Example: 2000
            // kcal at 33% protein, 50% carb and 17% fat gives 165.00 g protein, 250.00 g carb and
            // 37.78 g fat.
            float profff=(float)totalCalories;
            proteinLabel.setText(getResources().getString(R.string.ddff3) + "\n\n" + String.format("%.2f",(profff/100*proteinPercent/4)) + "\n" +getResources().getString(R.string.food9));
            carbLabel.setText(getResources().getString(R.string.ddff2) + "\n\n" + String.format("%.2f",(profff/100*carbPercent/4)) + "\n" +getResources().getString(R.string.food9));
            fatLabel.setText(getResources().getString(R.string.ddff1) + "\n\n" + String.format("%.2f",(profff/100*fatPercent/9)) + "\n" +getResources().getString(R.string.food9));
        }else{
            dataEntryLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.INVISIBLE);
            proteinLabel.setText("--");
            carbLabel.setText("--");
            fatLabel.setText("--");
        }

        calorieTotalText.setText("00");
        amountTotalText.setText("00");
        proteinTotalText.setText("00");
        carbTotalText.setText("00");
        fatTotalText.setText("00");

        // sourceId is 7 only for the intent built when a meal is picked in this screen's list. Any
        // other start only re-sums the meals already stored.
        Intent intent = getIntent();
        sourceId = intent.getIntExtra("id", 0);
        if (sourceId != 7) {

            for (int i = 0; i < calorieList.size(); i++) {
                totalCalorieSum = totalCalorieSum + calorieList.get(i);
            }
            for (int i = 0; i < proteinList.size(); i++) {
                proteinSum = proteinSum + proteinList.get(i);
            }
            for (int i = 0; i < fatList.size(); i++) {
                fatSum = fatSum + fatList.get(i);
            }
            for (int i = 0; i < carbList.size(); i++) {
                carbSum = carbSum + carbList.get(i);
            }
            for (int i = 0; i < amountList.size(); i++) {
                amountSum = amountSum + amountList.get(i);
            }

            // Example: stored names "A\n" and "B\n" give "\n(1)\nA\n(2)\nB\n".
            for (int i = 0; i < mealNames.size(); i++) {

                foodListText = foodListText + "(" + (i+1) + ")" + "\n" + mealNames.get(i);

            }
            // Over the target, the static lists are emptied now, but the local sums still hold the
            // day's values. This screen shows the over-target totals once, and the next visit
            // starts from zero.
            if (totalCalories < totalCalorieSum) {

                calorieList.clear();
                amountList.clear();
                fatList.clear();
                proteinList.clear();
                carbList.clear();
                mealNames.clear();
                calorieTotalText.setText(String.format("%.2f", totalCalorieSum) + " " + getResources().getString(R.string.food10));
                amountTotalText.setText(String.format("%.2f", amountSum) + " " + getResources().getString(R.string.food9));
                proteinTotalText.setText(String.format("%.2f", proteinSum) + "\n" + getResources().getString(R.string.food9));
                carbTotalText.setText(String.format("%.2f", carbSum) + "\n" + getResources().getString(R.string.food9));
                fatTotalText.setText(String.format("%.2f", fatSum) + "\n" + getResources().getString(R.string.food9));
                foodNamesText.setText(foodListText);
                // Slices are calories per macro, grams x4 or x9, in label order protein, fat,
                // carb. setUsePercentValues shows each as a share of their sum.
                ArrayList<PieEntry> barList = new ArrayList<PieEntry>();
                barList.add(new PieEntry(proteinSum * 4, macroLabels[0]));
                barList.add(new PieEntry(fatSum * 9, macroLabels[1]));
                barList.add(new PieEntry(carbSum * 4, macroLabels[2]));
                PieDataSet barDataSet = new PieDataSet(barList, "FOOD");
                barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                barDataSet.setSliceSpace(3f);
                barDataSet.setValueTextSize(20f);
                barDataSet.setFormSize(20f);

                barDataSet.setSelectionShift(5f);
                PieData theData = new PieData(barDataSet);
                macroChart.setData(theData);

                macroChart.animateY(1000);
                macroChart.setUsePercentValues(true);
                macroChart.setEntryLabelTextSize(20);
                macroChart.setDrawHoleEnabled(false);
                macroChart.setHoleColor(Color.WHITE);
                macroChart.setTransparentCircleRadius(61f);
                macroChart.getDescription().setEnabled(false);
                macroChart.setDragDecelerationFrictionCoef(0.99f);
                macroChart.setExtraOffsets(5f, 10f, 5f, 5f);

                calorieInput.setEnabled(false);

                // Bar ranges are the target calories per macro, with the integer division done
                // first: 2050 kcal at 33% gives 20 x 33 = 660. Progress is the eaten calories of
                // that macro, cut to an int.
                proteinBar.setMax(totalCalories/100 * proteinPercent);
                proteinBar.setProgress((int) (proteinSum * 4));
                proteinBar.startAnimation(progressAnimation);
                fatBar.setMax(totalCalories/100 * fatPercent);
                fatBar.setProgress((int) (fatSum*9));
                fatBar.startAnimation(progressAnimation);
                carbBar.setMax(totalCalories/100 * carbPercent);
                carbBar.setProgress((int) (carbSum * 4));
                carbBar.startAnimation(progressAnimation);

                // These are shares of eaten macro calories, not of the target. Example: protein
                // 20, carb 30, fat 10 give 80 + 120 + 90 = 290 kcal, so protein shows 27.59%.
                proteinPercentView.setText(getResources().getString(R.string.food4)+"\n" +String.format("%.2f",((proteinSum * 4 * 100) / (proteinSum * 4 + carbSum * 4 + fatSum * 9))) + "%");
                carbPercentView.setText(getResources().getString(R.string.food5)+"\n" +String.format("%.2f",(carbSum * 4 * 100 / (proteinSum * 4 + carbSum * 4 + fatSum * 9))) + "%");
                fatPercentView.setText(getResources().getString(R.string.food6)+"\n" +String.format("%.2f",(fatSum * 9 * 100 / (proteinSum * 4 + carbSum * 4 + fatSum * 9))) + "%");
                // With no calories eaten the shares are replaced by "00" and no border is drawn.
                if (totalCalorieSum !=0){
                    highlightLargestMacro();
                }else{
                    proteinPercentView.setText(getResources().getString(R.string.food4)+"\n" +"00");
                    carbPercentView.setText(getResources().getString(R.string.food5)+"\n" +"00");
                    fatPercentView.setText(getResources().getString(R.string.food6)+"\n" +"00");
                }

            } else {
                // Within the target the calorie bar runs from 0 to the target, and the eaten sum
                // is cut to an int for its progress.
                calorieProgress.setMax(totalCalories);
                calorieProgress.setProgress((int) totalCalorieSum);
                calorieTotalText.setText(String.format("%.2f", totalCalorieSum) + " " + getResources().getString(R.string.food10));
                amountTotalText.setText(String.format("%.2f", amountSum) + " " +  getResources().getString(R.string.food9));
                proteinTotalText.setText(String.format("%.2f", proteinSum) + "\n" + getResources().getString(R.string.food9));
                carbTotalText.setText(String.format("%.2f", carbSum) + "\n" +  getResources().getString(R.string.food9));
                fatTotalText.setText(String.format("%.2f", fatSum) + "\n" +  getResources().getString(R.string.food9));
                foodNamesText.setText(foodListText);
                ArrayList<PieEntry> barList = new ArrayList<PieEntry>();
                barList.add(new PieEntry(proteinSum * 4, macroLabels[0]));
                barList.add(new PieEntry(fatSum * 9, macroLabels[1]));
                barList.add(new PieEntry(carbSum * 4, macroLabels[2]));
                PieDataSet barDataSet = new PieDataSet(barList, "FOOD");
                barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                barDataSet.setSliceSpace(3f);
                barDataSet.setValueTextSize(20f);
                barDataSet.setFormSize(20f);

                barDataSet.setSelectionShift(5f);
                PieData theData = new PieData(barDataSet);
                macroChart.setData(theData);
                macroChart.animateY(1000);
                macroChart.setUsePercentValues(true);
                macroChart.setEntryLabelTextSize(20);
                macroChart.setDrawHoleEnabled(false);
                macroChart.setHoleColor(Color.WHITE);
                macroChart.setTransparentCircleRadius(61f);
                macroChart.getDescription().setEnabled(false);
                macroChart.setDragDecelerationFrictionCoef(0.99f);
                macroChart.setExtraOffsets(5f, 10f, 5f, 5f);
                proteinBar.setMax(totalCalories/100 * proteinPercent);
                proteinBar.setProgress((int) (proteinSum * 4));
                proteinBar.startAnimation(progressAnimation);
                fatBar.setMax(totalCalories/100 * fatPercent);
                fatBar.setProgress((int) (fatSum*9));
                fatBar.startAnimation(progressAnimation);
                carbBar.setMax(totalCalories/100 * carbPercent);
                carbBar.setProgress((int) (carbSum * 4));
                carbBar.startAnimation(progressAnimation);
                proteinPercentView.setText(getResources().getString(R.string.food4)+"\n" +String.format("%.2f",(proteinSum * 4 * 100) / (proteinSum * 4 + carbSum * 4 + fatSum * 9)) + "%");
                carbPercentView.setText(getResources().getString(R.string.food5)+"\n" +String.format("%.2f",(carbSum * 4 * 100 / (proteinSum * 4 + carbSum * 4 + fatSum * 9))) + "%");
                fatPercentView.setText(getResources().getString(R.string.food6)+"\n" +String.format("%.2f",(fatSum * 9 * 100 / (proteinSum * 4 + carbSum * 4 + fatSum * 9))) + "%");
                if (totalCalorieSum !=0){
                     highlightLargestMacro();
                }else{
                    proteinPercentView.setText(getResources().getString(R.string.food4)+"\n" +"00");
                    carbPercentView.setText(getResources().getString(R.string.food5)+"\n" +"00");
                    fatPercentView.setText(getResources().getString(R.string.food6)+"\n" +"00");
                }

            }
        } else {
            // A picked meal: its values arrive as float extras, 0 when an extra is absent, and are
            // appended to the static lists before the same summing as above.
            recordAmount = intent.getFloatExtra("ramount", 0);
            recordCalories = intent.getFloatExtra("rcal", 0);
            recordFat = intent.getFloatExtra("rfat", 0);
            recordProtein = intent.getFloatExtra("rpro1", 0);
            recordCarb = intent.getFloatExtra("rcarb", 0);
            selectedMealName = intent.getStringExtra("mealname");
            calorieList.add(recordCalories);
            proteinList.add(recordProtein);
            fatList.add(recordFat);
            carbList.add(recordCarb);
            amountList.add(recordAmount);
            // The name carries its own line break, so foodListText puts each meal on its own line.
            mealNames.add(selectedMealName + "\n");
            for (int i = 0; i < calorieList.size(); i++) {
                totalCalorieSum = totalCalorieSum + calorieList.get(i);
            }
            for (int i = 0; i < proteinList.size(); i++) {
                proteinSum = proteinSum + proteinList.get(i);
            }
            for (int i = 0; i < fatList.size(); i++) {
                fatSum = fatSum + fatList.get(i);
            }
            for (int i = 0; i < carbList.size(); i++) {
                carbSum = carbSum + carbList.get(i);
            }
            for (int i = 0; i < amountList.size(); i++) {
                amountSum = amountSum + amountList.get(i);
            }
            for (int i = 0; i < mealNames.size(); i++) {

                foodListText = foodListText + "(" + (i+1) + ")" + "\n" + mealNames.get(i);

            }


            // Same over-target handling as for a plain open: the lists are emptied after summing
            // and the totals are still shown.
            if (totalCalories < totalCalorieSum) {
                calorieList.clear();
                amountList.clear();
                fatList.clear();
                proteinList.clear();
                carbList.clear();
                mealNames.clear();
                calorieTotalText.setText(String.format("%.2f", totalCalorieSum) + " " + getResources().getString(R.string.food10));
                amountTotalText.setText(String.format("%.2f", amountSum) + " " + getResources().getString(R.string.food9));
                proteinTotalText.setText(String.format("%.2f", proteinSum) + "\n" + getResources().getString(R.string.food9));
                carbTotalText.setText(String.format("%.2f", carbSum) + "\n" + getResources().getString(R.string.food9));
                fatTotalText.setText(String.format("%.2f", fatSum) + "\n" + getResources().getString(R.string.food9));
                foodNamesText.setText(foodListText);
                ArrayList<PieEntry> barList = new ArrayList<PieEntry>();
                barList.add(new PieEntry(proteinSum * 4, macroLabels[0]));
                barList.add(new PieEntry(fatSum * 9, macroLabels[1]));
                barList.add(new PieEntry(carbSum * 4, macroLabels[2]));
                PieDataSet barDataSet = new PieDataSet(barList, "FOOD");
                barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                barDataSet.setSliceSpace(3f);
                barDataSet.setValueTextSize(20f);
                barDataSet.setFormSize(20f);

                barDataSet.setSelectionShift(5f);
                PieData theData = new PieData(barDataSet);
                macroChart.setData(theData);
                macroChart.animateY(1000);
                macroChart.setUsePercentValues(true);
                macroChart.setEntryLabelTextSize(20);
                macroChart.setDrawHoleEnabled(false);
                macroChart.setHoleColor(Color.WHITE);
                macroChart.setTransparentCircleRadius(61f);
                macroChart.getDescription().setEnabled(false);
                macroChart.setDragDecelerationFrictionCoef(0.99f);
                macroChart.setExtraOffsets(5f, 10f, 5f, 5f);

                calorieInput.setEnabled(false);
                proteinBar.setMax(totalCalories/100 * proteinPercent);
                proteinBar.setProgress((int) (proteinSum * 4));
                proteinBar.startAnimation(progressAnimation);
                fatBar.setMax(totalCalories/100 * fatPercent);
                fatBar.setProgress((int) (fatSum*9));
                fatBar.startAnimation(progressAnimation);
                carbBar.setMax(totalCalories/100 * carbPercent);
                carbBar.setProgress((int) (carbSum * 4));
                carbBar.startAnimation(progressAnimation);
                proteinPercentView.setText(getResources().getString(R.string.food4)+"\n" +String.format("%.2f",((proteinSum * 4 * 100) / (proteinSum * 4 + carbSum * 4 + fatSum * 9))) + "%");
                carbPercentView.setText(getResources().getString(R.string.food5)+"\n" +String.format("%.2f",(carbSum * 4 * 100 / (proteinSum * 4 + carbSum * 4 + fatSum * 9))) + "%");
                fatPercentView.setText(getResources().getString(R.string.food6)+"\n" +String.format("%.2f",(fatSum * 9 * 100 / (proteinSum * 4 + carbSum * 4 + fatSum * 9))) + "%");
                if (totalCalorieSum !=0){
                    highlightLargestMacro();
                }else{
                    proteinPercentView.setText(getResources().getString(R.string.food4)+"\n" +"00");
                    carbPercentView.setText(getResources().getString(R.string.food5)+"\n" +"00");
                    fatPercentView.setText(getResources().getString(R.string.food6)+"\n" +"00");
                }
            } else {
                // Within the target: same display as the plain-open branch, including the calorie
                // bar.
                calorieProgress.setMax(totalCalories);
                calorieProgress.setProgress((int) totalCalorieSum);
                calorieTotalText.setText(String.format("%.2f", totalCalorieSum) + " " + getResources().getString(R.string.food10));
                amountTotalText.setText(String.format("%.2f", amountSum) + " " + getResources().getString(R.string.food9));
                proteinTotalText.setText(String.format("%.2f", proteinSum) + "\n" + getResources().getString(R.string.food9));
                carbTotalText.setText(String.format("%.2f", carbSum) + "\n" + getResources().getString(R.string.food9));
                fatTotalText.setText(String.format("%.2f", fatSum) + "\n" + getResources().getString(R.string.food9));
                foodNamesText.setText(foodListText);
                ArrayList<PieEntry> barList = new ArrayList<PieEntry>();
                barList.add(new PieEntry(proteinSum * 4, macroLabels[0]));
                barList.add(new PieEntry(fatSum * 9, macroLabels[1]));
                barList.add(new PieEntry(carbSum * 4, macroLabels[2]));
                PieDataSet barDataSet = new PieDataSet(barList, "FOOD");
                barDataSet.setColors(ColorTemplate.COLORFUL_COLORS);
                barDataSet.setSliceSpace(3f);
                barDataSet.setValueTextSize(20f);
                barDataSet.setFormSize(20f);

                barDataSet.setSelectionShift(5f);
                PieData theData = new PieData(barDataSet);
                macroChart.setData(theData);
                macroChart.animateY(1000);
                macroChart.setUsePercentValues(true);
                macroChart.setEntryLabelTextSize(20);
                macroChart.setDrawHoleEnabled(false);
                macroChart.setHoleColor(Color.WHITE);
                macroChart.setTransparentCircleRadius(61f);
                macroChart.getDescription().setEnabled(false);
                macroChart.setDragDecelerationFrictionCoef(0.99f);
                macroChart.setExtraOffsets(5f, 10f, 5f, 5f);
                proteinBar.setMax(totalCalories/100 * proteinPercent);
                proteinBar.setProgress((int) (proteinSum * 4));
                proteinBar.startAnimation(progressAnimation);
                fatBar.setMax(totalCalories/100 * fatPercent);
                fatBar.setProgress((int) (fatSum*9));
                fatBar.startAnimation(progressAnimation);
                carbBar.setMax(totalCalories/100 * carbPercent);
                carbBar.setProgress((int) (carbSum * 4));
                carbBar.startAnimation(progressAnimation);
                proteinPercentView.setText(getResources().getString(R.string.food4)+"\n" +String.format("%.2f",(proteinSum * 4 * 100) / (proteinSum * 4 + carbSum * 4 + fatSum * 9)) + "%");
                carbPercentView.setText(getResources().getString(R.string.food5)+"\n" +String.format("%.2f",(carbSum * 4 * 100 / (proteinSum * 4 + carbSum * 4 + fatSum * 9))) + "%");
                fatPercentView.setText(getResources().getString(R.string.food6)+"\n" +String.format("%.2f",(fatSum * 9 * 100 / (proteinSum * 4 + carbSum * 4 + fatSum * 9))) + "%");
                if (totalCalorieSum !=0){
                    highlightLargestMacro();
                }else{
                    proteinPercentView.setText(getResources().getString(R.string.food4)+"\n" +"00");
                    carbPercentView.setText(getResources().getString(R.string.food5)+"\n" +"00");
                    fatPercentView.setText(getResources().getString(R.string.food6)+"\n" +"00");
                }

            }
        }

        // The calorie bar's look is replaced with the customprogressbar drawable after its values
        // are set.
        Drawable customDrawable = getResources().getDrawable(R.drawable.customprogressbar);
        calorieProgress.setProgressDrawable(customDrawable);
        calorieProgress.animate();

        // Each macro layout fades when eaten grams pass the target grams, worked out in float.
        // Example: 2000 kcal with 17% fat gives 37.78 g, so 40 g of fat starts the fade on
        // fatLayout. cleardata stops these animations.
        if (fatSum > ((totalCalories / 100f) * fatPercent / 9f)) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.new_fade);
            fatLayout.startAnimation(animation);

        }
        if (proteinSum > ((totalCalories / 100f) * proteinPercent / 4f)) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.new_fade);
            proteinLayout.startAnimation(animation);
        }
        if (carbSum > ((totalCalories / 100f) * carbPercent / 4f)) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.new_fade);
            carbLayout.startAnimation(animation);
        }


    }

    /**
     * Row adapter for meal names. Each row reads and parses its meal text when it is bound, so
     * every listed name must lead to readable text with at least eight "@" fields.
     */
    public class MealListAdapter extends ArrayAdapter {
        private Context context;
        private ArrayList<String> mealItems=new ArrayList<String>();


        /**
         * Keeps the same list object that ArrayAdapter counts, so rows read the names the adapter
         * reports.
         */
        public MealListAdapter(Context context, ArrayList<String> text) {
            super(context, R.layout.meal_list_item_2, text);
            this.mealItems = text;
            this.context = context;
        }

        @Override
        public View getView(final int position, View view, final ViewGroup parent) {
            // A row is inflated only when no recycled view is passed in.
            View listView = view;
            if (view == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                listView = inflater.inflate(R.layout.meal_list_item_2, parent, false);
            }

            TextView nameView = listView.findViewById(R.id.textView732);
            String name = (mealItems.get(position).endsWith("u.sample2.txt") ? mealItems.get(position) : mealItems.get(position));
            // The shown name drops the 13-character "u.sample2.txt" ending from user files, or the
            // last 4 characters from asset names. Example: "eggsu.sample2.txt" shows "eggs" and
            // "meal--rice.txt" shows "meal--rice".
            int lastindex = mealItems.get(position).endsWith("u.sample2.txt") ? (mealItems.get(position).length()) - 13 : (mealItems.get(position).length()) - 4;
            nameView.setText(name.substring(0, lastindex));


            String tempText = mealItems.get(position).toString();
            if (tempText.endsWith("u.sample2.txt")) {
                // The last case-insensitive match gives the index. A name not found falls back to
                // 0, the first user file.
                int index = 0;
                for (int i = 0; i < mealFileNames.size(); i++) {
                    if (tempText.equalsIgnoreCase(mealFileNames.get(i))) {
                        index = i;
                    }
                }
                currentMealData = readMealFile(index).toString();
            } else {
                currentMealData = readMealAsset(tempText).toString();
            }
            // Example: a text split into a name, two other fields, then 150, 320.5, 20, 30 and 10
            // gives amount 150, 320 kcal, protein 20, carb 30 and fat 10.
            mealParts = new ArrayList<String>(Arrays.asList(currentMealData.split(fieldSeparator)));
            mealAmount = (int) Float.parseFloat(mealParts.get(3));
            mealCalories = (int) Float.parseFloat(mealParts.get(4));
            mealProtein = (int) Float.parseFloat(mealParts.get(5));
            mealCarb = (int) Float.parseFloat(mealParts.get(6));
            mealFat = (int) Float.parseFloat(mealParts.get(7));

            TextView textView = listView.findViewById(R.id.textView732qq);
            textView.setText(mealAmount + " " + getResources().getString(R.string.food9));

            TextView caloriesView = listView.findViewById(R.id.textView732qqcaaaa);
            caloriesView.setText(mealCalories + " " + getResources().getString(R.string.food10));

            TextView proteinGramsView = listView.findViewById(R.id.textView202);
            TextView proteinPercentView = listView.findViewById(R.id.textView172);
            proteinGramsView.setText(mealProtein + " " + getResources().getString(R.string.food9));
            // Integer arithmetic truncates. Example: protein 20, fat 10, carb 30 gives 8000/290 =
            // 27%. If all three macros are 0 the divisor is taken as 1, so each share shows 0%.
            proteinPercentView.setText(((mealProtein * 4 * 100) / Math.max(1, mealProtein * 4 + mealFat * 9 + mealCarb * 4)) + " " + "%");

            TextView carbGramsView = listView.findViewById(R.id.textView392);
            TextView carbPercentView = listView.findViewById(R.id.textView382);
            carbGramsView.setText(mealCarb + " " + getResources().getString(R.string.food9));
            carbPercentView.setText((mealCarb * 4 * 100) / Math.max(1, mealProtein * 4 + mealFat * 9 + mealCarb * 4) + " " + "%");

            TextView fatGramsView = listView.findViewById(R.id.textView432);
            TextView fatPercentView = listView.findViewById(R.id.textView422);
            fatGramsView.setText(mealFat + " " + getResources().getString(R.string.food9));
            fatPercentView.setText((mealFat * 9 * 100) / Math.max(1, mealProtein * 4 + mealFat * 9 + mealCarb * 4) + " " + "%");

            // Sets the list's single click listener. It is replaced each time a row is bound, and
            // every copy acts the same.
            foodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent myintent;
                    // getItemAtPosition reads from the adapter now on the list, which is the
                    // filtered one after a search or a prefix button.
                    String selectedFoodNutrition = String.valueOf(adapterView.getItemAtPosition(i));
                    if (selectedFoodNutrition.endsWith("u.sample2.txt")) {
                        int z = 0;
                        for (int j = 0; j < mealFileNames.size(); j++) {
                            if (selectedFoodNutrition.equalsIgnoreCase(mealFileNames.get(j))) {
                                z = j;
                            }
                        }
                        selectedMealData = readMealFile(z).toString();
                        selectedMealParts = new ArrayList<String>(Arrays.asList(selectedMealData.split(fieldSeparator)));
                        showToast(getResources().getString(R.string.daily17),R.drawable.tostttttttttt);
                        // Picking a meal restarts this activity with the meal as extras and id 7,
                        // then finishes this instance. The new onCreate appends the meal to the
                        // static lists.
                        myintent = new Intent(dailyfood.this, dailyfood.class);
                    } else {
                        selectedMealData = readMealAsset(selectedFoodNutrition).toString();
                        selectedMealParts = new ArrayList<String>(Arrays.asList(selectedMealData.split(fieldSeparator)));
                        showToast(getResources().getString(R.string.daily17),R.drawable.tostttttttttt);
                        myintent = new Intent(dailyfood.this, dailyfood.class);
                    }

                    // The extras carry the parsed floats, not the rounded row labels, and index 0
                    // becomes the meal name.
                    myintent.putExtra("rcal", Float.parseFloat(selectedMealParts.get(4)));
                    myintent.putExtra("ramount", Float.parseFloat(selectedMealParts.get(3)));
                    myintent.putExtra("rpro1", Float.parseFloat(selectedMealParts.get(5)));
                    myintent.putExtra("rcarb", Float.parseFloat(selectedMealParts.get(6)));
                    myintent.putExtra("rfat", Float.parseFloat(selectedMealParts.get(7)));
                    myintent.putExtra("mealname", selectedMealParts.get(0));
                    myintent.putExtra("id", 7);
                    startActivity(myintent);
                    finish();
                }
            });


            return listView;
        }
    }

    /**
     * Saves the calorie target and the chosen diet's percentages to the "f1" preferences, then
     * switches to the summary and locks the entry form.
     */
    public void savedatacal(View view) {

        // "||" skips parseInt on empty input or a changed diet pick. When it runs, the parsed
        // value is stored in totalCalories before the zero and negative checks. The filter keeps
        // "." out of the field, so the text holds a whole number here.
        if (((calorieInput.getText().toString().isEmpty()) | (checkedDietId != dietGroup.getCheckedRadioButtonId())) || (totalCalories = Integer.parseInt(calorieInput.getText().toString())) == 0 | totalCalories < 0) {

            // One toast covers empty input, a diet pick the listener has not recorded, and a zero
            // or negative target.
            showToast(getResources().getString(R.string.tost5),R.drawable.clear_icon);

        } else {
            dataEntryLayout.setVisibility(View.INVISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            // Each diet's three shares add up to 100. When no button matches, the percentages keep
            // their previous values.
            if (checkedDietId == radioBtn21.getId()) {
                proteinPercent = 33;
                fatPercent = 17;
                carbPercent = 50;
            } else if (checkedDietId == radioBtn20.getId()) {
                proteinPercent = 40;
                fatPercent = 35;
                carbPercent = 25;
            } else if (checkedDietId == radioBtn19.getId()) {
                proteinPercent = 25;
                fatPercent = 70;
                carbPercent = 5;
            } else if (checkedDietId == radioBtn18.getId()) {
                proteinPercent = 65;
                fatPercent = 10;
                carbPercent = 25;
            } else if (checkedDietId == radioBtn17.getId()) {
                proteinPercent = 45;
                fatPercent = 10;
                carbPercent = 45;
            } else if (checkedDietId == radioBtn16.getId()) {
                proteinPercent = 50;
                fatPercent = 20;
                carbPercent = 30;
            } else if (checkedDietId == radioBtn15.getId()) {
                proteinPercent = 60;
                fatPercent = 20;
                carbPercent = 20;
            } else if (checkedDietId == radioBtn14.getId()) {
                proteinPercent = 30;
                fatPercent = 10;
                carbPercent = 60;
            } else if (checkedDietId == radioBtn13.getId()) {
                proteinPercent = 45;
                fatPercent = 5;
                carbPercent = 50;
            } else if (checkedDietId == radioBtn12.getId()) {
                proteinPercent = 60;
                fatPercent = 5;
                carbPercent = 35;

            }
            // commit writes synchronously, so the next onCreate reads these keys.
            SharedPreferences pross = getSharedPreferences("f1", MODE_PRIVATE);
            SharedPreferences.Editor x = pross.edit();
            x.putInt("totcal", totalCalories);
            x.putInt("pro_per", proteinPercent);
            x.putInt("car_per", carbPercent);
            x.putInt("fat_per", fatPercent);
            x.commit();
            dailyCaloriesLabel.setText(totalCalories + " " + getResources().getString(R.string.food10));
            calorieInput.setEnabled(false);
            submitButton.setEnabled(false);
            submitButton.setText(getResources().getString(R.string.tt1));
            // Same target-gram labels as in onCreate, with a space before the unit.
            float profff=(float)totalCalories;
            proteinLabel.setText(getResources().getString(R.string.ddff3) + "\n\n" + String.format("%.2f",(profff/100*proteinPercent/4)) + "\n " +getResources().getString(R.string.food9));
            carbLabel.setText(getResources().getString(R.string.ddff2) + "\n\n" + String.format("%.2f",(profff/100*carbPercent/4)) + "\n " +getResources().getString(R.string.food9));
            fatLabel.setText(getResources().getString(R.string.ddff1) + "\n\n" + String.format("%.2f",(profff/100*fatPercent/9)) + "\n " +getResources().getString(R.string.food9));
        }


    }


}
