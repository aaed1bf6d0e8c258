/*
 * Robolectric tests that drive the app through its real screens and check both what each screen
 * shows and what the server-side state records. That state is read and cleaned up through maps,
 * sets and lists kept in system properties under stub.* keys: points, keys, follows, published
 * invitations and reports. Each test starts only once the app reports it is running. After each
 * test every opened screen is closed and any session is logged out, so each test logs in, opens
 * the home page and navigates from there. Shared helpers cover the debounced tap, the
 * welcome-to-home start-up, the arena challenge and the Me tab.
 */
package com.braritor;

import static com.braritor.AppTestSupport.openInvitation;
import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.registered;
import static com.braritor.AppTestSupport.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.CaptureActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MasterReportActivity;
import com.braritor.activity.MyKeyActivity;
import com.braritor.activity.MyKeyDetailActivity;
import com.braritor.activity.ScenicSpotsDetailsActivity;
import com.braritor.activity.SplashController;
import com.braritor.activity.UserActivity;
import com.braritor.activity.WelcomeActivity;
import com.braritor.support.ad.AdConfig;
import com.braritor.util.PreferenceUtils;
import com.braritor.data.GlobalCity;
import com.braritor.data.model.UserProfile;
import com.braritor.event.CityHolder;
import com.braritor.fragment.BaiduMapFragment;
import com.braritor.fragment.MyHomePageFragment;
import com.braritor.manager.KeyManager;
import com.braritor.master.ui.CheatTipsDialog;
import com.braritor.master.ui.ChooseQuestionDialog;
import com.braritor.master.ui.HasMasterDialog;
import com.braritor.master.ui.KeepOffQuestionDialog;
import com.braritor.master.ui.NoMasterDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The arena's answers, skip and login, the report, the
 * keys list, a key scanned from the lock; messages, sharing, follows, nearby users, the points page
 * and what the stand-in reads back, each from the screen the app routes from.
 */
@RunWith(AppTestRunner.class)
public class JoinsTest {

    /**
     * Up to 10 seconds for the application object to report it is running; waitFor's result is not
     * asserted here.
     */
    @Before
    public void appStarted() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    /**
     * Runs after every test, so the next test starts logged out; the logged-out arena test depends
     * on this.
     */
    @After
    public void closeScreensAndLogOut() {
        // Closes the screens AppTestSupport opened during the test before the session is dropped.
        AppTestSupport.closeOpened();
        if (UserSession.isLogin()) {
            UserSession.logout(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * The account name is passed as both of the first two arguments. The trailing JSON fragment
     * adds a user name and a balance of 15, the same value points() falls back to for an account
     * with no entry yet.
     */
    private static void logIn(String account) {
        AppTestSupport.logIn(account, account, ",\"userName\":\"游客\",\"selfMoney\":\"15\"");
    }

    /** A tap a second after the last one (the app ignores quick double taps). */
    private static void tap(View view) {
        // Moves the shadow main-looper clock one second past the last tap; the real sleep that
        // follows also moves the wall clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        // Re-enables ButterKnife's shared click guard: its static enabled flag would otherwise
        // block a second click on any bound view, as a quick double tap would be.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        // performClick returns true only when a click listener handled the tap, so a view with no
        // listener fails the test here.
        assertTrue(view.performClick());
        // Runs whatever the click posted to the main thread (dialogs, activity starts) before the
        // caller inspects the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the points the stand-in keeps for an account (15 until it spends some) */
    private static int points(String account) {
        // The map is shared with the server side under the stub.game.points property and maps each
        // account to its remaining points.
        @SuppressWarnings("unchecked")
        Map<String, Object> points = (Map<String, Object>) System.getProperties().get("stub.game.points");
        // The lock is the map itself, so the read waits out a write the server side makes while
        // holding it.
        synchronized (points) {
            // An account that has not spent anything has no entry and reads as 15; for example,
            // after a challenge costs 10 the entry reads 5.
            return points.containsKey(account) ? ((Number) points.get(account)).intValue() : 15;
        }
    }

    /**
     * Idles first so a toast posted by a pending callback has been created before its text is
     * read.
     */
    private static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the text field of the shadow of the toast the app's ToastManager holds, rather
        // than Robolectric's latest toast.
        return ReflectionHelpers.getField(shadowOf(ToastManager.getInstance().toast), "text");
    }

    /** The home page as the start opens it (the welcome screen, its countdown, the guide pages). */
    private MainActivity openHome() {
        // The welcome screen is started with no intent, as a launcher start would be.
        WelcomeActivity welcome = open(WelcomeActivity.class, null);
        // Waits until the welcome screen has stored the SYSTEM_PROPERTY preference and the ad
        // config counts as in term; only then does its countdown lead on.
        assertTrue(AppTestSupport.waitFor(() -> PreferenceUtils.getString(welcome, "SYSTEM_PROPERTY") != null
                && AdConfig.getInstance(welcome).isInTerm(welcome), 10000));
        // A one-element array lets the lambda below store the intent it found, since a lambda may
        // only capture effectively final locals.
        Intent[] after = new Intent[1];
        // Each poll advances time by 500 ms through ScenicTest.advance and checks whether the
        // welcome screen has started its next activity; the loop stops at the first intent.
        assertTrue(AppTestSupport.waitFor(() -> ScenicTest.advance(500)
                && (after[0] = shadowOf(welcome).getNextStartedActivity()) != null, 10000));
        // The splash controller is opened with the exact intent the welcome screen sent, so it
        // sees the same extras.
        SplashController splash = open(SplashController.class, after[0]);
        // the first start of a version shows the guide pages: read on with "立即体验"
        View enter = splash.findViewById(R.id.guidance_login);
        // On a start that is not the first of a version the guide button is absent, and this step
        // is skipped.
        if (enter != null) {
            enter.performClick();
            AppTestSupport.waitFor(splash::isFinishing, 5000);
        }
        // next opens the activity the splash screen started and fails if it is not MainActivity.
        MainActivity home = next(splash, MainActivity.class);
        TextView cityName = home.findViewById(R.id.tv_city_name);
        // A non-empty city name shows the home page has loaded its city and can be used.
        assertTrue(AppTestSupport.waitFor(() -> cityName.getText().length() > 0, 10000));
        return home;
    }

    /** The home page turned to 杭州, whose arena the stand-in has. */
    private MainActivity openArenaCity() {
        // the home opens on 北京, which has no arena, whatever city another test left: the panel
        // waited for below is then 杭州's, not one the switch is about to reload
        AppTestSupport.pickCity(12, "北京");
        // Opened only after the city was preset, so the home page first loads the city with no
        // arena.
        MainActivity home = openHome();
        // Builds the city value the EventBus subscriber expects; id 30 and the name are what the
        // home page is switched to.
        GlobalCity hangzhou = new GlobalCity();
        hangzhou.setId(30);
        hangzhou.setCity("杭州");
        // Posting a CityHolder switches the home page's city the way the city picker does.
        EventBus.getDefault().post(new CityHolder(hangzhou));
        // Waits for the empty-arena panel to be visible, which only happens after the arena city
        // has loaded; for a logged-in user its tap opens the challenge intro.
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.iv_master_none) != null
                && home.findViewById(R.id.iv_master_none).getVisibility() == View.VISIBLE, 10000));
        return home;
    }

