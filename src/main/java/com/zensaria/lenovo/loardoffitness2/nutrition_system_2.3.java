package com.zensaria.lenovo.loardoffitness2;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Screen for building a meal plan. It keeps the form in the "data" preferences and up to five
 * chosen meals in mealPrefs, with meal slots filled from an incoming meal string.
 */
public class nutrition_system_2 extends AppCompatActivity {
EditText nameInput, inputField4, ageInput, weightInput, field5Edit, field6Edit, caloriesInput, field8Edit, field9Edit;
RadioButton arabicButton, englishButton, maleRadio, femaleRadio, option3Button, lightRadio, moderateRadio, activeRadio, highCarbButton, highProteinButton, balancedButton, inchRadio, dairyFreeRadio, lowFatRadio, fourMealsButton, fiveMealsButton, time1AmButton, time1PmButton, time2AmButton, time2PmButton, time3AmButton, time3PmButton , time4PmButton, time4AmButton, time5AmButton, time5PmButton;
RadioGroup goalGroup, languageGroup, dietRadioGroup, activityGroup, choice2Group, choice3Group , choice4Group, choice5Group;
float calorieTarget, amount, carbGrams, calories, fat;
int mealIndex, mealCount;
Button mealButton1, mealButton2, mealButton3, mealButton4, mealButton5;
ProgressBar carbBar, fatBar, proteinBar;
Intent intent;
SharedPreferences.Editor dataEditor, data2Editor;
    LinearLayout contentLayout, allLayout;
    TextView meal1Text, meal2Text, meal4Text, meal5Text, descriptionView;
    ListView mealList;
    /**
     * itemDelimiter is passed to String.split, so it is read as a regex. "@" has no special
     * meaning there, but a value such as "|" or "." would split on the wrong boundaries.
     */
    String meal1String, meal4String, carbLabel, meal5String, fatLabel, mealName, mealDescription, method, languageCode,itemDelimiter= "@";

    CountDownTimer countDownTimer;

    ArrayList<String> breakfastList ;
    SharedPreferences mealPrefs ;

    public void saveState()
{
    // Only name and notes are trimmed. The other text fields are saved exactly as typed.
    dataEditor.putString("name" , 			nameInput.getText().toString().trim() );
    dataEditor.putString("notes" , 		inputField4.getText().toString().trim() );
    dataEditor.putString("day" , 			ageInput.getText().toString() );
    dataEditor.putString("cal" , 			weightInput.getText().toString() );
    dataEditor.putString("t1" , 			field5Edit.getText().toString() );
    dataEditor.putString("t2" , 			field6Edit.getText().toString() );
    dataEditor.putString("t3" , 			caloriesInput.getText().toString() );
    dataEditor.putString("t4" , 			field8Edit.getText().toString() );
    dataEditor.putString("t5" , 			field9Edit.getText().toString() );
    // getCheckedRadioButtonId returns -1 when no button in the group is checked, and that -1 is
    // stored as is.
    dataEditor.putInt("id_meal_radio" , 	goalGroup.getCheckedRadioButtonId());
    dataEditor.putInt("id_time_1" , 		activityGroup.getCheckedRadioButtonId() );
    dataEditor.putInt("id_time_2" , 		choice2Group.getCheckedRadioButtonId() );
    dataEditor.putInt("id_time_3" , 		choice3Group.getCheckedRadioButtonId() );
    dataEditor.putInt("id_time_4" , 		choice4Group.getCheckedRadioButtonId() );
    dataEditor.putInt("id_time_5" , 		choice5Group.getCheckedRadioButtonId() );
    dataEditor.putInt("lang_id" , 		languageGroup.getCheckedRadioButtonId() );
    dataEditor.putInt("id_system" , 		dietRadioGroup.getCheckedRadioButtonId() );
    dataEditor.apply();  dataEditor.commit();
 }

