/*
 * Shows one food's nutrition for an amount the user can change, and lets the user log it. onCreate
 * reads the food name from the launching intent and looks up its base amount, calories and macro
 * grams through FoodDatabaseHelper. It fills text views, a pie chart, percent labels and three
 * progress bars, using 4 calories per gram for protein and carbs and 9 for fat. changeamount
 * rescales the fields amount, calories, protein, fat and carb from those base values. saveToDiary
 * writes the scaled fields to an "@"-joined text file on external storage, and addto_thedaily
 * passes them as extras to dailyfood; both storage paths depend on WRITE_EXTERNAL_STORAGE.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * One screen per food; it needs a "foodname" intent extra and has no other entry point in this
 * class.
 */
public class showfood extends AppCompatActivity {
    /**
     * Built with the activity as its context before onCreate runs; it is only queried in onCreate.
     */
    FoodDatabaseHelper nutritionLookup = new FoodDatabaseHelper(this);
    /**
     * The current scaled values. onCreate sets them to the base values, changeamount overwrites
     * them, and saveToDiary and addto_thedaily read them.
     */
    float amount, protein, fat, carb, calories;
    String[] nutrientLabels = {"Protein", "Fats", "Carb"};
    Button addButton;
    EditText amountInput;
    LinearLayout contentLayout;
    ProgressBar proteinBar, fatBar, carbBar;
    Animation progressAnimation;
    TextView amountText, calorieText, proteinText, fatText, carbText, foodNameText;
    TextView proteinPercentText, fatPercentText, carbPercentText;
    PieChart pieChart;
    /**
     * Reference values from the database for the food's listed amount. changeamount divides by
     * baseAmount, so a zero baseAmount gives Infinity or NaN in float arithmetic instead of an
     * exception.
     */
    Float baseAmount, baseCalories, baseProtein, baseFat, baseCarb;
    String foodName;
    CountDownTimer countDownTimer;
    ScrollView scrollView;
    String language;
    String entryName, entryTitle, entryData, entryPlaceholder;
    /**
     * Holds the "comefromdailyfood" extra; the value 120 hides the add button.
     */
    int sourceScreen;
    /**
     * onRequestPermissionsResult matches this code to recognise its own storage request.
     */
    private int permissionRequestCode = 1;
    /**
     * Saved entries live in this folder directly under the external storage root.
     */
    String folderName = "leader of fitness 2";
    /**
     * checkEntryExists fills savedFiles and savedFileNames and never clears them, so a later call
     * adds to what earlier calls found; the name match still depends only on whether one equal
     * name is present.
     */
    ArrayList<File> savedFiles = new ArrayList<>();
    ArrayList<String> savedFileNames = new ArrayList<>();
    /**
     * Joins the eight fields of a saved entry in saveToDiary.
     */
    String fieldSeparator = "@";


    /**
     * Reloads the text animation and runs it on the five value views. clearAnimation comes first
     * so that a view still animating from an earlier change starts again from the beginning.
     */
    private void startTextAnimation() {

        // ------- Text Animation
        Animation textAnim = AnimationUtils.loadAnimation(this, R.anim.animationtext);
        // Rewinds the single Animation that all five views share.
        textAnim.reset();

        amountText.clearAnimation();
        amountText.startAnimation(textAnim);

        calorieText.clearAnimation();
        calorieText.startAnimation(textAnim);

        proteinText.clearAnimation();
        proteinText.startAnimation(textAnim);

        fatText.clearAnimation();
        fatText.startAnimation(textAnim);

        carbText.clearAnimation();
        carbText.startAnimation(textAnim);
    }

    /**
     * Returns true only for the read-write MEDIA_MOUNTED state; a read-only mount counts as not
     * mounted.
     */
    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Compares the calories from each macro (4, 4, 9 per gram) and returns the winner's grams, not
     * its calories. Example: p=10, c=5, f=3 gives 40, 20 and 27, so it returns 10.
     * highlightDominantMacro multiplies the result by 4 and compares it with each macro's grams
     * times 4.
     */
    public float dominantCalorieValue(float p, float c, float f) {
        float pc = p * 4;
        float cc = c * 4;
        float fc = f * 9;

        // Ties go to the later argument. If pc equals cc, the choice is between c and f; if pc
        // beats cc but equals fc, it returns f.
        return (pc > cc) ? (pc > fc ? p : f) : (cc > fc ? c : f);
    }

