/*
 * Tests the offline packages list by seeding stored download entries and checking what the list
 * shows and does. storePackage writes one DownloadItem into DataStore under scenic_offline_map.
 * openPackages then builds OfflineMapListActivity and lays out its RecyclerView so the rows exist.
 * Each test taps or long-taps rows, idles the main looper so posted work runs, and checks the
 * results through started intents, files on disk and stored(). Every test destroys its screen and
 * sets it to null at the end, so the next openPackages starts clean.
 */
package com.braritor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.OfflineMapListActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.base.DownloadItem;
import com.braritor.manager.DataStore;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Collections;
import java.util.List;

@RunWith(AppTestRunner.class)
public class GuideMapTest {

    /** a package entry as the spot's download card stores it */
    private static DownloadItem storePackage(String id, String name) {
        DownloadItem item = new DownloadItem();
        item.setId(id);
        item.setScenicName(name);
        String url = AppConfig.BASE_URL + "/pic/map_" + id + ".zip";
        // The download id comes from the package URL and the zip path next to the attraction's
        // root directory. This is the same zip path the re-download test expects to be gone after
        // unpacking.
        item.setDownLoadId(FileDownloadUtils.generateId(url, AppConfig.getAttractionRootDirectory(id) + ".zip"));
        item.setDownLoadTime(System.currentTimeMillis());
        item.setDownFileUrl(url);
        // Saves a one-element list, which replaces whatever was stored under the key, so each call
        // leaves exactly one package entry.
        DataStore.saveData("scenic_offline_map", "scenic_offline_map",
                JsonUtils.toJSONString(Collections.singletonList(item)));
        return item;
    }

    /**
     * Holds the single open list screen across calls so that openPackages can tear the previous
     * one down before building another.
     */
    private static ActivityController<OfflineMapListActivity> screen;

    /**
     * opens the packages list as the home page's offline offer does (new Intent(activity,
     * OfflineMapListActivity.class)); the one open before is left first
     */
    private static RecyclerView openPackages() {
        if (screen != null) {
            // Runs the lifecycle in pause, stop, destroy order, so a stale list is closed before
            // the next one is created.
            screen.pause().stop().destroy();
        }
        Intent next = new Intent(RuntimeEnvironment.getApplication(), OfflineMapListActivity.class);
        // setup() takes the activity through create, start and resume, which is where the list
        // reads the stored entries.
        screen = Robolectric.buildActivity(OfflineMapListActivity.class, next).setup();
        OfflineMapListActivity list = screen.get();
        // the download service the list started (in the app's process)
        assertTrue(AppTestSupport.waitFor(() -> FileDownloader.getImpl().isServiceConnected(), 10000));
        RecyclerView recycler = list.findViewById(R.id.recycler_view);
        // Measures with spec 0 (unspecified) and then lays out on a 480 by 800 area. Without a
        // layout pass the RecyclerView has no child views, and getChildAt(0) would return null.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        return recycler;
    }

    // ---- offline packages ----

    @Test
    public void offlinePackagesListAnUnpackedOneThatOpensItsGuideMap() {
        storePackage("1203", "故宫博物院");
        // The existing root directory is what makes this entry count as unpacked. That is why its
        // status reads 打开, while the 1204 entry without files shows 失败.
        new File(AppConfig.getAttractionRootDirectory("1203")).mkdirs();

        RecyclerView recycler = openPackages();
        View row = recycler.getChildAt(0);
        assertEquals("故宫博物院", ((TextView) row.findViewById(R.id.download_title)).getText().toString());
        assertEquals("打开", ((TextView) row.findViewById(R.id.status_text)).getText().toString());
        assertEquals(View.GONE, ((View) recycler.getParent()).findViewById(R.id.empty_view).getVisibility());

        row.performClick();
        // The row click starts the map screen through the application, so the application's shadow
        // records the intent.
        Intent map = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BaiduMapDetailActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(1203, map.getIntExtra("extra_id", 0));
        // Closes this screen and clears the field, so the next test's openPackages has nothing to
        // tear down.
        screen.pause().stop().destroy();
        screen = null;
    }

    @Test
    public void packagesListRulesEmptyMissingAndDelete() {
        // nothing stored: the empty view shows and leads to the search
        RecyclerView recycler = openPackages();
        View empty = ((View) recycler.getParent()).findViewById(R.id.empty_view);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());

        // a package whose files are gone shows as failed (the download service is not connected)
        storePackage("1204", "颐和园");
        // Reopens the list so it reads the newly stored entry, since a screen already shown does
        // not pick it up.
        recycler = openPackages();
        View row = recycler.getChildAt(0);
        assertEquals("失败", ((TextView) row.findViewById(R.id.status_text)).getText().toString());

        // deleting without the storage permission keeps the package
        row.performLongClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirms the delete dialog. The following idle runs whatever the confirm posted to the
        // main looper before the count is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, stored().size());

        // with it the entry and its files go
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File dir = new File(AppConfig.getAttractionRootDirectory("1204"));
        // Creates the directory so that its removal by the permitted delete can be seen
        // afterwards.
        dir.mkdirs();
        row.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stored().isEmpty());
        assertFalse(dir.exists());
        assertEquals(View.VISIBLE, ((View) recycler.getParent()).findViewById(R.id.empty_view).getVisibility());
        screen.pause().stop().destroy();
        screen = null;
    }

    @Test
    public void aFailedPackageDownloadsAgainFromTheServerAndIsUnpacked() {
        storePackage("1205", "天坛");
        RecyclerView recycler = openPackages();
        TextView status = recycler.getChildAt(0).findViewById(R.id.status_text);
        assertEquals("失败", status.getText().toString());

        // Tapping the failed status starts a fresh download of the package URL from the server.
        status.performClick();
        File unpacked = new File(AppConfig.getAttractionRootDirectory("1205"), "map.json");
        // the download's callbacks come through the looper a few milliseconds apart
        assertTrue(AppTestSupport.waitFor(() -> {
            // Each poll advances the looper by 20 ms so the spaced download callbacks get
            // delivered. The wait ends only when the status reads 打开, map.json exists and the zip
            // has been removed.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return "打开".equals(status.getText().toString()) && unpacked.exists()
                    && !new File(AppConfig.getAttractionRootDirectory("1205") + ".zip").exists();
        }, 15000));
        screen.pause().stop().destroy();
        screen = null;
    }

    private static List<DownloadItem> stored() {
        // Reads the entries back exactly as the list left them in DataStore, with an empty string
        // as the default when nothing is stored.
        return JsonUtils.parseArray((String) DataStore.getData("scenic_offline_map", "scenic_offline_map", ""),
                DownloadItem.class);
    }
}
