/*
 * Drives the calorie and water pages of the home screen and their stand-alone screens under
 * Robolectric by clicking and typing into the real views. It then checks either the extras on the
 * intent that a tap started or the text of the activity built from that intent. The helpers share
 * one pattern: find a view by id or by label, act on it, and read the result back with text or
 * toast. getNextStartedActivity consumes each started intent, so a later null proves nothing new
 * was started. Each test method runs on a new instance, so main is a fresh MainActivity every
 * time.
 */
package com.zensaria.lenovo.loardoffitness2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Jobs 10-13: the calorie and water calculators, on their tab pages and their screens, the
 * calorie result with its five options, and the water reminder.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

    /**
     * Built and taken through its lifecycle with setup, so its pager and pages exist before any
     * test touches them.
     */
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

    /** Shows the tab page at index tab (0 Water, 2 Calories, 4 Home). */
    void tab(int tab) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(tab);
        // Runs the pending main-thread work, so the page switched to has its views attached before
        // they are looked up.
        ShadowLooper.idleMainLooper();
    }

    /** Taps the home page button with the given label and starts the screen it opens. */
    <T extends Activity> T screen(int label, Class<T> cls) {
        // The home page, index 4, holds the buttons that open the stand-alone screens.
        tab(4);
        click(main, label);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // Built from the captured intent, so the new screen sees the same extras the app passed.
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    /** Clicks the view with the given id, or else the one whose text is the given string. */
    static void click(Activity a, int res) {
        // When res is not a view id in this window, findViewById returns null and the lookup falls
        // back to label text; findViewsWithText also matches substrings regardless of case, hence
        // the exact check, and the last exact match wins.
        View v = a.findViewById(res);
        if (v == null) {
            ArrayList<View> found = new ArrayList<>();
            String s = a.getString(res);
            a.getWindow().getDecorView().findViewsWithText(found, s, View.FIND_VIEWS_WITH_TEXT);
            for (View f : found) if (((TextView) f).getText().toString().equals(s)) v = f;
        }
        // Throws NullPointerException when neither lookup finds a view, which fails the test.
        v.performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the message from the custom toast layout that the app's showToast fills.
     */
    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView187777)).getText().toString();
    }

    static String f(double d) {
        // Two decimals in the default locale, the form the screens print, so f(2.51) is "2.51".
        return String.format("%.2f", d);
    }

    void fillCalories(Activity a, int goal, int daily, int gender, String length, String weight, String age) {
        // Clicks the goal, activity and gender choices, then types height, weight and age; an
        // empty string leaves a field blank.
        click(a, goal);
        click(a, daily);
        click(a, gender);
        type(a, R.id.length, length);
        type(a, R.id.weight, weight);
        type(a, R.id.age, age);
    }

    @Test
    public void calorieTabAndScreenGiveBmrCaloriesAndProtein() {
        tab(2);
        fillCalories(main, R.id.bulk, R.id.lightly, R.id.male, "180", "80", "30");
        // imageView14 is the calculate control on the calories tab page; on the stand-alone screen
        // the button is found by its ls_calculate label instead.
        click(main, R.id.imageView14);
        Intent result = shadowOf(main).getNextStartedActivity();
        assertEquals(showfromcalculateyourcalories.class.getName(), result.getComponent().getClassName());
        // male: 66 + 13.7*80 + 5*180 - 6.8*30 = 1858; bulk, lightly: 1858*1.425 + 500; 80*2
        assertEquals(1858, result.getDoubleExtra("bmr", 0), 1e-9);
        // 1858 * 1.425 + 500 = 3147.65 kcal.
        assertEquals(1858 * 1.425 + 500, result.getDoubleExtra("cal", 0), 1e-9);
        assertEquals(160, result.getDoubleExtra("pro", 0), 1e-9);
        // Goal 1 marks bulk here, and goal 2 marks diet below.
        assertEquals(1, result.getIntExtra("goal", 0));

        calculateyourcalories s = screen(R.string.ls_home_calories, calculateyourcalories.class);
        fillCalories(s, R.id.diet, R.id.veryactive, R.id.female, "165", "60", "25");
        click(s, R.string.ls_calculate);
        result = shadowOf(s).getNextStartedActivity();
        assertEquals(showfromcalculateyourcalories.class.getName(), result.getComponent().getClassName());
        // female: 655 + 9.6*60 + 1.8*165 - 4.7*25 = 1410.5; diet, very: 1410.5*1.55 - 500; 60*1.6
        assertEquals(1410.5, result.getDoubleExtra("bmr", 0), 1e-9);
        assertEquals(1410.5 * 1.55 - 500, result.getDoubleExtra("cal", 0), 1e-9);
        assertEquals(96, result.getDoubleExtra("pro", 0), 1e-9);
        assertEquals(2, result.getIntExtra("goal", 0));

        // The same form is refilled on the same screen; fit adds nothing to the activity multiple,
        // so the total is 1858 * 1.425 = 2647.65.
        fillCalories(s, R.id.fit, R.id.lightly, R.id.male, "180", "80", "30");
        click(s, R.string.ls_calculate);
        result = shadowOf(s).getNextStartedActivity();
        assertEquals(1858, result.getDoubleExtra("bmr", 0), 1e-9);
        assertEquals(1858 * 1.425, result.getDoubleExtra("cal", 0), 1e-9);
    }

    @Test
    public void calorieFormRefusesAMissingChoiceOrField() {
        // Everything except the gender is set, so the first press must be refused with no screen
        // started.
        tab(2);
        type(main, R.id.length, "180");
        type(main, R.id.weight, "80");
        type(main, R.id.age, "30");
        click(main, R.id.fit);
        click(main, R.id.lightly);
        click(main, R.id.imageView14);
        assertEquals(main.getString(R.string.calcal16), toast());
        assertNull(shadowOf(main).getNextStartedActivity());
        // a pasted decimal is dropped by the field, so the weight counts as missing
        click(main, R.id.male);
        type(main, R.id.weight, "80.5");
        click(main, R.id.imageView14);
        assertEquals(main.getString(R.string.calcal16), toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        calculateyourcalories s = screen(R.string.ls_home_calories, calculateyourcalories.class);
        // Here only the age is blank.
        fillCalories(s, R.id.fit, R.id.lightly, R.id.male, "180", "80", "");
        click(s, R.string.ls_calculate);
        assertEquals(s.getString(R.string.calcal16), toast());
        assertNull(shadowOf(s).getNextStartedActivity());
        fillCalories(s, R.id.fit, R.id.lightly, R.id.male, "180", "80.5", "30");
        click(s, R.string.ls_calculate);
        assertEquals(s.getString(R.string.calcal16), toast());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void resultOptionsChangeTheTotalAsEachGoalSays() {
        tab(2);
        int[] goals = {R.id.bulk, R.id.diet, R.id.fit};
        int[] options = {R.id.radioButton11, R.id.radioButton10, R.id.radioButton9, R.id.radioButton99, R.id.radioButton999};
        int[][] labels = {{R.string.caubulk, R.string.cau1, R.string.cau6, R.string.cau7, R.string.cau8, R.string.cau9},
                {R.string.caudiet, R.string.cau1, R.string.cau2, R.string.cau3, R.string.cau4, R.string.cau5},
                {R.string.caufit, R.string.cau1, R.string.cau2f, R.string.cau3f, R.string.cau4f, R.string.cau5f}};
        // 1858 with the moderately multiple 1.75 gives c = 3251.5 kcal. Bulk adds 500 per option;
        // diet subtracts 500 per option for three options and then fixes 1500 and 1200; fit
        // subtracts 0, 200, 400, 500 and 600.
        double c = 1858 * 1.75;
        double[][] totals = {{c + 500, c + 1000, c + 1500, c + 2000, c + 2500},
                {c - 500, c - 1000, c - 1500, 1500, 1200}, {c, c - 200, c - 400, c - 500, c - 600}};
        for (int g = 0; g < 3; g++) {
            // One result screen is built per goal; labels[g][0] is that goal's heading, and
            // labels[g][1..5] are the five option texts.
            fillCalories(main, goals[g], R.id.moderately, R.id.male, "180", "80", "30");
            click(main, R.id.imageView14);
            showfromcalculateyourcalories r = Robolectric.buildActivity(showfromcalculateyourcalories.class,
                    shadowOf(main).getNextStartedActivity()).setup().get();
            assertEquals(r.getString(labels[g][0]), text(r, R.id.fat_jjjjnum));
            // Walks the options from last to first, so each click moves to a different option on
            // the same screen.
            for (int i = 4; i >= 0; i--) {
                assertEquals(r.getString(labels[g][i + 1]), text(r, options[i]));
                click(r, options[i]);
                double total = totals[g][i];
                // the day's total in sixths: protein 2 and carbs 3 at 4 kcal/g, fat 1 at 9 kcal/g
                assertEquals(f(total) + " kcal", text(r, R.id.calnum));
                // For the first bulk option, 3751.5 kcal gives 3751.5 / 6 * 2 / 4 = 312.63 g of
                // protein, 468.94 g of carbs and 3751.5 / 6 / 9 = 69.47 g of fat.
                assertEquals(f(total / 6 * 2 / 4) + " g", text(r, R.id.pronum));
                assertEquals(f(total / 6 * 3 / 4) + " g", text(r, R.id.carc_num));
                assertEquals(f(total / 6 / 9) + " g", text(r, R.id.fat_num));
            }
        }
    }

    @Test
    public void waterTabAndScreenGiveLitresAndCups() {
        tab(0);
        click(main, R.id.moderatelyw);
        type(main, R.id.weightinput, "70");
        click(main, R.id.imageView13);
        showwater w = Robolectric.buildActivity(showwater.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // 70 kg at the moderate level gives 70 * 0.033 + 0.2 = 2.51 L and 2.51 * 4 = 10.04 cups.
        assertEquals(f(70 * 0.033 + 0.2) + " L", text(w, R.id.litre));
        assertEquals(f((70 * 0.033 + 0.2) * 4) + " cups", text(w, R.id.cups));

        calculateyourwater s = screen(R.string.ls_home_water, calculateyourwater.class);
        click(s, R.id.veryactivew);
        type(s, R.id.weightinput, "70");
        click(s, R.string.ls_calculate);
        w = Robolectric.buildActivity(showwater.class, shadowOf(s).getNextStartedActivity()).setup().get();
        // Very active adds 0.4 instead, giving 2.71 L and 10.84 cups.
        assertEquals(f(70 * 0.033 + 0.4) + " L", text(w, R.id.litre));
        assertEquals(f((70 * 0.033 + 0.4) * 4) + " cups", text(w, R.id.cups));
    }

    @Test
    public void waterFormRefusesAMissingWeightOrActivity() {
        tab(0);
        // A weight alone, with no activity chosen, is refused on the tab; the screen below gets an
        // activity with no weight.
        type(main, R.id.weightinput, "70");
        click(main, R.id.imageView13);
        assertEquals(main.getString(R.string.calcal16), toast());
        assertNull(shadowOf(main).getNextStartedActivity());

        calculateyourwater s = screen(R.string.ls_home_water, calculateyourwater.class);
        click(s, R.id.lightlyw);
        click(s, R.string.ls_calculate);
        assertEquals(s.getString(R.string.calcal16), toast());
        assertNull(shadowOf(s).getNextStartedActivity());
    }

    @Test
    public void reminderOnSetsATwoHourAlarmThatOpensTheReminderAndOffRemovesIt() {
        // The shadow records alarms set through the app's AlarmManager, so their type, interval
        // and PendingIntent can be inspected.
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        tab(0);
        click(main, R.id.onalaram);
        assertEquals(main.getString(R.string.water7), toast());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // 2 * 60 * 60 * 1000 = 7,200,000 ms, a repeating interval of two hours.
        assertEquals(2 * 60 * 60 * 1000, alarm.getIntervalMs());
        // Building the activity from the PendingIntent's saved intent shows what the alarm would
        // open; the notify1 text must appear exactly once.
        notifyforwater n = Robolectric.buildActivity(notifyforwater.class,
                shadowOf(alarm.operation).getSavedIntent()).setup().get();
        ArrayList<View> shown = new ArrayList<>();
        n.getWindow().getDecorView().findViewsWithText(shown, n.getString(R.string.notify1), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, shown.size());

        // off on the screen removes the alarm set on the tab, and the other way round
        calculateyourwater s = screen(R.string.ls_home_water, calculateyourwater.class);
        click(s, R.string.ls_alarm_off);
        assertEquals(s.getString(R.string.water6), toast());
        // An empty list shows that off cancels using a PendingIntent matching the one the tab set.
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        click(s, R.string.ls_alarm_on);
        assertEquals(s.getString(R.string.water7), toast());
        alarm = alarms.peekNextScheduledAlarm();
        assertEquals(2 * 60 * 60 * 1000, alarm.getIntervalMs());
        assertEquals(notifyforwater.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        tab(0);
        click(main, R.id.offalarm);
        assertEquals(main.getString(R.string.water6), toast());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
