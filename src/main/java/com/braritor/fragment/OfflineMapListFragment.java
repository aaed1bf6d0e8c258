/*
 * Shows the stored list of offline map packages and lets the user start, pause, resume, open or
 * delete each package's download. The static OfflineMapManager singleton loads the list as JSON
 * from DataStore, binds the FileDownloader service and maps task ids to running tasks, so that
 * download callbacks reach the row now showing that task. The adapter reads rows from the manager
 * and derives each row's state from the downloader status and the files on disk; the download
 * listener then updates rows as tasks move on. A finished zip is unpacked on an UnzipThread, and
 * deletion goes through a confirm dialog that also removes the files.
 */
package com.braritor.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadConnectListener;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadUtils;
import com.netease.nim.uikit.permission.MPermission;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.braritor.AppConfig;
import com.braritor.ARoadTourismAppLike;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.activity.SearchActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.base.DownloadItem;
import com.braritor.event.OfflineMapChangedEvent;
import com.braritor.manager.DataStore;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.FileUtils;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.braritor.util.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OfflineMapListFragment extends BaseEventFragment {
	@BindView(R.id.recycler_view)
	RecyclerView recyclerView;

	@BindView(R.id.empty_view)
	ImageView emptyView;

	private OfflineMapAdapter adapter;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_offline_map_list,
				container, false);
		ButterKnife.bind(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("离线地图");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		// The adapter is kept in a field so postNotifyDataChanged and the delete dialog can
		// refresh it; onDestroy nulls it, which those callers check.
		recyclerView.setAdapter(adapter = new OfflineMapAdapter());

		// Binds the download service if it is not yet connected and hands the manager a soft
		// reference, so row clicks and service connect events can call back into this fragment
		// without holding it strongly.
		OfflineMapManager.getImpl().onCreate(
				new SoftReference<OfflineMapListFragment>(this));
		// The empty image is visible only when the manager's list has no entries; the same check
		// runs again after a change event and after a delete.
		emptyView.setVisibility(OfflineMapManager.getImpl().getTaskCounts() > 0 ? View.GONE
				: View.VISIBLE);
	}

	@OnClick(R.id.empty_view)
	public void clickEmpty(View view){
		Intent intent = new Intent(getActivity(),SearchActivity.class);
		startActivity(intent);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(OfflineMapChangedEvent event) {
		// The list is reread from DataStore before the refresh, so entries saved elsewhere appear
		// without recreating the manager.
		OfflineMapManager.getImpl().loadMaps();
		postNotifyDataChanged();
		emptyView
				.setVisibility(OfflineMapManager.getImpl().getTaskCounts() > 0 ? View.GONE
						: View.VISIBLE);
	}

	public void postNotifyDataChanged() {
		if (adapter != null) {
			// Posted to the UI thread because the service connect listener also calls this method,
			// and the adapter must be notified on the main thread.
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					adapter.notifyDataSetChanged();
				}
			});
		}
	}

	@Override
	public void onDestroy() {
		OfflineMapManager.getImpl().onDestroy();
		adapter = null;
		// Every FileDownloader task is paused when the screen goes away, and the manager singleton
		// is reset, so the next visit reloads the list.
		FileDownloader.getImpl().pauseAll();
		super.onDestroy();
	}

	/**
	 * 数据适配器
	 */
	private class OfflineMapAdapter extends
			RecyclerView.Adapter<DownloadViewHolder> {

		// 下载按钮的事件
		private View.OnClickListener itemClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v.getTag() != null) {
					DownloadViewHolder viewHolder = (DownloadViewHolder) v
							.getTag();

					// The button's current text is the row's state, so the action is chosen from
					// it.
					CharSequence status = ((TextView) v).getText();
					BaseDownloadTask task;
					// Matches both "下载：N%" and "开始下载", so tapping either pauses the task.
					if (status.toString().contains("下载")) {
						// 暂停
						FileDownloader.getImpl().pause(viewHolder.downloadId);
					} else if (status.equals("失败")
							|| status.equals("暂停")) {
						// 失败或暂停时重新开始下载
						DownloadItem map = OfflineMapManager.getImpl().get(viewHolder.position);
						// A new task is built for the same url and zip path, so the downloader can
						// resume from its temp file; progress is reported up to 100 times over the
						// download.
						task = FileDownloader.getImpl()
								.create(map.getDownFileUrl())
								.setPath(
										getFileAbsolutePath(map.getId()))
								.setCallbackProgressTimes(100)
								.setListener(downloadListener);
						// The task is registered under its id and then tagged with the holder;
						// updateViewHolder looks it up by the row's download id, so the tag is set
						// only when those two ids are equal.
						OfflineMapManager.getImpl().addTaskForViewHolder(task);
						OfflineMapManager.getImpl().updateViewHolder(
								viewHolder.downloadId, viewHolder);
						task.start();
					} else if (status.equals("打开")) {
						// open
						OfflineMapManager.getImpl().itemClickAt(viewHolder.position);
					}
				}
			}
		};
		private DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.placeholder)
				.showImageForEmptyUri(R.drawable.placeholder)
				.showImageOnFail(R.drawable.placeholder).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.displayer(new RoundedBitmapDisplayer(15)).build();

		public OfflineMapAdapter() {
		}

		/**
		 * 下载监听，更新ui
		 */
		private FileDownloadListener downloadListener = new FileDownloadSampleListener() {
			// A holder can be recycled for another item; when its download id no longer equals the
			// task id, the callback is dropped so it doesn't write over the wrong row.
			private DownloadViewHolder findHolder(BaseDownloadTask task) {
				DownloadViewHolder holder = (DownloadViewHolder) task.getTag();
				if (holder.downloadId != task.getId()) {
					return null;
				}
				return holder;
			}

			@Override
			protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
				super.pending(task, soFarBytes, totalBytes);
				DownloadViewHolder holder = findHolder(task);
				if (holder != null) {
					// The numbers passed here, in connected (2) and in progress (3) pick the texts
					// in updateDownloading: queued, connected, or the percent.
					holder.updateDownloading(1, soFarBytes, totalBytes);
				}
			}

			@Override
			protected void started(BaseDownloadTask task) {
				super.started(task);
				// 更改任务状态
				DownloadViewHolder holder = findHolder(task);
				if (holder != null) {
					holder.statusText.setText("开始下载");
				}
			}

			@Override
			protected void connected(BaseDownloadTask task, String etag,
					boolean isContinue, int soFarBytes, int totalBytes) {
				super.connected(task, etag, isContinue, soFarBytes, totalBytes);
				// 更改任务状态
				DownloadViewHolder holder = findHolder(task);
				if (holder != null) {
					holder.updateDownloading(2, soFarBytes, totalBytes);
				}
			}

			@Override
			protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
				super.progress(task, soFarBytes, totalBytes);
				// 更改任务状态
				DownloadViewHolder holder = findHolder(task);
				if (holder != null) {
					holder.updateDownloading(3, soFarBytes, totalBytes);
				}
			}

			@Override
			protected void error(BaseDownloadTask task, Throwable e) {
				super.error(task, e);
				// 更改任务状态
				DownloadViewHolder holder = findHolder(task);
				if (holder != null) {
					// error supplies no byte counts, so the task's own counters give the partial
					// progress; -1 shows "失败". The task is then dropped from the map so that a
					// retry registers a new one.
					holder.updateNotDownloaded(-1,
							task.getLargeFileSoFarBytes(),
							task.getLargeFileTotalBytes());
					OfflineMapManager.getImpl().removeTaskForViewHolder(
							task.getId());
				}
			}

			@Override
			protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
				super.paused(task, soFarBytes, totalBytes);
				// 更改任务状态
				DownloadViewHolder holder = findHolder(task);
				if (holder != null) {
					// -2 shows "暂停", which the click listener treats as resumable.
					holder.updateNotDownloaded(-2, soFarBytes, totalBytes);
					OfflineMapManager.getImpl().removeTaskForViewHolder(
							task.getId());
				}
			}

			@Override
			protected void completed(BaseDownloadTask task) {
				super.completed(task);
				// 完成下载
				// 更改任务状态
				DownloadViewHolder holder = findHolder(task);
				if (holder != null) {
					// 解压缩
					DownloadItem item = OfflineMapManager.getImpl()
							.getById(task.getId());
					// Unpacking runs on its own thread, so the row shows "打开" before the unzip has
					// finished.
					new UnzipThread(item).start();
					holder.updateDownloaded();
					OfflineMapManager.getImpl().removeTaskForViewHolder(
							task.getId());
				}
			}
		};

		@Override
		public DownloadViewHolder onCreateViewHolder(ViewGroup parent,
				int viewType) {
			DownloadViewHolder holder = new DownloadViewHolder(
					LayoutInflater.from(parent.getContext()).inflate(
							R.layout.down_list_item, parent, false));
			// One listener is shared by all rows; it finds its row through the holder stored as
			// the button's tag in onBindViewHolder.
			holder.statusText.setOnClickListener(itemClickListener);
			return holder;
		}

		@Override
		public void onBindViewHolder(DownloadViewHolder holder, int position) {
			DownloadItem item = OfflineMapManager.getImpl().get(position);
			holder.update(item.getDownLoadId(), position);
			holder.statusText.setTag(holder);
			holder.titleText.setText(item.getScenicName());
			ImageLoadManager.displayImage(item.getImageUrl(), holder.thumbnail,
					imageOptions);
			holder.dateText.setText(transferLongToDate(item.getDownLoadTime()));

			// Re-tags a running task with this holder, so that its callbacks now update the row
			// that shows it.
			OfflineMapManager.getImpl().updateViewHolder(holder.downloadId,
					holder);
			// Status lookups need the bound service; until it connects, the else branch shows disk
			// state only, and the connect listener refreshes the list later.
			if (OfflineMapManager.getImpl().isReady()) { // 已连接上服务
				final String path = getFileAbsolutePath(item.getId());
				// 下载状态
				int status = OfflineMapManager.getImpl().getStatus(
						item.getDownLoadId(), path);

				// 1, 2 and 6 are the queued, connected and started states that updateDownloading
				// renders with a visible bar.
				switch (status) {
				case 1:
				case 6:
				case 2:
					holder.updateDownloading(status, OfflineMapManager
							.getImpl().getSoFar(item.getDownLoadId()),
							OfflineMapManager.getImpl().getTotal(
									item.getDownLoadId()));
					break;
				default:

					// When the zip, the unzipped directory and the downloader's temp file are all
					// missing, the files were deleted, so the row shows zero progress whatever the
					// stored status.
					if (!new File(path).exists()
							&& !new File(getFileUnZipDirectory(item.getId()))
									.exists()
							&& !new File(FileDownloadUtils.getTempPath(path))
									.exists()) { // 完成状况，但是删除了该资源
						holder.updateNotDownloaded(status, 0, 0);
					} else {
						// -3 is the finished status, as isDownloaded defines it.
						if (OfflineMapManager.getImpl().isDownloaded(status)) {
							holder.updateDownloaded();
						} else {
							// 3 is the in-progress status; it shows the live percent from the
							// downloader.
							if (status == 3) {
								holder.updateDownloading(status,
										OfflineMapManager.getImpl().getSoFar(
												item.getDownLoadId()),
										OfflineMapManager.getImpl().getTotal(
												item.getDownLoadId()));
							} else {
								// An unzipped directory makes the row openable even when the
								// status is not finished, since UnzipThread deletes the zip after
								// unpacking.
								if (new File(getFileUnZipDirectory(item.getId()))
										.exists()) {
									holder.statusText.setText("打开");
								} else {
									holder.updateNotDownloaded(
											status,
											OfflineMapManager.getImpl()
													.getSoFar(
															item.getDownLoadId()),
											OfflineMapManager.getImpl()
													.getTotal(
															item.getDownLoadId()));
								}
							}
						}
					}
				}

			} else { // 没有连接上
				if (new File(getFileUnZipDirectory(item.getId()))
						.exists()) {
					holder.statusText.setText("打开");
					holder.progressBar.setVisibility(View.GONE);
				} else {
					holder.statusText.setText("失败");
					holder.progressBar.setVisibility(View.GONE);
				}
			}

		}

		@Override
		public int getItemCount() {
			// The count and the rows both come from the manager's list, so the adapter has no copy
			// of its own to keep in step.
			return OfflineMapManager.getImpl().getTaskCounts();
		}

		/**
		 * long转换为时间显示
		 */
		public String transferLongToDate(long time) {

			// A new formatter per call; for example, a stored time of 0 formats as the epoch date
			// in the device time zone, as yyyy-MM-dd.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			return sdf.format(new Date(time));
		}

		/**
		 * 获取压缩文件的绝对路径
		 *
		 * @param id
		 *            ：景点id
		 * @return 压缩文件路径
		 */
		public String getFileAbsolutePath(String id) {
			// The zip sits beside the unzip directory with ".zip" appended, the same rule
			// UnzipThread and showdialog use.
			return AppConfig.getAttractionRootDirectory(id) + ".zip";
		}

		/**
		 * 获取解压文件路径
		 *
		 * @param id
		 *            ：景点id
		 * @return 解压文件路径
		 */
		public String getFileUnZipDirectory(String id) {
			return AppConfig.getAttractionRootDirectory(id);
		}
	}

	/**
	 * 删除某个下载任务对话框
	 */
	public void showdialog(final DownloadItem item) {
		new AlertDialog.Builder(getActivity()).setTitle("是否删除")
				.setMessage("确定删除地图包?")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// 检查存储权限
						if(MPermission.requestStoragePermission(OfflineMapListFragment.this,
								987)) {
							// Removing the item also persists the shortened list, so the entry
							// does not come back on the next loadMaps.
							OfflineMapManager.getImpl().removeById(item.getDownLoadId());
							// The unzipped directory, the zip and the downloader's temp file are
							// all removed, so that onBindViewHolder would not find any trace.
							DeviceUtil.deleteFile(new File(AppConfig
									.getAttractionRootDirectory(item.getId())));// 删除文件
							DeviceUtil.deleteFile(new File(AppConfig
									.getAttractionRootDirectory(item.getId())
									+ ".zip"));
							DeviceUtil.deleteFile(new File(FileDownloadUtils.getTempPath(AppConfig
									.getAttractionRootDirectory(item.getId()) + ".zip")));
							// Overwrites the id to download-id mapping that UnzipThread stores on
							// success, marking the package as gone.
							PreferenceUtils.putLong(getActivity(), item
									.getId() + "", -1);
							if (adapter != null) {
								adapter.notifyDataSetChanged();
							}
							emptyView
									.setVisibility(OfflineMapManager.getImpl()
											.getTaskCounts() > 0 ? View.GONE
											: View.VISIBLE);
						}
					}
				}).setNegativeButton("取消", null).create().show();
	}

	/**
	 * item点击事件
	 */
	public void onItemClick(DownloadItem scenicMap) {
		MobclickAgent.onEvent(ARoadTourismAppLike.getInstance().getApplication(), "MD1");
		Intent intent = new Intent(getActivity(), BaiduMapDetailActivity.class);
		// The item id must be a decimal integer string, or parseInt throws NumberFormatException.
		intent.putExtra("extra_id", Integer.parseInt(scenicMap.getId()));
		startActivity(intent);
	}

	/**
	 * 下载的view holder
	 */
	private static class DownloadViewHolder extends RecyclerView.ViewHolder {
		ImageView thumbnail;
		TextView titleText;
		TextView sizeText;
		TextView dateText;
		ProgressBar progressBar;
		TextView statusText;
		/**
		 * position and downloadId are reset on every bind, and the click listeners read them at
		 * click time, so they always act on the item now bound.
		 */
		private int position;
		private int downloadId;
		RelativeLayout downloadLayout;

		public DownloadViewHolder(View itemView) {
			super(itemView);
			bindViews();
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					OfflineMapManager.getImpl().itemClickAt(position);
				}
			});

			itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					OfflineMapManager.getImpl().showDialogAt(position);
					return true;
				}
			});
		}

		private View findView(int id) {
			return itemView.findViewById(id);
		}

		public void update(int id, int position) {
			this.downloadId = id;
			this.position = position;
		}

		public void updateDownloaded() {
			// Max 1 and progress 1 make a full bar, even though it is hidden.
			progressBar.setMax(1);
			progressBar.setProgress(1);
			progressBar.setVisibility(View.GONE);
			statusText.setText("打开");
		}

		public void updateNotDownloaded(final int status, final long sofar,
				final long total) {
			progressBar.setVisibility(View.GONE);
			// Without both counts the bar is left empty; for example, sofar 300 and total 1200
			// give 0.25, so progress 25 of 100.
			if (sofar > 0 && total > 0) {
				final float percent = sofar / (float) total;
				progressBar.setMax(100);
				progressBar.setProgress((int) (percent * 100));
			} else {
				progressBar.setMax(1);
				progressBar.setProgress(0);
			}
			// Only -2 shows "暂停"; -1 and any other status show "失败".
			switch (status) {
				case -1:
					statusText.setText("失败");
					break;
				case -2:
					statusText.setText("暂停");
					break;
				default:
					statusText.setText("失败");
					break;
			}
		}

		public void updateDownloading(final int status, final long sofar,
				final long total) {
			progressBar.setVisibility(View.VISIBLE);
			// For example, sofar 2500 and total 10000 give 0.25, so the bar is at 25 and status 3
			// shows "下载：25%".
			final float percent = sofar / (float) total;
			progressBar.setMax(100);
			progressBar.setProgress((int) (percent * 100));
			switch (status) {
				case 1:
					statusText.setText("队列中");
					break;
				case 3:
					statusText.setText("下载：" + (int) (percent * 100) + "%");
					break;
				case 2:
					statusText.setText("已连接上");
					break;
				case 6:
					statusText.setText("开始下载");
					break;
				default:
					statusText.setText("下载中...");
					break;
			}

		}

		private void bindViews() {
			titleText = (TextView) findView(R.id.download_title);
			sizeText = (TextView) findView(R.id.size_text);
			dateText = (TextView) findView(R.id.last_modified_date);
			progressBar = (ProgressBar) findView(R.id.download_progress);
			statusText = (TextView) findView(R.id.status_text);
			thumbnail = (ImageView) findView(R.id.download_icon);
			downloadLayout = (RelativeLayout) findView(R.id.down_rl);
		}
	}

	/**
	 * Offline Map manager class
	 *
	 */
	public static class OfflineMapManager {
		/**
		 * Created lazily by getImpl and set back to null by onDestroy, so each new screen rebuilds
		 * the manager and reloads the list.
		 */
		private static OfflineMapManager instance = null;
		private List<DownloadItem> mapList;
		private SoftReference<OfflineMapListFragment> activityRef;
		/**
		 * Maps a task id to the task started from this screen, so updateViewHolder can re-tag it
		 * when a row is rebound.
		 */
		private SparseArray<BaseDownloadTask> taskViewMap;
		private FileDownloadConnectListener connectListener;

		public static OfflineMapManager getImpl() {
			if (instance == null) {
				instance = new OfflineMapManager();
			}
			return instance;
		}

		private OfflineMapManager() {
			taskViewMap = new SparseArray<>();
			loadMaps();
		}

		private void loadMaps(){
			String mapJson = (String) DataStore.getData("scenic_offline_map",
                    "scenic_offline_map", "");
            // A null parse result, such as for the empty default, becomes an empty list, so get
            // and getTaskCounts always have a list to read.
            mapList = JsonUtils.parseArray(mapJson, DownloadItem.class);

			if (mapList == null) {
				mapList = new ArrayList<>();
			}
		}

		public void addTaskForViewHolder(BaseDownloadTask task) {
			taskViewMap.put(task.getId(), task);
		}

		public void removeTaskForViewHolder(int id) {
			taskViewMap.remove(id);
		}

		public void updateViewHolder(int id,
									 DownloadViewHolder holder) {
			BaseDownloadTask task = taskViewMap.get(id);
			if (task != null) {
				task.setTag(holder);
			}
		}

		public void releaseTask() {
			taskViewMap.clear();
		}

		private void registerConnectListener(
				final SoftReference<OfflineMapListFragment> ref) {
			// Any earlier listener is removed first, so only one stays registered with the
			// downloader.
			if (connectListener != null) {
				FileDownloader.getImpl()
						.removeServiceConnectListener(connectListener);
			}
			connectListener = new FileDownloadConnectListener() {
				@Override
				public void connected() {
					// The soft reference may have been cleared once the fragment is gone; then the
					// event is ignored.
					if (ref == null || ref.get() == null) {
						return;
					}
					ref.get().postNotifyDataChanged();
				}

				@Override
				public void disconnected() {
					if (ref == null || ref.get() == null) {
						return;
					}
					ref.get().postNotifyDataChanged();
				}
			};
			FileDownloader.getImpl()
					.addServiceConnectListener(connectListener);
		}

		private void unregisterConnectListener() {
			FileDownloader.getImpl().removeServiceConnectListener(
					connectListener);
			connectListener = null;
		}

		public void onCreate(SoftReference<OfflineMapListFragment> ref) {
			// A listener is registered only when the service still has to be bound; when it is
			// already connected, rows can read status at once.
			if (!FileDownloader.getImpl().isServiceConnected()) {
				FileDownloader.getImpl().bindService();
				registerConnectListener(ref);
			}
			// The reference is updated on every call, so clicks reach the newest fragment.
			activityRef = ref;
		}

		private void showDialogAt(int position) {
			if (activityRef == null || activityRef.get() == null) {
				return;
			}
			// The position comes from the holder's last bind and indexes the manager's list
			// directly.
			activityRef.get().showdialog(
					mapList.get(position));
		}

		private void itemClickAt(int position) {
			if (activityRef == null || activityRef.get() == null) {
				return;
			}
			activityRef.get().onItemClick(mapList.get(position));
		}

		private void removeById(int id) {
			// Only the first item with that download id is removed, and the list is saved straight
			// away.
			DownloadItem targetItem = getById(id);
			if (targetItem != null) {
				mapList.remove(targetItem);
				saveMaps();
			}
		}

		private void saveMaps() {
            DataStore.saveData("scenic_offline_map",
                    "scenic_offline_map",
                    JsonUtils.toJSONString(mapList));
		}

		public void onDestroy() {
			// Unregisters the listener, forgets tasks and drops the singleton, in that order; the
			// downloads themselves are paused by the fragment.
			unregisterConnectListener();
			releaseTask();
			instance = null;
		}

		public boolean isReady() {
			return FileDownloader.getImpl().isServiceConnected();
		}

		public DownloadItem get(int index) {
			return mapList.get(index);
		}

		public DownloadItem getById(int id) {
			// Linear scan by download id; returns null when no item matches.
			for (DownloadItem item : mapList) {
				if (item.getDownLoadId() == id) {
					return item;
				}
			}
			return null;
		}

		public boolean isDownloaded(int status) {
			return status == -3;
		}

		public int getStatus(int id, String path) {
			return FileDownloader.getImpl().getStatus(id, path);
		}

		public long getTotal(int id) {
			return FileDownloader.getImpl().getTotal(id);
		}

		public long getSoFar(int id) {
			return FileDownloader.getImpl().getSoFar(id);
		}

		public int getTaskCounts() {
			return mapList.size();
		}
	}

	/**
	 * 解压地图包
	 *
	 */
	class UnzipThread extends Thread {

		private DownloadItem scenicMap;
		private String zipPath;
		private String unzipDir;

		public UnzipThread(DownloadItem scenicMap) {
			this.scenicMap = scenicMap;
			// Paths follow the same rule as the adapter: the root directory for the item id, plus
			// ".zip" for the archive.
			unzipDir = AppConfig.getAttractionRootDirectory(scenicMap.getId());
			zipPath = unzipDir + ".zip";
		}

		@Override
		public void run() {
			LogUtil.d("解压压地址 " + zipPath);
			// When the zip is missing, the failure is only logged and the preference is left
			// unchanged.
			if (new File(zipPath).exists()) {
				LogUtil.d("进入解压中");
				// The zip is deleted after unpacking, and the id to download-id mapping is then
				// stored; showdialog resets it to -1.
				FileUtils.unZip(zipPath, unzipDir);
                FileUtils.deleteFile(zipPath);
                // 保存id<->downloadId
				PreferenceUtils.putLong(ARoadTourismAppLike.getInstance().getApplication(), scenicMap
						.getId() + "", scenicMap.getDownLoadId());
			} else {
				LogUtil.d("文件不存在");
			}

		}
	}
}
