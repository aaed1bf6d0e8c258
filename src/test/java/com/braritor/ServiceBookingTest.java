/*
 * Robolectric tests of the local-guide booking flows and the order forms' side pages, working
 * against a stub server whose state is read through deals. Every test begins in 杭州: started saves
 * the current city and picks city 30, and closeAll closes the screens, logs out and puts the saved
 * city back. A flow moves from screen to screen with next, which drains the main looper and takes
 * the intent that was started, and with open, which checks that intent's target before starting
 * it. findText, clickable and tap find and press views by the text they show, so no row positions
 * are hard-coded.
 */
package com.braritor;

import static com.braritor.AppTestSupport.click;
import static com.braritor.AppTestSupport.day;
import static com.braritor.AppTestSupport.pickDays;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.AboServiceDetailActivity;
import com.braritor.activity.AboServiceListActivity;
import com.braritor.activity.AirportTransferOrderActivity;
import com.braritor.activity.FoodDetailsActivity;
import com.braritor.activity.FoodOrderActivity;
import com.braritor.activity.GuideCalendarActivity;
import com.braritor.activity.GuideOrderActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MyContactActivity;
import com.braritor.activity.OrderPlayActivity;
import com.braritor.activity.PackageDetailActivity;
import com.braritor.activity.RecommentListActivity;
import com.braritor.activity.RestaurantDetailActivity;
import com.braritor.activity.TicketExplainActivity;
import com.braritor.activity.TicketOrderACtivity;
import com.braritor.data.GlobalCity;
import com.braritor.manager.CityManager;
import com.braritor.net.RestClient;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Booking a local guide's service from the local people tab, the contacts an
 * order form picks from, a ticket's 购买须知, a product's comment list and the package pages the
 * order forms open. Payments stay unpaid.
 */
@RunWith(AppTestRunner.class)
public class ServiceBookingTest {
    /**
     * Used both as the login's account and as the key for reading the server's contact count in
     * addContact.
     */
    private static final String ACCOUNT = "acc-booking";
    /**
     * The city that was set before each test. It is restored only if it was non-null.
     */
    private GlobalCity cityBefore;

    /** The user is in 杭州 (city 30), where the stand-in's guide A1 offers his services. */
    @Before
    public void started() {
        // The app must have finished starting before a city can be set. The wait is up to 20
        // seconds.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 20000);
        cityBefore = CityManager.getInstance().getDefaultCity();
        AppTestSupport.pickCity(30, "杭州");
    }

