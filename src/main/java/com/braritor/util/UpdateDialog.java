/*
 * Shows a non-cancelable update prompt built from a Version, whose name and remark fill the text
 * and whose force flag decides what the buttons do. In forced mode the cancel button exits the
 * whole process, and the OK button starts a download through UpdateDownloadService, keeps the
 * dialog open, and on a later press opens an apk from external storage. Otherwise OK starts the
 * download and closes the dialog, cancel just closes it, and install opens an apk in the Download
 * folder. The inner AsyncTask streams a URL into Download/<name>.apk, shows progress in megabytes,
 * and on finishing either opens the file or deletes it.
 */
package com.braritor.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.braritor.ARoadTourismApp;
import com.braritor.bean.Version;
import com.braritor.slidemenuframe.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

/**
 * 升级弹出的对话框
 */
public class UpdateDialog extends Dialog implements
		android.view.View.OnClickListener {
	/**
	 * Kept for opening files and reading resources in the click handlers; the task's failure toast
	 * uses the dialog's own getContext instead.
	 */
	private Context context;
	private ARoadTourismApp app;
	private Button dialog_button_cancel;
	private Button dialog_button_ok;

	private Button dialog_button_install;
	private TextView updateprogress_text;
	/**
	 * onCreate replaces this default with the version's size; it is only used as the total in the
	 * progress label, e.g. "1.5M/6.04M".
	 */
	private double apkSize = 6.04;
	private TextView remark;

	private boolean IsForce; // 是否强制更新

	/**
	 * Starts true; in forced mode the first OK press sets it false, so the next press opens the
	 * downloaded apk instead of starting a second download.
	 */
	private boolean isInstall = true;// 是否安装
	/**
	 * Built once, when the dialog is constructed; the install button and the task's onPostExecute
	 * both look for the apk in this folder.
	 */
	String filePath = Environment.getExternalStorageDirectory() + "/Download";

	private Version version;

	/**
	 * Each constructor only stores the version; onCreate dereferences it, so a null version fails
	 * there rather than here.
	 */
	public UpdateDialog(Context context, int theme, Version version) {
		super(context, theme);
		this.context = context;
		this.version = version;
	}

	public UpdateDialog(Context context, Version version) {
		super(context);
		this.context = context;
		this.version = version;
	}

	protected UpdateDialog(Context context, boolean cancelable,
			DialogInterface.OnCancelListener cancelListener, Version version) {
		super(context, cancelable, cancelListener);
		this.context = context;
		this.version = version;
	}

	/**
	 * 初始化界面元素
	 */

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With cancelable off, the back key cannot dismiss the dialog, so a forced update can only
		// be left through the buttons.
		this.setCancelable(false);
		setContentView(R.layout.dialog);

		dialog_button_cancel = (Button) findViewById(R.id.dialog_button_cancel);
		dialog_button_ok = (Button) findViewById(R.id.dialog_button_ok);
		dialog_button_install = (Button) findViewById(R.id.dialog_button_install);
		apkSize = version.getApkSize();
		updateprogress_text = (TextView) findViewById(R.id.updateprogress_text);
		remark = (TextView) findViewById(R.id.remark);
		remark.setText("发现新版本(" + version.getName() + ")\n" + version.getRemark());
		app = (ARoadTourismApp) context.getApplicationContext();
		IsForce = version.isIsForce();
		// In the forced branch, cancel is relabeled and given ExitApp instead of this listener,
		// and the install button gets no listener.
		if (IsForce) {
			dialog_button_cancel.setText("退出软件");
			dialog_button_cancel.setOnClickListener(new ExitApp());
		} else {
			dialog_button_cancel.setOnClickListener(this);
			dialog_button_install.setOnClickListener(this);
		}

		dialog_button_ok.setOnClickListener(this);
	}

	public class ExitApp implements android.view.View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// Dismisses the dialog and stops the pending download before killing the process, so
			// no download keeps running after the exit.
			cancel();
			UpdateDownloadService.cancleDownload();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}
	}

	/**
	 * 按钮的点击事件
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_button_cancel:
			cancel();
			break;
		case R.id.dialog_button_ok:
			// 如果安装
			if (isInstall) {

				// Forced updates keep the dialog on screen and change the OK label, so the user
				// waits here until the apk can be installed.
				if (IsForce) {
					//不关闭，等待安装
					isInstall=false;
					UpdateDownloadService.downNewFile(version.getDownUrl(), 365,
							"一路乐导游");
					dialog_button_ok.setText("等候安装...");
				} else {
					// 后台下载，并关闭对话框
					UpdateDownloadService.downNewFile(version.getDownUrl(), 365,
							"一路乐导游");
					cancel();
				}
			}
			// 否则,打开已下载的apk安装
			else {
				// Opens the apk from a fixed path under external storage rather than from
				// filePath.
				File file = new File(
						Environment.getExternalStorageDirectory()
								+ "/yilule/down/一路乐旅游.apk");
				FileUtils.openFile(file, context);
			}
			break;
		
		
		// 点击安装
		case R.id.dialog_button_install:
			// The file name comes from the app_name string resource, e.g. "<app_name>.apk" inside
			// the Download folder.
			File file = new File(filePath + "/"
					+ context.getResources().getString(R.string.app_name)
					+ ".apk");
			FileUtils.openFile(file, context);
			break;
		}
	}

	/**
	 * 下载apk文件，并且安装
	 */
	class DowloadFileInstallTask extends AsyncTask<String, Long, Boolean> {
		private String name;// app显示的名字
		private ProgressBar downloadprogress;// 下载的进度
		/**
		 * Total size from the response entity; set in doInBackground before any progress is
		 * published.
		 */
		long length;// 下载apk的总字节数

		public DowloadFileInstallTask(ProgressBar downloadprogress, String name) {
			this.downloadprogress = downloadprogress;
			this.name = name;

		}

		/**
		 * 下载apk文件
		 */
		@Override
		protected Boolean doInBackground(String... params) {
			// Only params[0] is read, as the download URL.
			HttpGet httpRequest = new HttpGet(params[0]);
			HttpClient httpClient = new DefaultHttpClient();
			try {
				HttpResponse httpResponse = httpClient.execute(httpRequest);
				HttpEntity entity = httpResponse.getEntity();

				// For a response without a known length, HttpEntity reports a negative value,
				// which onProgressUpdate then uses as the bar's maximum.
				length = entity.getContentLength();
				InputStream inputStream = entity.getContent();

				byte[] b = new byte[1024];
				int j = 0;
				File sd = Environment.getExternalStorageDirectory();
				String path = sd.getPath() + "/Download";

				File f = new File(path);
				// mkdir creates only the last folder level; the external storage root itself must
				// already exist.
				if (!f.exists()) {
					f.mkdir();
				}
				File file = new File(path, name + ".apk");
				OutputStream outputStream = new FileOutputStream(file);
				long count = 0;
				// Progress is published after every chunk of up to 1024 bytes, so after three full
				// reads count is 3072.
				while ((j = inputStream.read(b)) != -1) {
					outputStream.write(b, 0, j);
					count += j;
					publishProgress(count); // 发出进度，更新UI
				}
				outputStream.flush();

				inputStream.close();
				outputStream.close();
			} catch (ClientProtocolException e) {
				e.printStackTrace();
				return false;
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}

			return true;
		}

		/**
		 * 更新下载进度
		 */
		protected void onProgressUpdate(Long... values) {
			// 更新进度
			int value = Integer.parseInt(values[0] + "");
			// 下载的数据（单位M）
			double n = (double) value / 1024d / 1024d;
			// 保留两位小数
			double progressing = new BigDecimal(n).setScale(2,
					BigDecimal.ROUND_HALF_UP).doubleValue();
			updateprogress_text.setText(progressing + "M/" + apkSize + "M");
			// The bar's maximum is reset from length on every update, and progress is the same
			// byte count used for the text.
			int maxlength = Integer.parseInt(length + "");
			downloadprogress.setMax(maxlength);
			downloadprogress.setProgress(value);
			super.onProgressUpdate(values);
		}

		/**
		 * 下载结束
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			// On success the saved apk is handed to FileUtils.openFile; on failure any partial
			// file with that name is removed.
			if (result) {
				File file = new File(filePath + "/" + name + ".apk");
				FileUtils.openFile(file, context);

			} else {
				Toast.makeText(getContext(), "下载失败", Toast.LENGTH_SHORT).show();
				File file = new File(filePath + "/" + name + ".apk");
				if (file.exists()) {
					file.delete();
				}

			}
			super.onPostExecute(result);
		}
	}
}
