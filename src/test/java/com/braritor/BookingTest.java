/*
 * Drives the app's booking, comment and ticket screens under Robolectric; before every test the
 * city 杭州 is picked and a fixed account is logged in. A test opens a deals list, home entry or
 * detail page and walks screen by screen: the private next takes the intent the current screen
 * started from its shadow, and AppTestSupport.open builds the following activity from it, so each
 * step needs the previous one to have started exactly the expected screen. Views are found by
 * walking the view tree for texts, day tags or view classes, and calendars are measured and laid
 * out by hand before their cells can be tapped. After submitting, a test reads the recorded order
 * back through stub calls into server.DealsHandlers and checks its fields. waitForCalendar and
 * tapDay are package-visible because another test class books through them too.
 */
package com.braritor;

import static com.braritor.AppTestSupport.click;
import static com.braritor.AppTestSupport.day;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static com.braritor.AppTestSupport.touchOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.HotelChooseActivity;
import com.braritor.activity.HotelDetailActivity;
import com.braritor.activity.HotelDetailsActivity;
import com.braritor.activity.HotelOrderActivity;
import com.braritor.activity.LineCalendarActivity;
import com.braritor.activity.LineDetailActivity;
import com.braritor.activity.LineGroupDetailActivity;
import com.braritor.activity.LineOrderActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.NewnessOrderActivity;
import com.braritor.activity.NewnessPackageDetialActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.NovelCalendarActivity;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/**
 * Bookings from the deals lists: a hotel room, a new play and a travel line are picked, dated and
 * ordered through the app's own screens; each order reaches its pay page and stays unpaid.
 */
@RunWith(AppTestRunner.class)
public class BookingTest {
    /**
     * Passed as both the user name and the password by login, so every test in this class runs as
     * the same user.
     */
    private static final String ACCOUNT = "acc-booking";

    @Before
    public void pickCity() {
        // Waits up to 20 seconds for the application object to report that it is running, before
        // the city is picked and the user logged in.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 20000);
        // City id 30 is the same value dealsTab passes as extra_parentid, so lists opened either
        // way belong to 杭州.
        AppTestSupport.pickCity(30, "杭州");
        login();
    }

