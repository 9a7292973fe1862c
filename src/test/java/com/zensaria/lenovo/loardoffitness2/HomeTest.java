/*
 * Drives the launcher splash, the home screen and its permission gate under Robolectric, with the
 * storage state and permissions set up per test. Small helpers read the saved language from the
 * "language_nut" preferences, resolve a string in Arabic, read tab titles and the custom toast's
 * text, and find or click views by their text. Tests that need the home page call homePage, which
 * selects the fifth tab before tapping its buttons. Screens started by one activity are read back
 * from the shadow and built from that same intent, so each test follows the app's own navigation.
 */
package com.zensaria.lenovo.loardoffitness2;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Jobs 1-4: the splash's language, the home screen, the language switch and the permission gate. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The folder the app is expected to create on first start; the test only checks that it exists
     * as a directory afterwards.
     */
    private final File appFolder = new File(Environment.getExternalStorageDirectory(), "leader of fitness 2");

    @Before
    public void phone() {
        // Runs before every test, so every screen sees mounted external storage; permissions are
        // granted only by tests that call grant.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private void grant() {
        // Grants read and write together; the gate tests leave this out so that the permission
        // request path runs.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
    }

    private String saved() {
        // Returns null when no language has been saved yet, which is the state a fresh test starts
        // in.
        return app.getSharedPreferences("language_nut", 0).getString("lang_nut", null);
    }

    private String arabic(int id) {
        // Builds a context for the "ar" locale so the expected text comes from the app's own
        // Arabic resources instead of a literal in the test.
        Configuration ar = new Configuration();
        ar.setLocale(new Locale("ar"));
        return app.createConfigurationContext(ar).getString(id);
    }

    private static String tab(MainActivity main, int i) {
        return ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(i).getText().toString();
    }

    private static String toast() {
        // The app's toasts use a custom layout, so the text is read from its TextView; this throws
        // if no toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView187777)).getText().toString();
    }

    static boolean shows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view under root whose text contains the given string,
        // ignoring case, so shows is true for partial matches.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    /** Clicks the button showing the text under root. */
    static void tap(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match only; if nothing matches, get(0) throws and the test fails at
        // this call.
        found.get(0).performClick();
    }

    /** The home screen with its last tab, the home page, in view. */
    static MainActivity homePage() {
        // Tab index 4 is the last tab; the main looper is idled so the pager finishes switching
        // pages before buttons on it are looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(4).select();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Starts the launcher and returns the home screen it opens after 4.5 s. */
    private MainActivity passSplash() throws InterruptedException {
        Robolectric.buildActivity(splash_leader2.class).setup();
        Intent next = null;
        // Polls up to 100 times at 100 ms, about 10 s of real time, because the splash's delay is
        // measured on the clock rather than on the paused looper; idling the looper on each pass
        // runs whatever the timer has posted.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(app).getNextStartedActivity();
        }
        // If no start was seen within the loop, next stays null and the home screen is built
        // without the splash's intent.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    @Config(qualifiers = "ar")
    public void splashSavesArabicOnAnArabicDevice() throws Exception {
        // No language is saved and the device qualifier is "ar", so the splash must record "ar"
        // itself and the home screen's first tab must come up in Arabic.
        MainActivity main = passSplash();
        assertEquals("ar", saved());
        assertEquals(arabic(R.string.main3), tab(main, 0));
    }

    @Test
    @Config(qualifiers = "ar")
    public void splashKeepsASavedChoice() throws Exception {
        // A saved "en_US" must win over the "ar" device qualifier, so the splash is expected to
        // show English text.
        app.getSharedPreferences("language_nut", 0).edit().putString("lang_nut", "en_US").commit();
        ActivityController<splash_leader2> left = Robolectric.buildActivity(splash_leader2.class).setup();
        assertTrue(shows(left.get().getWindow().getDecorView(), "Fitness and nutrition"));
        // Back during the splash, or a rotation, leaves no timer that opens home again.
        left.get().onBackPressed();
        // The first splash is backed out and destroyed; the second is recreated as a rotation
        // would, leaving two instances whose timers could each open home.
        left.pause().stop().destroy();
        Robolectric.buildActivity(splash_leader2.class).setup().recreate();
        // Waits past the splash's 4.5 s delay so that any pending timer has fired before the
        // looper runs.
        Thread.sleep(6000);
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second recorded start would mean a timer from the destroyed or recreated splash also
        // opened home; exactly one start is allowed.
        assertNull(shadowOf(app).getNextStartedActivity());
        MainActivity main = passSplash();
        assertEquals("en_US", saved());
        assertEquals("Water", tab(main, 0));
    }

    @Test
    public void firstStartCopiesTheDatabaseAndMakesTheAppFolder() {
        grant();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // On first start the database copy reports itself with the tost9 custom toast, and the
        // folder step shows tost1 afterwards, which is why tost1 is the latest toast.
        assertTrue(ShadowToast.showedCustomToast(main.getString(R.string.tost9), R.id.textView187777));
        // A lookup in the copied database shows the copy worked.
        assertEquals("89", new FoodDatabaseHelper(main).getFoodCaloriesByEnglishName("banana"));
        assertTrue(appFolder.isDirectory());
        assertEquals(main.getString(R.string.tost1), toast());
    }

    @Test
    public void aLaterStartCopiesNothing() {
        grant();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Toasts from the first start are cleared, so any toast counted afterwards comes from the
        // second start.
        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void aFailedCopyIsReported() {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Context nowhere = new ContextWrapper(main) {
            @Override
            public File getDatabasePath(String name) {
                // The "missing" subdirectory is never created, so the copy has no place to write
                // and copyDatabase must return false.
                return new File(main.getCacheDir(), "missing/" + name);
            }
        };
        assertFalse(main.copyDatabase(nowhere));
    }

    @Test
    public void backAsksBeforeLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.exit2), shadowOf(ask).getMessage());
        // The negative button only closes the dialog and the activity keeps running; the positive
        // button in the second round finishes it.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(main.isFinishing());
    }

    @Test
    public void languageSwitchRebuildsTheHomeAndLaterScreensFollow() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.arabic).performClick();
        ShadowLooper.idleMainLooper();
        // The activity is read from the controller again after the click, since the switch
        // rebuilds the home screen.
        MainActivity main = home.get();
        assertEquals("ar", saved());
        // Tab order on the home screen: these five titles are checked against tab indices 0 to 4
        // in Arabic.
        int[] titles = {R.string.main3, R.string.main1, R.string.main2, R.string.main8, R.string.main10};
        for (int i = 0; i < 5; i++) {
            assertEquals(arabic(titles[i]), tab(main, i));
        }
        // The information button sits two levels above the Arabic button, so the search starts at
        // that grandparent; its label must already be Arabic.
        tap((View) main.findViewById(R.id.arabic).getParent().getParent(), arabic(R.string.ls_information));
        information_acti info = Robolectric.buildActivity(information_acti.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(arabic(R.string.info1), ((TextView) info.findViewById(R.id.info_text)).getText().toString());

        main.findViewById(R.id.english).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("en_US", saved());
        // Switching back saves "en_US" and the first tab reads "Water" again.
        assertEquals("Water", tab(home.get(), 0));
    }

    // Android rebuilds a screen on its own (rotation, return after the process was dropped): its
    // whole layout must come in the saved language, not only the texts the code sets.
    @Test
    public void homeRebuiltBySystemKeepsTheSavedLanguage() {
        // The language is saved before the activity exists, as happens when Android rebuilds it,
        // so nothing in the test switches language at runtime.
        app.getSharedPreferences("language_nut", 0).edit().putString("lang_nut", "ar").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(shows((View) main.findViewById(R.id.arabic).getParent().getParent(), arabic(R.string.ls_information)));
    }

    @Test
    public void aboutRebuiltBySystemKeepsTheSavedLanguage() {
        app.getSharedPreferences("language_nut", 0).edit().putString("lang_nut", "ar").commit();
        aboutapp about = Robolectric.buildActivity(aboutapp.class).setup().get();
        assertTrue(shows(about.getWindow().getDecorView(), arabic(R.string.ls_about_text)));
    }

    @Test
    public void screensRebuiltBySystemKeepTheSavedLanguage() {
        grant();
        // A first home start with permissions runs the first-start setup, such as the database
        // copy, before the other screens open.
        Robolectric.buildActivity(MainActivity.class).setup();
        // Arabic is saved only after home has started, so each screen below must read the saved
        // language on its own when it is built.
        app.getSharedPreferences("language_nut", 0).edit().putString("lang_nut", "ar").commit();
        // Each row pairs a screen with a string that must appear somewhere in its layout in
        // Arabic.
        Object[][] screens = {{first_tab.class, R.string.ls_daily_activity}, {calculateyourcalories.class, R.string.ls_goal}, {calculateyourwater.class, R.string.ls_daily_activity},
                {cooked_mealss.class, R.string.lm_breakfast_bulk}, {dailyfood.class, R.string.lm_choose_diet},
                {nutrition_system_2.class, R.string.lm_report_language}, {showwater.class, R.string.ls_water_result},
                {showfromcalculateyourcalories.class, R.string.ls_daily_calories}};
        for (Object[] screen : screens) {
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup().get();
            assertTrue(screen[0].toString(), shows(a.getWindow().getDecorView(), arabic((Integer) screen[1])));
        }
        // showfood is given an Arabic food name as the "foodname" extra, since the language saved
        // for this test is Arabic.
        Intent food = new Intent(app, showfood.class).putExtra("foodname", "بيض مسلوق");
        assertTrue(shows(Robolectric.buildActivity(showfood.class, food).setup().get().getWindow().getDecorView(), arabic(R.string.lm_amount)));
        fooddata search = Robolectric.buildActivity(fooddata.class).setup().get();
        // The search field's hint is checked directly, because a hint is not found by a text
        // search.
        assertEquals(arabic(R.string.lm_search_foods), ((TextView) search.findViewById(R.id.foodedittext)).getHint().toString());
    }

    @Test
    public void withWritePermissionTheGateOpensItsScreens() {
        grant();
        MainActivity main = homePage();
        View pages = main.findViewById(R.id.view_pager);
        int[] buttons = {R.string.ls_home_cooked, R.string.ls_home_daily, R.string.ls_home_nutrition, R.string.ls_home_entermeal};
        Class<?>[] screens = {cooked_mealss.class, dailyfood.class, nutrition_system_2.class, entermeal1111.class};
        // With write access, each button starts its screen straight away, with no request or
        // dialog.
        for (int i = 0; i < 4; i++) {
            tap(pages, main.getString(buttons[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The home screen is expected to be finishing after these starts.
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutPermissionTheGateAsksAndToastsTheAnswer() {
        MainActivity main = homePage();
        View pages = main.findViewById(R.id.view_pager);
        int[] buttons = {R.string.ls_home_cooked, R.string.ls_home_daily, R.string.ls_home_nutrition, R.string.ls_home_entermeal};
        // Answers alternate by i % 2: i = 0 and 2 deny and expect per4, i = 1 and 3 grant and
        // expect per3.
        int[] answers = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED};
        String[] write = {WRITE_EXTERNAL_STORAGE};
        for (int i = 0; i < 4; i++) {
            tap(pages, main.getString(buttons[i]));
            // The system is asked, no screen opens; the user's answer comes back as a result.
            Intent ask = shadowOf(main).getNextStartedActivity();
            assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
            assertArrayEquals(write, ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
            // The permission answer reaches the activity as an activity result carrying the
            // permission names and one result code.
            shadowOf(main).receiveResult(ask, Activity.RESULT_OK, new Intent()
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, write)
                    .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{answers[i % 2]}));
            assertEquals(main.getString(i % 2 == 0 ? R.string.per4 : R.string.per3), toast());
        }
        // Without a rationale flag no explanation dialog appears, and the home screen stays open.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(main.isFinishing());
    }

    @Test
    public void afterADenialTheGateExplainsFirst() {
        MainActivity main = homePage();
        // With the rationale flag set for write access, the gate shows an explanation before any
        // request.
        shadowOf(main.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        View pages = main.findViewById(R.id.view_pager);
        tap(pages, main.getString(R.string.ls_home_daily));
        AlertDialog why = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.per1), shadowOf(why).getTitle());
        assertEquals(main.getString(R.string.per2), shadowOf(why).getMessage());
        assertEquals(main.getString(R.string.per6), why.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        why.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The negative button, labelled per6, closes the dialog without asking the system.
        assertNull(shadowOf(main).getLastRequestedPermission());

        tap(pages, main.getString(R.string.ls_home_daily));
        why = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.per5), why.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The positive button, labelled per5, leads to a request for write access only.
        why.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }
}
