package com.zensaria.lenovo.loardoffitness2;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * This activity collects two to five meals, each with field text and a radio choice, and saves
 * them as one text report. It also clears its saved preference data after each successful save.
 */
public class nutrition_system_2 extends AppCompatActivity {
	EditText nameInput;
	EditText ageInput;
	EditText weightInput;
	EditText inputField4;
	EditText field5Edit;
	EditText field6Edit;
	EditText caloriesInput;
	EditText field8Edit;
	EditText field9Edit;

	ProgressBar proteinBar;
	ProgressBar carbBar;
	ProgressBar fatBar;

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

	SharedPreferences dataPrefs;
	SharedPreferences data2Prefs;
	SharedPreferences mealPrefs;

	/**
	 * This value selects the gotosavethisday branch. Values 2, 3, 4 and 5 are handled, and any
	 * other value is treated as invalid input.
	 */
	int mealCount;
	/**
	 * These stored radio ids are compared against each group's live checked id, so they must be
	 * updated whenever the user changes a selection.
	 */
	int selectedChoice4Id;
	int selectedChoice5Id;
	int selectedLanguageId;
	int itemCount;

	int firstNumber;
	int activityIndex;
	/**
	 * dietIndex pairs with activityGroup, goalIndex with choice2Group, and genderIndex with
	 * choice3Group during validation.
	 */
	int dietIndex;
	int goalIndex;
	int genderIndex;

	String dietType;
	String goalType;
	String genderValue;
	String textValue5;
	String nameText;
	String choice1Label;
	String choice2Label;
	String ageText;
	String heightText;
	String field9Text;
	String choice5Label;

	String choice3Label;
	String choice4Label;
	String fifthChoiceLabel;

	/**
	 * These floats fill positions 4 to 8 of genderValue and are printed with two decimals in the
	 * summary.
	 */
	float amount;
	float heightCm;
	float bmi;
	float calorieProgress;
	float ageYears;
	float fatProgress;

	/**
	 * These lists hold the "@"-split meal strings 1 and 2. meal3Items to meal5Items hold meals 3
	 * to 5 and are filled only when mealCount is large enough to need them.
	 */
	ArrayList<String> lunchList;
	ArrayList<String> dinnerList;
	ArrayList<String> meal3Items;
	ArrayList<String> meal4Items;
	ArrayList<String> meal5Items;
	/**
	 * This list holds genderValue split on "~", nine entries in the order fixed where genderValue
	 * is built.
	 */
	ArrayList<String> dairyList;

	String detailData;
	/**
	 * This delimiter separates items inside each stored meal string. String.split treats its
	 * argument as a regular expression. "@" has no special meaning there, but a replacement such
	 * as "|" or "." would need escaping.
	 */
	String itemDelimiter = "@";
	/**
	 * This delimiter separates the fields of genderValue and detailData. "~" is literal in a
	 * regular expression, so split cuts on it directly. Any free text joined with it must not
	 * contain "~".
	 */
	String fieldDelimiter = "~";
	String appCategory = "nutrition";
	/**
	 * These separator lines are inserted verbatim into the report, and each one carries its own
	 * newline.
	 */
	String underlineSeparator = "_______________\n";
	String equalsLine = "===================\n";
	String dashLine = "-------------------------\n";
	String shortEqualsLine = "=====\n";

