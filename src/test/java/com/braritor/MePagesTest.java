/*
 * Drives the screens under the Me tab end to end, from the main screen's taps down to the server
 * records they change. Each test logs in through the login screen, opens MainActivity and follows
 * the same taps a user would, reading results from views, toasts, dialogs and intents the screens
 * start. Server state is checked through AppTestSupport's call, stored and detail helpers. Shared
 * maps kept in system properties and the static Rows provider are shared state between tests, so
 * tests that change them clear or restore them. The @After hook closes every opened screen and
 * logs out, so each test starts logged out.
 */
package com.braritor;

import static com.braritor.AppTestSupport.backTo;
import static com.braritor.AppTestSupport.call;
import static com.braritor.AppTestSupport.click;
import static com.braritor.AppTestSupport.detail;
import static com.braritor.AppTestSupport.next;
import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.stored;
import static com.braritor.AppTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braritor.activity.AddAddressActivity;
import com.braritor.activity.AddContactActivity;
import com.braritor.activity.AlbumActivity;
import com.braritor.activity.CouponActivity;
import com.braritor.activity.EditUserActivity;
import com.braritor.activity.HeadAuthenticationActivity;
import com.braritor.activity.ImAddFriendActivity;
import com.braritor.activity.ImSearchActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MultiImageActivity;
import com.braritor.activity.MyAddressActivity;
import com.braritor.activity.MyKeyActivity;
import com.braritor.activity.MyKeyDetailActivity;
import com.braritor.activity.NewTrystActivity;
import com.braritor.activity.RecentVisitorActivity;
import com.braritor.activity.SettingActivity;
import com.braritor.activity.SupplementActivity;
import com.braritor.activity.TrystZoneActivity;
import com.braritor.activity.UpdatePhoneNumberActivity;
import com.braritor.activity.UserActivity;
import com.braritor.bean.Coupon;
import com.braritor.data.model.Contact;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.model.UserProfile;
import com.braritor.event.BeginEnd;
import com.braritor.fragment.EditUserFragment;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The screens under the Me page, each reached by the app's own taps from the Me tab
 * of the main screen, logged in through the login screen.
 */
@RunWith(AppTestRunner.class)
public class MePagesTest {
    /**
     * Counter shared by every test in the run, read only through newPhone, so each account created
     * here gets a distinct number; starting at 1 keeps the four-digit suffix from ever being 0000.
     */
    private static final AtomicInteger PHONES = new AtomicInteger(1);

    /**
     * Runs before each test: blocks up to 10 seconds until the application instance reports it is
     * running, so no screen is opened against a half-started app.
     */
    @Before
    public void appStarted() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    /**
     * Runs after each test, pass or fail, so screens and the logged-in session from one test never
     * reach the next.
     */
    @After
    public void closeScreensAndLogOut() {
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds an 11-digit mobile number from a fixed prefix and the next counter value padded to
     * four digits. For example the first call gives "1370000" + "0001" = "13700000001"; past 9999
     * the suffix widens and the number grows longer.
     */
    private static String newPhone() {
        return "1370000" + String.format("%04d", PHONES.getAndIncrement());
    }

    /** An account made on the stand-in directly, as another device would; returns its phone. */
    private static String registered() throws Exception {
        // The password "secret1" here is the one loggedIn and the race test use to log in again,
        // so the two must stay equal.
        return AppTestSupport.registered(newPhone(), "secret1");
    }

    // ---- the screens ----

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Logs in through the login screen with a new account; returns its phone. */
    private String loggedIn() throws Exception {
        // The account is created first and only then entered on the login screen; the returned
        // phone is the key the tests later pass to stored and detail.
        String phone = registered();
        AppTestSupport.logInOnScreen(phone, "secret1");
        return phone;
    }

    /** The main screen on its Me tab. */
    private View meTab(MainActivity main) {
        // Returns the Me fragment's root view, so lookups by id search only the Me tab's layout.
        return AppTestSupport.meTab(main).getView();
    }

    /**
     * Waits up to 10 seconds until the fragment in R.id.content is of the wanted type and has
     * built its view, failing with the type's simple name otherwise. The fragment is looked up
     * again after the wait, so the one returned is whatever the container holds at that moment,
     * cast to the type.
     */
    private static <T extends Fragment> T shown(FragmentActivity activity, Class<T> type) {
        assertTrue(type.getSimpleName(), AppTestSupport.waitFor(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentById(R.id.content);
            return type.isInstance(f) && f.getView() != null;
        }, 10000));
        return type.cast(activity.getSupportFragmentManager().findFragmentById(R.id.content));
    }

    /** Me > the user panel > edit profile. */
    private EditUserFragment editProfile() throws Exception {
        // Opens the main screen, taps the Me tab's user panel, and waits for EditUserActivity to
        // show EditUserFragment in its content container.
        MainActivity main = open(MainActivity.class, null);
        click(meTab(main), R.id.my_homepage_user);
        return shown(next(main, EditUserActivity.class), EditUserFragment.class);
    }

    // ---- the Me page after logging out ----

