/*
 * Shows the user's profile and lets them change the head picture or nickname, open the password
 * screen, or log out. The nickname and picture URL arrive as intent extras. A new picture comes
 * from the camera or the album and passes through CutPicActivity. The cropped file at
 * /yilule/head.jpg is shown as a circle and uploaded on a mythread background thread. myHandler
 * pulls the server path out of the upload reply and hands it to request, which posts it through
 * NetworkConnect, and onResponse or onErrorResponse ends that chain by closing the progress
 * dialog. The nickname is edited in PersonNameActivity and comes back through onActivityResult.
 */
package com.braritor.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.CursorLoader;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.braritor.ARoadTourismApp;
import com.braritor.ApplicationHelper;
import com.braritor.http.util.HttpService;
import com.braritor.http.util.NetworkConnect;
import com.braritor.http.util.UploadUtil;
import com.braritor.slidemenuframe.R;
import com.braritor.util.NetUtil;

import java.io.File;
import java.net.URLEncoder;

public class PersonMainActivity extends Activity implements View.OnClickListener,
		Response.Listener<String>, Response.ErrorListener {

	private Button exit_login;
	private ImageButton cancel;
	private RelativeLayout head, name, pass;
	/**
	 * Points at the User_info preferences; logout clears them and a successful picture update
	 * stores UserPhoto there.
	 */
	private SharedPreferences sp;
	private ImageView person_pic;
	/**
	 * Created in onCreate on the main thread, so handleMessage runs there and may touch views and
	 * the dialog.
	 */
	private myHandler handler;
	/**
	 * Kept as a field, but each upload starts a new mythread, because a Thread can be started only
	 * once.
	 */
	private mythread thread;
	/**
	 * Base folder for the camera shot and the cropped head; PHOTO_RESULT joins it with picname to
	 * get /yilule/head.jpg.
	 */
	private String filepath = Environment.getExternalStorageDirectory()
			+ "/yilule";
	private String filepathimg = "";
	private String picname = "head";
	private ARoadTourismApp app;
	private HttpService httpService;
	private NetworkConnect connect;
	private ProgressDialog dialog;
	private ApplicationHelper helper;
	private TextView person_name;
	/**
	 * Current nickname: taken from the intent extra, replaced when PersonNameActivity returns a
	 * new one, and passed back to it on the next edit.
	 */
	private String updatename = "";
	private View pass_line;
	/**
	 * 跳转到mainactivity
	 */
	public static final int PERSONTOMAIN = 2014;
	// 拍照
	private static final int PHOTO_CAMERA = 1;
	// 结果
	private static final int PHOTO_RESULT = 2;
	// 本地相册
	private static final int PHOTO_ALBUM = 3;

	/**
	 * 跳转到updatename
	 */
	public static final int PERSONTONAME = 2015;
	/**
	 * Tag attached to every Volley request made from this screen.
	 */
	private String TAG = PersonMainActivity.class.getName();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.person_main);
		// The cast requires the application object to be an ARoadTourismApp.
		app = (ARoadTourismApp) getApplication().getApplicationContext();
		helper = ApplicationHelper.getInstance();
		httpService = HttpService.newInstance(this);
		connect = NetworkConnect.newInstance(httpService);
		sp = getApplicationContext().getSharedPreferences("User_info",
				Activity.MODE_PRIVATE);
		handler = new myHandler();
		thread = new mythread();
		// Not cancelable, so it stays up until myHandler, onResponse or onErrorResponse closes it;
		// onPause closes it as well.
		dialog = new ProgressDialog(this);
		dialog.setMessage("上传图片，请稍后...");
		dialog.setCancelable(false);
		initview();
		setlistener();
		updatename = getIntent().getStringExtra("nickname");
		person_name.setText(getIntent().getStringExtra("nickname"));
		// The avatar is fetched only when a picture URL was passed, and the loaded bitmap is cut
		// to a circle before display.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("picurl"))) {
			ImageLoader.getInstance().loadImage(
					getIntent().getStringExtra("picurl"),
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
							person_pic.setImageBitmap(toRoundBitmap(loadedImage));
						}
					});
		}
		// When isThree is true, the password row and its divider line are hidden.
		if (getIntent().getBooleanExtra("isThree", false)) {
			pass_line.setVisibility(View.GONE);
			pass.setVisibility(View.GONE);
		}

	}

	/**
	 * 更新用户头像
	 */
	private void request(String temp) {

		// Builds the update URL from the uid extra and the URL-encoded server path, then posts it;
		// the reply goes to this activity's onResponse or onErrorResponse.
		if (NetUtil.isNetConnected(this)) {
			String url = connect.getUpdatePicURL(
					getIntent().getStringExtra("uid"), URLEncoder.encode(temp));
			connect.get(Request.Method.POST, url, this, this, false, TAG);
		} else {
			Toast.makeText(this, "网络未连接，请连接网络。", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * 设置监听
	 */
	private void setlistener() {
		exit_login.setOnClickListener(this);
		head.setOnClickListener(this);
		name.setOnClickListener(this);
		pass.setOnClickListener(this);
		cancel.setOnClickListener(this);
	}

	/**
	 * 初始化布局
	 */
	private void initview() {
		pass_line = findViewById(R.id.pass_line);
		exit_login = (Button) findViewById(R.id.exit_login);
		cancel = (ImageButton) findViewById(R.id.cancel);
		head = (RelativeLayout) findViewById(R.id.head);
		name = (RelativeLayout) findViewById(R.id.name);
		person_pic = (ImageView) findViewById(R.id.person_pic);
		pass = (RelativeLayout) findViewById(R.id.pass);
		person_name = (TextView) findViewById(R.id.person_name);
	}

	@Override
	public void onClick(View v) {
		// One Intent serves the name and password branches; the other branches leave it unused.
		Intent i = new Intent();
		switch (v.getId()) {
		case R.id.cancel:
			finish();
			break;
		case R.id.head:
			showdialog();
			break;
		case R.id.name:
			i.setClass(PersonMainActivity.this, PersonNameActivity.class);
			i.putExtra("uid", getIntent().getStringExtra("uid"));
			i.putExtra("name", updatename);
			// Started for a result so that the PERSONTONAME branch of onActivityResult can show
			// the new nickname.
			startActivityForResult(i, PERSONTONAME);
			break;
		case R.id.pass:
			i.setClass(PersonMainActivity.this, PersonPassActivity.class);
			i.putExtra("uid", getIntent().getStringExtra("uid"));
			startActivity(i);
			break;
		case R.id.exit_login:
			AlertDialog.Builder builder = new AlertDialog.Builder(
					PersonMainActivity.this);
			builder.setMessage("亲，是否确定退出账户？")
					.setCancelable(false)
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Logout removes every key in User_info and marks the helper
									// as logged out before closing the screen.
									sp = getSharedPreferences(
											"User_info",
											Activity.MODE_PRIVATE);
									sp.edit().clear().commit();
									helper.setisLogin(false);
									finish();
								}
							})
					.setNegativeButton("否",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									dialog.cancel();
								}
							});
			AlertDialog alert = builder.create();
			alert.show();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity; false is returned for every key, so no event is reported as
		// handled here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return false;
	}

	/**
	 * 弹窗,选择图片
	 */
	private void showdialog() {
		// The dialog is shown first, then widened to the display width, pinned to the bottom and
		// given select_pic as its content.
		final AlertDialog dlg = new AlertDialog.Builder(this).create();
		dlg.setCanceledOnTouchOutside(true);
		dlg.show();
		WindowManager windowManager = getWindowManager();
		@SuppressWarnings("deprecation")
		Display display = windowManager.getDefaultDisplay();
		WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
		lp.width = display.getWidth(); // 设置宽度
		dlg.getWindow().setAttributes(lp);
		dlg.setCancelable(true); // 设置是否可以被退出
		Window window = dlg.getWindow();
		// 设置窗口显示的位置
		window.setGravity(Gravity.BOTTOM);
		// 设置图片的动画形式
		window.setWindowAnimations(R.style.PopupAnimation2);
		window.setContentView(R.layout.select_pic); // 设置显示的内容
		window.findViewById(R.id.btn_Album).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dlg.dismiss();
						Intent intent = new Intent(Intent.ACTION_PICK,
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						// The picked image comes back as a content URI in the PHOTO_ALBUM branch.
						startActivityForResult(intent, PHOTO_ALBUM);
					}
				});
		window.findViewById(R.id.btn_camera).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dlg.dismiss();
						Intent intent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes straight to /yilule/head.jpg, through the app's
						// FileProvider, and the PHOTO_CAMERA branch reads the same path.
						new File(filepath).mkdirs();
						intent.putExtra(
								MediaStore.EXTRA_OUTPUT,
								FileProvider.getUriForFile(PersonMainActivity.this,
										getPackageName() + ".fileprovider",
										new File(Environment
										.getExternalStorageDirectory(),
										"/yilule/head.jpg")));
						// Lets the camera app write to the FileProvider URI given as EXTRA_OUTPUT.
						intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						startActivityForResult(intent, PHOTO_CAMERA);
					}
				});
		window.findViewById(R.id.btn_dismiss).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						dlg.dismiss();
					}
				});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// The camera wrote straight to head.jpg, so that path goes to the cropper, whose result
		// arrives under PHOTO_RESULT.
		case PHOTO_CAMERA:
			if (resultCode == RESULT_OK) {
				String path = Environment.getExternalStorageDirectory()
						+ "/yilule/head.jpg";
				Intent intent = new Intent(PersonMainActivity.this,
						CutPicActivity.class);
				intent.putExtra("bitmappath", path);
				startActivityForResult(intent, PHOTO_RESULT);
			}
			break;
		// Only a crop that was saved (RESULT_OK) is used; a cancelled one leaves the head as it
		// was. A file at head.jpg that will not decode is deleted.
		case PHOTO_RESULT:
			if (resultCode != RESULT_OK) {
				break;
			}
			// Built from filepath and picname, which gives the same /yilule/head.jpg that mythread
			// uploads.
			filepathimg = filepath + "/" + picname + ".jpg";
			File f = new File(filepathimg);
			if (f.exists()) {
				Bitmap bm = BitmapFactory.decodeFile(filepathimg);
				if (bm == null) {
					f.delete();
				} else {
					person_pic.setImageBitmap(toRoundBitmap(bm));
					// Shown before the upload thread starts; it stays until myHandler, onResponse
					// or onErrorResponse closes it.
					dialog.show();
					new mythread().start();
				}
			} else {
				// With no cropped file, the default picture is shown and nothing is uploaded.
				person_pic.setImageResource(R.drawable.home_hugh);
			}
			break;
		case PHOTO_ALBUM:
			if (resultCode == RESULT_OK) {
				// Queries the DATA column of the picked item for a file path for the cropper; a
				// null or empty path is passed on as an empty string.
				final String[] pojo = { MediaStore.Images.Media.DATA };
				Uri uri = data.getData();
				CursorLoader cursorLoader = new CursorLoader(this, uri, pojo,
						null, null, null);
				Cursor cursor = cursorLoader.loadInBackground();
				cursor.moveToFirst();
				String picPath = "";
				String path = cursor.getString(cursor.getColumnIndex(pojo[0]));

				if (path != null && path.length() > 0) {
					picPath = path;
				}
				Intent intent = new Intent(PersonMainActivity.this,
						CutPicActivity.class);
				intent.putExtra("bitmappath", picPath);
				startActivityForResult(intent, PHOTO_RESULT);
			}
			break;
		case PERSONTONAME:
			// Accepts the returned name whenever it is not null, so an empty string also replaces
			// the shown nickname.
			if (!TextUtils.isEmpty(data.getExtras().getString("name"))
					|| data.getExtras().getString("name") != null) {
				updatename = data.getExtras().getString("name");
				person_name.setText(updatename);
			}
			break;
		}
	}

	/**
	 * 将图片转换成圆形来显示
	 * 
	 * @param bitmap
	 * @return Bitmap
	 */
	public Bitmap toRoundBitmap(Bitmap bitmap) {
		// Keeps a square with a side equal to the shorter edge and masks it to a circle. Example:
		// 300x200 gives clip 50, source rect (50,0)-(250,200), a 200x200 output and corner radius
		// 100.
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		float roundPx;
		float left, top, right, bottom, dst_left, dst_top, dst_right, dst_bottom;
		if (width <= height) {
			// Integer division before widening: a width of 201 gives a radius of 100.
			roundPx = width / 2;
			top = 0;
			bottom = width;
			left = 0;
			right = width;
			// Portrait or square input keeps the top square of the image, not the centre.
			height = width;
			dst_left = 0;
			dst_top = 0;
			dst_right = width;
			dst_bottom = width;
		} else {
			roundPx = height / 2;

			// Also integer division: 301 by 200 gives a difference of 101 and a clip of 50.
			float clip = (width - height) / 2;

			left = clip;
			right = width - clip;
			top = 0;
			bottom = height;
			width = height;

			dst_left = 0;
			dst_top = 0;
			dst_right = height;
			dst_bottom = height;
		}
		Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final Paint paint = new Paint();
		final Rect src = new Rect((int) left, (int) top, (int) right,
				(int) bottom);
		final Rect dst = new Rect((int) dst_left, (int) dst_top,
				(int) dst_right, (int) dst_bottom);
		final RectF rectF = new RectF(dst);
		paint.setAntiAlias(true);
		// Fills the new bitmap with fully transparent colour, so everything outside the circle
		// stays clear.
		canvas.drawARGB(0, 0, 0, 0);
		// A rounded rectangle whose radius is half its side is a circle; SRC_IN then keeps bitmap
		// pixels only where that circle was drawn.
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, src, dst, paint);
		return output;
	}

	/**
	 * Handles upload results on the main thread; what 1 carries the upload reply text, or null
	 * when there is none.
	 */
	class myHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (msg.obj != null) {
					String temp = msg.obj.toString();
					// Takes the text between the first [" and the last "], e.g. ["a/b.jpg"] gives
					// a/b.jpg. If either marker is missing, the change is reported as failed.
					int start = temp.indexOf("[\"");
					int end = temp.lastIndexOf("\"]");
					if (start < 0 || end < start + 2) {
						dialog.dismiss();
						Toast.makeText(PersonMainActivity.this, "修改失败",
								Toast.LENGTH_LONG).show();
						break;
					}
					// start + 2 skips the two-character opening marker.
					temp = temp.substring(start + 2, end);
					final String result = temp;
					new Thread() {
						public void run() {
							// The extracted server path is sent from a new thread.
							request(result);
						};
					}.start();
				} else {
					dialog.dismiss();
					Toast.makeText(PersonMainActivity.this, "修改失败",
							Toast.LENGTH_LONG).show();
				}
				break;
			}

		}
	}

	/**
	 * 连接网络上传图片
	 */
	class mythread extends Thread {
		/**
		 * Uploads head.jpg off the main thread, then posts the reply string, which may be null, to
		 * handler as what 1.
		 */
		public void run() {
			String request = UploadUtil.uploadFile(new File(
					Environment.getExternalStorageDirectory()
							+ "/yilule/head.jpg"),
					"http://webapi.tourapp.example:5590/api/User?sort=user");
			Message msg = new Message();
			msg.what = 1;
			msg.obj = request;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A failed update closes the dialog and shows the failure toast.
		dialog.dismiss();
		Toast.makeText(this, "修改失败", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onResponse(String response) {
		dialog.dismiss();
		// Saves the local file URI of the new head under UserPhoto; the response body itself is
		// not examined.
		sp.edit()
				.putString("UserPhoto",
						"file:///mnt/sdcard/yilule/" + picname + ".jpg")
				.commit();
		Toast.makeText(this, "修改成功", Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Closes the progress dialog whenever the screen is left.
		dialog.dismiss();
		handler.removeCallbacks(thread);
	}
}
