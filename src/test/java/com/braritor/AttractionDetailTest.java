package com.braritor;

import static com.braritor.AppTestSupport.open;
import static com.braritor.AppTestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.amap.api.maps.model.Marker;
import com.braritor.activity.AttractionsDetailsActivity;
import com.braritor.activity.MainActivity;
import com.braritor.activity.MapDetailActivity;
import com.braritor.activity.ScenicSpotNewActivity;
import com.braritor.base.BaseMapFragment;
import com.braritor.slidemenuframe.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

@RunWith(AppTestRunner.class)
public class AttractionDetailTest {

    @Before
    public void setUp() {
        AppTestSupport.waitFor(() -> ARoadTourismAppLike.getInstance().isRunning(), 10000);
    }

    @After
    public void closeScreens() {
        AppTestSupport.closeOpened();
        // the next test finds 西湖's and 灵隐寺's packages not downloaded (the app's directory stays for the run)
        com.braritor.util.FileUtils.deleteFile(com.braritor.AppConfig.getAttractionRootDirectory(101));
        com.braritor.util.FileUtils.deleteFile(com.braritor.AppConfig.getAttractionRootDirectory(102));
        // and signed out, the device holding no key
        ((java.util.Map<?, ?>) System.getProperties().get("stub.scenic.keys")).remove(UserSession.getUUID());
        if (UserSession.isLogin()) {
            UserSession.logout(RuntimeEnvironment.getApplication());
        }
    }

