/*
 * Robolectric tests of app start. They check that the application-like object finishes init and
 * that the image loader is set up. They follow the welcome screen as it shows the version, keeps
 * the server answers, counts down to SplashController and opens the ad's place page when tapped.
 * They also check that the splash goes to MainActivity with its tabs. Tests wait for background
 * work through AppTestSupport.waitFor and drive the main looper by hand.
 */
package com.braritor;

import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.braritor.activity.MainActivity;
import com.braritor.activity.SplashController;
import com.braritor.activity.WelcomeActivity;
import com.braritor.slidemenuframe.R;
import com.braritor.support.ad.AdConfig;
import com.braritor.util.PreferenceUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(AppTestRunner.class)
public class StartTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so each test's screens are
     * handed to AppTestSupport.closeOpened.
     */
    @After
    public void closeScreens() {
        AppTestSupport.closeOpened();
    }

    @Test
    public void applicationInitFinishes() {
        // The waitFor result is asserted here, so an init that is not running within the limit of
        // 10000 fails this test.
        assertTrue(AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000));
        assertTrue(com.nostra13.universalimageloader.core.ImageLoader.getInstance().isInited());
    }

    @Test
    public void welcomeShowsVersionKeepsTheServerAnswersAndCountsDownToSplash() {
        // The waitFor result is ignored here, so a slow init shows up as a failure in the
        // assertions below instead.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        assertEquals("V1.0", ((TextView) welcome.findViewById(R.id.adVersion)).getText().toString());

        // getSystemProperty and getInitPic reach the stand-in; the receiver keeps both answers
        assertTrue(AppTestSupport.waitFor(() -> PreferenceUtils.getString(app, "SYSTEM_PROPERTY") != null
                && AdConfig.getInstance(app).isInTerm(app), 10000));

        // the ad from InitPicEvent starts the 3-2-1 countdown, whose end opens SplashController
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Main-looper time is moved by hand: 1100 ms here, then 2100 ms more, 3200 ms in all,
        // which is past the end of a countdown of three seconds.
        assertEquals("跳过\n0 3", ((TextView) welcome.findViewById(R.id.adSkipCount)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        // Robolectric's shadow hands back the intent this activity last started, or null if it
        // started none.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SplashController.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    // The welcome ad, tapped, opens the page of its place (西湖) on the ad page
    @Test
    public void theWelcomeAdTappedOpensItsPlace() throws Exception {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        Application app = RuntimeEnvironment.getApplication();
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // The click is made only after AdConfig reports the ad in term, so the tap does not depend
        // on timing.
        assertTrue(AppTestSupport.waitFor(() -> AdConfig.getInstance(app).isInTerm(app), 10000));
        welcome.findViewById(R.id.adImage).performClick();
        SplashController ad = AppTestSupport.next(welcome, SplashController.class);
        String url = shadowOf((WebView) ad.findViewById(R.id.webVi)).getLastLoadedUrl();
        // The url is passed as the failure message, so a wrong address is shown when the check
        // fails.
        assertTrue(url, url.endsWith("/web/spot-101.html"));
        // This opens a real connection to the loaded address, so the page must be served while the
        // test runs; readAllBytes needs Java 9 or later.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8).contains("<title>西湖</title>"));
        }
    }

    @Test
    public void splashWithoutAdOpensMainScreenWithItsTabs() {
        // the guide pages of this version were seen (AccountTest covers the first start)
        new com.braritor.support.version.VersionStore(RuntimeEnvironment.getApplication())
                .setCurrentVersion(RuntimeEnvironment.getApplication());
        // A null intent is passed, so the splash starts with no ad extras.
        SplashController splash = open(SplashController.class, null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // MainActivity is opened with the very intent the splash started, so any extras it set
        // reach the screen.
        MainActivity main = open(MainActivity.class, next);
        RadioGroup tabs = main.findViewById(R.id.main_tabs);
        assertEquals(5, tabs.getChildCount());
        assertEquals("目的地", ((RadioButton) tabs.getChildAt(0)).getText().toString());
        assertEquals(R.id.tab_destination, tabs.getCheckedRadioButtonId());
    }
}
