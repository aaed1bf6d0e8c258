package com.braritor;

import static com.braritor.AppTestSupport.js;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.braritor.activity.AssociateActivity;
import com.braritor.activity.UserActivity;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The older web pay page (AssociateActivity), opened as the local people's head view opens it
 * (tv_associate with the page's url): the page's pay calls stay unpaid.
 */
@RunWith(AppTestRunner.class)
public class LegacyExtrasTest {
    private static final String ACCOUNT = "acc-associate";
    /** The guides tab's car page, as the stand-in's GetAboriginalHelpBaseInfo links it. */
    private static final String URL = System.getProperty("app.base.url") + "/web/aboriginal/car.html?userId=";

    @Before
    public void started() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 20000);
    }

    @After
    public void logout() {
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The page loads with the user's id; its Alipay call is handed out but nobody pays, so it fails
    @Test
    public void associatePagePaysAndStaysUnpaid() throws Exception {
        login();
        AssociateActivity page = open();
        WebView web = page.findViewById(R.id.webVi);
        assertEquals(URL + ACCOUNT, shadowOf(web).getLastLoadedUrl());

        js(web, "ahAlipay", OrdersPayTest.newPlayOrder());
        assertTrue(AppTestSupport.waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()), 20000));
        assertEquals(URL + ACCOUNT, shadowOf(web).getLastLoadedUrl());

        page.findViewById(R.id.imgbtn_close).performClick();
        assertTrue(page.isFinishing());
    }

    // a page that needs a login sends a guest to the login screen first
    @Test
    public void guestIsSentToLogin() throws Exception {
        AssociateActivity page = open();
        WebView web = page.findViewById(R.id.webVi);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        js(web, "userlogin", URL);
        assertEquals(UserActivity.class.getName(),
                shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private static AssociateActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssociateActivity.class)
                .putExtra("extra_url", URL);
        return AppTestSupport.open(AssociateActivity.class, intent);
    }

    private static void login() {
        AppTestSupport.logIn(ACCOUNT, ACCOUNT, null);
    }
}
