/*
 * Robolectric tests that drive the app's scenic screens: the QR scanner, spot comments, error
 * reports, key codes and the Baidu guide maps with their free listens, coin pop-up and indoor
 * guides. Each test opens screens through AppTestSupport, acts on them with real taps or through
 * ReflectionHelpers, and polls with waitFor until server replies land on the main looper. The
 * server's state is read straight from maps and lists kept in system properties under the names
 * stub.scenic.comments, stub.scenic.corrections and stub.scenic.keys, so a test can check exactly
 * what the app sent. These maps are shared by every test, which is why the tests that need a
 * locked map first remove the device's keys, and tests that log in log out again at their end.
 * Static helpers such as qrFrame, click, openGuideMap and playSpot are reused by several tests.
 */
package com.braritor;

import static com.braritor.AppTestSupport.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.braritor.activity.CaptureActivity;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.MyKeyActivity;
import com.braritor.activity.MyKeyDetailActivity;
import com.braritor.fragment.BaiduMapFragment;
import com.braritor.manager.KeyManager;
import com.braritor.views.FlowLayout;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.braritor.activity.ScenicSpotsErrorActivity;
import com.braritor.bean.User;
import com.braritor.data.model.UserProfile;
import com.braritor.fragment.ScenicErrorContentFragment;
import com.braritor.fragment.ScenicErrorFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ToastManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.Map;

@RunWith(AppTestRunner.class)
public class ScenicTest {

    /**
     * Runs after every test so that activities opened by one test do not remain open, with their
     * looper work still pending, when the next test starts.
     */
    @After
    public void closeScreens() {
        AppTestSupport.closeOpened();
    }