	/**
	 * This method builds one text report from two to five stored meals plus the values in
	 * genderValue, writes it to external storage, then clears all saved state and returns to
	 * MainActivity. mealCount selects how many meals are validated and printed. Any validation
	 * failure shows a toast and leaves every field and preference untouched.
	 */
	public void gotosavethisday(View view) {
		if (mealCount == 2) {
			// The non-short-circuit "|" evaluates every operand, but all of them are plain reads,
			// so the result is the same as with "||". A lone ":" in field5Edit or field6Edit
			// counts as unfilled. Each stored radio id must equal its group's currently checked
			// id: dietIndex with activityGroup, goalIndex with choice2Group, and
			// selectedLanguageId with languageGroup. A group with nothing checked reports -1,
			// which fails against any stored real view id.
			if (nameInput.getText().toString().isEmpty()| inputField4.getText().toString().isEmpty() | ageInput.getText().toString().isEmpty()| weightInput.getText().toString().isEmpty()| field5Edit.getText().toString().equals(":") | field6Edit.getText().toString().equals(":") | dietIndex != activityGroup.getCheckedRadioButtonId() | goalIndex != choice2Group.getCheckedRadioButtonId() | selectedLanguageId != languageGroup.getCheckedRadioButtonId()) {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
			else{
				// The check above tests the untrimmed text, so text made only of spaces reaches
				// this point and is stored here as an empty string.
				dietType = nameInput.getText().toString().trim();
				goalType = inputField4.getText().toString().trim();
				// parseInt throws NumberFormatException for text that is not a plain integer,
				// including values outside the int range. The check above rejects only empty text,
				// and it tests the untrimmed text, so input made only of spaces passes there and
				// then fails here as "".
				firstNumber = Integer.parseInt(ageInput.getText().toString().trim());
				// The same parse rule applies: weightInput must hold a plain integer, and the
				// result is stored in activityIndex.
				activityIndex = Integer.parseInt(weightInput.getText().toString().trim());
				textValue5 = field5Edit.getText().toString().trim();
					textValue5 = field5Edit.getText().toString().trim();

					// Two choices pick the label. time1AmButton being the stored choice for
					// activityGroup selects a26 or e26, and anything else selects a27 or e27. The
					// language choice selects the a set or the e set. Validation has already made
					// dietIndex equal to the live checked id.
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
					// The same rule applies to the second meal: time2AmButton as the stored choice
					// for choice2Group picks a26 or e26, otherwise a27 or e27, in the selected
					// language.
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
					// activityIndex, 3 firstNumber, 4 heightCm, 5 calorieProgress, 6 ageYears, 7
					// bmi, 8 fatProgress. dietType and goalType come from free text, so a "~"
					// typed into either one shifts every later index and breaks the parseFloat
					// reads of positions 4 to 8.
					genderValue=dietType+fieldDelimiter+goalType+fieldDelimiter+activityIndex+fieldDelimiter+firstNumber+fieldDelimiter+heightCm+fieldDelimiter+calorieProgress+fieldDelimiter+ageYears+fieldDelimiter+bmi+fieldDelimiter+fatProgress;
					// Layout: mealCount first, then for each meal its field text followed by its
					// label. For two meals that gives five "~"-separated fields, and every extra
					// meal adds two more.
					detailData = mealCount + fieldDelimiter + textValue5 + fieldDelimiter + choice1Label + fieldDelimiter + nameText + fieldDelimiter + choice2Label;
					if (mealPrefs.getString("meal_string_1", "")==""|mealPrefs.getString("meal_string_2", "")=="") {showToast(getResources().getString(R.string.tost11),R.drawable.clear_icon);} else {
						// The intent is created here but started only after the report is built
						// and the state below is reset.
						Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
						// The Arabic branch uses the a strings and the other branch uses the e
						// strings. Both branches must read the same indices so that the two
						// languages print the same data.
						if (selectedLanguageId==arabicButton.getId()){
							// split drops trailing empty strings, so a meal string ending in "@@"
							// loses those items and can fall below the eight the report needs.
							lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
							dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
							ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
							// dairyList is rebuilt from genderValue on every save, so it always
							// reflects the current fields, not an earlier run.
							dairyList = new ArrayList<String>(Arrays.asList(genderValue.split(fieldDelimiter)));
							// The report reads fixed positions, so each meal string split on "@"
							// must give at least eight items. Item 0 follows a3 as the heading,
							// item 1 goes under a16, item 2 under a15, and items 3 to 7 must parse
							// as floats for the a18 to a22 lines. Too few items throws
							// IndexOutOfBoundsException and a non-numeric item throws
							// NumberFormatException, both before any file is written or any data
							// is cleared.
							String arTotal = getResources().getString(R.string.a1) + "\t" + dairyList.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.a2) + "\t" + dairyList.get(3)+"\n"+getResources().getString(R.string.a9) + "\t" + dairyList.get(2)+"\n\n\n"+getResources().getString(R.string.a8)+"\n"+underlineSeparator+dairyList.get(1)+"\n\n\n"+getResources().getString(R.string.a3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.a4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.a25)+"\n"+dashLine +getResources().getString(R.string.a11) + "\t"+ String.format("%.2f", Float.parseFloat(dairyList.get(4))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a10) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(5))) + " "+ getResources().getString(R.string.a23)+"\n"+ getResources().getString(R.string.a12) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(6))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a13) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(7))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a14) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(8))) + " "+ getResources().getString(R.string.a24);
							// The trailing newline makes the written file end with a line break.
							choice5Label=arTotal+"\n";
						}
						else{
							lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
							dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
							ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
							dairyList = new ArrayList<String>(Arrays.asList(genderValue.split(fieldDelimiter)));
							String englishTotal = getResources().getString(R.string.e1) + "\t" + dairyList.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.e2) + "\t" + dairyList.get(3)+"\n"+getResources().getString(R.string.e9) + "\t" + dairyList.get(2)+"\n\n\n"+getResources().getString(R.string.e8)+"\n"+underlineSeparator+dairyList.get(1)+"\n\n\n"+getResources().getString(R.string.e3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.e4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.e25)+"\n"+dashLine +getResources().getString(R.string.e11) + "\t"+ String.format("%.2f", Float.parseFloat(dairyList.get(4))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e10) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(5))) + " "+ getResources().getString(R.string.e23)+"\n"+ getResources().getString(R.string.e12) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(6))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e13) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(7))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e14) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(8))) + " "+ getResources().getString(R.string.e24);
							choice5Label=englishTotal+"\n";
						}
						// Both checks must pass before the file is written. If either fails, the
						// calcal16 toast appears, which is the same message shown for failed
						// validation. Either way, execution continues into the reset and
						// navigation below.
						if(canWriteExternalStorage()&&hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
							try {
								File file;
								file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+appCategory,dietType+firstNumber+ "\n"+"j.doe"+".txt");
								// FileOutputStream throws FileNotFoundException, a subclass of
								// IOException, if the "nutrition" folder under external storage is
								// missing or cannot be opened. The catch then skips the tost12
								// toast, and the reset below still runs. An existing file of the
								// same name is overwritten.
								FileOutputStream fis = new FileOutputStream(file);
								// getBytes uses the platform default charset, which on Android is
								// UTF-8, so Arabic labels are written as UTF-8.
								fis.write(choice5Label.getBytes());
								fis.close();
								showToast(getResources().getString(R.string.tost12),R.drawable.tostttttttttt);
							} catch (IOException e) {
								e.printStackTrace();}}
						else {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
								// reset progress bars and stored data, then return to the main screen
								fatBar.setProgress(0);
								carbBar.setProgress(0);
								proteinBar.setProgress(0);
								// The clearing must come after every meal string has been read
								// above; moving it earlier would leave the report reading empty
								// strings. It runs whether or not the file was written, so the
								// stored meals are gone after this point in every case. apply()
								// empties the in-memory values at once and writes to disk in the
								// background.
								dataPrefs.edit().clear().apply();
								data2Prefs.edit().clear().apply();
								mealPrefs.edit().clear().apply();
								// With CLEAR_TOP, an existing MainActivity in the task is brought
								// forward and the activities above it are finished. finish() then
								// ends this screen explicitly.
								myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(myIntent);
								finish();
					}
			}
		} else if (mealCount== 3) {
			// For three meals, the two-meal checks gain caloriesInput, where a lone ":" counts as
			// unfilled, and genderIndex, which must match choice3Group's checked id.
			if (nameInput.getText().toString().isEmpty()| inputField4.getText().toString().isEmpty() | ageInput.getText().toString().isEmpty()| weightInput.getText().toString().isEmpty()| field5Edit.getText().toString().equals(":") | field6Edit.getText().toString().equals(":") | caloriesInput.getText().toString().equals(":")| dietIndex != activityGroup.getCheckedRadioButtonId() | goalIndex != choice2Group.getCheckedRadioButtonId() | genderIndex != choice3Group.getCheckedRadioButtonId() | selectedLanguageId != languageGroup.getCheckedRadioButtonId()) {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
			else{
				dietType = nameInput.getText().toString().trim();
				goalType = inputField4.getText().toString().trim();
				// The same parse rule applies: ageInput must hold a plain integer, or
				// NumberFormatException is thrown after validation has passed.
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
				// caloriesInput supplies the third meal's field text, which is printed after a28
				// in the third block and stored in detailData.
				ageText = caloriesInput.getText().toString().trim();
				// time3AmButton as the stored choice for choice3Group picks a26 or e26, otherwise
				// a27 or e27.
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
				genderValue=dietType+fieldDelimiter+goalType+fieldDelimiter+activityIndex+fieldDelimiter+firstNumber+fieldDelimiter+heightCm+fieldDelimiter+calorieProgress+fieldDelimiter+ageYears+fieldDelimiter+bmi+fieldDelimiter+fatProgress;
				// The layout gains the third meal's field text and label, for seven fields in all.
				detailData = mealCount + fieldDelimiter + textValue5 + fieldDelimiter + choice1Label + fieldDelimiter + nameText + fieldDelimiter + choice2Label + fieldDelimiter + ageText + fieldDelimiter + choice3Label;
				if (mealPrefs.getString("meal_string_1", "")==""|mealPrefs.getString("meal_string_2", "")==""|mealPrefs.getString("meal_string_3", "")=="") {showToast(getResources().getString(R.string.tost11),R.drawable.clear_icon);} else {
					Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
					if (selectedLanguageId==arabicButton.getId()){
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						// meal_string_3 must follow the same eight-item rule as the first two meal
						// strings.
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dairyList = new ArrayList<String>(Arrays.asList(genderValue.split(fieldDelimiter)));
						// This is the same layout as the two-meal report, with an a5 block for the
						// third meal inserted before the a25 summary.
						String arTotal = getResources().getString(R.string.a1) + "\t" + dairyList.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.a2) + "\t" + dairyList.get(3)+"\n"+getResources().getString(R.string.a9) + "\t" + dairyList.get(2)+"\n\n\n"+getResources().getString(R.string.a8)+"\n"+underlineSeparator+dairyList.get(1)+"\n\n\n"+getResources().getString(R.string.a3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.a4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.a5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.a25)+"\n"+dashLine +getResources().getString(R.string.a11) + "\t"+ String.format("%.2f", Float.parseFloat(dairyList.get(4))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a10) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(5))) + " "+ getResources().getString(R.string.a23)+"\n"+ getResources().getString(R.string.a12) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(6))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a13) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(7))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a14) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(8))) + " "+ getResources().getString(R.string.a24);
						choice5Label=arTotal+"\n";
					}
					else{
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dairyList = new ArrayList<String>(Arrays.asList(genderValue.split(fieldDelimiter)));
						// The English report mirrors the Arabic one line for line. The e5 block
						// uses items from meal3Items.
						String englishTotal = getResources().getString(R.string.e1) + "\t" + dairyList.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.e2) + "\t" + dairyList.get(3)+"\n"+getResources().getString(R.string.e9) + "\t" + dairyList.get(2)+"\n\n\n"+getResources().getString(R.string.e8)+"\n"+underlineSeparator+dairyList.get(1)+"\n\n\n"+getResources().getString(R.string.e3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.e4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.e5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.e25)+"\n"+dashLine +getResources().getString(R.string.e11) + "\t"+ String.format("%.2f", Float.parseFloat(dairyList.get(4))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e10) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(5))) + " "+ getResources().getString(R.string.e23)+"\n"+ getResources().getString(R.string.e12) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(6))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e13) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(7))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e14) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(8))) + " "+ getResources().getString(R.string.e24);
						choice5Label=englishTotal+"\n";
					}
					// The storage rule is the same: both checks must pass, and otherwise the
					// calcal16 toast appears before the reset.
					if(canWriteExternalStorage()&&hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						try {
							File file;
							file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+appCategory,dietType+firstNumber+ "\n"+"j.doe"+".txt");
							// A missing "nutrition" folder throws here and is caught below, with
							// no success toast.
							FileOutputStream fis = new FileOutputStream(file);
							fis.write(choice5Label.getBytes());
							fis.close();
							showToast(getResources().getString(R.string.tost12),R.drawable.tostttttttttt);
						} catch (IOException e) {
							e.printStackTrace();}}
					else {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
					// reset progress bars and stored data, then return to the main screen
					fatBar.setProgress(0);
					carbBar.setProgress(0);
					proteinBar.setProgress(0);
					// The preferences are cleared after all three meal strings have been read, and
					// this happens even when the file was not written.
					dataPrefs.edit().clear().apply();
					data2Prefs.edit().clear().apply();
					mealPrefs.edit().clear().apply();
					myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(myIntent);
					finish();
				}
			}
		} else if (mealCount == 4) {
			// For four meals, field8Edit is added with the ":" rule, and selectedChoice4Id must
			// match choice4Group's checked id.
			if (nameInput.getText().toString().isEmpty()| inputField4.getText().toString().isEmpty() | ageInput.getText().toString().isEmpty()| weightInput.getText().toString().isEmpty()| field5Edit.getText().toString().equals(":") | field6Edit.getText().toString().equals(":") | caloriesInput.getText().toString().equals(":") | field8Edit.getText().toString().equals(":") | dietIndex != activityGroup.getCheckedRadioButtonId() | goalIndex != choice2Group.getCheckedRadioButtonId() | genderIndex != choice3Group.getCheckedRadioButtonId() | selectedChoice4Id != choice4Group.getCheckedRadioButtonId() | selectedLanguageId != languageGroup.getCheckedRadioButtonId()) {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
			else{
				dietType = nameInput.getText().toString().trim();
				goalType = inputField4.getText().toString().trim();
				// ageInput must still parse as a plain int here.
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
				// field8Edit supplies the fourth meal's field text.
				heightText = field8Edit.getText().toString().trim();
				// time4AmButton as the stored choice for choice4Group picks a26 or e26, otherwise
				// a27 or e27.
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
				genderValue=dietType+fieldDelimiter+goalType+fieldDelimiter+activityIndex+fieldDelimiter+firstNumber+fieldDelimiter+heightCm+fieldDelimiter+calorieProgress+fieldDelimiter+ageYears+fieldDelimiter+bmi+fieldDelimiter+fatProgress;
				// The layout reaches nine fields: mealCount plus four pairs of field text and
				// label.
				detailData = mealCount + fieldDelimiter + textValue5 + fieldDelimiter + choice1Label + fieldDelimiter + nameText + fieldDelimiter + choice2Label + fieldDelimiter + ageText + fieldDelimiter + choice3Label + fieldDelimiter + heightText + fieldDelimiter + choice4Label;
				if (mealPrefs.getString("meal_string_1", "")==""|mealPrefs.getString("meal_string_2", "")==""|mealPrefs.getString("meal_string_3", "")==""|mealPrefs.getString("meal_string_4", "")=="") {showToast(getResources().getString(R.string.tost11),R.drawable.clear_icon);} else {
					Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
					if (selectedLanguageId==arabicButton.getId()){
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						// meal_string_4 needs at least eight "@"-separated items, with items 3 to
						// 7 numeric.
						meal4Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_4","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dairyList = new ArrayList<String>(Arrays.asList(genderValue.split(fieldDelimiter)));
						// This layout adds an a6 block for the fourth meal, placed after the third
						// meal and before the summary.
						String arTotal = getResources().getString(R.string.a1) + "\t" + dairyList.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.a2) + "\t" + dairyList.get(3)+"\n"+getResources().getString(R.string.a9) + "\t" + dairyList.get(2)+"\n\n\n"+getResources().getString(R.string.a8)+"\n"+underlineSeparator+dairyList.get(1)+"\n\n\n"+getResources().getString(R.string.a3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.a4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.a5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.a6)+ "\t" + meal4Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal4Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal4Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + heightText + choice4Label+"\n\n\n"+getResources().getString(R.string.a25)+"\n"+dashLine +getResources().getString(R.string.a11) + "\t"+ String.format("%.2f", Float.parseFloat(dairyList.get(4))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a10) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(5))) + " "+ getResources().getString(R.string.a23)+"\n"+ getResources().getString(R.string.a12) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(6))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a13) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(7))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a14) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(8))) + " "+ getResources().getString(R.string.a24);
						choice5Label=arTotal+"\n";
					}
					else{
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						meal4Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_4","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dairyList = new ArrayList<String>(Arrays.asList(genderValue.split(fieldDelimiter)));
						// The e6 block mirrors a6 and reads meal4Items.
						String englishTotal = getResources().getString(R.string.e1) + "\t" + dairyList.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.e2) + "\t" + dairyList.get(3)+"\n"+getResources().getString(R.string.e9) + "\t" + dairyList.get(2)+"\n\n\n"+getResources().getString(R.string.e8)+"\n"+underlineSeparator+dairyList.get(1)+"\n\n\n"+getResources().getString(R.string.e3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.e4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.e5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.e6)+ "\t" + meal4Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal4Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal4Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + heightText + choice4Label+"\n\n\n"+getResources().getString(R.string.e25)+"\n"+dashLine +getResources().getString(R.string.e11) + "\t"+ String.format("%.2f", Float.parseFloat(dairyList.get(4))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e10) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(5))) + " "+ getResources().getString(R.string.e23)+"\n"+ getResources().getString(R.string.e12) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(6))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e13) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(7))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e14) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(8))) + " "+ getResources().getString(R.string.e24);
						choice5Label=englishTotal+"\n";
					}
					// If the write is refused, the calcal16 toast appears and the flow goes on to
					// the reset.
					if(canWriteExternalStorage()&&hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						try {
							File file;
							file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+appCategory,dietType+firstNumber+ "\n"+"j.doe"+".txt");
							FileOutputStream fis = new FileOutputStream(file);
							fis.write(choice5Label.getBytes());
							fis.close();
							showToast(getResources().getString(R.string.tost12),R.drawable.tostttttttttt);
						} catch (IOException e) {
							e.printStackTrace();}}
					else {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
					// reset progress bars and stored data, then return to the main screen
					fatBar.setProgress(0);
					carbBar.setProgress(0);
					proteinBar.setProgress(0);
					// This clears everything after the four meal strings have been read.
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
			// default 0, shows the calcal16 toast and nothing else happens. Here field5Edit and
			// field6Edit are rejected when empty rather than when they hold ":", while
			// caloriesInput, field8Edit and field9Edit use the ":" rule. selectedChoice5Id must
			// match choice5Group's checked id.
			if (mealCount != 5 || nameInput.getText().toString().isEmpty()| inputField4.getText().toString().isEmpty() | ageInput.getText().toString().isEmpty()| weightInput.getText().toString().isEmpty()| field5Edit.getText().toString().isEmpty()|field6Edit.getText().toString().isEmpty()| caloriesInput.getText().toString().equals(":") | field8Edit.getText().toString().equals(":") | field9Edit.getText().toString().equals(":") | dietIndex != activityGroup.getCheckedRadioButtonId() | goalIndex != choice2Group.getCheckedRadioButtonId() | genderIndex != choice3Group.getCheckedRadioButtonId() | selectedChoice4Id != choice4Group.getCheckedRadioButtonId() | selectedChoice5Id != choice5Group.getCheckedRadioButtonId() | selectedLanguageId != languageGroup.getCheckedRadioButtonId()) {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
			else{
				dietType = nameInput.getText().toString().trim();
				goalType = inputField4.getText().toString().trim();
				// NumberFormatException is thrown here for ageInput text that is not an integer.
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
				// field9Edit supplies the fifth meal's field text.
				field9Text = field9Edit.getText().toString().trim();
				// time5AmButton as the stored choice for choice5Group picks a26 or e26, otherwise
				// a27 or e27, and the result goes into fifthChoiceLabel.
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
				genderValue=dietType+fieldDelimiter+goalType+fieldDelimiter+activityIndex+fieldDelimiter+firstNumber+fieldDelimiter+heightCm+fieldDelimiter+calorieProgress+fieldDelimiter+ageYears+fieldDelimiter+bmi+fieldDelimiter+fatProgress;
				// The layout has eleven fields: mealCount plus five pairs of field text and label.
				detailData = mealCount + fieldDelimiter + textValue5 + fieldDelimiter + choice1Label + fieldDelimiter + nameText + fieldDelimiter + choice2Label + fieldDelimiter + ageText + fieldDelimiter + choice3Label + fieldDelimiter + heightText + fieldDelimiter + choice4Label + fieldDelimiter + field9Text + fieldDelimiter + fifthChoiceLabel;
				if (mealPrefs.getString("meal_string_1", "")==""|mealPrefs.getString("meal_string_2", "")==""|mealPrefs.getString("meal_string_3", "")==""|mealPrefs.getString("meal_string_4", "")==""|mealPrefs.getString("meal_string_5", "")=="") {showToast(getResources().getString(R.string.tost11),R.drawable.clear_icon);} else {
					Intent myIntent = new Intent(getApplicationContext(), MainActivity.class);
					if (selectedLanguageId==arabicButton.getId()){
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						meal4Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_4","").split(itemDelimiter)));
						// meal_string_5 needs at least eight "@"-separated items, with items 3 to
						// 7 numeric.
						meal5Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_5","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dairyList = new ArrayList<String>(Arrays.asList(genderValue.split(fieldDelimiter)));
						// This is the full five-meal layout: blocks a3 through a7 in order,
						// followed by the a25 summary.
						String arTotal = getResources().getString(R.string.a1) + "\t" + dairyList.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.a2) + "\t" + dairyList.get(3)+"\n"+getResources().getString(R.string.a9) + "\t" + dairyList.get(2)+"\n\n\n"+getResources().getString(R.string.a8)+"\n"+underlineSeparator+dairyList.get(1)+"\n\n\n"+getResources().getString(R.string.a3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.a4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.a5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.a6)+ "\t" + meal4Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal4Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal4Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + heightText + choice4Label+"\n\n\n"+getResources().getString(R.string.a7)+ "\t" + meal5Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.a16)+"\n"+underlineSeparator+meal5Items.get(1)+"\n\n\n"+getResources().getString(R.string.a15)+"\n"+underlineSeparator+meal5Items.get(2)+"\n\n"+getResources().getString(R.string.a17)+"\n"+underlineSeparator+getResources().getString(R.string.a18) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(3))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a19) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(4))) + " "+ getResources().getString(R.string.a23)+"\n"+getResources().getString(R.string.a20) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(5))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a21) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(6))) + " "+ getResources().getString(R.string.a24)+"\n"+getResources().getString(R.string.a22) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(7))) + " "+ getResources().getString(R.string.a24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.a28) + "\t" + field9Text + fifthChoiceLabel+"\n\n\n"+getResources().getString(R.string.a25)+"\n"+dashLine +getResources().getString(R.string.a11) + "\t"+ String.format("%.2f", Float.parseFloat(dairyList.get(4))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a10) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(5))) + " "+ getResources().getString(R.string.a23)+"\n"+ getResources().getString(R.string.a12) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(6))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a13) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(7))) + " "+ getResources().getString(R.string.a24) +"\n"+ getResources().getString(R.string.a14) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(8))) + " "+ getResources().getString(R.string.a24);
						choice5Label=arTotal+"\n";
					}
					else{
						lunchList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_1","").split(itemDelimiter)));
						dinnerList = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_2","").split(itemDelimiter)));
						meal3Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_3","").split(itemDelimiter)));
						meal4Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_4","").split(itemDelimiter)));
						meal5Items = new ArrayList<String>(Arrays.asList(mealPrefs.getString("meal_string_5","").split(itemDelimiter)));
						ArrayList<String> detailDataList = new ArrayList<String>(Arrays.asList(detailData.split(fieldDelimiter)));
						dairyList = new ArrayList<String>(Arrays.asList(genderValue.split(fieldDelimiter)));
						// The English five-meal report reads the same indices as the Arabic one,
						// so the e7 block mirrors a7.
						String englishTotal = getResources().getString(R.string.e1) + "\t" + dairyList.get(0)+"\n"+shortEqualsLine+ getResources().getString(R.string.e2) + "\t" + dairyList.get(3)+"\n"+getResources().getString(R.string.e9) + "\t" + dairyList.get(2)+"\n\n\n"+getResources().getString(R.string.e8)+"\n"+underlineSeparator+dairyList.get(1)+"\n\n\n"+getResources().getString(R.string.e3)+ "\t" + lunchList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+lunchList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+lunchList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(lunchList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + textValue5 + choice1Label+"\n\n\n"+getResources().getString(R.string.e4)+ "\t" + dinnerList.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+dinnerList.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+dinnerList.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(dinnerList.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + nameText + choice2Label+"\n\n\n"+getResources().getString(R.string.e5)+ "\t" + meal3Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal3Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal3Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal3Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + ageText + choice3Label+"\n\n\n"+getResources().getString(R.string.e6)+ "\t" + meal4Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal4Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal4Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal4Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + heightText + choice4Label+"\n\n\n"+getResources().getString(R.string.e7)+ "\t" + meal5Items.get(0)+"\n"+equalsLine+getResources().getString(R.string.e16)+"\n"+underlineSeparator+meal5Items.get(1)+"\n\n\n"+getResources().getString(R.string.e15)+"\n"+underlineSeparator+meal5Items.get(2)+"\n\n"+getResources().getString(R.string.e17)+"\n"+underlineSeparator+getResources().getString(R.string.e18) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(3))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e19) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(4))) + " "+ getResources().getString(R.string.e23)+"\n"+getResources().getString(R.string.e20) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(5))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e21) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(6))) + " "+ getResources().getString(R.string.e24)+"\n"+getResources().getString(R.string.e22) + "\t" + String.format("%.2f", Float.parseFloat(meal5Items.get(7))) + " "+ getResources().getString(R.string.e24)+"\n"+underlineSeparator+"\n"+getResources().getString(R.string.e28) + "\t" + field9Text + fifthChoiceLabel+"\n\n\n"+getResources().getString(R.string.e25)+"\n"+dashLine +getResources().getString(R.string.e11) + "\t"+ String.format("%.2f", Float.parseFloat(dairyList.get(4))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e10) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(5))) + " "+ getResources().getString(R.string.e23)+"\n"+ getResources().getString(R.string.e12) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(6))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e13) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(7))) + " "+ getResources().getString(R.string.e24) +"\n"+ getResources().getString(R.string.e14) + "\t" + String.format("%.2f", Float.parseFloat(dairyList.get(8))) + " "+ getResources().getString(R.string.e24);
						choice5Label=englishTotal+"\n";
					}
					// The storage rule is the same as in the shorter branches; a failure here
					// still leads to the reset.
					if(canWriteExternalStorage()&&hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						try {
							File file;
							file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+appCategory,dietType+firstNumber+ "\n"+"j.doe"+".txt");
							FileOutputStream fis = new FileOutputStream(file);
							fis.write(choice5Label.getBytes());
							fis.close();
							showToast(getResources().getString(R.string.tost12),R.drawable.tostttttttttt);
						} catch (IOException e) {
							e.printStackTrace();}}
					else {showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);}
					// reset progress bars and stored data, then return to the main screen
					fatBar.setProgress(0);
					carbBar.setProgress(0);
					proteinBar.setProgress(0);
					// The preferences are cleared after all five meal strings have been read, and
					// this happens whether or not the file was written.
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
}