    @After
    public void closeAll() {
        // Drains posted work first, so nothing left by the test runs against closed screens.
        shadowOf(Looper.getMainLooper()).idle();
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
        if (cityBefore != null) {
            CityManager.getInstance().setCity(cityBefore);
        }
        // Drains the work posted by setCity, so it finishes before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails with a clear message when nothing was started, and then checks that the target is
        // the expected class. A wrong screen therefore fails here rather than as a cast error
        // later.
        assertNotNull("nothing was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppTestSupport.open(type, intent);
    }

    private static Intent next(Activity from) {
        // Starts are often posted, so the looper is drained first. getNextStartedActivity takes
        // the intent off the queue, so calling next twice does not return the same intent twice.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(from).getNextStartedActivity();
    }

    /** The local people tab's 徒步向导 > 西湖徒步一日游: its service page. */
    private AboServiceDetailActivity walkService() {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // guidesTab takes the home screen to the tab that holds the walking guides view.
        AppTestSupport.guidesTab(main, R.id.has_abo_walk_guide_view);
        click(main.findViewById(R.id.has_abo_walk_guide_title));
        AboServiceListActivity list = open(AboServiceListActivity.class, next(main));
        View root = list.getWindow().getDecorView();
        // The list loads from the server, so the row is searched for by its text until it appears.
        // The wait is up to 20 seconds.
        assertTrue(AppTestSupport.waitFor(() -> findText(root, "西湖徒步一日游") != null, 20000));
        // The matching TextView does not take clicks itself, so the tap goes to its nearest
        // ancestor that does.
        click(clickable(findText(root, "西湖徒步一日游")));
        return open(AboServiceDetailActivity.class, next(list));
    }

    // The local people tab's 徒步向导 lists the city's walking guides; the one tapped shows
    // its service, its second package opens its calendar, the days picked open the order form,
    // and the order is made for that package and those days, unpaid
    @Test
    public void walkGuideIsBookedFromTheLocalPeopleTab() throws Exception {
        login();
        AboServiceDetailActivity detail = walkService();
        // The service page receives the line id W1 of the tapped service.
        assertEquals("W1", detail.getIntent().getStringExtra("line_Id"));
        assertTrue(AppTestSupport.waitFor(() -> "西湖徒步一日游".equals(text(detail, R.id.abo_title)), 20000));
        assertEquals("300", text(detail, R.id.abo_price));
        ListView packages = detail.findViewById(R.id.lvi_set_meal);
        assertEquals(2, packages.getAdapter().getCount());
        // The list is not attached to a real window, so populateItems builds its rows and findText
        // can then reach them.
        shadowOf(packages).populateItems();
        View second = findText(packages, "西湖一日含午餐");
        // Taps the row by its own position, so the order in which the packages are listed does not
        // matter.
        packages.performItemClick(second, packages.getPositionForView(second), 0);
        shadowOf(Looper.getMainLooper()).idle();

        GuideCalendarActivity calendar = open(GuideCalendarActivity.class, next(detail));
        // The stay runs from two days ahead to three days ahead, as computed by day.
        long first = day(2);
        pickDays(calendar, first, day(3));
        // The calendar opens the order form only after a delay, so 600 ms of looper time are moved
        // forward.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        GuideOrderActivity order = open(GuideOrderActivity.class, next(calendar));
        assertEquals("西湖徒步一日游", text(order, R.id.tv_title));
        assertEquals("徒步向导", text(order, R.id.tv_type));
        // The total for the second package over the two days picked.
        assertEquals("800", text(order, R.id.count_price));
        ((EditText) order.findViewById(R.id.username)).setText("赵六");
        ((EditText) order.findViewById(R.id.user_phone)).setText("13900000006");
        Thread.sleep(600);
        click(order.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null, 20000));
        Intent pay = next(order);
        assertEquals(OrderPlayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen's extra_id is the id of the order; deals returns the order as the server
        // stored it, a JSON string.
        JSONObject made = JSONObject.parseObject((String) deals("order", pay.getStringExtra("extra_id")));
        assertEquals("赵六", made.getString("contactName"));
        // W1-2 is the second package of line W1, the one tapped above.
        assertEquals("W1-2", made.getString("packageId"));
        // The amount sent to the server equals the 800 shown on the form.
        assertEquals(800, made.getIntValue("amount"));
        assertEquals("unpaid", made.getString("status"));
    }

    // 咨询 on a guide's service page opens the chat with the guide
    @Test
    public void consultOnAServiceOpensTheChatWithItsGuide() {
        CompanionsTest.login();
        // Chat needs the messaging account to be ready, so the test waits for it before going
        // further.
        assertTrue(AppTestSupport.waitFor(() -> com.netease.nim.uikit.NimUIKit.getAccount() != null, 10000));
        AboServiceDetailActivity detail = walkService();
        click(detail.findViewById(R.id.abo_detail_consult));
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 10000));
        Intent chat = next(detail);
        assertEquals(com.netease.nim.uikit.session.activity.P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // The chat opens with the guide's messaging account.
        assertEquals("a1", chat.getStringExtra("account"));
    }