    /** a grey-scale (Y plane) camera frame showing the QR code of text, padded to w x h */
    static byte[] qrFrame(String text, int w, int h) throws Exception {
        // The frame is w*h*3/2 bytes, the size of a YUV 4:2:0 preview frame: a w*h luminance plane
        // followed by half as many chroma bytes, which are left at zero. Only the luminance plane
        // is filled with 255 (white), and each dark module of the 200 by 200 matrix is written as
        // 0 at an offset of 20 pixels right and down. So w and h must be at least 220 for the code
        // to fit. For a 640x480 preview the array is 460800 bytes and bytes 0 to 307199 are white.
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, 0, w * h, (byte) 255);
        for (int y = 0; y < m.getHeight(); y++)
            for (int x = 0; x < m.getWidth(); x++)
                if (m.get(x, y)) frame[(y + 20) * w + x + 20] = 0;
        return frame;
    }

    @Test
    public void scannerHandsTheCodeOfACameraFrameBackToItsCaller() throws Exception {
        CaptureActivity capture = open(CaptureActivity.class,
                new android.content.Intent().putExtra("extra_sacn_type", "scan_attraction_main"));
        // The scanner keeps its open Camera in a private field; its shadow can push preview frames
        // into the activity's preview callback just as a real camera would.
        Camera opened = ReflectionHelpers.getField(capture, "camera");
        ShadowCamera camera = shadowOf(opened);
        // The frame must match the preview size the scanner set, so that the bytes are read as an
        // image of that width and height.
        Camera.Size size = opened.getParameters().getPreviewSize();

        // a frame without a code leaves the scanner open
        camera.invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        assertFalse(capture.isFinishing());

        // This frame carries the code, so the scanner should end itself with RESULT_OK and return
        // the decoded text in the "result" extra.
        camera.invokePreviewCallback(qrFrame("ABC1234", size.width, size.height));
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("ABC1234", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    /** the comments the server stand-in keeps, by spot id */
    @SuppressWarnings("unchecked")
    static Map<Integer, List<Map<String, Object>>> comments() {
        // Returns the server's live map, not a copy, so a test sees a posted comment as soon as
        // the server stores it. A spot with no comments has no entry, and get returns null.
        return (Map<Integer, List<Map<String, Object>>>) System.getProperties().get("stub.scenic.comments");
    }

    /** the error reports the server stand-in keeps */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> corrections() {
        // Reports are appended in arrival order, so the entry at the old size is the newest one.
        return (List<Map<String, Object>>) System.getProperties().get("stub.scenic.corrections");
    }

    /**
     * a tap. ButterKnife's click listeners let one tap through until a runnable posted to the
     * tapped view runs; a view that left its window (an earlier screen) never runs it.
     */
    static void click(View view) {
        // Runs posted work first, so that any re-enable runnable belonging to a view still in its
        // window has already run before the flag is forced.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Forcing the static flag to true lets this tap through even if an earlier tap was made on
        // a view that has since left the screen.
        ReflectionHelpers.setStaticField(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
    }

    /** the text of the app's toast (ToastManager keeps one Toast and changes its text) */
    static String toastText() {
        // Toasts are shown through posted work, so the looper is drained before the text is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Toast toast = ToastManager.getInstance().toast;
        // ToastManager reuses one Toast and only changes its text, so the test reads that Toast's
        // shadow directly instead of asking which toast was shown last.
        return ReflectionHelpers.getField(shadowOf(toast), "text");
    }

    static void login() {
        // A User whose account id is "acc-scenic" is bound first, and then an empty UserProfile.
        // The comment test expects this id as the reviewer of the comment it posts.
        User user = new User();
        User.Account account = new User.Account();
        account.setId("acc-scenic");
        user.setAccount(account);
        UserSession.bindUser(RuntimeEnvironment.getApplication(), user);
        UserSession.bindUser(RuntimeEnvironment.getApplication(), new UserProfile());
    }

    static MapDetailRecommondActivity openComments(int spotId) {
        // The app must have finished starting before the screen can ask for data. The wait is up
        // to 10 seconds.
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MapDetailRecommondActivity.class)
                .putExtra("extra_id", spotId).putExtra(MapDetailRecommondActivity.EXTRA_NAME, "黄鹤楼");
        MapDetailRecommondActivity activity = open(MapDetailRecommondActivity.class, intent);
        // the first page is asked for as the list's load-more row shows
        ListView list = activity.findViewById(R.id.data_list);
        // measure and layout give the list a 1080x1920 size, so its rows, including the load-more
        // row, are built outside a real window.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return activity;
    }

    static String reviewerAt(ListView list, int position) {
        // A null convertView makes the adapter build a new row, so the item at this position is
        // read whatever is on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.comment_reviewer)).getText().toString();
    }

    @Test
    public void spotCommentsShowAndALoggedInUserPostsOne() {
        MapDetailRecommondActivity activity = openComments(1001);
        ListView list = activity.findViewById(R.id.data_list);
        // The title is the spot name passed as EXTRA_NAME, followed by 评论.
        assertEquals("黄鹤楼评论", activity.getTitle().toString());
        // Waits until the first page has arrived, meaning at least two entries with the second one
        // not null.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() >= 2 && list.getAdapter().getItem(1) != null, 10000));
        assertEquals("阿木", reviewerAt(list, 0));

        login();
        assertTrue(UserSession.isLogin());
        // With a user logged in, go_spot shows the input area rather than starting the login
        // screen.
        click(activity.findViewById(R.id.go_spot));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.comment_layout).getVisibility());
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("日落时分的江景最美");
        click(activity.findViewById(R.id.submit));

        // the stand-in keeps the comment; the list reloads page 1 with it on top
        assertTrue(AppTestSupport.waitFor(() -> comments().get(1001).size() == 3
                && list.getAdapter().getCount() >= 3 && "acc-scenic".equals(reviewerAt(list, 0)), 10000));
        // The server keeps the newest comment at index 0, which matches the reloaded list showing
        // it on top.
        assertEquals("日落时分的江景最美", comments().get(1001).get(0).get("content"));
        // Logs out so that later tests start logged out, since the session outlives this test.
        UserSession.logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void commentRulesLoginAndLength() {
        MapDetailRecommondActivity activity = openComments(2002);
        // logged out: writing opens the login screen, the input stays hidden
        click(activity.findViewById(R.id.go_spot));
        // getNextStartedActivity takes the intent off the queue. This shows that the tap asked for
        // the login screen.
        assertEquals("com.braritor.activity.UserActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.comment_layout).getVisibility());

        login();
        click(activity.findViewById(R.id.go_spot));
        ((EditText) activity.findViewById(R.id.comment_edit)).setText("好");
        // The counter counts down from 140: after one character it shows 140 − 1 = 139.
        assertEquals("剩余139字", ((TextView) activity.findViewById(R.id.text)).getText().toString());
        click(activity.findViewById(R.id.submit));
        // A one-character comment is refused before anything is sent.
        assertEquals("至少2个字，请不要惜字如金呀~", ShadowToast.getTextOfLatestToast());
        // The condition never holds, so this simply lets 300 ms pass for any request that was sent
        // by mistake to arrive.
        AppTestSupport.waitFor(() -> false, 300);
        // No entry for spot 2002 means nothing was ever posted for it.
        assertTrue(comments().get(2002) == null);
        UserSession.logout(RuntimeEnvironment.getApplication());
    }

    static ScenicErrorContentFragment openContentReport(ScenicSpotsErrorActivity activity) {
        // The report flow replaces fragments in R.id.content; the chooser is the fragment there
        // when the activity opens.
        ScenicErrorFragment choose = (ScenicErrorFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
        click(choose.getView().findViewById(R.id.rl_add_content));
        // Runs the replacement transaction now, so the fragment returned below is the content
        // report and not the chooser.
        activity.getSupportFragmentManager().executePendingTransactions();
        return (ScenicErrorContentFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    /** a report's fields filled and sent (its 提交): what reached the stand-in */
    static Map<String, Object> sendReport(android.support.v4.app.Fragment report, String problem, String name, String phone) {
        // The three fields are filled before the commit item is sent to the fragment. The count
        // taken before sending lets the new report be found by its index.
        View v = report.getView();
        ((EditText) v.findViewById(R.id.edit_new_problem)).setText(problem);
        ((EditText) v.findViewById(R.id.et_name)).setText(name);
        ((EditText) v.findViewById(R.id.et_phone_number)).setText(phone);
        int before = corrections().size();
        // The commit menu item is delivered straight to the fragment, so no action bar menu has to
        // be inflated.
        report.onOptionsItemSelected(new RoboMenuItem(R.id.commit));
        assertTrue(AppTestSupport.waitFor(() -> corrections().size() == before + 1, 10000));
        return corrections().get(before);
    }

    @Test
    public void errorReportReachesTheServerAndTheFlowStartsOver() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // the guide map's "纠错" opens the report for its scenic area
        BaiduMapFragment map = openGuideMap();
        // The guide map's feedback button starts the report screen with the map's scenic area.
        click(map.getView().findViewById(R.id.spot_feedback));
        Intent intent = shadowOf(map.getActivity()).getNextStartedActivity();
        assertEquals(ScenicSpotsErrorActivity.class.getName(), intent.getComponent().getClassName());
        ScenicSpotsErrorActivity activity = open(ScenicSpotsErrorActivity.class, intent);
        // The action bar title is the area's name, 黄鹤楼 for id 1001.
        assertEquals("黄鹤楼", activity.getSupportActionBar().getTitle().toString());

        ScenicErrorContentFragment content = openContentReport(activity);
        View v = content.getView();
        ((EditText) v.findViewById(R.id.edit_new_problem)).setText("李白曾经为黄鹤楼题诗");
        ((EditText) v.findViewById(R.id.et_name)).setText("张 三");
        ((EditText) v.findViewById(R.id.et_phone_number)).setText("13800000000");
        // The name field drops the space that was typed, so "张 三" is kept as "张三".
        assertEquals("张三", ((EditText) v.findViewById(R.id.et_name)).getText().toString());
        int before = corrections().size();
        content.onOptionsItemSelected(new RoboMenuItem(R.id.commit));

        // Once the report is sent the flow starts over: the chooser fragment is back in
        // R.id.content.
        assertTrue(AppTestSupport.waitFor(() -> corrections().size() == before + 1
                && activity.getSupportFragmentManager().findFragmentById(R.id.content) instanceof ScenicErrorFragment, 10000));
        Map<String, Object> sent = corrections().get(before);
        // The location id reaches the server as the string "1001", although it started as an int
        // extra.
        assertEquals("1001", sent.get("locationId"));
        assertEquals("李白曾经为黄鹤楼题诗", sent.get("content"));
        assertEquals(7, ((Number) sent.get("objType")).intValue());
        assertTrue(AppTestSupport.waitFor(() -> "感谢您的提供，我们将尽快处理".equals(toastText()), 10000));
    }

    @Test
    public void errorReportChecksItsFieldsInOrder() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        // Opening the activity with only extra_id is enough to reach the report fragment.
        ScenicSpotsErrorActivity activity = open(ScenicSpotsErrorActivity.class, new Intent().putExtra("extra_id", 1001));
        ScenicErrorContentFragment content = openContentReport(activity);
        View v = content.getView();
        int before = corrections().size();
        ((EditText) v.findViewById(R.id.edit_new_problem)).setText("太短");
        // With a two-character problem the first check fails, since at least 5 characters are
        // needed; the name is never looked at.
        content.onOptionsItemSelected(new RoboMenuItem(R.id.commit));
        assertEquals("内容最少需要5个字", toastText());
        ((EditText) v.findViewById(R.id.edit_new_problem)).setText("东门的开放时间写错了");
        // Now the problem passes with 10 characters, so the empty name is the next field refused.
        content.onOptionsItemSelected(new RoboMenuItem(R.id.commit));
        assertEquals("请填写您的姓名", toastText());
        // Lets 300 ms pass so that a request sent by mistake would have arrived before the count
        // is checked.
        AppTestSupport.waitFor(() -> false, 300);
        assertEquals(before, corrections().size());
    }

    /** a key the server stand-in keeps for this device, as a purchase would leave it */
    @SuppressWarnings("unchecked")
    static void ownKey(String locationId, String name) {
        // Keys are stored per device under UserSession.getUUID(), not per user, so they hold
        // whether or not anyone is logged in.
        Map<String, List<Object>> keys = (Map<String, List<Object>>) System.getProperties().get("stub.scenic.keys");
        Map<String, Object> key = new java.util.LinkedHashMap<>();
        key.put("locationId", locationId);
        key.put("locationIds", new String[]{locationId});
        key.put("name", name);
        key.put("names", new String[]{name});
        key.put("price", "6");
        key.put("userDate", "1700000000000");
        key.put("IsCanUse", true);
        // computeIfAbsent creates the device's list the first time, and each later call adds one
        // more key to it.
        keys.computeIfAbsent(UserSession.getUUID(), k -> new java.util.ArrayList<>()).add(key);
    }

    static int markersAt(BaiduMap map, double lat, double lng) {
        // Counts Marker overlays whose position is within 1e-6 degrees in both latitude and
        // longitude. Comparing doubles within a tolerance like this avoids trouble from rounding
        // in stored coordinates. For example, a marker at 30.5449004 counts for 30.5449, but one
        // at 30.5450 does not.
        int n = 0;
        for (Overlay o : map.getOverlays())
            if (o instanceof Marker && Math.abs(((Marker) o).getPosition().latitude - lat) < 1e-6
                    && Math.abs(((Marker) o).getPosition().longitude - lng) < 1e-6) n++;
        return n;
    }

    /** lets the main looper's clock run on (delayed runnables) */
    static boolean advance(long ms) {
        // Moves the main looper's clock forward and runs what becomes due. It returns true so it
        // can start an && chain inside a waitFor condition, which moves the clock 100 ms on each
        // poll.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        return true;
    }

    /** the city chosen on the city page (the guide map starts centred on it) */
    static void chooseCity() {
        // The guide map starts centred on the city saved under "global_city", so the map tests
        // choose it before opening a map.
        com.braritor.util.PreferenceUtils.putString(RuntimeEnvironment.getApplication(), "global_city",
                "{\"id\":12,\"city\":\"武汉\",\"lat\":30.59,\"lng\":114.30}");
    }

    @Test
    public void boundKeyListsItsSpotWhichOpensTheGuideMap() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        chooseCity();
        ownKey("1001", "黄鹤楼");
        // binding fetches the device's keys and keeps them
        KeyManager.getInstance().BindKey();
        assertTrue(AppTestSupport.waitFor(() -> KeyManager.getInstance().getkey("1001") != null, 10000));

        MyKeyActivity keys = open(MyKeyActivity.class, null);
        ListView list = keys.findViewById(R.id.data_list);
        // Exactly one row, because ownKey added only one key for this device.
        assertTrue(AppTestSupport.waitFor(() -> list.getAdapter().getCount() == 1, 10000));
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("黄鹤楼", ((TextView) row.findViewById(R.id.recode_title)).getText().toString());

        // The item click starts the key's detail screen; the next line takes that intent off the
        // queue.
        shadowOf(list).performItemClick(0);
        Intent detailIntent = shadowOf(keys).getNextStartedActivity();
        MyKeyDetailActivity detail = open(MyKeyDetailActivity.class, detailIntent);
        assertEquals("黄鹤楼Key码", ((TextView) detail.findViewById(R.id.detail_title)).getText().toString());
        // 未使用 matches the IsCanUse flag set to true in ownKey.
        assertEquals("未使用", ((TextView) detail.findViewById(R.id.detail_status)).getText().toString());
        FlowLayout chips = detail.findViewById(R.id.id_flowlayout);
        // Each chip in the flow layout stands for one spot the key covers. Tapping the first opens
        // that spot's map.
        click(chips.getChildAt(0));

        // the spot is a Baidu guide map (ScaleType 2)
        assertTrue(AppTestSupport.waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null, 10000));
        Intent mapIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(BaiduMapDetailActivity.class.getName(), mapIntent.getComponent().getClassName());
        // The id reaches the map screen as an int, 1001.
        assertEquals(1001, mapIntent.getIntExtra("extra_id", 0));

        BaiduMapDetailActivity map = open(BaiduMapDetailActivity.class, mapIntent);
        BaiduMapFragment fragment = (BaiduMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.mapPanel);
        // the map data arrives encrypted and its spots are drawn once the camera settles on them
        assertTrue(AppTestSupport.waitFor(() -> advance(100) && ReflectionHelpers.getField(fragment, "baiduMap") != null
                && markersAt((BaiduMap) ReflectionHelpers.getField(fragment, "baiduMap"), 30.5449, 114.3023) > 0, 10000));
        // The device owns a key for 1001, so the map opens unlocked.
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(fragment, "isLocked"));
    }

    static BaiduMapFragment openGuideMap() {
        chooseCity();
        BaiduMapDetailActivity map = open(BaiduMapDetailActivity.class, new Intent().putExtra("extra_id", 1001));
        BaiduMapFragment fragment = (BaiduMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.mapPanel);
        // Three things must be ready before the map can be used: the Baidu map object, a marker
        // drawn at the given point, and the marker click listener. Tapping a marker before the
        // listener is set would do nothing.
        assertTrue(AppTestSupport.waitFor(() -> advance(100) && ReflectionHelpers.getField(fragment, "baiduMap") != null
                && markersAt((BaiduMap) ReflectionHelpers.getField(fragment, "baiduMap"), 30.5436, 114.3012) > 0
                && ReflectionHelpers.getField(ReflectionHelpers.getField(fragment, "baiduMap"), "markerClickListener") != null, 10000));
        return fragment;
    }

    /** taps the spot's marker, then the play button of the spot card */
    static void playSpot(BaiduMapFragment fragment, double lat, double lng) {
        // More than one marker can sit at the same point, so the tap goes only to the one whose
        // extra info has type TYPE_PLAY_SPOT.
        BaiduMap map = ReflectionHelpers.getField(fragment, "baiduMap");
        // spots are drawn as the camera settles, which takes longer on a busy machine
        assertTrue(AppTestSupport.waitFor(() -> advance(100) && markersAt(map, lat, lng) > 0, 10000));
        for (Overlay o : map.getOverlays())
            if (o instanceof Marker && Math.abs(((Marker) o).getPosition().latitude - lat) < 1e-6
                    && Math.abs(((Marker) o).getPosition().longitude - lng) < 1e-6 && o.getExtraInfo() != null
                    && o.getExtraInfo().getSerializable("type") == com.braritor.enu.MarkerType.TYPE_PLAY_SPOT) {
                map.performMarkerClick((Marker) o);
                break;
            }
        View card = fragment.getView().findViewById(R.id.spot_air_mgr_frame);
        // The spot card must be visible before its play button is tapped; otherwise the marker tap
        // did not reach this spot.
        assertEquals(View.VISIBLE, card.getVisibility());
        click(card.findViewById(R.id.air_spot_player));
    }

    @Test
    public void lockedGuideMapGivesThreeFreeListensThenAsksToPayAndStaysLocked() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        @SuppressWarnings("unchecked")
        Map<String, List<Object>> keys = (Map<String, List<Object>>) System.getProperties().get("stub.scenic.keys");
        // Removing the device's keys makes sure the map is locked, whatever earlier tests stored.
        keys.remove(UserSession.getUUID());
        BaiduMapFragment fragment = openGuideMap();
        assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(fragment, "isLocked"));

        playSpot(fragment, 30.5449, 114.3023);
        // The first new spot uses one of three free listens, leaving 2.
        assertEquals("还可以免费听2个景点", ShadowToast.getTextOfLatestToast());
        // The audio service records the URL it is playing, so this shows the free listen really
        // started the spot's audio.
        assertTrue(AppTestSupport.waitFor(() -> com.braritor.service.AudioService.playUrl != null
                && com.braritor.service.AudioService.playUrl.endsWith("/pic/zhulou.mp3"), 5000));
        // a spot heard already costs nothing
        playSpot(fragment, 30.5449, 114.3023);
        playSpot(fragment, 30.5438, 114.3041);
        assertEquals("还可以免费听1个景点", ShadowToast.getTextOfLatestToast());
        playSpot(fragment, 30.5443, 114.3030);
        assertEquals("还可以免费听0个景点", ShadowToast.getTextOfLatestToast());

        // the fourth spot: the coin pop-up instead of the audio
        android.widget.PopupWindow coins = ReflectionHelpers.getField(fragment, "coinPopWindow");
        assertFalse(coins.isShowing());
        // With 0 free listens left, a fourth new spot shows the coin pop-up instead of playing.
        playSpot(fragment, 30.5436, 114.3012);
        assertTrue(coins.isShowing());
        // The audio from the previous spot is still playing, so this spot's file was never
        // started.
        assertFalse(com.braritor.service.AudioService.playUrl.endsWith("/pic/yuefeiting.mp3"));

        // paying with coins answers unpaid: the map stays locked
        login();
        click(coins.getContentView().findViewById(R.id.submit));
        assertTrue(AppTestSupport.waitFor(() -> "支付未完成".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The payment answer is unpaid, so the map stays locked after the attempt.
        assertTrue((Boolean) ReflectionHelpers.callInstanceMethod(fragment, "isLocked"));
        UserSession.logout(RuntimeEnvironment.getApplication());
    }

    // Each guide map has its own price; a key code opens its own spots only, and once
    @Test
    public void locksKeysAndMapsFollowTheSpotAsked() throws Exception {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        @SuppressWarnings("unchecked")
        Map<String, List<Object>> keys = (Map<String, List<Object>>) System.getProperties().get("stub.scenic.keys");
        // Removing the keys first means both maps open locked, and their coin pop-ups show a
        // price.
        keys.remove(UserSession.getUUID());
        // 黄鹤楼's map sells for 100 coins, 东湖's for 80
        android.widget.PopupWindow coins = ReflectionHelpers.getField(openGuideMap(), "coinPopWindow");
        // The pop-up shows the price as a negative number of coins.
        assertEquals("-100", AppTestSupport.text(coins.getContentView(), R.id.coin));
        BaiduMapDetailActivity donghu = open(BaiduMapDetailActivity.class, new Intent().putExtra("extra_id", 2001));
        BaiduMapFragment fragment = (BaiduMapFragment) donghu.getSupportFragmentManager().findFragmentById(R.id.mapPanel);
        assertTrue(AppTestSupport.waitFor(() -> advance(100) && ReflectionHelpers.getField(fragment, "baiduMap") != null
                && markersAt((BaiduMap) ReflectionHelpers.getField(fragment, "baiduMap"), 30.5583, 114.3698) > 0, 10000));
        coins = ReflectionHelpers.getField(fragment, "coinPopWindow");
        assertEquals("-80", AppTestSupport.text(coins.getContentView(), R.id.coin));

        // 黄鹤楼's scanner refuses a code of 东湖 alone, redeems one of both, and refuses it the next time
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        // Each row holds a scanned code and the toast expected for it. A null toast means the code
        // is accepted and the scanner finishes.
        String[][] scans = {{"DH2024", "该Key不能用于此景点"}, {"WH2024", null}, {"WH2024", "该Key已被使用"}};
        for (String[] scan : scans) {
            CaptureActivity capture = open(CaptureActivity.class, new Intent()
                    .putExtra("extra_sacn_type", "scan_attraction_map").putExtra("extra_id", 1001));
            Camera camera = ReflectionHelpers.getField(capture, "camera");
            Camera.Size size = camera.getParameters().getPreviewSize();
            shadowOf(camera).invokePreviewCallback(qrFrame(scan[0], size.width, size.height));
            // The scan lambda captures each row in turn; for an accepted code the test waits for
            // the scanner to finish, otherwise for the toast.
            assertTrue(AppTestSupport.waitFor(() -> scan[1] == null ? capture.isFinishing() : scan[1].equals(ShadowToast.getTextOfLatestToast()), 10000));
        }
        // Only the one code that was redeemed left a key for the device; the two refused scans
        // added none.
        assertEquals(1, keys.get(UserSession.getUUID()).size());
        // Removes that key so tests that expect a locked map are not affected.
        keys.remove(UserSession.getUUID());
    }

    @Test
    public void spotWithFloorsOpensItsIndoorGuideWithItsSpots() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
        BaiduMapFragment fragment = openGuideMap();
        BaiduMap map = ReflectionHelpers.getField(fragment, "baiduMap");
        // Takes the first marker at latitude 30.5449 that has extra info, which is the spot that
        // has floors.
        for (Overlay o : map.getOverlays())
            if (o instanceof Marker && Math.abs(((Marker) o).getPosition().latitude - 30.5449) < 1e-6 && o.getExtraInfo() != null) {
                map.performMarkerClick((Marker) o);
                break;
            }
        View card = fragment.getView().findViewById(R.id.spot_air_mgr_frame);
        View indoor = card.findViewById(R.id.air_spot_indoor);
        // The indoor button is shown only for a spot that has floors.
        assertEquals(View.VISIBLE, indoor.getVisibility());
        click(indoor);

        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals(com.braritor.activity.BaiduAttractionDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The floor to open is passed as child_id, 10011.
        assertEquals(10011, intent.getIntExtra("child_id", 0));
        com.braritor.activity.BaiduAttractionDetailActivity detail =
                open(com.braritor.activity.BaiduAttractionDetailActivity.class, intent);
        com.braritor.view.BaiduIndoorMapView indoorMap = detail.findViewById(R.id.indoorMap);
        // the floor's spots become the indoor map's items (after the played ones are read)
        assertTrue(AppTestSupport.waitFor(() -> indoorMap.getItems().size() == 1, 10000));
        assertEquals("一楼壁画", indoorMap.getItems().get(0).getInfo().getName());
        assertEquals(120f, indoorMap.getItems().get(0).getX(), 0.01f);
        assertEquals("黄鹤楼主楼", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }

    /** home (杭州) > the 必游 card at index > its page > 导览图: the Baidu guide map, once a marker shows at lat, lng */
    static BaiduMapFragment mustTravelGuideMap(int index, String name, double lat, double lng) {
        // The city is picked first because the home cards depend on the city.
        AppTestSupport.pickCity(30, "杭州");
        com.braritor.activity.MainActivity home = AppTestSupport.openHome();
        android.support.v4.view.ViewPager cards = home.findViewById(R.id.recommend_play_pager);
        assertTrue(AppTestSupport.waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getCount() > index, 10000));
        // setCurrentItem with false jumps without a scroll animation, so the page is in place
        // before the touch arrives.
        cards.setCurrentItem(index, false);
        // A down and an up at the same point are read by the pager as a tap, not a swipe, so they
        // open the current card.
        cards.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
        cards.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 10, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
        com.braritor.activity.ScenicSpotsDetailsActivity spot = AppTestSupport.next(home, com.braritor.activity.ScenicSpotsDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> name.equals(AppTestSupport.text(spot, R.id.tv_name)), 10000));
        AppTestSupport.tap(spot.findViewById(R.id.iv_map_guide));
        BaiduMapDetailActivity map = AppTestSupport.next(spot, BaiduMapDetailActivity.class);
        BaiduMapFragment fragment = (BaiduMapFragment) map.getSupportFragmentManager().findFragmentById(R.id.mapPanel);
        assertTrue(AppTestSupport.waitFor(() -> advance(100) && ReflectionHelpers.getField(fragment, "baiduMap") != null
                && markersAt((BaiduMap) ReflectionHelpers.getField(fragment, "baiduMap"), lat, lng) > 0, 10000));
        return fragment;
    }

    // 杭州's must-travel 西湖 > 导览图 opens its Baidu guide map loaded with the
    // spots of its AMap map, and back closes it without a crash (its intro card's receiver was registered)
    @Test
    public void westLakesMustTravelGuideMapOpensLoadedAndGoesBack() {
        BaiduMapFragment fragment = mustTravelGuideMap(0, "西湖", 30.2620, 120.1510);
        BaiduMap map = ReflectionHelpers.getField(fragment, "baiduMap");
        // Waits for a second spot to be drawn, which shows the map's spots were loaded.
        assertTrue(AppTestSupport.waitFor(() -> advance(100) && markersAt(map, 30.2380, 120.1450) > 0, 10000));
        AppTestSupport.tap(fragment.getView().findViewById(R.id.back));
        // The back button finishes the activity; the test passes if this happens without an
        // exception.
        assertTrue(fragment.getActivity().isFinishing());
        AppTestSupport.closeOpened();
    }

    // 灵隐寺's guide map is not locked: its intro card hides "您尚未激活该景区"
    @Test
    public void anUnlockedGuideMapsIntroCardHidesTheActivationPrompt() {
        BaiduMapFragment fragment = mustTravelGuideMap(1, "灵隐寺", 30.2408, 120.1011);
        // This spot's map is not locked, so the activation line on its intro card should not be
        // visible.
        assertFalse((Boolean) ReflectionHelpers.callInstanceMethod(fragment, "isLocked"));
        // the head's name opens the intro card
        AppTestSupport.tap(fragment.getView().findViewById(R.id.scenic_detail));
        View card = fragment.getView().findViewById(R.id.scenic_spot_air_mgr_frame);
        assertTrue(AppTestSupport.waitFor(() -> advance(100) && card.isShown(), 10000));
        // The text is still set on the view; the next check shows that the view itself is not
        // shown.
        assertEquals("您尚未激活该景区，无法获得完整体验", AppTestSupport.text(card, R.id.air_active_tv));
        assertFalse(card.findViewById(R.id.air_active_tv).isShown());
    }
}