	public void restoreState()
    {
	SharedPreferences data = getSharedPreferences( "data",Context.MODE_PRIVATE);
	nameInput.setText( data.getString("name" , "")  );
	inputField4.setText( data.getString("notes" , "")  );
	ageInput.setText( data.getString("day" , "")  );
	weightInput.setText( data.getString("cal" , "")  );
    // Time fields default to ":" instead of "" when nothing has been saved yet.
    field5Edit.setText( data.getString("t1" , ":")  );
    field6Edit.setText( data.getString("t2" , ":")  );
    caloriesInput.setText( data.getString("t3" , ":")  );
    field8Edit.setText( data.getString("t4" , ":")  );
    field9Edit.setText( data.getString("t5" , ":")  );
	goalGroup.check(  data.getInt("id_meal_radio", 0));
	// The meal layout and mealCount are set only when a saved meal-count id is present. When there
	// is none, no show_* method runs and mealCount keeps its current value.
	if (data.getInt("id_meal_radio" , 0) ==   dairyFreeRadio.getId()  ) {show_two_meals( dairyFreeRadio ) ; mealCount = 2 ;}
	else if (data.getInt("id_meal_radio" , 0) ==   lowFatRadio.getId()  ) {show_three_meals( lowFatRadio ) ;mealCount = 3 ;}
	else if (data.getInt("id_meal_radio" , 0) ==   fourMealsButton.getId()  ) {show_four_meals( fourMealsButton) ;mealCount = 4 ;}
	else if (data.getInt("id_meal_radio" , 0) ==   fiveMealsButton.getId()  ) {show_five_meals( fiveMealsButton ) ;mealCount = 5 ;}

	activityGroup.check(  data.getInt("id_time_1", 0));
	// Any saved value other than the AM button's id, including a missing key, runs the PM handler.
	// Each time slot therefore always runs exactly one handler.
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
	// A missing or unknown language id falls back to English, so languageCode is set for the meal
	// list filters.
	if (data.getInt("lang_id" , 0) ==   arabicButton.getId()  ) system_arabic( arabicButton );
	else  system_english( englishButton );

	// Unlike language and time, a missing diet id runs none of the system_N handlers.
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
	 * Only "en_US" and "ar" are handled. For any other languageCode the list stays in its current
	 * visibility and is not filtered.
	 */
	public void meal_bulk1(View view)    {
        if (languageCode.equalsIgnoreCase( "en_US" )) {
            // The "meal--" prefix selects this list. "meal__" in meal_diet1 is a different prefix,
            // so the two lists do not overlap.
            filterMeals("meal--");
            mealList.setVisibility(View.VISIBLE);
        }
        else if (languageCode.equalsIgnoreCase("ar")) {
            filterMeals("وجبه-");
            mealList.setVisibility(View.VISIBLE);
        }
    }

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

	public void meals_by_youy1(View view)    {
        if (languageCode.equalsIgnoreCase( "en_US" ) || languageCode.equalsIgnoreCase("ar")) {
            // This filter uses the same prefix in both languages.
            filterMeals("m.feckry2");
            mealList.setVisibility(View.VISIBLE);
        }
    }

	// Splits the meal string from the intent and stores its parts for the selected meal slot
	public void saveMealFromIntent() {
        if (mealIndex == 1 ) {
            meal1String = intent.getStringExtra("total_meal_string");
            // The split treats itemDelimiter as a regular expression and drops trailing empty
            // fields, so the meal string needs at least eight non-empty "@"-separated parts. Fewer
            // parts throw IndexOutOfBoundsException, and non-numeric values at positions 3 to 7
            // throw NumberFormatException, both before anything reaches data2Editor. Example:
            // "Oats@Rolled oats@Boil@50@190@32@7@3" gives name "Oats", amount 50 and calories 190.
            breakfastList = new ArrayList<>(Arrays.asList(meal1String.split(itemDelimiter)));

            mealName = breakfastList.get(0).toString().trim();
            mealDescription = breakfastList.get(1);
            method = breakfastList.get(2).toString().trim();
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
            data2Editor.putFloat("rpro1_1" , carbGrams);
            data2Editor.putFloat("rcarb_1" , calorieTarget);
            data2Editor.putFloat("rfat_1" , fat);
            data2Editor.putString("meal_string_1", meal1String);
            // The idN key stores the slot number itself, marking that this slot has been filled at
            // least once.
            data2Editor.putInt("id1",  1);
        }

        else if (mealIndex == 2 ) {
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
            return;
        }

        // Only reached by one of the five slot branches, because the else branch returns first.
        data2Editor.apply();
        data2Editor.commit();
    }

	/**
	 * A slot is highlighted and labelled only when its full meal string was saved. "00" is shown
	 * if the name key is absent.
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
            // Slot 3 puts its name into descriptionView. That is the only text view given for this
            // slot.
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

	@Override
    public void onBackPressed() {
	// While the content panel is open, back returns to the overview instead of leaving the
	// activity.
	if (contentLayout.getVisibility() == View.VISIBLE)
    {   contentLayout.setVisibility(View.INVISIBLE);
        allLayout.setVisibility(View.VISIBLE);   }
        else {
            // After super.onBackPressed the views are still reachable, so the form state can be
            // saved and the bars reset. The timer is cancelled so it does not keep ticking after
            // the activity closes.
            super.onBackPressed();
		    saveState();
			carbBar.setProgress(0);
		    fatBar.setProgress(0);
    		proteinBar.setProgress(0);
            if (countDownTimer != null) {  countDownTimer.cancel();   }

          }
   }

}
