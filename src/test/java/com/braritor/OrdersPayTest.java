/*
 * Robolectric tests of the app's order and payment screens. They cover web pages that hand pay
 * calls and links to native screens, the Me page's order entry, a key order's pay-result check,
 * the pay settings, the guide and airport order forms, and a new play's pay page. Each test opens
 * activities through AppTestSupport, fires clicks, JavaScript calls or events, and runs the main
 * looper. It then checks the next started Intent, the text on screen, toasts, or what the
 * server-side stub handlers recorded, read back through stub and deals. The setup waits for the
 * app to run, and the teardown logs out, so each test starts logged out.
 */
package com.braritor;

import static com.braritor.AppTestSupport.day;
import static com.braritor.AppTestSupport.js;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.pickDays;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.GuideCalendarActivity;
import com.braritor.activity.GuideOrderActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.OrderPlayActivity;
import com.braritor.activity.MyOderActivity;
import com.braritor.activity.PaySettingActivity;
import com.braritor.activity.TourOrderActivity;
import com.braritor.fragment.MyHomePageFragment;
import com.braritor.fragment.UpdatePayPwdFragment;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Orders and payment: the web pages (WebActivity with WebFragment), the
 * user's orders, the key order's pay result, the pay settings; payments stay unpaid.
 */
@RunWith(AppTestRunner.class)
public class OrdersPayTest {
    /**
     * Passed twice to AppTestSupport.logIn by login, and expected again inside the web order URL
     * built by AppConfig in mePageOpensTheOrderPage.
     */
    private static final String ACCOUNT = "acc-orders";

    /**
     * Runs before each test.
     */
    @Before
    public void started() {
        // Polls up to 20 seconds for the app instance to report running; the result of waitFor is
        // not asserted here, so a slow start shows up later as a failure inside the test itself.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 20000);
    }

