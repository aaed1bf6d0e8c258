/*
 * Robolectric tests that drive the deals screens of one city, each opening an activity from an
 * Intent that carries ids and waiting up to 20 seconds for text loaded from the server. Each test
 * then clicks through and checks which activity the next started Intent names and which extras it
 * carries. Every test runs between pickCity, which sets city 30, and logout, which closes the
 * opened screens and ends the session. Tests that place orders call login first, then read the
 * server's order record through stub to check what the form sent and that the order is still
 * unpaid.
 */
package com.braritor;

import static com.braritor.AppTestSupport.click;
import static com.braritor.AppTestSupport.findText;
import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.AloneNewnessActivity;
import com.braritor.activity.AloneTicketActivity;
import com.braritor.activity.FoodOrderActivity;
import com.braritor.activity.HotelOrderActivity;
import com.braritor.activity.LineDetailActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.NewnessPlayDetailsActivity;
import com.braritor.activity.NovelCalendarActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.TicketActivity;
import com.braritor.activity.TicketOrderACtivity;
import com.braritor.activity.WebActivity;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/**
 * The rest of the deals hub: the deals of one city opened from a city page, its lists and detail
 * screens, and a hotel room booked and left unpaid.
 */
@RunWith(AppTestRunner.class)
public class DealsMoreTest {
    /**
     * The same value serves as both the user name and the password in login().
     */
    private static final String ACCOUNT = "acc-deals-more";
    /**
     * One day in milliseconds, 86,400,000; openHotelOrder adds nights × DAY to today's midnight to
     * get the check-out time.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Before
    public void pickCity() {
        // The city can only be picked once the application reports it is running; the 20000 ms
        // limit matches the other waits in this class.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 20000);
        // City id 30 is the id the tests later pass as extra_parentid, extra_id and LocationId,
        // and that the ticket page hands on for the nearby lists.
        AppTestSupport.pickCity(30, "杭州");
    }

    @After
    public void logout() {
        // Opened activities are closed before the logout, and the main looper is then idled so any
        // posted logout work runs before the next test starts.
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // A city page opens the deals of that city on the tab it names (特惠 -> 门票), with a back button
    @Test
    public void cityDealsOpenOnTheTabTheCityPageNames() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainPreferentialActivity.class)
                .putExtra("extra_parentid", 30).putExtra("extra_currentitem", 1);
        MainPreferentialActivity activity = open(MainPreferentialActivity.class, intent);
        // The tab selection and the pager setup are posted to the main looper, so it is idled
        // before the tabs are read.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.preferential_indicator);
        assertEquals(5, tabs.getTabCount());
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_back).getVisibility());
        // Opened from a city page, the screen shows a back button and hides the city label that
        // the main screen's deals tab shows.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_play_location).getVisibility());
        View root = activity.findViewById(R.id.content);
        assertTrue(AppTestSupport.waitFor(() -> findText(root, "西湖游船票") != null, 20000));
        click(activity.findViewById(R.id.btn_back));
        assertTrue(activity.isFinishing());
    }

    // The new plays and the tickets of a place list what the server has and open their details
    @Test
    public void placeListsOpenTheirDetails() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AloneNewnessActivity.class)
                .putExtra("extra_parentid", 30);
        AloneNewnessActivity plays = open(AloneNewnessActivity.class, intent);
        AdapterView<?> playList = plays.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> findText(playList, "西湖夜游摇橹船") != null, 20000));
        // The row view is null and the position and id are both 0; the listener is expected to
        // open the first new play, whose id is the string n1.
        playList.performItemClick(null, 0, 0);
        Intent detail = shadowOf(plays).getNextStartedActivity();
        assertEquals(NewnessPlayDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("n1", detail.getStringExtra("extra_id"));

        intent = new Intent(RuntimeEnvironment.getApplication(), AloneTicketActivity.class).putExtra("extra_id", 30);
        AloneTicketActivity tickets = open(AloneTicketActivity.class, intent);
        AdapterView<?> ticketList = tickets.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> findText(ticketList, "满100减10") != null, 20000));
        // The expected text includes a line break and a trailing space, so any change to how a
        // ticket row joins its name and its kind breaks this check.
        assertTrue(findText(ticketList, "灵隐寺门票\n寺庙 ") != null);
        // Position 1 is clicked, not 0; the test expects the second row to carry ticket 101, so
        // the first row is not that ticket.
        ticketList.performItemClick(null, 1, 1);
        detail = shadowOf(tickets).getNextStartedActivity();
        assertEquals(TicketActivity.class.getName(), detail.getComponent().getClassName());
        // The ticket id travels as an int here, while the new play's id in the other list travels
        // as a String.
        assertEquals(101, detail.getIntExtra("extra_id", 0));
        assertEquals(30, detail.getIntExtra("LocationId", 0));
    }

    // A new play of the deals tab shows its packages; one that is not sold out opens its calendar
    @Test
    public void newPlayDetailOpensThePackageCalendar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewnessPlayDetailsActivity.class)
                .putExtra("extra_id", "n1");
        NewnessPlayDetailsActivity activity = open(NewnessPlayDetailsActivity.class, intent);
        TextView name = activity.findViewById(R.id.hotel_name);
        assertTrue(AppTestSupport.waitFor(() -> "西湖夜游摇橹船".equals(name.getText().toString()), 20000));
        AdapterView<?> packages = activity.findViewById(R.id.package_listview);
        assertEquals(2, packages.getCount());
        // The package list is expected to render a coupon tag with this exact spacing.
        assertTrue(findText(packages, "券 减 ") != null);
        // the sold-out package opens nothing
        packages.performItemClick(null, 1, 1);
        // Clicking the sold-out second package must start nothing; null means no Intent was
        // queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // After the ignored click, submit opens the calendar for position 0, which is the first
        // package.
        click(activity.findViewById(R.id.submit));
        Intent calendar = shadowOf(activity).getNextStartedActivity();
        assertEquals(NovelCalendarActivity.class.getName(), calendar.getComponent().getClassName());
        assertEquals("n1", calendar.getStringExtra("extra_id"));
        assertEquals(0, calendar.getIntExtra("position", -1));
    }

    // A travel line of the deals tab shows its detail and packages
    @Test
    public void lineDetailShowsTheLineAndItsPackages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LineDetailActivity.class)
                .putExtra("extra_id", "l1").putExtra("LocationId", 30);
        LineDetailActivity activity = open(LineDetailActivity.class, intent);
        TextView name = activity.findViewById(R.id.hotel_name);
        assertTrue(AppTestSupport.waitFor(() -> "杭州经典两日游".equals(name.getText().toString()), 20000));
        assertEquals("西湖、灵隐寺、宋城", ((TextView) activity.findViewById(R.id.name_text)).getText().toString());
        assertTrue(findText(activity.findViewById(R.id.packet_layout), "成人两日游") != null);
        // This click has no assertion after it, so it only checks that opening the introduction
        // does not throw.
        click(activity.findViewById(R.id.introduce_btn));
    }

    // A ticket of the deals tab opens the spot's ticket page; an own ticket is ordered in
    // the app, a partner's opens its web page; the nearby lists open for the city
    @Test
    public void ticketPageListsTheSpotTicketsAndOpensTheirOrders() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketActivity.class).putExtra("extra_id", 101);
        TicketActivity activity = open(TicketActivity.class, intent);
        View tickets = activity.findViewById(R.id.adult_layout);
        assertTrue(AppTestSupport.waitFor(() -> findText(tickets, "西湖游船票") != null, 20000));
        // The title comes from the spot's data and not from a fixed string, so it is read only
        // after the ticket list has loaded.
        assertEquals("西湖特惠", activity.getSupportActionBar().getTitle().toString());
        assertEquals("游船18:00停止售票", ((TextView) activity.findViewById(R.id.camera_text)).getText().toString());
        // fewer than four restaurants: no link to more
        assertEquals(View.GONE, activity.findViewById(R.id.nearby_food).getVisibility());
        // getParent() is called twice to climb from the ticket's label to its row, and the row
        // holds that ticket's own submit button; the climb depends on this nesting depth in the
        // row layout.
        click(((View) findText(tickets, "西湖游船票").getParent().getParent()).findViewById(R.id.submit));
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(TicketOrderACtivity.class.getName(), order.getComponent().getClassName());
        assertEquals("t1", order.getStringExtra("extra_id"));
        click(((View) findText(tickets, "西湖画舫夜游").getParent().getParent()).findViewById(R.id.submit));
        // The partner's ticket opens a web page inside the app instead of the in-app order form.
        assertEquals(WebActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.other_ticket));
        Intent others = shadowOf(activity).getNextStartedActivity();
        assertEquals(AloneTicketActivity.class.getName(), others.getComponent().getClassName());
        // The other-tickets link passes the spot's location id, 30, as an int extra_id, which is
        // what AloneTicketActivity reads.
        assertEquals(30, others.getIntExtra("extra_id", 0));
    }

    // A restaurant of the food tab shows its detail; its package opens and is bought
    @Test
    public void restaurantDetailLeadsToItsPackageOrder() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivity.class)
                .putExtra("extra_id", "r1").putExtra("LocationId", 30);
        RestaurantDetailActivity activity = open(RestaurantDetailActivity.class, intent);
        TextView name = activity.findViewById(R.id.hotel_name);
        assertTrue(AppTestSupport.waitFor(() -> "楼外楼".equals(name.getText().toString()), 20000));
        assertEquals("杭州市西湖区孤山路30号", ((TextView) activity.findViewById(R.id.bus_location)).getText().toString());
        // the top comment: 0.95 of good comments, five stars
        assertEquals("95%", ((TextView) activity.findViewById(R.id.percent)).getText().toString());
        assertEquals("必去，一定要去！", ((TextView) activity.findViewById(R.id.rating_text)).getText().toString());
        // The click goes to the parent of the package's label, which is the row that takes clicks.
        click((View) findText(activity.findViewById(R.id.choose_layout), "楼外楼双人套餐").getParent());

        // order_text exists only once the chosen package is shown, so findViewById can return null
        // until then and is checked first.
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.order_text) != null
                && "楼外楼双人套餐".equals(((TextView) activity.findViewById(R.id.order_text)).getText().toString()), 20000));
        click(activity.findViewById(R.id.submit));
        Intent order = shadowOf(activity).getNextStartedActivity();
        assertEquals(FoodOrderActivity.class.getName(), order.getComponent().getClassName());
        // The package id p1 from the restaurant's data reaches the food order form.
        assertEquals("p1", order.getStringExtra("extra_id"));
    }

    // A hotel room is booked for one night; the order reaches the pay page and stays unpaid
    @Test
    public void hotelRoomOrderIsCreatedAndStaysUnpaid() {
        login();
        // One night, from today's midnight to the next.
        HotelOrderActivity activity = openHotelOrder(1);
        // 520 for tonight, 50 off the room from 500, then the default coupon (10 off from 100)
        assertEquals("460", ((TextView) activity.findViewById(R.id.count_price)).getText().toString());
        // time_text_day shows the number of nights, 1 here, derived from the begin and end extras.
        assertEquals("1", ((TextView) activity.findViewById(R.id.time_text_day)).getText().toString());
        ((EditText) activity.findViewById(R.id.user_1)).setText("王五");
        ((EditText) activity.findViewById(R.id.user_phone)).setText("13800000001");
        click(activity.findViewById(R.id.submit));

        // wechat_layout appears only once the pay page lies over the form, which shows that the
        // order was created.
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.wechat_layout) != null, 20000));
        View pay = activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
        assertEquals("西湖国宾馆 湖景大床房", ((TextView) pay.findViewById(R.id.name)).getText().toString());
        assertEquals("460", ((TextView) pay.findViewById(R.id.price)).getText().toString());
        // The inner call gets the id of the order created last, and the outer call returns that
        // order's record as a JSON string.
        JSONObject order = JSONObject.parseObject((String) stub("order", stub("lastOrderId")));
        assertEquals("Hotel", order.getString("orderType"));
        assertEquals("王五", order.getString("tourists"));
        assertEquals("c1", order.getString("couponlId"));
        // Only the eleven digits are typed, and the form adds the area code on its own.
        assertEquals("86", order.getString("contactPhoneAreaCode"));
        // Alipay answers as failed: the order stays unpaid
        click(activity.findViewById(R.id.alipay_layout));
        assertTrue(AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // The failed payment must not change the record on the server.
        assertEquals("unpaid", JSONObject.parseObject((String) stub("order", order.getString("orderId"))).getString("status"));
        // No result or success screen opens after the failure.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    // the room count stops at the room's maximum, one guest row a room, and the discount is taken a room
    @Test
    public void hotelRoomsAreCappedAndEachNeedsAChineseGuestName() {
        login();
        HotelOrderActivity activity = openHotelOrder(2);
        // two nights: 520 + 480, less 50 for the room, less the default coupon
        assertEquals("940", ((TextView) activity.findViewById(R.id.count_price)).getText().toString());
        // One press takes the count to two rooms and shows a second guest row.
        click(activity.findViewById(R.id.btn_max));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.user_layout2).getVisibility());
        // 2 x 1000, less 50 a room, less the coupon
        assertEquals("1890", ((TextView) activity.findViewById(R.id.count_price)).getText().toString());
        // The second press stays at 2, so two is this room's maximum, and no third guest row
        // appears.
        click(activity.findViewById(R.id.btn_max));
        assertEquals("2", ((TextView) activity.findViewById(R.id.num_edit)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.user_layout3).getVisibility());

        // The last order id is kept so the test can show later that neither rejected submit
        // created an order.
        Object before = stub("lastOrderId");
        ((EditText) activity.findViewById(R.id.user_1)).setText("王五");
        ((EditText) activity.findViewById(R.id.user_2)).setText("Tom");
        ((EditText) activity.findViewById(R.id.user_phone)).setText("13800000001");
        click(activity.findViewById(R.id.submit));
        // The name Tom in the second row is rejected because it is not a Chinese name.
        assertEquals("请填写正确的入住人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.user_2)).setText("赵六");
        ((EditText) activity.findViewById(R.id.user_phone)).setText("1380000");
        click(activity.findViewById(R.id.submit));
        // With the names fixed, the seven-digit phone number is what is rejected now.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this is a plain 300 ms pause that gives any stray order
        // request time to reach the server before the id is compared.
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals(before, stub("lastOrderId"));
        assertNull(activity.findViewById(R.id.wechat_layout));
    }

    // From the start: 西湖's partner ticket 西湖画舫夜游 opens its web page, whose 西湖游船票
    // button opens the app's ticket order; paid by bank card, the bank's page opens (its return: DealsTest)
    @Test
    public void partnerTicketPageOpensTheTicketWhoseBankPaymentStaysUnpaid() throws Exception {
        login();
        // The flow starts from the home screen, unlike the other tests, which open each activity
        // directly.
        com.braritor.activity.MainActivity home = AppTestSupport.openHome();
        TicketActivity spot = AppTestSupport.westLakeTickets(home);
        View tickets = spot.findViewById(R.id.adult_layout);
        assertTrue(AppTestSupport.waitFor(() -> findText(tickets, "西湖画舫夜游") != null, 20000));
        click(((View) findText(tickets, "西湖画舫夜游").getParent().getParent()).findViewById(R.id.submit));
        WebActivity partner = AppTestSupport.next(spot, WebActivity.class);
        android.webkit.WebView web = partner.findViewById(R.id.webVi);
        // Robolectric's WebView only records the URL it was asked to load, so the test fetches the
        // page itself over a real connection.
        String url = shadowOf(web).getLastLoadedUrl();
        String page;
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // The pattern captures the two word-character arguments of openGoodsDetail on the link
        // whose text is 西湖游船票.
        java.util.regex.Matcher button = java.util.regex.Pattern
                .compile("payObj\\.openGoodsDetail\\('(\\w+)', '(\\w+)'\\)\">西湖游船票<").matcher(page);
        // The page is used as the failure message, so a failed match prints what was served.
        assertTrue(page, button.find());
        // The bridge method is called directly with the captured arguments, as a tap on that link
        // in the page would call it.
        AppTestSupport.js(web, "openGoodsDetail", button.group(1), button.group(2));

        TicketOrderACtivity order = AppTestSupport.next(partner, TicketOrderACtivity.class);
        assertTrue(AppTestSupport.waitFor(() -> "西湖游船票".equals(((TextView) order.findViewById(R.id.name)).getText().toString())
                && ((android.widget.ListView) order.findViewById(R.id.listview)).getAdapter() != null, 20000));
        ((EditText) order.findViewById(R.id.username)).setText("张三");
        ((EditText) order.findViewById(R.id.user_phone)).setText("13800000001");
        click(order.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> order.findViewById(R.id.bankpay_layout) != null, 20000));
        // The id is read once the pay page is showing, so it belongs to the order just submitted.
        String id = (String) stub("lastOrderId");
        // lastClickTime is static and still holds the submit click's time; setting it to zero
        // stops that earlier click from being weighed against the bank click that comes straight
        // after.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.braritor.util.ClickUtils.class, "lastClickTime", 0L);
        click(order.findViewById(R.id.bankpay_layout));
        // peekNextStartedActivity leaves the Intent in the queue, so next() can still take it on
        // the following line.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null, 20000));
        com.braritor.activity.BankPayH5Activity bank = AppTestSupport.next(order, com.braritor.activity.BankPayH5Activity.class);
        android.webkit.WebView bankWeb = bank.findViewById(R.id.webVi);
        // The bank page's address ends in this order's id, which ties the page to the order.
        assertTrue(shadowOf(bankWeb).getLastLoadedUrl().endsWith("/yeepay/" + id));
        assertEquals("unpaid", JSONObject.parseObject((String) stub("order", id)).getString("status"));
    }

    /** The order form of room r1 from today's midnight for the given nights, once its prices and coupons are in. */
    private HotelOrderActivity openHotelOrder(int nights) {
        // Local midnight today, since Calendar.getInstance() uses the default time zone; for two
        // nights the end is begin + 172,800,000 ms.
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long begin = today.getTimeInMillis();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HotelOrderActivity.class)
                .putExtra("extra_id", "r1").putExtra("begin", begin).putExtra("end", begin + nights * DAY);
        HotelOrderActivity activity = open(HotelOrderActivity.class, intent);
        TextView name = activity.findViewById(R.id.order_text);
        // Waiting for the list adapter as well makes sure the coupons are in, so the totals the
        // callers read already include the default coupon.
        assertTrue(AppTestSupport.waitFor(() -> "西湖国宾馆 湖景大床房".equals(name.getText().toString())
                && ((android.widget.ListView) activity.findViewById(R.id.listview)).getAdapter() != null, 20000));
        return activity;
    }

    private static void login() {
        // The third argument is a JSON fragment that begins with a comma, and it adds the
        // account's phone number.
        AppTestSupport.logIn(ACCOUNT, ACCOUNT, ",\"phoneNum\":\"13800000001\"");
    }

    /** Calls a static method of the server stand-in's DealsHandlers. */
    private static Object stub(String method, Object... args) {
        // The handler class is named as a string and called through the helper; each caller casts
        // the Object result to the type it expects.
        return AppTestSupport.stub("server.DealsHandlers", method, args);
    }

}
