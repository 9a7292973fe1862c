/*
 * Collects height, weight, age, gender, goal and activity level, turns them into a BMR, a daily
 * calorie target and a protein amount, and hands all three plus a goal code to
 * showfromcalculateyourcalories. onCreate applies the saved language before inflating the layout,
 * attaches the character filter to the three number fields, and registers listeners that copy each
 * radio group's checked id into goalId, activityId and genderId. submitdataa checks those ids
 * against the groups, then calls calculateCalories before calculateProtein and before reading bmr,
 * because calculateCalories is what sets the bmr field that gets sent.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class calculateyourcalories extends AppCompatActivity {

    private String filterChars = ".~@";

    private InputFilter charFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Each inserted character is tested, so a typed '.', '~' or '@' is dropped, and so is
            // pasted text such as "1.5". Returning null keeps the input as typed.
            for (int i = start; source != null && i < end; i++) {
                if (filterChars.indexOf(source.charAt(i)) >= 0) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * The three ids hold the last checked button id reported by each group's listener and stay 0
     * until a button is checked; goalIndex is the 1, 2 or 3 code sent as the "goal" extra.
     */
    int activityId, genderId, goalId, goalIndex;

    RadioGroup goalGroup, dailyGroup, genderGroup;

    RadioButton bulkButton, fitButton, dietButton, lightlyButton, veryActiveButton, moderatelyButton, extremelyActiveButton, maleButton, femaleButton;


    EditText lengthInput, ageInput, weightInput;

    Integer lengthValue, ageValue, weightValue;

    /**
     * bmr is written by calculateCalories and read by submitdataa, so it has to be computed before
     * it is put in the Intent.
     */
    double bmr, calories, protein;

    String language;

    /**
     * Returns weight in kg times a factor chosen by goal and activity, rising through lightly,
     * very active, moderately and extremely active: bulk 2 to 2.4, fit 1.8 to 2.1, diet 1.5 to
     * 1.8. Example: 70 kg with bulk and lightly gives 140. Any unmatched id pair returns 0. It
     * parses weightInput itself, so it works on its own but throws NumberFormatException on an
     * empty field.
     */
    public double calculateProtein(int goalId, int activityId) {



        weightValue = Integer.parseInt(weightInput.getText().toString());

        if (goalId == bulkButton.getId() && activityId == lightlyButton.getId()) {

            // weightValue is an Integer, so this branch is int arithmetic widened to double on
            // return, while the others multiply by a double literal.
            return weightValue * 2;


        } else if (goalId == bulkButton.getId() && activityId == veryActiveButton.getId()) {

            return weightValue * 2.1;


        } else if (goalId == bulkButton.getId() && activityId == moderatelyButton.getId()) {

            return weightValue * 2.2;

        } else if (goalId == bulkButton.getId() && activityId == extremelyActiveButton.getId()) {

            return weightValue * 2.4;

        } else if (goalId == fitButton.getId() && activityId == lightlyButton.getId()) {

            return weightValue * 1.8;

        } else if (goalId == fitButton.getId() && activityId == veryActiveButton.getId()) {

            return weightValue * 1.9;

        } else if (goalId == fitButton.getId() && activityId == moderatelyButton.getId()) {

            return weightValue * 2;

        } else if (goalId == fitButton.getId() && activityId == extremelyActiveButton.getId()) {

            return weightValue * 2.1;

        } else if (goalId == dietButton.getId() && activityId == lightlyButton.getId()) {

            return weightValue * 1.5;

        } else if (goalId == dietButton.getId() && activityId == veryActiveButton.getId()) {

            return weightValue * 1.6;

        } else if (goalId == dietButton.getId() && activityId == moderatelyButton.getId()) {

            return weightValue * 1.7;

        } else if (goalId == dietButton.getId() && activityId == extremelyActiveButton.getId()) {

            return weightValue * 1.8;

        } else {

            return 0;
        }


    }

    /**
     * Inflates the custom toast layout, fills in its text and icon, and shows it as a
     * long-duration Toast; here it carries the validation message.
     */
    public void showToast(String text, int image) {
        //Create an Android View
        View view = getLayoutInflater().inflate(R.layout.toastttt_layout, (ViewGroup) findViewById(R.id.toast_root000));
        TextView textView = (TextView) view.findViewById(R.id.textView187777);
        ImageView imageView = (ImageView) view.findViewById(R.id.image000View39);
        textView.setText(text);
        imageView.setImageResource(image);

        //Create a Toast and Set the view to this custom layout
        Toast toast = new Toast(getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(view);

        //Show the toast
        toast.show();

    }


    /**
     * Sets bmr from the gender formula, then scales it by activity and adjusts it by goal. Returns
     * 0 when the ids match none of the twelve goal and activity pairs, though bmr is still
     * updated.
     */
    public double calculateCalories(int goalId, int activityId) {

        // parseInt accepts whole numbers only and throws NumberFormatException otherwise. The
        // filter stops any input holding a '.', and submitdataa rejects empty fields before this runs.
        lengthValue = Integer.parseInt(lengthInput.getText().toString());
        weightValue = Integer.parseInt(weightInput.getText().toString());
        ageValue = Integer.parseInt(ageInput.getText().toString());

        // bmr is a field, so if genderId matches neither button it keeps the value from the
        // previous run, or 0 on the first run. Male example: 70 kg, 175 cm and 30 years gives 66 +
        // 959 + 875 - 204 = 1696.
        if (genderId == femaleButton.getId()) {

            // Female example: 60 kg, 165 cm and 30 years gives 655 + 576 + 297 - 141 = 1387.
            bmr = 655 + (9.6 * weightValue) + (1.8 * lengthValue) - (4.7 * ageValue);

        } else if (genderId == maleButton.getId()) {

            bmr = 66 + (13.7 * weightValue) + (5 * lengthValue) - (6.8 * ageValue);

        }

        // Each branch is bmr times an activity multiplier. Bulk adds 500, fit adds nothing and
        // diet subtracts 500. With bmr 1696 and the lightly button: fit gives 2416.8, bulk
        // 2916.8 and diet 1916.8.
        if (goalId == bulkButton.getId() && activityId == lightlyButton.getId()) {

            return bmr * 1.425 + 500;


        } else if (goalId == bulkButton.getId() && activityId == veryActiveButton.getId()) {

            return bmr * 1.55 + 500;


        } else if (goalId == bulkButton.getId() && activityId == moderatelyButton.getId()) {

            return bmr * 1.75 + 500;

        } else if (goalId == bulkButton.getId() && activityId == extremelyActiveButton.getId()) {

            return bmr * 1.9 + 500;

        } else if (goalId == fitButton.getId() && activityId == lightlyButton.getId()) {

            return bmr * 1.425;

        } else if (goalId == fitButton.getId() && activityId == veryActiveButton.getId()) {

            return bmr * 1.55;

        } else if (goalId == fitButton.getId() && activityId == moderatelyButton.getId()) {

            return bmr * 1.75;

        } else if (goalId == fitButton.getId() && activityId == extremelyActiveButton.getId()) {

            return bmr * 1.9;

        } else if (goalId == dietButton.getId() && activityId == lightlyButton.getId()) {

            return bmr * 1.425 - 500;

        } else if (goalId == dietButton.getId() && activityId == veryActiveButton.getId()) {

            return bmr * 1.55 - 500;

        } else if (goalId == dietButton.getId() && activityId == moderatelyButton.getId()) {

            return bmr * 1.75 - 500;

        } else if (goalId == dietButton.getId() && activityId == extremelyActiveButton.getId()) {

            return bmr * 1.9 - 500;

        } else {

            return 0;
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The default "00" matches neither branch below, so the device locale stays in place.
        SharedPreferences prefs = getSharedPreferences("language_nut", MODE_PRIVATE);

        language = prefs.getString("lang_nut","00");

        // The configuration change has to happen before setContentView so the layout and strings
        // inflate from the chosen locale's resources; Locale.setDefault also changes the
        // process-wide default.
        if (language.equalsIgnoreCase("en_US")) {
            Locale locale = new Locale("en_US");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());


        } else if (language.equalsIgnoreCase("ar")) {

            Locale locale = new Locale("ar");
            Locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());



        }
        setContentView(R.layout.activity_calculateyourcalories);

        // Hide The Keyboard

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        bulkButton = (RadioButton) findViewById(R.id.bulk);
        fitButton = (RadioButton) findViewById(R.id.fit);
        dietButton = (RadioButton) findViewById(R.id.diet);
        lightlyButton = (RadioButton) findViewById(R.id.lightly);
        veryActiveButton = (RadioButton) findViewById(R.id.veryactive);
        moderatelyButton = (RadioButton) findViewById(R.id.moderately);
        extremelyActiveButton = (RadioButton) findViewById(R.id.extremelyactive);
        maleButton = (RadioButton) findViewById(R.id.male);
        femaleButton = (RadioButton) findViewById(R.id.female);


        goalGroup = (RadioGroup) findViewById(R.id.rgoal);
        dailyGroup = (RadioGroup) findViewById(R.id.rdaily);
        genderGroup = (RadioGroup) findViewById(R.id.rgender);


        lengthInput = (EditText) findViewById(R.id.length);
        weightInput = (EditText) findViewById(R.id.weight);
        ageInput = (EditText) findViewById(R.id.age);


        // The three fields share one charFilter instance; setFilters replaces any filters the
        // layout declared, such as a maximum length.
        lengthInput.setFilters(new InputFilter[]{charFilter});
        weightInput.setFilters(new InputFilter[]{charFilter});
        ageInput.setFilters(new InputFilter[]{charFilter});


        // i is the id of the newly checked button; these stored ids are what submitdataa and both
        // calculators compare with the button ids.
        goalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                goalId = i;
            }
        });

        dailyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                activityId = i;
            }
        });

        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                genderId = i;
            }
        });


    }

    public void submitdataa(View view) {

        // Each stored id has to equal its group's current checked id; with nothing checked a group
        // reports -1 while the field is still 0, so an untouched group fails. The single '|'
        // evaluates every operand, which has no side effects here.
        boolean emptyInput = lengthInput.getText().toString().isEmpty() | weightInput.getText().toString().isEmpty() | ageInput.getText().toString().isEmpty() | activityId != dailyGroup.getCheckedRadioButtonId() | genderId != genderGroup.getCheckedRadioButtonId() | goalId != goalGroup.getCheckedRadioButtonId();

        if (emptyInput) {

            // An input is empty or an option is not chosen
            showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);


        } else {
            // calculateCalories goes first because it fills bmr for the "bmr" extra;
            // calculateProtein reparses weightInput on its own.
            calories = calculateCalories(goalId, activityId);
            protein = calculateProtein(goalId, activityId);

            // Maps the goal button to the code the result screen receives: bulk 1, diet 2, fit 3.
            // If none matches, goalIndex keeps its previous value.
            if (goalId == bulkButton.getId()) {

                goalIndex = 1;

            } else if (goalId == dietButton.getId()) {

                goalIndex = 2;

            } else if (goalId == fitButton.getId()) {

                goalIndex = 3;

            }


            Intent launchintent = new Intent(calculateyourcalories.this, showfromcalculateyourcalories.class);

            // "bmr", "cal" and "pro" are put as doubles and "goal" as an int, so the receiving
            // screen has to read them with matching types.
            launchintent.putExtra("bmr", bmr);

            launchintent.putExtra("cal", calories);

            launchintent.putExtra("pro", protein);

            launchintent.putExtra("goal", goalIndex);

            startActivity(launchintent);
        }

    }
}