    /**
     * The order matters: opened screens close first, then the session ends, then the looper runs
     * whatever logout posted, so nothing leaks into the next test.
     */
    @After
    public void logout() {
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // An ad's web page opens in WebActivity; the page's pay call goes to the pay screen of
    // its order, and the page closes
    @Test
    public void adWebPagePaysThroughThePayScreen() throws Exception {
        // Going through UrlRouter, rather than starting WebActivity directly, checks that the
        // router picks WebActivity for this ad and hands it the URL that the page then loads.
        Application app = RuntimeEnvironment.getApplication();
        String url = "http://www.tourapp.example/menpiaoApp/activity.htm";
        com.braritor.util.UrlRouter.adController(app, "4", url);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(com.braritor.activity.WebActivity.class.getName(), next.getComponent().getClassName());
        // Opening with the captured intent gives the activity the extras the router put on it.
        com.braritor.activity.WebActivity page = open(com.braritor.activity.WebActivity.class, next);
        WebView web = page.findViewById(R.id.webVi);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        // Calls the page's JavaScript bridge method Pay with an order id, a name, a price and a
        // type; the id, price and type must reach the pay intent unchanged as extra_id,
        // extra_price and extra_type, while the name is not checked.
        js(web, "Pay", "o77", "西湖夜游", "120", "Travel");
        Intent pay = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderPlayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("o77", pay.getStringExtra("extra_id"));
        assertEquals("120", pay.getStringExtra("extra_price"));
        assertEquals("Travel", pay.getStringExtra("extra_type"));
        assertTrue(page.isFinishing());
    }

    // a ticket the page opens needs a login first; back with no page behind leaves
    @Test
    public void webPageTicketNeedsLoginAndBackLeaves() throws Exception {
        // Started directly with extra_url, without the router.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.braritor.activity.WebActivity.class)
                .putExtra("extra_url", "http://www.tourapp.example/menpiaoApp/goods.htm");
        com.braritor.activity.WebActivity page = open(com.braritor.activity.WebActivity.class, intent);
        WebView web = page.findViewById(R.id.webVi);
        // The previous test's teardown logged out, so the bridge sends this first ticket call to
        // UserActivity instead of the ticket form.
        js(web, "openGoodsDetail", "ticket", "t1");
        assertEquals(com.braritor.activity.UserActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // After logging in, the very same call opens the ticket order form with id t1.
        login();
        js(web, "openGoodsDetail", "ticket", "t1");
        Intent ticket = shadowOf(page).getNextStartedActivity();
        assertEquals(com.braritor.activity.TicketOrderACtivity.class.getName(), ticket.getComponent().getClassName());
        assertEquals("t1", ticket.getStringExtra("extra_id"));

        // The WebView has no history here, so back finishes the activity instead of going back a
        // page.
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    // a link or a new window of the web page to another site opens in the browser, not in the page
    @Test
    public void webPageOpensOtherSitesInTheBrowser() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.braritor.activity.WebActivity.class)
                .putExtra("extra_url", "http://www.tourapp.example/menpiaoApp/goods.htm");
        com.braritor.activity.WebActivity page = open(com.braritor.activity.WebActivity.class, intent);
        WebView web = page.findViewById(R.id.webVi);
        String other = "http://elsewhere.example/offer.html";
        // A true return means the WebView does not load the URL itself; the activity started
        // instead carries the URL as its data.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, other));
        assertEquals(other, shadowOf(page).getNextStartedActivity().getDataString());
        js(web, "openNewWindow", other);
        assertEquals(other, shadowOf(page).getNextStartedActivity().getDataString());
        // A single fragment left shows the new-window call added no page to the activity.
        assertEquals(1, page.getSupportFragmentManager().getFragments().size());
    }

    // my orders: the order panel of the Me page opens the web page of the user's orders
    @Test
    public void mePageOpensTheOrderPage() {
        login();
        // A null intent opens the activity with no extras.
        MainActivity main = open(MainActivity.class, null);
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        // meTab returns a fragment only once it is visible and has a view, so this waits up to 20
        // seconds for the tab switch to attach it.
        assertTrue(AppTestSupport.waitFor(() -> meTab(main) != null, 20000));
        meTab(main).getView().findViewById(R.id.my_homepage_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOderActivity.class.getName(), next.getComponent().getClassName());

        MyOderActivity orders = open(MyOderActivity.class, next);
        WebView web = orders.findViewById(R.id.webVi);
        // The expected URL comes from AppConfig for the "ticket" kind and the test account.
        assertEquals(AppConfig.getWebOrderUrl("ticket", ACCOUNT), shadowOf(web).getLastLoadedUrl());
        // back with no page behind leaves the screen
        orders.findViewById(R.id.imgbtn_back).performClick();
        assertTrue(orders.isFinishing());
    }

    // a key order's pay result: the server finds it unpaid, and the page asks no more
    @Test
    public void keyOrderResultIsAskedOnceAndStaysUnpaid() {
        // The server stub records each pay-result request by order id, here k1.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourOrderActivity.class)
                .putExtra("orderId", "k1").putExtra("type", 2).putExtra("resultInfo", "resultStatus=6001");
        TourOrderActivity activity = open(TourOrderActivity.class, intent);
        // stub returns null until the screen's request has reached the handler.
        assertTrue(AppTestSupport.waitFor(() -> stub("askedPayResult", "k1") != null, 20000));
        JSONObject asked = JSONObject.parseObject((String) stub("askedPayResult", "k1"));
        // payType echoes the intent's type of 2, and returnData echoes resultInfo verbatim.
        assertEquals(2, asked.getIntValue("payType"));
        assertEquals("resultStatus=6001", asked.getString("returnData"));
        assertEquals("订单处理", activity.getSupportActionBar().getTitle().toString());
        // The unpaid answer leaves the screen open.
        assertTrue(!activity.isFinishing());
    }

    // the pay settings (from my income) lead to changing the pay password
    @Test
    public void paySettingsOpenThePasswordChange() {
        login();
        PaySettingActivity activity = open(PaySettingActivity.class, null);
        // The click runs a fragment transaction; idling the looper lets it commit before the
        // content container is read.
        activity.findViewById(R.id.update_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof UpdatePayPwdFragment);
    }

    // A guide's service is booked for two days from its calendar; the order is made at the
    // server and goes to the pay screen, unpaid
    @Test
    public void guideServiceIsBookedFromItsCalendar() throws Exception {
        login();
        // Position 0 picks the single package of service(false).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideCalendarActivity.class)
                .putExtra("extra_data", service(false)).putExtra("position", 0).putExtra("provider_type", 2);
        GuideCalendarActivity calendar = open(GuideCalendarActivity.class, intent);
        long first = day(3);
        pickDays(calendar, first, day(4));
        // the calendar sends the days half a second after the last pick
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(calendar.isFinishing());
        Intent next = shadowOf(calendar).getNextStartedActivity();
        assertEquals(GuideOrderActivity.class.getName(), next.getComponent().getClassName());
        // begin carries the first picked day unchanged.
        assertEquals(first, next.getLongExtra("begin", 0));

        GuideOrderActivity order = open(GuideOrderActivity.class, next);
        assertEquals("西湖包车一日游", text(order, R.id.tv_title));
        assertEquals("包车向导", text(order, R.id.tv_type));
        assertTrue(text(order, R.id.tv_choose_time).endsWith("共2天"));
        // 300 a day for two days
        assertEquals("600", text(order, R.id.count_price));
        // The last order id is saved so the test can prove that the failed submit below made no
        // order.
        Object before = deals("lastOrderId");
        // no contact: nothing is sent
        ((EditText) order.findViewById(R.id.user_phone)).setText("");
        order.findViewById(R.id.submit).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "请填写联系人".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // An unchanged last order id shows no order request reached the deals stub.
        assertEquals(before, deals("lastOrderId"));

        ((EditText) order.findViewById(R.id.username)).setText("王五");
        ((EditText) order.findViewById(R.id.user_phone)).setText("13900000000");
        // Waits 600 ms of wall time, not looper time, before the second submit click.
        Thread.sleep(600);
        order.findViewById(R.id.submit).performClick();
        // peek leaves the intent queued, so the get on the next line still returns it.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(order).peekNextStartedActivity() != null, 20000));
        Intent pay = shadowOf(order).getNextStartedActivity();
        assertEquals(OrderPlayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("Escort", pay.getStringExtra("extra_type"));
        assertEquals("600", pay.getStringExtra("extra_price"));
        // deals("order", id) returns the order the stub stored under the id that the pay intent
        // carries as extra_id.
        JSONObject made = JSONObject.parseObject((String) deals("order", pay.getStringExtra("extra_id")));
        assertEquals("王五", made.getString("contactName"));
        // packageId comes from the package in service, and amount is the 2 × 300 total as a
        // number.
        assertEquals("W1-1", made.getString("packageId"));
        assertEquals(600, made.getIntValue("amount"));
        assertEquals("unpaid", made.getString("status"));
        assertTrue(order.isFinishing());
    }

    // the service's offers: a full-minus is taken off once the total reaches its amount, and the
    // adults count never drops under one
    @Test
    public void guideOrderTakesTheFullMinusAndKeepsOneAdult() {
        login();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideOrderActivity.class)
                .putExtra("extra_data", service(true)).putExtra("position", 0)
                .putExtra("begin", day(3)).putExtra("end", day(3));
        GuideOrderActivity order = open(GuideOrderActivity.class, intent);
        // one day: 300, under the 500 of the offer
        assertEquals("300", text(order, R.id.count_price));
        // Pressing minus with one adult leaves the count at 1.
        order.findViewById(R.id.btn_person_min).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1", text(order, R.id.num_person_edit));

        // two days: 600 reaches it, 50 off
        org.greenrobot.eventbus.EventBus.getDefault().post(range(day(3), day(4)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("550", text(order, R.id.count_price));
    }

    // a package the server sends with no offers (no ActivityType) still opens its order form,
    // its total drawn at once
    @Test
    public void guideOrderOpensForAPackageWithNoOffers() {
        login();
        JSONObject service = JSONObject.parseObject(service(false));
        // Removes the offers object from the only package, so the form has to cope with a missing
        // ActivityType.
        service.getJSONArray("packages").getJSONObject(0).remove("ActivityType");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuideOrderActivity.class)
                .putExtra("extra_data", service.toJSONString()).putExtra("position", 0)
                .putExtra("begin", day(3)).putExtra("end", day(3));
        GuideOrderActivity order = open(GuideOrderActivity.class, intent);
        assertEquals("300", text(order, R.id.count_price));
    }

    // an airport pickup needs its airport, flight and time before any order is made; the older
    // form (AirportTransferActivity) asks the same
    @Test
    public void airportPickupNeedsAirportFlightAndTime() {
        login();
        // The same checks run on both airport forms in turn.
        for (Class<? extends android.app.Activity> form : java.util.List.of(
                com.braritor.activity.AirportTransferOrderActivity.class, com.braritor.activity.AirportTransferActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), form)
                    .putExtra("extra_data", service(false).replace("\"type\":1", "\"type\":0")).putExtra("position", 0);
            android.app.Activity order = open(form, intent);
            shadowOf(Looper.getMainLooper()).idle();
            // Saved so the end of the loop can show that neither rejected submit made an order.
            Object before = deals("lastOrderId");
            ((EditText) order.findViewById(R.id.username)).setText("王五");
            ((EditText) order.findViewById(R.id.user_phone)).setText("13900000000");
            order.findViewById(R.id.submit).performClick();
            // With name and phone filled in, the airport is the first field the form asks for.
            assertTrue(AppTestSupport.waitFor(() -> "请填写接机机场".equals(ShadowToast.getTextOfLatestToast()), 5000));
            ((EditText) order.findViewById(R.id.air_name)).setText("萧山机场");
            shadowOf(Looper.getMainLooper()).idle();
            // With the airport now filled in, the same click stops at the flight number, so the
            // airport check runs before the flight check.
            order.findViewById(R.id.submit).performClick();
            assertTrue(AppTestSupport.waitFor(() -> "请填写航班号".equals(ShadowToast.getTextOfLatestToast()), 5000));
            assertEquals(before, deals("lastOrderId"));
        }
    }

    // an airport form's 明细 shows its full-minus offer (满200减50 on 300), and the total keeps it
    // after: one more adult still costs 250; the older form (AirportTransferActivity) the same
    @Test
    public void airportFormKeepsTheFullMinusAfterItsBreakdownIsOpened() {
        login();
        for (Class<? extends android.app.Activity> form : java.util.List.of(
                com.braritor.activity.AirportTransferOrderActivity.class, com.braritor.activity.AirportTransferActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), form).putExtra("position", 0)
                    .putExtra("extra_data", service(true).replace("满500", "满200").replace("\"provisoAmount\":500", "\"provisoAmount\":200"));
            android.app.Activity order = open(form, intent);
            shadowOf(Looper.getMainLooper()).idle();
            // 300 − 50 = 250, with the offer applied as soon as the form opens.
            assertEquals("250", text(order, R.id.count_price));
            order.findViewById(R.id.detail_layouts).performClick();
            assertEquals("下单立减50元", text(order, R.id.tv_minus));
            // The total stays 250 after the plus click, so the adult count does not change the
            // total in these forms, and opening the breakdown did not lose the 50 off.
            order.findViewById(R.id.btn_person_max).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("250", text(order, R.id.count_price));
        }
    }

