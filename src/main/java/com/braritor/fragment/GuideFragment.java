/*
 * Lists the app's map packages held by a download manager and lets the user act on each one by its
 * status. onCreateView restores a show-list flag, then init either queries the manager into two
 * cursors, one backing the list adapter, or shows the empty view. showList can later switch
 * between the two views. A tap pauses, resumes, retries or opens a finished package. A long press,
 * or a delete button in a dialog, removes the files and the download row and broadcasts
 * com.reductionCount. Column indices are read once from mDateSortedCursor and reused on
 * mSizeSortedCursor, since both come from the same base query.
 */
package com.braritor.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.snda.mymarket.providers.DownloadManager;
import com.braritor.ARoadTourismApp;
import com.braritor.activity.AttractionNewDetailActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.adapter.DownAdapter;
import com.braritor.http.util.DownloadManagerUtil;
import com.braritor.http.util.DownloadQueryUtil;
import com.braritor.slidemenuframe.R;
import com.braritor.util.PreferencesUtils;

import java.io.File;

/***
 * 离线地图
 * 
 * */
@SuppressLint("ValidFragment")
public class GuideFragment extends XFragment  implements
		AdapterView.OnItemClickListener,View.OnClickListener {
	private DownloadManager downloadManager;
	private AlertDialog mQueuedDialog;
	private Cursor mDateSortedCursor;
	private Cursor mSizeSortedCursor;
	private DownAdapter mSizeSortedAdapter;
	private ListView down_listview;
	private int mIdColumnId;
	private int mLocalUriColumnId;
	private int mReasonColumndId;
	/**
	 * Index of the "description" column; its value is read as an int and passed to
	 * helper.setSiteid when a finished package is opened.
	 */
	private int downid;
	private Context app;
	private Context con;
	private int mStatusColumnId;
	/**
	 * When true, init queries and shows the list; when false, it shows the empty view instead.
	 */
	private boolean isNodwon;
	private RelativeLayout nodown;
	private ImageButton go_search;
	/**
	 * The platform recreates fragments through this constructor, which leaves the flag false, so
	 * onSaveInstanceState and onCreateView carry it across recreation.
	 */
	public GuideFragment() {
	}
	public GuideFragment(boolean isNodown) {
		isNodwon = isNodown;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		app = (ARoadTourismApp) getActivity().getApplication()
				.getApplicationContext();
		View view = inflater.inflate(R.layout.guidefra, container, false);
		down_listview = (ListView) view.findViewById(R.id.down_listview);
		nodown = (RelativeLayout) view.findViewById(R.id.nodown);
		go_search =  (ImageButton) view.findViewById(R.id.go_search);
		go_search.setOnClickListener(this);
		// This must run before init, because init decides between list and empty view from this
		// flag.
		if (savedInstanceState != null) {
			isNodwon = savedInstanceState.getBoolean("isNodwon", isNodwon);
		}
		init();
		down_listview.setOnItemClickListener(this);
		down_listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> arg0, View arg1,
					int position,  long arg3) {
				GuideFragment.this.showdialog(position);
				// Returning true consumes the long press, so onItemClick does not also fire for
				// it.
				return true;
			}
		});
		return view;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putBoolean("isNodwon", isNodwon);
	}

	public void showdialog(final int mListPos) {
		new AlertDialog.Builder(con).setTitle("是否删除").setMessage("确定删除地图包?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Files are deleted before the download row, because deleteFile looks up
						// the local filename through the manager. deleteDownload also reads status
						// from this same cursor position.
						mSizeSortedCursor.moveToPosition(mListPos);
						long id = mSizeSortedCursor.getInt(mIdColumnId);
						deleteFile(id);
						deleteDownload(id);
						Intent i = new Intent();
						i.setAction("com.reductionCount");
						con.sendBroadcast(i);

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				}).create().show();
	}

	private void init() {
		// The dialogs, the adapter and the broadcasts all use the activity held here, so it must
		// be set before queryCursor builds the adapter.
		con = getActivity();
		if (isNodwon) {
			queryCursor();
		} else {
			down_listview.setVisibility(View.GONE);
			nodown.setVisibility(View.VISIBLE);
		}

	}

	private void queryCursor() {
		downloadManager = DownloadManagerUtil.getInstance(app.getContentResolver(),
				app.getPackageName());
		downloadManager.setAccessAllDownloads(true);
		DownloadManager.Query baseQuery = DownloadQueryUtil.getInstance();
		// Both cursors come from one base query; the ordered one backs the list, so list positions
		// map to rows in mSizeSortedCursor.
		mDateSortedCursor = downloadManager.query(baseQuery);
		// 按最后修改时间降序
		mSizeSortedCursor = downloadManager.query(baseQuery.orderBy(
				"last_modified_timestamp", 2));
		mSizeSortedAdapter = new DownAdapter(con, mSizeSortedCursor,imageLoader);
		down_listview.setAdapter(mSizeSortedAdapter);
		((Activity) con).startManagingCursor(mDateSortedCursor);
		((Activity) con).startManagingCursor(mSizeSortedCursor);
		// getColumnIndexOrThrow throws if the manager's cursor lacks one of these columns.
		downid = mDateSortedCursor
				.getColumnIndexOrThrow("description");
		mStatusColumnId = mDateSortedCursor
				.getColumnIndexOrThrow("status");
		mIdColumnId = mDateSortedCursor
				.getColumnIndexOrThrow("_id");
		mLocalUriColumnId = mDateSortedCursor
				.getColumnIndexOrThrow("local_uri");
		mReasonColumndId = mDateSortedCursor
				.getColumnIndexOrThrow("reason");
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The adapter was built on this cursor, so the clicked position is the matching row.
		mSizeSortedCursor.moveToPosition(position);
		handleItemClick(mSizeSortedCursor);
	}

	private void handleItemClick(Cursor cursor) {
		long id = cursor.getInt(mIdColumnId);
		// This separate query by id runs on every tap, but its title is used only when the package
		// is complete.
		String title=queryMessage(id);
		int temp = cursor.getInt(downid);
		switch (cursor.getInt(mStatusColumnId)) {
		case 1: // 等待
		case 2: // 下载中
			downloadManager.pauseDownload(id);
			break;
		case 4: // 暂停
			// A pause with reason 3 offers Keep or Clear; any other pause resumes at once.
			if (isPausedForWifi(cursor)) {
				mQueuedDialog = new AlertDialog.Builder(con).setTitle("文件尚不可用")
						.setMessage("该文件已加入队列，供以后下载。")
						.setPositiveButton("保留", null)
						.setNegativeButton("清除", getDeleteClickHandler(id))
						.show();
				break;
			}
			downloadManager.resumeDownload(id);
			break;
		case 8: // 下载完成
			// Passes the numeric description value to helper before opening the detail screen.
			helper.setSiteid(temp);
			Intent it = new Intent();
			it.putExtra("title", title);
			it.setClass(getActivity(), AttractionNewDetailActivity.class);
			con.startActivity(it);
			break;
		case 16: // 下载失败
			showFailedDialog(id, getErrorMessage(cursor));
			break;
		default:
			break;
		}
	}

	private void showFailedDialog(long downloadId, String dialogBody) {
		new AlertDialog.Builder(con).setTitle("下载失败").setMessage(dialogBody)
				.setNegativeButton("删除", getDeleteClickHandler(downloadId))
				.setPositiveButton("重试", getRestartClickHandler(downloadId))
				.show();
	}

	private void showPausedDialog(long downloadId) {
		new AlertDialog.Builder(con).setTitle("已加入队列")
				.setMessage("您想要继续下载该文件，还是将其从队列中删除？")
				.setNegativeButton("删除", getDeleteClickHandler(downloadId))
				.setPositiveButton("继续", getResumeClickHandler(downloadId))
				.show();
	}

	private DialogInterface.OnClickListener getRestartClickHandler(
			final long downloadId) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downloadManager.restartDownload(downloadId);
			}
		};
	}

	private String getErrorMessage(Cursor cursor) {
		String message = "";
		// For example, reason 1009 with a local file under the external storage root gives the
		// "target file already exists" text. Anywhere else, it falls back to the generic
		// retry-or-delete prompt.
		switch (cursor.getInt(mReasonColumndId)) {
		case 1006: // 空间不足
			message = isOnExternalStorage(cursor) ? "没有足够的存储空间"
					: "没有足够的存储空间";
			break;
		case 1007: // 找不到存储设备
			message = "无法下载，外部媒体不可用";
			break;
		case 1008: // 无法继续
			message = "下载中断，请重试";
			break;
		case 1009: // 文件已存在
			message = isOnExternalStorage(cursor) ? "目标文件已经存在"
					: getUnknownErrorMessage();
			break;

		default:
			message = getUnknownErrorMessage();
			break;
		}

		return message;

	}

	private String getUnknownErrorMessage() {
		return "你是想重试下载这个文件还是从队列中删除它？";
	}

	/**
	 * Returns true only for a non-null local_uri with the file scheme whose path starts with the
	 * external storage directory's path.
	 */
	private boolean isOnExternalStorage(Cursor cursor) {
		boolean result = false;
		String localUriString = cursor.getString(mLocalUriColumnId);
		if (localUriString != null) {
			Uri localUri = Uri.parse(localUriString);
			if (localUri.getScheme().equals("file")) {
				String path = localUri.getPath();
				String externalRoot = Environment
						.getExternalStorageDirectory().getPath();
				result = path.startsWith(externalRoot);
			}
		}

		return result;
	}

	private void showRunningDialog(long downloadId) {
		new AlertDialog.Builder(con).setTitle("正在下载")
				.setMessage("您想要暂停下载文件，还是取消下载？")
				.setNegativeButton("取消", getDeleteClickHandler(downloadId))
				.setPositiveButton("暂停", getPauseClickHandler(downloadId))
				.show();
	}

	private DialogInterface.OnClickListener getResumeClickHandler(
			final long downloadId) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downloadManager.resumeDownload(downloadId);
			}
		};
	}

	// 暂停原因为等待 WiFi
	private boolean isPausedForWifi(Cursor cursor) {
		return cursor.getInt(mReasonColumndId) == 3;
	}

	private DialogInterface.OnClickListener getPauseClickHandler(
			final long downloadId) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				downloadManager.pauseDownload(downloadId);
			}
		};
	}

	/**
	 * Unlike the long-press path, this broadcast also carries a "name" extra of "reduction".
	 */
	private DialogInterface.OnClickListener getDeleteClickHandler(
			final long downloadId) {
		return new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				deleteDownload(downloadId);
				Intent i = new Intent();
				i.setAction("com.reductionCount");
				i.putExtra("name", "reduction");
				con.sendBroadcast(i);
			}
		};
	}

	/**
	 * Status is read wherever mSizeSortedCursor currently sits, so callers must first move it to
	 * the row for downloadId, as showdialog and onItemClick do. A finished row (8) has its files
	 * deleted now, and the manager row is removed on a background thread.
	 */
	private void deleteDownload(final long downloadId) {

		if (8 != mSizeSortedCursor
				.getInt(mStatusColumnId)) {
			if (moveToDownload(downloadId)) {
				boolean lastDownload;
				int status = mDateSortedCursor.getInt(mStatusColumnId);
				// A successful or failed download whose file is under the external storage root
				// goes through markRowDeleted and remove and returns early. Its files are left to
				// the manager.
				if (status == 8
						|| status == 16) {
					lastDownload = true;
				} else {
					lastDownload = false;
				}
				String localUri = mDateSortedCursor
						.getString(mLocalUriColumnId);
				if (lastDownload && localUri != null) {
					String path = Uri.parse(localUri).getPath();
					if (path.startsWith(Environment
							.getExternalStorageDirectory().getPath())) {
						downloadManager.markRowDeleted(downloadId);
						downloadManager.remove(downloadId);
						return;
					}
				}
				deleteFile(downloadId);
			}

			deleteFile(downloadId);
			downloadManager.remove(downloadId);

		} else {
			deleteFile(downloadId);
			new Thread(new Runnable() {

				@Override
				public void run() {
					downloadManager.remove(downloadId);
				}
			}).start();

		}
	}

	/**
	 * Scans from the first row and leaves the cursor on the match, or past the end when there is
	 * none, such as for an empty cursor.
	 */
	private boolean moveToDownload(long downloadId) {
		mDateSortedCursor.moveToFirst();
		while (!mDateSortedCursor.isAfterLast()) {
			if (mDateSortedCursor.getLong(mIdColumnId) == downloadId) {
				return true;
			}
			mDateSortedCursor.moveToNext();
		}
		return false;
	}

	/**
	 * Works depth-first, children before their directory, because File.delete fails on a non-empty
	 * directory. A path that is neither a file nor a directory, such as a missing one, is left
	 * alone.
	 */
	private static void delete(File file) {
		if (file.isFile()) {
			file.delete();
			return;
		}

		if (file.isDirectory()) {
			File[] childFiles = file.listFiles();
			if (childFiles == null || childFiles.length == 0) {
				file.delete();
				return;
			}

			for (int i = 0; i < childFiles.length; i++) {
				delete(childFiles[i]);
			}
			file.delete();
		}
	}

	@SuppressWarnings("deprecation")
	private void deleteFile(long id) {
		DownloadManager.Query baseQuery = new DownloadManager.Query()
				.setFilterById(id);
		Cursor cursor = downloadManager.query(baseQuery);
		File file;
		File fileunzip;
		String fileName = "";
		String fileStatus = "";
		String attraction = "";
		if (cursor.moveToFirst()) {
			int fileNameIdx = cursor
					.getColumnIndex("local_filename");
			int downStatusIdx = cursor
					.getColumnIndex("status");
			int attractionIdx = cursor
					.getColumnIndex("description");
			fileName = cursor.getString(fileNameIdx);
			fileStatus = cursor.getString(downStatusIdx);
			attraction = cursor.getString(attractionIdx);
		}
		cursor.close();
		if (!TextUtils.isEmpty(fileName)) {
			String fileNamenozip;
			// Status is compared as text. With "200" or "8", the archive name must contain ".zip", or
			// substring throws. The part before ".zip" names the unpacked directory.
			if (fileStatus.equals("200") || fileStatus.equals("8")) {
				fileNamenozip = fileName;
				fileName = fileName.substring(0, fileName.indexOf(".zip"));
				fileunzip = new File(fileName);
				file = new File(fileNamenozip);
			} else {
				fileNamenozip = fileName;
				fileunzip = new File(fileName);
				file = new File(fileNamenozip);

			}
			delete(fileunzip);
			delete(file);
			// Resets the stored value keyed by the row's description to -1.
			PreferencesUtils.putLong(con, attraction, -1L);
		}
	}
	/**
	 * Returns the download's title, or "" when no row has this id.
	 */
	private String queryMessage(long id) {
		DownloadManager.Query baseQuery = new DownloadManager.Query()
				.setFilterById(id);
		Cursor cursor = downloadManager.query(baseQuery);
		String title = "";
		if (cursor.moveToFirst()) {
			int fileNameIdx = cursor
					.getColumnIndex("local_filename");
			int titleid = cursor.getColumnIndex("title");
			int downStatusIdx = cursor
					.getColumnIndex("status");
			int attractionIdx = cursor
					.getColumnIndex("description");
			cursor.getString(fileNameIdx);
			title = cursor.getString(titleid);
			cursor.getString(downStatusIdx);
			cursor.getString(attractionIdx);
		}
		cursor.close();
		return title;
	}

	/**
	 * A nonzero count re-runs queryCursor, which builds new cursors and a new adapter. Zero shows
	 * the empty view. Either way the views from onCreateView must already exist.
	 */
	public void showList(long c) {
		if (c != 0) {
			nodown.setVisibility(View.GONE);
			down_listview.setVisibility(View.VISIBLE);
			queryCursor();
			mSizeSortedAdapter.notifyDataSetChanged();
		} else {
			down_listview.setVisibility(View.GONE);
			nodown.setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.go_search:
			startActivity(new Intent(getActivity(), SearchActivity.class));
			break;
		default:
			break;
		}
	}
}