    @After
    public void close() {
        // Undoes the setUp: the screens opened are closed and the user logged out, so the next
        // test starts again from pickCity and login.
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
        // Runs the main-looper work queued by closing and logging out, so it does not spill into
        // the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // 住宿 -> the hotel -> a room's order form -> two nights picked -> the room's detail -> order, unpaid
    @Test
    public void hotelRoomIsBookedFromTheStayList() {
        // Tab index 4 of the deals host is the stay list holding the hotel row.
        MainPreferentialActivity deals = dealsTab(4);
        tapListItem(deals, "西湖国宾馆");
        // next asserts the row tap started the hotel page; open then creates that page from the
        // intent so its views can be read.
        HotelDetailActivity hotel = open(HotelDetailActivity.class, next(deals, HotelDetailActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> "西湖国宾馆".equals(text(hotel, R.id.hotel_name)), 20000));
        assertEquals("杭州市西湖区杨公堤18号", text(hotel, R.id.bus_location));
        // The room name is a TextView inside its row; the click is sent to the text's parent, the
        // row, not to the text view.
        click((View) findText(hotel.findViewById(R.id.choose_layout), "西湖国宾馆 湖景大床房").getParent());

        HotelOrderActivity order = open(HotelOrderActivity.class, next(hotel, HotelOrderActivity.class));
        // Both the room name and an adapter on the form's list must be set before the form counts
        // as loaded; the night count is read only after that.
        assertTrue(AppTestSupport.waitFor(() -> "西湖国宾馆 湖景大床房".equals(text(order, R.id.order_text))
                && ((android.widget.ListView) order.findViewById(R.id.listview)).getAdapter() != null, 20000));
        // The form opens with one night before any date is chosen.
        assertEquals("1", text(order, R.id.time_text_day));
        click(order.findViewById(R.id.time_layout));
        HotelChooseActivity choose = open(HotelChooseActivity.class, next(order, HotelChooseActivity.class));
        // The calendar is used only once the price text appears in it, which shows its prices have
        // arrived.
        View calendar = waitForCalendar(choose, "￥480");
        // The first tap picks day 0 and the second day 2, a stay of two nights.
        tapDay(calendar, day(0));
        tapDay(calendar, day(2));
        // Advancing the main looper by 600 ms runs any delayed work after the second tap before
        // the chooser is checked as finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(choose.isFinishing());
        // two nights: 520 + 480, 50 off the room, the default coupon 10 off
        assertEquals("2", text(order, R.id.time_text_day));
        assertEquals("940", text(order, R.id.count_price));

        click(order.findViewById(R.id.order_detail));
        HotelDetailsActivity room = open(HotelDetailsActivity.class, next(order, HotelDetailsActivity.class));
        assertEquals("西湖国宾馆 湖景大床房", text(room, R.id.name));
        // Only the count of the room tab's children is checked, not their content.
        assertEquals(30, ((ViewGroup) room.findViewById(R.id.room_tab)).getChildCount());

        ((EditText) order.findViewById(R.id.user_1)).setText("王五");
        ((EditText) order.findViewById(R.id.user_phone)).setText("13800000001");
        click(order.findViewById(R.id.submit));
        // The order counts as made once the pay page's wechat_layout exists in the form's view
        // tree.
        assertTrue(AppTestSupport.waitFor(() -> order.findViewById(R.id.wechat_layout) != null, 20000));
        // payText reads the price from the pay fragment, not from the form's own count_price.
        assertEquals("940", payText(order, R.id.price));
        JSONObject made = lastOrder();
        assertEquals("Hotel", made.getString("orderType"));
        assertEquals("r1", made.getString("roomId"));
        // The order's end time stamp is the second day tapped, day(2), the day the stay ends.
        assertEquals(day(2), made.getLongValue("endTimeStamp"));
        assertUnpaidAfterAlipay(order, made);
    }

    // 新奇玩法 -> the play -> its calendar -> the order form of the day -> the package's detail -> three adults -> order, unpaid
    @Test
    public void newPlayIsBookedFromTheDealsList() {
        // Tab 0 of the deals host is the new-play list.
        MainPreferentialActivity deals = dealsTab(0);
        tapListItem(deals, "西湖夜游摇橹船");
        NewnessPlayDetailsActivity play = open(NewnessPlayDetailsActivity.class, next(deals, NewnessPlayDetailsActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> "西湖夜游摇橹船".equals(text(play, R.id.hotel_name)), 20000));
        ((AdapterView<?>) play.findViewById(R.id.package_listview)).performItemClick(null, 0, 0);
        NovelCalendarActivity calendar = open(NovelCalendarActivity.class, next(play, NovelCalendarActivity.class));
        // Unlike the line calendar, one day tap is enough here; no 下一步 menu item is pressed.
        tapDay(waitForCalendar(calendar, "￥99"), day(1));
        shadowOf(Looper.getMainLooper()).idle();
        // The calendar finishes on its own after the tap, handing control back to the play page,
        // which then starts the order form.
        assertTrue(calendar.isFinishing());

        // The intent is inspected before the form is opened: extra_id names the play and position
        // 0 is the package row clicked.
        Intent form = next(play, NewnessOrderActivity.class);
        assertEquals("n1", form.getStringExtra("extra_id"));
        assertEquals(0, form.getIntExtra("position", -1));
        NewnessOrderActivity order = open(NewnessOrderActivity.class, form);
        assertTrue(AppTestSupport.waitFor(() -> "西湖夜游摇橹船".equals(text(order, R.id.name))
                && "99".equals(text(order, R.id.tv_price)), 20000));
        // dayText formats with the same yyyy-MM-dd pattern the form shows, so the day tapped and
        // the day shown are compared as text.
        assertEquals(dayText(day(1)), text(order, R.id.choose_time));
        click(order.findViewById(R.id.details));
        NewnessPackageDetialActivity detail = open(NewnessPackageDetialActivity.class, next(order, NewnessPackageDetialActivity.class));
        assertEquals("双人夜游套餐", text(detail, R.id.name));
        assertEquals("双人夜游套餐，含船票与讲解", text(detail, R.id.description));
        // the adults' ＋ in one row with their － and count: two touches make three
        View plus = order.findViewById(R.id.btn_max);
        // The count starts at 1, so two touches on ＋ make 3; touchOnScreen reaches the button by
        // screen position rather than performClick.
        touchOnScreen(plus);
        touchOnScreen(plus);
        // Window coordinates of ＋ and － are compared on y only, which proves the two buttons share
        // one row.
        int[] at = new int[2], minus = new int[2];
        plus.getLocationInWindow(at);
        order.findViewById(R.id.btn_min).getLocationInWindow(minus);
        assertEquals(minus[1], at[1]);
        assertEquals("3", text(order, R.id.num_edit));

        ((EditText) order.findViewById(R.id.username)).setText("李四");
        ((EditText) order.findViewById(R.id.user_phone)).setText("13800000002");
        click(order.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> order.findViewById(R.id.wechat_layout) != null, 20000));
        JSONObject made = lastOrder();
        assertEquals("AHLine", made.getString("orderType"));
        // The package id joins the play id n1 with the package's suffix, giving n1-1.
        assertEquals("n1-1", made.getString("packageId"));
        assertEquals(dayText(day(1)), made.getString("date"));
        assertEquals("双人夜游套餐", made.getString("name"));
        assertEquals(3, made.getIntValue("numOfAdult"));
        assertUnpaidAfterAlipay(order, made);
    }

