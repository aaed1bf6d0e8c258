package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braritor.activity.AborigineDetailsActivity;
import com.braritor.activity.AborigineListActivity;
import com.braritor.activity.LineDetailActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.SplashController;
import com.braritor.data.GlobalCity;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The default city 北京 as a new user finds it: its home page's line and new play, and its local
 * person on the guides tab, each opening its own filled page.
 */
@RunWith(AppTestRunner.class)
public class BeijingDataTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void pickBeijing() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // the default city (another test may have picked a city before)
        GlobalCity beijing = new GlobalCity();
        beijing.setId(12);
        beijing.setCity("北京");
        CityManager.getInstance().setCity(beijing);
    }

    @After
    public void closeAll() {
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** The next screen the activity started, opened. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return open(cls, intent);
    }

    /** The start as the launcher opens it, up to the home page of 北京. */
    private MainActivity openHome() {
        SplashController splash = open(SplashController.class, new Intent());
        MainActivity home = open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        TextView cityName = home.findViewById(R.id.tv_city_name);
        assertTrue(AppTestSupport.waitFor(() -> "探索北京".equals(cityName.getText().toString()), 10000));
        return home;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The shown view whose text (its first line) is the text. */
    private static View findText(View view, String text) {
        if (view instanceof AdapterView && view.isShown()) {
            // lays the list out tall enough for all its rows
            view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 480, 4000);
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().split("\n")[0].equals(text) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row of a list that shows the text. */
    private static void tapRow(View root, String text) {
        View view = findText(root, text);
        while (!(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        AdapterView<?> list = (AdapterView<?>) view.getParent();
        int position = list.getPositionForView(view);
        list.performItemClick(view, position, list.getItemIdAtPosition(position));
    }

    /** Taps a deals list of the home page and the row named, which opens its detail page. */
    private <T extends Activity> T openFromDeals(MainActivity home, int title, String row, Class<T> detail) {
        home.findViewById(title).performClick();
        MainPreferentialActivity deals = next(home, MainPreferentialActivity.class);
        View root = deals.findViewById(R.id.content);
        assertTrue(AppTestSupport.waitFor(() -> findText(root, row) != null, 10000));
        tapRow(root, row);
        T page = next(deals, detail);
        assertTrue(AppTestSupport.waitFor(() -> row.equals(text(page, R.id.hotel_name)), 10000));
        return page;
    }

    @Test
    public void homePageLineAndNewPlayOpenTheirPages() {
        MainActivity home = openHome();
        // 线路 > 北京经典一日游: its detail with its package
        LineDetailActivity line = openFromDeals(home, R.id.tv_Line, "北京经典一日游", LineDetailActivity.class);
        assertEquals("天安门、故宫、天坛", text(line, R.id.name_text));
        assertNotNull(findText(line.findViewById(R.id.packet_layout), "成人一日游"));

        // 新玩法 > 胡同三轮车游: its detail with its package
        NewnessPlayDetailsActivity play = openFromDeals(home, R.id.tv_new_play, "胡同三轮车游", NewnessPlayDetailsActivity.class);
        assertEquals(1, ((AdapterView<?>) play.findViewById(R.id.package_listview)).getCount());
    }

    @Test
    public void guidesTabShowsTheLocalPersonAndTheirPage() {
        MainActivity main = openHome();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_aborigine);
        assertTrue(AppTestSupport.waitFor(() -> {
            View people = main.findViewById(R.id.has_abo_aborigine);
            return people != null && people.isShown();
        }, 10000));

        // the title opens the list of 北京's local people
        main.findViewById(R.id.has_abo_aborigine_title).performClick();
        AborigineListActivity list = next(main, AborigineListActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> findText(list.findViewById(R.id.data_list), "老周") != null, 10000));
        assertEquals("有1名土著人", text(list, R.id.tv_aboriginal_num));

        // the person's card opens their page, with the new play they offer
        View card = main.findViewById(R.id.has_abo_aborigine_pager);
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        AborigineDetailsActivity person = next(main, AborigineDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "老周".equals(text(person, R.id.abo_head_name)), 10000));
        assertEquals("胡同向导", text(person, R.id.abo_head_work));
        View service = findText(person.findViewById(R.id.abo_newness_play_parent), "胡同三轮车游");
        assertNotNull(service);
        while (service.getParent() != person.findViewById(R.id.abo_newness_play_parent)) {
            service = (View) service.getParent();
        }
        service.performClick();
        NewnessPlayDetailsActivity play = next(person, NewnessPlayDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "胡同三轮车游".equals(text(play, R.id.hotel_name)), 10000));
    }
}
