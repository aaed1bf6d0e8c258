package com.braritor;

import static com.braritor.AppTestSupport.findLine;
import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.openHome;
import static com.braritor.AppTestSupport.tapRow;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.AborigineDetailsActivity;
import com.braritor.activity.AborigineListActivity;
import com.braritor.activity.AboServiceListActivity;
import com.braritor.activity.AttractionsDetailsActivity;
import com.braritor.activity.LineDetailActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.NewnessOrderActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.NovelCalendarActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.activity.TourGuideDetailActivity;
import com.braritor.activity.TourGuideListActivity;
import com.braritor.activity.WebActivity;
import com.braritor.bean.TourGuide;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

/**
 * The default city 北京 as a new user finds it: its home page's line, new play and 了解当地, and its
 * local person and tour guide on the guides tab, each opening its own filled page.
 */
@RunWith(AppTestRunner.class)
public class BeijingDataTest {

    @Before
    public void pickBeijing() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // the default city (another test may have picked a city before)
        AppTestSupport.pickCity(12, "北京");
    }

    @After
    public void closeAll() {
        AppTestSupport.closeOpened();
        UserSession.logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** Taps a deals list of the home page and the row named, which opens its detail page. */
    private <T extends Activity> T openFromDeals(MainActivity home, int title, String row, Class<T> detail) {
        home.findViewById(title).performClick();
        MainPreferentialActivity deals = next(home, MainPreferentialActivity.class);
        View root = deals.findViewById(R.id.content);
        assertTrue(AppTestSupport.waitFor(() -> findLine(root, row) != null, 10000));
        tapRow(root, row);
        T page = next(deals, detail);
        assertTrue(AppTestSupport.waitFor(() -> row.equals(text(page, R.id.hotel_name)), 10000));
        return page;
    }

    @Test
    public void homePageLineAndNewPlayOpenTheirPages() {
        MainActivity home = openHome();
        assertEquals("探索北京", text(home, R.id.tv_city_name));
        // 线路 > 北京经典一日游: its detail with its package
        LineDetailActivity line = openFromDeals(home, R.id.tv_Line, "北京经典一日游", LineDetailActivity.class);
        assertEquals("天安门、故宫、天坛", text(line, R.id.name_text));
        assertNotNull(findLine(line.findViewById(R.id.packet_layout), "成人一日游"));

        // 新玩法 > 胡同三轮车游: its detail with its package
        NewnessPlayDetailsActivity play = openFromDeals(home, R.id.tv_new_play, "胡同三轮车游", NewnessPlayDetailsActivity.class);
        assertEquals(1, ((AdapterView<?>) play.findViewById(R.id.package_listview)).getCount());

        // its package's day opens the order form: no child row (the play has no child price), the
        // area code +86; the order goes out with no children and that code
        ((AdapterView<?>) play.findViewById(R.id.package_listview)).performItemClick(null, 0, 0);
        BookingTest.tapDay(BookingTest.waitForCalendar(next(play, NovelCalendarActivity.class), "￥80"), AppTestSupport.day(1));
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        NewnessOrderActivity order = next(play, NewnessOrderActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "80".equals(text(order, R.id.tv_price)), 10000));
        assertFalse(order.findViewById(R.id.child_layout).isShown());
        assertEquals("+86", text(order, R.id.choose_country));
        ((EditText) order.findViewById(R.id.username)).setText("李四");
        ((EditText) order.findViewById(R.id.user_phone)).setText("13800000002");
        AppTestSupport.tap(order.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> order.findViewById(R.id.wechat_layout) != null, 10000));
        JSONObject made = JSONObject.parseObject((String) AppTestSupport.stub("server.DealsHandlers", "order",
                AppTestSupport.stub("server.DealsHandlers", "lastOrderId")));
        assertEquals("n3-1", made.getString("packageId"));
        assertEquals(0, made.getIntValue("numOfChildren"));
        assertEquals("+86", made.getString("contactAreaCode"));
    }

    // The city's page is filled from the data set's 北京: its spots nearby, the month's
    // must-play, its strategy, its line and new play; a spot opens its own page
    @Test
    public void knowingTheLocalsOpensTheCitysFilledPage() {
        MainActivity home = openHome();
        assertEquals("探索北京", text(home, R.id.tv_city_name));
        home.findViewById(R.id.tv_know_local).performClick();
        ScenicSpotNewActivity page = next(home, ScenicSpotNewActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "北京".equals(text(page, R.id.tv_name)), 10000));
        assertEquals("故宫", text(page, R.id.tv_spot1));
        assertEquals("前门大街", text(page, R.id.tv_spot3));
        assertEquals("故宫角楼", text(page, R.id.tv_must_play));
        assertEquals(View.VISIBLE, page.findViewById(R.id.lv_selected_raiders).getVisibility());
        assertEquals("1", text(page, R.id.tv_line_number));
        assertEquals("1", text(page, R.id.tv_newnessPlay_number));

        page.findViewById(R.id.lv_spot2).performClick();
        AttractionsDetailsActivity spot = next(page, AttractionsDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "天坛".equals(text(spot, R.id.tv_name)), 10000));
    }

    // The guides tab's 导游 lists 北京's tour guide, who opens his page; 接送机, which no one
    // offers in 北京, names the city, and its 了解土著 opens the join page; 包车向导, below the tab's
    // title bar, takes a touch at its middle and opens its page
    @Test
    public void guidesTabListsTheCitysTourGuideAndTheJoinPage() {
        AppTestSupport.logInOnScreen("13600000001", "123456");
        MainActivity main = openHome();
        AppTestSupport.guidesTab(main, R.id.has_abo_tour_guide).performClick();
        TourGuideListActivity guides = next(main, TourGuideListActivity.class);
        ListView list = guides.findViewById(R.id.data_list);
        int[] at = {-1};
        assertTrue(AppTestSupport.waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (list.getAdapter().getItem(i) instanceof TourGuide && "赵导".equals(((TourGuide) list.getAdapter().getItem(i)).getName())) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        }, 10000));
        list.performItemClick(list.getAdapter().getView(at[0], null, list), at[0], 0);
        TourGuideDetailActivity guide = next(guides, TourGuideDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "赵导".equals(text(guide, R.id.tv_name)), 10000));

        main.findViewById(R.id.has_abo_jiesongji).performClick();
        AboServiceListActivity none = next(main, AboServiceListActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "北京".equals(text(none, R.id.tv_location)), 10000));
        assertEquals("了解土著", text(none, R.id.tv_btn));
        none.findViewById(R.id.tv_btn).performClick();
        WebActivity join = next(none, WebActivity.class);
        String url = ((WebView) join.findViewById(R.id.webVi)).getUrl();
        assertTrue(url, url.endsWith("/pic/join_aboriginal.html"));

        AppTestSupport.touch(main.findViewById(R.id.has_abo_car_guide));
        AboServiceListActivity cars = next(main, AboServiceListActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "无土著提供包车向导服务".equals(text(cars, R.id.tv_type)), 10000));
    }

    @Test
    public void guidesTabShowsTheLocalPersonAndTheirPage() {
        MainActivity main = openHome();
        assertEquals("探索北京", text(main, R.id.tv_city_name));
        AppTestSupport.guidesTab(main, R.id.has_abo_aborigine);

        // the title opens the list of 北京's local people
        main.findViewById(R.id.has_abo_aborigine_title).performClick();
        AborigineListActivity list = next(main, AborigineListActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> findLine(list.findViewById(R.id.data_list), "老周") != null, 10000));
        assertEquals("有1名土著人", text(list, R.id.tv_aboriginal_num));

        // the person's card opens their page, with the new play they offer
        View card = main.findViewById(R.id.has_abo_aborigine_pager);
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        AborigineDetailsActivity person = next(main, AborigineDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "老周".equals(text(person, R.id.abo_head_name)), 10000));
        assertEquals("胡同向导", text(person, R.id.abo_head_work));
        View service = findLine(person.findViewById(R.id.abo_newness_play_parent), "胡同三轮车游");
        assertNotNull(service);
        while (service.getParent() != person.findViewById(R.id.abo_newness_play_parent)) {
            service = (View) service.getParent();
        }
        service.performClick();
        NewnessPlayDetailsActivity play = next(person, NewnessPlayDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "胡同三轮车游".equals(text(play, R.id.hotel_name)), 10000));
    }
}
