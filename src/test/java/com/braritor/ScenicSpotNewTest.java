package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.braritor.activity.AttractionsDetailsActivity;
import com.braritor.activity.ExperienceDetailActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.SplashController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Issue 16: the spot and city page, reached from the home page. */
@RunWith(AppTestRunner.class)
public class ScenicSpotNewTest {

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void tearDown() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /** The main screen as the start opens it, with the home page loaded from the stand-in. */
    private static MainActivity openHome() {
        SplashController splash = open(SplashController.class, null);
        MainActivity home = open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        TextView cityName = home.findViewById(R.id.tv_city_name);
        assertTrue(AppTestSupport.waitFor(() -> cityName.getText().length() > 0, 10000));
        return home;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theHomeAdvertOpensTheCityPageWhichLeadsOn() {
        MainActivity home = openHome();
        // the first advert links to the city page of 杭州 (type=city&id=30)
        ViewPager ads = home.findViewById(R.id.viewpager);
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        Intent tapped = shadowOf(home).getNextStartedActivity();
        ScenicSpotNewActivity page = open(ScenicSpotNewActivity.class, tapped);

        assertTrue(AppTestSupport.waitFor(() -> "杭州".equals(text(page, R.id.tv_name)), 10000));
        assertEquals(DeviceUtil.getMonth() + "月必玩清单", text(page, R.id.tv_month));
        assertEquals("西湖泛舟", text(page, R.id.tv_must_play));
        assertEquals("灵隐寺", text(page, R.id.tv_spot2));
        assertEquals("2", text(page, R.id.tv_line_number));

        // the must-play ticker opens its experience, a nearby spot its page, the lines their tab
        page.findViewById(R.id.lv_must_play).performClick();
        Intent experience = shadowOf(page).getNextStartedActivity();
        assertEquals(ExperienceDetailActivity.class.getName(), experience.getComponent().getClassName());
        assertEquals("mt1", experience.getStringExtra("extra_id"));
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.lv_spot2).performClick();
        Intent spot = shadowOf(page).getNextStartedActivity();
        assertEquals(AttractionsDetailsActivity.class.getName(), spot.getComponent().getClassName());
        assertEquals(102, spot.getIntExtra("extra_id", 0));
        shadowOf(Looper.getMainLooper()).idle();
        page.findViewById(R.id.lv_line).performClick();
        Intent lines = shadowOf(page).getNextStartedActivity();
        assertEquals(MainPreferentialActivity.class.getName(), lines.getComponent().getClassName());
        assertEquals(30, lines.getIntExtra("extra_parentid", 0));
        assertEquals(2, lines.getIntExtra("extra_currentitem", -1));
    }

    /** A city without a page of its own: 了解当地 says so and opens nothing. */
    @Test
    public void aCityWithoutItsPageOpensNothing() {
        MainActivity home = openHome();
        home.findViewById(R.id.tv_know_local).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(AppTestSupport.waitFor(() -> "小编正在努力添加中~".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }
}
