/*
 * Collects a calorie goal, an activity level, a gender and whole-number length, weight and age,
 * then computes BMR, daily calories and protein and opens a result screen with them. Before
 * inflating its layout it switches the app resources to the saved language. Three radio-group
 * listeners copy the checked ids into fields, and the calculate button or submitdataa reads those
 * fields. getCalories must run before the intent is built, because it is the only place that sets
 * bmr. getProtein parses the weight again on its own, and both map each goal and activity pair to
 * a fixed factor.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class CalorieFragment extends Fragment{

    RadioGroup goalGroup,dailyGroup,genderGroup;
    RadioButton bulkRadio,fitRadio,dietRadio,lightlyActiveRadio,veryActiveRadio,moderatelyActiveRadio,extremelyActiveRadio,maleRadio,femaleRadio;
    EditText lengthEdit,weightEdit,ageEdit;
    Button calculateButton;
    /**
     * Each id is 0 until its group's listener fires and then holds the last checked id. The
     * validation treats a group as missing when this copy differs from the group's current checked
     * id.
     */
    int goalId,dailyId,genderId;
    Integer lengthValue,weightValue,ageValue;
    /**
     * bmr is written only inside getCalories. If genderId matches neither gender button, bmr keeps
     * whatever value it had before.
     */
    double bmr,calories,protein;
    /**
     * Goal code sent to the result screen: 1 for bulk, 2 for diet, 3 for fit.
     */
    int goal;



    private String blockedChars = ".~@";
    // Rejects typed input that matches one of the blocked characters
    private InputFilter blockedCharsFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // Each inserted character is tested against the blocked string, so a typed "." and
            // pasted text such as "1.5" are both dropped. Returning an empty string drops the
            // insertion, and null keeps it unchanged.
            for (int i = start; source != null && i < end; i++) {
                if (blockedChars.indexOf(source.charAt(i)) >= 0) {
                    return "";
                }
            }
            return null;
        }
    };

    /**
     * Saved language code. It falls back to "00" when the preference is absent, and that value
     * matches neither branch, so the resources are left unchanged.
     */
    String language;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        Activity activity = getActivity();

        language = activity.getSharedPreferences("language_nut", Context.MODE_PRIVATE).getString("lang_nut", "00");


        Locale locale = null;
        Configuration config = null;
        // The locale is changed before inflating so the layout's strings load in the chosen
        // language. Locale.setDefault also changes the process-wide default locale, not just this
        // fragment.
        if (language.equalsIgnoreCase("en_US")) {

            locale = new Locale("en_US");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getContext().getResources().updateConfiguration(config, getContext().getResources().getDisplayMetrics());

        } else if (language.equalsIgnoreCase("ar")) {


            locale = new Locale("ar");
            Locale.setDefault(locale);
            config = new Configuration();
            config.locale = locale;
            getContext().getResources().updateConfiguration(config, getContext().getResources().getDisplayMetrics());


        }
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_2, container, false);







        // Keeps the soft keyboard closed when the screen opens, even though the first field could
        // take focus.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        bulkRadio=view.findViewById(R.id.bulk);
        fitRadio=view.findViewById(R.id.fit);
        dietRadio=view.findViewById(R.id.diet);

        calculateButton=view.findViewById(R.id.imageView14);

        lightlyActiveRadio=view.findViewById(R.id.lightly);
        veryActiveRadio=view.findViewById(R.id.veryactive);
        moderatelyActiveRadio=view.findViewById(R.id.moderately);
        extremelyActiveRadio=view.findViewById(R.id.extremelyactive);

        maleRadio=view.findViewById(R.id.male);
        femaleRadio=view.findViewById(R.id.female);

        goalGroup=view.findViewById(R.id.rgoal);
        dailyGroup=view.findViewById(R.id.rdaily);
        genderGroup=view.findViewById(R.id.rgender);


        lengthEdit=view.findViewById(R.id.length);
        weightEdit=view.findViewById(R.id.weight);
        ageEdit=view.findViewById(R.id.age);

        // The same filter instance is shared by all three fields. It keeps no per-field state, so
        // sharing it is harmless.
        lengthEdit.setFilters(new InputFilter[]{blockedCharsFilter});

        weightEdit.setFilters(new InputFilter[]{blockedCharsFilter});

        ageEdit.setFilters(new InputFilter[]{blockedCharsFilter});



        // Every goal, activity and gender listener records only the id. Nothing is computed until
        // the button is pressed.
        goalGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                goalId=checkedId;
            }
        });


        dailyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                dailyId=checkedId;
            }
        });


        genderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                genderId=checkedId;
            }
        });



        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean  lengthEmpty = lengthEdit.getText().toString().isEmpty();
                boolean  weightEmpty = weightEdit.getText().toString().isEmpty();
                boolean  ageEmpty = ageEdit.getText().toString().isEmpty();
                // Before any tap the stored id is 0. getCheckedRadioButtonId returns -1 when
                // nothing is checked, so the two differ and the group counts as missing.
                boolean  activityMissing = dailyId!=dailyGroup.getCheckedRadioButtonId();
                boolean  genderMissing = genderId!=genderGroup.getCheckedRadioButtonId();
                boolean  goalMissing = goalId!=goalGroup.getCheckedRadioButtonId();




                // The non-short-circuit | evaluates every flag. Each flag is a plain boolean with
                // no side effects, so the result is the same as with ||.
                boolean  emptyInput =  lengthEmpty |  weightEmpty |  ageEmpty |  activityMissing |  genderMissing |  goalMissing;


                // The toast shows the string calcal16 with the clear icon. No fields are cleared
                // and nothing is computed.
                if (emptyInput){


                    String messageToUser=getResources().getString(R.string.calcal16);

                    showToast(messageToUser,R.drawable.clear_icon);


                }else {


                    // getCalories goes first so that bmr is filled before it is put into the
                    // intent. Protein depends only on weight, goal and activity.
                    calories=getCalories(goalId,dailyId);
                    protein=getProtein(goalId,dailyId);


                    // goal keeps its value from an earlier press if goalId matches none of the
                    // three buttons.
                    if (goalId==bulkRadio.getId()){

                        goal=1;
                    }else if (goalId==dietRadio.getId()){

                        goal=2;
                    }else if (goalId==fitRadio.getId()){

                        goal=3;

                    }


                    // The result activity reads the extras under the keys "bmr", "cal", "pro" and
                    // "goal". Renaming a key here requires the same change there.
                    Intent intent=new Intent(getActivity(),showfromcalculateyourcalories.class);
                    intent.putExtra("bmr",bmr);
                    intent.putExtra("cal",calories);
                    intent.putExtra("pro",protein);
                    intent.putExtra("goal",goal);
                    startActivity(intent);

                }

            }
        });

        return view;
    }




    /**
     * Inflates a custom toast layout holding a text and an icon. The Toast is built on the
     * application context and shown for the long duration.
     */
    public void showToast(String text,int id) {



        LayoutInflater inflater = getLayoutInflater();
        // When the root view is found, inflate attaches the layout to it and returns the root.
        // Otherwise it returns the inflated layout itself.
        View toastLayout = inflater.inflate(R.layout.toastttt_layout,
                (ViewGroup) getActivity().findViewById(R.id.toast_root000));

        TextView toastText = (TextView) toastLayout.findViewById(R.id.textView187777);
        ImageView imageView = toastLayout.findViewById(R.id.image000View39);

        toastText.setText(text);
        imageView.setImageResource(id);
        Toast toast = new Toast(getActivity().getApplicationContext());
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(toastLayout);

        toast.show();
    }



    /**
     * Multiplies the weight by a per-kilogram factor chosen from the goal and activity ids. For
     * example, 80 kg with bulk and very active gives 80 * 2.1 = 168. A pair that matches no branch
     * returns 0.0.
     */
    public double getProtein(int goalId,int dailyId){

        // The weight is parsed again here rather than reused from getCalories, so this method can
        // be called on its own. It has the same non-empty, whole-number precondition.
        weightValue=Integer.parseInt(weightEdit.getText().toString());

        double pro=0.0;
        // Diet factors run from 1.5 to 1.8, fit from 1.8 to 2.1 and bulk from 2 to 2.4, for
        // lightly, very, moderately and extremely active in that order.
        if (goalId==bulkRadio.getId()&&dailyId==lightlyActiveRadio.getId()){

            pro=weightValue*2;

        }else if (goalId==bulkRadio.getId()&&dailyId==veryActiveRadio.getId()){

            pro=weightValue*2.1;

        }else if (goalId==bulkRadio.getId()&&dailyId==moderatelyActiveRadio.getId()){

            pro=weightValue*2.2;

        }else if (goalId==bulkRadio.getId()&&dailyId==extremelyActiveRadio.getId()){

            pro=weightValue*2.4;

        }else if (goalId==fitRadio.getId()&&dailyId==lightlyActiveRadio.getId()){

            pro=weightValue*1.8;

        }else if (goalId==fitRadio.getId()&&dailyId==veryActiveRadio.getId()){

            pro=weightValue*1.9;

        }else if (goalId==fitRadio.getId()&&dailyId==moderatelyActiveRadio.getId()){

            pro=weightValue*2;

        }else if (goalId==fitRadio.getId()&&dailyId==extremelyActiveRadio.getId()){

            pro=weightValue*2.1;

        }else if (goalId==dietRadio.getId()&&dailyId==lightlyActiveRadio.getId()){

            pro=weightValue*1.5;

        }else if (goalId==dietRadio.getId()&&dailyId==veryActiveRadio.getId()){

            pro=weightValue*1.6;

        }else if (goalId==dietRadio.getId()&&dailyId==moderatelyActiveRadio.getId()){

            pro=weightValue*1.7;

        }else if (goalId==dietRadio.getId()&&dailyId==extremelyActiveRadio.getId()){

            pro=weightValue*1.8;

        }

        return pro;


    }


    /**
     * The BMR from weight, length and age is scaled by the activity factor, plus 500 for bulk or
     * minus 500 for diet. Male 80, 180, 30 gives 66 + 1096 + 900 - 204 = 1858, and fit with
     * lightly active gives 1858 * 1.425 = 2647.65.
     */
    public double getCalories(int goalId,int dailyId){

        // Integer.parseInt throws NumberFormatException on text that is not a whole number. The
        // filter drops any input holding a ".", and the callers check that the fields are non-empty.
        lengthValue=Integer.parseInt(lengthEdit.getText().toString());

        weightValue=Integer.parseInt(weightEdit.getText().toString());
        ageValue=Integer.parseInt(ageEdit.getText().toString());

        // Female formula: 60 kg, 165, age 25 gives 655 + 576 + 297 - 117.5 = 1410.5.
        if (genderId==femaleRadio.getId()) {


            bmr=655+(9.6* weightValue)+ (1.8 * lengthValue) -(4.7*ageValue);



        }else if(genderId==maleRadio.getId()){


            bmr=66+(13.7* weightValue)+ (5 * lengthValue) -(6.8*ageValue);

        }

        // If the goal and activity pair matches none of the twelve branches, 0.0 is returned while
        // bmr is still set.
        double cal=0.0;

        // Lightly, very, moderately and extremely active use the multipliers 1.425, 1.55, 1.75 and
        // 1.9 for every goal. Diet with moderately active on a BMR of 1858 gives 1858 * 1.75 - 500
        // = 2751.5.
        if (goalId==bulkRadio.getId()&&dailyId==lightlyActiveRadio.getId()){


            cal=(bmr *1.425)+500;

        }else if (goalId==bulkRadio.getId()&&dailyId==veryActiveRadio.getId()){

            cal=(bmr*1.55)+500;


        }else if (goalId==bulkRadio.getId()&&dailyId==moderatelyActiveRadio.getId()){

            cal=(bmr*1.75)+500;


        }else if (goalId==bulkRadio.getId()&&dailyId==extremelyActiveRadio.getId()){

            cal=(bmr*1.9)+500;


        }else if (goalId==fitRadio.getId()&&dailyId==lightlyActiveRadio.getId()){

            cal=bmr *1.425;


        }else if (goalId==fitRadio.getId()&&dailyId==veryActiveRadio.getId()){


            cal=bmr*1.55;

        }else if (goalId==fitRadio.getId()&&dailyId==moderatelyActiveRadio.getId()){

            cal=bmr*1.75;

        }else if (goalId==fitRadio.getId()&&dailyId==extremelyActiveRadio.getId()){

            cal=bmr*1.9;

        }else if (goalId==dietRadio.getId()&&dailyId==lightlyActiveRadio.getId()){


            cal=(bmr *1.425)-500;


        }else if (goalId==dietRadio.getId()&&dailyId==veryActiveRadio.getId()){

            cal=(bmr*1.55)-500;


        }else if (goalId==dietRadio.getId()&&dailyId==moderatelyActiveRadio.getId()){

            cal=(bmr*1.75)-500;


        }else if (goalId==dietRadio.getId()&&dailyId==extremelyActiveRadio.getId()){

            cal=(bmr*1.9)-500;


        }


        return cal;
    }

    /**
     * Runs the same validation, calculation and launch as the calculate button's listener, so a
     * change to either one needs the same change in the other. The View argument is not read.
     */
    public void submitdataa(View view) {

        boolean  emptyInput = lengthEdit.getText().toString().isEmpty()
                | weightEdit.getText().toString().isEmpty()
                | ageEdit.getText().toString().isEmpty()
                | dailyId!=dailyGroup.getCheckedRadioButtonId()
                | genderId!=genderGroup.getCheckedRadioButtonId()
                | goalId!=goalGroup.getCheckedRadioButtonId();

        if (emptyInput){

            showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);

        }else {

            // As in the button handler, getCalories must precede reading bmr for the bmr extra.
            calories=getCalories(goalId,dailyId);
            protein=getProtein(goalId,dailyId);

            if (goalId==bulkRadio.getId()){

                goal=1;
            }else if (goalId==dietRadio.getId()){

                goal=2;
            }else if (goalId==fitRadio.getId()){

                goal=3;

            }

            Intent intent=new Intent(getActivity(),showfromcalculateyourcalories.class);
            intent.putExtra("bmr",bmr);
            intent.putExtra("cal",calories);
            intent.putExtra("pro",protein);
            intent.putExtra("goal",goal);
            startActivity(intent);

        }
    }


}
