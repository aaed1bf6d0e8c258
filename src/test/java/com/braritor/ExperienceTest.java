package com.braritor;

import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.braritor.activity.AttractionTextDetailActivity;
import com.braritor.activity.ExperienceDetailActivity;
import com.braritor.activity.ExperienceListActivity;
import com.braritor.bean.Experience;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.StrategyMapActivity;
import com.braritor.fragment.StrategyMapFragment;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.util.ReflectionHelpers;

import server.MustPlayHandlers;

/** The strategy map and the experiences of a spot. */
@RunWith(AppTestRunner.class)
public class ExperienceTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void tearDown() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        AppTestSupport.closeOpened();
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Opens the map as the strategy page's enterMustPlayMap does, and waits for its markers. */
    private static StrategyMapActivity openMap(String childId) {
        Intent intent = new Intent().putExtra("extra_childid", childId).putExtra("extra_parentid", "vr1")
                .putExtra("extra_name", "西湖十景听一遍");
        StrategyMapActivity screen = open(StrategyMapActivity.class, intent);
        BaiduMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        assertTrue(AppTestSupport.waitFor(() -> map.getOverlays().size() == 3, 10000));
        return screen;
    }

    private static Marker markerOf(BaiduMap map, String subId) {
        for (Overlay overlay : map.getOverlays()) {
            com.braritor.bean.Raiders.VoiceRaidersSub sub =
                    (com.braritor.bean.Raiders.VoiceRaidersSub) overlay.getExtraInfo().getSerializable("extra_data");
            if (sub.getId().equals(subId)) {
                return (Marker) overlay;
            }
        }
        return null;
    }

    @Test
    public void strategyMapShowsTheStopsAndOpensTheChosenOne() {
        StrategyMapActivity screen = openMap("s1");
        StrategyMapFragment fragment = (StrategyMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        // the stop passed in is chosen: its card shows, and leads into the spot
        android.widget.PopupWindow pop = ReflectionHelpers.getField(fragment, "popWindow");
        assertTrue(pop.isShowing());
        assertEquals("西湖", ((TextView) pop.getContentView().findViewById(R.id.ppw_strategy_name)).getText().toString());
        assertEquals("进入西湖地图", ((TextView) pop.getContentView().findViewById(R.id.ppw_strategy_goto)).getText().toString());
        pop.getContentView().findViewById(R.id.view).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(AttractionTextDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(101, next.getIntExtra("extra_id", -1));
    }

    @Test
    public void aStopWithoutALinkGetsOnlyTheNavigationWindow() {
        StrategyMapActivity screen = openMap(null);
        StrategyMapFragment fragment = (StrategyMapFragment) screen.getSupportFragmentManager().findFragmentById(R.id.content);
        BaiduMap map = ((MapView) screen.findViewById(R.id.map)).getMap();
        android.widget.PopupWindow pop = ReflectionHelpers.getField(fragment, "popWindow");
        assertTrue(!pop.isShowing());

        map.performMarkerClick(markerOf(map, "s3"));
        assertNotNull(map.getInfoWindow());
        assertTrue(!pop.isShowing());

        // a restaurant stop: its card, with the price, and it opens the restaurant
        map.performMarkerClick(markerOf(map, "s2"));
        assertNull(map.getInfoWindow());
        assertTrue(pop.isShowing());
        assertEquals("120", ((TextView) pop.getContentView().findViewById(R.id.tv_price)).getText().toString());
        pop.getContentView().findViewById(R.id.view).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(RestaurantDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("R7", next.getStringExtra("extra_id"));
    }

    private static final String MONTH =
            "[{\"Id\":\"e1\",\"Title\":\"西湖\",\"Type\":1,\"IsExperience\":true},"
            + "{\"Id\":\"e2\",\"Title\":\"楼外楼\",\"Type\":5},"
            + "{\"Id\":\"e3\",\"Title\":\"知味观\",\"Type\":5},"
            + "{\"Id\":\"e4\",\"Title\":\"灵隐寺\",\"Type\":1}]";

    private static java.util.List<String> titles(android.widget.GridView grid) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            Experience e = (Experience) grid.getAdapter().getItem(i);
            if (e != null) {
                titles.add(e.Title);
            }
        }
        return titles;
    }

    @Test
    public void monthExperiencesAreSortedAndSplitIntoTabs() throws Exception {
        Intent intent = new Intent().putExtra(ExperienceListActivity.EXTRA_MOTH, 5).putExtra(ExperienceListActivity.EXTRA_DATA, MONTH);
        ExperienceListActivity screen = open(ExperienceListActivity.class, intent);
        assertEquals("5月必玩", ((TextView) screen.findViewById(R.id.tv_moth_strategy)).getText().toString());
        java.util.List<android.support.v4.app.Fragment> tabs = screen.getSupportFragmentManager().getFragments();
        // the first tab: all of them, the ones not been to first
        android.widget.GridView all = tabs.get(0).getView().findViewById(R.id.lvi_experience);
        assertEquals(java.util.Arrays.asList("楼外楼", "知味观", "灵隐寺", "西湖"), titles(all));
        // the scenic spots' tab
        android.widget.GridView spots = tabs.get(1).getView().findViewById(R.id.lvi_experience);
        assertEquals(java.util.Arrays.asList("灵隐寺", "西湖"), titles(spots));

        // an experience opens its detail
        all.performItemClick(all.getChildAt(0), 0, 0);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ExperienceDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("e2", next.getStringExtra("extra_id"));
        // its text goes into the app's own page, listen.html, whose replaceCont puts it in
        ExperienceDetailActivity detail = open(ExperienceDetailActivity.class, next);
        assertEquals("file:///android_asset/listen.html", shadowOf((android.webkit.WebView) detail.findViewById(R.id.webVi_content)).getLastLoadedUrl());
        try (java.io.InputStream page = detail.getAssets().open("listen.html")) {
            assertTrue(new String(page.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("function replaceCont(content)"));
        }
    }

    /** The heart on 西湖泛舟's row of the month's list (its first tab), as the screen shows it. */
    private static android.widget.ImageView heart(ExperienceListActivity list) {
        android.widget.GridView all = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lvi_experience);
        for (int i = 0; i < all.getChildCount(); i++) {
            if ("西湖泛舟".equals(AppTestSupport.text(all.getChildAt(i), R.id.tv_title))) {
                return all.getChildAt(i).findViewById(R.id.iv_isZan);
            }
        }
        return null;
    }

    private static int shown(android.widget.ImageView heart) {
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    /** The city page from the home page's advert, and its 12月必玩清单. */
    private static ExperienceListActivity monthList() {
        ScenicSpotNewActivity page = ScenicSpotNewTest.openCityPage();
        AppTestSupport.tap(page.findViewById(R.id.tv_month));
        return AppTestSupport.next(page, ExperienceListActivity.class);
    }

    /** A month's experience liked by its row's heart shows liked, a second touch takes the like back, and liked again it shows liked when the list is opened anew. */
    @Test
    public void anExperiencesHeartLikesAndTakesItBack() {
        AppTestSupport.logIn("likes79", "likes79", "");
        ExperienceListActivity list = monthList();
        assertEquals(R.drawable.ic_small_nlove, shown(heart(list)));
        AppTestSupport.touchOnScreen(heart(list));
        assertTrue(AppTestSupport.waitFor(() -> shown(heart(list)) == R.drawable.ic_small_love, 10000));
        assertTrue(MustPlayHandlers.loves.contains("likes79>mt1"));
        // a second touch sends isLove false: the stand-in drops the like and the heart shows unliked
        AppTestSupport.touchOnScreen(heart(list));
        assertTrue(AppTestSupport.waitFor(() -> shown(heart(list)) == R.drawable.ic_small_nlove, 10000));
        assertTrue(!MustPlayHandlers.loves.contains("likes79>mt1"));
        // liked again, then the list opened anew from the city page opened again (the page keeps the
        // list it read when it opened): the stand-in's list shows the account's like
        AppTestSupport.touchOnScreen(heart(list));
        assertTrue(AppTestSupport.waitFor(() -> shown(heart(list)) == R.drawable.ic_small_love, 10000));
        AppTestSupport.back(list);
        ExperienceListActivity again = monthList();
        assertEquals(R.drawable.ic_small_love, shown(heart(again)));
    }
}
