/*
 * Turns each row of a download-provider cursor into one list item showing an icon, title, progress
 * bar, size, status label and last-modified date. The constructor resolves every column index
 * once, so the cursor must already carry the download-manager columns. The framework's
 * newView/bindView overrides only forward to the no-argument versions. bindView reads the row from
 * the cursor kept in the constructor and first stores the image URL and byte counts in fields;
 * retrieveAndSetIcon and getStatusStringId then read those fields, so that order must be kept.
 */
package com.braritor.adapter;

import android.app.DownloadManager;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.braritor.slidemenuframe.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DownAdapter extends CursorAdapter {
	private Context mContext;
	private Cursor mCursor;
	private Resources mResources;
	private ImageLoader mimageLoader;
	/**
	 * Found with getColumnIndex rather than getColumnIndexOrThrow, so a cursor without an "entity"
	 * column gives -1 here instead of failing the constructor.
	 */
	private int imageurlid;
	private String imageurl;

	private final int mIdColumnId;
	private final int mTitleColumnId;
	private final int mStatusColumnId;
	private final int mReasonColumnId;
	private final int mTotalBytesColumnId;
	private final int mCurrentBytesColumnId;
	private final int mDateColumnId;

	/**
	 * Hold the current row's byte counts; bindView sets them before getStatusStringId builds the
	 * percentage from them.
	 */
	private long totalBytes;
	private long currentBytes;
	DisplayImageOptions options;

	public DownAdapter(Context context, Cursor cursor, ImageLoader imageLoader) {
		super(context, cursor);
		mContext = context;
		mCursor = cursor;
		mimageLoader = imageLoader;
		mResources = mContext.getResources();

		// + Initialize the columnId of the Download Provider Database
		imageurlid = mCursor.getColumnIndex("entity");
		mIdColumnId = mCursor
				.getColumnIndexOrThrow(DownloadManager.COLUMN_ID);
		mTitleColumnId = mCursor
				.getColumnIndexOrThrow(DownloadManager.COLUMN_TITLE);
		mStatusColumnId = mCursor
				.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS);
		mReasonColumnId = mCursor
				.getColumnIndexOrThrow(DownloadManager.COLUMN_REASON);
		mTotalBytesColumnId = mCursor
				.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES);
		mCurrentBytesColumnId = mCursor
				.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR);
		mDateColumnId = mCursor
				.getColumnIndexOrThrow(DownloadManager.COLUMN_LAST_MODIFIED_TIMESTAMP);
		// - Initialize the columnId of the Download Provider Database

		// ImageLoader配置信息
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.defautl_img) // 设置图片在下载期间显示的图片
				.showImageForEmptyUri(R.drawable.defautl_img)// 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.defautl_img) // 设置图片加载/解码过程中错误时候显示的图片
				.cacheInMemory(true)// 设置下载的图片是否缓存在内存中
				.cacheOnDisk(true)// 设置下载的图片是否缓存在SD卡中
				.considerExifParams(true) // 是否考虑JPEG图像EXIF参数（旋转，翻转）
				.displayer(new RoundedBitmapDisplayer(15)) // 设置成圆角图片
				.build(); // 构建完成

	}

	public View newView() {
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.down_list_item, null);
		return view;
	}

	public void bindView(View convertView) {
		if (convertView instanceof View) {
			String label = mCursor.getString(mTitleColumnId);

			// Must be set before retrieveAndSetIcon, which reads this field rather than taking the
			// URL as an argument.
			imageurl = mCursor.getString(imageurlid);
			retrieveAndSetIcon(convertView);
			totalBytes = mCursor.getLong(mTotalBytesColumnId);
			currentBytes = mCursor.getLong(mCurrentBytesColumnId);
			int status = mCursor.getInt(mStatusColumnId);

			// An empty title falls back to the missing_title string resource.
			if (label.length() == 0) {
				label = mResources.getString(R.string.missing_title);
			}
			// 去掉文件名中的.zip后缀
			int zipIndex = label.indexOf(".zip");
			// indexOf finds the first ".zip", so "park.zip" becomes "park" and "a.zip.bak" becomes
			// "a".
			if (zipIndex >= 0) {
				label = label.substring(0, zipIndex);
			}

			setTextForView(convertView, R.id.download_title, label);

			int progress = getProgressValue(totalBytes, currentBytes);
			// For a pending download the bar is made indeterminate and no progress value is set,
			// since no byte count is useful yet.
			boolean indeterminate = (status == DownloadManager.STATUS_PENDING);
			ProgressBar progressBar = (ProgressBar) convertView
					.findViewById(R.id.download_progress);
			progressBar.setIndeterminate(indeterminate);
			if (!indeterminate) {
				progressBar.setProgress(progress);
			}
			// 下载成功或者失败的时候隐藏progressBar
			if (status == DownloadManager.STATUS_SUCCESSFUL
					|| status == DownloadManager.STATUS_FAILED) {
				progressBar.setVisibility(View.GONE);
			} else {
				progressBar.setVisibility(View.VISIBLE);
			}
			setTextForView(convertView, R.id.size_text, getSizeText(totalBytes));
			setTextForView(convertView, R.id.status_text,
					getStatusStringId(status));
			// The timestamp is turned into a string only to be parsed back into a long by
			// transferLongToDate.
			setTextForView(convertView, R.id.last_modified_date,
					transferLongToDate(mCursor.getLong(mDateColumnId) + ""));

		}
	}

	/**
	 * Whole percent from the two byte counts, computed in long before the int cast, e.g. 500 of
	 * 2000 bytes gives 500*100/2000 = 25. A total of zero or below gives 0 instead of dividing by
	 * zero.
	 */
	public int getProgressValue(long mTotalBytes, long mCurrentBytes) {
		return mTotalBytes <= 0 ? 0 : (int) (mCurrentBytes * 100 / mTotalBytes);
	}

	private String getSizeText(long totalbytes) {
		String text = "";
		// A negative total yields an empty size text instead of a formatted size.
		if (totalbytes >= 0) {
			text = Formatter.formatFileSize(mContext, totalbytes);
		}
		return text;
	}

	/**
	 * Maps a download status to the label shown in the status field. The paused case reads the
	 * reason column from the current row to tell a download queued for Wi-Fi apart from one simply
	 * paused.
	 */
	private String getStatusStringId(int status) {
		String result;
		switch (status) {
		case DownloadManager.STATUS_PAUSED:
			int reason = mCursor.getInt(mReasonColumnId);
			if (reason == DownloadManager.PAUSED_QUEUED_FOR_WIFI) {
				result = "已加入队列";
			} else {
				result = "暂停";
			}
			break;
		// Pending and running both show the percentage, e.g. "25%", built from the fields set
		// earlier in bindView.
		case DownloadManager.STATUS_PENDING:
			result = new StringBuilder(String.valueOf(getProgressValue(
					totalBytes, currentBytes))).append("%").toString();
			break;
		case DownloadManager.STATUS_RUNNING:
			result = new StringBuilder(String.valueOf(getProgressValue(
					totalBytes, currentBytes))).append("%").toString();
			break;
		case DownloadManager.STATUS_SUCCESSFUL:
			result = "打开";
			break;
		case DownloadManager.STATUS_FAILED:
			result = "失败";
			break;
		// Any status outside the five handled ones stops binding with an IllegalStateException.
		default:
			throw new IllegalStateException("Unknown status: "
					+ mCursor.getInt(mStatusColumnId));
		}
		return result;
	}

	private void retrieveAndSetIcon(View view) {

		ImageView appIcon = ((ImageView) view.findViewById(R.id.download_icon));
		mimageLoader.displayImage(imageurl, appIcon, options);// 见不载完成即显示

	}

	/**
	 * setText on a TextView in the child's View.
	 */
	private void setTextForView(View view, int viewId, String text) {
		TextView v = (TextView) view.findViewById(viewId);
		v.setText(text);
	}

	/**
	 * The context, cursor and parent arguments are ignored; the layout is inflated with no parent.
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup c) {

		return newView();
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		bindView(view);
	}

	/*
	 * 传转成相应的时间
	 */
	public String transferLongToDate(String times) {
		// Formats the millisecond timestamp as a day-only date in the device's default time zone;
		// a string that is not a valid long throws NumberFormatException.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(Long.parseLong(times));
		return sdf.format(date);
	}

}
