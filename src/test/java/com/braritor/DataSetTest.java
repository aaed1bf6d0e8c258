/*
 * Drives the app's screens under Robolectric through taps over the data set it is served, checking
 * that each tap opens the item tapped, named on its page. Before each test the city is set to 杭州;
 * a test may pick another city after that. After each test, opened activities are closed and the
 * city manager's singleton is cleared. Each test moves through the app with AppTestSupport's
 * helpers, opening, tapping and waiting with a 10000 bound and asserting the wait succeeded. The
 * static helpers eastLakeKey, eastLakeMap and mustPlayMarkers chain, in that order, for the
 * key-and-map tests: scan a key code, reach it through My Keys, open its map, then count markers
 * read from the fragment's baiduMap field by reflection.
 */
package com.braritor;

import static com.braritor.AppTestSupport.findLine;
import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.openHome;
import static com.braritor.AppTestSupport.tapRow;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;

import com.braritor.activity.AloneHearAboutActivity;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.ExperienceDetailActivity;
import com.braritor.activity.HearAboutListActivity;
import com.braritor.activity.HotelDetailActivity;
import com.braritor.activity.LineCalendarActivity;
import com.braritor.activity.LineDetailActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.MusicStrategyDetailActivity;
import com.braritor.activity.MyKeyActivity;
import com.braritor.activity.MyKeyDetailActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.NovelCalendarActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.activity.StrategyDetailsActivity;
import com.braritor.activity.TicketActivity;
import com.braritor.fragment.BaiduMapFragment;
import com.braritor.fragment.MyHomePageFragment;
import com.braritor.manager.CityManager;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The stand-in's data set seen from the app: taps from the home page of 杭州, its search and its
 * deals lists open the item tapped, whose own name the page shows; an id the data set lacks gets
 * the error the app handles; so do an advert and a guide-map QR.
 */
@RunWith(AppTestRunner.class)
public class DataSetTest {

    @Before
    public void pickHangzhou() {
        // The app instance must report running before a city is picked; this wait's result is not
        // asserted here, unlike every wait in the tests.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // The 30 paired with 杭州 here is the same location id the last test puts in its intent as
        // LocationId.
        AppTestSupport.pickCity(30, "杭州");
    }

    @After
    public void closeAll() {
        // Closing runs before the singleton reset below, so activities are torn down while the
        // city they were opened with is still set.
        AppTestSupport.closeOpened();
        // later tests start without the city picked here
        org.robolectric.util.ReflectionHelpers.setStaticField(CityManager.class, "instance", null);
    }

    /** The spot page, once it shows a name. */
    private static View spotPage(ScenicSpotsDetailsActivity spot, String name) {
        // The decor view covers the whole window, so fields outside the content view are found
        // too; callers get the view back to check more fields on the same page.
        View page = spot.getWindow().getDecorView();
        assertTrue(AppTestSupport.waitFor(() -> name.equals(text(page, R.id.tv_name)), 10000));
        return page;
    }

    @Test
    public void mustPlayCardsOfTheHomePageOpenTheirSpot() {
        MainActivity home = openHome();
        assertEquals("探索杭州", text(home, R.id.tv_city_name));
        ViewPager cards = home.findViewById(R.id.recommend_play_pager);
        // Jumping to the first card without animation places it under the touch point at once; an
        // animated switch could leave another card there.
        cards.setCurrentItem(0, false);
        // A DOWN then an UP at the same point (10,10), 10 ms apart, reads as a tap and not a drag,
        // so the pager opens the card under it.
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
        // The search icon opens SearchActivity; typing into editchange then fills the result
        // containers.
        home.findViewById(R.id.iv_play_search).performClick();
        SearchActivity search = next(home, SearchActivity.class);
        ((EditText) search.findViewById(R.id.editchange)).setText("灵隐");
        ViewGroup places = search.findViewById(R.id.fl_destination);
        // Places fill fl_destination once the query is answered; its first child is the top hit,
        // 灵隐寺 here.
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
        // Rows are looked up under the whole content view, so findLine finds them in whichever
        // tab's list is shown.
        View root = deals.findViewById(R.id.content);
        assertTrue(AppTestSupport.waitFor(() -> findLine(root, "千岛湖三日游") != null, 10000));
        tapRow(root, "千岛湖三日游");
        LineDetailActivity line = next(deals, LineDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "千岛湖三日游".equals(text(line.getWindow().getDecorView(), R.id.hotel_name)), 10000));