    /** A challenge taken from the home page: the first question's dialog. */
    private Dialog challenge(MainActivity home) {
        // The arena has no keeper, so the tap opens a NoMasterDialog, asserted next.
        tap(home.findViewById(R.id.iv_master_none));
        Dialog intro = ShadowDialog.getLatestDialog();
        assertTrue(intro instanceof NoMasterDialog);
        // Taking the challenge is what spends points at the server (15 down to 5, as the first
        // test checks).
        tap(intro.findViewById(R.id.lv_challenge));
        View doing = home.findViewById(R.id.lv_master_doing);
        // The in-progress panel becomes visible once the challenge request has returned.
        assertTrue(AppTestSupport.waitFor(() -> doing.getVisibility() == View.VISIBLE, 10000));
        // Advances the main looper 2.1 seconds so the delayed question dialog has been shown
        // before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog question = ShadowDialog.getLatestDialog();
        assertTrue(question instanceof ChooseQuestionDialog);
        return question;
    }

    /** The question's option row that holds the answer's words. */
    private static View option(Dialog question, String answer) {
        // Tries the four option rows in order A to D and returns the first whose subtree contains
        // the answer's text.
        for (int id : new int[]{R.id.rl_question_a, R.id.rl_question_b, R.id.rl_question_c, R.id.rl_question_d}) {
            if (AppTestSupport.findText(question.findViewById(id), answer) != null) {
                return question.findViewById(id);
            }
        }
        // No row holds the answer; the error message is the answer text that was looked for.
        throw new AssertionError(answer);
    }

    // A right answer runs the time bar down, closes the question and opens the next
    @Test
    public void anArenaAnswerClosesTheQuestionAndTheNextOneOpens() {
        // A fresh account name keeps this test's points separate from the other tests'.
        logIn("join-answer");
        MainActivity home = openArenaCity();
        Dialog question = challenge(home);
        // A balance of 15 less the challenge cost leaves 5.
        assertEquals(5, points("join-answer"));
        // The title picks the expected answer and, later, the expected next question.
        String first = AppTestSupport.arenaTitle(question);
        tap(option(question, AppTestSupport.arenaAnswer(first)));
        // Three seconds of looper time let the time bar run down and the next question open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(question.isShowing());
        Dialog second = ShadowDialog.getLatestDialog();
        assertTrue(second instanceof ChooseQuestionDialog && second.isShowing());
        // otherArenaQuestion gives the arena's remaining question for a given first one, whatever
        // order the server served them in.
        assertEquals(AppTestSupport.otherArenaQuestion(first), AppTestSupport.arenaTitle(second));
        // The progress reads 2/2: the second of the challenge's two questions.
        assertEquals("2/2", ((TextView) home.findViewById(R.id.tv_total_progress)).getText().toString());
        // Dismissed so no dialog is left showing for the next test.
        second.dismiss();
    }

