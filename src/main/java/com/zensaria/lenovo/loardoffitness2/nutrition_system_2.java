package com.zensaria.lenovo.loardoffitness2;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.CountDownTimer;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Activity for building a daily meal plan. Typed text is kept free of '.', '~' and '@' because '~'
 * and '@' are also the field, record and item delimiters.
 */
public class nutrition_system_2 extends AppCompatActivity {
    LinearLayout mealLayout1;
    int dayCount;
    LinearLayout mealLayout2;
    String choice1Label;
    LinearLayout mealLayout3;
    String choice2Label;
    LinearLayout mealLayout4;
    String choice3Label;
    Button mealButton1;
    String choice4Label;
    ProgressBar proteinBar;
    Button mealButton2;
    String choice5Label;
    ProgressBar fatBar;
    Button mealButton3;
    SharedPreferences dataPrefs;
    ProgressBar carbBar;
    Button mealButton4;
    SharedPreferences data2Prefs;
    Button mealButton5;
    SharedPreferences mealPrefs;
    RadioGroup activityGroup;
    SharedPreferences.Editor dataEditor;
    Animation progressAnimation;
    RadioGroup goalGroup;
    SharedPreferences.Editor data2Editor;
    CountDownTimer countDownTimer;
    RadioGroup dietRadioGroup;
    Intent intent;
    TextView proteinText;
    RadioGroup choice2Group;
    int dietType;
    TextView fatText;
    RadioGroup choice3Group;
    String meal1String;
    TextView carbText;
    RadioGroup choice4Group;
    String meal2String;
    LinearLayout contentLayout;
    RadioGroup choice5Group;
    String meal3String;
    LinearLayout allLayout;
    RadioButton maleRadio;
    String meal4String;
    EditText searchInput;
    RadioButton femaleRadio;
    String meal5String;
    RadioButton lightRadio;
    RadioButton moderateRadio;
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
    int mealIndex;
    RadioButton dairyFreeRadio;
    TextView meal5Text;
    int firstNumber;
    RadioButton option3Button;
    float ageYears;
    int proteinPercent;
    RadioButton fourMealsButton;
    float weightKg;
    int carbPercent;
    RadioButton fiveMealsButton;
    float heightCm;
    int fatPercent;
    RadioButton inchRadio;
    float bmi;
    RadioButton arabicButton;
    float calorieTarget;
    ArrayList<String> mealSummaryList;
    RadioButton englishButton;
    String method;
    Intent mealIntent;
    TextView infoView;
    String keyword;
    int selectedChoice2Id;
    TextView statusView;
    String detailData;
    int selectedChoice3Id;
    TextView descriptionView;
    ArrayList<String> breakfastList;
    int selectedChoice4Id;
    TextView summaryView;
    ArrayList<String> lunchList;
    RadioButton time1AmButton;
    TextView carbSummaryText;
    ArrayList<String> dinnerList;
    RadioButton time1PmButton;
    ProgressBar calorieBar;
    ArrayList<String> dairyList;
    RadioButton time2AmButton;
    int selectedChoice5Id;
    ArrayList<String> fruitList;
    RadioButton time2PmButton;
    String nameText;
    ArrayList<String> snackList;
    RadioButton time3AmButton;
    String ageText;
    ArrayList<String> favoriteMeals;
    RadioButton time3PmButton;
    String weightText;
    float proteinGrams;
    RadioButton time4AmButton;
    EditText nameInput;
    String heightText;
    float fatGrams;
    RadioButton time4PmButton;
    EditText ageInput;
    String genderValue;
    float carbGrams;
    RadioButton time5AmButton;
    EditText weightInput;
    String goalValue;
    float calorieProgress;
    RadioButton time5PmButton;
    EditText heightInput;
    String activityValue;
    float fatProgress;
    RadioGroup languageGroup;
    EditText caloriesInput;
    int genderIndex;
    String mealNutritionString;
    EditText proteinInput;
    int activityIndex;
    int heightUnitIndex;
    EditText fatInput;
    int goalIndex;
    String selectedMeal;
    String languageCode;
    EditText carbInput;
    int dietIndex;
    String mealDetails;
    EditText quantityInput;
    int mealCount;
    LinearLayout mealLayout5;
    int selectedLanguageId;
    String fieldDelimiter = "~";
    String recordDelimiter = "@";
    String underlineSeparator = "_______________\n";
    String equalsLine = "===================\n";
    String dashLine = "-------------------------\n";
    String shortEqualsLine = "=====\n";
    String appCategory = "nutrition";
    String appTitle = "leader of fitness 2";
    private String forbiddenChars;
    private InputFilter inputFilter;
    ArrayList<File> mealFiles;
    ArrayList<String> allMealNames;
    ArrayList filteredMealNames;
    String itemDelimiter;
    ArrayList<String> mealNameList;
    ArrayList<String> mealInfoList;

