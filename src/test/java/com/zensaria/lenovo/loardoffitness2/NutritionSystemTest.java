/*
 * Drives the nutrition screen end to end under Robolectric, always entering it as a user does: a
 * home screen is built, its pager is moved to page 4 and the nutrition button there is tapped.
 * Helpers type into fields and click views by id. plan fills a whole day, and pick fills one meal
 * slot and returns the new screen instance that the pick starts, so every test must carry on with
 * the returned activity. Results are read from views, from the latest custom toast, from the
 * report file on external storage and from the "data" and "data2" preferences.
 */
package com.zensaria.lenovo.loardoffitness2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Job 17: the nutrition system, opened from the home page, plans a day, fills its meal slots
 * (each pick restarts the screen) and saves the day's report to the "nutrition" folder.
 */
@RunWith(RobolectricTestRunner.class)
public class NutritionSystemTest {

    /**
     * Runs before each test: the report is written to external storage, so storage is mounted and
     * both storage permissions are granted; the second test takes write access back itself.
     */
    @Before
    public void phone() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    @Test
    public void planADayPickItsMealsAndSaveTheReport() throws Exception {
        nutrition_system_2 n = open();
        // The language radio radioButton8 makes the report use the e-prefixed label strings
        // checked below.
        plan(n, R.id.radioButton8);
        n = pick(n, R.id.button4, "yogurt");
        // The name typed before the pick is still there on the new instance, so the screen carries
        // the plan across the restart.
        assertEquals("Sara", text(n, R.id.editText));
        assertEquals("yogurt with oats", text(n, R.id.meal_1_text));
        // A filled slot's button gets color3 as a plain ColorDrawable background; the cast fails
        // if the background is of any other kind.
        assertEquals(n.getResources().getColor(R.color.color3),
                ((ColorDrawable) n.findViewById(R.id.button4).getBackground()).getColor());
        n = pick(n, R.id.button42, "tuna salad");
        assertEquals("tuna salad", text(n, R.id.meal_2_text));
        // Only the start is compared, since the view may show more text after the number; the
        // report below gives the same total as 431.90.
        assertTrue(text(n, R.id.textView30).startsWith("431.9"));
        assertEquals(39, ((ProgressBar) n.findViewById(R.id.proteienbar001)).getProgress());

        // button5 saves: the report goes into the nutrition folder, in a file whose name begins
        // with the typed name and day, Sara and 3.
        click(n, R.id.button5);
        String report = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
                "nutrition/Sara3\nj.doe.txt").toPath()), "UTF-8");
        // Each report line is a label string, a tab and the value; the name line comes first.
        assertTrue(report.startsWith(n.getString(R.string.e1) + "\tSara\n"));
        assertTrue(report.contains(n.getString(R.string.e3) + "\tyogurt with oats\n"));
        // Meal times are written as typed, followed with no space by the label string of the
        // period chosen with them, so 8:00 pairs with e26 and 2:00 with e27.
        assertTrue(report.contains(n.getString(R.string.e28) + "\t8:00" + n.getString(R.string.e26) + "\n"));
        assertTrue(report.contains(n.getString(R.string.e4) + "\ttuna salad\n"));
        assertTrue(report.contains(n.getString(R.string.e28) + "\t2:00" + n.getString(R.string.e27) + "\n"));
        // The total is written with two decimals and a space before the unit string.
        assertTrue(report.contains(n.getString(R.string.e10) + "\t431.90 " + n.getString(R.string.e23) + "\n"));
        // After a save the screen starts the home screen and finishes itself, and both preference
        // files that held the plan are left empty.
        Intent home = shadowOf(n).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(n.isFinishing());
        assertTrue(n.getSharedPreferences("data", Context.MODE_PRIVATE).getAll().isEmpty());
        assertTrue(n.getSharedPreferences("data2", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void saveRefusesMissingFieldsAndEmptySlots() throws Exception {
        nutrition_system_2 n = open();
        plan(n, R.id.radioButton8);
        // An empty name and then a day of 3.5 each get the calcal16 toast, while 3 is accepted
        // further down.
        type(n, R.id.editText, "");
        click(n, R.id.button5);
        assertEquals(n.getString(R.string.calcal16), toast());
        type(n, R.id.editText, "Sara");
        type(n, R.id.editText4, "3.5");
        click(n, R.id.button5);
        assertEquals(n.getString(R.string.calcal16), toast());
        type(n, R.id.editText4, "3");
        // With only the first slot filled, the save is refused with tost11 instead, and nothing is
        // written or started.
        n = pick(n, R.id.button4, "yogurt");
        click(n, R.id.button5);
        assertEquals(n.getString(R.string.tost11), toast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "nutrition/Sara3\nj.doe.txt").exists());
        assertNull(shadowOf(n).getNextStartedActivity());

        // without storage access no report is written, and the planned meals stay for another try
        n = pick(n, R.id.button42, "tuna salad");
        // Write access is withdrawn only after both slots are filled, so this refusal comes from
        // storage alone; it shows the same calcal16 toast as a missing field.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(n, R.id.button5);
        assertEquals(n.getString(R.string.calcal16), toast());
        assertNull(shadowOf(n).getNextStartedActivity());
        // data2 still holds the plan, so a later save can be tried without picking the meals
        // again.
        assertFalse(n.getSharedPreferences("data2", Context.MODE_PRIVATE).getAll().isEmpty());
    }

    @Test
    public void getMealNeedsCaloriesAndADietSystem() {
        nutrition_system_2 n = open();
        // Neither the meal button nor a diet-system radio works before calories are entered; each
        // answers with tost6.
        click(n, R.id.button4);
        assertEquals(n.getString(R.string.tost6), toast());
        click(n, R.id.radioButton210);
        assertEquals(n.getString(R.string.tost6), toast());
        // The refused radio is also left unchecked: -1 means that no button in the group is
        // checked.
        assertEquals(-1, ((RadioGroup) n.findViewById(R.id.radio_nut0)).getCheckedRadioButtonId());
        // Calories made only of spaces count as missing.
        type(n, R.id.editText5, "  ");
        click(n, R.id.radioButton210);
        assertEquals(n.getString(R.string.tost6), toast());
        type(n, R.id.editText5, "2000");
        // With calories but no diet system, the second slot's button is refused too, and its
        // search layout stays hidden until a system is chosen.
        click(n, R.id.button42);
        assertEquals(n.getString(R.string.tost6), toast());
        assertEquals(View.INVISIBLE, n.findViewById(R.id.search_layott).getVisibility());
        click(n, R.id.radioButton210);
        click(n, R.id.button42);
        assertEquals(View.VISIBLE, n.findViewById(R.id.search_layott).getVisibility());
    }

    @Test
    public void dietSystemsShowGramTargetsAlsoAfterARestart() {
        nutrition_system_2 n = open();
        type(n, R.id.editText5, "2000");
        // For 2000 kcal the targets fit 4 kcal per gram of protein and of carbs and 9 per gram of
        // fat: radioButton200 gives 200 g × 4 = 800, 125 g × 4 = 500 and 77.78 g × 9 ≈ 700, a
        // 40/25/35 split.
        click(n, R.id.radioButton200);
        assertTargets(n, "200.00", "125.00", "77.78");
        // radioButton130 gives 225 × 4 = 900, 250 × 4 = 1000 and 11.11 × 9 ≈ 100, a 45/50/5 split.
        click(n, R.id.radioButton130);
        assertTargets(n, "225.00", "250.00", "11.11");
        // After a pick, the new instance still shows the targets, and the progress bars take the
        // gram targets as whole-number maxima.
        n = pick(n, R.id.button4, "tuna salad");
        assertTargets(n, "225.00", "250.00", "11.11");
        assertEquals(225, ((ProgressBar) n.findViewById(R.id.proteienbar001)).getMax());
        assertEquals(250, ((ProgressBar) n.findViewById(R.id.carbbar001)).getMax());
    }

    @Test
    public void diaryFoodsAreMealsByYou() throws Exception {
        language("en_US");
        // Each diary food is a file in this folder; 195.0, the fourth @-separated value, comes
        // back in the report as the calories.
        File diary = new File(Environment.getExternalStorageDirectory(), "leader of fitness 2");
        diary.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(diary, "rice\nm.feckry2.txt"));
        out.write("rice@(150.0)\nrice@--@150.0@195.0@4.05@42.3@0.45".getBytes());
        out.close();
        nutrition_system_2 n = open();
        // radioButton as the language choice gives the a-prefixed report labels checked below.
        plan(n, R.id.radioButton);
        // A null search switches the slot's list to meals by you, so its first row is the diary
        // food written above.
        n = pick(n, R.id.button4, null);
        assertEquals("rice", text(n, R.id.meal_1_text));
        n = pick(n, R.id.button42, "tuna salad");
        click(n, R.id.button5);
        String report = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
                "nutrition/Sara3\nj.doe.txt").toPath()), "UTF-8");
        assertTrue(report.contains(n.getString(R.string.a3) + "\trice\n"));
        assertTrue(report.contains(n.getString(R.string.a19) + "\t195.00 " + n.getString(R.string.a23) + "\n"));

        // a diary food with less than a gram of each macro shows 0 % shares
        Files.write(new File(diary, "coffee\nm.feckry2.txt").toPath(), "coffee@(240.0)\ncoffee@--@240.0@2.0@0.3@0.0@0.1".getBytes());
        // A fresh screen is opened so that the diary is listed again, now with the coffee file as
        // well.
        n = open();
        plan(n, R.id.radioButton);
        click(n, R.id.button4);
        click(n, R.id.radioButton241);
        ListView list = n.findViewById(R.id.nut_list);
        // The coffee row is found by its file name rather than by a fixed position, and it is
        // built through the adapter with no recycled view, so it need not be on screen.
        int coffee = MealsTest.names(list).indexOf("coffee\nm.feckry2.txt");
        View row = list.getAdapter().getView(coffee, null, list);
        assertEquals("0 %", ((TextView) row.findViewById(R.id.textView172)).getText().toString());
    }

    // Permission first granted at the gate, after the home screen started: no app folder yet.
    @Test
    public void firstUseMakesTheAppFolderAndListsTheBundledMeals() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        File folder = new File(Environment.getExternalStorageDirectory(), "leader of fitness 2");
        // File.delete removes only an empty directory, so this passes only if setting up the home
        // screen already made the folder and left it empty.
        assertTrue(folder.delete());
        nutrition_system_2 n = open(main);
        // Opening the nutrition screen makes the folder again, and with no diary files its list
        // holds exactly the meals bundled under the assets' meals folder.
        assertTrue(folder.isDirectory());
        assertEquals(n.getAssets().list("meals").length, ((ListView) n.findViewById(R.id.nut_list)).getCount());
    }

    /** Saves the app language the way the splash does on the app's start. */
    private void language(String code) {
        // commit writes synchronously, so the value is stored before any screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("language_nut", Context.MODE_PRIVATE)
                .edit().putString("lang_nut", code).commit();
    }

    /** Taps the home page's nutrition button and starts the screen it opens. */
    private nutrition_system_2 open() {
        return open(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /**
     * Page 4 of the home pager holds the nutrition button. Idling the main looper lets the page
     * change finish before the decor view is searched for the button's text, and the first match
     * is tapped. The nutrition screen is then built from the intent the home screen started, so it
     * gets whatever extras the app passes.
     */
    private nutrition_system_2 open(MainActivity main) {
        ((ViewPager) main.findViewById(R.id.view_pager)).setCurrentItem(4);
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, main.getString(R.string.ls_home_nutrition),
                View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        return Robolectric.buildActivity(nutrition_system_2.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** Name, day, calories, diet system 1, two meals at 8:00 AM and 2:00 PM, report language. */
    private void plan(nutrition_system_2 n, int language) {
        type(n, R.id.editText, "Sara");
        type(n, R.id.editText4, "3");
        type(n, R.id.editText5, "2000");
        type(n, R.id.editText7, "drink water");
        click(n, R.id.radioButton210);
        click(n, R.id.radioButton65);
        type(n, R.id.editText6, "8:00");
        click(n, R.id.radioButton5);
        type(n, R.id.editText62, "2:00");
        click(n, R.id.radioButton6);
        // The language radio comes last and is left to the caller; it selects which set of labels
        // the report is written with.
        click(n, language);
    }

    /** Opens the slot's search, searches (null: "meals by you"), taps the first row, follows the restart. */
    private nutrition_system_2 pick(nutrition_system_2 n, int slot, String search) {
        click(n, slot);
        if (search == null) {
            click(n, R.id.radioButton241);
        } else {
            type(n, R.id.se_type, search);
        }
        // Idling lets the list update from the search or the filter before its first child is
        // read; performItemClick uses the row at position 0.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = n.findViewById(R.id.nut_list);
        list.performItemClick(list.getChildAt(0), 0, 0);
        // The tap starts a new nutrition screen; building it from that intent gives the instance
        // that the caller must use from here on.
        return Robolectric.buildActivity(nutrition_system_2.class, shadowOf(n).getNextStartedActivity()).setup().get();
    }

    /**
     * Each target is matched with a line break on both sides, so it must be a whole line of the
     * view's text and not part of a longer number.
     */
    private void assertTargets(Activity a, String protein, String carbs, String fat) {
        assertTrue(text(a, R.id.protext10).contains("\n" + protein + "\n"));
        assertTrue(text(a, R.id.carbtext10).contains("\n" + carbs + "\n"));
        assertTrue(text(a, R.id.fattext10).contains("\n" + fat + "\n"));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Reads the text view in the latest toast's custom layout, so it sees only the most recent
     * toast; each check must directly follow the tap that raised it.
     */
    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView187777)).getText().toString();
    }
}
