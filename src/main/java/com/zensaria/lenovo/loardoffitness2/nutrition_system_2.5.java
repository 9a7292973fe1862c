package com.zensaria.lenovo.loardoffitness2;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

/**
 * Screen where the user picks a meal count and one of seven macro splits. Each split turns the
 * daily calorie entry into gram targets for protein, fat and carbs, shown as text and as progress
 * bar maximums. The View argument of every handler is unused.
 */
public class nutrition_system_2 extends AppCompatActivity {
    int mealCount;

    /**
     * These floats are only read as bar progress, each cut to an int. ageYears drives proteinBar,
     * fatProgress drives fatBar and bmi drives carbBar.
     */
    float bmi , fatProgress , ageYears ,calorieProgress ;
    // macro split in percent of the daily calories
    int carbsPercent , carbPercent , fatPercent;

    //diet
    TextView proteinText,fatText,carbText;
    /**
     * ProgressBar takes int values, so the bar targets are whole grams while the text shows two
     * decimals.
     */
    ProgressBar  calorieBar , proteinBar , fatBar ,carbBar ;
    EditText fuelWeightInput;

    LinearLayout firstMealLayout,secondMealLayout,thirdMealLayout,fourthMealLayout,fifthMealLayout;
    RadioButton system1Radio,system2Radio,system3Radio,system4Radio,system5Radio,system6Radio,
           system10Radio;
         RadioGroup dietRadioGroup;
         Animation progressAnimation;

    /**
     * Shows the first N meal sections and stores N in mealCount. Hidden sections use INVISIBLE,
     * which keeps their space in the layout. mealCount stays 0 until one of these four handlers
     * runs, and they only set 2 to 5. The first two sections are never hidden.
     */
    public void show_five_meals(View v){

        firstMealLayout.setVisibility(View.VISIBLE);
        secondMealLayout.setVisibility(View.VISIBLE);
        thirdMealLayout.setVisibility(View.VISIBLE);
        fourthMealLayout.setVisibility(View.VISIBLE);
        fifthMealLayout.setVisibility(View.VISIBLE);
        mealCount=5;
    }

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

    public void show_two_meals(View v){

        firstMealLayout.setVisibility(View.VISIBLE);
        secondMealLayout.setVisibility(View.VISIBLE);
        thirdMealLayout.setVisibility(View.INVISIBLE);
        fourthMealLayout.setVisibility(View.INVISIBLE);
        fifthMealLayout.setVisibility(View.INVISIBLE);
        mealCount=2;
    }

