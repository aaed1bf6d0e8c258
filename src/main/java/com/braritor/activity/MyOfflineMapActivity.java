/*
 * Lists offline map downloads from a download manager's database and rebuilds the list whenever an
 * ACTION_DOWNLOAD broadcast arrives. refreshCursors opens two cursors on the same query:
 * downloadCursor supplies the column indexes, and sortedCursor, ordered by last-modified time,
 * backs the adapter and item lookups. Tapping an item opens MapDetailActivity with the download's
 * title and the id taken from the title column. Long-pressing asks for confirmation and, when
 * storage permission is granted, deletes the file and the download record, then refreshes. The
 * receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.braritor.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.snda.mymarket.providers.DownloadManager;
import com.braritor.adapter.OfflineMapAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.http.util.DownloadManagerUtil;
import com.braritor.http.util.DownloadQueryUtil;
import com.braritor.manager.StatisticsManager;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.slidemenuframe.R;
import com.braritor.util.PermissionUtils;

public class MyOfflineMapActivity extends BaseActivity {

    /**
     * 数据库列索引
     */
    private int titleColumn, localUriColumn, statusColumn, idColumn;

    private Cursor downloadCursor;
    /**
     * Rows in this cursor line up with list positions, because the adapter is built on it.
     */
    private Cursor sortedCursor;
    @BindView(R.id.data_list)
    ListView listView;
    private OfflineMapAdapter cursorAdapter;
    @BindView(R.id.empty_view)
    View emptyView;
    private AddScenicPopWindow addScenicPopWindow;

    // The manager for all our downloads manager in user's system
    private DownloadManager downloadManager;

    /** 为查询数据库 使用DownloadQuery定义一个query参数 */
    private DownloadManager.Query downloadQuery;

    /** 下载状态改变的广播接收器 数据见询问数据库 最终更新列表 */
    public static final String ACTION_DOWNLOAD = "action_download";

    /**
     * Any ACTION_DOWNLOAD broadcast re-queries and rebuilds the list, whatever the intent carries.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshCursors();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_offline_map);
        ButterKnife.bind(this);
        setTitle("离线地图");
        downloadManager = DownloadManagerUtil.getInstance(getContentResolver(), getPackageName());
        downloadManager.setAccessAllDownloads(true);
        downloadQuery = DownloadQueryUtil.getInstance();
        listView.setEmptyView(emptyView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 进入地图详情页面
                StatisticsManager.umengSocialKeyEvent(MyOfflineMapActivity.this, "MD1", null);
                // The click position is used directly as a row in sortedCursor, which is valid
                // only while the adapter is still on that cursor.
                sortedCursor.moveToPosition(position);
                long downloadId = sortedCursor.getInt(idColumn);
                // The display title is fetched again by download id through a separate query.
                String title = queryTitle(downloadId);
                // The title column is read as an int and passed on as the scenic id.
                int scenicId = sortedCursor.getInt(titleColumn);
                Intent intent = new Intent(MyOfflineMapActivity.this, MapDetailActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("extra_id", scenicId);
                startActivity(intent);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter's row id is used as the download id. Returning true consumes the
                // long press, so no click follows it.
                showdialog(id);
                return true;
            }
        });

        // 调用这个方法立刻填充我们的view
        refreshCursors();
        // 监听数据变化
        IntentFilter filter = new IntentFilter(ACTION_DOWNLOAD);
        // Registered after the first fill, so a broadcast never arrives before the cursors exist.
        registerReceiver(downloadReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Paired with the registration in onCreate, so no broadcast reaches this activity after it
        // is destroyed.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }

    private String queryTitle(long downloadId) {
        DownloadManager.Query downloadQuery = new DownloadManager.Query().setFilterById(downloadId);
        Cursor c = downloadManager.query(downloadQuery);
        String title = "";
        // With no matching row the title stays empty, and the cursor is closed in both cases.
        if (c.moveToFirst()) {
            title = c.getString(c.getColumnIndex("title"));
        }
        c.close();
        return title;
    }

    @OnClick(R.id.empty_view)
    public void clickEmpty(View view) {
        // 跳转到搜索页面
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }

    /**
     * 长按listItem 删除下载
     */
    public void showdialog(final long downloadId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("是否删除").setMessage("确定删除地图包?").setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Without storage permission, confirming the dialog does nothing.
                if (PermissionUtils.hasStoragePermission(MyOfflineMapActivity.this)) {
                    // 删除此条对应的文件
                    DownloadManagerUtil.deleteFile(downloadId, MyOfflineMapActivity.this,
                            downloadManager);
                    // 调用删除下载
                    DownloadManagerUtil.deleteDownload(downloadId, MyOfflineMapActivity.this,
                            sortedCursor, downloadCursor, idColumn, statusColumn, localUriColumn,
                            downloadManager);
                    // Requeries so the deleted row disappears from the list.
                    refreshCursors();
                }
            }
        }).setNegativeButton("取消", null).create().show();
    }

    /**
     * 查询数据库及刷新数据
     */
    private void refreshCursors() {
        // Each refresh opens two new cursors; startManagingCursor ties them to the activity's
        // lifecycle, and the previous two are let go and closed.
        if (downloadCursor != null) {
            stopManagingCursor(downloadCursor);
            stopManagingCursor(sortedCursor);
            downloadCursor.close();
            sortedCursor.close();
        }
        downloadCursor = downloadManager.query(downloadQuery);
        sortedCursor = downloadManager.query(downloadQuery.orderBy(
                "last_modified_timestamp", 2));
        startManagingCursor(downloadCursor);
        startManagingCursor(sortedCursor);
        // Set up badging the cursor for the title column
        titleColumn = downloadCursor.getColumnIndexOrThrow("title");
        // Set up badging the cursor for the status column
        statusColumn = downloadCursor.getColumnIndexOrThrow("status");
        // Set up badging the cursor for the id column
        idColumn = downloadCursor.getColumnIndexOrThrow("_id");
        // Set up badging the cursor for the URL column
        localUriColumn = downloadCursor.getColumnIndexOrThrow("local_uri");
        // Each refresh builds a new adapter on the new sortedCursor and replaces the old one in
        // the list.
        cursorAdapter = new OfflineMapAdapter(this, sortedCursor);
        listView.setAdapter(cursorAdapter);
    }

}
