package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioGroup;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MyOderActivity;
import com.braritor.activity.PaySettingActivity;
import com.braritor.activity.TourOrderActivity;
import com.braritor.bean.User;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.model.UserProfile;
import com.braritor.fragment.MyHomePageFragment;
import com.braritor.fragment.UpdatePayPwdFragment;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Orders and payment still out of part 6: the web pages (WebActivity with WebFragment), the
 * user's orders, the key order's pay result, the pay settings; payments stay unpaid.
 */
@RunWith(AppTestRunner.class)
public class OrdersPayTest {
    private static final String ACCOUNT = "acc-orders";

    @Before
    public void started() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 20000);
    }

    @After
    public void logout() {
        UserSession.logout(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // my orders: the order panel of the Me page opens the web page of the user's orders
    @Test
    public void mePageOpensTheOrderPage() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioGroup) main.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        assertTrue(AppTestSupport.waitFor(() -> meTab(main) != null, 20000));
        meTab(main).getView().findViewById(R.id.my_homepage_order).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOderActivity.class.getName(), next.getComponent().getClassName());

        MyOderActivity orders = Robolectric.buildActivity(MyOderActivity.class, next).setup().get();
        WebView web = orders.findViewById(R.id.webVi);
        assertEquals(AppConfig.getWebOrderUrl("ticket", ACCOUNT), shadowOf(web).getLastLoadedUrl());
        // back with no page behind leaves the screen
        orders.findViewById(R.id.imgbtn_back).performClick();
        assertTrue(orders.isFinishing());
    }

    // a key order's pay result: the server finds it unpaid, and the page asks no more
    @Test
    public void keyOrderResultIsAskedOnceAndStaysUnpaid() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TourOrderActivity.class)
                .putExtra("orderId", "k1").putExtra("type", 2).putExtra("resultInfo", "resultStatus=6001");
        TourOrderActivity activity = Robolectric.buildActivity(TourOrderActivity.class, intent).setup().get();
        assertTrue(AppTestSupport.waitFor(() -> stub("askedPayResult", "k1") != null, 20000));
        JSONObject asked = JSONObject.parseObject((String) stub("askedPayResult", "k1"));
        assertEquals(2, asked.getIntValue("payType"));
        assertEquals("resultStatus=6001", asked.getString("returnData"));
        assertEquals("订单处理", activity.getSupportActionBar().getTitle().toString());
        assertTrue(!activity.isFinishing());
    }

    // the pay settings (from my income) lead to changing the pay password
    @Test
    public void paySettingsOpenThePasswordChange() {
        login();
        PaySettingActivity activity = Robolectric.buildActivity(PaySettingActivity.class).setup().get();
        activity.findViewById(R.id.update_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(shown instanceof UpdatePayPwdFragment);
    }

    private static MyHomePageFragment meTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyHomePageFragment && f.isVisible() && f.getView() != null) {
                return (MyHomePageFragment) f;
            }
        }
        return null;
    }

    private static void login() {
        Application app = RuntimeEnvironment.getApplication();
        User user = new User();
        User.Account account = new User.Account();
        account.setId(ACCOUNT);
        user.setAccount(account);
        user.setId(ACCOUNT);
        user.setToken("token");
        UserSession.bindUser(app, user);
        UserDetail2 detail = new UserDetail2();
        detail.setUserId(ACCOUNT);
        detail.setPhoneNum("13800000001");
        detail.setSelfMoney("0");
        UserProfile profile = new UserProfile();
        profile.setUserDetail(detail);
        UserSession.bindUser(app, profile);
    }

    /** Calls a static method of a server stand-in's handlers, which run outside the app's class loader. */
    private static Object stub(String method, Object... args) {
        try {
            Class<?> handlers = ClassLoader.getSystemClassLoader().loadClass("server.OrdersPayHandlers");
            for (java.lang.reflect.Method m : handlers.getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    return m.invoke(null, args);
                }
            }
            throw new IllegalArgumentException(method);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
