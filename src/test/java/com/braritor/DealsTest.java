package com.braritor;

import static com.braritor.AppTestSupport.click;
import static com.braritor.AppTestSupport.findText;
import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.BankPayH5Activity;
import com.braritor.activity.CityActivity;
import com.braritor.activity.FoodOrderActivity;
import com.braritor.activity.GuideOrderActivity;
import com.braritor.activity.MainPreferentialActivity;
import com.braritor.activity.NovelCalendarActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.QueueOrderActivity;
import com.braritor.activity.TicketActivity;
import com.braritor.activity.TicketCalendarActivity;
import com.braritor.activity.TicketOrderACtivity;
import com.braritor.slidemenuframe.R;
import com.braritor.slidemenuframe.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Deals, orders and payment: the deals tab of the main screen, the ticket queue and a ticket
 * order paid through the stand-ins, which leave it unpaid.
 */
@RunWith(AppTestRunner.class)
public class DealsTest {
    private static final String ACCOUNT = "acc-deals";

    @Before
    public void pickCity() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 20000);
        AppTestSupport.pickCity(30, "杭州");
    }

    @After
    public void logout() {
        AppTestSupport.closeOpened();
        // the session is kept in static fields, which outlive a test
        UserSession.logout(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The deals tab shows the city's new plays and tickets from the server
    @Test
    public void dealsTabListsTheCityDeals() {
        MainActivity main = openDealsTab();
        TabLayout tabs = main.findViewById(R.id.preferential_indicator);
        assertEquals(5, tabs.getTabCount());
        assertEquals("门票", tabs.getTabAt(1).getText().toString());
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_play_location)).getText().toString());
        View root = main.findViewById(R.id.content);
        assertTrue(AppTestSupport.waitFor(() -> findText(root, "西湖夜游摇橹船") != null, 20000));
        // the ticket tab, next to it, loads the hot tickets and the first page
        assertTrue(AppTestSupport.waitFor(() -> findText(root, "西湖游船票") != null, 20000));
    }

    // From the start in 北京: 优惠 > the city on its title > 杭州 > 住宿 lists 杭州's hotels
    @Test
    public void stayTabFollowsTheCityPickedOnTheTitle() {
        AppTestSupport.pickCity(12, "北京");
        MainActivity main = AppTestSupport.openHome();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_preferential);
        shadowOf(Looper.getMainLooper()).idle();
        click(main.findViewById(R.id.tv_play_location));
        CityActivity cities = AppTestSupport.next(main, CityActivity.class);
        View[] hangzhou = new View[1];
        assertTrue(AppTestSupport.waitFor(() -> (hangzhou[0] = CityHomeTest.cityCell(cities, "杭州")) != null, 10000));
        hangzhou[0].performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cities.isFinishing());
        assertEquals("杭州", ((TextView) main.findViewById(R.id.tv_play_location)).getText().toString());

        ((TabLayout) main.findViewById(R.id.preferential_indicator)).getTabAt(4).select();
        View root = main.findViewById(R.id.content);
        assertTrue(AppTestSupport.waitFor(() -> findText(root, "西湖国宾馆") != null, 20000));
    }

    // A logged-in user's ticket order waits at the gates: its queue order shows on the ticket
    // tab; their list requeues it
    @Test
    public void queueOrderOpensItsListAndIsRequeued() throws Exception {
        AppTestSupport.logIn("acc-queue", "acc-queue", ",\"phoneNum\":\"13800000000\"");
        String id = orderTicket("t2");

        MainActivity main = openDealsTab();
        ((TabLayout) main.findViewById(R.id.preferential_indicator)).getTabAt(1).select();
        View strip = main.findViewById(R.id.lv_arrange);
        assertTrue(AppTestSupport.waitFor(() -> strip.getVisibility() == View.VISIBLE, 20000));
        assertEquals("灵隐寺门票 X 2", ((TextView) strip.findViewById(R.id.tv_arrange)).getText().toString());

        View pager = strip.findViewById(R.id.viewpager); // the strip's own (the home tab has a viewpager too)
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(QueueOrderActivity.class.getName(), next.getComponent().getClassName());

        QueueOrderActivity list = open(QueueOrderActivity.class, next);
        View root = list.findViewById(R.id.data_list);
        shadowOf(Looper.getMainLooper()).idle();
        TextView requeue = (TextView) findText(root, "重新排队");
        assertNotNull(requeue);
        assertEquals(View.VISIBLE, requeue.getVisibility());
        Thread.sleep(600);
        click(requeue);
        assertTrue(AppTestSupport.waitFor(() -> {
            JSONObject now = JSONObject.parseObject((String) stub("queueOrder", id));
            return now.getIntValue("WaitingNumber") > 0
                    && findText(root, now.getIntValue("WaitingTime") + "分钟") != null;
        }, 20000));
    }

    // The ticket queue is each account's own; a guide order costs its package's
    // price whatever the form sends; an order the stand-in lacks gets no pay request
    @Test
    public void queueOrdersAndPaymentsFollowTheAccountAndTheOrder() throws Exception {
        String first = AppTestSupport.registered("1393" + String.format("%07d", System.nanoTime() % 10000000), "secret1");
        String second = AppTestSupport.registered("1394" + String.format("%07d", System.nanoTime() % 10000000), "secret1");
        AppTestSupport.logInOnScreen(first, "secret1");
        orderTicket("t3");
        AppTestSupport.logInOnScreen(second, "secret1");
        orderTicket("t2");
        MainActivity main = openDealsTab();
        ((TabLayout) main.findViewById(R.id.preferential_indicator)).getTabAt(1).select();
        View strip = main.findViewById(R.id.lv_arrange);
        assertTrue(AppTestSupport.waitFor(() -> strip.getVisibility() == View.VISIBLE, 20000));
        assertEquals("灵隐寺门票 X 2", ((TextView) strip.findViewById(R.id.tv_arrange)).getText().toString());
        assertEquals(1, ((android.support.v4.view.ViewPager) strip.findViewById(R.id.viewpager)).getAdapter().getCount());

        // the form sends 100 a day for W1-1, which costs 300
        GuideOrderActivity guide = open(GuideOrderActivity.class, new Intent(RuntimeEnvironment.getApplication(), GuideOrderActivity.class)
                .putExtra("extra_data", OrdersPayTest.service(false).replace("\"Price\":300", "\"Price\":100"))
                .putExtra("position", 0).putExtra("begin", AppTestSupport.day(3)).putExtra("end", AppTestSupport.day(4)));
        ((EditText) guide.findViewById(R.id.username)).setText("王五");
        ((EditText) guide.findViewById(R.id.user_phone)).setText("13900000000");
        AppTestSupport.tap(guide.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(guide).peekNextStartedActivity() != null, 20000));
        JSONObject made = JSONObject.parseObject((String) stub("order", shadowOf(guide).getNextStartedActivity().getStringExtra("extra_id")));
        assertEquals(600, made.getIntValue("amount"));

        // Alipay is asked for no order the stand-in lacks: no answer of Alipay comes
        android.app.Activity pay = OrdersPayTest.newPlayPayPage("o-none");
        AppTestSupport.tap(pay.findViewById(R.id.alipay_layout));
        assertFalse(AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 3000));
    }

    // A ticket order is made, reaches the pay screen and stays unpaid whatever way is tried
    @Test
    public void ticketOrderIsCreatedAndStaysUnpaid() throws Exception {
        login();
        TicketOrderACtivity activity = openTicketOrder("t1");
        ((EditText) activity.findViewById(R.id.username)).setText("张三");
        ((EditText) activity.findViewById(R.id.user_phone)).setText("13800000000");
        click(activity.findViewById(R.id.btn_max));
        click(activity.findViewById(R.id.submit));

        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.wechat_layout) != null, 20000));
        assertEquals("西湖游船票", ((TextView) payPage(activity).findViewById(R.id.name)).getText().toString());
        // 2 x 55, less the 10 of the coupon for orders from 100, which is taken by default
        assertEquals("100", ((TextView) payPage(activity).findViewById(R.id.price)).getText().toString());
        JSONObject order = JSONObject.parseObject((String) stub("order", stub("lastOrderId")));
        assertEquals("张三", order.getString("linkName"));
        assertEquals(2, order.getIntValue("number"));
        assertEquals("c1", order.getString("couponId"));
        assertEquals("unpaid", order.getString("status"));
        // the contact is kept as an address of the account
        assertTrue(AppTestSupport.waitFor(() -> (Integer) stub("addressCount", ACCOUNT) == 1, 20000));

        // WeChat: the pay order is made, but there is no WeChat to take it
        click(activity.findViewById(R.id.wechat_layout));
        assertTrue(AppTestSupport.waitFor(() -> "您的微信版本不太低，请升级到最新版微信".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // WeChat's entry screen finds no answer of WeChat, closes and tells no pay screen of success
        WXPayEntryActivity entry = open(WXPayEntryActivity.class, null);
        assertTrue(entry.isFinishing());
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            assertFalse("action_wx_pay_success".equals(sent.getAction()));
        }
        // Alipay answers as failed
        Thread.sleep(600);
        click(activity.findViewById(R.id.alipay_layout));
        assertTrue(AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("unpaid", JSONObject.parseObject((String) stub("order", order.getString("orderId"))).getString("status"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    // A WeChat success the ticket's pay page hears of is checked at the server, which finds
    // the order unpaid: its word is shown and no success page opens
    @Test
    public void aWeChatSuccessOfAnUnpaidTicketOrderOpensNoSuccessPage() {
        AppTestSupport.logIn("acc-wx", "acc-wx", ",\"phoneNum\":\"13800000000\"");
        TicketOrderACtivity activity = openTicketOrder("t2");
        ((EditText) activity.findViewById(R.id.username)).setText("张三");
        ((EditText) activity.findViewById(R.id.user_phone)).setText("13800000000");
        click(activity.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.wechat_layout) != null, 20000));
        activity.sendBroadcast(new Intent("action_wx_pay_success"));
        assertTrue(AppTestSupport.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    // A restaurant package is ordered and the bank (YeePay H5) way leaves it unpaid too
    @Test
    public void restaurantPackageOrderStaysUnpaid() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodOrderActivity.class)
                .putExtra("extra_id", "p1");
        FoodOrderActivity activity = open(FoodOrderActivity.class, intent);
        TextView total = activity.findViewById(R.id.count_prices);
        TextView name = activity.findViewById(R.id.order_text);
        assertTrue(AppTestSupport.waitFor(() -> "楼外楼双人套餐".equals(name.getText().toString()), 20000));
        // 168 less the default coupon (10 off from 100), once the coupons have come
        assertTrue(AppTestSupport.waitFor(() -> "158".equals(total.getText().toString()), 20000));
        click(activity.findViewById(R.id.btn_max));
        click(activity.findViewById(R.id.submit));

        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.bankpay_layout) != null, 20000));
        assertEquals("326", ((TextView) payPage(activity).findViewById(R.id.price)).getText().toString());
        JSONObject order = JSONObject.parseObject((String) stub("order", stub("lastOrderId")));
        assertEquals("Delicacy", order.getString("orderType"));
        assertEquals(2, order.getIntValue("number"));
        assertEquals("c1", order.getString("couponlId"));
        click(activity.findViewById(R.id.bankpay_layout));
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 20000));
        assertEquals(BankPayH5Activity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("unpaid", JSONObject.parseObject((String) stub("order", order.getString("orderId"))).getString("status"));
    }

    // the package count field emptied by hand: submit asks for a count, and the plus button
    // starts again from 1
    @Test
    public void emptiedPackageCountIsAskedForAndPlusStartsFromOne() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FoodOrderActivity.class)
                .putExtra("extra_id", "p1");
        FoodOrderActivity activity = open(FoodOrderActivity.class, intent);
        TextView total = activity.findViewById(R.id.count_prices);
        assertTrue(AppTestSupport.waitFor(() -> "158".equals(total.getText().toString()), 20000));
        Object before = stub("lastOrderId");
        EditText count = activity.findViewById(R.id.num_edit);
        count.setText("");
        click(activity.findViewById(R.id.submit));
        assertEquals("请输入数量", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.btn_max));
        assertEquals("1", count.getText().toString());
        assertEquals("158", total.getText().toString());
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals(before, stub("lastOrderId"));
    }

    // From the start: 优惠 > 门票 > 西湖游船票 is ordered and paid by bank card; the bank's page
    // shows the order, and its button brings the app back, which finds the order unpaid (and in a browser,
    // the server's page of the order, unpaid)
    @Test
    public void bankPageShowsTheOrderAndItsButtonBringsTheAppBack() throws Exception {
        AppTestSupport.logIn("acc-bank", "acc-bank", ",\"phoneNum\":\"13800000000\"");
        MainActivity home = AppTestSupport.openHome();
        TicketActivity spot = AppTestSupport.westLakeTickets(home);
        View tickets = spot.findViewById(R.id.adult_layout);
        assertTrue(AppTestSupport.waitFor(() -> findText(tickets, "西湖游船票") != null, 20000));
        click(((View) findText(tickets, "西湖游船票").getParent().getParent()).findViewById(R.id.submit));
        TicketOrderACtivity order = AppTestSupport.next(spot, TicketOrderACtivity.class);
        assertTrue(AppTestSupport.waitFor(() -> ((android.widget.ListView) order.findViewById(R.id.listview)).getAdapter() != null, 20000));
        ((EditText) order.findViewById(R.id.username)).setText("张三");
        ((EditText) order.findViewById(R.id.user_phone)).setText("13800000000");
        click(order.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> order.findViewById(R.id.bankpay_layout) != null, 20000));
        String id = (String) stub("lastOrderId");
        Thread.sleep(600);
        click(order.findViewById(R.id.bankpay_layout));
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null, 20000));
        BankPayH5Activity bank = AppTestSupport.next(order, BankPayH5Activity.class);
        WebView web = bank.findViewById(R.id.webVi);
        String page;
        try (java.io.InputStream in = new java.net.URL(shadowOf(web).getLastLoadedUrl()).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("订单号：" + id) && page.contains("金额：￥55"));
        // its button, tapped: the WebView hands the link to the app's client
        java.util.regex.Matcher button = java.util.regex.Pattern.compile("href=\"([^\"]+)\">完成支付").matcher(page);
        assertTrue(page, button.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, button.group(1)));
        assertTrue(AppTestSupport.waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals("unpaid", JSONObject.parseObject((String) stub("order", id)).getString("status"));
        // in the phone's browser (where a line's bank link opens) the button lands on the server's page of the order
        try (java.io.InputStream in = new java.net.URL(button.group(1)).openStream()) {
            page = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        assertTrue(page, page.contains("订单号：" + id) && page.contains("订单未支付"));
    }

    // The calendar of a new play shows the price of each day from the server
    @Test
    public void newPlayCalendarShowsDailyPrices() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NovelCalendarActivity.class)
                .putExtra("extra_id", "n1").putExtra("position", 0);
        NovelCalendarActivity activity = open(NovelCalendarActivity.class, intent);
        View root = activity.findViewById(R.id.content);
        assertTrue(AppTestSupport.waitFor(() -> findText(root, "￥99") != null, 20000));
    }

    // A ticket's date screen recreated (the phone turned) still shows the ticket's prices, and its
    // 下一步 hands the day picked there to the order form
    @Test
    public void ticketDateScreenRecreatedKeepsItsTicket() {
        login();
        TicketOrderACtivity order = openTicketOrder("t1");
        AppTestSupport.tap(order.findViewById(R.id.choose_time_layout));
        org.robolectric.android.controller.ActivityController<TicketCalendarActivity> controller = org.robolectric.Robolectric
                .buildActivity(TicketCalendarActivity.class, shadowOf(order).getNextStartedActivity()).setup();
        controller.recreate();
        BookingTest.tapDay(BookingTest.waitForCalendar(controller.get(), "￥55"), AppTestSupport.day(1));
        shadowOf(controller.get()).clickMenuItem(R.id.action_next);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(AppTestSupport.day(1))),
                ((TextView) order.findViewById(R.id.choose_time)).getText().toString());
        controller.pause().stop().destroy();
    }

    // the order form checks the contact before any order is made
    @Test
    public void orderNeedsAChineseContactNameAndAPhone() {
        login();
        TicketOrderACtivity activity = openTicketOrder("t2");
        Object before = stub("lastOrderId");
        ((EditText) activity.findViewById(R.id.user_phone)).setText("13800000000");
        click(activity.findViewById(R.id.submit));
        assertEquals("请填写正确的中文名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.username)).setText("Tom");
        click(activity.findViewById(R.id.submit));
        assertEquals("请填写正确的中文名", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.username)).setText("李四");
        ((EditText) activity.findViewById(R.id.user_phone)).setText("");
        click(activity.findViewById(R.id.submit));
        assertEquals("请填写联系人电话", ShadowToast.getTextOfLatestToast());
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals(before, stub("lastOrderId"));
        assertNull(activity.findViewById(R.id.wechat_layout));
    }

    // the count stays within the ticket's maximum and the total follows it
    @Test
    public void countIsCappedAtTheTicketMaximum() {
        login();
        TicketOrderACtivity activity = openTicketOrder("t3");
        TextView count = activity.findViewById(R.id.num_edit);
        for (int i = 0; i < 6; i++) {
            click(activity.findViewById(R.id.btn_max));
        }
        assertEquals("5", count.getText().toString());
        // 5 x 40 less the default coupon (10 off from 100)
        assertEquals("190", ((TextView) activity.findViewById(R.id.count_price)).getText().toString());
        click(activity.findViewById(R.id.btn_min));
        assertEquals("4", count.getText().toString());
        assertEquals("150", ((TextView) activity.findViewById(R.id.count_price)).getText().toString());
    }

    /** The page on top of a screen's content (the pay page lies over the order form). */
    private static View payPage(android.support.v4.app.FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content).getView();
    }

    private MainActivity openDealsTab() {
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_preferential);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** Orders two of the ticket through its order form, as the user logged in; the order's id. */
    private String orderTicket(String commodityId) {
        TicketOrderACtivity activity = openTicketOrder(commodityId);
        ((EditText) activity.findViewById(R.id.username)).setText("张三");
        ((EditText) activity.findViewById(R.id.user_phone)).setText("13800000000");
        click(activity.findViewById(R.id.btn_max));
        click(activity.findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> activity.findViewById(R.id.wechat_layout) != null, 20000));
        return (String) stub("lastOrderId");
    }

    private TicketOrderACtivity openTicketOrder(String commodityId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TicketOrderACtivity.class)
                .putExtra("extra_id", commodityId);
        TicketOrderACtivity activity = open(TicketOrderACtivity.class, intent);
        // the prices first, then the user's coupons
        assertTrue(AppTestSupport.waitFor(() -> {
            TextView name = activity.findViewById(R.id.name);
            return name != null && name.getText().length() > 0
                    && ((android.widget.ListView) activity.findViewById(R.id.listview)).getAdapter() != null;
        }, 20000));
        return activity;
    }

    private static void login() {
        AppTestSupport.logIn(ACCOUNT, ACCOUNT, ",\"phoneNum\":\"13800000000\"");
    }

    /** Calls a static method of the server stand-in's DealsHandlers. */
    private static Object stub(String method, Object... args) {
        return AppTestSupport.stub("server.DealsHandlers", method, args);
    }

}