    /**
     * Returns 1 when no saved entry named entryName exists and 100 when one does. It lists files
     * with the entry suffix, gathers their names and compares them with the name saveToDiary
     * builds. Without a mounted card or both permissions it shows tost4 and checks only names
     * gathered in earlier calls, which on a first call is none, so the result is 1.
     */
    public int checkEntryExists(String entryName) {
        int draftExists = 1;
        if (isExternalStorageMounted() && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {


            File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName);

            // listFiles returns null when the folder is missing or cannot be read. The loop
            // therefore depends on the folder already existing; saveToDiary tries to create it
            // just before calling here.
            for (File file : folder.listFiles()) {
                if (file.getName().endsWith("m.feckry2.txt")) {

                    savedFiles.add(file);
                }
            }
            for (int i = 0; i < savedFiles.size(); i++) {
                savedFileNames.add(savedFiles.get(i).getName().toString());
            }
        } else {
            showToast(getResources().getString(R.string.tost4), R.drawable.clear_icon);
        }
        for (int i = 0; i < savedFileNames.size(); i++) {
            // The newline between the name and the suffix matches the file name that saveToDiary
            // writes, so equal food names collide.
            if (savedFileNames.get(i).equals(entryName + "\nm.feckry2.txt"))
                draftExists = 100;
        }

        return draftExists;

    }


