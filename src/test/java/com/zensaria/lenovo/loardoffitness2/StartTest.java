/*
 * Starts the splash activity alone, waits for it to start the home screen, and builds the home
 * screen from that very intent, as the launcher path would. Along the way it checks the idddddd
 * extra of 200 and the en_US language that the splash stores under language_nut. It then compares
 * each tab title with its string and prints them.
 */
package com.zensaria.lenovo.loardoffitness2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app from its launcher, as a user does: the splash passes after 4.5 s and the home
 * screen shows its five tabs. Prints what the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensHomeWithFiveTabs() throws Exception {
        splash_leader2 splash = Robolectric.buildActivity(splash_leader2.class).setup().get();
        Intent next = null;
        // The wait runs on the wall clock: up to 100 rounds of a 100 ms sleep followed by running
        // what the main looper has ready, about 10 s in all; if nothing starts, next stays null
        // and the check below fails with a NullPointerException.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(200, next.getIntExtra("idddddd", 0));
        assertEquals("en_US", splash.getSharedPreferences("language_nut", 0).getString("lang_nut", null));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(5, tabs.getTabCount());
        System.out.println("Shown: " + main.getClass().getSimpleName());
        int[] titles = {R.string.main3, R.string.main1, R.string.main2, R.string.main8, R.string.main10};
        for (int i = 0; i < 5; i++) {
            System.out.println("  tab " + i + ": " + tabs.getTabAt(i).getText());
            assertEquals(main.getString(titles[i]), tabs.getTabAt(i).getText().toString());
        }
    }
}