    public nutrition_system_2() {
        new ArrayList<>();
        new ArrayList<>();
        forbiddenChars = ".~@";
        // Rejects any typed character listed in forbiddenChars
        inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // The test is on the whole inserted text, not on each character. A single typed
                // '.', '~' or '@' is dropped, but longer pasted text passes unless it is itself a
                // run of forbidden chars such as ".~". An empty source (a deletion) also matches
                // and returns "".
                if (source != null && nutrition_system_2.this.forbiddenChars.contains("" + source)) {
                    return "";
                }
                return null;
            }
        };
        mealFiles = new ArrayList<>();
        allMealNames = new ArrayList<>();
        filteredMealNames = new ArrayList<>();
        // Same character as recordDelimiter.
        itemDelimiter = "@";
        mealNameList = new ArrayList<>();
        mealInfoList = new ArrayList<>();
    }

    /**
     * Case-sensitive substring match that rebuilds the adapter on every call. An empty text
     * matches every name, and order follows allMealNames.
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
     * fileIndex must be a valid index into mealFiles, or get() throws outside the IOException
     * catch. If storage is neither mounted nor read-only, a toast is shown and an empty builder is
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
                    // Every line, including the last, gets a trailing "\n", so "a\r\nb" is read
                    // back as "a\nb\n".
                    contentBuilder.append(line);
                    contentBuilder.append("\n");
                }
                inputStream.close();
            } catch (IOException e) {
                // On a read error the lines read so far are still returned.
                e.printStackTrace();
            }
        } else {
            showToast(getResources().getString(R.string.tost4), R.drawable.clear_icon);
        }
        return contentBuilder;
    }
    /**
     * str is a file name relative to the "meals/" asset folder, so "x.txt" opens "meals/x.txt".
     */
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
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb;
    }
    private boolean isExternalStorageAvailable() {
        // Read-only media is accepted because this path only reads.
        return "mounted".equals(Environment.getExternalStorageState()) || "mounted_ro".equals(Environment.getExternalStorageState());
    }
    private boolean isExternalStorageMounted() {
        // Unlike isExternalStorageAvailable, this accepts writable media only.
        return "mounted".equals(Environment.getExternalStorageState());
    }
    public boolean hasPermission(String str) {
        // 0 is PackageManager.PERMISSION_GRANTED.
        return ContextCompat.checkSelfPermission(this, str) == 0;
    }
    /**
     * i is a drawable resource id shown next to str in the custom toast layout.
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
    private ArrayList<String> listAssetFiles(String path) throws IOException {
        ArrayList<String> assetFiles = new ArrayList<>();
        AssetManager assetManager = getResources().getAssets();
        // A null list is treated as empty. Entries are bare names, not paths.
        String[] fileList = assetManager.list(path);
        if (fileList != null) {
            for (int i = 0; i < fileList.length; i++) {
                assetFiles.add(fileList[i]);
            }
        }
        return assetFiles;
    }
    /**
     * In en_US the filter is "breakfast__" (two underscores), so it matches only names that
     * contain that exact run. Diet meals are told apart from bulk meals by '_' versus '-'. Any
     * language other than en_US or ar returns early and leaves the list unchanged and hidden.
     */
    public void breakfast_diet1(View view) {
        String filterText;
        if (this.languageCode.equalsIgnoreCase("en_US")) {
            // Concatenation yields "breakfast__".
            filterText = "breakfast_" + "_";
        } else if (!this.languageCode.equalsIgnoreCase("ar")) {
            return;
        } else {
            filterText = "" + "فطار" + "_";
        }
        filterMeals(filterText);
        this.mealList.setVisibility(View.VISIBLE);
    }
    public void breakfast_bulk1(View view) {
        String filterText;
        if (this.languageCode.equalsIgnoreCase("en_US")) {
            // Concatenation yields "breakfast--".
            filterText = "breakfast-" + "-";
        } else if (!this.languageCode.equalsIgnoreCase("ar")) {
            return;
        } else {
            filterText = "" + "فطار" + "-";
        }
        filterMeals(filterText);
        this.mealList.setVisibility(View.VISIBLE);
    }
    public void get_meal1(View view) {
        // True means input is missing: weight is empty or proteinText still shows "--". The
        // non-short-circuit | evaluates both sides, so neither text view may be null.
        boolean areFieldsValid = this.weightInput.getText().toString().isEmpty() | this.proteinText.getText().toString().contains("--");
        if (areFieldsValid) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            return;
        }
        // The macro bars start at 0 for the new meal, and the scroll returns to the top so the
        // shown content layout is in view.
        this.carbBar.setProgress(0);
        this.fatBar.setProgress(0);
        this.proteinBar.setProgress(0);
        this.mainScroll.scrollTo(0, 0);

        this.contentLayout.setVisibility(View.VISIBLE);
        // INVISIBLE keeps allLayout's space in the layout, unlike GONE.
        this.allLayout.setVisibility(View.INVISIBLE);

        saveState();

        // The intent targets this same activity. "meal" carries the slot number, 1 here and 2 to 5
        // in getmeal2 to getmeal5. The other two extras are the same fixed values in every slot.
        this.mealIntent = new Intent(this, nutrition_system_2.class);
        this.mealIntent.putExtra("comefromdailyfood", 77);

        this.mealIntent.putExtra("meal", 1);
        this.mealIntent.putExtra("id_back", 10);
    }

    /**
     * Same as get_meal1 for slot 2, except saveState runs before the layouts are switched.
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

        this.mealIntent.putExtra("meal", 2);
        this.mealIntent.putExtra("id_back", 10);
    }

    /**
     * Same as get_meal1 for slot 3.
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
     * Same as get_meal1 for slot 4.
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
     * Same as get_meal1 for slot 5.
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
}
