/*
 * Runs a one-day meal planner screen. The user types a daily calorie target, picks a macro split,
 * chooses how many meals (two to five) and a time for each, then fills each meal slot from a
 * searchable list of meal records. A record is an "@"-separated text: fields 0 to 2 are name,
 * description and method, and fields 3 to 7 are numbers. Choosing a slot saves the form to the
 * "data" preferences and prepares an intent back to this activity; tapping a list row attaches the
 * record, starts that intent and finishes this instance. The new instance's onCreate restores the
 * form, stores the record under that slot's keys in "data2", sums all slots and draws the target
 * bars, and gotosavethisday later turns the stored meals into a text report and clears everything.
 */
package com.zensaria.lenovo.loardoffitness2;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Handlers pass their work to each other through fields rather than parameters. These include the
 * nine text inputs, the radio ids copied into dietIndex, goalIndex, genderIndex,
 * selectedChoice4Id, selectedChoice5Id and selectedLanguageId, the three macro percentages and the
 * five meal totals. mealCount and those ids decide which checks and which report sections
 * gotosavethisday uses, so any handler that changes them changes what a later save accepts.
 */
public class nutrition_system_2 extends AppCompatActivity {
    LinearLayout mealLayout1;
    /**
     * Holds field 4 of the meal record that getView drew last, cut to an int. The row shows it
     * followed by the food10 string.
     */
    int dayCount;
    LinearLayout mealLayout2;
    LinearLayout mealLayout3;
    LinearLayout mealLayout4;
    Button mealButton1;
    Button mealButton2;
    Button mealButton3;
    Button mealButton4;
    Button mealButton5;
    /**
     * Opened once in onCreate over the "data" preferences and reused by every saveState call. Each
     * save overwrites the same fixed keys rather than adding new ones.
     */
    SharedPreferences.Editor dataEditor;
    Animation progressAnimation;
    RadioGroup goalGroup;
    /**
     * Edits "data2", the same file that mealPrefs reads. A meal written here by saveMealFromIntent
     * can therefore be read through mealPrefs as soon as apply() has run.
     */
    SharedPreferences.Editor data2Editor;
    /**
     * onBackPressed cancels it, but only when it is not null.
     */
    CountDownTimer countDownTimer;
    RadioGroup dietRadioGroup;
    /**
     * Set in onCreate from getIntent(). saveMealFromIntent reads its total_meal_string extra for
     * the slot that mealIndex names.
     */
    Intent intent;
    TextView proteinText;
    TextView fatText;
    String meal1String;
    TextView carbText;
    String meal2String;
    LinearLayout contentLayout;
    String meal3String;
    LinearLayout allLayout;
    RadioButton maleRadio;
    String meal4String;
    EditText searchInput;
    RadioButton femaleRadio;
    String meal5String;
    RadioButton lightRadio;
    RadioButton moderateRadio;
    /**
     * The adapter over allMealNames, attached in onCreate when storage can be read. filterMeals
     * later swaps in a fresh adapter over filteredMealNames.
     */
    MealListAdapter listAdapter;
    RadioButton activeRadio;
    ScrollView mainScroll;
    RadioButton balancedButton;
    TextView meal1Text;
    ListView mealList;
    RadioButton highProteinButton;
    TextView meal2Text;
    String mealName;
    RadioButton highCarbButton;
    TextView meal3Text;
    String mealDescription;
    RadioButton lowFatRadio;
    TextView meal4Text;
    /**
     * The slot number taken from the "meal" extra, or 0 when the activity starts without one.
     * Values 1 to 5 pick a slot in saveMealFromIntent; any other value stores nothing.
     */
    int mealIndex;
    RadioButton dairyFreeRadio;
    TextView meal5Text;
    RadioButton option3Button;
    RadioButton fourMealsButton;
    float weightKg;
    RadioButton fiveMealsButton;
    RadioButton inchRadio;
    float calorieTarget;
    ArrayList<String> mealSummaryList;
    RadioButton englishButton;
    /**
     * Field 2 of an incoming meal record, trimmed, then saved under method_N.
     */
    String method;
    /**
     * Prepared by get_meal1 and getmeal2 to getmeal5 once their input check passes. It targets
     * this same activity and carries the slot number in its "meal" extra. It is started only from
     * the list's item click handler, after the chosen record has been added to it.
     */
    Intent mealIntent;
    TextView infoView;
    /**
     * The full text of the record clicked in the list, read from an external file or an asset, and
     * sent on as the total_meal_string extra.
     */
    String keyword;
    int selectedChoice2Id;
    TextView statusView;
    int selectedChoice3Id;
    TextView descriptionView;
    ArrayList<String> breakfastList;
    TextView summaryView;
    TextView carbSummaryText;
    RadioButton time1PmButton;
    ProgressBar calorieBar;
    ArrayList<String> fruitList;
    RadioButton time2PmButton;
    ArrayList<String> snackList;
    /**
     * The record of the row that getView is drawing, split on recordDelimiter. Entries 3 to 7 are
     * parsed as numbers.
     */
    ArrayList<String> favoriteMeals;
    RadioButton time3PmButton;
    String weightText;
    RadioButton time4PmButton;
    float carbGrams;
    String goalValue;
    RadioButton time5PmButton;
    EditText heightInput;
    String activityValue;
    String mealNutritionString;
    EditText proteinInput;
    int heightUnitIndex;
    EditText fatInput;
    String selectedMeal;
    String languageCode;
    EditText carbInput;
    String mealDetails;
    EditText quantityInput;
    LinearLayout mealLayout5;
    /**
     * Splits a meal record when the list draws a row. "@" has no special meaning in a regular
     * expression, so split cuts on it directly. The input filter also keeps "@" out of every form
     * field.
     */
    String recordDelimiter = "@";
    /**
     * Names the external-storage folder that onCreate creates and scans for user meal files.
     */
    String appTitle = "leader of fitness 2";
    private String forbiddenChars;
    private InputFilter inputFilter;
    /**
     * External meal files, in the order onCreate found them. Their names go into allMealNames
     * first, so index i here and index i in allMealNames name the same file. readMealFile depends
     * on this match when getView or the click handler passes it a position from allMealNames.
     */
    ArrayList<File> mealFiles;
    /**
     * Holds the external file names first, then the asset names from assets/meals. The list rows,
     * filterMeals and the index lookups in the adapter all read this list.
     */
    ArrayList<String> allMealNames;
    /**
     * Reused by every filterMeals call: it is cleared, refilled with the matching names and
     * wrapped in a new adapter.
     */
    ArrayList filteredMealNames;
    ArrayList<String> mealNameList;
    ArrayList<String> mealInfoList;
	/**
	 * Its trimmed text is saved under "name". In the report it becomes dietType, which is day
	 * field 0 and the start of the output file name.
	 */
	EditText nameInput;
	/**
	 * Saved untrimmed under "day". gotosavethisday trims it and parses it as an int into
	 * firstNumber.
	 */
	EditText ageInput;
	/**
	 * Its text is the daily calorie target. It is saved under "cal", sets calorieBar's maximum and
	 * is the base for the three macro targets. It must hold a plain integer wherever
	 * Integer.parseInt reads it, or that call throws.
	 */
	EditText weightInput;
	/**
	 * Its trimmed text is saved under "notes" and becomes goalType, day field 1.
	 */
	EditText inputField4;
	/**
	 * field5Edit, field6Edit, caloriesInput, field8Edit and field9Edit hold the time texts t1 to
	 * t5 for meals one to five. restoreState fills them with ":" when nothing was saved, and
	 * gotosavethisday rejects any used field that still equals ":".
	 */
	EditText field5Edit;
	EditText field6Edit;
	EditText caloriesInput;
	EditText field8Edit;
	EditText field9Edit;

	/**
	 * The system_ methods and onCreate set each bar's maximum to an integer gram target. Each
	 * bar's progress is the matching summed total, cut to an int.
	 */
	ProgressBar proteinBar;
	ProgressBar carbBar;
	ProgressBar fatBar;

	/**
	 * activityGroup and choice2Group to choice5Group hold the two-way choice for meal times one to
	 * five, each between its timeNAmButton and timeNPmButton. Their checked ids are saved as
	 * id_time_1 to id_time_5.
	 */
	RadioGroup activityGroup;
	RadioGroup choice2Group;
	RadioGroup choice3Group;
	RadioGroup choice4Group;
	RadioGroup choice5Group;
	RadioGroup languageGroup;

	RadioButton time1AmButton;
	RadioButton time2AmButton;
	RadioButton time3AmButton;
	RadioButton time4AmButton;
	RadioButton time5AmButton;
	RadioButton arabicButton;
	RadioButton option2Button;

	/**
	 * dataPrefs holds the form under "data". data2Prefs and mealPrefs both open "data2", which
	 * holds the chosen meals.
	 */
	SharedPreferences dataPrefs;
	SharedPreferences data2Prefs;
	SharedPreferences mealPrefs;

	/**
	 * The number of meal slots in use, 2 to 5, set by the show_ methods. It stays 0 until one of
	 * them runs, and until then gotosavethisday shows only the calcal16 toast.
	 */
	int mealCount;
	int selectedChoice4Id;
	int selectedChoice5Id;
	/**
	 * The id of the language button chosen last, set by system_arabic or system_english. When it
	 * equals arabicButton's id the report uses the a-strings; any other value uses the e-strings.
	 */
	int selectedLanguageId;
	int itemCount;

	/**
	 * Parsed from ageInput in gotosavethisday. It is day field 3 and follows dietType in the file
	 * name.
	 */
	int firstNumber;
	/**
	 * Parsed from weightInput in gotosavethisday and written as day field 2.
	 */
	int activityIndex;
	/**
	 * dietIndex, goalIndex and genderIndex hold the button id chosen in time groups one, two and
	 * three. gotosavethisday requires each one to equal its group's checked id. It also compares
	 * each with the group's first button to pick the a26/e26 or the a27/e27 label.
	 */
	int dietIndex;
	int goalIndex;
	int genderIndex;

	String dietType;
	String goalType;
	/**
	 * Nine fields joined by "~", built in gotosavethisday and split back into dayFields for the
	 * report.
	 */
	String dayRecord;
	String textValue5;
	String nameText;
	String choice1Label;
	String choice2Label;
	String ageText;
	String heightText;
	String field9Text;
	/**
	 * Despite its name, this holds the whole report text plus a final newline, which is what gets
	 * written to the file.
	 */
	String choice5Label;

	String choice3Label;
	String choice4Label;
	String fifthChoiceLabel;

	/**
	 * These floats fill positions 4 to 8 of dayRecord and are printed with two decimals in the
	 * summary.
	 */
	float amount;
	/**
	 * onCreate computes the five totals once from the stored slots. Later handlers read them as
	 * bar progress and report values but never recompute them, so they reflect the slots as they
	 * were when this instance started.
	 */
	float totalAmount;
	float totalCarbs;
	float totalCalories;
	float totalProtein;
	float totalFat;

	/**
	 * lunchList and dinnerList hold the fields of meal slots one and two, split on "@" from
	 * meal_string_1 and meal_string_2. Each needs at least eight entries, because indexes 0 to 7
	 * are read.
	 */
	ArrayList<String> lunchList;
	ArrayList<String> dinnerList;
	ArrayList<String> meal3Items;
	ArrayList<String> meal4Items;
	ArrayList<String> meal5Items;
	/**
	 * This list holds dayRecord split on "~", nine entries in the order fixed where dayRecord
	 * is built.
	 */
	ArrayList<String> dayFields;

	String detailData;
	/**
	 * Assigned "@" here and again in the constructor. saveMealFromIntent and the report code split
	 * the stored meal strings on it.
	 */
	String itemDelimiter = "@";
	/**
	 * This delimiter separates the fields of dayRecord and detailData. "~" is literal in a
	 * regular expression, so split cuts on it directly. Any free text joined with it must not
	 * contain "~".
	 */
	String fieldDelimiter = "~";
	String appCategory = "nutrition";
	/**
	 * These four separator lines sit between report sections, and each one ends with its own
	 * newline.
	 */
	String underlineSeparator = "_______________\n";
	String equalsLine = "===================\n";
	String dashLine = "-------------------------\n";
	String shortEqualsLine = "=====\n";