    /**
     * Shows a long toast built from a custom layout that holds the given text and icon resource;
     * every status message on this screen goes through it.
     */
    public void showToast(String toastText, int image) {
        LayoutInflater li = getLayoutInflater();
        View toastView = li.inflate(R.layout.toastttt_layout,
                (ViewGroup) findViewById(R.id.toast_root000));

        TextView text = (TextView) toastView.findViewById(R.id.textView187777);
        text.setText(toastText);
        ImageView icon = (ImageView) toastView.findViewById(R.id.image000View39);
        icon.setImageResource(image);

        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastView);
        toast.show();
    }

    /**
     * Sends the current scaled values to dailyfood under the extras rcal, ramount, rpro1, rcarb,
     * rfat and mealname, with id 7. FLAG_ACTIVITY_CLEAR_TOP reuses a dailyfood already on the back
     * stack and removes the activities above it, and finish closes this screen. Without the
     * permission it only shows tost2.
     */
    public void addto_thedaily(View view) {

        int permissionCheck = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getPackageName());
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            File myFile = new File(Environment.getExternalStorageDirectory(), folderName);
            // tost1 appears only when the folder was absent and creation was attempted.
            if (!myFile.exists()) {
                myFile.mkdirs();
                showToast(getResources().getString(R.string.tost1), R.drawable.tostttttttttt);
            }
            proteinBar.setProgress(0);
            fatBar.setProgress(0);
            carbBar.setProgress(0);
            showToast(getResources().getString(R.string.daily17), R.drawable.tostttttttttt);
            Intent x = new Intent(getApplicationContext(), dailyfood.class);
            x.putExtra("rcal", calories);
            x.putExtra("ramount", amount);
            x.putExtra("rpro1", protein);
            x.putExtra("rcarb", carb);
            x.putExtra("rfat", fat);
            x.putExtra("mealname", foodName);
            x.putExtra("id", 7);
            x.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(x);
            finish();
        } else {
            showToast(getResources().getString(R.string.tost2), R.drawable.clear_icon);
        }

    }

    /**
     * Returns the largest of the three values, not which argument it came from. Callers compare
     * the result with each macro using ==, so when two macros have equal grams the branch checked
     * first wins: protein before carbs.
     */
    public float maxValue(float a, float b, float c) {
        return (a > b) ? (a > c ? a : c) : (b > c ? b : c);
    }

    /**
     * A runtime permission check through ContextCompat; other methods here check the same
     * permission through PackageManager.checkPermission for this package.
     */
    public boolean hasPermission(String perm) {
        return (ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Scales every base value by input / baseAmount. Example: base 100 g and 52 calories with 0.3
     * g protein, input 250, gives a factor of 2.5, so 130 calories and 0.75 g protein. Empty or
     * unparsable input changes nothing. The pie, percent labels and bars stay as they are, since
     * multiplying every value by one factor leaves their shares unchanged.
     */
    public void changeamount(View view) {
        if (!amountInput.getText().toString().isEmpty()) {
            Float mm;
            try {
                mm = Float.parseFloat(amountInput.getText().toString());
            } catch (NumberFormatException e) {
                // Text that is not a number, such as a lone ".", changes nothing either.
                return;
            }
            // String.format uses the default locale, which onCreate may have changed, so the
            // decimal mark follows the chosen language.
            amountText.setText(String.format("%.2f", mm) + "  " + getResources().getString(R.string.food9));
            calorieText.setText(String.format("%.2f", ((mm / (baseAmount)) * baseCalories)) + "  " + getResources().getString(R.string.food10));
            proteinText.setText(String.format("%.2f", ((mm / (baseAmount)) * baseProtein)) + "\n" + getResources().getString(R.string.food9));
            fatText.setText(String.format("%.2f", ((mm / baseAmount) * baseFat)) + "\n" + getResources().getString(R.string.food9));
            carbText.setText(String.format("%.2f", ((mm / baseAmount) * baseCarb)) + "\n" + getResources().getString(R.string.food9));
            // Stores the scaled values so that saving or adding to the daily list uses the amount
            // now on screen.
            amount = mm;
            calories = (mm / baseAmount) * baseCalories;
            protein = (mm / baseAmount) * baseProtein;
            fat = (mm / baseAmount) * baseFat;
            carb = (mm / baseAmount) * baseCarb;
            // Scrolls back to the top, then replays the text animation on the new values.
            scrollView.smoothScrollTo(0, 0);
            startTextAnimation();
        }
    }

    /**
     * Android reports that a rationale should be shown after the user has refused before. In that
     * case a dialog explains the request, and only its positive button asks for the permission;
     * the negative button closes the dialog and asks for nothing. Otherwise the request goes out
     * at once. Either way the answer arrives in onRequestPermissionsResult.
     */
    public void requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            AlertDialog requestStorageDialog = new AlertDialog
                    .Builder(this)
                    .setCancelable(true)
                    .setTitle(getResources().getString(R.string.per1))
                    .setMessage(getResources().getString(R.string.per2))
                    .setPositiveButton(getResources().getString(R.string.per5), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(showfood.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    permissionRequestCode);
                        }
                    })
                    .setNegativeButton((getResources().getString(R.string.per6)), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .create();
            requestStorageDialog.show();

        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    permissionRequestCode);
        }
    }


    public void saveToDiary() {

        entryName = foodName;
        entryPlaceholder = "--";
        // The title puts the amount in parentheses on the first line and the food name on the
        // second.
        entryTitle = "(" + amount + ")" + '\n' + foodName;
        entryData = entryName + fieldSeparator + entryTitle + fieldSeparator + entryPlaceholder + fieldSeparator +
                amount + fieldSeparator + calories + fieldSeparator + protein + fieldSeparator + carb + fieldSeparator + fat;

        int permissionCheck = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getPackageName());
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            // Tries to create the folder before checkEntryExists runs, because that method lists
            // the folder's files.
            File myFile = new File(Environment.getExternalStorageDirectory(), folderName);
            if (!myFile.exists()) {
                myFile.mkdirs();
                showToast(getResources().getString(R.string.tost1), R.drawable.tostttttttttt);
            }
        }

        // A result of 1 means no file with this name exists yet, so writing goes ahead.
        if (checkEntryExists(entryName) == 1) {
            if (isExternalStorageMounted() && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

                File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + folderName,
                        entryName + '\n' + "m.feckry2.txt");

                try {
                    proteinBar.setProgress(0);
                    fatBar.setProgress(0);
                    carbBar.setProgress(0);
                    // try-with-resources closes the stream even when write throws; the IOException
                    // then reaches the catch below. getBytes uses the platform's default charset.
                    try (FileOutputStream outputStream = new FileOutputStream(file)) {
                        outputStream.write(entryData.getBytes());
                    }

                    showToast(getResources().getString(R.string.tost12), R.drawable.tostttttttttt);
                    // Navigation happens only after a successful write; on failure the user stays
                    // on this screen.
                    Intent x = new Intent(getApplicationContext(), MainActivity.class);
                    x.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(x);
                    finish();

                } catch (IOException e) {
                    // If the write fails, the activity stays open and tost2 tells the user.
                    e.printStackTrace();
                    showToast(getResources().getString(R.string.tost2), R.drawable.clear_icon);
                }
            } else {
                showToast(getResources().getString(R.string.tost2), R.drawable.clear_icon);
            }
        } else {
            showToast(getResources().getString(R.string.tost13), R.drawable.clear_icon);
        }
    }

    /**
     * The outer branch picks the calorie-dominant macro, and its percent label gets border_sign.
     * The inner branch picks the macro with the most grams, and its label gets border5. When both
     * pick the same label, border5 is set second and replaces border_sign. Example: p=2, c=20,
     * f=10 gives calories 8, 80 and 90, so fat gets border_sign and carbs, the gram winner, get
     * border5.
     */
    public void highlightDominantMacro() {

        // A macro is the calorie winner only with more calories than the fat, since a fat winner
        // can have the same grams as protein or carbs.
        if (dominantCalorieValue(baseProtein, baseCarb, baseFat) * 4 == baseProtein * 4 && baseProtein * 4 > baseFat * 9) {

            // Reached when protein leads in calories, including when protein and carb grams are
            // equal. Example: p=c=10, f=1 returns c=10, which equals the protein grams, so this
            // branch runs.
            if (maxValue(baseProtein, baseCarb, baseFat) == baseProtein) {
                proteinPercentText.setBackground(getResources().getDrawable(R.drawable.border_sign));

                proteinPercentText.setBackground(getResources().getDrawable(R.drawable.border5));

                // Each branch starts a three-second CountDownTimer with empty onTick and onFinish
                // callbacks and keeps it in countDownTimer, which onBackPressed cancels.
                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();

            } else if (maxValue(baseProtein, baseCarb, baseFat) == baseCarb) {

                proteinPercentText.setBackground(getResources().getDrawable(R.drawable.border_sign));


                carbPercentText.setBackground(getResources().getDrawable(R.drawable.border5));


                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            } else {
                proteinPercentText.setBackground(getResources().getDrawable(R.drawable.border_sign));


                fatPercentText.setBackground(getResources().getDrawable(R.drawable.border5));


                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }

        } else if (dominantCalorieValue(baseProtein, baseCarb, baseFat) * 4 == baseCarb * 4 && baseCarb * 4 > baseFat * 9) {
            // Reached when the returned grams match carbs and carbs outweigh fat in calories;
            // protein has already been ruled out above.
            if (maxValue(baseProtein, baseCarb, baseFat) == baseProtein) {
                carbPercentText.setBackground(getResources().getDrawable(R.drawable.border_sign));


                proteinPercentText.setBackground(getResources().getDrawable(R.drawable.border5));


                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();

            } else if (maxValue(baseProtein, baseCarb, baseFat) == baseCarb) {
                carbPercentText.setBackground(getResources().getDrawable(R.drawable.border_sign));


                carbPercentText.setBackground(getResources().getDrawable(R.drawable.border5));


                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            } else {
                carbPercentText.setBackground(getResources().getDrawable(R.drawable.border_sign));

                fatPercentText.setBackground(getResources().getDrawable(R.drawable.border5));


                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }

        } else {
            // Reached whenever neither protein nor carbs beat fat's calories, so the fat label
            // gets border_sign. Example: p=5, c=5, f=10 gives 20, 20 and 90.
            if (maxValue(baseProtein, baseCarb, baseFat) == baseProtein) {
                fatPercentText.setBackground(getResources().getDrawable(R.drawable.border_sign));


                proteinPercentText.setBackground(getResources().getDrawable(R.drawable.border5));


                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();

            } else if (maxValue(baseProtein, baseCarb, baseFat) == baseCarb) {
                fatPercentText.setBackground(getResources().getDrawable(R.drawable.border_sign));


                carbPercentText.setBackground(getResources().getDrawable(R.drawable.border5));


                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            } else {
                fatPercentText.setBackground(getResources().getDrawable(R.drawable.border_sign));


                fatPercentText.setBackground(getResources().getDrawable(R.drawable.border5));


                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long l) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        }


    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the bars are then reset and the timer is cancelled so
        // it does not keep running after the screen closes.
        super.onBackPressed();
        proteinBar.setProgress(0);
        fatBar.setProgress(0);
        carbBar.setProgress(0);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The language is applied before setContentView, so the layout inflates with that locale's
        // resources. The default "00" matches neither branch and leaves the system locale in
        // place.
        SharedPreferences preferences = getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        language = preferences.getString("lang_nut", "00");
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
        setContentView(R.layout.activity_showfood);


        // ------- add button --------

        addButton = (Button) findViewById(R.id.imageV7777iew17);
        // Saves when the permission is already granted and otherwise asks for it. A grant only
        // shows a toast, so the user must tap again to save.
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ContextCompat.checkSelfPermission(showfood.this.getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {
                    saveToDiary();
                } else {

                    requestStoragePermission();
                }
            }
        });


        // ------- Progress animation

        progressAnimation = AnimationUtils.loadAnimation(this, R.anim.progress_an);

        // Keeps the soft keyboard hidden when the screen opens, even though the amount field is on
        // it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Creates the storage folder up front when the permission is already granted.
        int permissionCheck = getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                getPackageName());
        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            File myFile = new File(Environment.getExternalStorageDirectory(), folderName);
            if (!myFile.exists()) {
                myFile.mkdirs();
                showToast(getResources().getString(R.string.tost1), R.drawable.tostttttttttt);
            }
        }
        proteinPercentText = (TextView) findViewById(R.id.textView14);
        carbPercentText = (TextView) findViewById(R.id.textView15);
        fatPercentText = (TextView) findViewById(R.id.textView16);
        contentLayout = (LinearLayout) findViewById(R.id.scroltoit);
        amountText = (TextView) findViewById(R.id.amountnum);
        calorieText = (TextView) findViewById(R.id.calnum);
        proteinText = (TextView) findViewById(R.id.proteinnum);
        fatText = (TextView) findViewById(R.id.fatnum);
        carbText = (TextView) findViewById(R.id.carbnum);
        foodNameText = (TextView) findViewById(R.id.foodhead);
        pieChart = (PieChart) findViewById(R.id.chart);
        amountInput = (EditText) findViewById(R.id.changeamount);
        scrollView = (ScrollView) findViewById(R.id.scroller);
        proteinBar = (ProgressBar) findViewById(R.id.proteienbar0);
        fatBar = (ProgressBar) findViewById(R.id.fatbar2);
        carbBar = (ProgressBar) findViewById(R.id.carbbar0);


        Intent intent = getIntent();

        sourceScreen = intent.getIntExtra("comefromdailyfood", 0);

        // INVISIBLE hides the button but keeps its space in the layout.
        if (sourceScreen == 120) {
            addButton.setVisibility(View.INVISIBLE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }

        // getStringExtra returns null when the extra is missing, and the matches call below would
        // then throw a NullPointerException, so callers must supply "foodname".
        foodName = intent.getStringExtra("foodname");


        // ------------------------------------------
        if (foodName.matches(".*[a-z].*")) {
            // Names containing any lowercase a–z letter use the English-name lookups; all other
            // names, including all-uppercase ones, use the ByName lookups. Float.parseFloat throws
            // on a null or non-numeric result, so the food must exist in the database.
            baseAmount = (Float.parseFloat(nutritionLookup.getFoodAmountByEnglishName(foodName)));
            baseCalories = (Float.parseFloat(nutritionLookup.getFoodCaloriesByEnglishName(foodName)));
            baseProtein = (Float.parseFloat(nutritionLookup.getFoodProteinByEnglishName(foodName)));
            baseFat = (Float.parseFloat(nutritionLookup.getFoodFatByEnglishName(foodName)));
            baseCarb = (Float.parseFloat(nutritionLookup.getFoodCarbsByEnglishName(foodName)));
        } else {
            baseAmount = (Float.parseFloat(nutritionLookup.getFoodAmountByName(foodName)));
            baseCalories = (Float.parseFloat(nutritionLookup.getFoodCaloriesByName(foodName)));
            baseProtein = (Float.parseFloat(nutritionLookup.getFoodProteinByName(foodName)));
            baseFat = (Float.parseFloat(nutritionLookup.getFoodFatByName(foodName)));
            baseCarb = (Float.parseFloat(nutritionLookup.getFoodCarbsByName(foodName)));
        }

        // The screen first shows the food's reference amount, before any scaling.
        amountText.setText(String.format("%.2f", baseAmount) + "  " + getResources().getString(R.string.food9));
        calorieText.setText(String.format("%.2f", baseCalories) + "  " + getResources().getString(R.string.food10));
        proteinText.setText(String.format("%.2f", baseProtein) + "\n" + getResources().getString(R.string.food9));
        fatText.setText(String.format("%.2f", baseFat) + "\n" + getResources().getString(R.string.food9));
        carbText.setText(String.format("%.2f", baseCarb) + "\n" + getResources().getString(R.string.food9));


        foodNameText.setText(foodName);
        //PIE CHART CODE
        List<PieEntry> entries = new ArrayList<>();

        // Slices hold calories, not grams. Example: protein 10, fat 3 and carbs 5 give 40, 27 and
        // 20, about 46%, 31% and 23% once setUsePercentValues turns the values into shares.
        entries.add(new PieEntry(4 * (baseProtein), nutrientLabels[0]));
        entries.add(new PieEntry(9 * (baseFat), nutrientLabels[1]));
        entries.add(new PieEntry(4 * (baseCarb), nutrientLabels[2]));

        // data set with its colors and spacing
        PieDataSet dataSet = new PieDataSet(entries, "FOOD");

        dataSet.setColors(ColorTemplate.COLORFUL_COLORS);
        dataSet.setSliceSpace(3f);
        dataSet.setValueTextSize(20f);
        dataSet.setFormSize(20f);
        dataSet.setSelectionShift(5f);

        // Instantiating pie data object
        PieData data = new PieData(dataSet);
        pieChart.setData(data);
        // Sweeps the chart in over one second.
        pieChart.animateY(1000);
        pieChart.setUsePercentValues(true);
        pieChart.setEntryLabelTextSize(20);
        pieChart.setDrawHoleEnabled(false);
        pieChart.setHoleColor(Color.WHITE);
        pieChart.setTransparentCircleRadius(61f);
        pieChart.getDescription().setEnabled(false);
        pieChart.setDragDecelerationFrictionCoef(0.99f);
        pieChart.setExtraOffsets(5, 10, 5, 5);


        // Plays the value animation, scrolls toward contentLayout's position, then sets the label
        // borders.
        startTextAnimation();
        scrollView.smoothScrollTo(0, (int) contentLayout.getY());
        highlightDominantMacro();

        // Each share is 100 × macro calories / (4p + 4c + 9f). When all three macros are zero this
        // is 0/0 in float, and the label reads NaN.
        proteinPercentText.setText(getResources().getString(R.string.food4) + '\n' + String.format("%.2f",
                (100 * (4 * baseProtein)) / ((4 * baseProtein) + (4 * baseCarb) + (9 * baseFat))) + "%");
        carbPercentText.setText(getResources().getString(R.string.food5) + '\n' + String.format("%.2f",
                (100 * (4 * baseCarb)) / ((4 * baseProtein) + (4 * baseCarb) + (9 * baseFat))) + "%");
        fatPercentText.setText(getResources().getString(R.string.food6) + '\n' + String.format("%.2f",
                (100 * (9 * baseFat)) / ((4 * baseProtein) + (4 * baseCarb) + (9 * baseFat))) + "%");

        // Saving without changing the amount stores the reference values.
        calories = (float) baseCalories;
        amount = (float) baseAmount;
        protein = (float) baseProtein;
        fat = (float) baseFat;
        carb = (float) baseCarb;

        // All three bars share one maximum, the total macro calories cast to int, which truncates.
        // Example: 87.6 becomes 87, so each bar shows its macro's part of that total.
        proteinBar.setMax((int) (protein * 4 + carb * 4 + fat * 9));
        proteinBar.setProgress((int) (protein * 4));
        proteinBar.startAnimation(progressAnimation);

        carbBar.setMax((int) (protein * 4 + carb * 4 + fat * 9));
        carbBar.setProgress((int) (carb * 4));
        carbBar.startAnimation(progressAnimation);

        fatBar.setMax((int) (protein * 4 + carb * 4 + fat * 9));
        fatBar.setProgress((int) (fat * 9));
        fatBar.startAnimation(progressAnimation);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only this screen's request code is handled. An empty grantResults, as with an
        // interrupted request, counts as a denial and shows per4.
        if (requestCode == permissionRequestCode) {
            String msg;
            int msgIcon;
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                msg = getResources().getString(R.string.per3);
                msgIcon = R.drawable.tostttttttttt;

            } else {
                msg = getResources().getString(R.string.per4);
                msgIcon = R.drawable.clear_icon;

            }
            showToast(msg, msgIcon);
        }
    }
}
