/*
 * Estimates daily water intake from a typed body weight and a chosen activity level, and turns a
 * repeating reminder on or off. onCreateView applies the saved language, inflates fragment_3,
 * finds the views and wires the listeners. The radio group records the checked id, and the
 * calculate button validates input, calls calculateWater and passes litres and cups to showwater.
 * The alarm buttons set or cancel one AlarmManager entry built from a PendingIntent for
 * notifyforwater, and the public methods that take a View repeat the three button actions on the
 * same state.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Calendar;
import java.util.Locale;

public class WaterFragment extends Fragment {
    /**
     * Last id reported by the radio group listener; it stays 0 until a button is checked.
     */
    int checkedActivityId;
    double weight;
    RadioGroup dailyActivityGroup;
    RadioButton lightlyActiveButton, moderatelyActiveButton, veryActiveButton;
    EditText weightInput;
    Button calculateButton;
    RadioButton onAlarmButton,offAlarmButton;

    double litres, cups;
    AlarmManager alarmManager;
    Intent wateralarmIntent;
    PendingIntent pintent;
    String language;

    private String filterChars = ".~@";
    /**
     * Returns "" to drop an insertion when the whole inserted text is a substring of filterChars,
     * and null to keep it. Typing a single "." is dropped, while pasting "1.5" is kept because
     * "1.5" is not a substring of ".~@".
     */
    private InputFilter chFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int i, int i1, Spanned spanned, int i2, int i3) {
            if (source != null && filterChars.contains("" + source))
                return "";
            return null;
        }
    };
    public WaterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         SharedPreferences pre= getActivity().getSharedPreferences("language_nut", Context.MODE_PRIVATE);
        language=pre.getString("lang_nut","00");
        // Only en_US and ar, compared ignoring case, change the resource locale, and this happens
        // before the layout below is inflated.
        if(language.equalsIgnoreCase("en_US")){
            Locale locale = new Locale("en_US");
            locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getContext().getResources().updateConfiguration(config, getContext().getResources().getDisplayMetrics());

        }
        else if(language.equalsIgnoreCase("ar")){
            Locale locale = new Locale("ar");
            locale.setDefault(locale);
            Configuration config = new Configuration();
            config.locale = locale;
            getContext().getResources().updateConfiguration(config, getContext().getResources().getDisplayMetrics());
        }
        // Inflate the layout for this fragment
        View myinflater= inflater.inflate(R.layout.fragment_3, container, false);
        // Keeps the soft keyboard hidden when the screen opens, until the weight field is tapped.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

         TextView dailyActivityTextView =(TextView) myinflater.findViewById(R.id.dailyactivity);
         TextView inputweightTextView =(TextView) myinflater.findViewById(R.id.inputweight) ;

        dailyActivityGroup = (RadioGroup)myinflater. findViewById(R.id.dailyactivitygroup);
        lightlyActiveButton = (RadioButton)myinflater. findViewById(R.id.lightlyw);
        moderatelyActiveButton = (RadioButton)myinflater. findViewById(R.id.moderatelyw);
        veryActiveButton = (RadioButton)myinflater. findViewById(R.id.veryactivew);
        RadioButton extremelyActiveButton = (RadioButton) myinflater.findViewById(R.id.extremelyactivew);
        weightInput =(EditText) myinflater. findViewById(R.id.weightinput);
        weightInput.setFilters(new InputFilter[]{chFilter});
        calculateButton = (Button)myinflater.  findViewById(R.id.imageView13);
        offAlarmButton=( RadioButton)myinflater. findViewById(R.id.offalarm);
        onAlarmButton=( RadioButton) myinflater.findViewById(R.id.onalaram);



        dailyActivityGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        checkedActivityId = checkedId;
                    }
                });
        alarmManager = (AlarmManager)getActivity(). getSystemService(Context.ALARM_SERVICE);
        wateralarmIntent = new Intent( getActivity(), notifyforwater.class);
        // Both alarm buttons use request code 1 with the same intent, so cancel matches the
        // PendingIntent that setRepeating registered. FLAG_UPDATE_CURRENT reuses an existing one
        // and replaces its extras.
        pintent = PendingIntent.getActivity(getActivity(), 1, wateralarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        calculateButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Reports an error when the weight is empty, or when the remembered id differs
                // from the group's current check. The second test covers nothing chosen, where 0
                // is compared with -1. The single | evaluates both sides.
                boolean error=weightInput.getText().toString().isEmpty()| (checkedActivityId!=dailyActivityGroup.getCheckedRadioButtonId());

                if (error) {

                    String messageToUser =getResources(). getString(R.string.calcal16);
                    showToast(messageToUser,R.drawable.clear_icon);
                } else {
                    litres=calculateWater(checkedActivityId);
                    // Cups are quarter-litre units, so 2.31 litres gives 9.24 cups.
                    cups=litres/0.25;
                    Intent intent=new Intent(getActivity(), showwater.class);
                    intent.putExtra("litre",litres);
                    intent.putExtra("cup",cups);
                    startActivity(intent);

                }

            }
        });
        offAlarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 String messageToUser =getResources(). getString(R.string.water6);
                showToast(messageToUser,R.drawable.clear_icon);
                alarmManager.cancel(pintent);
            }
        });
        onAlarmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                      String messageToUser =getResources().getString(R.string.water7);
                showToast(messageToUser,R.drawable.tostttttttttt);
                Calendar calendar = Calendar.getInstance();
                // The first trigger is now, then one every 2 * 60 * 60 * 1000 = 7,200,000 ms,
                // which is two hours. RTC_WAKEUP wakes the device for each trigger.
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                        2 * 60 * 60 * 1000, pintent);
            }
        });

        return myinflater;
    }

    /**
     * Inflates the custom toast layout, fills in its text and icon, and shows it for LENGTH_LONG
     * through a Toast built on the application context.
     */
    public void showToast(String text,int image) {
        LayoutInflater inflater = getLayoutInflater();
        View layout = inflater.inflate(R.layout.toastttt_layout, (ViewGroup) getActivity().findViewById(R.id.toast_root000));
        TextView textView187777 = (TextView) layout.findViewById(R.id.textView187777);
        ImageView image000View39 =(ImageView) layout.findViewById(R.id.image000View39);

        textView187777.setText(text);
        image000View39.setImageResource(image);

        Toast toast = new Toast((getActivity().getApplicationContext()));
        toast.setDuration(Toast.LENGTH_LONG);

        toast.setView(layout);
        toast.show();
    }
    /**
     * Base need is 0.033 litres per kilogram, plus 0.2, 0.4 or 0.5 for moderate, very or any other
     * checked id. For 70 kg that gives 2.31 litres lightly active, 2.51 moderate, 2.71 very and
     * 2.81 otherwise. The weight text is parsed here and also stored in the weight field, so
     * callers run the empty check first.
     */
    public double calculateWater(int id) {
        weight = Double.parseDouble(weightInput.getText().toString());
        if (id == lightlyActiveButton.getId())
            return weight * 0.033;
        else if (id == moderatelyActiveButton.getId())
            return (weight * 0.033)+0.2;
        else if (id == veryActiveButton.getId())
            return (weight * 0.033)+0.4;
        else
            return (weight * 0.033)+0.5;

    }
    /**
     * Same steps as the off alarm listener: a toast, then a cancel of pintent.
     */
    public void cncel(View view) {
        String messageToUser =getResources(). getString(R.string.water6);
        showToast(messageToUser,R.drawable.clear_icon);
        alarmManager.cancel(pintent);
    }
    /**
     * Same steps as the on alarm listener, starting a new two-hour repetition from the current
     * time.
     */
    public void confirm(View view) {
        String messageToUser =getResources().getString(R.string.water7);
        showToast(messageToUser,R.drawable.tostttttttttt);
        Calendar calendar = Calendar.getInstance();
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
                            2 * 60 * 60 * 1000, pintent);
    }
    /**
     * Same validation and result launch as the calculate button listener.
     */
    public void subwater(View view) {
        boolean error=weightInput.getText().toString().isEmpty() | (checkedActivityId!=dailyActivityGroup.getCheckedRadioButtonId());

        if (error) {

            String messageToUser =getResources().getString(R.string.calcal16);
            showToast(messageToUser,R.drawable.clear_icon);
        } else {
            litres=calculateWater(checkedActivityId);
            cups=litres/0.25;
            Intent intent=new Intent(getActivity(), showwater.class);
            intent.putExtra("litre",litres);
            intent.putExtra("cup",cups);
            startActivity(intent);

        }
    }

}
