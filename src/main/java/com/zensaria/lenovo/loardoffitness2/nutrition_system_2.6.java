package com.zensaria.lenovo.loardoffitness2;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Screen that splits an entered total into carb, protein and fat amounts using the percentages of
 * the picked diet, and lists meals with their macro breakdown.
 */
public class nutrition_system_2 extends AppCompatActivity {

    int dayCount;
    float bmi;
    EditText weightInput;
    float calorieProgress;
    float ageYears;
    float fatProgress;
    int selectedLanguageId;
    int proteinPercent;
    int fatPercent;
    int carbPercent;
    int dietIndex;
    int goalIndex;
    int genderIndex;
    ProgressBar carbBar;
    ProgressBar proteinBar;
    ProgressBar calorieBar;
    ProgressBar fatBar;
    RadioButton highCarbButton;
    RadioButton highProteinButton;
    RadioButton balancedButton;
    RadioButton englishButton;
    RadioButton arabicButton;
    ListView mealList;
    int proteinGrams;
    String mealNutritionString;
    int calorieValue;
    RadioButton time2PmButton;
    RadioButton time2AmButton;
    RadioButton time1PmButton;
    RadioButton time1AmButton;
    RadioButton time3AmButton;
    RadioButton time3PmButton;
    Animation progressAnimation;
    int selectedChoice4Id;
    Intent mealIntent;
    String recordDelimiter;
    int carbsGrams;
    float fat;
    float protein;
    TextView carbText;
    TextView fatText;
    TextView proteinText;
    RadioButton time4AmButton;
    RadioButton time4PmButton;
    int selectedChoice5Id;
    RadioButton time5AmButton;
    RadioButton time5PmButton;
    ArrayList<String> allMealNames;
    ArrayList<String> breakfastList;
    ArrayList<String> favoriteMeals;
    String keyword;
    RadioGroup dietRadioGroup;
    int fatGrams;
    /**
     * Sets a 60/20/20 split before the empty check, so the percentages change even when no value
     * has been entered.
     */
    public void system_7(View view) {
        highCarbButton.getId();
        carbPercent=60;
        proteinPercent=20;
        fatPercent=20;
        // With no value entered, the radio group is cleared so no diet stays selected without
        // figures behind it.
        if (  weightInput.getText().toString().isEmpty()  ) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }else{

            // Each amount is the entered value over 100, times a percentage, divided by energy per
            // gram (4 or 9). For example, 2000 with 60 percent gives 2000/100*60/4 = 300.00, and
            // 2000 with 20 percent over 9 gives 44.44. The text must parse as a whole number, or
            // parseInt throws NumberFormatException.
            proteinText.setText(
                    getResources().getString(R.string.ddff3)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * carbPercent /4f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            fatText.setText(
                    getResources().getString(R.string.ddff1)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * fatPercent /9f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            carbText.setText(
                    getResources().getString(R.string.ddff2)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * proteinPercent /4f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            // Bar maxima use int arithmetic that truncates at each step, so they can differ from
            // the two-decimal text. For example, 150/100*60/4 = 15, while the float form gives
            // 22.50.
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));calorieBar.setProgress((int) calorieProgress);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* carbPercent/4);proteinBar.setProgress((int) ageYears);proteinBar.startAnimation(progressAnimation);
            fatBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* fatPercent/9);fatBar.setProgress((int) fatProgress);fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* proteinPercent/4);carbBar.setProgress((int) bmi);carbBar.startAnimation(progressAnimation);}

    }

    /**
     * Same as system_7, with a 30/60/10 split.
     */
    public void system_8(View view) {
        highProteinButton.getId();
        carbPercent=30;
        proteinPercent=60;
        fatPercent=10;
        if (  weightInput.getText().toString().isEmpty()  ) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }else{ proteinText.setText(
                getResources().getString(R.string.ddff3)+"\n"+"\n"
                        + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * carbPercent /4f)  )+"\n"+
                        getResources().getString(R.string.food9)


        );
            fatText.setText(
                    getResources().getString(R.string.ddff1)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * fatPercent /9f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            carbText.setText(
                    getResources().getString(R.string.ddff2)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * proteinPercent /4f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));calorieBar.setProgress((int) calorieProgress);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* carbPercent/4);proteinBar.setProgress((int) ageYears);proteinBar.startAnimation(progressAnimation);
            fatBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* fatPercent/9);fatBar.setProgress((int) fatProgress);fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* proteinPercent/4);carbBar.setProgress((int) bmi);carbBar.startAnimation(progressAnimation);
        }
    }

    /**
     * Same as system_7, with a 45/50/5 split.
     */
    public void system_9(View view) {
        balancedButton.getId();
        carbPercent=45;
        proteinPercent=50;
        fatPercent=5;
        if (  weightInput.getText().toString().isEmpty()  ) {
            showToast(getResources().getString(R.string.tost6), R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }else{proteinText.setText(
                getResources().getString(R.string.ddff3)+"\n"+"\n"
                        + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * carbPercent /4f)  )+"\n"+
                        getResources().getString(R.string.food9)


        );
            fatText.setText(
                    getResources().getString(R.string.ddff1)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * fatPercent /9f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            carbText.setText(
                    getResources().getString(R.string.ddff2)+"\n"+"\n"
                            + String.format("%.2f", (   Integer.parseInt(weightInput.getText().toString().trim())/100f  * proteinPercent /4f)  )+"\n"+
                            getResources().getString(R.string.food9)


            );
            calorieBar.setMax(Integer.parseInt(weightInput.getText().toString().trim()));calorieBar.setProgress((int) calorieProgress);
            proteinBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* carbPercent/4);proteinBar.setProgress((int) ageYears);proteinBar.startAnimation(progressAnimation);
            fatBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* fatPercent/9);fatBar.setProgress((int) fatProgress);fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(weightInput.getText().toString().trim())/100* proteinPercent/4);carbBar.setProgress((int) bmi);carbBar.startAnimation(progressAnimation);
        }
    }

    public void system_arabic(View view) {
        selectedLanguageId=    arabicButton.getId();
    }

    public void system_english(View view) {
        selectedLanguageId=    englishButton.getId();
    }

    /**
     * The time handlers only record the view id of the tapped button, one field per pair.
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
     * Rows show a meal name, calories, the value of field 4 and per-macro grams with their share
     * of energy. The backing list is the one passed in, not a copy.
     */
    public class MealListAdapter extends ArrayAdapter {
        private ArrayList<String> items = new ArrayList<>();
        private Context context;

        public MealListAdapter(Context context, ArrayList<String> objects) {
            super(context, R.layout.meal_list_item_2, objects);
            items = objects;
            this.context = context;

        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A row view is inflated only when there is none to recycle; recycled rows are
            // refilled in full below.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.meal_list_item_2, parent, false);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.textView732);

            // strip the file suffix to show the meal name
            if (items.get(position).endsWith("m.sample2.txt")) {
                // Drops the 13-character "m.sample2.txt" suffix. Other names lose their last 4
                // characters, and names shorter than that throw.
                textView.setText(items.get(position).substring(0, items.get(position).length() - 13));
            } else {
                textView.setText(items.get(position).substring(0, items.get(position).length() - 4));
            }

            String filename;
            filename = items.get(position).toString();
            if (filename.endsWith("m.sample2.txt")) {
                int m3 = 0;
                // The suffixed name is matched against allMealNames ignoring case, and the last
                // match wins. If nothing matches, the index stays 0 and the first entry is read.
                for (int i = 0; i < allMealNames.size(); i++) {
                    if (filename.equalsIgnoreCase(allMealNames.get(i))) {
                        m3 = i;
                    }

                }
                mealNutritionString = readMealFile(m3).toString();
            } else {
                mealNutritionString = readMealAsset(filename).toString();
            }
            // Splits the meal record on recordDelimiter. At least 8 fields must come back, or
            // reading index 7 throws.
            favoriteMeals = new ArrayList<>(Arrays.asList(mealNutritionString.split(recordDelimiter)));

            // Fields 3 to 7 are read as floats and truncated to int, so "12.9" becomes 12.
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
            // the division throws ArithmeticException.
            textView731.setText(((proteinGrams * 4) * 100) / (proteinGrams * 4 + fatGrams * 9 + carbsGrams * 4) + " %");
            TextView textView72 = (TextView) convertView.findViewById(R.id.textView392);
            TextView textView732 = (TextView) convertView.findViewById(R.id.textView382);
            textView72.setText(carbsGrams + getResources().getString(R.string.food9));
            textView732.setText(((carbsGrams * 4) * 100) / (proteinGrams * 4 + fatGrams * 9 + carbsGrams * 4) + " %");
            TextView textView73 = (TextView) convertView.findViewById(R.id.textView432);
            TextView textView733q1 = (TextView) convertView.findViewById(R.id.textView422);
            textView73.setText(fatGrams + getResources().getString(R.string.food9));
            textView733q1.setText(((fatGrams * 9) * 100) / (proteinGrams * 4 + fatGrams * 9 + carbsGrams * 4) + " %");
            // Every getView call installs a new listener on the whole list, so the most recently
            // set one handles taps.
            mealList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    String selectedFromList = (String.valueOf(parent.getItemAtPosition(position)));
                    int m3 = 0;
                    if (selectedFromList.endsWith("m.sample2.txt")) {
                        for (int i = 0; i < allMealNames.size(); i++) {
                            if (selectedFromList.equalsIgnoreCase(allMealNames.get(i))) {
                                m3 = i;
                            }


                        }

                        // The tapped meal is read again by the same rules as the row display, and
                        // the full record is passed on under "total_meal_string".
                        keyword = readMealFile(m3).toString();
                    } else {


                        keyword = readMealAsset(selectedFromList).toString();

                    }
                    mealIntent.putExtra("total_meal_string", keyword);
                    startActivity(mealIntent);
                    // Finishing removes this screen from the back stack, so going back from the
                    // meal screen does not return here.
                    finish();


                }
            });
            return convertView;


        }


    }

}
