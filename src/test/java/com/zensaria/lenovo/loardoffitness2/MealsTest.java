/*
 * Exercises the cooked-meal list, the own-meal form and the daily calorie tracker by opening each
 * from the home page's buttons as a user would. setUp mounts storage, grants both storage
 * permissions, saves English and empties dailyfood's static lists, which otherwise carry meals
 * over from one test to the next. fromHome and follow read the started intent and build the next
 * screen from it, and add chains the tracker's add-food flow back into a new dailyfood. Own meals
 * are written as files in the app folder in external storage, and the tracker's state lives in the
 * "f1" preferences plus those static lists.
 */
package com.zensaria.lenovo.loardoffitness2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.data.PieData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Jobs 14-16: cooked meals, your own meal and the daily tracker, each opened from the home page's
 * button on a phone with mounted storage and the storage permission granted.
 */
@RunWith(RobolectricTestRunner.class)
public class MealsTest {

    @Before
    public void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Every test starts in English; categoryButtonsFollowTheSavedLanguage switches language
        // itself before opening screens.
        language("en_US");
        // The tracker keeps the day's meals in static lists, which outlive a test.
        for (List<?> l : Arrays.asList(dailyfood.calorieList, dailyfood.proteinList, dailyfood.fatList,
                dailyfood.carbList, dailyfood.amountList, dailyfood.mealNames)) l.clear();
    }

    static void language(String code) {
        RuntimeEnvironment.getApplication().getSharedPreferences("language_nut", 0).edit().putString("lang_nut", code).commit();
    }

    static View byText(View v, String text) {
        // Depth-first search for a TextView whose full text equals text exactly; the first match
        // in child order wins, and null means none was found.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = byText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    static void click(Activity a, int text) {
        // Throws if no view shows the string, so a wrong label fails the test at the click.
        byText(a.getWindow().getDecorView(), a.getString(text)).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens a screen with the home page's button, as a user does. */
    static <T extends Activity> T fromHome(Class<T> cls, int button) {
        // The home screen is built fresh each time and its fifth tab, the home page, is selected
        // before the button is clicked.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        ShadowLooper.idleMainLooper();
        click(main, button);
        return follow(main, cls);
    }

    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails if the last screen started something other than cls, or throws if it started
        // nothing.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView187777)).getText().toString();
    }

    static List<String> names(ListView list) {
        ArrayList<String> out = new ArrayList<>();
        // Adapter items are turned into strings; for these lists they are the meal file names.
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.add(String.valueOf(list.getAdapter().getItem(i)));
        return out;
    }

    static void tap(ListView list, int position) {
        // Idling first lets pending list updates lay out rows so that getChildAt returns the row
        // being clicked.
        ShadowLooper.idleMainLooper();
        list.performItemClick(list.getChildAt(position), position, 0);
    }

    static void setText(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // Idling lets text watchers and any list filtering they start finish before the test reads
        // the list.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void cookedMealsListFilterAndShowAMeal() throws Exception {
        cooked_mealss c = fromHome(cooked_mealss.class, R.string.ls_home_cooked);
        ListView list = c.findViewById(R.id.listaofexercise);
        // radioButton26 is the "meal--" category, as categoryButtonsFollowTheSavedLanguage checks,
        // and it holds two bundled meals.
        c.findViewById(R.id.radioButton26).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("meal--chicken breast with rice.txt", "meal--tuna with potatoes.txt"), names(list));
        View row = list.getChildAt(0);
        assertEquals("70g", ((TextView) row.findViewById(R.id.textView20)).getText().toString());
        assertEquals("35 %", ((TextView) row.findViewById(R.id.textView17)).getText().toString());

        // The search matches across categories: both a "meal--" and a "meal__" file contain
        // "tuna".
        setText(c, R.id.editText2_search, "tuna");
        assertEquals(Arrays.asList("meal--tuna with potatoes.txt", "meal__tuna salad.txt"), names(list));
        setText(c, R.id.editText2_search, "");
        // Clearing the search restores every file bundled under the "meals" assets folder.
        assertEquals(c.getAssets().list("meals").length, names(list).size());
        setText(c, R.id.editText2_search, "tuna");
        tap(list, 0);
        showmealfromgradient shown = follow(c, showmealfromgradient.class);
        // The detail screen shows the name without its category prefix and ".txt" suffix.
        assertEquals("tuna with potatoes", text(shown, R.id.meal_name));
        assertEquals("567.6 kcal", text(shown, R.id.meal_calories));
    }

    // The gate asks for write access only; the bundled meals need none.
    @Test
    public void cookedMealsWithWriteAccessOnlyListTheBundledMeals() throws Exception {
        // Read access is denied after setUp granted it, leaving write access only.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        cooked_mealss c = fromHome(cooked_mealss.class, R.string.ls_home_cooked);
        c.findViewById(R.id.radioButton26).performClick();
        assertEquals(2, names((ListView) c.findViewById(R.id.listaofexercise)).size());
    }

    // A meal with less than a gram of each macro, such as tea, shows 0 % shares.
    @Test
    public void ownMealWithoutWholeGramsShowsZeroShares() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "leader of fitness 2");
        folder.mkdirs();
        // Fields are joined with "@" in the form's order: name, ingredients, method, amount,
        // calories, protein, carbs, fat; so tea has 0.4 g protein, 0.3 g carbs and 0.2 g fat.
        Files.write(new File(folder, "teau.sample2.txt").toPath(), "tea@leaves@steep@250@2@0.4@0.3@0.2".getBytes());
        cooked_mealss c = fromHome(cooked_mealss.class, R.string.ls_home_cooked);
        // radioButton24 lists own meals from the app folder; the tea file is the only one, so row
        // 0 is tea.
        c.findViewById(R.id.radioButton24).performClick();
        ShadowLooper.idleMainLooper();
        ListView list = c.findViewById(R.id.listaofexercise);
        assertEquals("0 %", ((TextView) list.getChildAt(0).findViewById(R.id.textView17)).getText().toString());

        dailyfood d = target("2000");
        d.findViewById(R.id.addfood).performClick();
        // In the tracker, radioButton240 is the own-meal category, showing the same tea row.
        d.findViewById(R.id.radioButton240).performClick();
        ShadowLooper.idleMainLooper();
        list = d.findViewById(R.id.foood_listay);
        assertEquals("0 %", ((TextView) list.getChildAt(0).findViewById(R.id.textView172)).getText().toString());
        setText(d, R.id.search_edite, "oats");
        setText(d, R.id.search_edite, "");
        // Searching and then clearing restores all bundled meals plus the one own meal, so the own
        // file is included in the full list.
        assertEquals(d.getAssets().list("meals").length + 1, names(list).size());
    }

    @Test
    public void categoryButtonsFollowTheSavedLanguage() {
        int[] buttons = {R.id.radioButton28, R.id.radioButton27, R.id.radioButton26, R.id.radioButton25};
        // Expected name prefixes per language and button, in the same order as buttons; the Arabic
        // row is compared as given.
        String[][] tags = {{"breakfast--", "breakfast__", "meal--", "meal__"}, {"فطار-", "فطار_", "وجبه-", "وجبه_"}};
        String[] codes = {"en_US", "ar"};
        for (int l = 0; l < 2; l++) {
            language(codes[l]);
            cooked_mealss c = fromHome(cooked_mealss.class, R.string.ls_home_cooked);
            ListView list = c.findViewById(R.id.listaofexercise);
            for (int b = 0; b < 4; b++) {
                c.findViewById(buttons[b]).performClick();
                // Each category has exactly two files in both languages.
                assertEquals(2, names(list).size());
                for (String name : names(list)) assertTrue(name, name.startsWith(tags[l][b]));
            }
        }
    }

    @Test
    public void ownMealIsSavedAndListedInCookedMealsAndTheTracker() throws Exception {
        entermeal1111 e = fromHome(entermeal1111.class, R.string.ls_home_entermeal);
        int[] ids = {R.id.enter_name, R.id.enter_ingredients, R.id.enter_method, R.id.enter_amount,
                R.id.enter_calories, R.id.enter_protein, R.id.enter_carbs, R.id.enter_fat};
        String[] values = {"my soup", "lentils", "boil", "300", "350", "20", "50", "8"};
        // Each field is typed with an idle after it, in the same order that the saved file lists
        // them.
        for (int i = 0; i < 8; i++) setText(e, ids[i], values[i]);
        click(e, R.string.enter9);
        assertEquals(e.getString(R.string.tost12), toast());
        // The file name is the meal name followed by "u.sample2.txt".
        File saved = new File(Environment.getExternalStorageDirectory(), "leader of fitness 2/my soupu.sample2.txt");
        assertEquals("my soup@lentils@boil@300@350@20@50@8", new String(Files.readAllBytes(saved.toPath())));
        // Saving returns to the home screen, which follow asserts.
        follow(e, MainActivity.class);

        cooked_mealss c = fromHome(cooked_mealss.class, R.string.ls_home_cooked);
        c.findViewById(R.id.radioButton24).performClick();
        ListView list = c.findViewById(R.id.listaofexercise);
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("my soupu.sample2.txt"), names(list));
        assertEquals("my soup", ((TextView) list.getChildAt(0).findViewById(R.id.textView73)).getText().toString());
        // textView20 shows the meal's protein in grams, as the 20 entered above bears out.
        assertEquals("20g", ((TextView) list.getChildAt(0).findViewById(R.id.textView20)).getText().toString());

        dailyfood d = fromHome(dailyfood.class, R.string.ls_home_daily);
        d.findViewById(R.id.radioButton240).performClick();
        // The tracker's own-meal category lists the same saved file.
        assertEquals(Arrays.asList("my soupu.sample2.txt"), names((ListView) d.findViewById(R.id.foood_listay)));
    }

    @Test
    public void ownMealWithAnEmptyFieldIsRefused() {
        entermeal1111 e = fromHome(entermeal1111.class, R.string.ls_home_entermeal);
        setText(e, R.id.enter_name, "half");
        click(e, R.string.enter9);
        // Only the name is filled in, so saving is refused with calcal16, no file is written and
        // no screen opens.
        assertEquals(e.getString(R.string.calcal16), toast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "leader of fitness 2/halfu.sample2.txt").exists());
        assertNull(shadowOf(e).getNextStartedActivity());
    }

    /** Saves a target with the first diet (33 % protein, 17 % fat, 50 % carbs). */
    static dailyfood target(String calories) {
        dailyfood d = fromHome(dailyfood.class, R.string.ls_home_daily);
        setText(d, R.id.totalcalories, calories);
        // radioButton21 picks the first diet; with 2000 kcal its 33 % protein gives 2000 × 0.33 /
        // 4 = 165 g, as dailyTrackerKeepsTheDaysMealsAcrossRestarts checks.
        d.findViewById(R.id.radioButton21).performClick();
        d.findViewById(R.id.submitcalories).performClick();
        return d;
    }

    /** Opens the meal list, filters it by the given category button or search text, taps a row. */
    static dailyfood add(dailyfood d, int button, String search, int row) {
        d.findViewById(R.id.addfood).performClick();
        // A null search means filtering by category button; otherwise the search text filters the
        // list and button is not used.
        if (search == null) d.findViewById(button).performClick();
        else setText(d, R.id.search_edite, search);
        tap((ListView) d.findViewById(R.id.foood_listay), row);
        assertEquals(d.getString(R.string.daily17), toast());
        // Adding a meal finishes the tracker and starts a new one, which follow builds and
        // returns.
        assertTrue(d.isFinishing());
        return follow(d, dailyfood.class);
    }

    @Test
    public void dailyTrackerKeepsTheDaysMealsAcrossRestarts() {
        dailyfood d = target("2000");
        // Entering a target locks the calorie field, so a day's target cannot be changed without
        // clearing the day.
        assertEquals("Protein\n\n165.00\n g", text(d, R.id.protext1));
        assertFalse(d.findViewById(R.id.totalcalories).isEnabled());

        // Row 0 of radioButton260's category is chicken breast with rice at 808.40 kcal.
        d = add(d, R.id.radioButton260, null, 0);
        assertEquals("808.40 kcal", text(d, R.id.caltext2num));
        // The second meal is found by search; together 1378.90 kcal means oats with milk and
        // banana adds 570.50 kcal.
        d = add(d, 0, "oats with", 0);
        // Reopening from home rebuilds the tracker from saved state, and the totals must survive
        // it.
        d = fromHome(dailyfood.class, R.string.ls_home_daily);
        assertEquals(View.VISIBLE, d.findViewById(R.id.all_fram).getVisibility());
        assertEquals("1378.90 kcal", text(d, R.id.caltext2num));
        assertEquals("92.90\ng", text(d, R.id.protextnum));
        assertEquals("\n(1)\nchicken breast with rice\n(2)\noats with milk and banana\n", text(d, R.id.foodnames));
        // Progress is protein calories truncated: 92.90 g × 4 = 371.6, shown as 371.
        assertEquals(371, ((ProgressBar) d.findViewById(R.id.proteienbar)).getProgress());
        PieData pie = ReflectionHelpers.getField(d.findViewById(R.id.chart3), "data");
        // The pie chart's first slice holds protein calories, 92.9 × 4 = 371.6 kcal, read through
        // reflection from the chart's private data field.
        assertEquals(92.9f * 4, pie.getDataSet().getEntryForIndex(0).getValue(), 0.01);

        click(d, R.string.lm_calories_left);
        // 2000 − 1378.90 = 621.1 kcal, shown without decimals as 621.
        assertEquals("Calories left:\n621 kcal", toast());
    }

    @Test
    public void targetIsRefusedWhenEmptyZeroNegativeOrWithoutDiet() {
        dailyfood d = fromHome(dailyfood.class, R.string.ls_home_daily);
        setText(d, R.id.totalcalories, "2000");
        // No diet has been picked yet, so even a valid 2000 is refused with tost5.
        d.findViewById(R.id.submitcalories).performClick();
        assertEquals(d.getString(R.string.tost5), toast());
        d.findViewById(R.id.radioButton19).performClick();
        // With a diet picked, empty, zero, negative and fractional targets are all refused; the
        // toast is reset each time so every check sees a new toast.
        for (String calories : new String[]{"", "0", "-5", "1500.5"}) {
            ShadowToast.reset();
            setText(d, R.id.totalcalories, calories);
            d.findViewById(R.id.submitcalories).performClick();
            assertEquals(d.getString(R.string.tost5), toast());
        }
        assertEquals(View.VISIBLE, d.findViewById(R.id.data_enter).getVisibility());
        // Nothing is stored in "f1" after any refused entry, and the entry form stays visible.
        assertTrue(d.getSharedPreferences("f1", 0).getAll().isEmpty());
    }

    @Test
    public void goingOverTheTargetShowsThatPassThenStartsAFreshDay() {
        // The 808.40 kcal meal is recorded in full even though it exceeds the 500 kcal target.
        dailyfood d = add(target("500"), R.id.radioButton260, null, 0);
        assertEquals("808.40 kcal", text(d, R.id.caltext2num));
        assertEquals("\n(1)\nchicken breast with rice\n", text(d, R.id.foodnames));
        d = fromHome(dailyfood.class, R.string.ls_home_daily);
        // On the next open the target is kept at 500, but intake is back to 0.00 and the meal list
        // is empty.
        assertEquals("500 kcal", text(d, R.id.yourdailycalories));
        assertEquals("0.00 kcal", text(d, R.id.caltext2num));
        assertEquals("\n", text(d, R.id.foodnames));
    }

    @Test
    public void cleardataResetsTheDay() {
        dailyfood d = add(target("2000"), R.id.radioButton260, null, 0);
        click(d, R.string.lm_clear_day);
        // Clearing the day empties both the "f1" preferences and the static meal names.
        assertTrue(d.getSharedPreferences("f1", 0).getAll().isEmpty());
        assertTrue(dailyfood.mealNames.isEmpty());
        assertEquals(View.VISIBLE, d.findViewById(R.id.data_enter).getVisibility());
        // After clearing, the intake text reads "00", not the "0.00 kcal" format used when a
        // target is set.
        assertEquals("00", text(d, R.id.caltext2num));
        setText(d, R.id.totalcalories, "1500");
        d.findViewById(R.id.radioButton21).performClick();
        d.findViewById(R.id.submitcalories).performClick();
        click(d, R.string.lm_calories_left);
        // A new 1500 kcal target with nothing eaten leaves all 1500 kcal.
        assertEquals("Calories left:\n1500 kcal", toast());
    }

    @Test
    public void addingFoodNeedsATargetThenOpensFoodData() {
        dailyfood d = fromHome(dailyfood.class, R.string.ls_home_daily);
        d.findViewById(R.id.addfood).performClick();
        // Without a target, the add-food button only shows tost6.
        assertEquals(d.getString(R.string.tost6), toast());
        click(d, R.string.lm_add_food);
        // The add-food label opens nothing without a target either.
        assertNull(shadowOf(d).getNextStartedActivity());

        d = target("2000");
        click(d, R.string.lm_add_food);
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(fooddata.class.getName(), next.getComponent().getClassName());
        // With a target, fooddata is started with "comefromdailyfood" set to 120, the value this
        // test expects.
        assertEquals(120, next.getIntExtra("comefromdailyfood", 0));
    }
}
