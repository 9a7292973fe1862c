/*
 * Exercises food search, food details and diary saving end to end under Robolectric. Each test
 * sets the saved language, builds MainActivity, reaches a page through its tabs or home buttons,
 * and follows each started intent into the next activity, so the intents the app sends carry the
 * data. The helpers form a chain: home and tab reach a page, press clicks a labelled control,
 * follow checks and builds the next screen, and openFood and tracker bundle common routes. Saved
 * files land in the shadow external storage, and tests that save first grant the storage
 * permissions.
 */
package com.zensaria.lenovo.loardoffitness2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Jobs 5 to 9: food search tab and food data screen, food details, diary save and the hand-off to
 * the daily tracker, each driven from the home screen through the app's own views.
 */
@RunWith(RobolectricTestRunner.class)
public class FoodTest {
    @Before
    public void phone() {
        // Marks external storage as mounted before every test, so Environment reports it available
        // to the code that writes diary files.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static void grant() {
        // Grants both storage permissions to the test application, so permission checks pass; a
        // test that leaves this out sees the app ask instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The home screen with the language saved as splash_leader2 saves it. */
    static MainActivity home(String lang) {
        // commit writes synchronously, so the value is stored before MainActivity's onCreate reads
        // "lang_nut".
        RuntimeEnvironment.getApplication().getSharedPreferences("language_nut", 0).edit()
                .putString("lang_nut", lang).commit();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void tab(MainActivity main, int index) {
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(index).select();
        // Selecting the tab moves the pager; idling the looper then attaches that page's views.
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the control that shows exactly the text of res. */
    static void press(Activity a, int res) {
        ArrayList<View> found = new ArrayList<>();
        a.getWindow().getDecorView().findViewsWithText(found, a.getString(res), View.FIND_VIEWS_WITH_TEXT);
        for (View v : found) {
            // findViewsWithText also matches parts of the text, so only an exact match is clicked;
            // the first one wins.
            if (((TextView) v).getText().toString().equals(a.getString(res))) {
                v.performClick();
                return;
            }
        }
        // Failing here names the missing label instead of leaving a NullPointerException for
        // later.
        throw new AssertionError("no control " + a.getString(res));
    }

    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // Consumes the next started intent, so each intent can be followed only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The cast matches cls, which the assert above has just compared with the intent's target.
        return (T) Robolectric.buildActivity(cls, next).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static File diary() {
        // The file that a diary save is expected to create for boiled egg: the food name, a
        // newline and "m.feckry2.txt", inside "leader of fitness 2".
        return new File(Environment.getExternalStorageDirectory(), "leader of fitness 2/boiled egg\nm.feckry2.txt");
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView187777)).getText().toString();
    }

    static String[] items(ListView list) {
        String[] out = new String[list.getAdapter().getCount()];
        // String.valueOf gives each adapter item's text, so whole lists can be compared with
        // assertArrayEquals.
        for (int i = 0; i < out.length; i++) out[i] = String.valueOf(list.getAdapter().getItem(i));
        return out;
    }

    static showfood tap(Activity host, ListView list, int position) {
        // getView supplies a row for the click, and position doubles as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return follow(host, showfood.class);
    }

    /** The food search tab of the home screen, shown. */
    static View searchTab(MainActivity main) {
        tab(main, 1);
        // The pager can keep several pages attached, so the food search page is found by its type
        // rather than by its position.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FoodListFragment) return f.getView();
        }
        throw new AssertionError("no food search page");
    }

    /** Home, the food search tab, typed text, a tap on the first match: the food's screen. */
    static showfood openFood(String typed) {
        MainActivity main = home("en_US");
        View page = searchTab(main);
        ((EditText) page.findViewById(R.id.foodedittext)).setText(typed);
        return tap(main, (ListView) page.findViewById(R.id.foodlist), 0);
    }

    /** The daily tracker opened from home with a target of 2000 kcal in the first diet system. */
    static dailyfood tracker(MainActivity main) {
        tab(main, 4);
        press(main, R.string.ls_home_daily);
        dailyfood daily = follow(main, dailyfood.class);
        ((EditText) daily.findViewById(R.id.totalcalories)).setText("2000");
        ((RadioButton) daily.findViewById(R.id.radioButton21)).setChecked(true);
        // Submitting stores a 2000 kcal target in the first diet system, which later steps add
        // food against.
        daily.findViewById(R.id.submitcalories).performClick();
        return daily;
    }