    // Skipping a question spends 5 points at the stand-in and shows its answer; with the
    // points spent the next skip is refused and spends nothing
    @Test
    public void anArenaSkipSpendsPointsUntilTheyRunOut() {
        // A separate account starts at 15 and spends 10 on the challenge, leaving exactly one skip
        // of 5.
        logIn("join-skip");
        MainActivity home = openArenaCity();
        Dialog question = challenge(home);
        String first = AppTestSupport.arenaTitle(question);
        // The use-points button opens a confirmation dialog first; its OK is tapped next.
        tap(question.findViewById(R.id.lv_use_integration));
        Dialog tips = ShadowDialog.getLatestDialog();
        tap(tips.findViewById(R.id.btn_ok));
        // Waits for the server to record the spend: 5 minus 5 is 0.
        assertTrue(AppTestSupport.waitFor(() -> points("join-skip") == 0, 10000));
        assertFalse(question.isShowing());
        // Gives the delayed answer dialog the same 2.1 seconds as a question dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(answer instanceof CheatTipsDialog);
        // The revealed answer is the one for the skipped first question.
        assertEquals(AppTestSupport.arenaAnswer(first), ((TextView) answer.findViewById(R.id.tv_answer)).getText().toString());
        tap(answer.findViewById(R.id.btn_next_question));
        // Two seconds of looper time let the next question dialog open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // the next question: no points are left for a skip
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof ChooseQuestionDialog && again.isShowing());
        assertEquals(AppTestSupport.otherArenaQuestion(first), AppTestSupport.arenaTitle(again));
        // A second skip with 0 points goes through the same confirmation.
        tap(again.findViewById(R.id.lv_use_integration));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok));
        // Polls the app's own toast until it shows the shortage message.
        assertTrue(AppTestSupport.waitFor(() -> "乐币不足".equals(toast()), 10000));
        // The refused skip left the balance at 0.
        assertEquals(0, points("join-skip"));
    }

    // A logged-out tap on the arena opens the login screen
    @Test
    public void aLoggedOutArenaTapOpensTheLoginScreen() {
        // No logIn call: the teardown of the previous test left no session.
        MainActivity home = openArenaCity();
        tap(home.findViewById(R.id.iv_master_none));
        // The tap starts an activity instead of opening a dialog; the intent names the login
        // screen.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(UserActivity.class.getName(), login.getComponent().getClassName());
    }

    // Two keys redeemed by scanning on the home page, then Me > 我的钥匙 lists both (the invite key once)
    @Test
    public void twoRedeemedKeysAreListedUnderMyKeys() {
        // The server's redeemed keys, one list per user id.
        @SuppressWarnings("unchecked")
        Map<String, List<Object>> keys = (Map<String, List<Object>>) System.getProperties().get("stub.scenic.keys");
        // Drops any keys left for the current user id, so the count of 2 below holds on a rerun.
        keys.remove(UserSession.getUUID());
        // Grants the permissions the scan button checks, so the tap starts the capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = openHome();
        // Each pair is the code scanned and the screen its redemption opens: a spot key opens the
        // key detail, the invite key opens the map detail.
        String[][] scans = {{"HHL2025", MyKeyDetailActivity.class.getName()}, {"INVITE-HHL-0001", BaiduMapDetailActivity.class.getName()}};
        for (String[] scan : scans) {
            tap(home.findViewById(R.id.iv_play_scan));
            Intent capture = shadowOf(home).getNextStartedActivity();
            assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
            // Returns the scanned code to the home page as the capture screen would, in the result
            // extra.
            shadowOf(home).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", scan[0]));
            Intent[] shown = new Intent[1];
            // The redemption is asynchronous, so this polls for the next started activity.
            assertTrue(AppTestSupport.waitFor(() -> (shown[0] = shadowOf(home).getNextStartedActivity()) != null, 10000));
            assertEquals(scan[1], shown[0].getComponent().getClassName());
        }
        // The invite key is redeemed once; scanned again, it is refused
        tap(home.findViewById(R.id.iv_play_scan));
        // The capture intent is consumed and answered at once; its class was already checked in
        // the loop.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("result", "INVITE-HHL-0001"));
        // The refusal comes as an alert dialog, not a toast; this waits until its message is the
        // already-used text.
        assertTrue(AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
                && "该Key已被使用".equals(shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 10000));

        ((android.widget.RadioGroup) home.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        // The Me fragment is created only after the tab switch, so the lookup is polled.
        assertTrue(AppTestSupport.waitFor(() -> fragment(home, MyHomePageFragment.class) != null, 10000));
        tap(fragment(home, MyHomePageFragment.class).getView().findViewById(R.id.my_homepage_key));
        MyKeyActivity mine = next(home, MyKeyActivity.class);
        ListView list = mine.findViewById(R.id.data_list);
        // Two rows: the spot key and the invite key, with no duplicate from the refused rescan.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2, 10000));
        // The row at position 1 is built straight from the adapter, without waiting for layout.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("黄鹤楼", ((TextView) row.findViewById(R.id.recode_title)).getText().toString());
        // Removes the keys again so other tests start without them.
        keys.remove(UserSession.getUUID());
    }

    /**
     * Returns the shown fragment of the given type, or null while none is shown.
     */
    static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        return AppTestSupport.shownFragment(activity, type);
    }

    // The locked guide map's coin pop-up: 扫一扫 scans a key, which is redeemed for the spot,
    // and the map unlocks; an unknown code is refused and the scanner stays
    @Test
    public void aKeyScannedFromTheLockPopUpUnlocksTheSpot() throws Exception {
        // Same per-user key map as the key-list test; cleared first so exactly one key is counted
        // at the end.
        @SuppressWarnings("unchecked")
        Map<String, List<Object>> keys = (Map<String, List<Object>>) System.getProperties().get("stub.scenic.keys");
        keys.remove(UserSession.getUUID());
        // Chooses the city whose guide map id 1001 is opened next.
        ScenicTest.chooseCity();
        // Opens the map detail for guide 1001, the id the key is later stored under.
        BaiduMapDetailActivity map = open(BaiduMapDetailActivity.class, new Intent().putExtra("extra_id", 1001));
        // The map fragment sits in the mapPanel container.
        BaiduMapFragment fragment = (BaiduMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.mapPanel);
        // Each poll advances 100 ms; the spots can only be played once the map object exists and
        // has its marker click listener.
        assertTrue(AppTestSupport.waitFor(() -> ScenicTest.advance(100) && ReflectionHelpers.getField(fragment, "baiduMap") != null
                && ReflectionHelpers.getField(ReflectionHelpers.getField(fragment, "baiduMap"), "markerClickListener") != null, 10000));
        // The coin pop-up is read from the fragment's private field to check its visibility later.
        android.widget.PopupWindow coins = ReflectionHelpers.getField(fragment, "coinPopWindow");
        // Four coordinates, each played as a visit to a spot; after the last one the map's coin
        // pop-up is showing.
        double[][] spots = {{30.5449, 114.3023}, {30.5438, 114.3041}, {30.5443, 114.3030}, {30.5436, 114.3012}};
        for (double[] spot : spots) {
            ScenicTest.playSpot(fragment, spot[0], spot[1]);
        }
        assertTrue(coins.isShowing());
        // Logging in happens after the pop-up opened, so the redeemed key is kept for this
        // account's id.
        logIn("join-lock");
        tap(coins.getContentView().findViewById(R.id.btn_scan));
        Intent scan = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        // The scan type extra tells the capture screen to redeem the code for the guide map.
        assertEquals("scan_attraction_map", scan.getStringExtra("extra_sacn_type"));
        CaptureActivity capture = open(CaptureActivity.class, scan);
        // The capture screen's camera is read from its field so preview frames can be fed to it
        // directly.
        Camera camera = ReflectionHelpers.getField(capture, "camera");
        // The frame encoder needs the preview size to build a frame of the right dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();

        // A frame holding an unknown code: the result is a toast, and the scanner stays open for
        // another try.
        shadowOf(camera).invokePreviewCallback(ScenicTest.qrFrame("NOKEY12", size.width, size.height));
        assertTrue(AppTestSupport.waitFor(() -> org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null
                && org.robolectric.shadows.ShadowToast.getTextOfLatestToast().contains("Key无效"), 10000));
        assertFalse(capture.isFinishing());

        // A valid code finishes the capture screen, stores the key and unlocks the map.
        shadowOf(camera).invokePreviewCallback(ScenicTest.qrFrame("HHL2026", size.width, size.height));
        assertTrue(AppTestSupport.waitFor(() -> capture.isFinishing(), 10000));
        // The key is stored locally under the guide id passed as extra_id.
        assertNotNull(KeyManager.getInstance().getkey("1001"));
        assertFalse(coins.isShowing());
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(fragment, "isLocked"));
        // The server recorded exactly one key for this user.
        assertEquals(1, keys.get(UserSession.getUUID()).size());
        // Cleared so the next run again starts with no keys.
        keys.remove(UserSession.getUUID());
    }

    /** u1001 (the data set's user with friends and groups) logged in as the login screen leaves it */
    private static void logInU1001() {
        // Logs in through the companions test's flow; the IM login completes later, so it is
        // polled.
        CompanionsMoreTest.login();
        assertTrue(AppTestSupport.waitFor(UserSession::isLoginIm, 10000));
    }

    /**
     * Switches the home page to the Me tab and waits until its fragment is shown.
     */
    private MyHomePageFragment meTab(MainActivity home) {
        ((android.widget.RadioGroup) home.findViewById(R.id.main_tabs)).check(R.id.tab_me);
        assertTrue(AppTestSupport.waitFor(() -> fragment(home, MyHomePageFragment.class) != null, 10000));
        return fragment(home, MyHomePageFragment.class);
    }

    // Me > 消息 has the conversations tab with the unread count, whose system messages open their list
    @Test
    public void theMessageCentreHasTheConversationsTabWithSystemMessages() throws Exception {
        // 1001, the data set's user with system messages
        AppTestSupport.logInOnScreen("13600000005", "123456");
        // The IM login finishes after the account login, and the message centre needs it.
        assertTrue(AppTestSupport.waitFor(UserSession::isLoginIm, 10000));
        MainActivity home = openHome();
        tap(meTab(home).getView().findViewById(R.id.my_homepage_message));
        com.braritor.activity.ImCenterActivity centre = next(home, com.braritor.activity.ImCenterActivity.class);
        // The third tab (index 2) is checked by its title before it is selected.
        android.support.design.widget.TabLayout tabs = centre.findViewById(R.id.tab_indicator);
        assertEquals("会话", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        // Runs the tab switch so the conversations fragment exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        com.braritor.fragment.ImConversationFragment conversations = fragment(centre, com.braritor.fragment.ImConversationFragment.class);
        assertNotNull(conversations);
        TextView system = conversations.getView().findViewById(R.id.im_system_message);
        assertEquals("系统消息", system.getText().toString());
        // 1001's unread messages are counted (its one, until a test has listed it)
        TextView unread = conversations.getView().findViewById(R.id.im_system_message_count);
        // Asks the server directly for the account's unread count, so the expected value follows
        // whatever earlier tests read.
        String left = AppTestSupport.call("/api/Message/v1/GetLeftMessageCount", "{\"accountId\":\"1001\"}").getString("val");
        // The badge must show the same count and be shown only when the count is not 0; for
        // example 1 shows a visible badge with 1, 0 hides it.
        assertTrue(AppTestSupport.waitFor(() -> left.equals(unread.getText().toString()) && unread.isShown() == !"0".equals(left), 10000));
        tap(system);
        // next fails unless the tap started the system message list.
        next(centre, com.braritor.activity.SystemMessageActivity.class);
    }

    /**
     * The invitation detail's comment list carries the invitation header at position 0.
     */
    private static View header(com.braritor.activity.TrystDetailActivity detail) {
        ListView list = detail.findViewById(R.id.tryst_detail_comment);
        // Once the list is laid out the header is its first child; before that it is built through
        // the header-wrapping adapter at position 0.
        return list.getChildCount() > 0 ? list.getChildAt(0)
                : ((android.widget.HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
    }

    // An invitation's share sheet names each target; 好友 and the picture entry stay hidden
    // without their data; a target answers as a cancel
    @Test
    public void theShareSheetNamesItsTargetsAndHidesThoseWithoutData() {
        // Logged in so the invitation detail and its share menu are available.
        logIn("join-share");
        MainActivity home = openHome();
        // Opens invitation d3001 from the home page.
        com.braritor.activity.TrystDetailActivity detail = openInvitation(home, "d3001");
        // The share action is a menu item, clicked through the activity's shadow.
        shadowOf(detail).clickMenuItem(R.id.action_share);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof com.braritor.dialog.ShareDialog && sheet.isShowing());
        // The sheet and its backdrop take the window's width
        View backdrop = sheet.findViewById(R.id.view_dimiss);
        // The backdrop has a width only after layout, so it is polled.
        assertTrue(AppTestSupport.waitFor(() -> backdrop.getWidth() > 0, 10000));
        assertEquals(detail.getWindow().getDecorView().getWidth(), backdrop.getWidth());
        // The targets and their expected labels are parallel arrays: index i of one belongs with
        // index i of the other.
        int[] targets = {R.id.tv_qq, R.id.tv_pyq, R.id.tv_weixi, R.id.tv_qqzone, R.id.tv_sina, R.id.tv_cancel};
        String[] words = {"QQ", "朋友圈", "微信", "QQ空间", "新浪微博", "取消"};
        for (int i = 0; i < targets.length; i++) {
            assertEquals(words[i], ((TextView) sheet.findViewById(targets[i])).getText().toString());
            assertEquals(View.VISIBLE, sheet.findViewById(targets[i]).getVisibility());
        }
        // Not VISIBLE covers both GONE and INVISIBLE.
        assertTrue(sheet.findViewById(R.id.tv_friend).getVisibility() != View.VISIBLE);
        assertTrue(sheet.findViewById(R.id.tv_piiic).getVisibility() != View.VISIBLE);
        // The cancel target closes the sheet.
        tap(sheet.findViewById(R.id.tv_cancel));
        assertFalse(sheet.isShowing());
    }

    // 关注 on an invitation follows its author at the stand-in, a second tap unfollows
    @Test
    public void followOnAnInvitationFollowsAndUnfollows() {
        // The account name is the follower half of the keys checked in the follows set.
        logIn("join-follow");
        @SuppressWarnings("unchecked")
        java.util.Set<String> follows = (java.util.Set<String>) System.getProperties().get("stub.companion.follows");
        MainActivity home = openHome();
        com.braritor.activity.TrystDetailActivity detail = openInvitation(home, "d3001");
        // The follow button is in the comment list's header, not in the activity's own layout.
        View header = header(detail);
        tap(header.findViewById(R.id.tryst_send_attention));
        // Both the server's record and the selected state of the follow icon must change.
        assertTrue(AppTestSupport.waitFor(() -> follows.contains("join-follow>u2001")
                && header.findViewById(R.id.tryst_attention).isSelected(), 10000));
        // The same button toggles: a second tap removes the follow.
        tap(header.findViewById(R.id.tryst_send_attention));
        assertTrue(AppTestSupport.waitFor(() -> !follows.contains("join-follow>u2001")
                && !header.findViewById(R.id.tryst_attention).isSelected(), 10000));
    }

    // A flower costs 10 points at the stand-in; with 5 left the next one is refused
    @Test
    public void aFlowerSpendsPointsAndIsRefusedWithoutThem() {
        // Starts at 15; one flower at 10 leaves 5, which is too few for a second one.
        logIn("join-flower");
        MainActivity home = openHome();
        com.braritor.activity.TrystDetailActivity detail = openInvitation(home, "d3001");
        // Round 0 spends the points; round 1 is refused. Each round opens a new flower screen from
        // the detail.
        for (int round = 0; round < 2; round++) {
            tap(detail.findViewById(R.id.tryst_detail_praise));
            com.braritor.activity.PraiseActivity praise = next(detail, com.braritor.activity.PraiseActivity.class);
            // praise_1 is the flower option that costs 10.
            tap(praise.findViewById(R.id.praise_1));
            if (round == 0) {
                assertTrue(AppTestSupport.waitFor(() -> points("join-flower") == 5, 10000));
            } else {
                // The refusal is shown as a platform toast, read through ShadowToast.
                assertTrue(AppTestSupport.waitFor(() -> "积分不足".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10000));
                // The refused flower did not change the balance.
                assertEquals(5, points("join-flower"));
            }
        }
    }

    /** u1001's 附近的人, opened from the start: Me > 加好友 > 附近的人. */
    private com.braritor.activity.ImAddNearbyActivity nearbyUsers() {
        // Nearby users is reached as u1001, the user the companions test logs in.
        logInU1001();
        MainActivity home = openHome();
        tap(meTab(home).getView().findViewById(R.id.my_homepage_add_friend));
        com.braritor.activity.ImAddFriendActivity add = next(home, com.braritor.activity.ImAddFriendActivity.class);
        // The nearby entry appears after the add-friend screen has built its view.
        assertTrue(AppTestSupport.waitFor(() -> add.findViewById(R.id.user_nearby) != null, 10000));
        tap(add.findViewById(R.id.user_nearby));
        com.braritor.activity.ImAddNearbyActivity nearby = next(add, com.braritor.activity.ImAddNearbyActivity.class);
        return nearby;
    }

    // 附近的人 (Me > 加好友) lists the stand-in's users and ends
    @Test
    public void nearbyUsersAreListedAndTheListEnds() {
        com.braritor.activity.ImAddNearbyActivity nearby = nearbyUsers();
        ListView list = nearby.findViewById(R.id.data_list);
        // Waits until the first row holds real data, not just the adapter.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && list.getAdapter().getItem(0) != null, 10000));
        List<String> names = new ArrayList<>();
        // The load-more adapter wraps the real list; names are read from the wrapped adapter, so
        // the load-more row is not counted.
        com.braritor.adapter.LoadMoreAdapter rows = (com.braritor.adapter.LoadMoreAdapter) list.getAdapter();
        for (int i = 0; i < rows.getWrappedAdapter().getCount(); i++) {
            names.add(((com.braritor.data.model.UserSummary) rows.getWrappedAdapter().getItem(i)).getUserName());
        }
        // The three users in the order the server returned them.
        assertEquals(java.util.Arrays.asList("小美", "阿强", "老周"), names);
        // a short page: the list ends, no load-more row asks again
        assertFalse((Boolean) ReflectionHelpers.getField(rows, "keepOnAppending"));
    }

    // On 附近的人, a tap on a user's name opens that user's zone
    @Test
    public void aNearbyUsersNameOpensTheirZone() {
        com.braritor.activity.ImAddNearbyActivity nearby = nearbyUsers();
        // Polls for the name's view to be in the laid-out window, since a screen touch needs a
        // view with a position.
        assertTrue(AppTestSupport.waitFor(() -> {
            View name = AppTestSupport.findText(nearby.getWindow().getDecorView(), "小美");
            return name != null && name.isAttachedToWindow();
        }, 10000));
        // A screen touch at the view's position, not performClick, so the tap reaches whatever
        // view handles touches there.
        AppTestSupport.touchOnScreen(AppTestSupport.findText(nearby.getWindow().getDecorView(), "小美"));
        com.braritor.activity.TrystZoneActivity zone = next(nearby, com.braritor.activity.TrystZoneActivity.class);
        TextView name = zone.findViewById(R.id.tryst_zone_user_name);
        // The zone loads the user's data asynchronously, so the name is polled.
        assertTrue(AppTestSupport.waitFor(() -> "小美".equals(name.getText().toString()), 10000));
    }

    // The friends are the user's own: u1001's row of 阿强 opens 阿强's zone; another user
    // has no friends until following one
    @Test
    public void friendsAndZonesAreEachUsersOwn() {
        logInU1001();
        MainActivity home = openHome();
        // The message centre's friend list belongs to the logged-in user.
        tap(meTab(home).getView().findViewById(R.id.my_homepage_message));
        com.braritor.activity.ImCenterActivity centre = next(home, com.braritor.activity.ImCenterActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> fragment(centre, com.braritor.fragment.FriendListFragment.class) != null, 10000));
        ListView friends = fragment(centre, com.braritor.fragment.FriendListFragment.class).getView().findViewById(R.id.data_list);
        // At least three rows must be present before the search; the loop then starts at index 1.
        assertTrue(AppTestSupport.waitFor(() -> friends.getAdapter().getCount() >= 3, 10000));
        int row = -1;
        // Row 0 is skipped; a row without a name view is passed over, and the last matching row is
        // kept.
        for (int i = 1; i < friends.getAdapter().getCount(); i++) {
            View v = friends.getAdapter().getView(i, null, friends);
            if (v.findViewById(R.id.tryst_user_name) != null
                    && "阿强".equals(((TextView) v.findViewById(R.id.tryst_user_name)).getText().toString())) {
                row = i;
            }
        }
        // Only a row from index 1 on can be found, so a positive index means the friend was
        // listed.
        assertTrue(row > 0);
        // Clicks the row through the list, with the position passed as both position and id.
        friends.performItemClick(friends.getAdapter().getView(row, null, friends), row, row);
        com.braritor.activity.TrystZoneActivity zone = next(centre, com.braritor.activity.TrystZoneActivity.class);
        TextView name = zone.findViewById(R.id.tryst_zone_user_name);
        assertTrue(AppTestSupport.waitFor(() -> "阿强".equals(name.getText().toString()), 10000));
        // The zone's content comes from that friend's own data.
        assertTrue(((TextView) zone.findViewById(R.id.tryst_content)).getText().toString().contains("西湖骑行"));
    }

    // Me > 我的积分 (for a user logged in on the login screen) opens the zone's points page,
    // which the stand-in serves; its link's bridge opens the points tasks
    @Test
    public void thePointsPageIsServedAndItsLinkOpensThePointsTasks() throws Exception {
        // an account made on the stand-in as another device would
        String phone = registered("1391" + String.format("%07d", System.nanoTime() % 10000000), "secret1");

        // Opened logged out; the login happens on the login screen below, as a user would do it.
        MainActivity home = openHome();
        MyHomePageFragment me = meTab(home);
        // The no-user entry of the Me tab opens the login screen.
        tap(me.getView().findViewById(R.id.my_homepage_no_user));
        UserActivity screen = next(home, UserActivity.class);
        // The inputs are looked up from the root of the submit button's view tree.
        View login = screen.findViewById(R.id.login_commit).getRootView();
        ((EditText) login.findViewById(R.id.login_phone_number)).setText(phone);
        ((EditText) login.findViewById(R.id.login_password)).setText("secret1");
        tap(login.findViewById(R.id.login_commit));
        // A successful login finishes the login screen.
        assertTrue(AppTestSupport.waitFor(screen::isFinishing, 10000));
        View coin = me.getView().findViewById(R.id.my_homepage_integration);
        // The coin view gets a tag once the profile has loaded.
        assertTrue(AppTestSupport.waitFor(() -> coin.getTag() != null, 10000));

        tap(me.getView().findViewById(R.id.my_homepage_coin));
        com.braritor.activity.WebActivity page = next(home, com.braritor.activity.WebActivity.class);
        android.webkit.WebView web = page.findViewById(R.id.webVi);
        // The web page's URL is read from the WebView's shadow; Robolectric does not load it.
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url.endsWith("/pic/points.html"));
        // Fetches the page over HTTP to check that it really is served as HTML.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        assertTrue(c.getContentType().startsWith("text/html"));
        String html;
        // try-with-resources closes the stream even when reading fails.
        try (java.io.InputStream in = c.getInputStream()) {
            html = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
        // The page's link calls the payObj bridge, which is then called directly below.
        assertTrue(html.contains("payObj.gotoHowToMakePoints()"));
        // the link, as the page's script calls it
        Object bridge = shadowOf(web).getJavascriptInterface("payObj");
        java.lang.reflect.Method how = bridge.getClass().getDeclaredMethod("gotoHowToMakePoints");
        // setAccessible lets the reflective call through whatever the bridge class's access is.
        how.setAccessible(true);
        how.invoke(bridge);
        // The bridge call must start the points-tasks screen.
        next(page, com.braritor.activity.IntegrationActivity.class);
    }

    // A place marked on the own footprints changes the counts the footprint page shows
    @Test
    public void aMarkedPlaceChangesTheFootprintCounts() {
        // Footprints belong to u1001, whose counts are read and restored.
        logInU1001();
        MainActivity home = openHome();
        MyHomePageFragment me = meTab(home);
        tap(me.getView().findViewById(R.id.ll_my_homepage_footprint));
        com.braritor.activity.MyFootprintDetailActivity detail = next(home, com.braritor.activity.MyFootprintDetailActivity.class);
        TextView counts = detail.findViewById(R.id.footprint_head_content);
        // The header text has its counts once it contains the city-count word.
        assertTrue(AppTestSupport.waitFor(() -> counts.getText().toString().contains("个城市"), 10000));
        int before = cities(counts);
        android.widget.ExpandableListView list = detail.findViewById(R.id.footprint_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getExpandableListAdapter() != null, 10000));
        // The first child of the first group is a grid; its first cell opens the add-city screen.
        android.view.ViewGroup grid = (android.view.ViewGroup) list.getExpandableListAdapter().getChildView(0, 0, false, null, list);
        grid.getChildAt(0).performClick();
        com.braritor.activity.MyFootprintAddCityActivity add = next(detail, com.braritor.activity.MyFootprintAddCityActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> cityView(add, "奈良") != null, 10000));
        tap(cityView(add, "奈良"));
        // The mark appears on the row holding the city's name once the server accepted it.
        assertTrue(AppTestSupport.waitFor(() -> ((View) cityView(add, "奈良").getParent()).findViewById(R.id.global_exper).getVisibility() == View.VISIBLE, 10000));

        // Opens the footprint page again so the counts are reloaded.
        tap(me.getView().findViewById(R.id.ll_my_homepage_footprint));
        com.braritor.activity.MyFootprintDetailActivity again = next(home, com.braritor.activity.MyFootprintDetailActivity.class);
        TextView after = again.findViewById(R.id.footprint_head_content);
        // One more city than before.
        assertTrue(AppTestSupport.waitFor(() -> after.getText().toString().contains("个城市") && cities(after) == before + 1, 10000));
        // unmarked again, as it was
        tap(cityView(add, "奈良"));
        assertTrue(AppTestSupport.waitFor(() -> ((View) cityView(add, "奈良").getParent()).findViewById(R.id.global_exper).getVisibility() != View.VISIBLE, 10000));
    }

    /**
     * Parses the number between the last space and the city-count word; for a header ending in "去过
     * 4个城市" the substring is "4". This needs the last space to come before that word.
     */
    private static int cities(TextView counts) {
        String text = counts.getText().toString();
        // If the text has no space, lastIndexOf returns -1 and the substring starts at index 0.
        return Integer.parseInt(text.substring(text.lastIndexOf(' ') + 1, text.indexOf("个城市")));
    }

    /**
     * Returns the first view whose text contains the name, or null while none is shown.
     */
    private static TextView cityView(Activity activity, String name) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the name, ignoring case.
        activity.getWindow().getDecorView().findViewsWithText(found, name, View.FIND_VIEWS_WITH_TEXT);
        return found.isEmpty() ? null : (TextView) found.get(0);
    }

    // An invitation published on the companions tab is read back: it heads the
    // companions list and 我的约游, and a comment on it shows in 我的评论
    @Test
    public void aPublishedInvitationAndItsCommentAreReadBack() throws Exception {
        // A per-run account name, for example "join-pub42137", so the 我的评论 list holds only this
        // run's comment.
        String me = "join-pub" + System.nanoTime() % 100000;
        logIn(me);
        // Binds a full profile to the session: name, sex, age level, a contact id and a balance of
        // 15.
        UserSession.bindUser(RuntimeEnvironment.getApplication(), JsonUtils.parseObject("{\"userDetail\":{\"userId\":\"" + me
                + "\",\"userName\":\"游客丙\",\"userSex\":1,\"userAgeLevel\":\"80后\",\"weChat\":\"wxpub\",\"selfMoney\":\"15\"}}", UserProfile.class));
        // The server's published invitations; entries are removed in the finally block by account
        // id.
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> published = (List<Map<String, Object>>) System.getProperties().get("stub.companion.published");
        // The finally block runs even when an assertion fails, so published invitations never
        // outlive the test.
        try {
            MainActivity home = openHome();
            // Switches to the companions tab; the new-invitation button appears once its fragment
            // is shown.
            home.findViewById(R.id.tab_tryst).performClick();
            assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.btn_new_tryst) != null, 10000));
            tap(home.findViewById(R.id.btn_new_tryst));
            // The button first opens a routing screen, which starts the invitation form.
            com.braritor.activity.SupplementActivity routing = next(home, com.braritor.activity.SupplementActivity.class);
            com.braritor.activity.NewTrystActivity form = next(routing, com.braritor.activity.NewTrystActivity.class);
            // the calendar posts the range picked, the picker the photo
            java.util.Calendar day = java.util.Calendar.getInstance();
            // Month 4 is May, since Calendar months count from 0.
            day.set(2027, 4, 1, 0, 0, 0);
            com.braritor.event.BeginEnd range = new com.braritor.event.BeginEnd();
            range.setBegin(day.getTimeInMillis());
            // The end is the start plus 86400000 ms, which is 24 hours.
            range.setEnd(day.getTimeInMillis() + 86400000L);
            // The form takes its date range from this event, as the calendar screen would post it.
            EventBus.getDefault().post(range);
            shadowOf(Looper.getMainLooper()).idle();
            // Chooses the contact option whose value is the profile's contact id.
            tap(form.findViewById(R.id.tryst_contact_wechat));
            AppTestSupport.sendInvitation(form, "周末一起去千岛湖划船");

            // 我的约游 (Me) lists it; it opens and takes a comment
            tap(meTab(home).getView().findViewById(R.id.my_homepage_user_tryst));
            com.braritor.activity.TrystUserActivity mine = next(home, com.braritor.activity.TrystUserActivity.class);
            ListView list = mine.findViewById(R.id.data_list);
            // Waits until the first row holds an invitation item.
            assertTrue(AppTestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                    && list.getAdapter().getItem(0) instanceof com.braritor.data.model.DatingItem, 10000));
            // The newest invitation is first; its content is what was sent.
            com.braritor.data.model.DatingItem item = (com.braritor.data.model.DatingItem) list.getAdapter().getItem(0);
            assertEquals("周末一起去千岛湖划船", item.getDatingContent());
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
            com.braritor.activity.TrystDetailActivity detail = next(mine, com.braritor.activity.TrystDetailActivity.class);
            // Opens the comment input, then fills and submits it.
            tap(detail.findViewById(R.id.tryst_add_comment));
            ((EditText) detail.findViewById(R.id.comment_edit)).setText("带上救生衣");
            tap(detail.findViewById(R.id.submit));
            ListView comments = detail.findViewById(R.id.tryst_detail_comment);
            // Index 0 is the invitation header, so a count above 1 with a comment item at index 1
            // means the comment arrived.
            assertTrue(AppTestSupport.waitFor(() -> comments.getAdapter().getCount() > 1
                    && comments.getAdapter().getItem(1) instanceof com.braritor.bean.ReviewDetail, 10000));

            // 我的评论 (Me) shows the comment with the invitation it is on
            tap(meTab(home).getView().findViewById(R.id.my_homepage_comment));
            com.braritor.activity.MyCommentActivity myComments = next(home, com.braritor.activity.MyCommentActivity.class);
            ListView all = myComments.findViewById(R.id.data_list);
            // Exactly one comment, since the account is new for this run.
            assertTrue(AppTestSupport.waitFor(() -> all.getAdapter() != null
                    && ((com.priralor.endless.EndlessAdapter) all.getAdapter()).getWrappedAdapter().getCount() == 1, 10000));
            com.braritor.bean.MyComment comment = (com.braritor.bean.MyComment)
                    ((com.priralor.endless.EndlessAdapter) all.getAdapter()).getWrappedAdapter().getItem(0);
            assertEquals("带上救生衣", comment.getReviewCon());
            // The comment carries the content of the invitation it is on.
            assertEquals("周末一起去千岛湖划船", comment.getForeignCon());

            // the companions list shows it first
            home.findViewById(R.id.tab_tryst).performClick();
            // openInvitation opens the companions list's entry for this id.
            openInvitation(home, item.getId());
        } finally {
            // Locked on the list itself, as the server side does while it adds to it.
            synchronized (published) {
                // Removes every invitation this run's account published.
                published.removeIf(d -> me.equals(d.get("accountId")));
            }
        }
    }

    // Reporting a question: 西湖 (a must-play card of 杭州) has an arena kept by 小美, whose
    // challenge holds a type-3 question (after its type-1 one, answered, where that one comes
    // first); its 举报 opens the report screen with the challenger's nickname and the question's
    // id, which wants a reason, then the stand-in keeps it
    @Test
    public void aQuestionReportWantsAReasonAndReachesTheStandIn() throws Exception {
        // an account of the stand-in, whose profile names the challenger
        String phone = registered("1392" + String.format("%07d", System.nanoTime() % 10000000), "secret1");
        // The logged-in id is the server's stored id for the phone, so the challenger's profile
        // comes from there.
        logIn(stored(phone).getString("id"));
        // The arena city is needed because its recommended cards include the spot with the arena.
        MainActivity home = openArenaCity();
        android.support.v4.view.ViewPager cards = home.findViewById(R.id.recommend_play_pager);
        // Card 0 is shown without animation so the touch lands on it.
        cards.setCurrentItem(0, false);
        // A down then up at (10,10), 10 ms apart, acts as a tap on the current card.
        cards.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        cards.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        ScenicSpotsDetailsActivity spot = next(home, ScenicSpotsDetailsActivity.class);
        // the arena panel, once the spot's arena has loaded
        assertTrue(AppTestSupport.waitFor(() -> spot.findViewById(R.id.lv_master_have) != null
                && spot.findViewById(R.id.lv_master_have).getVisibility() == View.VISIBLE, 10000));
        tap(spot.findViewById(R.id.lv_master_have));
        Dialog intro = ShadowDialog.getLatestDialog();
        // The spot's arena has a keeper, so the intro is a HasMasterDialog with the keeper's name.
        assertTrue(intro instanceof HasMasterDialog);
        assertEquals("小美", ((TextView) intro.findViewById(R.id.tv_challenger_name)).getText().toString());
        tap(intro.findViewById(R.id.lv_challenge));
        assertTrue(AppTestSupport.waitFor(() -> spot.findViewById(R.id.lv_master_doing).getVisibility() == View.VISIBLE, 10000));
        // The same 2.1 seconds as on the home page, for the delayed question dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Dialog question = ShadowDialog.getLatestDialog();
        // When the first question is not the one to report, it is answered, and 3 seconds later
        // the next question is read.
        if (!(question instanceof KeepOffQuestionDialog)) {
            tap(option(question, AppTestSupport.arenaAnswer(AppTestSupport.arenaTitle(question))));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            question = ShadowDialog.getLatestDialog();
        }
        // Either path must arrive at the question to report.
        assertTrue(question instanceof KeepOffQuestionDialog);
        assertEquals("断桥残雪的断桥在哪条堤上？", ((TextView) question.findViewById(R.id.tv_sub)).getText().toString());
        tap(question.findViewById(R.id.tv_report));

        MasterReportActivity report = next(spot, MasterReportActivity.class);
        // The challenger's nickname is the prefix followed by the last four digits of the phone;
        // for 13920042137 that is 用户2137.
        String nickname = "用户" + phone.substring(phone.length() - 4);
        assertEquals("举报人：" + nickname, ((TextView) report.findViewById(R.id.report_target)).getText().toString());
        // Submitting with no reason chosen is refused by a toast and the screen stays open.
        tap(report.findViewById(R.id.report_submit));
        assertEquals("请选择举报理由", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> reports = (List<Map<String, Object>>) System.getProperties().get("stub.arena.reports");
        // The count before the report; the new report is expected at that index.
        int before = reports.size();
        // Picks the wrong-answer reason, then adds a note.
        report.findViewById(R.id.report_reason_wrong).performClick();
        ((EditText) report.findViewById(R.id.report_content)).setText("断桥在白堤东端");
        tap(report.findViewById(R.id.report_submit));
        assertTrue(AppTestSupport.waitFor(report::isFinishing, 10000));
        // The report the server recorded last, at the index the count marked.
        Map<String, Object> sent = reports.get(before);
        assertEquals("答案错误", sent.get("reason"));
        assertEquals("断桥在白堤东端", sent.get("content"));
        // The question's id as the report sends it.
        assertEquals("3", sent.get("alentId"));
        assertEquals(nickname, sent.get("nickname"));
        // Closes the arena's dialog, which belongs to the spot screen and is left open.
        question.dismiss();
    }
}
