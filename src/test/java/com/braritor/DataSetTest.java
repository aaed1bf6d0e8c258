package com.braritor;

import static com.braritor.AppTestSupport.findLine;
import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.openHome;
import static com.braritor.AppTestSupport.tapRow;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braritor.activity.HearAboutListActivity;
import com.braritor.activity.LineDetailActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.activity.StrategyDetailsActivity;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

/**
 * The stand-in's data set seen from the app: taps from the home page of 杭州, its search and its
 * deals lists open the item tapped, whose own name the page shows; an id the data set lacks gets
 * the error the app handles; so do an advert and a guide-map QR.
 */
@RunWith(AppTestRunner.class)
public class DataSetTest {

    @Before
    public void pickHangzhou() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        AppTestSupport.pickCity(30, "杭州");
    }

    @After
    public void closeAll() {
        AppTestSupport.closeOpened();
        // later tests start without the city picked here
        org.robolectric.util.ReflectionHelpers.setStaticField(CityManager.class, "instance", null);
    }

    /** The spot page, once it shows a name. */
    private static View spotPage(ScenicSpotsDetailsActivity spot, String name) {
        View page = spot.getWindow().getDecorView();
        assertTrue(AppTestSupport.waitFor(() -> name.equals(text(page, R.id.tv_name)), 10000));
        return page;
    }

    @Test
    public void mustPlayCardsOfTheHomePageOpenTheirSpot() {
        MainActivity home = openHome();
        assertEquals("探索杭州", text(home, R.id.tv_city_name));
        ViewPager cards = home.findViewById(R.id.recommend_play_pager);
        cards.setCurrentItem(0, false);
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        cards.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        View page = spotPage(next(home, ScenicSpotsDetailsActivity.class), "西湖");
        assertEquals("湖光山色，四季皆宜", text(page, R.id.tv_desc));
        // 西湖 has play recommendations: the must-play row shows
        assertEquals(View.VISIBLE, page.findViewById(R.id.lv_must_play).getVisibility());
    }

    @Test
    public void searchHitsOpenThePlaceAndTheLineFound() {
        MainActivity home = openHome();
        assertEquals("探索杭州", text(home, R.id.tv_city_name));
        home.findViewById(R.id.iv_play_search).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        ((EditText) search.findViewById(R.id.editchange)).setText("灵隐");
        ViewGroup places = search.findViewById(R.id.fl_destination);
        assertTrue(AppTestSupport.waitFor(() -> places.getChildCount() > 0, 10000));
        places.getChildAt(0).performClick();
        spotPage(next(search, ScenicSpotsDetailsActivity.class), "灵隐寺");

        ((EditText) search.findViewById(R.id.editchange)).setText("两日游");
        ViewGroup deals = search.findViewById(R.id.fl_preferential);
        assertTrue(AppTestSupport.waitFor(() -> deals.getChildCount() > 0, 10000));
        deals.getChildAt(0).performClick();
        LineDetailActivity line = next(search, LineDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "杭州经典两日游".equals(text(line.getWindow().getDecorView(), R.id.hotel_name)), 10000));
    }

    @Test
    public void dealsListsOfTheCityOpenTheLineAndTheRestaurantTapped() {
        MainActivity home = openHome();
        assertEquals("探索杭州", text(home, R.id.tv_city_name));
        home.findViewById(R.id.tv_Line).performClick();
        MainPreferentialActivity deals = next(home, MainPreferentialActivity.class);
        View root = deals.findViewById(R.id.content);
        assertTrue(AppTestSupport.waitFor(() -> findLine(root, "千岛湖三日游") != null, 10000));
        tapRow(root, "千岛湖三日游");
        LineDetailActivity line = next(deals, LineDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "千岛湖三日游".equals(text(line.getWindow().getDecorView(), R.id.hotel_name)), 10000));

        // the food tab: the second restaurant
        ((android.support.design.widget.TabLayout) deals.findViewById(R.id.preferential_indicator)).getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.waitFor(() -> findLine(root, "知味观") != null, 10000));
        tapRow(root, "知味观");
        RestaurantDetailActivity food = next(deals, RestaurantDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "知味观".equals(text(food.getWindow().getDecorView(), R.id.hotel_name)), 10000));
        assertEquals("杭州市上城区仁和路83号", text(food.getWindow().getDecorView(), R.id.bus_location));
    }

    @Test
    public void listeningInACityWithLocalStrategiesOpensTheStrategyTapped() {
        MainActivity home = openHome();
        assertEquals("探索杭州", text(home, R.id.tv_city_name));
        // 杭州 has local voice strategies: 听景点 opens their list
        home.findViewById(R.id.tv_listen).performClick();
        HearAboutListActivity list = next(home, HearAboutListActivity.class);
        View rows = list.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> findLine(rows, "灵隐寺的来历") != null, 10000));
        tapRow(rows, "灵隐寺的来历");
        StrategyDetailsActivity detail = next(list, StrategyDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "灵隐寺的来历".equals(text(detail.getWindow().getDecorView(), R.id.tv_title)), 10000));
    }

    @Test
    public void theSecondAdvertOpensThePlaceItNames() {
        MainActivity home = openHome();
        assertEquals("探索杭州", text(home, R.id.tv_city_name));
        ViewPager ads = home.findViewById(R.id.viewpager);
        // 西湖夜色 (the pager's third page: the last advert leads, the first follows), once the
        // page's calls have answered: 西湖's page
        AppTestSupport.callsAnswered();
        ads.setCurrentItem(2, false);
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        spotPage(next(home, ScenicSpotsDetailsActivity.class), "西湖");
    }

    @Test
    public void theGuideQrOfEastLakeOpensItsPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = openHome();
        home.findViewById(R.id.iv_play_scan).performClick();
        Intent scan = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra("result", "http://www.tour-guide.example/guide?id=2001"));
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 10000));
        ScenicSpotNewActivity page = next(home, ScenicSpotNewActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "东湖".equals(text(page, R.id.tv_name)), 10000));
    }

    @Test
    public void anIdTheDataSetLacksGetsTheErrorPage() {
        RestaurantDetailActivity food = open(RestaurantDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivity.class)
                        .putExtra("extra_id", "r9").putExtra("LocationId", 30));
        assertTrue(AppTestSupport.waitFor(() -> food.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 10000));
    }
}