        // the food tab: the second restaurant
        ((android.support.design.widget.TabLayout) deals.findViewById(R.id.preferential_indicator)).getTabAt(3).select();
        // Idling the main looper runs the work the tab switch queued, before the wait for the new
        // rows starts.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(AppTestSupport.waitFor(() -> findLine(root, "知味观") != null, 10000));
        tapRow(root, "知味观");
        RestaurantDetailActivity food = next(deals, RestaurantDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "知味观".equals(text(food.getWindow().getDecorView(), R.id.hotel_name)), 10000));
        assertEquals("杭州市上城区仁和路83号", text(food.getWindow().getDecorView(), R.id.bus_location));
        // its package opens its own page
        AppTestSupport.click((View) AppTestSupport.findText(food.findViewById(R.id.choose_layout), "知味观小吃套餐").getParent());
        assertTrue(AppTestSupport.waitFor(() -> "知味观小吃套餐".equals(text(food, R.id.order_text)), 10000));

        // the line's package has its prices in the calendar
        AppTestSupport.click((View) AppTestSupport.findText(line.findViewById(R.id.packet_layout), "湖景房三日游").getParent());
        BookingTest.waitForCalendar(next(line, LineCalendarActivity.class), "￥1299");
    }

    @Test
    public void dealsListsOfTheCityOpenTheTicketsTheHotelAndTheNewPlayTapped() {
        MainActivity home = openHome();
        assertEquals("探索杭州", text(home, R.id.tv_city_name));
        home.findViewById(R.id.tv_Line).performClick();
        MainPreferentialActivity deals = next(home, MainPreferentialActivity.class);
        View root = deals.findViewById(R.id.content);
        android.support.design.widget.TabLayout tabs = deals.findViewById(R.id.preferential_indicator);
        // each ticket opens its spot's tickets
        tabs.getTabAt(1).select();
        for (String ticket : new String[]{"灵隐寺门票", "雷峰塔门票"}) {
            // the list laid out tall enough for all its rows
            assertTrue(AppTestSupport.waitFor(() -> {
                // Measuring and laying out the RecyclerView at 480 by 4000 px on each try makes it
                // bind every row, not only those fitting a default-sized view, so the second
                // ticket is found too.
                View list = root.findViewById(R.id.ticket_recyclerview);
                list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 480, 4000);
                return findLine(list, ticket) != null;
            }, 10000));
            View row = findLine(root.findViewById(R.id.ticket_recyclerview), ticket);
            // The climb stops at the RecyclerView's direct child, the item view, which takes the
            // tap; the text view found by findLine is nested inside it.
            while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
                row = (View) row.getParent();
            }
            AppTestSupport.tap(row);
            // Each ticket opens a new TicketActivity from the deals page; its adult section must
            // list the ticket tapped.
            TicketActivity tickets = next(deals, TicketActivity.class);
            assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(tickets.findViewById(R.id.adult_layout), ticket) != null, 10000));
        }
        // the hostel opens with its room
        tabs.getTabAt(4).select();
        assertTrue(AppTestSupport.waitFor(() -> findLine(root, "湖滨青年旅舍") != null, 10000));
        tapRow(root, "湖滨青年旅舍");
        HotelDetailActivity hotel = next(deals, HotelDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "湖滨青年旅舍".equals(text(hotel, R.id.hotel_name)), 10000));
        assertTrue(AppTestSupport.findText(hotel.findViewById(R.id.choose_layout), "湖滨青年旅舍 六人间床位") != null);
        // the tea picking's package has its prices in the calendar
        tabs.getTabAt(0).select();
        assertTrue(AppTestSupport.waitFor(() -> findLine(root, "龙井村采茶体验") != null, 10000));
        tapRow(root, "龙井村采茶体验");
        NewnessPlayDetailsActivity play = next(deals, NewnessPlayDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "龙井村采茶体验".equals(text(play, R.id.hotel_name)), 10000));
        ((android.widget.AdapterView<?>) play.findViewById(R.id.package_listview)).performItemClick(null, 0, 0);
        BookingTest.waitForCalendar(next(play, NovelCalendarActivity.class), "￥150");
    }

    @Test
    public void beijingsMonthlyListenOpensItsStrategy() {
        // This second pickCity overrides the 杭州 chosen before the test, so the home page opens on
        // 北京.
        AppTestSupport.pickCity(12, "北京");
        MainActivity home = openHome();
        // The listen entry gets its tag only once its data has arrived; clicking earlier would
        // find nothing to open.
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.tv_listen).getTag() != null, 10000));
        AppTestSupport.click(home.findViewById(R.id.tv_listen));
        AloneHearAboutActivity list = next(home, AloneHearAboutActivity.class);
        View rows = list.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> findLine(rows, "十二月的故宫") != null, 10000));
        tapRow(rows, "十二月的故宫");
        MusicStrategyDetailActivity detail = next(list, MusicStrategyDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "十二月的故宫".equals(text(detail, R.id.tv_listen_title)), 10000));
        assertEquals("雪后的红墙金瓦。", text(detail, R.id.tv_listen_content));
    }

    @Test
    public void theCityPagesMustPlayOpensItsExperienceWithItsWriter() {
        MainActivity home = openHome();
        ViewPager ads = home.findViewById(R.id.viewpager);
        // The tap lands on whichever advert page is current; here it opens ScenicSpotNewActivity.
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        ads.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        ScenicSpotNewActivity page = next(home, ScenicSpotNewActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "西湖泛舟".equals(text(page, R.id.tv_must_play)), 10000));
        page.findViewById(R.id.lv_must_play).performClick();
        ExperienceDetailActivity detail = next(page, ExperienceDetailActivity.class);
        // the detail is asked for once the head's content page has loaded
        android.webkit.WebView content = detail.findViewById(R.id.webVi_content);
        // The shadow WebView loads no page, so progress 100 is passed to its chrome client by
        // hand, which is what makes the detail request start.
        shadowOf(content).getWebChromeClient().onProgressChanged(content, 100);
        assertTrue(AppTestSupport.waitFor(() -> "西湖泛舟".equals(text(detail, R.id.tv_title)), 10000));
        assertEquals("小鹿", text(detail, R.id.tv_author_photo));
        assertEquals("2026-11-02", text(detail, R.id.tv_edit_time));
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
        // The title is read from the decor view, the whole window, not only the content view.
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
        // Granting camera and storage up front lets the scan icon start the scanner without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = openHome();
        home.findViewById(R.id.iv_play_scan).performClick();
        // The scanner's intent is taken from the started activities and answered with a result URL
        // carrying id=2001, as a finished scan would.
        Intent scan = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(scan, android.app.Activity.RESULT_OK,
                new Intent().putExtra("result", "http://www.tour-guide.example/guide?id=2001"));
        // The scan result leads to a new activity only after its lookup answers, hence the wait
        // before next.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null, 10000));
        // Id 2001 leads to 东湖's page, the same locationId that eastLakeKey finds stored for its
        // key.
        View page = spotPage(next(home, ScenicSpotsDetailsActivity.class), "东湖");
        // its must-play spots, those of its guide map's list (GetPRList)
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(page.findViewById(R.id.must_play_pager), "行吟阁") != null, 10000));
    }

    /** 东湖's key code DH2024 scanned on the home page, then Me > 我的钥匙 > its key: the key's page */
    static MyKeyDetailActivity eastLakeKey() {
        @SuppressWarnings("unchecked")
        java.util.Map<String, java.util.List<Object>> keys = (java.util.Map<String, java.util.List<Object>>) System.getProperties().get("stub.scenic.keys");
        // Removing this device's entry empties its key list, so the single key counted later is
        // the one scanned here.
        keys.remove(UserSession.getUUID());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = openHome();
        AppTestSupport.tap(home.findViewById(R.id.iv_play_scan));
        // The result extra carries the bare key code DH2024 rather than a URL.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().putExtra("result", "DH2024"));
        // Unlike the QR test, this wait uses getNextStartedActivity, which consumes the started
        // activity; the key is then reached through the Me tab instead.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(home).getNextStartedActivity() != null, 10000));
        // The stored list's first entry is a map whose locationId is "2001", the id the QR test
        // opens as 东湖.
        assertEquals("2001", ((java.util.Map<?, ?>) keys.get(UserSession.getUUID()).get(0)).get("locationId"));

        ((android.widget.RadioGroup) home.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        // Checking tab_me adds MyHomePageFragment, but not at once, hence the wait before its view
        // is read.
        assertTrue(AppTestSupport.waitFor(() -> JoinsTest.fragment(home, MyHomePageFragment.class) != null, 10000));
        AppTestSupport.tap(JoinsTest.fragment(home, MyHomePageFragment.class).getView().findViewById(R.id.my_homepage_key));
        MyKeyActivity mine = next(home, MyKeyActivity.class);
        ListView list = mine.findViewById(R.id.data_list);
        // Exactly one key must be listed; a second entry would mean the removal above did not
        // clear earlier keys.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1, 10000));
        shadowOf(list).performItemClick(0);
        MyKeyDetailActivity detail = next(mine, MyKeyDetailActivity.class);
        assertEquals("东湖Key码", text(detail, R.id.detail_title));
        return detail;
    }

    /** The key's chip 东湖: its Baidu guide map, once its spot 行吟阁 is drawn */
    static BaiduMapFragment eastLakeMap(MyKeyDetailActivity detail) {
        // The first chip of the flow layout is 东湖's.
        AppTestSupport.tap(((ViewGroup) detail.findViewById(R.id.id_flowlayout)).getChildAt(0));
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 10000));
        BaiduMapDetailActivity map = next(detail, BaiduMapDetailActivity.class);
        BaiduMapFragment fragment = (BaiduMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.mapPanel);
        // advance comes first in the chain, so every try moves the clock by 100 before the map
        // field is read; baiduMap can be null until the fragment creates it.
        assertTrue(AppTestSupport.waitFor(() -> ScenicTest.advance(100) && ReflectionHelpers.getField(fragment, "baiduMap") != null
                && ScenicTest.markersAt((BaiduMap) ReflectionHelpers.getField(fragment, "baiduMap"), 30.5572, 114.3712) > 0, 10000));
        return fragment;
    }

    /** The map's must-play markers (东湖's 行吟阁, 长天楼 and 屈原纪念馆 once drawn) */
    static long mustPlayMarkers(BaiduMapFragment fragment) {
        // Overlays without extra info are skipped; the rest count when their "type" extra is the
        // same enum constant, TYPE_RECOMMEND.
        return ((BaiduMap) ReflectionHelpers.getField(fragment, "baiduMap")).getOverlays().stream().filter(o -> o.getExtraInfo() != null
                && o.getExtraInfo().getSerializable("type") == com.braritor.enu.MarkerType.TYPE_RECOMMEND).count();
    }

    // 东湖's key code DH2024 scanned on the home page is kept for the device; Me > 我的钥匙 >
    // its key > 东湖 opens 东湖's Baidu guide map with its own spots
    @Test
    public void theKeyOfEastLakeOpensItsMapFromMyKeys() {
        MyKeyDetailActivity detail = eastLakeKey();
        BaiduMapFragment fragment = eastLakeMap(detail);
        // its spots 行吟阁, 长天楼 and 屈原纪念馆 on the map, and the map unlocked by the key
        double[][] spots = {{30.5560, 114.3738}, {30.5583, 114.3698}};
        for (double[] spot : spots) {
            assertTrue(AppTestSupport.waitFor(() -> ScenicTest.advance(100)
                    && ScenicTest.markersAt((BaiduMap) ReflectionHelpers.getField(fragment, "baiduMap"), spot[0], spot[1]) > 0, 10000));
        }
        // isLocked is a private method of the fragment, called by reflection; false means the key
        // unlocked the map.
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(fragment, "isLocked"));
        // back, and opened a second time (its map kept on the device), it shows its spots again, its must-play ones
        AppTestSupport.tap(fragment.getActivity().findViewById(R.id.back));
        // After the map's back button, control returns to the key page so its chip can be tapped
        // again.
        AppTestSupport.backTo(detail);
        BaiduMapFragment again = eastLakeMap(detail);
        // Exactly 3 recommended markers are required: drawing the spots again on top of the first
        // ones would make the count larger and the wait fail.
        assertTrue(AppTestSupport.waitFor(() -> ScenicTest.advance(100) && mustPlayMarkers(again) == 3, 10000));
        ((java.util.Map<?, ?>) System.getProperties().get("stub.scenic.keys")).remove(UserSession.getUUID());
    }

    // 东湖's map from 我的钥匙 opens on its head tab 必玩清单, whose list shows
    // 东湖's own spots; the head swiped to 听涛线路 draws that line (on a screen 320 dp wide, where a
    // 300 px swipe leaves the tab aligned: the Gallery's settling scroll never ends on Robolectric's paused clock)
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    public void eastLakesMustPlayListsItsSpotsAndItsLineTabDrawsItsLine() {
        MyKeyDetailActivity detail = eastLakeKey();
        BaiduMapFragment fragment = eastLakeMap(detail);
        View mustPlay = fragment.getView().findViewById(R.id.must_play_list);
        // The head tab shown on opening is 必玩清单, whose entry must be visible before it is tapped.
        assertTrue(mustPlay.isShown());
        AppTestSupport.tap(mustPlay);
        android.widget.GridView grid = next(fragment.getActivity(), com.braritor.activity.PlayRecommendActivity.class).findViewById(R.id.lvi_play_recommend);
        // More than 3 items must be loaded before the first three are compared by position.
        assertTrue(AppTestSupport.waitFor(() -> grid.getAdapter().getCount() > 3, 10000));
        for (int i = 0; i < 3; i++) {
            // Order matters: item i must carry the i-th title.
            assertEquals(new String[]{"行吟阁", "长天楼", "屈原纪念馆"}[i], ((com.braritor.bean.NewPlayRecommend) grid.getAdapter().getItem(i)).Title);
        }
        // Back on the map page, the head Gallery is read from the same fragment view.
        AppTestSupport.backTo(fragment.getActivity());
        // the head swiped on by two tabs (必玩清单, 游玩点) to 听涛线路
        android.widget.Gallery head = fragment.getView().findViewById(R.id.scrollBar_frame);
        swipe(head);
        swipe(head);
        BaiduMap baiduMap = ReflectionHelpers.getField(fragment, "baiduMap");
        // The line tab's drawing is a Polyline of exactly 3 points; advance runs first on every
        // try so the drawing can happen.
        assertTrue(AppTestSupport.waitFor(() -> ScenicTest.advance(100) && baiduMap.getOverlays().stream()
                .anyMatch(o -> o instanceof com.baidu.mapapi.map.Polyline && ((com.baidu.mapapi.map.Polyline) o).getPoints().size() == 3), 10000));
        ((java.util.Map<?, ?>) System.getProperties().get("stub.scenic.keys")).remove(UserSession.getUUID());
    }

    /** The map's head swiped on by one tab. */
    private static void swipe(android.widget.Gallery head) {
        // A leftward drag from x=300 to x=0 over 1500 ms at fixed y=40 moves the head on by one
        // tab on a 320 dp screen.
        head.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 40, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 500, MotionEvent.ACTION_MOVE, 150, 40, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 0, 40, 0));
        head.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 40, 0));
        // A second of clock lets the Gallery handle the release before anything else reads its
        // selection.
        ScenicTest.advance(1000);
    }

    // 东湖's head swiped to 游玩点, that tab tapped where it shows, then swiped on to 听涛线路: the line is drawn
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    public void aTapOnTheShownHeadTabKeepsTheNextSwipe() {
        MyKeyDetailActivity detail = eastLakeKey();
        BaiduMapFragment fragment = eastLakeMap(detail);
        android.widget.Gallery head = fragment.getView().findViewById(R.id.scrollBar_frame);
        swipe(head);
        // One swipe from 必玩清单 selects 游玩点.
        assertEquals("游玩点", head.getSelectedItem());
        // The selected tab is touched where it shows; the swipe after it must still move on to
        // 听涛线路 and draw the 3-point line.
        AppTestSupport.touch(head.getSelectedView());
        swipe(head);
        BaiduMap baiduMap = ReflectionHelpers.getField(fragment, "baiduMap");
        assertTrue(AppTestSupport.waitFor(() -> ScenicTest.advance(100) && baiduMap.getOverlays().stream()
                .anyMatch(o -> o instanceof com.baidu.mapapi.map.Polyline && ((com.baidu.mapapi.map.Polyline) o).getPoints().size() == 3), 10000));
        ((java.util.Map<?, ?>) System.getProperties().get("stub.scenic.keys")).remove(UserSession.getUUID());
    }

    @Test
    public void anIdTheDataSetLacksGetsTheErrorPage() {
        // The activity is opened directly with extra_id r9 and LocationId 30; the data set has no
        // such restaurant, so the page must fall back to its empty view.
        RestaurantDetailActivity food = open(RestaurantDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivity.class)
                        .putExtra("extra_id", "r9").putExtra("LocationId", 30));
        assertTrue(AppTestSupport.waitFor(() -> food.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE, 10000));
    }
}