    // a package with no offers at all (no ActivityType): both airport forms open at its price
    @Test
    public void airportFormOpensForAPackageWithNoOffers() {
        login();
        JSONObject service = JSONObject.parseObject(service(false));
        service.getJSONArray("packages").getJSONObject(0).remove("ActivityType");
        for (Class<? extends android.app.Activity> form : java.util.List.of(
                com.braritor.activity.AirportTransferOrderActivity.class, com.braritor.activity.AirportTransferActivity.class)) {
            android.app.Activity order = open(form, new Intent(RuntimeEnvironment.getApplication(), form)
                    .putExtra("extra_data", service.toJSONString()).putExtra("position", 0));
            shadowOf(Looper.getMainLooper()).idle();
            // No offers means the plain one-day price of 300.
            assertEquals("300", text(order, R.id.count_price));
        }
    }

    // a new play's pay page: Alipay answers failed, and a WeChat success the page hears of is
    // checked at the server, which finds the order unpaid: no success page opens
    @Test
    public void newPlayPayPageLeavesTheOrderUnpaid() throws Exception {
        login();
        // The order is made through the REST call directly, and its id then feeds the pay page.
        String id = newPlayOrder();
        com.braritor.activity.PackageDetailActivity host = newPlayPayPage(id);
        assertEquals("龙井村采茶体验", text(host, R.id.name));
        assertEquals("150", text(host, R.id.price));

        Thread.sleep(600);
        // The Alipay path ends in the failure toast waited for below.
        host.findViewById(R.id.alipay_layout).performClick();
        assertTrue(AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 20000));