    // From the start: 新奇玩法 -> 龙井村采茶体验's package and day -> its form, a child (75) added
    // with the child row's ＋, 明细 opened by its first touch; the form and pay page show 225 with the
    // coupon c1 chosen, and the order keeps the child, its price and the 225 shown
    @Test
    public void newPlayOrderKeepsTheAmountItsFormShows() {
        // Tab -1 leaves the deals host on whatever tab the home entry opens.
        NewnessPlayDetailsActivity play = fromHome(R.id.tv_new_play, -1, "龙井村采茶体验", NewnessPlayDetailsActivity.class);
        ((AdapterView<?>) play.findViewById(R.id.package_listview)).performItemClick(null, 0, 0);
        NovelCalendarActivity calendar = open(NovelCalendarActivity.class, next(play, NovelCalendarActivity.class));
        tapDay(waitForCalendar(calendar, "￥150"), day(1));
        shadowOf(Looper.getMainLooper()).idle();
        NewnessOrderActivity order = open(NewnessOrderActivity.class, next(play, NewnessOrderActivity.class));
        // The coupon text appearing is the sign that the form has loaded its coupon, so the prices
        // after it are read on a finished form.
        assertTrue(AppTestSupport.waitFor(() -> "抵10元,满100可用".equals(text(order, R.id.tv_desc)), 20000));
        assertEquals("150", text(order, R.id.count_price));
        assertEquals("75", text(order, R.id.child_price));
        // One child at 75 on top of the adult's 150 gives 150 + 75 = 225.
        touchOnScreen(order.findViewById(R.id.child_btn_max));
        assertEquals("225", text(order, R.id.count_price));
        // 明细 is located by its text anywhere in the window, since the search starts from the decor
        // view.
        touchOnScreen(findText(order.getWindow().getDecorView(), "明细"));
        assertTrue(order.findViewById(R.id.tv_child_desc_money).isShown());
        assertEquals("x1份", text(order, R.id.tv_child_desc_num));

        ((EditText) order.findViewById(R.id.username)).setText("李四");
        ((EditText) order.findViewById(R.id.user_phone)).setText("13800000002");
        click(order.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> order.findViewById(R.id.wechat_layout) != null, 20000));
        assertEquals("225", payText(order, R.id.price));
        JSONObject made = lastOrder();
        assertEquals("c1", made.getString("couponId"));
        assertEquals(1, made.getIntValue("numOfChildren"));
        assertEquals(75, made.getIntValue("childrenPrice"));
        assertEquals(225, made.getIntValue("amount"));
    }

    // a new play's form whose adults' count field is cleared by hand: the order is made for the
    // one adult the form prices
    @Test
    public void newPlayOrderIsMadeWithItsCountFieldCleared() {
        NewnessPlayDetailsActivity play = fromHome(R.id.tv_new_play, -1, "西湖夜游摇橹船", NewnessPlayDetailsActivity.class);
        ((AdapterView<?>) play.findViewById(R.id.package_listview)).performItemClick(null, 0, 0);
        NovelCalendarActivity calendar = open(NovelCalendarActivity.class, next(play, NovelCalendarActivity.class));
        tapDay(waitForCalendar(calendar, "￥99"), day(1));
        shadowOf(Looper.getMainLooper()).idle();
        NewnessOrderActivity order = open(NewnessOrderActivity.class, next(play, NewnessOrderActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> "99".equals(text(order, R.id.count_price)), 20000));
        ((EditText) order.findViewById(R.id.num_edit)).setText("");
        ((EditText) order.findViewById(R.id.username)).setText("李四");
        ((EditText) order.findViewById(R.id.user_phone)).setText("13800000002");
        click(order.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> order.findViewById(R.id.wechat_layout) != null, 20000));
        // The pay page shows 99, the price of one adult.
        assertEquals("99", payText(order, R.id.price));
        assertEquals(1, lastOrder().getIntValue("numOfAdult"));
    }

    // 线路 -> the line -> a package's calendar -> the order form -> another day -> order, unpaid (WeChat, Alipay)
    @Test
    public void lineIsBookedFromTheDealsList() {
        // Tab 2 of the deals host is the line list.
        MainPreferentialActivity deals = dealsTab(2);
        tapListItem(deals, "杭州经典两日游");
        LineDetailActivity line = open(LineDetailActivity.class, next(deals, LineDetailActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> "杭州经典两日游".equals(text(line, R.id.hotel_name)), 20000));
        // As with the hotel room, the package name's parent row takes the click.
        click((View) findText(line.findViewById(R.id.packet_layout), "成人两日游").getParent());
        LineCalendarActivity calendar = open(LineCalendarActivity.class, next(line, LineCalendarActivity.class));
        tapDay(waitForCalendar(calendar, "￥599"), day(2));
        // The line calendar needs its 下一步 menu item after the day tap; without a day,
        // lineCalendarNeedsADay shows that it refuses.
        shadowOf(calendar).clickMenuItem(R.id.action_next);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(calendar.isFinishing());

        LineOrderActivity order = open(LineOrderActivity.class, next(line, LineOrderActivity.class));
        assertTrue(AppTestSupport.waitFor(() -> "成人两日游".equals(text(order, R.id.name)), 20000));
        assertEquals(dayText(day(2)), text(order, R.id.choose_time));
        assertEquals("599", text(order, R.id.price));
        click(order.findViewById(R.id.details));
        // Only the start of the itinerary text is checked, since the text continues past it.
        assertTrue(AppTestSupport.waitFor(() -> text(order, R.id.chanpin_txt).startsWith("第一天游西湖"), 20000));
        assertEquals("需提前一天预订。", text(order, R.id.yuding_txt).trim());
        // Clicking the opened details panel hides it again, which the GONE check proves.
        click(order.findViewById(R.id.details_layout));
        assertEquals(View.GONE, order.findViewById(R.id.details_layout).getVisibility());
        // the day is changed from the form: only the form follows it
        click(order.findViewById(R.id.choose_time));
        // This second calendar is started by the form itself, so its intent is taken from the
        // form, not from the line page.
        LineCalendarActivity again = open(LineCalendarActivity.class, next(order, LineCalendarActivity.class));
        tapDay(waitForCalendar(again, "￥599"), day(3));
        shadowOf(again).clickMenuItem(R.id.action_next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dayText(day(3)), text(order, R.id.choose_time));
        // The line page starts nothing new: the day picked on the second calendar goes back to the
        // form only.
        assertNull(shadowOf(line).getNextStartedActivity());

        // One ＋ makes two adults: 2 × 599 = 1198, the total the pay page and the order also show.
        click(order.findViewById(R.id.btn_max));
        assertEquals("1198", text(order, R.id.count_price));
        ((EditText) order.findViewById(R.id.username)).setText("赵六");
        ((EditText) order.findViewById(R.id.user_phone)).setText("13800000003");
        ((CheckBox) order.findViewById(R.id.notice_checkbox)).setChecked(true);
        click(order.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> order.findViewById(R.id.wechat_layout) != null, 20000));
        assertEquals("1198", payText(order, R.id.price));
        JSONObject made = lastOrder();
        assertEquals("Line", made.getString("orderType"));
        assertEquals("lp1", made.getString("priceTypeId"));
        // number holds the adult count, 2 after the single ＋.
        assertEquals(2, made.getIntValue("number"));
        assertEquals(dayText(day(3)), made.getString("date"));
        // WeChat: the pay request is made, but there is no WeChat to take it
        AppTestSupport.tap(order.findViewById(R.id.wechat_layout));
        // Waits for the toast shown when the pay request finds no WeChat installed; the order
        // stays open for the Alipay check after it.
        assertTrue(AppTestSupport.waitFor(() -> "您的微信版本不太低，请升级到最新版微信".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertUnpaidAfterAlipay(order, made);
    }

    // The line tab's head -> the line group: its stops, one listened to, and the share menu
    @Test
    public void lineGroupOpensFromTheLineTab() {
        // Tab 2 again, whose head pager leads to the line groups.
        MainPreferentialActivity deals = dealsTab(2);
        View[] pager = new View[1];
        // the pager shows (empty) before the line groups arrive: the tap waits for its pages
        assertTrue(AppTestSupport.waitFor(() -> (pager[0] = findShown(deals.findViewById(R.id.content),
                com.braritor.views.CustomViewPager.class)) != null
                && ((android.support.v4.view.ViewPager) pager[0]).getAdapter() != null
                && ((android.support.v4.view.ViewPager) pager[0]).getAdapter().getCount() > 0, 20000));
        // A down and an up at the same point (5, 5), 50 ms apart, make a tap on the pager's
        // current page.
        long t = android.os.SystemClock.uptimeMillis();
        pager[0].dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        pager[0].dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        Intent intent = next(deals, LineGroupDetailActivity.class);
        // g1 is the id of the group behind that first page.
        assertEquals("g1", intent.getStringExtra("extra_id"));
        LineGroupDetailActivity group = open(LineGroupDetailActivity.class, intent);
        assertTrue(AppTestSupport.waitFor(() -> "江南水乡".equals(text(group, R.id.name)), 20000));
        assertEquals("乌镇 西塘 周庄", text(group, R.id.via_scenery));
        ViewGroup journeys = group.findViewById(R.id.journey_layout);
        // Three stops are laid out as children of journey_layout; the one at index 1, 西塘, is the
        // stop played.
        assertEquals(3, journeys.getChildCount());
        assertEquals("西塘", ((TextView) journeys.getChildAt(1).findViewById(R.id.name)).getText().toString());
        click(journeys.getChildAt(1).findViewById(R.id.lv_play));
        // AudioService.playUrl is a static field, read here to see which audio file the play
        // button started.
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.service.AudioService.playUrl != null
                && com.braritor.service.AudioService.playUrl.endsWith("/pic/g1-1.mp3"), 5000));
        shadowOf(group).clickMenuItem(R.id.action_share);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.braritor.dialog.ShareDialog);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // The share dialog is dismissed so it does not stay open for the tests that follow.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
    }

    // the line calendar's 下一步 without a day asks for one and opens no order form
    @Test
    public void lineCalendarNeedsADay() {
        // The line page is opened straight from an intent carrying extra_id l1, skipping the deals
        // list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailActivity.class).putExtra("extra_id", "l1");
        LineDetailActivity line = open(LineDetailActivity.class, intent);
        assertTrue(AppTestSupport.waitFor(() -> findText(line.findViewById(R.id.packet_layout), "成人两日游") != null, 20000));
        click((View) findText(line.findViewById(R.id.packet_layout), "成人两日游").getParent());
        LineCalendarActivity calendar = open(LineCalendarActivity.class, next(line, LineCalendarActivity.class));
        // The calendar is waited for but no day is tapped before 下一步 is pressed.
        waitForCalendar(calendar, "￥599");
        shadowOf(calendar).clickMenuItem(R.id.action_next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请选择起止日期", ShadowToast.getTextOfLatestToast());
        // The calendar stays open and the line page starts no order form.
        assertTrue(!calendar.isFinishing());
        assertNull(shadowOf(line).getNextStartedActivity());
    }

    // 线路 -> the line: its top comment -> 查看全部评论 lists that line's comments
    @Test
    public void lineCommentsOpenFromTheLinePage() {
        MainPreferentialActivity deals = dealsTab(2);
        tapListItem(deals, "杭州经典两日游");
        LineDetailActivity line = open(LineDetailActivity.class, next(deals, LineDetailActivity.class));
        View top = line.findViewById(R.id.recomment_view);
        // The top comment is read from the content text inside recomment_view once the line's
        // comments have loaded.
        assertTrue(AppTestSupport.waitFor(() -> "两天行程很紧凑，导游讲得细".equals(((TextView) top.findViewById(R.id.content)).getText().toString()), 20000));
        click(top.findViewById(R.id.all_comment));
        Intent intent = next(line, com.braritor.activity.RecommentListActivity.class);
        assertEquals("l1", intent.getStringExtra("extra_id"));
        Activity comments = open(com.braritor.activity.RecommentListActivity.class, intent);
        assertEquals("杭州经典两日游", comments.getTitle().toString());
        android.widget.ListView rows = comments.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 2, 20000));
        // Row 1, the second comment, is built with getView, so findTextIn is used since that row
        // is not attached to a window.
        assertNotNull(findTextIn(rows.getAdapter().getView(1, null, rows), "宋城的演出值得一看"));
    }

    // 写评论 of a line, a new play and a restaurant, each reached from the home page
    @Test
    public void aLineTakesAComment() {
        // Line pages use write_comment as their button; the new play and the restaurant below use
        // write.
        writeComment(fromHome(R.id.tv_Line, -1, "千岛湖三日游", LineDetailActivity.class), R.id.write_comment, "湖上日出很美");
    }

    @Test
    public void aNewPlayTakesAComment() {
        writeComment(fromHome(R.id.tv_new_play, -1, "龙井村采茶体验", NewnessPlayDetailsActivity.class), R.id.write, "采茶很有趣");
    }

    @Test
    public void aRestaurantTakesAComment() {
        // The restaurant is reached through the 线路 home entry with tab 3 selected on the deals
        // host.
        writeComment(fromHome(R.id.tv_Line, 3, "知味观", com.braritor.activity.RestaurantDetailActivity.class), R.id.write, "小笼包好吃");
    }

    /** The page of a row of the deals list that a home page entry opens (on the tab given, or as it opens). */
    private static <T extends Activity> T fromHome(int entry, int tab, String row, Class<T> type) {
        com.braritor.activity.MainActivity home = AppTestSupport.openHome();
        home.findViewById(entry).performClick();
        MainPreferentialActivity deals = AppTestSupport.next(home, MainPreferentialActivity.class);
        // A tab index of 0 or more selects that tab of the deals host's TabLayout; -1 keeps the
        // tab it opened on.
        if (tab >= 0) {
            ((android.support.design.widget.TabLayout) deals.findViewById(R.id.preferential_indicator)).getTabAt(tab).select();
        }
        tapListItem(deals, row);
        T page = AppTestSupport.next(deals, type);
        // Each detail page reached this way shows its title in hotel_name, so the title is
        // compared with the row name for every page type used here.
        assertTrue(AppTestSupport.waitFor(() -> row.equals(text(page, R.id.hotel_name)), 20000));
        return page;
    }

    /** 写评论 of the page's comment section: the box refuses an empty comment; one sent is the page's top comment. */
    private static void writeComment(Activity page, int button, String comment) {
        View section = page.findViewById(R.id.recomment_view);
        click(section.findViewById(button));
        com.braritor.activity.CommentActivity box = AppTestSupport.next(page, com.braritor.activity.CommentActivity.class);
        // Releasing with the box still empty must only toast 请填写内容; the box stays open for the
        // real comment.
        shadowOf(box).clickMenuItem(R.id.release);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        ((EditText) box.findViewById(R.id.comment_content)).setText(comment);
        shadowOf(box).clickMenuItem(R.id.release);
        // Once sent, the box finishes, and the page's top comment becomes the text just written.
        assertTrue(AppTestSupport.waitFor(box::isFinishing, 20000));
        assertTrue(AppTestSupport.waitFor(() -> comment.equals(((TextView) section.findViewById(R.id.content)).getText().toString()), 20000));
    }

    /** Alipay answers as failed on the pay page; the order stays unpaid and no success page opens. */
    private static void assertUnpaidAfterAlipay(Activity host, JSONObject made) {
        // ClickUtils's static lastClickTime is set to 0 before the Alipay click, so a time
        // recorded by an earlier click in the same test does not carry into this one.
        ReflectionHelpers.setStaticField(ClickUtils.class, "lastClickTime", 0L);
        click(host.findViewById(R.id.alipay_layout));
        assertTrue(AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // The server handler's stored order, looked up by the order id the made order carries,
        // must still have the status unpaid.
        assertEquals("unpaid", JSONObject.parseObject((String) stub("order", made.getString("orderId"))).getString("status"));
        // No screen is started after the failed payment, so no success page opens.
        assertNull(shadowOf(host).getNextStartedActivity());
    }

    /** The city deals host (杭州) on the tab given, as a city page opens it. */
    private MainPreferentialActivity dealsTab(int tab) {
        // extra_parentid 30 is 杭州 and extra_currentitem picks the tab index the deals host opens
        // on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPreferentialActivity.class)
                .putExtra("extra_parentid", 30).putExtra("extra_currentitem", tab);
        return open(MainPreferentialActivity.class, intent);
    }

    private static Intent next(Activity from, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // screen started, and a later assertNull sees only starts after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // The started component's class name must match the expected activity exactly.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Taps the row of a shown list that holds the text, once it is loaded. */
    private static void tapListItem(Activity activity, String text) {
        View root = activity.findViewById(R.id.content);
        // hit holds the list found in slot 0 and the row position in slot 1.
        Object[] hit = new Object[2];
        assertTrue(AppTestSupport.waitFor(() -> {
            // hit is cleared before every poll, so only a row found in the current pass counts.
            hit[0] = null;
            findRow(root, text, hit);
            return hit[0] != null;
        }, 20000));
        AdapterView<?> list = (AdapterView<?>) hit[0];
        int position = (Integer) hit[1];
        // The item click passes no row view, the position found and the adapter's item id for it.
        list.performItemClick(null, position, list.getAdapter().getItemId(position));
        // Runs what the item click queued on the main looper, so the started screen can be read
        // right after.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void findRow(View view, String text, Object[] hit) {
        // Only shown lists are searched; each row is built fresh with getView, so a row scrolled
        // out of view can still be found.
        if (view instanceof AdapterView && view.isShown()) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; list.getAdapter() != null && i < list.getCount(); i++) {
                if (findTextIn(list.getAdapter().getView(i, null, list), text) != null) {
                    hit[0] = list;
                    hit[1] = i;
                    return;
                }
            }
        }
        // AdapterViews are not descended into: their rows are already searched through the adapter
        // above, and a hidden list is skipped with all its rows.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            // The loop stops at the first hit, so the first matching row in depth-first order
            // wins.
            for (int i = 0; hit[0] == null && i < ((ViewGroup) view).getChildCount(); i++) {
                findRow(((ViewGroup) view).getChildAt(i), text, hit);
            }
        }
    }

    /** The calendar of a date screen, laid out tall enough to show two months, once its prices are in. */
    static View waitForCalendar(Activity activity, String price) {
        // a screen may add its calendar once the prices arrive
        View[] calendar = new View[1];
        // The lambda keeps the calendar view it finds, so the returned view is the one whose price
        // was seen.
        assertTrue(AppTestSupport.waitFor(() -> {
            if ((calendar[0] = activity.findViewById(R.id.calendar_list)) == null) {
                return false;
            }
            // The calendar is measured and laid out at 720 × 4000 so its children are created and
            // placed; without a window, this is what makes the day cells exist.
            calendar[0].measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            calendar[0].layout(0, 0, 720, 4000);
            // The price text must be among the laid-out cells, which is how the test knows the
            // prices have arrived.
            return findText(calendar[0], price) != null;
        }, 20000));
        return calendar[0];
    }

    /** Taps the day cell of the calendar whose day starts at the given time. */
    static void tapDay(View calendar, long time) {
        // The day must exist in the laid-out calendar or the test fails here.
        View cell = findDay(calendar, time);
        assertNotNull(cell);
        cell.performClick();
        // The calendar is laid out again at the same size after the click, so a second tapDay, as
        // in the hotel test, searches a laid-out tree.
        calendar.layout(0, 0, 720, 4000);
    }

    private static View findDay(View view, long time) {
        // A day cell carries the id calendar_day and a tag whose getTime gives the start of its
        // day.
        if (view.getId() == R.id.calendar_day && view.getTag() != null) {
            try {
                // getDeclaredMethod finds getTime only when the tag's own class declares it, and
                // setAccessible lets it be called even if not public.
                java.lang.reflect.Method getTime = view.getTag().getClass().getDeclaredMethod("getTime");
                getTime.setAccessible(true);
                // The boxed Long is unboxed and compared as a number with the time given.
                if ((Long) getTime.invoke(view.getTag()) == time) {
                    return view;
                }
            } catch (ReflectiveOperationException e) {
                // Any reflective failure on a day cell's tag fails the test rather than skipping
                // the cell.
                throw new IllegalStateException(e);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), time);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String dayText(long time) {
        // The default locale and time zone are used, so the same instant gives the same date text
        // as the app's forms.
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.getDefault()).format(new java.util.Date(time));
    }

    /** A text of the pay page, shown over the hidden order form. */
    private static String payText(android.support.v4.app.FragmentActivity activity, int id) {
        // The pay page is the fragment currently held in R.id.content, placed over the order form,
        // so its views are read from that fragment.
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    private static JSONObject lastOrder() {
        // Two stub calls: lastOrderId gives the id of the latest order, and order with that id
        // gives the order as a JSON string, parsed here.
        return JSONObject.parseObject((String) stub("order", stub("lastOrderId")));
    }

    private static void login() {
        // The third argument is a JSON fragment that gives the account a phone number.
        AppTestSupport.logIn(ACCOUNT, ACCOUNT, ",\"phoneNum\":\"13800000001\"");
    }

    private static Object stub(String method, Object... args) {
        // Every stub call in this class goes to server.DealsHandlers.
        return AppTestSupport.stub("server.DealsHandlers", method, args);
    }

    private static View findShown(View view, Class<?> type) {
        // Returns the first view in depth-first order that is of the given class and shown.
        if (type.isInstance(view) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findShown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A text (or its first line) in a view not attached to a window (a row of a list). */
    private static View findTextIn(View view, String text) {
        // Only the text's first line is compared, and isShown is not checked because list rows
        // built by getView are not attached; an empty text splits to one empty string, so index 0
        // always exists.
        if (view instanceof TextView && ((TextView) view).getText().toString().split("\n")[0].equals(text)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findTextIn(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static View findText(View view, String text) {
        // Needs the whole text to match and the view to be shown, so hidden copies of the same
        // text are passed over.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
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

    // 西湖's page from the start > its ticket 西湖游船票's 预订 opens the ticket's order
    // (the stand-in's ticket is the app's own, yilule), whose 购票须知 plays the ticket's audio
    @Test
    public void aSpotPagesTicketOpensItsOrder() {
        // The 西湖 spot page comes from the path MapGuideTest.westLake takes from the start.
        com.braritor.activity.AttractionsDetailsActivity spot = MapGuideTest.westLake();
        View tickets = spot.findViewById(R.id.liv_ticket);
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.findText(tickets, "西湖游船票") != null, 20000));
        View row = AppTestSupport.findText(tickets, "西湖游船票");
        // The ticket name's view is climbed up to the direct child of the ticket list, the row, so
        // tv_schedule is looked up in that ticket's row only.
        while (row.getParent() != tickets) {
            row = (View) row.getParent();
        }
        AppTestSupport.tap(row.findViewById(R.id.tv_schedule));
        Intent intent = next(spot, com.braritor.activity.TicketOrderACtivity.class);
        // t1 is the id of the ticket tapped.
        assertEquals("t1", intent.getStringExtra("extra_id"));
        Activity order = open(com.braritor.activity.TicketOrderACtivity.class, intent);
        assertTrue(AppTestSupport.waitFor(() -> "西湖游船票".equals(text(order, R.id.name)), 20000));
        click(order.findViewById(R.id.details));
        Activity explain = open(com.braritor.activity.TicketExplainActivity.class, next(order, com.braritor.activity.TicketExplainActivity.class));
        // The play button exists only once the explanation has loaded, so the wait is on its
        // presence.
        assertTrue(AppTestSupport.waitFor(() -> explain.findViewById(R.id.iv_toplisten_play) != null, 20000));
        assertEquals("乘船游览西湖三岛，约一小时。", text(explain, R.id.content_text));
        click(explain.findViewById(R.id.iv_toplisten_play));
        // As with the line group's stops, the static playUrl shows which audio the play button
        // started.
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.service.AudioService.playUrl != null
                && com.braritor.service.AudioService.playUrl.endsWith("/pic/xihu11.mp3"), 5000));
    }
}
