/*
 * Turns a body weight and an activity level into a daily water amount in litres and 250 ml cups,
 * then opens showwater with both. It also runs a repeating reminder: onCreate builds one
 * PendingIntent that opens notifyforwater, confirm schedules it every two hours and cncel cancels
 * it, so both rely on onCreate having set alarmManager and alarmIntent. The two labels animate
 * once on creation.
 */
package com.zensaria.lenovo.loardoffitness2;

import android.app.AlarmManager;
import android.app.PendingIntent;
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
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Locale;

public class calculateyourwater extends AppCompatActivity {

    TextView activityText, weightText;

    private String filterChars = ".~@";

    private InputFilter charFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The whole inserted text is looked up as a substring of ".~@", so a single typed '.',
            // '~' or '@' is dropped while pasted text such as "70.5" passes and is later read by
            // parseDouble. An empty source, as on deletion, is also contained, and returning ""
            // lets the deletion go ahead.
            if (source != null && filterChars.contains("" + source)) {
                return "";
            }
            return null;
        }
    };

    RadioGroup activityGroup;

    RadioButton lightlyButton, moderatelyButton, veryActiveButton;

    double weight, waterLitres, waterCups;

    EditText weightInput;

    String language;

    int activityId;

    AlarmManager alarmManager;

    Intent notifyIntent;

    PendingIntent alarmIntent;

    /**
     * One Animation instance drives both labels; reset and clearAnimation restart it from the
     * beginning if it is already running.
     */
    private void animateLabels() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.animationtext);
        animation.reset();
        activityText.clearAnimation();
        activityText.startAnimation(animation);

        weightText.clearAnimation();
        weightText.startAnimation(animation);

    }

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
     * Base need is 0.033 litres per kg, plus 0.2 for moderately, 0.4 for very active and 0.5 for
     * any other id, which includes the extremely active button since only the other three are kept
     * as fields. Example: 70 kg gives 2.31, 2.51, 2.71 or 2.81 litres.
     */
    public double calculateWaterIntake(int actvId) {

        weight = Double.parseDouble(weightInput.getText().toString());

        if (actvId == lightlyButton.getId()) {

            return weight * 0.033;

        } else if (actvId == moderatelyButton.getId()) {

            return weight * 0.033 + 0.2;

        } else if (actvId == veryActiveButton.getId()) {

            return weight * 0.033 + 0.4;

        } else {

            return weight * 0.033 + 0.5;
        }

    }

    public void cncel(View view) {

        showToast(getResources().getString(R.string.water6),R.drawable.clear_icon);


        // Cancels by matching the PendingIntent built in onCreate; the toast is shown whether or
        // not an alarm was set.
        alarmManager.cancel(alarmIntent);
    }

    public void confirm(View view) {


        showToast(getResources().getString(R.string.water7),R.drawable.tostttttttttt);


        Calendar calendar = Calendar.getInstance();
        // RTC_WAKEUP with the current time as the start fires the first reminder right away, then
        // every 7,200,000 ms; calling confirm again replaces the schedule for the same
        // PendingIntent.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                calendar.getTimeInMillis(), 2 * 60 * 60 * 1000, alarmIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences prefs = getSharedPreferences("language_nut", MODE_PRIVATE);

        language = prefs.getString("lang_nut", "00");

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
        setContentView(R.layout.activity_calculateyourwater);

        // Hide The Keyboard

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);


        activityText = (TextView) findViewById(R.id.dailyactivity);

        weightText = (TextView) findViewById(R.id.inputweight);

        activityGroup = (RadioGroup) findViewById(R.id.dailyactivitygroup);

        lightlyButton = (RadioButton) findViewById(R.id.lightlyw);

        moderatelyButton = (RadioButton) findViewById(R.id.moderatelyw);

        veryActiveButton = (RadioButton) findViewById(R.id.veryactivew);

        RadioButton extremelyActiveButton = (RadioButton) findViewById(R.id.extremelyactivew);

        weightInput = (EditText) findViewById(R.id.weightinput);

        weightInput.setFilters(new InputFilter[]{charFilter});

        activityGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                activityId = i;
            }
        });


        // notifications

        alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        notifyIntent = new Intent(this, notifyforwater.class);
        // Request code 1 with FLAG_UPDATE_CURRENT matches the PendingIntent from an earlier visit,
        // so cncel can cancel an alarm scheduled then.
        alarmIntent = PendingIntent.getActivity(this, 1, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        animateLabels();
    }

    public void subwater(View view) {

        // As on the calorie screen, an empty weight or an unchecked group (-1 against the initial
        // 0) shows the error toast.
        boolean emptyinput = weightInput.getText().toString().isEmpty() | activityId != activityGroup.getCheckedRadioButtonId();
        if (emptyinput) {


            showToast(getResources().getString(R.string.calcal16),R.drawable.clear_icon);

        } else {

            waterLitres = calculateWaterIntake(activityId);

            // Cups are 250 ml each, so 2.31 litres gives 9.24 cups.
            waterCups = waterLitres / 0.25;


            Intent launchintent = new Intent(calculateyourwater.this, showwater.class);

            launchintent.putExtra("litre", waterLitres);

            launchintent.putExtra("cup", waterCups);

            startActivity(launchintent);

        }
    }


}