    float calories;
    /**
     * Hold the raw record strings for slots two and three while saveMealFromIntent splits them and
     * stores their parts.
     */
    String carbLabel, fatLabel;
    RadioButton spanishButton;
    TextView fatSummaryText;
    float mealValue;
    /**
     * Hold the asset meal names and the full text of each asset, both filled in onCreate. Index i
     * in one list matches index i in the other.
     */
    ArrayList<String> mealSummaryList2,mealNameList2;
    // macro split in percent of the daily calories
    int proteinPercent , carbPercent , fatPercent;
    LinearLayout firstMealLayout,secondMealLayout,thirdMealLayout,fourthMealLayout,fifthMealLayout;
    /**
     * proteinGrams, carbsGrams and fatGrams are set in getView from record fields 5, 6 and 7, cut
     * to ints. They feed the per-row gram texts and the percent shares.
     */
    int proteinGrams;
    /**
     * Holds record field 3 of the row being drawn, cut to an int.
     */
    int calorieValue;
    int carbsGrams;
    float fat;
    float protein;
    int fatGrams;

    /**
     * Runs before onCreate. Besides creating the lists, it builds the single input filter that
     * onCreate attaches to all nine text fields.
     */
    public nutrition_system_2() {
        mealSummaryList2 = new ArrayList<>();
        mealNameList2 = new ArrayList<>();
        // "~" and "@" are the delimiters of the day fields and the meal records, so keeping them
        // out of typed text keeps the later splits aligned. Blocking "." also limits the numeric
        // fields to whole numbers, which the Integer.parseInt calls on them need.
        forbiddenChars = ".~@";
        // Rejects any typed character listed in forbiddenChars
        inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Each inserted character is tested, so a typed '.', '~' or '@' is dropped, and so
                // is pasted text that holds one, such as "2000.5". An empty source (a deletion)
                // is kept.
                for (int i = start; source != null && i < end; i++) {
                    if (nutrition_system_2.this.forbiddenChars.indexOf(source.charAt(i)) >= 0) {
                        return "";
                    }
                }
                // For an InputFilter, returning null accepts the inserted text unchanged, while
                // returning "" replaces the whole insertion with nothing.
                return null;
            }
        };
        mealFiles = new ArrayList<>();
        allMealNames = new ArrayList<>();
        filteredMealNames = new ArrayList<>();
        itemDelimiter = "@";
        mealNameList = new ArrayList<>();
        mealInfoList = new ArrayList<>();
    }

    /**
     * Matches with String.contains, so case matters: "Meal__x" does not match "meal__". An empty
     * text matches every name. A new adapter is set on each call, which makes the list redraw from
     * the refilled list.
     */
    public void filterMeals(CharSequence text) {
        this.filteredMealNames.clear();
        for (int i = 0; i < this.allMealNames.size(); i++) {
            String mealName = this.allMealNames.get(i);
            if (mealName.contains(text)) {
                this.filteredMealNames.add(mealName);
            }
        }
        MealListAdapter adapter = new MealListAdapter(this, this.filteredMealNames);
        this.mealList.setAdapter(adapter);
    }

    /**
     * Reads the external meal file at fileIndex in mealFiles and returns its text with a "\n"
     * after every line. When storage is neither mounted nor mounted read-only, it shows tost4 and
     * returns an empty builder. An IOException is printed, and the text read up to that point is
     * returned.
     */
    public StringBuilder readMealFile(int fileIndex) {
        StringBuilder contentBuilder = new StringBuilder();
        if (isExternalStorageAvailable()) {
            try {
                File mealFile = this.mealFiles.get(fileIndex);
                FileInputStream inputStream = new FileInputStream(mealFile);
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                while (true) {
                    String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    contentBuilder.append(line);
                    contentBuilder.append("\n");
                }
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            showToast(getResources().getString(R.string.tost4), R.drawable.clear_icon);
        }
        return contentBuilder;
    }
    public StringBuilder readMealAsset(String str) {
        StringBuilder sb = new StringBuilder();
        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("meals/" + str);
        } catch (IOException e) {
            e.printStackTrace();
        }
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        try {
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                sb.append("\n");
            }
            // Closing the BufferedReader also closes the asset stream beneath it.
            bufferedReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb;
    }
    /**
     * Reading needs only a mounted card, so a read-only mount also counts here; readMealFile uses
     * this check.
     */
    private boolean isExternalStorageAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(Environment.getExternalStorageState());
    }
    /**
     * Writing needs a writable mount, so only MEDIA_MOUNTED counts. onCreate uses it before
     * creating folders, and gotosavethisday uses it before writing the report.
     */
    private boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
    /**
     * Returns true only when the permission is granted at the moment of the call. Nothing in this
     * class requests permissions, so without a grant the checks that call this simply fail.
     */
    public boolean hasPermission(String str) {
        return ContextCompat.checkSelfPermission(this, str) == PackageManager.PERMISSION_GRANTED;
    }
    /**
     * Shows a long toast built from toastttt_layout: str goes into the text view, and i is the
     * drawable resource id for the icon. Every message in this screen is shown through it.
     */
    public void showToast(String str, int i) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View inflate = layoutInflater.inflate(R.layout.toastttt_layout, (ViewGroup) findViewById(R.id.toast_root000));
        TextView textView = (TextView) inflate.findViewById(R.id.textView187777);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.image000View39);
        textView.setText(str);
        imageView.setImageResource(i);
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(inflate);
        toast.show();
    }
    /**
     * Returns the entry names in the given assets folder, not full paths, in the order
     * AssetManager lists them; a null listing gives an empty result. readMealAsset adds the
     * "meals/" prefix itself when it opens one.
     */
    private ArrayList<String> listAssetFiles(String path) throws IOException {
        ArrayList<String> assetFiles = new ArrayList<>();
        AssetManager assetManager = getResources().getAssets();
        String[] fileList = assetManager.list(path);
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                assetFiles.add(fileList[i]);
            }
        }
        return assetFiles;
    }
    /**
     * In English, keeps only names containing "breakfast__"; in Arabic, keeps names containing its
     * Arabic prefix followed by "_". For any other languageCode, including the "00" default, the
     * method returns and leaves the list as it was.
     */
    public void breakfast_diet1(View view) {
        String filterText;
        if (this.languageCode.equalsIgnoreCase("en_US")) {
            filterText = "breakfast_" + "_";
        } else if (!this.languageCode.equalsIgnoreCase("ar")) {
            return;
        } else {
            filterText = "" + "فطار" + "_";
        }
        filterMeals(filterText);
        this.mealList.setVisibility(View.VISIBLE);
    }
    /**
     * Works like breakfast_diet1 with "-" in place of "_", so English names must contain
     * "breakfast--".
     */
    public void breakfast_bulk1(View view) {
        String filterText;
        if (this.languageCode.equalsIgnoreCase("en_US")) {
            filterText = "breakfast-" + "-";
        } else if (!this.languageCode.equalsIgnoreCase("ar")) {
            return;
        } else {
            filterText = "" + "فطار" + "-";
        }
        filterMeals(filterText);
        this.mealList.setVisibility(View.VISIBLE);
    }
    /**
     * Blocks slot selection until a calorie target exists and a macro split has been applied.
     * proteinText shows "--" whenever onCreate found no target or no checked split. The two tests
     * are joined with |, so both are always evaluated.
     */
    public void get_meal1(View view) {
        boolean areFieldsValid = this.weightInput.getText().toString().isEmpty() | this.proteinText.getText().toString().contains("--");
        if (areFieldsValid) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            return;
        }
        // The bars are zeroed before the search view replaces the form. The next instance
        // recomputes them in its onCreate.
        this.carbBar.setProgress(0);
        this.fatBar.setProgress(0);
        this.proteinBar.setProgress(0);
        // Scrolls back to the top so the search view, which just became visible, starts in view.
        this.mainScroll.scrollTo(0, 0);

        // contentLayout becomes visible over the hidden allLayout. onBackPressed reverses this
        // swap while contentLayout is showing.
        this.contentLayout.setVisibility(View.VISIBLE);
        this.allLayout.setVisibility(View.INVISIBLE);

        // The form must be saved now. The list click finishes this instance, and the next one
        // rebuilds the form only from the "data" preferences.
        saveState();

        // The intent is stored here, not started. The list's item click handler adds the chosen
        // record and starts it.
        this.mealIntent = new Intent(this, nutrition_system_2.class);
        this.mealIntent.putExtra("comefromdailyfood", 77);

        // Slot 1 here. The next instance reads this as mealIndex and saves the record under the _1
        // keys.
        this.mealIntent.putExtra("meal", 1);
        this.mealIntent.putExtra("id_back", 10);
    }

    /**
     * Same flow as get_meal1, for slot 2. Here saveState runs before the layout swap, which makes
     * no difference because saveState only reads the inputs.
     */
    public void getmeal2(View view) {
        boolean areFieldsValid = this.weightInput.getText().toString().isEmpty() | this.proteinText.getText().toString().contains("--");
        if (areFieldsValid) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            return;
        }
        this.carbBar.setProgress(0);
        this.fatBar.setProgress(0);
        this.proteinBar.setProgress(0);
        this.mainScroll.scrollTo(0, 0);

        saveState();
        this.contentLayout.setVisibility(View.VISIBLE);
        this.allLayout.setVisibility(View.INVISIBLE);

        this.mealIntent = new Intent(this, nutrition_system_2.class);
        this.mealIntent.putExtra("comefromdailyfood", 77);

        // Slot 2 selects the _2 keys in saveMealFromIntent.
        this.mealIntent.putExtra("meal", 2);
        this.mealIntent.putExtra("id_back", 10);
    }

    /**
     * Same flow as get_meal1, for slot 3.
     */
    public void getmeal3(View view) {
        boolean areFieldsValid = this.weightInput.getText().toString().isEmpty() | this.proteinText.getText().toString().contains("--");
        if (areFieldsValid) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            return;
        }
        this.carbBar.setProgress(0);
        this.fatBar.setProgress(0);
        this.proteinBar.setProgress(0);
        this.mainScroll.scrollTo(0, 0);

        saveState();
        this.contentLayout.setVisibility(View.VISIBLE);
        this.allLayout.setVisibility(View.INVISIBLE);

        this.mealIntent = new Intent(this, nutrition_system_2.class);
        this.mealIntent.putExtra("comefromdailyfood", 77);

        this.mealIntent.putExtra("meal", 3);
        this.mealIntent.putExtra("id_back", 10);
    }

    /**
     * Same flow as get_meal1, for slot 4.
     */
    public void getmeal4(View view) {
        boolean areFieldsValid = this.weightInput.getText().toString().isEmpty() | this.proteinText.getText().toString().contains("--");
        if (areFieldsValid) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            return;
        }
        this.carbBar.setProgress(0);
        this.fatBar.setProgress(0);
        this.proteinBar.setProgress(0);
        this.mainScroll.scrollTo(0, 0);
        saveState();

        this.contentLayout.setVisibility(View.VISIBLE);
        this.allLayout.setVisibility(View.INVISIBLE);

        this.mealIntent = new Intent(this, nutrition_system_2.class);
        this.mealIntent.putExtra("comefromdailyfood", 77);

        this.mealIntent.putExtra("meal", 4);
        this.mealIntent.putExtra("id_back", 10);
    }

    /**
     * Same flow as get_meal1, for slot 5.
     */
    public void getmeal5(View view) {
        boolean areFieldsValid = this.weightInput.getText().toString().isEmpty() | this.proteinText.getText().toString().contains("--");
        if (areFieldsValid) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            return;
        }
        this.carbBar.setProgress(0);
        this.fatBar.setProgress(0);
        this.proteinBar.setProgress(0);
        this.mainScroll.scrollTo(0, 0);

        saveState();

        this.contentLayout.setVisibility(View.VISIBLE);
        this.allLayout.setVisibility(View.INVISIBLE);
        this.mealIntent = new Intent(this, nutrition_system_2.class);

        this.mealIntent.putExtra("comefromdailyfood", 77);

        this.mealIntent.putExtra("meal", 5);
        this.mealIntent.putExtra("id_back", 10);
    }

	/**
	 * This method builds one text report from two to five stored meals plus the values in
	 * dayRecord, writes it to external storage, then clears all saved state and returns to
	 * MainActivity. mealCount selects how many meals are validated and printed. Any validation
	 * failure shows a toast and leaves every field and preference untouched.
	 */
	public void gotosavethisday(View view) {
		// Each mealCount branch checks only its own slots: here two time texts, two time groups
		// and the language group. A stored id that differs from its group's checked id fails the
		// check; for example, a group with nothing checked reports -1. All tests are joined with
		// |, so each one is evaluated.
		if (mealCount == 2) {
			if (nameInput.getText().toString().isEmpty()| inputField4.getText().toString().isEmpty() | ageInput.getText().toString().trim().isEmpty()| weightInput.getText().toString().trim().isEmpty()| field5Edit.getText().toString().equals(":") | field6Edit.getText().toString().equals(":") | dietIndex != activityGroup.getCheckedRadioButtonId() | goalIndex != choice2Group.getCheckedRadioButtonId() | selectedLanguageId != languageGroup.getCheckedRadioButtonId()) {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
			else{
				// dietType and goalType become the free-text day fields 0 and 1.
				dietType = nameInput.getText().toString().trim();
				goalType = inputField4.getText().toString().trim();
				// parseInt throws NumberFormatException for text that is not a plain integer,
				// including values outside the int range. The check above trims these two fields,
				// so input made only of spaces is rejected there.
				firstNumber = Integer.parseInt(ageInput.getText().toString().trim());
				activityIndex = Integer.parseInt(weightInput.getText().toString().trim());
				// Each time text is copied as typed, minus outer spaces. Only the exact ":"
				// placeholder is rejected above, so any other text passes.
				textValue5 = field5Edit.getText().toString().trim();
					textValue5 = field5Edit.getText().toString().trim();

					// The label is a26/e26 when the first time group holds time1AmButton, and
					// a27/e27 otherwise. The language id picks the a- or e- version.
					if (dietIndex == time1AmButton.getId()) {
						if (selectedLanguageId == arabicButton.getId()){choice1Label = getResources().getString(R.string.a26);}
						else{ //english
							choice1Label = getResources().getString(R.string.e26);
						}
					} else {
						if (selectedLanguageId == arabicButton.getId()){choice1Label = getResources().getString(R.string.a27);}
						else{ //english
							choice1Label = getResources().getString(R.string.e27);
						}
					}
					// nameText holds meal two's time text from field6Edit, not the name field.
					nameText = field6Edit.getText().toString().trim();
					if (goalIndex == time2AmButton.getId()) {
						if (selectedLanguageId == arabicButton.getId()){choice2Label = getResources().getString(R.string.a26);}
						else{ //english
							choice2Label = getResources().getString(R.string.e26);
						}
					} else {
						if (selectedLanguageId == arabicButton.getId()){choice2Label = getResources().getString(R.string.a27);}
						else{ //english
							choice2Label = getResources().getString(R.string.e27);
						}
					}
					String combinedStrings = mealPrefs.getString("meal_string_1", "")+fieldDelimiter+mealPrefs.getString("meal_string_2", "");
					// The reads below depend on this field order: 0 dietType, 1 goalType, 2
					// activityIndex, 3 firstNumber, 4 totalAmount, 5 totalCalories, 6 totalProtein, 7
					// totalCarbs, 8 totalFat. dietType and goalType come from free text, so a "~"
					// typed into either one shifts every later index and breaks the parseFloat
					// reads of positions 4 to 8.
					dayRecord=dietType+fieldDelimiter+goalType+fieldDelimiter+activityIndex+fieldDelimiter+firstNumber+fieldDelimiter+totalAmount+fieldDelimiter+totalCalories+fieldDelimiter+totalProtein+fieldDelimiter+totalCarbs+fieldDelimiter+totalFat;
					// For two meals, detailData holds mealCount, then t1, label one, t2 and label
					// two, joined by "~".
					detailData = mealCount + fieldDelimiter + textValue5 + fieldDelimiter + choice1Label + fieldDelimiter + nameText + fieldDelimiter + choice2Label;
					// Both slots must hold a stored record. An absent key returns the "" default,
					// which shows tost11 and leaves nothing written or cleared.
					if (mealPrefs.getString("meal_string_1", "")==""|mealPrefs.getString("meal_string_2", "")=="") {showToast(getResources().getString(R.string.tost11),R.drawable.clear_icon);} else {
						// Created here, but started only after the report file has been written.
						Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
						// The report is in Arabic only when the chosen language id is
						// arabicButton's; otherwise it uses the English strings.
						if (selectedLanguageId==arabicButton.getId()){
							// Split on "@". Entries 0 to 2 are printed as text and entries 3 to 7
							// go through Float.parseFloat, so a record with fewer than eight
							// entries throws IndexOutOfBoundsException.
							lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
							dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
							ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
							// dayFields is rebuilt from dayRecord on every save, so it always
							// reflects the current fields, not an earlier run.
							dayFields = new ArrayList<String>(Arrays.asList(dayRecord.split(fieldDelimiter)));
							// The report order is: day fields 0, 3, 2 and 1 as a header; then for
							// each meal its title, description, method, five values with two
							// decimals, and its time plus label; then the five day totals.
							// String.format uses the default locale, which onCreate may have set.
							String arTotal = getResources().getString(R.string.a1) + "\t" + dayFields.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.a2) + "\t" + dayFields.get(3)+"\n"+getResources().getString(R.string.a9) + "\t" + dayFields.get(2)+"\n\n\n"+getResources().getString(R.string.a8)+"\n"+underlineSeparator+dayFields.get(1)+"\n\n\n"+getResources().getString(R.string.a3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.a4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.a25)+"\n"+dashLine +getResources().getString(R.string.a11) + "\t"+ String.format("%.2f", Float.parseFloat(dayFields.get(4))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a10) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(5))) + " "+ getResources().getString(R.string.a23)+"\n"+ getResources().getString(R.string.a12) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(6))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a13) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(7))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a14) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(8))) + " "+ getResources().getString(R.string.a24);
							// choice5Label keeps the report, with a final newline, for the write
							// below.
							choice5Label=arTotal+"\n";
						}
						else{
							// The English branch reads the same fields in the same order; only the
							// string resources change from the a-names to the e-names.
							lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
							dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
							ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
							dayFields = new ArrayList<String>(Arrays.asList(dayRecord.split(fieldDelimiter)));
							String englishTotal = getResources().getString(R.string.e1) + "\t" + dayFields.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.e2) + "\t" + dayFields.get(3)+"\n"+getResources().getString(R.string.e9) + "\t" + dayFields.get(2)+"\n\n\n"+getResources().getString(R.string.e8)+"\n"+underlineSeparator+dayFields.get(1)+"\n\n\n"+getResources().getString(R.string.e3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.e4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.e25)+"\n"+dashLine +getResources().getString(R.string.e11) + "\t"+ String.format("%.2f", Float.parseFloat(dayFields.get(4))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e10) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(5))) + " "+ getResources().getString(R.string.e23)+"\n"+ getResources().getString(R.string.e12) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(6))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e13) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(7))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e14) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(8))) + " "+ getResources().getString(R.string.e24);
							choice5Label=englishTotal+"\n";
						}
						// Both checks must pass before the file is written. If either fails, the
						// calcal16 toast appears, which is the same message shown for failed
						// validation. Then, as after a failed write, the method returns and the
						// screen keeps its meals for another try.
						if(isExternalStorageMounted()&&hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							try {
								File file;
								// The file goes into the appCategory folder that onCreate creates.
								// Its name begins with dietType and then firstNumber, so a name
								// "Mon" and day 3 give a name starting "Mon3". The rest of the
								// name is fixed text ending in ".txt".
								file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+appCategory,dietType+firstNumber+ "\n"+"j.doe"+".txt");
								// FileOutputStream throws FileNotFoundException, a subclass of
								// IOException, if the file in the "nutrition" folder, made in onCreate,
								// cannot be opened. The catch then shows tost2 instead of tost12
								// and returns before the reset below. An existing file of the
								// same name is overwritten.
								try (FileOutputStream fis = new FileOutputStream(file)) {
									// getBytes uses the platform default charset, UTF-8 on
									// Android, so Arabic text is written as UTF-8.
									fis.write(choice5Label.getBytes());
								}
								// tost12, with its own drawable, signals success. The reset below
								// runs only on this path.
								showToast(getResources().getString(R.string.tost12),R.drawable.tostttttttttt);
							} catch (IOException e) {
								e.printStackTrace();
								showToast(getResources().getString(R.string.tost2),R.drawable.clear_icon);
								return;}}
						else {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon); return;}
								// reset progress bars and stored data, then return to the main screen
								fatBar.setProgress(0);
								carbBar.setProgress(0);
								proteinBar.setProgress(0);
								// The clearing must come after every meal string has been read
								// above; moving it earlier would leave the report reading empty
								// strings. It runs only once the file was written, so the stored
								// meals are gone only when the report holds them. apply()
								// empties the in-memory values at once and writes to disk in the
								// background.
								dataPrefs.edit().clear().apply();
								data2Prefs.edit().clear().apply();
								mealPrefs.edit().clear().apply();
								// CLEAR_TOP closes any activities above an existing MainActivity
								// in the task instead of stacking a new MainActivity on top.
								myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(myIntent);
								// finish removes this screen too, so a cleared form is not left in
								// the back stack.
								finish();
					}
			}
		} else if (mealCount== 3) {
			// The three-meal check adds caloriesInput and the third time group to the two-meal
			// rules.
			if (nameInput.getText().toString().isEmpty()| inputField4.getText().toString().isEmpty() | ageInput.getText().toString().trim().isEmpty()| weightInput.getText().toString().trim().isEmpty()| field5Edit.getText().toString().equals(":") | field6Edit.getText().toString().equals(":") | caloriesInput.getText().toString().equals(":")| dietIndex != activityGroup.getCheckedRadioButtonId() | goalIndex != choice2Group.getCheckedRadioButtonId() | genderIndex != choice3Group.getCheckedRadioButtonId() | selectedLanguageId != languageGroup.getCheckedRadioButtonId()) {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
			else{
				dietType = nameInput.getText().toString().trim();
				goalType = inputField4.getText().toString().trim();
				firstNumber = Integer.parseInt(ageInput.getText().toString().trim());
				activityIndex = Integer.parseInt(weightInput.getText().toString().trim());
				textValue5 = field5Edit.getText().toString().trim();
				if (dietIndex == time1AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice1Label = getResources().getString(R.string.a26);}
					else{ //english
						choice1Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice1Label = getResources().getString(R.string.a27);}
					else{ //english
						choice1Label = getResources().getString(R.string.e27);
					}
				}
				nameText = field6Edit.getText().toString().trim();
				if (goalIndex == time2AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice2Label = getResources().getString(R.string.a26);}
					else{ //english
						choice2Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice2Label = getResources().getString(R.string.a27);}
					else{ //english
						choice2Label = getResources().getString(R.string.e27);
					}
				}
				// ageText holds meal three's time text from caloriesInput.
				ageText = caloriesInput.getText().toString().trim();
				if (genderIndex == time3AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice3Label = getResources().getString(R.string.a26);}
					else{ //english
						choice3Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice3Label = getResources().getString(R.string.a27);}
					else{ //english
						choice3Label = getResources().getString(R.string.e27);
					}
				}
				String combinedStrings = mealPrefs.getString("meal_string_1", "")+fieldDelimiter+mealPrefs.getString("meal_string_2", "")+fieldDelimiter+mealPrefs.getString("meal_string_3", "");
				dayRecord=dietType+fieldDelimiter+goalType+fieldDelimiter+activityIndex+fieldDelimiter+firstNumber+fieldDelimiter+totalAmount+fieldDelimiter+totalCalories+fieldDelimiter+totalProtein+fieldDelimiter+totalCarbs+fieldDelimiter+totalFat;
				// Three-meal detailData adds ageText and choice3Label after the two-meal fields.
				detailData = mealCount + fieldDelimiter + textValue5 + fieldDelimiter + choice1Label + fieldDelimiter + nameText + fieldDelimiter + choice2Label + fieldDelimiter + ageText + fieldDelimiter + choice3Label;
				// All three slots must hold a record before anything is written.
				if (mealPrefs.getString("meal_string_1", "")==""|mealPrefs.getString("meal_string_2", "")==""|mealPrefs.getString("meal_string_3", "")=="") {showToast(getResources().getString(R.string.tost11),R.drawable.clear_icon);} else {
					Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
					if (selectedLanguageId==arabicButton.getId()){
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dayFields = new ArrayList<String>(Arrays.asList(dayRecord.split(fieldDelimiter)));
						// Same layout as the two-meal report, with a third meal section titled by
						// a5 after the second. Its time line uses ageText and choice3Label.
						String arTotal = getResources().getString(R.string.a1) + "\t" + dayFields.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.a2) + "\t" + dayFields.get(3)+"\n"+getResources().getString(R.string.a9) + "\t" + dayFields.get(2)+"\n\n\n"+getResources().getString(R.string.a8)+"\n"+underlineSeparator+dayFields.get(1)+"\n\n\n"+getResources().getString(R.string.a3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.a4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.a5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.a25)+"\n"+dashLine +getResources().getString(R.string.a11) + "\t"+ String.format("%.2f", Float.parseFloat(dayFields.get(4))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a10) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(5))) + " "+ getResources().getString(R.string.a23)+"\n"+ getResources().getString(R.string.a12) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(6))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a13) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(7))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a14) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(8))) + " "+ getResources().getString(R.string.a24);
						choice5Label=arTotal+"\n";
					}
					else{
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dayFields = new ArrayList<String>(Arrays.asList(dayRecord.split(fieldDelimiter)));
						// English version of the three-meal report; e5 titles the third meal.
						String englishTotal = getResources().getString(R.string.e1) + "\t" + dayFields.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.e2) + "\t" + dayFields.get(3)+"\n"+getResources().getString(R.string.e9) + "\t" + dayFields.get(2)+"\n\n\n"+getResources().getString(R.string.e8)+"\n"+underlineSeparator+dayFields.get(1)+"\n\n\n"+getResources().getString(R.string.e3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.e4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.e5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.e25)+"\n"+dashLine +getResources().getString(R.string.e11) + "\t"+ String.format("%.2f", Float.parseFloat(dayFields.get(4))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e10) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(5))) + " "+ getResources().getString(R.string.e23)+"\n"+ getResources().getString(R.string.e12) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(6))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e13) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(7))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e14) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(8))) + " "+ getResources().getString(R.string.e24);
						choice5Label=englishTotal+"\n";
					}
					// The storage rule is the same: both checks must pass, and otherwise the
					// calcal16 toast appears and nothing is reset.
					if(isExternalStorageMounted()&&hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						try {
							File file;
							// Same target folder and name rule as the two-meal branch, so saving
							// again with the same name and day number reuses the file.
							file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+appCategory,dietType+firstNumber+ "\n"+"j.doe"+".txt");
							try (FileOutputStream fis = new FileOutputStream(file)) {
								fis.write(choice5Label.getBytes());
							}
							showToast(getResources().getString(R.string.tost12),R.drawable.tostttttttttt);
						} catch (IOException e) {
							e.printStackTrace();
							showToast(getResources().getString(R.string.tost2),R.drawable.clear_icon);
							return;}}
					else {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon); return;}
					// reset progress bars and stored data, then return to the main screen
					fatBar.setProgress(0);
					carbBar.setProgress(0);
					proteinBar.setProgress(0);
					// The preferences are cleared after all three meal strings have been read, and
					// only once the file was written.
					dataPrefs.edit().clear().apply();
					data2Prefs.edit().clear().apply();
					mealPrefs.edit().clear().apply();
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
					finish();
				}
			}
		} else if (mealCount == 4) {
			// Four meals add field8Edit and the fourth time group to the three-meal rules.
			if (nameInput.getText().toString().isEmpty()| inputField4.getText().toString().isEmpty() | ageInput.getText().toString().trim().isEmpty()| weightInput.getText().toString().trim().isEmpty()| field5Edit.getText().toString().equals(":") | field6Edit.getText().toString().equals(":") | caloriesInput.getText().toString().equals(":") | field8Edit.getText().toString().equals(":") | dietIndex != activityGroup.getCheckedRadioButtonId() | goalIndex != choice2Group.getCheckedRadioButtonId() | genderIndex != choice3Group.getCheckedRadioButtonId() | selectedChoice4Id != choice4Group.getCheckedRadioButtonId() | selectedLanguageId != languageGroup.getCheckedRadioButtonId()) {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
			else{
				dietType = nameInput.getText().toString().trim();
				goalType = inputField4.getText().toString().trim();
				firstNumber = Integer.parseInt(ageInput.getText().toString().trim());
				activityIndex = Integer.parseInt(weightInput.getText().toString().trim());
				textValue5 = field5Edit.getText().toString().trim();
				if (dietIndex == time1AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice1Label = getResources().getString(R.string.a26);}
					else{ //english
						choice1Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice1Label = getResources().getString(R.string.a27);}
					else{ //english
						choice1Label = getResources().getString(R.string.e27);
					}
				}
				nameText = field6Edit.getText().toString().trim();
				if (goalIndex == time2AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice2Label = getResources().getString(R.string.a26);}
					else{ //english
						choice2Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice2Label = getResources().getString(R.string.a27);}
					else{ //english
						choice2Label = getResources().getString(R.string.e27);
					}
				}
				ageText = caloriesInput.getText().toString().trim();
				if (genderIndex == time3AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice3Label = getResources().getString(R.string.a26);}
					else{ //english
						choice3Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice3Label = getResources().getString(R.string.a27);}
					else{ //english
						choice3Label = getResources().getString(R.string.e27);
					}
				}
				// heightText holds meal four's time text from field8Edit.
				heightText = field8Edit.getText().toString().trim();
				if (selectedChoice4Id == time4AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice4Label = getResources().getString(R.string.a26);}
					else{ //english
						choice4Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice4Label = getResources().getString(R.string.a27);}
					else{ //english
						choice4Label = getResources().getString(R.string.e27);
					}
				}

				String combinedStrings = mealPrefs.getString("meal_string_1", "")+fieldDelimiter+mealPrefs.getString("meal_string_2", "")+fieldDelimiter+mealPrefs.getString("meal_string_3", "")+fieldDelimiter+mealPrefs.getString("meal_string_4", "");
				dayRecord=dietType+fieldDelimiter+goalType+fieldDelimiter+activityIndex+fieldDelimiter+firstNumber+fieldDelimiter+totalAmount+fieldDelimiter+totalCalories+fieldDelimiter+totalProtein+fieldDelimiter+totalCarbs+fieldDelimiter+totalFat;
				// Four-meal detailData adds heightText and choice4Label at the end.
				detailData = mealCount + fieldDelimiter + textValue5 + fieldDelimiter + choice1Label + fieldDelimiter + nameText + fieldDelimiter + choice2Label + fieldDelimiter + ageText + fieldDelimiter + choice3Label + fieldDelimiter + heightText + fieldDelimiter + choice4Label;
				// All four slots must hold a record before anything is written.
				if (mealPrefs.getString("meal_string_1", "")==""|mealPrefs.getString("meal_string_2", "")==""|mealPrefs.getString("meal_string_3", "")==""|mealPrefs.getString("meal_string_4", "")=="") {showToast(getResources().getString(R.string.tost11),R.drawable.clear_icon);} else {
					Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
					if (selectedLanguageId==arabicButton.getId()){
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						meal4Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_4","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dayFields = new ArrayList<String>(Arrays.asList(dayRecord.split(fieldDelimiter)));
						// A fourth meal section, titled by a6, follows the third. Its time line
						// uses heightText and choice4Label.
						String arTotal = getResources().getString(R.string.a1) + "\t" + dayFields.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.a2) + "\t" + dayFields.get(3)+"\n"+getResources().getString(R.string.a9) + "\t" + dayFields.get(2)+"\n\n\n"+getResources().getString(R.string.a8)+"\n"+underlineSeparator+dayFields.get(1)+"\n\n\n"+getResources().getString(R.string.a3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.a4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.a5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.a6)+ "\t" + meal4Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal4Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal4Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + heightText + choice4Label+"\n\n\n"+getResources().getString(R.string.a25)+"\n"+dashLine +getResources().getString(R.string.a11) + "\t"+ String.format("%.2f", Float.parseFloat(dayFields.get(4))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a10) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(5))) + " "+ getResources().getString(R.string.a23)+"\n"+ getResources().getString(R.string.a12) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(6))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a13) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(7))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a14) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(8))) + " "+ getResources().getString(R.string.a24);
						choice5Label=arTotal+"\n";
					}
					else{
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						meal4Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_4","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dayFields = new ArrayList<String>(Arrays.asList(dayRecord.split(fieldDelimiter)));
						// English version of the four-meal report; e6 titles the fourth section.
						String englishTotal = getResources().getString(R.string.e1) + "\t" + dayFields.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.e2) + "\t" + dayFields.get(3)+"\n"+getResources().getString(R.string.e9) + "\t" + dayFields.get(2)+"\n\n\n"+getResources().getString(R.string.e8)+"\n"+underlineSeparator+dayFields.get(1)+"\n\n\n"+getResources().getString(R.string.e3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.e4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.e5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.e6)+ "\t" + meal4Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal4Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal4Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + heightText + choice4Label+"\n\n\n"+getResources().getString(R.string.e25)+"\n"+dashLine +getResources().getString(R.string.e11) + "\t"+ String.format("%.2f", Float.parseFloat(dayFields.get(4))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e10) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(5))) + " "+ getResources().getString(R.string.e23)+"\n"+ getResources().getString(R.string.e12) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(6))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e13) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(7))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e14) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(8))) + " "+ getResources().getString(R.string.e24);
						choice5Label=englishTotal+"\n";
					}
					// If the write is refused, the calcal16 toast appears and the screen keeps its
					// meals.
					if(isExternalStorageMounted()&&hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						try {
							File file;
							file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+appCategory,dietType+firstNumber+ "\n"+"j.doe"+".txt");
							try (FileOutputStream fis = new FileOutputStream(file)) {
								fis.write(choice5Label.getBytes());
							}
							showToast(getResources().getString(R.string.tost12),R.drawable.tostttttttttt);
						} catch (IOException e) {
							e.printStackTrace();
							showToast(getResources().getString(R.string.tost2),R.drawable.clear_icon);
							return;}}
					else {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon); return;}
					// reset progress bars and stored data, then return to the main screen
					fatBar.setProgress(0);
					carbBar.setProgress(0);
					proteinBar.setProgress(0);
					dataPrefs.edit().clear().apply();
					data2Prefs.edit().clear().apply();
					mealPrefs.edit().clear().apply();
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
					finish();
				}
			}
		} else {
			// This branch catches every other value. A mealCount other than 2 to 5, including the
			// default 0, shows the calcal16 toast and nothing else happens. All five time fields
			// use the ":" rule. selectedChoice5Id must match choice5Group's checked id.
			if (mealCount != 5 || nameInput.getText().toString().isEmpty()| inputField4.getText().toString().isEmpty() | ageInput.getText().toString().trim().isEmpty()| weightInput.getText().toString().trim().isEmpty()| field5Edit.getText().toString().equals(":")|field6Edit.getText().toString().equals(":")| caloriesInput.getText().toString().equals(":") | field8Edit.getText().toString().equals(":") | field9Edit.getText().toString().equals(":") | dietIndex != activityGroup.getCheckedRadioButtonId() | goalIndex != choice2Group.getCheckedRadioButtonId() | genderIndex != choice3Group.getCheckedRadioButtonId() | selectedChoice4Id != choice4Group.getCheckedRadioButtonId() | selectedChoice5Id != choice5Group.getCheckedRadioButtonId() | selectedLanguageId != languageGroup.getCheckedRadioButtonId()) {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
			else{
				dietType = nameInput.getText().toString().trim();
				goalType = inputField4.getText().toString().trim();
				firstNumber = Integer.parseInt(ageInput.getText().toString().trim());
				activityIndex = Integer.parseInt(weightInput.getText().toString().trim());
				textValue5 = field5Edit.getText().toString().trim();
				if (dietIndex == time1AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice1Label = getResources().getString(R.string.a26);}
					else{ //english
						choice1Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice1Label = getResources().getString(R.string.a27);}
					else{ //english
						choice1Label = getResources().getString(R.string.e27);
					}
				}
				nameText = field6Edit.getText().toString().trim();
				if (goalIndex == time2AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice2Label = getResources().getString(R.string.a26);}
					else{ //english
						choice2Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice2Label = getResources().getString(R.string.a27);}
					else{ //english
						choice2Label = getResources().getString(R.string.e27);
					}
				}
				ageText = caloriesInput.getText().toString().trim();
				if (genderIndex == time3AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice3Label = getResources().getString(R.string.a26);}
					else{ //english
						choice3Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice3Label = getResources().getString(R.string.a27);}
					else{ //english
						choice3Label = getResources().getString(R.string.e27);
					}
				}
				heightText = field8Edit.getText().toString().trim();
				if (selectedChoice4Id == time4AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){choice4Label = getResources().getString(R.string.a26);}
					else{ //english
						choice4Label = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){choice4Label = getResources().getString(R.string.a27);}
					else{ //english
						choice4Label = getResources().getString(R.string.e27);
					}
				}
				// field9Text holds meal five's time text from field9Edit.
				field9Text = field9Edit.getText().toString().trim();
				if (selectedChoice5Id == time5AmButton.getId()) {
					if (selectedLanguageId == arabicButton.getId()){fifthChoiceLabel = getResources().getString(R.string.a26);}
					else{ //english
						fifthChoiceLabel = getResources().getString(R.string.e26);
					}
				} else {
					if (selectedLanguageId == arabicButton.getId()){fifthChoiceLabel = getResources().getString(R.string.a27);}
					else{ //english
						fifthChoiceLabel = getResources().getString(R.string.e27);
					}
				}

				String combinedStrings = mealPrefs.getString("meal_string_1", "")+fieldDelimiter+mealPrefs.getString("meal_string_2", "")+fieldDelimiter+mealPrefs.getString("meal_string_3", "")+fieldDelimiter+mealPrefs.getString("meal_string_4", "")+fieldDelimiter+mealPrefs.getString("meal_string_5", "");
				dayRecord=dietType+fieldDelimiter+goalType+fieldDelimiter+activityIndex+fieldDelimiter+firstNumber+fieldDelimiter+totalAmount+fieldDelimiter+totalCalories+fieldDelimiter+totalProtein+fieldDelimiter+totalCarbs+fieldDelimiter+totalFat;
				// Five-meal detailData ends with field9Text and fifthChoiceLabel.
				detailData = mealCount + fieldDelimiter + textValue5 + fieldDelimiter + choice1Label + fieldDelimiter + nameText + fieldDelimiter + choice2Label + fieldDelimiter + ageText + fieldDelimiter + choice3Label + fieldDelimiter + heightText + fieldDelimiter + choice4Label + fieldDelimiter + field9Text + fieldDelimiter + fifthChoiceLabel;
				// All five slots must hold a record before anything is written.
				if (mealPrefs.getString("meal_string_1", "")==""|mealPrefs.getString("meal_string_2", "")==""|mealPrefs.getString("meal_string_3", "")==""|mealPrefs.getString("meal_string_4", "")==""|mealPrefs.getString("meal_string_5", "")=="") {showToast(getResources().getString(R.string.tost11),R.drawable.clear_icon);} else {
					Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
					if (selectedLanguageId==arabicButton.getId()){
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						meal4Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_4","").split(itemDelimiter)));
						meal5Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_5","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dayFields = new ArrayList<String>(Arrays.asList(dayRecord.split(fieldDelimiter)));
						// The fifth section, titled by a7, uses field9Text and fifthChoiceLabel on
						// its time line, just before the day totals.
						String arTotal = getResources().getString(R.string.a1) + "\t" + dayFields.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.a2) + "\t" + dayFields.get(3)+"\n"+getResources().getString(R.string.a9) + "\t" + dayFields.get(2)+"\n\n\n"+getResources().getString(R.string.a8)+"\n"+underlineSeparator+dayFields.get(1)+"\n\n\n"+getResources().getString(R.string.a3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.a4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.a5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.a6)+ "\t" + meal4Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal4Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal4Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + heightText + choice4Label+"\n\n\n"+getResources().getString(R.string.a7)+ "\t" + meal5Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal5Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal5Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + field9Text + fifthChoiceLabel+"\n\n\n"+getResources().getString(R.string.a25)+"\n"+dashLine +getResources().getString(R.string.a11) + "\t"+ String.format("%.2f", Float.parseFloat(dayFields.get(4))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a10) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(5))) + " "+ getResources().getString(R.string.a23)+"\n"+ getResources().getString(R.string.a12) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(6))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a13) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(7))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a14) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(8))) + " "+ getResources().getString(R.string.a24);
						choice5Label=arTotal+"\n";
					}
					else{
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						meal4Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_4","").split(itemDelimiter)));
						meal5Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_5","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dayFields = new ArrayList<String>(Arrays.asList(dayRecord.split(fieldDelimiter)));
						// English version of the five-meal report; e7 titles the fifth section.
						String englishTotal = getResources().getString(R.string.e1) + "\t" + dayFields.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.e2) + "\t" + dayFields.get(3)+"\n"+getResources().getString(R.string.e9) + "\t" + dayFields.get(2)+"\n\n\n"+getResources().getString(R.string.e8)+"\n"+underlineSeparator+dayFields.get(1)+"\n\n\n"+getResources().getString(R.string.e3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.e4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.e5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.e6)+ "\t" + meal4Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal4Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal4Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + heightText + choice4Label+"\n\n\n"+getResources().getString(R.string.e7)+ "\t" + meal5Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal5Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal5Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + field9Text + fifthChoiceLabel+"\n\n\n"+getResources().getString(R.string.e25)+"\n"+dashLine +getResources().getString(R.string.e11) + "\t"+ String.format("%.2f", Float.parseFloat(dayFields.get(4))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e10) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(5))) + " "+ getResources().getString(R.string.e23)+"\n"+ getResources().getString(R.string.e12) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(6))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e13) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(7))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e14) + "\t" + String.format("%.2f", Float.parseFloat(dayFields.get(8))) + " "+ getResources().getString(R.string.e24);
						choice5Label=englishTotal+"\n";
					}
					// The storage rule is the same as in the shorter branches; a failure here
					// leaves the meals in place.
					if(isExternalStorageMounted()&&hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						try {
							File file;
							// Same folder and name rule as the other branches.
							file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+appCategory,dietType+firstNumber+ "\n"+"j.doe"+".txt");
							try (FileOutputStream fis = new FileOutputStream(file)) {
								fis.write(choice5Label.getBytes());
							}
							showToast(getResources().getString(R.string.tost12),R.drawable.tostttttttttt);
						} catch (IOException e) {
							e.printStackTrace();
							showToast(getResources().getString(R.string.tost2),R.drawable.clear_icon);
							return;}}
					else {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon); return;}
					// reset progress bars and stored data, then return to the main screen
					fatBar.setProgress(0);
					carbBar.setProgress(0);
					proteinBar.setProgress(0);
					// The preferences are cleared after all five meal strings have been read, and
					// only once the file was written.
					dataPrefs.edit().clear().apply();
					data2Prefs.edit().clear().apply();
					mealPrefs.edit().clear().apply();
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
					finish();
				}
			}
		}
	}

    /**
     * Writes every form value to "data" under fixed keys, the same keys that restoreState reads.
     * Only name and notes are trimmed, so the other texts keep their spaces and the ":"
     * placeholder. Radio ids are written as they are, including -1 for a group with nothing
     * checked.
     */
    public void saveState()
{
    dataEditor.putString("name" , 			nameInput.getText().toString().trim() );
    dataEditor.putString("notes" , 		inputField4.getText().toString().trim() );
    dataEditor.putString("day" , 			ageInput.getText().toString() );
    dataEditor.putString("cal" , 			weightInput.getText().toString() );
    dataEditor.putString("t1" , 			field5Edit.getText().toString() );
    dataEditor.putString("t2" , 			field6Edit.getText().toString() );
    dataEditor.putString("t3" , 			caloriesInput.getText().toString() );
    dataEditor.putString("t4" , 			field8Edit.getText().toString() );
    dataEditor.putString("t5" , 			field9Edit.getText().toString() );
    // restoreState uses goalGroup's checked id to decide which show_ method runs, and so the meal
    // count.
    dataEditor.putInt("id_meal_radio" , 	goalGroup.getCheckedRadioButtonId());
    dataEditor.putInt("id_time_1" , 		activityGroup.getCheckedRadioButtonId() );
    dataEditor.putInt("id_time_2" , 		choice2Group.getCheckedRadioButtonId() );
    dataEditor.putInt("id_time_3" , 		choice3Group.getCheckedRadioButtonId() );
    dataEditor.putInt("id_time_4" , 		choice4Group.getCheckedRadioButtonId() );
    dataEditor.putInt("id_time_5" , 		choice5Group.getCheckedRadioButtonId() );
    dataEditor.putInt("lang_id" , 		languageGroup.getCheckedRadioButtonId() );
    // The macro-split group. restoreState reruns the matching system_ method from this id.
    dataEditor.putInt("id_system" , 		dietRadioGroup.getCheckedRadioButtonId() );
    // apply() makes the values visible to later reads at once and saves them to disk in the
    // background.
    dataEditor.apply();  dataEditor.commit();
 }

	/**
	 * Refills the form from "data" and replays the handler for each saved radio id, so that
	 * mealCount, the copied ids and the macro targets match what was saved. The text fields come
	 * first because the system_ methods read weightInput.
	 */
	public void restoreState()
    {
	SharedPreferences data = getSharedPreferences( "data",Context.MODE_PRIVATE);
	nameInput.setText( data.getString("name" , "")  );
	inputField4.setText( data.getString("notes" , "")  );
	ageInput.setText( data.getString("day" , "")  );
	weightInput.setText( data.getString("cal" , "")  );
    // ":" is the default for unsaved time texts, and gotosavethisday treats it as not entered.
    field5Edit.setText( data.getString("t1" , ":")  );
    field6Edit.setText( data.getString("t2" , ":")  );
    caloriesInput.setText( data.getString("t3" , ":")  );
    field8Edit.setText( data.getString("t4" , ":")  );
    field9Edit.setText( data.getString("t5" , ":")  );
	// A saved id of 0 or -1 matches no button below, so no show_ method runs and mealCount keeps
	// its current value.
	goalGroup.check(  data.getInt("id_meal_radio", 0));
	// The show_ method already sets mealCount; the assignment here sets the same number.
	if (data.getInt("id_meal_radio" , 0) ==   dairyFreeRadio.getId()  ) {show_two_meals( dairyFreeRadio ) ; mealCount = 2 ;}
	else if (data.getInt("id_meal_radio" , 0) ==   lowFatRadio.getId()  ) {show_three_meals( lowFatRadio ) ;mealCount = 3 ;}
	else if (data.getInt("id_meal_radio" , 0) ==   fourMealsButton.getId()  ) {show_four_meals( fourMealsButton) ;mealCount = 4 ;}
	else if (data.getInt("id_meal_radio" , 0) ==   fiveMealsButton.getId()  ) {show_five_meals( fiveMealsButton ) ;mealCount = 5 ;}

	activityGroup.check(  data.getInt("id_time_1", 0));
	// Any saved id other than the first button's, including none at all, runs the second handler.
	// When nothing was saved, dietIndex still gets the second button's id even though this line
	// checked no such button.
	if (data.getInt("id_time_1" , 0) ==   time1AmButton.getId()  ) time11111am( time1AmButton );
	else  time11111pm( time1PmButton );

	choice2Group.check(  data.getInt("id_time_2", 0));
    if (data.getInt("id_time_2" , 0) ==   time2AmButton.getId()  ) time22222am( time2AmButton );
    else  time22222pm( time2PmButton );

	choice3Group.check(  data.getInt("id_time_3", 0));
    if (data.getInt("id_time_3" , 0) ==   time3AmButton.getId()  ) time3333am( time3AmButton );
    else  time3333pm( time3PmButton );

    choice4Group.check(  data.getInt("id_time_4", 0));
    if (data.getInt("id_time_4" , 0) ==   time4AmButton.getId()  ) time4444am( time4AmButton );
    else  time4444pm( time4PmButton );

    choice5Group.check(  data.getInt("id_time_5", 0));
    if (data.getInt("id_time_5" , 0) ==   time5AmButton.getId()  ) time5555am( time5AmButton );
    else  time5555pm( time5PmButton );

	languageGroup.check(  data.getInt("lang_id", 0));
	// A missing or unknown language id falls back to system_english.
	if (data.getInt("lang_id" , 0) ==   arabicButton.getId()  ) system_arabic( arabicButton );
	else  system_english( englishButton );

	// Runs the system_ method for the saved split. When called from onCreate the totals are still
	// 0 at this point, so onCreate sets the bars again once the totals are summed.
	dietRadioGroup.check(  data.getInt("id_system", 0));
	if (data.getInt("id_system" , 0) ==   maleRadio.getId()  ) system_1( maleRadio );
	else if (data.getInt("id_system" , 0) ==   femaleRadio.getId()  ) system_2( femaleRadio );
	else if (data.getInt("id_system" , 0) ==   option3Button.getId()  ) system_3( option3Button );
	else if (data.getInt("id_system" , 0) ==   lightRadio.getId()  ) system_4( lightRadio );
	else if (data.getInt("id_system" , 0) ==   moderateRadio.getId()  ) system_5( moderateRadio );
	else if (data.getInt("id_system" , 0) ==   activeRadio.getId()  ) system_6( activeRadio );
	else if (data.getInt("id_system" , 0) ==   highCarbButton.getId()  ) system_7( highCarbButton );
	else if (data.getInt("id_system" , 0) ==   highProteinButton.getId()  ) system_8( highProteinButton );
	else if (data.getInt("id_system" , 0) ==   balancedButton.getId()  ) system_9( balancedButton );
	else if (data.getInt("id_system" , 0) ==   inchRadio.getId()  ) system_10( inchRadio );

    }

	/**
	 * In English, shows names containing "meal--"; in Arabic, names containing its Arabic prefix
	 * followed by "-". Other languages leave the list as it is.
	 */
	public void meal_bulk1(View view)    {
        if (languageCode.equalsIgnoreCase( "en_US" )) {
            filterMeals("meal--");
            mealList.setVisibility(View.VISIBLE);
        }
        else if (languageCode.equalsIgnoreCase("ar")) {
            filterMeals("وجبه-");
            mealList.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * The "_" counterpart of meal_bulk1: English names must contain "meal__".
	 */
	public void meal_diet1(View view)    {
        if (languageCode.equalsIgnoreCase( "en_US" )) {
            filterMeals("meal__");
            mealList.setVisibility(View.VISIBLE);
        }
        else if (languageCode.equalsIgnoreCase("ar")) {
            filterMeals("وجبه_");
            mealList.setVisibility(View.VISIBLE);
        }
    }

	/**
	 * Filters on the same fixed text that onCreate uses to pick external files, so names
	 * containing it are shown. It works in both languages and does nothing for any other
	 * languageCode.
	 */
	public void meals_by_youy1(View view)    {
        if (languageCode.equalsIgnoreCase( "en_US" ) || languageCode.equalsIgnoreCase("ar")) {
            filterMeals("m.feckry2");
            mealList.setVisibility(View.VISIBLE);
        }
    }

	// Splits the meal string from the intent and stores its parts for the selected meal slot
	public void saveMealFromIntent() {
        // Each call handles one slot, the one mealIndex names. Other slots' keys in "data2" stay
        // as earlier instances stored them, which is how meals build up across restarts.
        if (mealIndex == 1 ) {
            meal1String = intent.getStringExtra("total_meal_string");
            // The expected layout is name, description, method, then five numbers at indexes 3 to
            // 7. Fewer than eight entries throws IndexOutOfBoundsException, and a non-number
            // throws NumberFormatException; both happen before anything is stored.
            breakfastList = new ArrayList<>(Arrays.asList(meal1String.split(itemDelimiter)));

            mealName = breakfastList.get(0).toString().trim();
            mealDescription = breakfastList.get(1);
            method = breakfastList.get(2).toString().trim();
            // Float.parseFloat accepts "12.5" here, even though the form fields block ".", because
            // this text comes from a meal record.
            amount = Float.parseFloat(breakfastList.get(3));
            calories = Float.parseFloat(breakfastList.get(4));
            carbGrams = Float.parseFloat(breakfastList.get(5));
            calorieTarget = Float.parseFloat(breakfastList.get(6));
            fat = Float.parseFloat(breakfastList.get(7));

            data2Editor.putString("mealname1" , mealName);
            data2Editor.putString("meal_des_1" , mealDescription);
            data2Editor.putString("method_1" , method);
            data2Editor.putFloat("ramount_1" , amount);
            data2Editor.putFloat("rcal1_1" , calories);
            // carbGrams here holds field 5, which goes to rpro1_1 and so into totalProtein.
            // calorieTarget, on the next line, holds field 6 for rcarb_1.
            data2Editor.putFloat("rpro1_1" , carbGrams);
            data2Editor.putFloat("rcarb_1" , calorieTarget);
            data2Editor.putFloat("rfat_1" , fat);
            // The whole record is kept as well. gotosavethisday re-splits meal_string_N to print
            // the report and checks it to decide whether the slot is filled.
            data2Editor.putString("meal_string_1", meal1String);
            data2Editor.putInt("id1",  1);
        }

        else if (mealIndex == 2 ) {
            // Slot 2 follows the same layout and stores under the _2 keys.
            carbLabel = intent.getStringExtra("total_meal_string");
            breakfastList = new ArrayList<>(Arrays.asList(carbLabel.split(itemDelimiter)));

            mealName = breakfastList.get(0).toString().trim();
            mealDescription = breakfastList.get(1);
            method = breakfastList.get(2).toString().trim();
            amount = Float.parseFloat(breakfastList.get(3));
            calories = Float.parseFloat(breakfastList.get(4));
            carbGrams = Float.parseFloat(breakfastList.get(5));
            calorieTarget = Float.parseFloat(breakfastList.get(6));
            fat = Float.parseFloat(breakfastList.get(7));

            data2Editor.putString("mealname2" , mealName);
            data2Editor.putString("meal_des_2" , mealDescription);
            data2Editor.putString("method_2" , method);
            data2Editor.putFloat("ramount_2" , amount);
            data2Editor.putFloat("rcal1_2" , calories);
            data2Editor.putFloat("rpro1_2" , carbGrams);
            data2Editor.putFloat("rcarb_2" , calorieTarget);
            data2Editor.putFloat("rfat_2" , fat);
            data2Editor.putString("meal_string_2", carbLabel);
            data2Editor.putInt("id2", 2);
        }

        else if (mealIndex == 3 ) {
            // Slot 3 follows the same layout and stores under the _3 keys.
            fatLabel = intent.getStringExtra("total_meal_string");
            breakfastList = new ArrayList<>(Arrays.asList(fatLabel.split(itemDelimiter)));

            mealName = breakfastList.get(0).toString().trim();
            mealDescription = breakfastList.get(1);
            method = breakfastList.get(2).toString().trim();
            amount = Float.parseFloat(breakfastList.get(3));
            calories = Float.parseFloat(breakfastList.get(4));
            carbGrams = Float.parseFloat(breakfastList.get(5));
            calorieTarget = Float.parseFloat(breakfastList.get(6));
            fat = Float.parseFloat(breakfastList.get(7));

            data2Editor.putString("mealname3" , mealName);
            data2Editor.putString("meal_des_3" , mealDescription);
            data2Editor.putString("method_3" , method);
            data2Editor.putFloat("ramount_3" , amount);
            data2Editor.putFloat("rcal1_3" , calories);
            data2Editor.putFloat("rpro1_3" , carbGrams);
            data2Editor.putFloat("rcarb_3" , calorieTarget);
            data2Editor.putFloat("rfat_3" , fat);

            data2Editor.putString("meal_string_3", fatLabel);
            data2Editor.putInt("id3", 3);
        }

        else if (mealIndex == 4 ) {
            // Slot 4 follows the same layout and stores under the _4 keys.
            meal4String = intent.getStringExtra("total_meal_string");
            breakfastList = new ArrayList<>(Arrays.asList(meal4String.split(itemDelimiter)));

            mealName = breakfastList.get(0).toString().trim();
            mealDescription = breakfastList.get(1);
            method = breakfastList.get(2).toString().trim();
            amount = Float.parseFloat(breakfastList.get(3));
            calories = Float.parseFloat(breakfastList.get(4));
            carbGrams = Float.parseFloat(breakfastList.get(5));
            calorieTarget = Float.parseFloat(breakfastList.get(6));
            fat = Float.parseFloat(breakfastList.get(7));

            data2Editor.putString("mealname4" , mealName);
            data2Editor.putString("meal_des_4" , mealDescription);
            data2Editor.putString("method_4" , method);
            data2Editor.putFloat("ramount_4" , amount);
            data2Editor.putFloat("rcal1_4" , calories);
            data2Editor.putFloat("rpro1_4" , carbGrams);
            data2Editor.putFloat("rcarb_4" , calorieTarget);
            data2Editor.putFloat("rfat_4" , fat);

            data2Editor.putString("meal_string_4", meal4String);
            data2Editor.putInt("id4", 4);
        }

        else if (mealIndex == 5 ) {
            // Slot 5 follows the same layout and stores under the _5 keys.
            meal5String = intent.getStringExtra("total_meal_string");
            breakfastList = new ArrayList<>(Arrays.asList(meal5String.split(itemDelimiter)));

            mealName = breakfastList.get(0).toString().trim();
            mealDescription = breakfastList.get(1);
            method = breakfastList.get(2).toString().trim();
            amount = Float.parseFloat(breakfastList.get(3));
            calories = Float.parseFloat(breakfastList.get(4));
            carbGrams = Float.parseFloat(breakfastList.get(5));
            calorieTarget = Float.parseFloat(breakfastList.get(6));
            fat = Float.parseFloat(breakfastList.get(7));

            data2Editor.putString("mealname5" , mealName);
            data2Editor.putString("meal_des_5" , mealDescription);
            data2Editor.putString("method_5" , method);
            data2Editor.putFloat("ramount_5" , amount);
            data2Editor.putFloat("rcal1_5" , calories);
            data2Editor.putFloat("rpro1_5" , carbGrams);
            data2Editor.putFloat("rcarb_5" , calorieTarget);
            data2Editor.putFloat("rfat_5" , fat);

            data2Editor.putString("meal_string_5", meal5String);
            data2Editor.putInt("id5", 5);
        }

        else {
            // mealIndex 0, a start without a "meal" extra, stores nothing and skips the apply
            // below.
            return;
        }

        // apply() makes the new keys readable through mealPrefs at once. onCreate needs this,
        // because it shows and sums the slots right after this call.
        data2Editor.apply();
        data2Editor.commit();
    }

	/**
	 * Marks each filled slot: its button gets color3, and its text shows the stored name, or "00"
	 * if the name key is missing. Empty slots are left as the layout defines them.
	 */
	public void showSavedMeals() {
        if (mealPrefs.getString("meal_string_1", "") != "") {
            mealButton1.setBackgroundColor(getResources().getColor(R.color.color3));
            meal1Text.setText(mealPrefs.getString("mealname1", "00"));
        }
        if (mealPrefs.getString("meal_string_2", "") != "") {
            mealButton2.setBackgroundColor(getResources().getColor(R.color.color3));
            meal2Text.setText(mealPrefs.getString("mealname2", "00"));
        }
        if (mealPrefs.getString("meal_string_3", "") != "") {
            mealButton3.setBackgroundColor(getResources().getColor(R.color.color3));
            // Slot three's name goes to descriptionView, the view found as meal_3_text.
            descriptionView.setText(mealPrefs.getString("mealname3", "00"));
        }
        if (mealPrefs.getString("meal_string_4", "") != "") {
            mealButton4.setBackgroundColor(getResources().getColor(R.color.color3));
            meal4Text.setText(mealPrefs.getString("mealname4", "00"));
        }
        if (mealPrefs.getString("meal_string_5", "") != "") {
            mealButton5.setBackgroundColor(getResources().getColor(R.color.color3));
            meal5Text.setText(mealPrefs.getString("mealname5", "00"));
        }
    }

	/**
	 * While the search view is showing, back only swaps back to the form. Otherwise the activity
	 * closes, and the form is saved so the next start can restore it.
	 */
	@Override
    public void onBackPressed() {
	if (contentLayout.getVisibility() == View.VISIBLE)
    {   contentLayout.setVisibility(View.INVISIBLE);
        allLayout.setVisibility(View.VISIBLE);   }
        else {
            // super finishes the activity. The views are still usable, so saveState after it still
            // reads the current inputs.
            super.onBackPressed();
		    saveState();
			carbBar.setProgress(0);
		    fatBar.setProgress(0);
    		proteinBar.setProgress(0);
            if (countDownTimer != null) {  countDownTimer.cancel();   }

          }
   }

    /**
     * The order here matters. The locale is set before setContentView, views are found before
     * restoreState, the form is restored before the incoming meal is stored, and the meal is
     * stored before the totals are summed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language comes from the "language_nut" preferences. It is "00" when none was chosen;
        // then the locale is left unchanged, and the list filter buttons do nothing.
        SharedPreferences shrp=getSharedPreferences("language_nut",Context.MODE_PRIVATE);
        languageCode=shrp.getString("lang_nut","00");
        if (languageCode.equalsIgnoreCase("en_US")){
            Locale locale=new Locale("en_US");
            Locale.setDefault(locale);

            Configuration config=new Configuration();
            config.locale=locale;
            // updateConfiguration must run before setContentView so the inflated layout and later
            // getString calls use the chosen language.
            getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        }else if (languageCode.equalsIgnoreCase("ar")){
            Locale locale=new Locale("ar");
            Locale.setDefault(locale);

            Configuration config=new Configuration();
            config.locale=locale;
            getBaseContext().getResources().updateConfiguration(config,getBaseContext().getResources().getDisplayMetrics());
        }
        setContentView(R.layout.activity_nutrition_system_2);
        mainScroll=(ScrollView)findViewById(R.id.scrolllll);


        try {
            // If listing fails, mealNameList2 stays the empty list made in the constructor, and
            // only external files are offered.
            mealNameList2=listAssetFiles("meals");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Each asset is read once here. Only the size of this list is used later, in the loop that
        // copies names into allMealNames.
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

        // The search view starts hidden; get_meal1 and getmeal2 to getmeal5 reveal it.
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
                return true;
            }
        });
        // Keeps the soft keyboard closed when the screen opens.
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // One animation instance is shared by all three macro bars.
        progressAnimation = AnimationUtils.loadAnimation(this,R.anim.progress_an);
        proteinBar = (ProgressBar) findViewById(R.id.proteienbar001);
        fatBar = (ProgressBar) findViewById(R.id.fatbar001);
        carbBar = (ProgressBar) findViewById(R.id.carbbar001);
        carbBar.setProgress(0);
        fatBar.setProgress(0);
        proteinBar.setProgress(0);

        // The preference handles and editors are created once here and reused by saveState and
        // saveMealFromIntent.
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
        // setFilters replaces the field's whole filter array, so any filter set in the layout,
        // such as a length limit, is dropped in favor of this one.
        nameInput.setFilters(new InputFilter[]{inputFilter});
        ageInput.setFilters(new InputFilter[]{inputFilter});
        weightInput.setFilters(new InputFilter[]{inputFilter});
        field5Edit.setFilters(new InputFilter[]{inputFilter});
        field6Edit.setFilters(new InputFilter[]{inputFilter});
        caloriesInput.setFilters(new InputFilter[]{inputFilter});
        field8Edit.setFilters(new InputFilter[]{inputFilter});
        field9Edit.setFilters(new InputFilter[]{inputFilter});
        inputField4.setFilters(new InputFilter[]{inputFilter});

        firstMealLayout = (LinearLayout) findViewById(R.id.L1_meal);
        secondMealLayout = (LinearLayout) findViewById(R.id.L2_meal);
        thirdMealLayout = (LinearLayout) findViewById(R.id.L3_meal);
        fourthMealLayout = (LinearLayout) findViewById(R.id.L4_meal);
        fifthMealLayout = (LinearLayout) findViewById(R.id.L5_meal);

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
        time2AmButton = (RadioButton) findViewById(R.id.radioButton51);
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


        // All five slot rows start hidden; restoreState shows the right number of them through a
        // show_ method.
        firstMealLayout.setVisibility(View.INVISIBLE);
        secondMealLayout.setVisibility(View.INVISIBLE);
        thirdMealLayout.setVisibility(View.INVISIBLE);
        fourthMealLayout.setVisibility(View.INVISIBLE);
        fifthMealLayout.setVisibility(View.INVISIBLE);

        // Runs after every view is found, because it sets texts, checks groups and calls handlers
        // that touch the bars.
        restoreState();

        // The same file as data2Prefs, so reads through either handle see the same values.
        mealPrefs = this.getSharedPreferences("data2", Context.MODE_PRIVATE);
        intent = getIntent();
        // 0 when this start did not come from a list pick.
        mealIndex = intent.getIntExtra("meal", 0);
        // Must run before showSavedMeals and the sums below, so the meal just picked is shown and
        // counted.
        saveMealFromIntent();
        showSavedMeals();

        // Each total adds slots _1 to _5, and an absent key counts as 0. For example, amounts 120
        // and 80 in the first two slots give 200. totalAmount receives the sum of "ramount" values.
        totalAmount = mealPrefs.getFloat("ramount_1", 0) + mealPrefs.getFloat("ramount_2", 0) + mealPrefs.getFloat("ramount_3", 0) + mealPrefs.getFloat("ramount_4", 0) + mealPrefs.getFloat("ramount_5", 0);
        totalCalories = mealPrefs.getFloat("rcal1_1", 0) + mealPrefs.getFloat("rcal1_2", 0) + mealPrefs.getFloat("rcal1_3", 0) + mealPrefs.getFloat("rcal1_4", 0) + mealPrefs.getFloat("rcal1_5", 0);
        totalProtein = mealPrefs.getFloat("rpro1_1", 0) + mealPrefs.getFloat("rpro1_2", 0) + mealPrefs.getFloat("rpro1_3", 0) + mealPrefs.getFloat("rpro1_4", 0) + mealPrefs.getFloat("rpro1_5", 0);
        totalCarbs = mealPrefs.getFloat("rcarb_1", 0) + mealPrefs.getFloat("rcarb_2", 0) + mealPrefs.getFloat("rcarb_3", 0) + mealPrefs.getFloat("rcarb_4", 0) + mealPrefs.getFloat("rcarb_5", 0);
        totalFat = mealPrefs.getFloat("rfat_1", 0) + mealPrefs.getFloat("rfat_2", 0) + mealPrefs.getFloat("rfat_3", 0) + mealPrefs.getFloat("rfat_4", 0) + mealPrefs.getFloat("rfat_5", 0);
        String total = mealPrefs.getString("meal_string_1", "") + fieldDelimiter + mealPrefs.getString("meal_string_2", "") +
                fieldDelimiter + mealPrefs.getString("meal_string_3", "") + fieldDelimiter +
                mealPrefs.getString("meal_string_4", "") + fieldDelimiter + mealPrefs.getString("meal_string_5", "");


        // The summary texts use one decimal, so 200 shows as "200.0".
        statusView.setText(String.format("%.1f", totalAmount) + " " + getResources().getString(R.string.nutrition16));
        summaryView.setText(String.format("%.1f", totalCalories) + " " + getResources().getString(R.string.nutrition17));
        infoView.setText(String.format("%.1f", totalProtein) + "\n" + getResources().getString(R.string.nutrition16));
        carbSummaryText.setText(String.format("%.1f", totalCarbs) + "\n" + getResources().getString(R.string.nutrition16));
        fatSummaryText.setText(String.format("%.1f", totalFat) + "\n" + getResources().getString(R.string.nutrition16));
        // If no target is typed or no split button is checked, the three target texts show "--".
        // get_meal1 and the other slot handlers refuse to open the list while proteinText shows
        // it.
        if (weightInput.getText().toString().trim().isEmpty() || !(maleRadio.isChecked() | femaleRadio.isChecked() | option3Button.isChecked() | lightRadio.isChecked() | moderateRadio.isChecked() | activeRadio.isChecked() | highCarbButton.isChecked() | highProteinButton.isChecked() | balancedButton.isChecked() | inchRadio.isChecked())) {

            proteinText.setText("--");
            fatText.setText("--");
            carbText.setText("--");
        } else {
            // The max is set before the progress, so progress is checked against the new target.
            // ProgressBar keeps progress within its max, so eating past the target shows a full
            // bar: 2500 against 2000 draws as 2000.
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));
            calorieBar.setProgress((int) totalCalories);

            // Integer math divides first and drops the remainder. For 2000 with proteinPercent 30
            // the max is 2000/100*30/4 = 150 g. For 2050 it is still 150, because 2050/100 is 20.
            // Protein and carbs use 4 kcal per gram.
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()) / 100 * proteinPercent / 4);
            proteinBar.setProgress((int) totalProtein);
            proteinBar.startAnimation(progressAnimation);
            // Fat uses 9 kcal per gram: 2000 with fatPercent 20 gives 2000/100*20/9 = 44 g after
            // truncation.
            fatBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()) / 100 * fatPercent / 9);
            fatBar.setProgress((int) totalFat);
            fatBar.startAnimation(progressAnimation);


            // Carbs use 4 kcal per gram: 2000 with carbPercent 50 gives 250 g.
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()) / 100 * carbPercent / 4);
            carbBar.setProgress((int) totalCarbs);
            carbBar.startAnimation(progressAnimation);

            // The text uses float math, so it can differ from the bar maximum above. For 2050 with
            // 30 percent the text shows 153.75 while the bar max is 150.
            proteinText.setText(getResources().getString(R.string.ddff3) + "\n\n" + String.format("%.2f", Integer.parseInt(weightInput.getText().toString().trim()) / 100.0F * proteinPercent / 4.0F) + "\n" + getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1) + "\n\n" + String.format("%.2f", Integer.parseInt(weightInput.getText().toString().trim()) / 100.0F * fatPercent / 9.0F) + "\n" + getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2) + "\n\n" + String.format("%.2f", Integer.parseInt(weightInput.getText().toString().trim()) / 100.0F * carbPercent / 4.0F) + "\n" + getResources().getString(R.string.food9));
        }


        // Meal files are listed only when storage is writable and both storage permissions are
        // granted. Otherwise tost2 shows, and no adapter is attached here.
        String folderPath = "";
        if (isExternalStorageMounted() && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            folderPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appTitle;
            // Creates the appCategory folder that gotosavethisday writes reports into; mkdirs does
            // nothing if the folder already exists.
            new File(Environment.getExternalStorageDirectory(), appCategory).mkdirs();
            File file2 = new File(folderPath);
            file2.mkdirs();
            File[] files = file2.listFiles();
            // Only names ending in the fixed suffix count as meal files; other files in the folder
            // are ignored.
            for (File file : files) {
                if (file.getName().endsWith("m.feckry2.txt")) {
                    mealFiles.add(file);
                }
            }

            // External names go in first, so their positions in allMealNames equal their positions
            // in mealFiles.
            for (int i = 0; i < mealFiles.size(); i++) {
                allMealNames.add(mealFiles.get(i).getName().toString());
            }
            // mealSummaryList2 has one entry per asset name, so this loop visits every name in
            // mealNameList2.
            for (int i = 0; i <mealSummaryList2.size() ; i++) {
                allMealNames.add(mealNameList2.get(i));
            }

            // The full list is attached but stays hidden until a filter button or the search text
            // shows it.
            listAdapter=new MealListAdapter(this,allMealNames);
            mealList.setAdapter(listAdapter);
            mealList.setVisibility(View.INVISIBLE);
        } else {
            showToast(getResources().getString(R.string.tost2),R.drawable.clear_icon);
        }

        // All three callbacks apply the same rule: a field that is empty or holds a lone space
        // hides the list, and any other text filters by it. beforeTextChanged sees the text before
        // the edit, and the later two callbacks refilter with the new text.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // | evaluates both tests, and either one being true hides the list.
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
        calorieBar.setProgressDrawable(drawable);
       calorieBar.animate();

    }

    /**
     * Shows all five slot rows and sets mealCount, which selects the five-meal branch of
     * gotosavethisday. INVISIBLE hides a row but keeps its space in the layout.
     */
    public void show_five_meals(View v){

        firstMealLayout.setVisibility(View.VISIBLE);
        secondMealLayout.setVisibility(View.VISIBLE);
        thirdMealLayout.setVisibility(View.VISIBLE);
        fourthMealLayout.setVisibility(View.VISIBLE);
        fifthMealLayout.setVisibility(View.VISIBLE);
        mealCount=5;
    }

    /**
     * Hiding a row does not clear its stored meal; the save reads only the slots up to mealCount.
     */
    public void show_four_meals(View v){

        firstMealLayout.setVisibility(View.VISIBLE);
        secondMealLayout.setVisibility(View.VISIBLE);
        thirdMealLayout.setVisibility(View.VISIBLE);
        fourthMealLayout.setVisibility(View.VISIBLE);
        fifthMealLayout.setVisibility(View.INVISIBLE);
        mealCount=4;
    }

    public void show_three_meals(View v){

        firstMealLayout.setVisibility(View.VISIBLE);
        secondMealLayout.setVisibility(View.VISIBLE);
        thirdMealLayout.setVisibility(View.VISIBLE);
        fourthMealLayout.setVisibility(View.INVISIBLE);
        fifthMealLayout.setVisibility(View.INVISIBLE);
        mealCount=3;
    }

    /**
     * mealCount 2 limits the save to slots one and two and their time fields.
     */
    public void show_two_meals(View v){

        firstMealLayout.setVisibility(View.VISIBLE);
        secondMealLayout.setVisibility(View.VISIBLE);
        thirdMealLayout.setVisibility(View.INVISIBLE);
        fourthMealLayout.setVisibility(View.INVISIBLE);
        fifthMealLayout.setVisibility(View.INVISIBLE);
        mealCount=2;
    }

    /**
     * Applies a 33/50/17 protein/carb/fat split to the typed calorie target. The texts get float
     * gram targets, the bars get integer ones, and each bar's progress is the summed total from
     * onCreate.
     */
    public void system_1(View v){

        maleRadio.getId();
        // proteinPercent feeds proteinText and proteinBar, and carbPercent the carb text and bar.
        // In every system the three shares add up to 100.
        // They are stored before the input check, so they change even when the check fails.
        proteinPercent = 33;
        carbPercent = 50;
        fatPercent = 17;
        // Only an empty or blank field stops here. Any other text that is not an int makes
        // Integer.parseInt throw NumberFormatException below.
        if (weightInput.getText().toString().trim().isEmpty()){

            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            // The cleared check is what saveState stores, so a later restart restores no split and
            // the target texts show "--".
            dietRadioGroup.clearCheck();
        }
        else {

            // For 2000, the text shows 2000/100*33/4 = 165.00 g protein and 250.00 g carbs. Fat
            // shows 37.78 g here, while its bar max below is 340/9 = 37.
            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*proteinPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));
            calorieBar.setProgress((int)totalCalories);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*proteinPercent/4);
            proteinBar.setProgress((int)totalProtein);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(weightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)totalFat);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)totalCarbs);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * A 60/35/5 split. For 2000 the texts show 300.00, 175.00 and 11.11 g, and the fat bar max is
     * 100/9 = 11.
     */
    public void system_10(View v){

        inchRadio.getId();
        proteinPercent = 60;
        carbPercent = 35;
        fatPercent = 5;
        if (weightInput.getText().toString().trim().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*proteinPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));
            calorieBar.setProgress((int)totalCalories);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*proteinPercent/4);
            proteinBar.setProgress((int)totalProtein);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(weightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)totalFat);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)totalCarbs);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * A 40/25/35 split. For 2000 the texts show 200.00 g protein, 125.00 g carbs and 77.78 g fat,
     * and the fat bar max is 700/9 = 77.
     */
    public void system_2(View v){

        femaleRadio.getId();
        proteinPercent = 40;
        carbPercent = 25;
        fatPercent = 35;
        if (weightInput.getText().toString().trim().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*proteinPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));
            calorieBar.setProgress((int)totalCalories);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*proteinPercent/4);
            proteinBar.setProgress((int)totalProtein);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(weightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)totalFat);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)totalCarbs);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * A 25/5/70 split. For 2000 the texts show 125.00 g protein, 25.00 g carbs and 155.56 g fat,
     * and the fat bar max is 1400/9 = 155.
     */
    public void system_3(View v){

        option3Button.getId();
        proteinPercent = 25;
        carbPercent = 5;
        fatPercent = 70;
        if (weightInput.getText().toString().trim().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*proteinPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));
            calorieBar.setProgress((int)totalCalories);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*proteinPercent/4);
            proteinBar.setProgress((int)totalProtein);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(weightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)totalFat);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)totalCarbs);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * A 65/25/10 split. For 2000 the texts show 325.00, 125.00 and 22.22 g, and the fat bar max is
     * 200/9 = 22.
     */
    public void system_4(View v){

        lightRadio.getId();
        proteinPercent = 65;
        carbPercent = 25;
        fatPercent = 10;
        if (weightInput.getText().toString().trim().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*proteinPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));
            calorieBar.setProgress((int)totalCalories);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*proteinPercent/4);
            proteinBar.setProgress((int)totalProtein);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(weightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)totalFat);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)totalCarbs);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * A 45/45/10 split. For 2000, protein and carbs both show 225.00 g and fat shows 22.22 g.
     */
    public void system_5(View v){

        moderateRadio.getId();
        proteinPercent = 45;
        carbPercent = 45;
        fatPercent = 10;
        if (weightInput.getText().toString().trim().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*proteinPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));
            calorieBar.setProgress((int)totalCalories);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*proteinPercent/4);
            proteinBar.setProgress((int)totalProtein);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(weightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)totalFat);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)totalCarbs);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * A 50/30/20 split. For 2000 the texts show 250.00, 150.00 and 44.44 g, and the fat bar max is
     * 400/9 = 44.
     */
    public void system_6(View v){

        activeRadio.getId();
        proteinPercent = 50;
        carbPercent = 30;
        fatPercent = 20;
        if (weightInput.getText().toString().trim().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*proteinPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(weightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));
            calorieBar.setProgress((int)totalCalories);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*proteinPercent/4);
            proteinBar.setProgress((int)totalProtein);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(weightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)totalFat);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)totalCarbs);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * A 60/20/20 split, computed in the same steps as system_1 but written with float literals.
     * For 2000, 2000/100f*60/4f gives 300.00 g protein, with 100.00 g carbs and 44.44 g fat.
     */
    public void system_7(View view) {
        highCarbButton.getId();
        proteinPercent=60;
        carbPercent=20;
        fatPercent=20;
        if (  weightInput.getText().toString().trim().isEmpty()  ) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }else{

            proteinText.setText(
                    getResources().getString(R.string.ddff3)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * proteinPercent /4f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            fatText.setText(
                    getResources().getString(R.string.ddff1)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * fatPercent /9f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            carbText.setText(
                    getResources().getString(R.string.ddff2)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * carbPercent /4f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));calorieBar.setProgress((int) totalCalories);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* proteinPercent/4);proteinBar.setProgress((int) totalProtein);proteinBar.startAnimation(progressAnimation);
            fatBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* fatPercent/9);fatBar.setProgress((int) totalFat);fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* carbPercent/4);carbBar.setProgress((int) totalCarbs);carbBar.startAnimation(progressAnimation);}

    }

    /**
     * A 30/60/10 split. For 2000 the texts show 150.00 g protein, 300.00 g carbs and 22.22 g fat.
     */
    public void system_8(View view) {
        highProteinButton.getId();
        proteinPercent=30;
        carbPercent=60;
        fatPercent=10;
        if (  weightInput.getText().toString().trim().isEmpty()  ) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }else{ proteinText.setText(
                getResources().getString(R.string.ddff3)+"\n"+"\n"
                        + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * proteinPercent /4f)  )+"\n"+
                        getResources().getString(R.string.food9)


        );
            fatText.setText(
                    getResources().getString(R.string.ddff1)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * fatPercent /9f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            carbText.setText(
                    getResources().getString(R.string.ddff2)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * carbPercent /4f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));calorieBar.setProgress((int) totalCalories);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* proteinPercent/4);proteinBar.setProgress((int) totalProtein);proteinBar.startAnimation(progressAnimation);
            fatBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* fatPercent/9);fatBar.setProgress((int) totalFat);fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* carbPercent/4);carbBar.setProgress((int) totalCarbs);carbBar.startAnimation(progressAnimation);
        }
    }

    /**
     * A 45/50/5 split. For 2000 the texts show 225.00, 250.00 and 11.11 g, and the fat bar max is
     * 11.
     */
    public void system_9(View view) {
        balancedButton.getId();
        proteinPercent=45;
        carbPercent=50;
        fatPercent=5;
        if (  weightInput.getText().toString().trim().isEmpty()  ) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }else{proteinText.setText(
                getResources().getString(R.string.ddff3)+"\n"+"\n"
                        + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * proteinPercent /4f)  )+"\n"+
                        getResources().getString(R.string.food9)


        );
            fatText.setText(
                    getResources().getString(R.string.ddff1)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * fatPercent /9f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            carbText.setText(
                    getResources().getString(R.string.ddff2)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * carbPercent /4f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));calorieBar.setProgress((int) totalCalories);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* proteinPercent/4);proteinBar.setProgress((int) totalProtein);proteinBar.startAnimation(progressAnimation);
            fatBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* fatPercent/9);fatBar.setProgress((int) totalFat);fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* carbPercent/4);carbBar.setProgress((int) totalCarbs);carbBar.startAnimation(progressAnimation);
        }
    }

    /**
     * Records only the id. The report language follows it, while the screen's own language comes
     * from languageCode.
     */
    public void system_arabic(View view) {
        selectedLanguageId=    arabicButton.getId();
    }

    public void system_english(View view) {
        selectedLanguageId=    englishButton.getId();
    }

    /**
     * Each time handler stores the clicked group's button id. gotosavethisday checks the id
     * against the group and uses it to pick that meal's label.
     */
    public void time11111am(View view) {
        dietIndex=    time1AmButton.getId();
    }

    public void time11111pm(View view) {
        dietIndex=    time1PmButton.getId();
    }

    public void time22222am(View view) {
        goalIndex=    time2AmButton.getId();
    }

    public void time22222pm(View view) {
        goalIndex=    time2PmButton.getId();
    }

    public void time3333am(View view) {
        genderIndex=    time3AmButton.getId();
    }

    public void time3333pm(View view) {
        genderIndex=    time3PmButton.getId();
    }

    public void time4444am(View view) {
        selectedChoice4Id=    time4AmButton.getId();
    }

    public void time4444pm(View view) {
        selectedChoice4Id=    time4PmButton.getId();
    }

    public void time5555am(View view) {
        selectedChoice5Id=    time5AmButton.getId();
    }

    public void time5555pm(View view) {
        selectedChoice5Id=    time5PmButton.getId();
    }

    /**
     * Draws one row per name: the name without its extension, then numbers read from that meal's
     * record. Each getView call reads and parses the full record again, from external storage or
     * from assets.
     */
    public class MealListAdapter extends ArrayAdapter {
        /**
         * items is the same list object the caller passed. Clearing filteredMealNames in
         * filterMeals therefore also empties what an older adapter over it sees.
         */
        private ArrayList<String> items = new ArrayList<>();
        private Context context;

        public MealListAdapter(Context context, ArrayList<String> objects) {
            super(context, R.layout.meal_list_item_2, objects);
            items = objects;
            this.context = context;

        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A row is inflated only when the ListView has none to reuse.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.meal_list_item_2, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.textView732);

            // strip the file suffix to show the meal name
            if (items.get(position).endsWith("m.feckry2.txt")) {
                // Drops the 13-character "m.feckry2.txt" suffix. Other names lose their last 4
                // characters, and names shorter than that throw.
                textView.setText(items.get(position).substring(0, items.get(position).length() - 13));
            } else {
                textView.setText(items.get(position).substring(0, items.get(position).length() - 4));
            }

            String filename;
            filename = items.get(position).toString();
            // External names need their position in allMealNames, which equals their index in
            // mealFiles. The loop keeps the last match, equalsIgnoreCase lets names that differ
            // only in case match, and 0 remains if nothing matches.
            if (filename.endsWith("m.feckry2.txt")) {
                int m3 = 0;
                for (int i = 0; i < allMealNames.size(); i++) {
                    if (filename.equalsIgnoreCase(allMealNames.get(i))) {
                        m3 = i;
                    }

                }
                mealNutritionString = readMealFile(m3).toString();
            } else {
                // Asset names are opened directly under assets/meals.
                mealNutritionString = readMealAsset(filename).toString();
            }
            favoriteMeals = new ArrayList<>(Arrays.asList(mealNutritionString.split(recordDelimiter)));

            // Numbers are cut, not rounded, so 12.9 shows as 12.
            calorieValue = (int) Float.parseFloat(favoriteMeals.get(3));
            dayCount = (int) Float.parseFloat(favoriteMeals.get(4));
            proteinGrams = (int) Float.parseFloat(favoriteMeals.get(5));
            carbsGrams = (int) Float.parseFloat(favoriteMeals.get(6));
            fatGrams = (int) Float.parseFloat(favoriteMeals.get(7));

            TextView textView733 = (TextView) convertView.findViewById(R.id.textView732qq);
            textView733.setText(calorieValue + getResources().getString(R.string.food9));

            TextView textView7332 = (TextView) convertView.findViewById(R.id.textView732qqcaaaa);
            textView7332.setText(dayCount + getResources().getString(R.string.food10));

            TextView textView71 = (TextView) convertView.findViewById(R.id.textView202);
            TextView textView731 = (TextView) convertView.findViewById(R.id.textView172);
            textView71.setText(proteinGrams + getResources().getString(R.string.food9));
            // Each share is macro energy times 100 over total energy, using int division. For
            // example, 30 g protein, 50 g carbs and 10 g fat give a total of 410, and the shares
            // come out as 29, 48 and 21 percent, which add up to 98. If all three amounts are 0,
            // the divisor is taken as 1 and each share shows 0 %.
            textView731.setText(((proteinGrams * 4) * 100) / Math.max(1, proteinGrams * 4 + fatGrams * 9 + carbsGrams * 4) + " %");
            TextView textView72 = (TextView) convertView.findViewById(R.id.textView392);
            TextView textView732 = (TextView) convertView.findViewById(R.id.textView382);
            textView72.setText(carbsGrams + getResources().getString(R.string.food9));
            textView732.setText(((carbsGrams * 4) * 100) / Math.max(1, proteinGrams * 4 + fatGrams * 9 + carbsGrams * 4) + " %");
            TextView textView73 = (TextView) convertView.findViewById(R.id.textView432);
            TextView textView733q1 = (TextView) convertView.findViewById(R.id.textView422);
            textView73.setText(fatGrams + getResources().getString(R.string.food9));
            textView733q1.setText(((fatGrams * 9) * 100) / Math.max(1, proteinGrams * 4 + fatGrams * 9 + carbsGrams * 4) + " %");
            // The listener is set on the ListView itself, so each drawn row replaces it with an
            // equivalent one, and the last one set handles clicks.
            mealList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // The adapter's items are names, so this is the clicked name.
                    String selectedFromList = (String.valueOf(parent.getItemAtPosition(position)));
                    int m3 = 0;
                    // The same lookup as in getView: an external name is found by its position in
                    // allMealNames.
                    if (selectedFromList.endsWith("m.feckry2.txt")) {
                        for (int i = 0; i < allMealNames.size(); i++) {
                            if (selectedFromList.equalsIgnoreCase(allMealNames.get(i))) {
                                m3 = i;
                            }


                        }

                        keyword = readMealFile(m3).toString();
                    } else {


                        keyword = readMealAsset(selectedFromList).toString();

                    }
                    // mealIntent comes from the slot handler that opened the search view, so the
                    // record lands in that slot.
                    mealIntent.putExtra("total_meal_string", keyword);
                    // A new instance of this activity starts and this one finishes. The new
                    // onCreate restores the form from "data" and saves the record through
                    // saveMealFromIntent.
                    startActivity(mealIntent);
                    finish();


                }
            });
            return convertView;


        }


    }
}