    /**
     * Split 33 protein / 50 carbs / 17 fat.
     */
    public void system_1(View v){

        system1Radio.getId();
        // carbsPercent is the protein share: it feeds proteinText and proteinBar, while
        // carbPercent feeds the carb text and bar. In every system the three shares add up to 100.
        // They are stored before the input check, so they change even when the check fails.
        carbsPercent = 33;
        carbPercent = 50;
        fatPercent = 17;
        // Only an empty field stops here. Any other text that is not an int makes Integer.parseInt
        // throw NumberFormatException below.
        if (fuelWeightInput.getText().toString().isEmpty()){

            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            // Clearing the group unselects the diet just tapped, so it has to be picked again once
            // calories are entered.
            dietRadioGroup.clearCheck();
        }
        else {

            // Grams = calories / 100 * percent / kcal per gram, with 4 for protein and carbs and 9
            // for fat. For 2000 in system_1: protein 2000/100*33/4 = 165.00, fat 2000/100*17/9 =
            // 37.78, carbs 2000/100*50/4 = 250.00. The float cast keeps the hundredths of the
            // entry. String.format uses the default locale, so the decimal separator can be a
            // comma.
            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbsPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim()));
            // The cast drops any fraction. ProgressBar clamps progress to the max, which is the
            // whole calorie entry.
            calorieBar.setProgress((int)calorieProgress);
            // Integer division here: the entry loses its last two digits before the percent is
            // applied. So 2050 gives 20*33/4 = 165, while the text above shows 169.13.
            proteinBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbsPercent/4);
            proteinBar.setProgress((int)ageYears);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)fatProgress);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)bmi);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * Split 60 protein / 35 carbs / 5 fat. For 2000: 300.00 g protein, 175.00 g carbs, 11.11 g
     * fat.
     */
    public void system_10(View v){

        system10Radio.getId();
        carbsPercent = 60;
        carbPercent = 35;
        fatPercent = 5;
        if (fuelWeightInput.getText().toString().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbsPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim()));
            calorieBar.setProgress((int)calorieProgress);
            proteinBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbsPercent/4);
            proteinBar.setProgress((int)ageYears);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)fatProgress);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)bmi);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * Split 40 protein / 25 carbs / 35 fat. For 2000: 200.00 g protein, 125.00 g carbs, 77.78 g
     * fat.
     */
    public void system_2(View v){

        system2Radio.getId();
        carbsPercent = 40;
        carbPercent = 25;
        fatPercent = 35;
        if (fuelWeightInput.getText().toString().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbsPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim()));
            calorieBar.setProgress((int)calorieProgress);
            proteinBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbsPercent/4);
            proteinBar.setProgress((int)ageYears);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)fatProgress);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)bmi);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * Split 25 protein / 5 carbs / 70 fat. For 2000: 125.00 g protein, 25.00 g carbs, 155.56 g
     * fat.
     */
    public void system_3(View v){

        system3Radio.getId();
        carbsPercent = 25;
        carbPercent = 5;
        fatPercent = 70;
        if (fuelWeightInput.getText().toString().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbsPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim()));
            calorieBar.setProgress((int)calorieProgress);
            proteinBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbsPercent/4);
            proteinBar.setProgress((int)ageYears);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)fatProgress);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)bmi);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * Split 65 protein / 25 carbs / 10 fat. For 2000: 325.00 g protein, 125.00 g carbs, 22.22 g
     * fat.
     */
    public void system_4(View v){

        system4Radio.getId();
        carbsPercent = 65;
        carbPercent = 25;
        fatPercent = 10;
        if (fuelWeightInput.getText().toString().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbsPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim()));
            calorieBar.setProgress((int)calorieProgress);
            proteinBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbsPercent/4);
            proteinBar.setProgress((int)ageYears);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)fatProgress);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)bmi);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * Split 45 protein / 45 carbs / 10 fat. For 2000: 225.00 g protein, 225.00 g carbs, 22.22 g
     * fat.
     */
    public void system_5(View v){

        system5Radio.getId();
        carbsPercent = 45;
        carbPercent = 45;
        fatPercent = 10;
        if (fuelWeightInput.getText().toString().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbsPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim()));
            calorieBar.setProgress((int)calorieProgress);
            proteinBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbsPercent/4);
            proteinBar.setProgress((int)ageYears);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)fatProgress);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)bmi);
            carbBar.startAnimation(progressAnimation);
        }

    }

    /**
     * Split 50 protein / 30 carbs / 20 fat. For 2000: 250.00 g protein, 150.00 g carbs, 44.44 g
     * fat.
     */
    public void system_6(View v){

        system6Radio.getId();
        carbsPercent = 50;
        carbPercent = 30;
        fatPercent = 20;
        if (fuelWeightInput.getText().toString().isEmpty()){
            showToast(getResources().getString(R.string.tost6),R.drawable.clear_icon);
            dietRadioGroup.clearCheck();
        }
        else {

            proteinText.setText(getResources().getString(R.string.ddff3)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbsPercent/4))+"\n"+getResources().getString(R.string.food9));
            fatText.setText(getResources().getString(R.string.ddff1)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*fatPercent/9))+"\n"+getResources().getString(R.string.food9));
            carbText.setText(getResources().getString(R.string.ddff2)+"\n\n"+String.format("%.2f",(float)(((float)Integer.parseInt(fuelWeightInput.getText().toString().trim())/100)*carbPercent/4))+"\n"+getResources().getString(R.string.food9));
            calorieBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim()));
            calorieBar.setProgress((int)calorieProgress);
            proteinBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbsPercent/4);
            proteinBar.setProgress((int)ageYears);
            proteinBar.startAnimation(progressAnimation);
            fatBar.setMax((Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*fatPercent/9));
            fatBar.setProgress((int)fatProgress);
            fatBar.startAnimation(progressAnimation);
            carbBar.setMax(Integer.parseInt(fuelWeightInput.getText().toString().trim())/100*carbPercent/4);
            carbBar.setProgress((int)bmi);
            carbBar.startAnimation(progressAnimation);
        }

    }



}