    @Test
    public void searchTabListsEnglishNamesAndOpensTheTappedFood() {
        MainActivity main = home("en_US");
        View page = searchTab(main);
        EditText field = page.findViewById(R.id.foodedittext);
        ListView list = page.findViewById(R.id.foodlist);
        assertEquals(View.INVISIBLE, list.getVisibility());

        field.setText("bo");
        assertEquals(View.VISIBLE, list.getVisibility());
        // "bo" matches exactly these three names, in this order.
        assertArrayEquals(new String[]{"boiled egg", "boiled lentils", "boiled potato"}, items(list));
        // A single space hides the list again, so blank input counts as empty.
        field.setText(" ");
        assertEquals(View.INVISIBLE, list.getVisibility());
        field.setText("oats");
        assertEquals(View.VISIBLE, list.getVisibility());
        field.setText("");
        assertEquals(View.INVISIBLE, list.getVisibility());

        field.setText("oats");
        showfood food = tap(main, list, 0);
        assertEquals("rolled oats", text(food, R.id.foodhead));
        // Rolled oats show 389 kcal per 100 g, with two decimals and two spaces before the unit.
        assertEquals("389.00  kcal", text(food, R.id.calnum));
    }

    @Test
    public void foodDataFromTheTrackerHidesAddAndBackReturnsToTheTracker() {
        grant();
        dailyfood daily = tracker(home("en_US"));
        // The tracker's add-food control opens fooddata, the stand-alone search screen.
        press(daily, R.string.lm_add_food);
        fooddata search = follow(daily, fooddata.class);

        ((EditText) search.findViewById(R.id.foodedittext)).setText("banana");
        showfood food = tap(search, (ListView) search.findViewById(R.id.foodlist), 0);
        assertEquals("89.00  kcal", text(food, R.id.calnum));
        // When opened through the tracker, the food screen hides the add-to-diary control.
        assertEquals(View.INVISIBLE, food.findViewById(R.id.imageV7777iew17).getVisibility());

        search.onBackPressed();
        assertTrue(search.isFinishing());
        // Back finishes the search screen and starts the tracker again.
        assertEquals(dailyfood.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void foodDataReportsAFailedDatabaseCopy() {
        final fooddata search = Robolectric.buildActivity(fooddata.class).setup().get();
        // Redirects the database path into a "missing" folder under the cache directory that the
        // test does not create, so the copy cannot open its target and reports false.
        Context nowhere = new ContextWrapper(search) {
            @Override
            public File getDatabasePath(String name) {
                return new File(search.getCacheDir(), "missing/" + name);
            }
        };
        assertFalse(search.copyDatabaseFromAssets(nowhere));
    }

    @Test
    public void arabicNamesAreSearchedAndLookedUpByTheArabicName() {
        MainActivity main = home("ar");
        tab(main, 4);
        press(main, R.string.ls_home_fooddata);
        fooddata search = follow(main, fooddata.class);
        EditText field = search.findViewById(R.id.foodedittext);
        ListView list = search.findViewById(R.id.foodlist);

        field.setText("egg");
        // In Arabic mode an English word finds nothing, because only Arabic names are searched.
        assertEquals(0, list.getAdapter().getCount());
        field.setText("بيض مس");
        assertArrayEquals(new String[]{"بيض مسلوق"}, items(list));
        showfood food = tap(search, list, 0);
        // The expected text is built the same way the app formats it, so it follows the default
        // locale that the language switch set.
        assertEquals(String.format("%.2f", 155f) + "  " + food.getString(R.string.food10), text(food, R.id.calnum));
        assertEquals(View.VISIBLE, food.findViewById(R.id.imageV7777iew17).getVisibility());

        search.onBackPressed();
        // When the search screen was opened from home, Back starts no activity, unlike the tracker
        // case.
        assertNull(shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void foodShowsItsValuesSharesBarsAndMarksAndANewAmountRescalesThem() {
        // boiled egg per 100 g: 155 kcal, protein 12.6 g, fat 10.6 g, carbs 1.1 g.
        showfood food = openFood("egg");
        // The amount shows with two spaces before its unit, and each macro shows with a newline
        // before its unit.
        assertEquals("100.00  g", text(food, R.id.amountnum));
        assertEquals("155.00  kcal", text(food, R.id.calnum));
        assertEquals("12.60\ng", text(food, R.id.proteinnum));
        assertEquals("10.60\ng", text(food, R.id.fatnum));
        assertEquals("1.10\ng", text(food, R.id.carbnum));
        // Calorie shares: protein 12.6 * 4 = 50.4, carbs 1.1 * 4 = 4.4 and fat 10.6 * 9 = 95.4,
        // for a total of 150.2; so 50.4 / 150.2 = 33.56%, then 2.93% and 63.52%.
        assertEquals("Protein\n33.56%", text(food, R.id.textView14));
        assertEquals("Carbs\n2.93%", text(food, R.id.textView15));
        assertEquals("Fat\n63.52%", text(food, R.id.textView16));
        int[] bars = {R.id.proteienbar0, R.id.fatbar2, R.id.carbbar0};
        // Each bar holds that macro's kcal cut to a whole number, out of the total of 150: 50, 95
        // and 4.
        int[] fill = {50, 95, 4};
        for (int i = 0; i < 3; i++) {
            assertEquals(150, ((ProgressBar) food.findViewById(bars[i])).getMax());
            assertEquals(fill[i], ((ProgressBar) food.findViewById(bars[i])).getProgress());
        }
        // Fat gives the most calories, protein weighs the most grams.
        assertEquals(R.drawable.border_sign, shadowOf(food.findViewById(R.id.textView16).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.border5, shadowOf(food.findViewById(R.id.textView14).getBackground()).getCreatedFromResId());
        // Carbs, largest neither in kcal nor in grams, has no background.
        assertNull(food.findViewById(R.id.textView15).getBackground());

        press(food, R.string.lm_change_amount);
        assertEquals("155.00  kcal", text(food, R.id.calnum));
        ((EditText) food.findViewById(R.id.changeamount)).setText(".");
        // A lone "." is not taken as an amount and leaves the values as they were.
        press(food, R.string.lm_change_amount);
        assertEquals("155.00  kcal", text(food, R.id.calnum));
        ((EditText) food.findViewById(R.id.changeamount)).setText("50");
        press(food, R.string.lm_change_amount);
        assertEquals("50.00  g", text(food, R.id.amountnum));
        // 50 g halves every value: 155 / 2 = 77.5 kcal, 12.6 / 2 = 6.3, 10.6 / 2 = 5.3 and 1.1 / 2
        // = 0.55 g.
        assertEquals("77.50  kcal", text(food, R.id.calnum));
        assertEquals("6.30\ng", text(food, R.id.proteinnum));
        assertEquals("5.30\ng", text(food, R.id.fatnum));
        assertEquals("0.55\ng", text(food, R.id.carbnum));
    }

    @Test
    public void addSavesTheFoodToTheDiaryOnceThenRefuses() throws Exception {
        grant();
        showfood food = openFood("egg");
        // imageV7777iew17 is the add-to-diary control.
        food.findViewById(R.id.imageV7777iew17).performClick();
        File saved = diary();
        // The eight "@" fields in meal record order: the name; "(100.0)" with the name on the next
        // line as ingredients; "--" as method; then 100 g, 155 kcal, protein 12.6, carbs 1.1 and
        // fat 10.6.
        String record = "boiled egg@(100.0)\nboiled egg@--@100.0@155.0@12.6@1.1@10.6";
        assertEquals(record, new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        assertEquals(food.getString(R.string.tost12), toast());
        // On success the food screen hands control back to MainActivity and finishes.
        assertEquals(MainActivity.class.getName(), shadowOf(food).getNextStartedActivity().getComponent().getClassName());
        assertTrue(food.isFinishing());

        showfood again = openFood("egg");
        ((EditText) again.findViewById(R.id.changeamount)).setText("50");
        press(again, R.string.lm_change_amount);
        again.findViewById(R.id.imageV7777iew17).performClick();
        // A second save of the same food, even at 50 g, is refused with tost13, leaves the file as
        // it was and keeps the screen open.
        assertEquals(again.getString(R.string.tost13), toast());
        assertEquals(record, new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        assertFalse(again.isFinishing());
    }

    @Test
    public void addWithoutWritePermissionAsksForItAndSavesNothing() {
        showfood food = openFood("egg");
        food.findViewById(R.id.imageV7777iew17).performClick();
        // Only write permission is requested, and nothing is written while it is missing.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(food).getLastRequestedPermission().requestedPermissions);
        assertFalse(diary().exists());
    }

    @Test
    public void addToTheTrackerAddsTheRescaledFoodToTheDaysTotals() {
        grant();
        // The day's target is set first, so the tracker has a day to add to.
        tracker(home("en_US"));
        showfood food = openFood("egg");
        ((EditText) food.findViewById(R.id.changeamount)).setText("200");
        press(food, R.string.lm_change_amount);
        press(food, R.string.lm_add_daily);
        dailyfood daily = follow(food, dailyfood.class);
        try {
            // 200 g doubles the 100 g values: 310 kcal, and 25.2, 21.2 and 2.2 g.
            assertEquals("310.00 kcal", text(daily, R.id.caltext2num));
            assertEquals("200.00 g", text(daily, R.id.amounttextnum));
            assertEquals("25.20\ng", text(daily, R.id.protextnum));
            assertEquals("21.20\ng", text(daily, R.id.fattextnum));
            assertEquals("2.20\ng", text(daily, R.id.carbtextnum));
            // The food list numbers each entry, here "(1)" for the first food of the day.
            assertEquals("\n(1)\nboiled egg\n", text(daily, R.id.foodnames));
        } finally {
            // Clearing the day in finally leaves no food behind for later tests, even when an
            // assertion fails.
            press(daily, R.string.lm_clear_day);
        }
    }
}