    @Test
    public void meTabTurnsToTheLoginOfferAfterLoggingOutInTheSettings() throws Exception {
        // A logged-in Me tab must first show the user panel, so the later switch to the login
        // offer proves the logout took effect.
        loggedIn();
        MainActivity main = open(MainActivity.class, null);
        View me = meTab(main);
        assertEquals(View.VISIBLE, me.findViewById(R.id.my_homepage_user).getVisibility());
        click(me, R.id.my_homepage_setting);
        SettingActivity settings = next(main, SettingActivity.class);
        // The click is aimed at the settings screen's root view so the id lookup inside click
        // finds the logout row.
        click(settings.findViewById(R.id.setting_logout).getRootView(), R.id.setting_logout);
        // The logout asks for confirmation in an alert dialog; pressing its positive button is
        // what actually logs out.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper's pending work so the settings screen can finish and the Me tab can
        // update before the checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());

        // The same Me view, read again after logout: the login offer is shown and the user panel
        // is gone, and tapping the offer must start UserActivity.
        assertEquals(View.VISIBLE, me.findViewById(R.id.my_homepage_no_user).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.my_homepage_user).getVisibility());
        click(me, R.id.my_homepage_no_user);
        next(main, UserActivity.class);
    }

    // ---- Me > 我的钥匙 ----

    // Me > 我的钥匙 of a new account shows its empty picture in the window; once 东湖's key
    // DH2024 is scanned on the home page, the key's row shows there and a touch opens the key
    @Test
    public void myKeysShowsTheEmptyPictureThenTheScannedKeysRow() throws Exception {
        // Scanned keys are kept per device id in a map shared through system properties; clearing
        // this id's entry first lets the key list start empty whatever earlier tests scanned.
        java.util.Map<?, ?> keys = (java.util.Map<?, ?>) System.getProperties().get("stub.scenic.keys");
        keys.remove(UserSession.getUUID());
        loggedIn();
        MainActivity home = AppTestSupport.openHome();
        AppTestSupport.tap(meTab(home).findViewById(R.id.my_homepage_key));
        MyKeyActivity empty = next(home, MyKeyActivity.class);
        View picture = empty.findViewById(R.id.empty_view);
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        // The empty picture must be shown, have a height, and lie wholly inside the window
        // vertically: its top at or below 0 and its bottom no lower than the root view's height.
        assertTrue(picture.isShown() && picture.getHeight() > 0 && at[1] >= 0 && at[1] + picture.getHeight() <= picture.getRootView().getHeight());
        // Leaves the key list and returns to the home screen, so the scan below starts from the
        // main screen again.
        AppTestSupport.back(empty);
        backTo(home);

        // After scanning DH2024, the one row is titled 东湖 and its detail page is titled 东湖Key码.
        ListView list = keysAfterScanning(home, "DH2024");
        assertEquals("东湖", AppTestSupport.text(list.getChildAt(0), R.id.recode_title));
        assertEquals("东湖Key码", AppTestSupport.text(keyOfRow(list), R.id.detail_title));
        // Removes the scanned key again so later tests reading the shared map do not see it.
        keys.remove(UserSession.getUUID());
    }

    /** The key's code scanned on the home tab, then Me > 我的钥匙, once its one row shows. */
    private ListView keysAfterScanning(MainActivity home, String code) {
        // Camera and storage permissions are granted up front so the scan button does not stop at
        // a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Switches to the destination tab, which holds the scan button.
        home.findViewById(R.id.tab_destination).performClick();
        AppTestSupport.tap(home.findViewById(R.id.iv_play_scan));
        // Takes the scanner intent the tap started and feeds back a RESULT_OK with the code in the
        // "result" extra, as if the scanner had read it.
        shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("result", code));
        // The home screen answers a scanned code by starting another screen; waiting for it shows
        // the code was handled before the key list is opened.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(home).getNextStartedActivity() != null, 10000));
        AppTestSupport.tap(meTab(home).findViewById(R.id.my_homepage_key));
        ListView list = next(home, MyKeyActivity.class).findViewById(R.id.data_list);
        // Waits up to 10 seconds for exactly one row, laid out and shown, so the caller can touch
        // child 0 directly.
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() == 1 && list.getChildAt(0).isShown(), 10000));
        return list;
    }

    /** The key list's row touched: the key's page. */
    private static MyKeyDetailActivity keyOfRow(ListView list) {
        // Touches the first visible row, which is the key the caller scanned.
        AppTestSupport.touch(list.getChildAt(0));
        // a list's row answers a touch once its pressed look has shown (125 ms here)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        // The list's context is the key list screen, which is the one that starts the detail page.
        return next((Activity) list.getContext(), MyKeyDetailActivity.class);
    }

    // 西湖's key XH2024 scanned on the home page; Me > 我的钥匙 > its row > its chip 西湖 opens 西湖's page, named
    @Test
    public void westLakesKeyChipOpensWestLakesNamedPage() throws Exception {
        java.util.Map<?, ?> keys = (java.util.Map<?, ?>) System.getProperties().get("stub.scenic.keys");
        // Same reset of this device's scanned keys as in the test above, so XH2024's row is the
        // only one.
        keys.remove(UserSession.getUUID());
        loggedIn();
        MyKeyDetailActivity key = keyOfRow(keysAfterScanning(AppTestSupport.openHome(), "XH2024"));
        // The flow layout's first child is the chip naming the key's scenic spot.
        AppTestSupport.touch(((android.view.ViewGroup) key.findViewById(R.id.id_flowlayout)).getChildAt(0));
        // Peeking leaves the started intent in place, so next below can still take it.
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(key).peekNextStartedActivity() != null, 10000));
        com.braritor.activity.ScenicSpotNewActivity page = next(key, com.braritor.activity.ScenicSpotNewActivity.class);
        // The page fills its name after loading, so the test waits up to 10 seconds for the
        // tv_name text to become 西湖.
        assertTrue(AppTestSupport.waitFor(() -> "西湖".equals(AppTestSupport.text(page, R.id.tv_name)), 10000));
        keys.remove(UserSession.getUUID());
    }

    // ---- the Me page's album, 乐币 and messages ----

    // 1001 (the data set's, logged in on the login screen) sees its album in the Me page's strip
    @Test
    public void theMePageShowsTheAccountsAlbum() throws Exception {
        // Logs in as one of the data set's accounts, whose id the album request below uses.
        AppTestSupport.logInOnScreen("13600000005", "123456");
        List<String> album = new ArrayList<>();
        // Collects the url of each photo in the "val" array, in the server's order, to compare
        // against the strip.
        for (Object photo : call("/api/UserCenter/v1/GetPhotoList", "{\"accId\":\"1001\"}").getJSONArray("val")) {
            album.add(((JSONObject) photo).getString("url"));
        }
        android.view.ViewGroup strip = meTab(open(MainActivity.class, null)).findViewById(R.id.my_homepage_album);
        // Each strip cell carries the album's url list as a tag under R.id.album_urls; the tag is
        // set once the album has loaded.
        assertTrue(AppTestSupport.waitFor(() -> strip.getChildAt(0).getTag(R.id.album_urls) != null, 10000));
        // Guards the comparison below, which would pass trivially if both lists were empty.
        assertFalse(album.isEmpty());
        assertEquals(album, strip.getChildAt(0).getTag(R.id.album_urls));
    }

    // A race won from the start (its last stage skipped for 10 乐币, MapGuideTest.raceWon)
    // leaves 5 乐币, which the Me page under the race shows at once (the points left the
    // game posts) and after logging in again; its prize message shows the Me page's 消息 dot
    // and counts unread (Me > 消息 > 会话) until the list has shown it; back from the
    // list, 会话 asks again and the Me page under it drops the dot
    @Test
    public void aRaceWonSpendsCoinsAndItsMessageIsReadOnceListed() throws Exception {
        String phone = AppTestSupport.signUp("赛跑阿戊");
        MainActivity first = AppTestSupport.openHome();
        View under = meTab(first);
        // A new account's Me page must first read 15 乐币 before the race, the starting figure the
        // later 5 is measured against.
        assertTrue(AppTestSupport.waitFor(() -> "15".equals(AppTestSupport.text(under, R.id.my_homepage_integration)), 10000));
        AppTestSupport.covered(first);
        MapGuideTest.raceWon(MapGuideTest.westLake());
        // Read at once, without waiting, since the figure must already have changed from the
        // points the game posts.
        assertEquals("5", AppTestSupport.text(under, R.id.my_homepage_integration));
        // Closing the screens and logging out before logging in again shows the 5 is kept by the
        // server, not only held in memory.
        AppTestSupport.closeOpened();
        UserSession.logout(RuntimeEnvironment.getApplication());
        AppTestSupport.logInOnScreen(phone, "secret1");
        MainActivity home = AppTestSupport.openHome();
        View me = meTab(home);
        assertEquals("5", AppTestSupport.text(me, R.id.my_homepage_integration));
        // The 消息 dot appears once the unread prize message is known, so the test waits for it to
        // be shown.
        assertTrue(AppTestSupport.waitFor(() -> me.findViewById(R.id.my_homepage_message_count).isShown(), 10000));
        com.braritor.activity.ImCenterActivity centre = messages(home);
        TextView unread = centre.findViewById(R.id.im_system_message_count);
        // The conversations tab counts the one prize message as unread before the list has been
        // opened.
        assertTrue(AppTestSupport.waitFor(() -> "1".equals(unread.getText().toString()) && unread.isShown(), 10000));
        AppTestSupport.tap(centre.findViewById(R.id.im_system_message));
        ListView list = next(centre, com.braritor.activity.SystemMessageActivity.class).findViewById(R.id.data_list);
        // The list's first item being a PrizeMessageData shows the prize message was loaded into
        // the list, which is what marks it read.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getItem(0) instanceof com.netease.nim.uikit.yilule_bean.PrizeMessageData, 10000));
        backTo(centre);
        // After returning, the count must read 0 and be hidden, and back on the Me page the dot is
        // GONE.
        assertTrue(AppTestSupport.waitFor(() -> "0".equals(unread.getText().toString()) && !unread.isShown(), 10000));
        backTo(home);
        assertEquals(View.GONE, me.findViewById(R.id.my_homepage_message_count).getVisibility());
    }

    /** A new account's photos uploaded through the Me page's strip (its add cell opens 我的相册), back on the Me page. */
    private MainActivity uploadedFromTheStrip(String name, int photos) throws Exception {
        // Each caller passes a fresh name so each run of this helper makes a new account with an
        // empty album.
        AppTestSupport.signUp(name);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity home = AppTestSupport.openHome();
        android.view.ViewGroup strip = meTab(home).findViewById(R.id.my_homepage_album);
        // Waits until the strip has at least one child; with an empty album the first child is the
        // add cell tapped next.
        assertTrue(AppTestSupport.waitFor(() -> strip.getChildCount() > 0, 10000));
        AppTestSupport.tap(strip.getChildAt(0));
        // The home screen is marked covered before the album screen is taken from it.
        AppTestSupport.covered(home);
        AlbumActivity album = next(home, AlbumActivity.class);
        com.braritor.event.ImageRequest picked = new com.braritor.event.ImageRequest();
        picked.setImages(new ArrayList<>());
        // Writes a three-byte temporary .png for each photo and collects its path; for photos = 4
        // the request carries four paths.
        for (int i = 0; i < photos; i++) {
            java.io.File picture = java.io.File.createTempFile("strip", ".png");
            java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
            picked.getImages().add(picture.getPath());
        }
        // Posting the ImageRequest on the default EventBus stands for the picker returning these
        // images to the album screen.
        EventBus.getDefault().post(picked);
        // The album's url list reaches the count only after every picked file has been uploaded.
        assertTrue(AppTestSupport.waitFor(() -> album.getUrls().size() == photos, 10000));
        backTo(home);
        // Waits until the last photo's cell, at index photos - 1, has an album url list holding
        // all the photos, so the strip was rebuilt from the whole album.
        assertTrue(AppTestSupport.waitFor(() -> strip.getChildAt(photos - 1).getTag(R.id.album_urls) != null
                && ((List<?>) strip.getChildAt(photos - 1).getTag(R.id.album_urls)).size() == photos, 10000));
        return home;
    }

    // A photo uploaded from the Me page's strip (its add cell opens 我的相册 to upload)
    // shows in the strip when the Me page is back
    @Test
    public void aPhotoUploadedFromTheStripShowsInIt() throws Exception {
        MainActivity home = uploadedFromTheStrip("相册阿辛", 1);
        android.view.ViewGroup strip = home.findViewById(R.id.my_homepage_album);
        // The add cell follows the photo in the strip's next column, on the screen
        assertTrue(AppTestSupport.waitFor(() -> strip.getChildAt(1).getLeft() > 0
                && strip.getChildAt(1).getRight() <= strip.getWidth(), 10000));
    }

    // an album of four photos: the fourth, tapped on the Me page's strip or in the zone, opens the
    // viewer on itself
    @Test
    public void theFourthPhotoOfAnAlbumOpensOnItself() throws Exception {
        MainActivity home = uploadedFromTheStrip("相册阿四", 4);
        android.view.ViewGroup strip = home.findViewById(R.id.my_homepage_album);
        // Child 3 is the fourth photo; the viewer's counter must read 4/4, the fourth of four.
        AppTestSupport.tap(strip.getChildAt(3));
        assertEquals("4/4", AppTestSupport.text(next(home, AlbumActivity.class), R.id.num_currentitem));

        // Opens this account's own zone directly, passing the current account id as the zone's id
        // extra.
        TrystZoneActivity zone = open(TrystZoneActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TrystZoneActivity.class).putExtra(AppConfig.EXTRA_ID, UserSession.getCurrentAccountId()));
        android.view.ViewGroup grid = zone.findViewById(R.id.tryst_zone_album);
        // The zone's grid fills after loading, so the test waits until a fourth cell exists and
        // carries the album tag.
        assertTrue(AppTestSupport.waitFor(() -> grid.getChildCount() > 3 && grid.getChildAt(3).getTag(R.id.album_urls) != null, 10000));
        AppTestSupport.tap(grid.getChildAt(3));
        assertEquals("4/4", AppTestSupport.text(next(zone, AlbumActivity.class), R.id.num_currentitem));
    }

    // 附近 on a new invitation (约游 > 发约伴) takes 200 乐币: the data set's
    // 阿强 (300, as his Me page reads; his profile completed first, as the form asks) posts one with
    // it, and his Me page reads 100; his next invitation's 附近 is told 乐币不足
    @Test
    public void nearbyOnANewInvitationTakesTwoHundredCoins() throws Exception {
        AppTestSupport.logInOnScreen("13600000003", "123456");
        MainActivity home = AppTestSupport.openHome();
        // The Me page must read 300 乐币 before 发约伴 is tapped.
        SupplementActivity routing = newInvitation(home, "300");
        View profile = routing.findViewById(R.id.user_submit).getRootView();
        // The profile screen asks for sex and age before routing on; choosing male must reach the
        // server as userSex 1.
        AppTestSupport.click(profile, R.id.btn_male);
        assertTrue(AppTestSupport.waitFor(() -> detail("13600000003").getIntValue("userSex") == 1, 10000));
        AppTestSupport.tap(profile.findViewById(R.id.edit_change_age));
        // Confirms the date wheel's current pick, whatever it is; only a filled age text is
        // checked.
        AppTestSupport.tap(profile.findViewById(R.id.date_confirm));
        assertTrue(AppTestSupport.waitFor(() -> AppTestSupport.text(profile, R.id.edit_age).length() > 0, 10000));
        AppTestSupport.tap(profile.findViewById(R.id.user_submit));
        // Submitting the completed profile finishes the routing screen, which then starts the
        // invitation form.
        assertTrue(AppTestSupport.waitFor(routing::isFinishing, 10000));
        NewTrystActivity form = next(routing, NewTrystActivity.class);
        View nearby = nearby(form);
        AppTestSupport.tap(nearby);
        // Tapping 附近 with enough 乐币 leaves it selected.
        assertTrue(nearby.isSelected());
        @SuppressWarnings("unchecked")
        List<java.util.Map<String, Object>> published = (List<java.util.Map<String, Object>>) System.getProperties().get("stub.companion.published");
        // The finally block restores the shared list and points even when an assertion fails, so
        // other tests start from the data set's values.
        try {
            AppTestSupport.sendInvitation(form, "周六西湖边夜跑");
            AppTestSupport.back(form);
            backTo(home);

            // After one invitation with 附近, the Me page must read 100: 300 - 200.
            View refused = nearby(next(newInvitation(home, "100"), NewTrystActivity.class));
            AppTestSupport.tap(refused);
            // With only 100 乐币, 附近 stays unselected and an alert titled 乐币不足 is shown.
            assertFalse(refused.isSelected());
            assertEquals("乐币不足", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        } finally {
            // 阿强's invitation is taken back and his 300 given back: others read them
            synchronized (published) {
                // Removes every invitation of account u2002, the account whose invitation this
                // test posted.
                published.removeIf(d -> "u2002".equals(d.get("accountId")));
            }
            @SuppressWarnings("unchecked")
            java.util.Map<String, Object> points = (java.util.Map<String, Object>) System.getProperties().get("stub.game.points");
            synchronized (points) {
                // Puts the account's points back to the 300 this test started from.
                points.put("u2002", 300);
            }
        }
    }

    /** The Me page read (its 乐币 figure shown), then 约游 > 发约伴: the screen that routes to the form. */
    private SupplementActivity newInvitation(MainActivity home, String coins) {
        View me = meTab(home);
        // Waiting for the expected figure makes sure the Me page has loaded its 乐币 before the tab
        // is switched.
        assertTrue(AppTestSupport.waitFor(() -> coins.equals(AppTestSupport.text(me, R.id.my_homepage_integration)), 10000));
        home.findViewById(R.id.tab_tryst).performClick();
        // The new-invitation button may not be in the layout yet right after the tab switch, so
        // the test waits until it is found.
        assertTrue(AppTestSupport.waitFor(() -> home.findViewById(R.id.btn_new_tryst) != null, 10000));
        AppTestSupport.tap(home.findViewById(R.id.btn_new_tryst));
        return next(home, SupplementActivity.class);
    }

    /** The new invitation's form, its dates picked (the calendar posts the range): its 附近. */
    private static View nearby(NewTrystActivity form) {
        // Stands for the calendar: begins 86,400,000 ms (one day) from now and ends three days
        // from now, posted on EventBus as the form expects.
        BeginEnd range = new BeginEnd();
        range.setBegin(System.currentTimeMillis() + 86400000L);
        range.setEnd(System.currentTimeMillis() + 3 * 86400000L);
        EventBus.getDefault().post(range);
        // The 附近 option must exist and be shown before it is returned for a tap.
        assertTrue(AppTestSupport.waitFor(() -> form.findViewById(R.id.tryst_nearby) != null && form.findViewById(R.id.tryst_nearby).isShown(), 10000));
        return form.findViewById(R.id.tryst_nearby);
    }

    /** Me > 消息 > 会话: the message centre on its conversations tab. */
    private static com.braritor.activity.ImCenterActivity messages(MainActivity home) {
        // Reads the Me tab fresh from the fragment instead of taking a cached view.
        AppTestSupport.tap(AppTestSupport.meTab(home).getView().findViewById(R.id.my_homepage_message));
        com.braritor.activity.ImCenterActivity centre = next(home, com.braritor.activity.ImCenterActivity.class);
        ((android.support.design.widget.TabLayout) centre.findViewById(R.id.tab_indicator)).getTabAt(2).select();
        // The system message row appears only once that tab's content is built.
        assertTrue(AppTestSupport.waitFor(() -> centre.findViewById(R.id.im_system_message) != null, 10000));
        return centre;
    }

    // ---- Me > 优惠券 ----

    @Test
    public void couponsListTheCouponsOfTheUser() throws Exception {
        loggedIn();
        MainActivity main = open(MainActivity.class, null);
        click(meTab(main), R.id.my_homepage_coupon);
        CouponActivity screen = next(main, CouponActivity.class);
        ListView list = screen.findViewById(R.id.coupon_list);
        // Every new account is expected to have exactly two coupons; the first discounts 10 and
        // its row reads 满100可用 and 满100减10.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
        Coupon first = (Coupon) list.getAdapter().getItem(0);
        assertEquals(10, first.getDiscountAmounts());
        // Builds the row through the adapter directly, so its text is checked without waiting for
        // layout.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("满100可用", ((TextView) row.findViewById(R.id.use_amounts)).getText().toString());
        assertEquals("满100减10", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // With coupons present the empty view must stay GONE.
        assertEquals(View.GONE, screen.findViewById(R.id.coupon_empty).getVisibility());
    }

    // ---- Me > 最近访客 ----

    @Test
    public void recentVisitorsShowWhoOpenedMyZoneAndOpenTheirZone() throws Exception {
        String phone = loggedIn();
        // A second account, used as the visitor of the logged-in one's zone.
        String visitor = registered();
        String visitorId = stored(visitor).getString("id");
        // the other user opens this user's zone
        call("/api/TourDating/v1/Zone", "{\"curUserId\":\"" + visitorId + "\",\"otherUserId\":\""
                + stored(phone).getString("id") + "\"}");

        MainActivity main = open(MainActivity.class, null);
        click(meTab(main), R.id.my_homepage_history);
        RecentVisitorActivity screen = next(main, RecentVisitorActivity.class);
        ListView list = screen.findViewById(R.id.visitor_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        // The single visitor row's user must be the account that opened the zone.
        assertEquals(visitorId, ((UserDetail2) list.getAdapter().getItem(0)).getUserId());
        // the row on screen: its tap guard lets the next tap through once the looper has run
        assertTrue(AppTestSupport.waitFor(() -> list.getChildCount() == 1, 10000));
        View row = list.getChildAt(0);
        // The row shows the visitor's profile name as the server stores it.
        assertEquals(detail(visitor).getString("userName"), ((TextView) row.findViewById(R.id.tryst_user_name)).getText().toString());
        click(row, R.id.tryst_user_name);
        // The name's tap must start TrystZoneActivity, checked by the started intent's class name.
        Intent zone = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrystZoneActivity.class.getName(), zone.getComponent().getClassName());
    }

    // ---- Edit profile > 年龄 ----

    // the 31st picked, then a month of 30 days: the day wheel and the birthday sent go to the 30th
    @Test
    public void birthdayOnTheThirtyFirstMovedToAShorterMonthStaysInThatMonth() throws Exception {
        String phone = loggedIn();
        EditUserFragment edit = editProfile();
        View root = edit.getView();
        click(root, R.id.edit_change_age);
        com.priralor.wheel.WheelView month = root.findViewById(R.id.wheel_month);
        com.priralor.wheel.WheelView day = root.findViewById(R.id.wheel_day);
        // Wheel positions start at 0, so month 6 is July and day 30 is the 31st.
        month.setCurrentItem(6);
        day.setCurrentItem(30);
        // Moving to month 5, June, with 30 days must pull the day to index 29, the 30th.
        month.setCurrentItem(5);
        assertEquals(29, day.getCurrentItem());
        click(root, R.id.date_confirm);
        // String.valueOf turns a missing birthday into "null", which never contains -06-30, so the
        // wait keeps going until the server has the 30th of June.
        assertTrue(AppTestSupport.waitFor(() -> String.valueOf(detail(phone).getString("birthday")).contains("-06-30"), 10000));
    }

    // ---- Edit profile > 收货地址 ----

    @Test
    public void addressesAreAddedEditedDeletedAndRefusedWithoutAName() throws Exception {
        String phone = loggedIn();
        String account = stored(phone).getString("id");
        EditUserFragment edit = editProfile();
        click(edit.getView(), R.id.edit_change_address);
        MyAddressActivity addresses = next(edit.getActivity(), MyAddressActivity.class);
        ListView list = addresses.findViewById(R.id.address_list);
        // The condition never holds, so this is a plain wait of 300 ms, giving the list time to
        // load before it is checked as empty.
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals(0, list.getAdapter().getCount());

        click(addresses.findViewById(R.id.address_add).getRootView(), R.id.address_add);
        AddAddressActivity add = next(addresses, AddAddressActivity.class);
        // no name: the stand-in refuses it and the form stays
        type(add, R.id.add_address_phone, "13911112222");
        click(add.findViewById(R.id.add_address_submit).getRootView(), R.id.add_address_submit);
        // The missing name is reported by this toast and the form must stay open.
        assertTrue(AppTestSupport.waitFor(() -> toast("请填写联系人和电话"), 10000));
        assertFalse(add.isFinishing());
        type(add, R.id.add_address_name, "张三");
        type(add, R.id.add_address_address, "杭州西湖区");
        click(add.findViewById(R.id.add_address_submit).getRootView(), R.id.add_address_submit);
        // With name, phone and address filled, submitting finishes the form.
        assertTrue(AppTestSupport.waitFor(add::isFinishing, 10000));

        // back on the list, which reads the addresses again
        backTo(addresses);
        // The list reloads on return and must hold the one new address, shown with name 张三.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // The only address is the default one, so its checkbox is checked.
        assertTrue(((android.widget.CheckBox) row.findViewById(R.id.isdefault)).isChecked());

        // edit opens the form filled in, in update mode
        row.findViewById(R.id.address_update).performClick();
        AddAddressActivity update = next(addresses, AddAddressActivity.class);
        // The update form comes filled with the stored name and phone.
        assertEquals("张三", ((EditText) update.findViewById(R.id.add_address_name)).getText().toString());
        assertEquals("13911112222", ((EditText) update.findViewById(R.id.add_address_phone)).getText().toString());
        type(update, R.id.add_address_name, "李四");
        click(update.findViewById(R.id.add_address_submit).getRootView(), R.id.add_address_submit);
        assertTrue(AppTestSupport.waitFor(update::isFinishing, 10000));
        // Read back from the server: the name changed to 李四, the address unchanged and the area
        // code 86.
        JSONObject kept = call("/api/UserCenter/v1/GetShippingAddressList", "{\"accountId\":\"" + account + "\"}")
                .getJSONArray("val").getJSONObject(0);
        assertEquals("李四", kept.getString("name"));
        assertEquals("杭州西湖区", kept.getString("address"));
        assertEquals("86", kept.getString("areaCode"));

        // delete, after the confirmation
        backTo(addresses);
        // Waits until the list has reloaded with the edited name before the delete.
        assertTrue(AppTestSupport.waitFor(() -> "李四".equals(((com.braritor.bean.MyAddress) list.getAdapter().getItem(0)).getName()), 10000));
        list.getAdapter().getView(0, null, list).findViewById(R.id.address_delete).performClick();
        // Deletion asks for confirmation; the positive button deletes and the list must become
        // empty.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 0, 10000));
    }

    // ---- Edit profile > 头像认证 ----

    @Test
    public void headVerificationUploadsTheChosenPhotoForReview() throws Exception {
        String phone = loggedIn();
        // Camera and storage permissions are granted so taking a photo leads straight to the
        // picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EditUserFragment edit = editProfile();
        TextView status = edit.getView().findViewById(R.id.edit_authentication);
        // A new account starts 未认证.
        assertEquals("未认证", status.getText().toString());
        click(edit.getView(), R.id.lv_head_authentication);
        HeadAuthenticationActivity screen = next(edit.getActivity(), HeadAuthenticationActivity.class);
        View root = screen.findViewById(R.id.head_auth_submit).getRootView();

        // nothing taken yet
        click(root, R.id.head_auth_submit);
        // Submitting before a photo is chosen only shows this toast.
        assertTrue(toast("请先选择本人照片"));

        click(root, R.id.head_auth_take);
        // The take button opens the picker, from which the helper chooses the photo.
        choosePhoto(screen);
        click(root, R.id.head_auth_submit);
        // Waits up to 30 seconds, longer than elsewhere, for the upload and submit to finish the
        // screen.
        assertTrue(AppTestSupport.waitFor(screen::isFinishing, 30000));
        // Status 1 must be set on the server with a non-empty photo path, and also in the
        // session's user detail.
        assertEquals(1, detail(phone).getIntValue("photoVerifyStatus"));
        assertTrue(detail(phone).getString("photoVerifyPath").length() > 0);
        assertEquals(1, UserSession.getCurrentUserDetail(screen).getUserDetail().getPhotoVerifyStatus());
        // the profile page under it shows the new status
        assertEquals("审核中", status.getText().toString());
    }

    /** A photo in the gallery, chosen with the app's picker, which the screen has opened. */
    private static void choosePhoto(Activity screen) throws Exception {
        // Writes a 120 by 120 solid blue JPEG at quality 90 into the cache directory as me.jpg, so
        // the gallery row points to a real image.
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "me.jpg");
        android.graphics.Bitmap photo = android.graphics.Bitmap.createBitmap(120, 120, android.graphics.Bitmap.Config.ARGB_8888);
        photo.eraseColor(android.graphics.Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The gallery row has one column, the file's path, so the picker's query must ask for
        // exactly one column; a MatrixCursor rejects rows of another width.
        Rows.rows.clear();
        Rows.rows.add(new String[]{file.getPath()});
        // Registers Rows under the MediaStore authority, so the picker's gallery query reads the
        // row above.
        Robolectric.buildContentProvider(Rows.class).create(MediaStore.AUTHORITY);
        MultiImageActivity picker = next(screen, MultiImageActivity.class);
        ((android.widget.GridView) picker.findViewById(R.id.image_grid)).performItemClick(null, 0, 0);
        click(picker.findViewById(R.id.btn_done).getRootView(), R.id.btn_done);
        assertTrue(picker.isFinishing());
    }

    // ---- Edit profile > 实名认证 ----

    // The name, the number and the ID photo uploaded, 提交: the profile's row reads 审核中
    @Test
    public void realNameVerificationSubmittedReadsUnderReview() throws Exception {
        loggedIn();
        EditUserFragment edit = editProfile();
        // A new account's real-name row starts 未认证.
        assertEquals("未认证", AppTestSupport.text(edit.getView(), R.id.edit_real_name));
        View row = edit.getView().findViewById(R.id.edit_change_real_name);
        AppTestSupport.touchOnScreen(row);
        // The row's touch replaces the profile with the real-name form in the same activity's
        // content container.
        View form = shown(edit.getActivity(), com.braritor.fragment.RealNameAuthenticationFragment.class).getView();
        ((EditText) form.findViewById(R.id.real_name_name)).setText("王小明");
        ((EditText) form.findViewById(R.id.real_name_number)).setText("330102199001011235");
        AppTestSupport.touch(form.findViewById(R.id.real_name_image));
        choosePhoto(edit.getActivity());
        // The progress view is shown while the ID photo uploads; submitting waits until it is
        // hidden.
        assertTrue(AppTestSupport.waitFor(() -> !form.findViewById(R.id.real_name_progress).isShown(), 10000));
        AppTestSupport.touch(form.findViewById(R.id.real_name_submit));
        // Submitting returns to the profile fragment, whose real-name row must then read 审核中.
        assertTrue(AppTestSupport.waitFor(() -> edit.isVisible() && "审核中".equals(AppTestSupport.text(edit.getView(), R.id.edit_real_name)), 10000));
    }

    // ---- 约伴 > 发约伴 > phone, for a user with no phone on the profile ----

    @Test
    public void aUserWithoutAPhoneAddsOneWithTheSmsCode() throws Exception {
        String phone = loggedIn();
        String account = stored(phone).getString("id");
        Application app = RuntimeEnvironment.getApplication();
        // the profile as a third-party sign-up has it: no phone, the rest filled in
        UserProfile profile = UserSession.getCurrentUserDetail(app);
        profile.getUserDetail().setPhoneNum("");
        profile.getUserDetail().setUserSex(1);
        profile.getUserDetail().setUserAgeLevel("80后");
        UserSession.bindUser(app, profile);

        MainActivity main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_tryst).performClick();
        assertTrue(AppTestSupport.waitFor(() -> main.findViewById(R.id.btn_new_tryst) != null, 10000));
        main.findViewById(R.id.btn_new_tryst).performClick();
        SupplementActivity routing = next(main, SupplementActivity.class);
        // The routing screen goes on to the form without any taps here, since the profile lacks
        // only the phone.
        NewTrystActivity form = next(routing, NewTrystActivity.class);
        // Runs pending main-looper work so the form is set up before the calendar range is posted.
        shadowOf(Looper.getMainLooper()).idle();
        BeginEnd range = new BeginEnd();
        range.setBegin(System.currentTimeMillis() + 86400000L);
        range.setEnd(System.currentTimeMillis() + 3 * 86400000L);
        EventBus.getDefault().post(range);
        // The contact phone row appears after the dates are set; it opens the phone screen.
        assertTrue(AppTestSupport.waitFor(() -> form.findViewById(R.id.tryst_contact_phone) != null, 10000));
        click(form.findViewById(R.id.tryst_contact_phone).getRootView(), R.id.tryst_contact_phone);
        UpdatePhoneNumberActivity screen = next(form, UpdatePhoneNumberActivity.class);
        View root = screen.findViewById(R.id.update_phone_send).getRootView();

        // a number of the wrong form is refused before anything is sent
        type(screen, R.id.update_phone_number, "12345");
        click(root, R.id.update_phone_send);
        assertTrue(toast("请输入正确的手机号"));

        // A fresh number that no account has yet.
        String newPhone = newPhone();
        type(screen, R.id.update_phone_number, newPhone);
        click(root, R.id.update_phone_send);
        // A well-formed number sends a code, reported by this toast.
        assertTrue(AppTestSupport.waitFor(() -> toast("验证码已发送"), 10000));
        // Reads the code the server issued for this account and phone from its fixcode path, taken
        // from the "val" field.
        String code = call("/stub/fixcode?accId=" + account + "&phone=" + newPhone, null).getString("val");
        type(screen, R.id.update_phone_code, code);
        click(root, R.id.update_phone_submit);
        assertTrue(AppTestSupport.waitFor(screen::isFinishing, 10000));
        // The screen finishes with RESULT_OK, and the new phone must now map to the same account
        // id on the server.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(account, stored(newPhone).getString("id"));
        // Both the session's user detail and its account must carry the new phone.
        assertEquals(newPhone, UserSession.getCurrentUserDetail(app).getUserDetail().getPhoneNum());
        assertEquals(newPhone, UserSession.getCurrentUser(app).getAccount().getPhone());
    }

    // ---- Me > 添加好友 > 通讯录好友 ----

    /** A provider of the device (the address book, the gallery) answering each query with these rows. */
    public static class Rows extends ContentProvider {
        /**
         * Rows shared by every Rows instance and by both providers registered in this file; tests
         * clear it before filling it.
         */
        static final List<String[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : rows) {
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void contactsWithAnAccountAreFollowedAndTheOthersInvited() throws Exception {
        String phone = loggedIn();
        String friend = registered();
        String stranger = newPhone();
        Rows.rows.clear();
        // The friend's number is stored with a space after its first three digits, e.g. "137
        // 00000002"; the contact must still be matched to the friend's account.
        Rows.rows.add(new String[]{"王五", friend.substring(0, 3) + " " + friend.substring(3)});
        // A number with no account behind it, so its row offers an invitation.
        Rows.rows.add(new String[]{"赵六", stranger});
        // Registers Rows under the contacts authority; each row is a name and a number, so the
        // contacts query must ask for two columns.
        Robolectric.buildContentProvider(Rows.class).create(ContactsContract.AUTHORITY);
        // Reading contacts needs this permission; without it the address book would not be read.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CONTACTS);

        MainActivity main = open(MainActivity.class, null);
        click(meTab(main), R.id.my_homepage_add_friend);
        ImAddFriendActivity friends = next(main, ImAddFriendActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> friends.findViewById(R.id.user_contact) != null, 10000));
        click(friends.findViewById(R.id.user_contact).getRootView(), R.id.user_contact);
        AddContactActivity screen = next(friends, AddContactActivity.class);
        ListView list = screen.findViewById(R.id.contact_list);
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
        Contact first = (Contact) list.getAdapter().getItem(0);
        // The matched account comes first, with no follow yet.
        assertEquals(stored(friend).getString("id"), first.getUserId());
        assertFalse(first.isAttention());

        View row = list.getAdapter().getView(0, null, list);
        row.findViewById(R.id.contact_attention).performClick();
        // Following is asynchronous, so the test waits for the contact's flag.
        assertTrue(AppTestSupport.waitFor(() -> first.isAttention(), 10000));
        // the one with no account is invited by SMS
        View other = list.getAdapter().getView(0, null, list);
        Contact second = (Contact) list.getAdapter().getItem(0);
        assertEquals("赵六", second.getName());
        assertEquals("邀请", ((TextView) other.findViewById(R.id.contact_attention)).getText().toString());
        other.findViewById(R.id.contact_attention).performClick();
        Intent sms = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // Its 邀请 button starts an ACTION_SENDTO intent with the stranger's number as the smsto:
        // data.
        assertEquals("smsto:" + stranger, sms.getDataString());
    }

    // ---- Me > 添加好友 > search ----

    @Test
    public void searchFindsUsersAndGroupsAndOpensAUsersZone() throws Exception {
        loggedIn();
        String other = registered();
        // The other account's default name is used as the search keyword.
        String name = detail(other).getString("userName");
        MainActivity main = open(MainActivity.class, null);
        click(meTab(main), R.id.my_homepage_add_friend);
        ImAddFriendActivity friends = next(main, ImAddFriendActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> friends.findViewById(R.id.add_search) != null, 10000));
        click(friends.findViewById(R.id.add_search).getRootView(), R.id.add_search);
        ImSearchActivity screen = next(friends, ImSearchActivity.class);
        View root = screen.findViewById(R.id.im_search_go).getRootView();
        ListView list = screen.findViewById(R.id.im_search_list);

        // an empty keyword is not sent
        click(root, R.id.im_search_go);
        // The empty keyword is refused with this toast.
        assertTrue(toast("请输入关键字"));

        type(screen, R.id.im_search_keyword, "西湖");
        click(root, R.id.im_search_go);
        // Searching 西湖 gives two entries, the second being the group 西湖骑行群.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 2, 10000));
        assertEquals("西湖骑行群", ((com.braritor.data.model.GroupBrief) list.getAdapter().getItem(1)).getGroupName());

        type(screen, R.id.im_search_keyword, name);
        click(root, R.id.im_search_go);
        // other tests' accounts may share the default name's last four digits
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() >= 2
                && list.getAdapter().getItem(1) instanceof com.braritor.data.model.UserSummary, 10000));
        // Position 0 is a header row reading 用户 for the users section.
        View header = list.getAdapter().getView(0, null, list);
        assertEquals("用户", ((TextView) header.findViewById(R.id.search_group_name)).getText().toString());
        // Position 1 is the first user; clicking it must start TrystZoneActivity.
        list.performItemClick(null, 1, 1);
        Intent zone = shadowOf(screen).getNextStartedActivity();
        assertEquals(TrystZoneActivity.class.getName(), zone.getComponent().getClassName());
    }
}