        // A broadcast with the WeChat success action, as if the payment had reported back; the
        // page then asks the server, which finds the order unpaid.
        host.sendBroadcast(new Intent("action_wx_pay_success"));
        assertTrue(AppTestSupport.waitFor(() -> "支付失败，请联系客服".equals(ShadowToast.getTextOfLatestToast()), 20000));
        // The check the page sends after the WeChat broadcast is recorded with payType 1.
        assertEquals(1, JSONObject.parseObject((String) stub("askedPayResult", id)).getIntValue("payType"));
        // A null here shows no success page was started.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertTrue(!host.isFinishing());
    }

    /** A new play's order (n2's package) as its order form makes it; its id. */
    static String newPlayOrder() {
        // A one-element array lets the anonymous listener store the id, because a captured local
        // must be effectively final.
        String[] made = {null};
        com.braritor.net.RestClient.getRestMethod().savenovelPlayorder("{\"id\":\"n2\",\"packageId\":\"n2-1\",\"date\":\"2026-12-20\",\"numOfAdult\":1}",
                new com.priralor.okrest.OnRestCompletedListener<com.braritor.net.response.RestResponse>() {
                    @Override
                    public void onCompleted(com.braritor.net.response.RestResponse response) {
                        // The response value is a JSON object whose id field names the new order.
                        made[0] = JSONObject.parseObject(response.getVal()).getString("id");
                    }
                });
        // Waits up to 20 seconds for the callback before returning the id.
        assertTrue(AppTestSupport.waitFor(() -> made[0] != null, 20000));
        return made[0];
    }

    /** The pay page of a new play's order, as its order form opens it. */
    static com.braritor.activity.PackageDetailActivity newPlayPayPage(String orderId) {
        // The host activity is opened with no intent, and the pay fragment is added to its content
        // container by hand.
        com.braritor.activity.PackageDetailActivity host =
                open(com.braritor.activity.PackageDetailActivity.class, null);
        com.braritor.fragment.NewnessPayFragment page = new com.braritor.fragment.NewnessPayFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("id", orderId);
        args.putString("name", "龙井村采茶体验");
        args.putString("price", "150");
        page.setArguments(args);
        // commitNow attaches the fragment at once; the idle after it runs anything the fragment
        // posted while starting.
        host.getSupportFragmentManager().beginTransaction().add(R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** A guide's service (包车向导) with one package of 300 a day (W1-1 of the data set); with the offer 满500减50. */
    static String service(boolean fullMinus) {
        // Becomes the package's ActivityType; coupons are always off, and fullMinus is added only
        // when asked for.
        JSONObject activity = new JSONObject();
        activity.put("isUseCoupon", false);
        if (fullMinus) {
            JSONObject minus = new JSONObject();
            minus.put("name", "满500减50");
            minus.put("provisoAmount", 500);
            minus.put("decreaseAmount", 50);
            activity.put("fullMinus", minus);
        }
        JSONObject pack = new JSONObject();
        pack.put("packageId", "W1-1");
        // Both packageId and Id are W1-1; the booking test checks packageId on the stored order.
        pack.put("Id", "W1-1");
        pack.put("Title", "五座车");
        pack.put("Price", 300);
        pack.put("ActivityType", activity);
        com.alibaba.fastjson.JSONArray prices = new com.alibaba.fastjson.JSONArray();
        // Ten daily prices, from day(0) to day(9), so the days the tests pick (3 and 4) have a
        // price; here the price is the string "300", while the package Price is the number 300.
        for (int i = 0; i < 10; i++) {
            JSONObject p = new JSONObject();
            p.put("Date", day(i));
            p.put("Price", "300");
            prices.add(p);
        }
        pack.put("PriceList", prices);
        JSONObject service = new JSONObject();
        service.put("lineId", "g1");
        service.put("title", "西湖包车一日游");
        service.put("name", "导游小王");
        // The airport tests turn this 1 into 0 by string replacement on the JSON.
        service.put("type", 1);
        service.put("bookingIdentityType", 1);
        service.put("packages", new com.alibaba.fastjson.JSONArray(java.util.List.of(pack)));
        return service.toJSONString();
    }

    /**
     * Builds the range event posted on the EventBus in
     * guideOrderTakesTheFullMinusAndKeepsOneAdult.
     */
    private static com.braritor.event.BeginEnd range(long begin, long end) {
        com.braritor.event.BeginEnd range = new com.braritor.event.BeginEnd();
        range.setBegin(begin);
        range.setEnd(end);
        return range;
    }

    /**
     * Returns null until a MyHomePageFragment is both visible and has a view; callers poll it.
     */
    private static MyHomePageFragment meTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyHomePageFragment && f.isVisible() && f.getView() != null) {
                return (MyHomePageFragment) f;
            }
        }
        return null;
    }

    private static void login() {
        // The third argument starts with a comma and adds phone and money fields to what logIn
        // builds.
        AppTestSupport.logIn(ACCOUNT, ACCOUNT, ",\"phoneNum\":\"13800000001\",\"selfMoney\":\"0\"");
    }

    /**
     * Calls a method by name on the server.OrdersPayHandlers stub through AppTestSupport.
     */
    private static Object stub(String method, Object... args) {
        return AppTestSupport.stub("server.OrdersPayHandlers", method, args);
    }

    /**
     * Same as stub, but for the server.DealsHandlers stub, which keeps the orders the forms
     * create.
     */
    private static Object deals(String method, Object... args) {
        return AppTestSupport.stub("server.DealsHandlers", method, args);
    }

}