    // A spot's page opened as the head views and my footprints open it (extra_id) shows the
    // spot's detail, and its guide-map button opens the AMap guide map of that spot
    @Test
    public void attractionPageShowsTheSpotAndOpensItsGuideMap() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttractionsDetailsActivity.class);
        intent.putExtra("extra_id", 101);
        AttractionsDetailsActivity activity = open(AttractionsDetailsActivity.class, intent);
        View page = activity.getWindow().getDecorView();
        assertTrue(AppTestSupport.waitFor(() -> "湖光山色，四季皆宜".equals(text(page, R.id.tv_desc)), 10000));
        // its name heads the page (its ticket rows below have views of the same id)
        assertEquals("西湖", ((android.widget.TextView) org.robolectric.util.ReflectionHelpers.getField(activity, "tvName")).getText().toString());

        ScenicTest.click(page.findViewById(R.id.iv_map_guide));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(MapDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(101, started.getIntExtra("extra_id", 0));
        assertTrue(started.getStringExtra("pic").endsWith("/pic/spot.png"));

        MapDetailActivity map = open(MapDetailActivity.class, started);
        assertTrue(AppTestSupport.waitFor(() -> marker(map, "10103") != null, 10000));
    }

    // 西湖's page from the start > 下载 tells its package's size, the dialog's 下载 fetches
    // and unpacks it: 下载 ends 已离线, and 导览图 draws the map from the package (with its key XH2024)
    @Test
    public void aSpotsPackageDownloadsFromItsPage() {
        AttractionsDetailsActivity spot = downloadStarted(westLake(true), "1.6K");
        assertTrue(downloaded(() -> "已离线".equals(text(spot, R.id.tv_onLine))));
        AppTestSupport.tap(spot.findViewById(R.id.iv_map_guide));
        MapDetailActivity map = AppTestSupport.next(spot, MapDetailActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> marker(map, "10103") != null, 10000));
    }

    // The page left with back while its package downloads: the download's callbacks
    // reach no closed page; the package still lands and the app runs on
    @Test
    public void aPageLeftDuringItsDownloadLeavesTheAppRunning() {
        AttractionsDetailsActivity spot = downloadStarted(westLake(true), "1.6K");
        assertFalse("已离线".equals(text(spot, R.id.tv_onLine)));
        AppTestSupport.back(spot);
        assertTrue(downloaded(() -> new File(com.braritor.AppConfig.getAttractionJsonPath(101)).exists()));
        assertTrue(ARoadTourismAppLike.getInstance().isRunning());
    }

    // 西湖 is locked: without its key, its package is refused: 下载 ends 失败 and nothing lands
    @Test
    public void aLockedSpotsPackageIsRefusedWithoutItsKey() {
        AttractionsDetailsActivity spot = downloadStarted(westLake(false), "1.6K");
        assertTrue(downloaded(() -> "失败".equals(text(spot, R.id.tv_onLine))));
        assertFalse(new File(com.braritor.AppConfig.getAttractionRootDirectory(101)).exists());
    }

    // 灵隐寺's page (杭州's 了解当地) left with back at once after its 下载, and reopened: it
    // shows the running download's progress, not 下载, and follows it to 已离线 (the stand-in holds the
    // package's answer until the page is reopened, as a slow network would)
    @Test
    @SuppressWarnings("unchecked")
    public void aPageReopenedDuringItsDownloadFollowsItToItsEnd() throws Exception {
        // the running stand-in: the one the runner started, outside the sandbox
        server.StubServer stand = org.robolectric.util.ReflectionHelpers.getStaticField(ClassLoader.getSystemClassLoader().loadClass(AppTestSupport.class.getName()), "server");
        byte[] zip;
        try (java.io.InputStream in = new java.net.URL(System.getProperty("app.base.url") + "/pic/map_102.zip").openStream()) {
            zip = in.readAllBytes();
        }
        java.util.concurrent.CountDownLatch held = new java.util.concurrent.CountDownLatch(1);
        // (its query untyped: the stand-in's JSONObject is not the sandbox's)
        stand.registerFile("/pic/map_102.zip", (java.util.function.Function) query -> {
            try {
                held.await(10, java.util.concurrent.TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return zip;
        });
        try {
            AppTestSupport.pickCity(30, "杭州");
            MainActivity home = AppTestSupport.openHome();
            AppTestSupport.tap(home.findViewById(R.id.tv_know_local));
            ScenicSpotNewActivity city = AppTestSupport.next(home, ScenicSpotNewActivity.class);
            assertTrue(AppTestSupport.waitFor(() -> "灵隐寺".equals(text(city, R.id.tv_spot2)), 10000));
            AppTestSupport.back(downloadStarted(lingyin(city), "0.6K"));
            AttractionsDetailsActivity again = lingyin(city);
            assertTrue(again.findViewById(R.id.lv_progress).isShown());
            assertFalse(again.findViewById(R.id.imgbtn_download).isShown());
            held.countDown();
            assertTrue(downloaded(() -> "已离线".equals(text(again, R.id.tv_onLine))));
        } finally {
            held.countDown();
            stand.registerFile("/pic/map_102.zip", (java.util.function.Function) query -> zip);
        }
    }

    /** 灵隐寺's page from 杭州's page, its detail come */
    private static AttractionsDetailsActivity lingyin(ScenicSpotNewActivity city) {
        AppTestSupport.tap(city.findViewById(R.id.lv_spot2));
        AttractionsDetailsActivity spot = AppTestSupport.next(city, AttractionsDetailsActivity.class);
        assertTrue(AppTestSupport.waitFor(() -> spot.findViewById(R.id.iv_map_guide).getTag() != null, 10000));
        return spot;
    }

    /** Signed in, 西湖's key XH2024 scanned on the home page (keyed), then 西湖's page from the start */
    private static AttractionsDetailsActivity westLake(boolean keyed) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA);
        AppTestSupport.logIn("u1", "pkg-101", ",\"userName\":\"游客\"");
        if (keyed) {
            MainActivity home = AppTestSupport.openHome();
            AppTestSupport.tap(home.findViewById(R.id.iv_play_scan));
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivity(), android.app.Activity.RESULT_OK, new Intent().putExtra("result", "XH2024"));
            assertTrue(AppTestSupport.waitFor(() -> shadowOf(home).getNextStartedActivity() != null, 10000));
        }
        return MapGuideTest.westLake();
    }

    /** The spot's page (or its map), its 下载 touched (its package's size told), then the dialog's 下载 */
    static <A extends android.app.Activity> A downloadStarted(A spot, String size) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the phone's storage has room (40 MB free)
        ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        AppTestSupport.touch(spot.findViewById(R.id.imgbtn_download));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(size, text(dialog.getWindow().getDecorView(), R.id.tv_map_size));
        AppTestSupport.touch(dialog.findViewById(R.id.lv_download));
        return spot;
    }

    /** Runs the app until done holds, the download's callbacks coming through the looper a few milliseconds apart */
    static boolean downloaded(java.util.function.BooleanSupplier done) {
        return AppTestSupport.waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return done.getAsBoolean();
        }, 15000);
    }

    private static Marker marker(MapDetailActivity activity, String id) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BaseMapFragment) {
                for (Marker m : ((BaseMapFragment) f).getMap().getMapScreenMarkers()) {
                    if (id.equals(m.getObject())) {
                        return m;
                    }
                }
            }
        }
        return null;
    }
}