    // The 接送机 card opens its service, 立即预订 its airport order form, which
    // fills in the default contact; the contacts list gives another, which comes back to the form
    @Test
    public void airportTransferIsBookedWithAPickedContact() throws Exception {
        login();
        // Two contacts are stored on the server before the form opens. The form fills in 张三 as the
        // default.
        addContact("张三", "13800000003");
        addContact("李四", "13800000004");
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The airport card is a pager, which opens on a tap and not on a click, so down and up
        // events are sent.
        tap(AppTestSupport.guidesTab(main, R.id.has_abo_jiesongji_pager));

        AboServiceDetailActivity detail = open(AboServiceDetailActivity.class, next(main));
        assertTrue(AppTestSupport.waitFor(() -> "萧山机场接送".equals(text(detail, R.id.abo_title)), 20000));
        Thread.sleep(600);
        click(detail.findViewById(R.id.abo_detail_buy));
        AirportTransferOrderActivity order = open(AirportTransferOrderActivity.class, next(detail));
        assertEquals("萧山机场接送", text(order, R.id.tv_title));
        assertEquals("接送机", text(order, R.id.tv_type));
        assertTrue(AppTestSupport.waitFor(() -> "张三".equals(text(order, R.id.username)), 20000));

        click(order.findViewById(R.id.use_contact));
        MyContactActivity contacts = open(MyContactActivity.class, next(order));
        ListView rows = contacts.findViewById(R.id.data_list);
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter().getCount() >= 2, 20000));
        shadowOf(rows).populateItems();
        View li = findText(rows, "李四");
        // Picking a row closes the contacts list and sends the contact back to the form that
        // opened it.
        rows.performItemClick(li, rows.getPositionForView(li), 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(contacts.isFinishing());
        assertEquals("李四", text(order, R.id.username));
        assertEquals("13800000004", text(order, R.id.user_phone));
    }

    // a service that is no longer offered: its page says so and offers no booking
    @Test
    public void serviceNoLongerOfferedIsToldAndNotBooked() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AboServiceDetailActivity.class)
                .putExtra("Mode", 0).putExtra("accid", "A1").putExtra("type", 2).putExtra("line_Id", "W9");
        AboServiceDetailActivity detail = open(AboServiceDetailActivity.class, intent);
        assertTrue(AppTestSupport.waitFor(() -> "没有这项服务".equals(ShadowToast.getTextOfLatestToast()), 20000));
        click(detail.findViewById(R.id.abo_detail_buy));
        // The buy tap starts nothing, so there is no intent to take and next returns null.
        assertEquals(null, next(detail));
    }

    // a ticket order's 购买须知 shows the ticket's introduction, hours and address
    @Test
    public void ticketOrderOpensItsExplanation() {
        login();
        TicketOrderACtivity order = open(TicketOrderACtivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TicketOrderACtivity.class).putExtra("extra_id", "t2"));
        assertTrue(AppTestSupport.waitFor(() -> order.findViewById(R.id.name) != null
                && text(order, R.id.name).length() > 0, 20000));
        click(order.findViewById(R.id.details));
        Intent intent = next(order);
        // The commodity id is passed on unchanged to the explanation screen.
        assertEquals("t2", intent.getStringExtra(TicketExplainActivity.EXTRA_COMMODITY_ID));
        TicketExplainActivity explain = open(TicketExplainActivity.class, intent);
        assertTrue(AppTestSupport.waitFor(() -> explain.findViewById(R.id.time_text) != null, 20000));
        assertEquals("开放时间：07:00-18:00", text(explain, R.id.time_text));
        assertEquals("地址：杭州市西湖区灵隐路法云弄1号", text(explain, R.id.address_text));
        assertEquals("千年古刹，飞来峰景区内。", text(explain, R.id.content_text));
    }

    // a restaurant's 查看全部评论 lists its comments; a tag keeps those of the tag; a red star
    // given is kept
    @Test
    public void restaurantCommentsAreListedByTag() {
        login();
        RestaurantDetailActivity restaurant = open(RestaurantDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RestaurantDetailActivity.class)
                        .putExtra("extra_id", "r1").putExtra("LocationId", 1));
        assertTrue(AppTestSupport.waitFor(() -> "楼外楼".equals(text(restaurant, R.id.hotel_name)), 20000));
        click(restaurant.findViewById(R.id.all_comment));
        RecommentListActivity comments = open(RecommentListActivity.class, next(restaurant));
        ListView rows = comments.findViewById(R.id.data_list);
        GridView tags = comments.findViewById(R.id.tag_grid_view);
        // Three comments in total and two tags before any tag is picked.
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 3 && tags.getAdapter().getCount() == 2, 20000));
        assertEquals("好评率 67%", text(comments, R.id.good_percent));

        shadowOf(tags).populateItems();
        View tasty = findText(tags, "味道好");
        // Picking a tag reloads the list with only that tag's comments, two here.
        tags.performItemClick(tasty, tags.getPositionForView(tasty), 0);
        assertTrue(AppTestSupport.waitFor(() -> rows.getAdapter().getCount() == 2, 20000));
        shadowOf(rows).populateItems();
        assertNotNull(findText(rows, "西湖醋鱼名不虚传"));
        View row = findText(rows, "湖景好，菜地道");
        // findText returns the TextView inside the row. The loop walks up to the row that is a
        // direct child of the list, so the praise view found next belongs to that row.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        TextView praise = row.findViewById(R.id.praise);
        assertEquals("3", praise.getText().toString());
        click(praise);
        // The count rises from 3 to 4 once the server has taken the star.
        assertTrue(AppTestSupport.waitFor(() -> "4".equals(praise.getText().toString()), 20000));
    }

    // the order forms' package pages: a restaurant order's 套餐详情 shows the package it is filling
    @Test
    public void foodOrderShowsItsPackage() {
        login();
        FoodOrderActivity order = open(FoodOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FoodOrderActivity.class).putExtra("extra_id", "p1"));
        assertTrue(AppTestSupport.waitFor(() -> "楼外楼双人套餐".equals(text(order, R.id.order_text)), 20000));
        click(order.findViewById(R.id.order_detail));
        FoodDetailsActivity details = open(FoodDetailsActivity.class, next(order));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("楼外楼双人套餐", text(details, R.id.order_text));
        assertEquals("168", text(details, R.id.tv_price));
        assertEquals("需提前一天预约", text(details, R.id.buy_notice));
        // Reached from an order, the package page hides its own submit button.
        assertEquals(View.GONE, details.findViewById(R.id.submit).getVisibility());
    }

    // a car guide's order form: the package picked in its grid is the one its 套餐详情 shows
    @Test
    public void carGuideOrderShowsThePackagePicked() throws Exception {
        login();
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tap(AppTestSupport.guidesTab(main, R.id.has_abo_car_guide_pager));
        AboServiceDetailActivity detail = open(AboServiceDetailActivity.class, next(main));
        assertTrue(AppTestSupport.waitFor(() -> "西湖包车一日游".equals(text(detail, R.id.abo_title)), 20000));
        Thread.sleep(600);
        click(detail.findViewById(R.id.abo_detail_buy));
        GuideCalendarActivity calendar = open(GuideCalendarActivity.class, next(detail));
        // A single day, so the total for the default package is 500.
        pickDays(calendar, day(2), day(2));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        GuideOrderActivity order = open(GuideOrderActivity.class, next(calendar));
        assertEquals("500", text(order, R.id.count_price));
        GridView packages = order.findViewById(R.id.grid_set_meal);
        shadowOf(packages).populateItems();
        // Picks the second package; the total changes to 600.
        packages.performItemClick(packages.getChildAt(1), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("600", text(order, R.id.count_price));
        click(order.findViewById(R.id.tv_detail));
        PackageDetailActivity pack = open(PackageDetailActivity.class, next(order));
        assertEquals("七座商务车", text(pack, R.id.package_title));
        // The package page shows the same price as the total, with the currency sign in front.
        assertEquals("￥600", text(pack, R.id.package_price));
        assertEquals("需提前24小时预订", text(pack, R.id.package_lead_time));
    }

    private static void addContact(String name, String phone) {
        // Reads the server's count first, so the wait can confirm that exactly one contact was
        // added.
        int before = (Integer) deals("addressCount", ACCOUNT);
        // Calls the REST method directly, without the contacts screen. The reply is delivered as
        // the event class named here.
        RestClient.getRestMethod().addShippingAddress(RuntimeEnvironment.getApplication(), com.braritor.event.ShippingAddressEvent.class.getName(),
                name, phone, "", "+86", "", 1);
        assertTrue(AppTestSupport.waitFor(() -> (Integer) deals("addressCount", ACCOUNT) == before + 1, 20000));
    }

    /** A tap (down and up in place) on a view that tells taps from swipes. */
    private static void tap(View view) {
        long t = SystemClock.uptimeMillis();
        // The down and up events share a position and are 50 ms apart, so a view that tells taps
        // from swipes reads them as a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view itself or its nearest parent that takes clicks. */
    private static View clickable(View view) {
        View v = view;
        while (v != null && !v.hasOnClickListeners()) {
            // Walks up until a view has click listeners. It returns null if no ancestor has one,
            // once the parent is no longer a View.
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        return v;
    }

    private static View findText(View view, String text) {
        // The search is depth-first and the text must match exactly. The first match in child
        // order is returned, or null if there is none.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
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

    private static void login() {
        // The third argument begins with a comma, so it is added as extra JSON fields: the phone
        // number and a balance of "0".
        AppTestSupport.logIn(ACCOUNT, ACCOUNT, ",\"phoneNum\":\"13800000009\",\"selfMoney\":\"0\"");
    }

    /** Calls a static method of the deals stand-in, which runs outside the app's class loader. */
    private static Object deals(String method, Object... args) {
        // Returns whatever the server's method returns, so callers cast the result, for example to
        // Integer for addressCount or to String for order.
        return AppTestSupport.stub("server.DealsHandlers", method, args);
    }
}
