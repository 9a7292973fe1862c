/*
 * Checks the information, about and second tab-host screens, each built with Robolectric from the
 * intent that the previous screen started. info builds the information screen from such an intent
 * and returns its text, so the information test can compare what it shows from a single tab with
 * what it shows from the home page. The tab-title test lays out both tab hosts at a fixed phone
 * size with native graphics, so line counts are real. The scroller test drives the food screen's
 * customscrollview with synthetic events from touch and drag.
 */
package com.zensaria.lenovo.loardoffitness2;

import static com.zensaria.lenovo.loardoffitness2.HomeTest.homePage;
import static com.zensaria.lenovo.loardoffitness2.HomeTest.shows;
import static com.zensaria.lenovo.loardoffitness2.HomeTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/** Jobs 18-21: information, about, the second tab host and the scroll view that can be switched off. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static String info(Intent opened) {
        information_acti info = Robolectric.buildActivity(information_acti.class, opened).setup().get();
        return ((TextView) info.findViewById(R.id.info_text)).getText().toString();
    }

    @Test
    public void informationTellsOfThePageInView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        ShadowLooper.idleMainLooper();
        // On tab 2 the information entry is reached through the arabic view's grandparent, and the
        // screen then shows only info3; from the home page it shows all five texts.
        tap((View) main.findViewById(R.id.arabic).getParent().getParent(), main.getString(R.string.ls_information));
        assertEquals(main.getString(R.string.info3), info(shadowOf(main).getNextStartedActivity()));

        main = homePage();
        tap(main.findViewById(R.id.view_pager), main.getString(R.string.ls_information));
        String all = info(shadowOf(main).getNextStartedActivity());
        for (int text : new int[] {R.string.info1, R.string.info2, R.string.info3, R.string.info4, R.string.info5}) {
            assertTrue(all.contains(main.getString(text)));
        }
    }

    @Test
    public void aboutOpensFromTheHomePage() {
        MainActivity main = homePage();
        tap(main.findViewById(R.id.view_pager), main.getString(R.string.ls_home_about));
        aboutapp about = Robolectric.buildActivity(aboutapp.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(shows(about.getWindow().getDecorView(), about.getString(R.string.ls_about_text)));
    }

    @Test
    public void secondTabHostShowsTheFiveTitledPages() {
        first_tab host = Robolectric.buildActivity(first_tab.class).setup().get();
        TabLayout tabs = host.findViewById(R.id.tabs);
        int[] titles = {R.string.main3, R.string.main1, R.string.main2, R.string.main8, R.string.main10};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(host.getString(titles[i]), tabs.getTabAt(i).getText().toString());
        }
        assertNotNull(host.findViewById(R.id.dailyactivitygroup)); // the water page is in view
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tabTitlesStayWholeOnAPhone() {
        for (Activity host : new Activity[] {Robolectric.buildActivity(MainActivity.class).setup().get(),
                Robolectric.buildActivity(first_tab.class).setup().get()}) {
            ShadowLooper.idleMainLooper();
            // The TabLayout's first child is the strip that holds one view per tab; every TextView
            // in a tab view must fit its title on a single line at 360 × 640 dp.
            ViewGroup strip = (ViewGroup) ((TabLayout) host.findViewById(R.id.tabs)).getChildAt(0);
            for (int i = 0; i < strip.getChildCount(); i++) {
                ViewGroup tab = (ViewGroup) strip.getChildAt(i);
                for (int j = 0; j < tab.getChildCount(); j++) {
                    if (tab.getChildAt(j) instanceof TextView) {
                        assertEquals(1, ((TextView) tab.getChildAt(j)).getLineCount());
                    }
                }
            }
        }
    }

    private static MotionEvent touch(int action, int y) {
        // Event time is 400 - y, so as the finger climbs from y 400 to 0 the time runs from 0 to
        // 400 ms; x stays at 100.
        return MotionEvent.obtain(0, 400 - y, action, 100, y, 0);
    }

    /** A finger drags up across the view. */
    private static void drag(View view) {
        // Down at 400, moves every 50 px up to 0, then up at 0: a 400 px upward drag over 400 ms,
        // which makes scrollY grow when scrolling is on.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 400));
        for (int y = 350; y >= 0; y -= 50) {
            view.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, y));
        }
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 0));
    }

    @Test
    public void foodScreenScrollerCanBeSwitchedOff() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // As the food search opens it (FoodListFragment).
        Intent open = new Intent(RuntimeEnvironment.getApplication(), showfood.class).putExtra("foodname", "banana");
        showfood food = Robolectric.buildActivity(showfood.class, open).setup().get();
        customscrollview scroller = (customscrollview) food.findViewById(R.id.scroller);
        // The looper is idled before the starting offset is read, so later checks compare against
        // the settled position.
        ShadowLooper.idleMainLooper();
        int top = scroller.getScrollY();

        scroller.setEnableScrolling(false);
        // With scrolling off, onTouchEvent reports the down event as not handled, and a full drag
        // leaves the offset unchanged.
        assertFalse(scroller.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 400)));
        drag(scroller);
        assertEquals(top, scroller.getScrollY());

        scroller.setEnableScrolling(true);
        drag(scroller);
        assertTrue(scroller.getScrollY() > top);
    }
}
