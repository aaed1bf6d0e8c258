/*
 * Robolectric tests of the city home tab of MainActivity, each opening it through
 * AppTestSupport.openHome and then checking its views, the intents its clicks start and its
 * reactions to outside events. Started screens are read back from the activity's shadow queue, and
 * slow work such as reloads, counted taps and scan redemption is polled with
 * AppTestSupport.waitFor for up to 10000 ms. The CityManager singleton and the default EventBus
 * are shared across tests, which is why the first test sets the city itself.
 */
package com.braritor;

import static com.braritor.AppTestSupport.openHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.braritor.activity.CityActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.MustPlayActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.data.GlobalCity;
import com.braritor.event.CityHolder;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The city home page, the main screen's first tab.
 */
@RunWith(AppTestRunner.class)
public class CityHomePageTest {

    @Before
    public void setUp() {
        // Polls the application singleton for up to 10000 ms before each test; the returned
        // boolean is not checked here.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void tearDown() {
        // JUnit runs this after each test even when an assertion failed, so this cleanup always
        // gets its turn.
        AppTestSupport.closeOpened();
    }

    @Test
    public void homePageShowsTheCityFromTheServer() {
        // the default city 北京 (another test may have picked a city before)
        GlobalCity beijing = new GlobalCity();
        beijing.setId(12);
        beijing.setCity("北京");
        CityManager.getInstance().setCity(beijing);
        MainActivity home = openHome();
        // The expected texts come from CityManager's default city, not from a hard-coded name.
        String city = CityManager.getInstance().getDefaultCity().getCity();
        assertEquals(city, ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        // The heading is the prefix plus the city, so 北京 gives 探索北京.
        assertEquals("探索" + city, ((TextView) home.findViewById(R.id.tv_city_name)).getText().toString());
        // adverts: two, with a copy at each end for the loop
        ViewPager ads = home.findViewById(R.id.viewpager);
        // Two adverts plus one copy at each end gives 2 + 2 = 4 pages.
        assertEquals(4, ads.getAdapter().getCount());
        // the default city 北京: must-play spots, one new play and one line (their pages and the "more" page)
        assertEquals(4, ((ViewPager) home.findViewById(R.id.recommend_play_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lv_new_play).getVisibility());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.new_play_pager)).getAdapter().getCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.lv_Line).getVisibility());
        assertEquals(2, ((ViewPager) home.findViewById(R.id.line_pager)).getAdapter().getCount());
        // the season's destinations fill two of the six tiles
        assertEquals("天坛", ((TextView) home.findViewById(R.id.tv_spot2_title)).getText().toString());
        // Only two of the six tiles have content, so the third tile is hidden, not left empty.
        assertEquals(View.GONE, home.findViewById(R.id.fl_spot3).getVisibility());
        // no master arena in the city
        assertEquals(View.GONE, home.findViewById(R.id.lv_master).getVisibility());
    }

    @Test
    public void tappingAnAdvertOpensItsLinkAndIsCounted() {
        MainActivity home = openHome();
        ViewPager ads = home.findViewById(R.id.viewpager);
        // page 1 is the first advert (page 0 is a copy of the last)
        assertEquals(1, ads.getCurrentItem());
        // Read before the tap so the later check is relative, since earlier taps on advert "1" may
        // already be counted.
        int counted = advClicks("1");
        // DOWN at 0 ms and UP at 10 ms at the same point (10, 10) make a tap with no movement,
        // sent to the pager itself.
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));

        // Robolectric returns the oldest started intent not yet taken and removes it from the
        // queue.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(ScenicSpotNewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(30, opened.getIntExtra("extra_id", 0));
        // The count changes asynchronously, so this polls until it is exactly one higher.
        assertTrue(AppTestSupport.waitFor(() -> advClicks("1") == counted + 1, 10000));
    }

    /** The taps the stand-in counted (its classes live outside the sandbox). */
    private static int advClicks(String id) {
        try {
            // advClicks is static, so invoke gets a null receiver; a missing class or method
            // becomes an IllegalStateException that fails the test.
            return (Integer) ClassLoader.getSystemClassLoader().loadClass("server.CityHomeHandlers")
                    .getMethod("advClicks", String.class).invoke(null, id);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void homePageOpensItsScreensAndFollowsTheChosenCity() {
        MainActivity home = openHome();
        home.findViewById(R.id.tv_location).performClick();
        assertEquals(CityActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Running the main looper's queued work between clicks keeps each click's side effects
        // from leaking into the next check.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.iv_play_search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_must_play).performClick();
        Intent mustPlay = shadowOf(home).getNextStartedActivity();
        assertEquals(MustPlayActivity.class.getName(), mustPlay.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.tv_preferential).performClick();
        Intent deals = shadowOf(home).getNextStartedActivity();
        assertEquals(MainPreferentialActivity.class.getName(), deals.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from tab index 1.
        assertEquals(1, deals.getIntExtra("extra_currentitem", -1));

        // a city picked on the city screen reloads the page for it
        GlobalCity hangzhou = new GlobalCity();
        hangzhou.setId(30);
        hangzhou.setCity("杭州");
        // Posted the way the city screen would post it; the page reloads asynchronously, so the
        // heading is polled.
        EventBus.getDefault().post(new CityHolder(hangzhou));
        TextView cityName = home.findViewById(R.id.tv_city_name);
        assertTrue(AppTestSupport.waitFor(() -> "探索杭州".equals(cityName.getText().toString()), 10000));
        assertEquals("杭州", ((TextView) home.findViewById(R.id.tv_location)).getText().toString());
        // This only checks that an advert adapter exists after the reload, not how many pages it
        // has.
        assertNotNull(((ViewPager) home.findViewById(R.id.viewpager)).getAdapter());
    }

    /** A key code scanned from the home page is redeemed and its key opened. */
    @Test
    public void aScannedCombinationKeyIsRedeemedAndOpened() {
        // Granted before the click so the home page finds all three permissions already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = openHome();
        home.findViewById(R.id.iv_play_scan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        assertEquals(com.braritor.activity.CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // Delivers RESULT_OK for the capture intent, with the scanned text under "result".
        shadowOf(home).receiveResult(scan, android.app.Activity.RESULT_OK, new Intent().putExtra("result", "HHL2024"));
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] opened = new Intent[1];
        assertTrue(AppTestSupport.waitFor(() -> (opened[0] = shadowOf(home).getNextStartedActivity()) != null, 10000));
        assertEquals(com.braritor.activity.MyKeyDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        // getStringExtra returns null when the extra is absent, so a missing key fails here with
        // an exception.
        assertTrue(opened[0].getStringExtra("extra_key").length() > 0);
    }
}
