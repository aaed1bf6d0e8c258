/*
 * Lets the user record a voice introduction by holding a button, play it back, delete it, and
 * submit the uploaded file's server path along with its length. Pressing the record view starts a
 * service through a RECORD intent scoped to this package, and releasing it stops that service. One
 * Handler callback ticks once a second: it counts recording up to a 60-tick cap and counts
 * playback down. Results arrive as events. A finished recording stores the local path, shows the
 * play layout and starts an upload, and the matching upload result supplies serverPath. Submit
 * goes ahead only once serverPath is set and otherwise shows the alert.
 */
package com.braritor.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseEventFragment;
import com.braritor.model.RecordingFinishedEvent;
import com.braritor.model.RecordingStartedEvent;
import com.braritor.model.RecordingFailedEvent;
import com.braritor.upload.event.PermissionDeniedEvent;
import com.braritor.upload.event.response.CloseActivityEvent;
import com.braritor.upload.event.UploadResultEvent;
import com.braritor.net.OssUploader;
import com.braritor.manager.StatisticsManager;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.slidemenuframe.R;

import java.io.File;
import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class VoiceRecordingFragment extends BaseEventFragment {

	@BindView(R.id.voice_record_layout)
	View voice_record_layout;

	@BindView(R.id.voice_play_layout)
	View voice_play_layout;

	@BindView(R.id.voice_description)
	View voice_description;

	@BindView(R.id.voice_record)
	View voice_record;

	@BindView(R.id.voice_time)
	TextView voice_time;

	@BindView(R.id.voice_record_guide)
	TextView voice_record_guide;

	@BindView(R.id.voice_play)
	ImageView voice_play;

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		audioRelease();
		timerHandler.removeMessages(MSG_TICK_PLAY);
		timerHandler.removeMessages(MSG_TICK_RECORD);
	}

	@OnClick(R.id.voice_delete)
	public void onDeleteClick(View view) {

		audioRelease();
		File file = new File(localPath);

		if (file.exists())
			file.delete();

		recordCalendar.setTimeInMillis(0);
		voice_time.setVisibility(View.GONE);
		voice_description.setVisibility(View.VISIBLE);
		voice_play_layout.setVisibility(View.GONE);
		voice_record_layout.setVisibility(View.VISIBLE);
		localPath = null;
		serverPath = null;

	}

	@OnClick(R.id.voice_submit)
	public void onSubmitClick(View view) {

		StatisticsManager.umengSocialKeyEvent(getActivity(), "VI2", null);

		// An empty serverPath means no upload result has matched the current take yet, or the take
		// was deleted.
		if (TextUtils.isEmpty(serverPath))
			showAlert();
		else {
			Log.i("test", "length: " + recordCalendar.get(Calendar.SECOND));

			Log.i("test", "pathServer: " + serverPath);
			Log.i("test", "path: " + localPath);

			// The length sent is the total elapsed seconds, so a 1:05 recording is reported as 65.
			getRestMethod().updateUserInfo(getActivity(), CloseActivityEvent.class.getName(), null, null, null, null, null,
					null, null, null, null, null, serverPath, (int) (recordCalendar.getTimeInMillis() / 1000));

		}

	}

	@OnClick(R.id.voice_play)
	public void onPlayClick(View view) {

		StatisticsManager.umengSocialKeyEvent(getActivity(), "VI1", null);

		if (view.isSelected()) {

			audioRelease();

		} else {

			audioPlay(localPath);// 播放录音

		}

		view.setSelected(!view.isSelected());

	}

	/**
	 * Used as a stopwatch starting from epoch zero: its millis are the elapsed record time, shown
	 * with the m:ss pattern.
	 */
	private Calendar recordCalendar; // 录制
	/**
	 * Starts at the record time and is stepped back one second per play tick, so it shows the time
	 * remaining.
	 */
	private Calendar playbackCalendar; // 播放
	private MediaPlayer mediaPlayer; // 播放控件
	Handler timerHandler;
	/**
	 * Message codes for the two self-rescheduling one-second tick loops, which are cancelled with
	 * removeMessages.
	 */
	private final int MSG_TICK_RECORD = 1;
	private final int MSG_TICK_PLAY = 2;
	private String localPath; // 本地录音
	private String serverPath; // 服务器录音
	/**
	 * Set from the finished event's getTime; the play tick compares it against playedSeconds times
	 * 1000.
	 */
	private int durationSeconds; // 播放时长

	private AddScenicPopWindow alertWindow;

	/**
	 * 录制监听开始结束
	 */
	public void onEvent(RecordingStartedEvent e) {

	}

	/**
	 * Switches to playback mode when the service reports a finished take. It starts an upload with
	 * the local path passed as both arguments, and the server path comes back later through
	 * onEvent(UploadResultEvent).
	 */
	public void onEvent(RecordingFinishedEvent t) {
		// 获取本地文件路径以播放录音
		localPath = t.getPath();
		// 获取录音时长
		durationSeconds = t.getTime();
		// 播放与录音时长一致
		playbackCalendar.setTimeInMillis(recordCalendar.getTimeInMillis());

		OssUploader temp = new OssUploader(getActivity());
		temp.asyncPutObjectFromLocalFile(localPath, localPath);

		voice_time.setVisibility(View.VISIBLE);
		voice_time.setText(DateFormat.format("m:ss", playbackCalendar));
		voice_play_layout.setVisibility(View.VISIBLE);
		voice_record_layout.setVisibility(View.GONE);

	}

	/**
	 * 获取服务器路径
	 */
	public void onEvent(UploadResultEvent uploadResult) {

		// Accepts only a result for the current take, so a late result for a deleted or replaced
		// recording is ignored; after a delete, localPath is null and equals returns false.
		if (uploadResult.getLocal().equals(localPath)) {

			serverPath = uploadResult.getServer();
		}
	}

	public void onEvent(RecordingFailedEvent event) {
		// Clears localPath so the failed take cannot be played, and shows the description again.
		localPath = null;
		voice_description.setVisibility(View.VISIBLE);
		voice_time.setVisibility(View.GONE);
		Toast.makeText(getActivity(), "录制失败，请不少于3秒", Toast.LENGTH_SHORT).show();
	}

	/**
	 * 语音播放
	 */
	public boolean audioPlay(String path) {
		// Returns true when a player exists after setup, even if start threw.
		boolean result = false;
		playedSeconds = 0;
		// Resets the countdown: the time shows the full record length, the playback clock copies
		// it, and any pending play tick is removed before a new one is sent at once, so repeated
		// plays never run two countdowns.
		voice_time.setText(DateFormat.format("m:ss", recordCalendar));
		playbackCalendar.setTimeInMillis(recordCalendar.getTimeInMillis());
		timerHandler.removeMessages(MSG_TICK_PLAY);
		timerHandler.sendEmptyMessage(MSG_TICK_PLAY);

		File file = new File(path);
		if (file.exists()) {
			try {
				mediaPlayer = MediaPlayer.create(getActivity(), Uri.fromFile(file));
				mediaPlayer.setVolume(999, 1000);
				mediaPlayer.prepare();
			} catch (IllegalStateException e) {
			} catch (IOException | NullPointerException e) {
				showAlert();
			}
		}
		if (mediaPlayer != null) {

			// On completion the play button is deselected and the player released, which also
			// stops the countdown and restores the record length on screen.
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					voice_play.setSelected(false);
					audioRelease();

				}
			});

			try {
				mediaPlayer.start();
			} catch (IllegalStateException e) {
				showAlert();
			}
			result = true;
		}
		return result;
	}

	public void audioRelease() {
		// Stopping the countdown comes first. When no player exists nothing more happens, so
		// delete, destroy and completion can all call this whatever the state.
		timerHandler.removeMessages(MSG_TICK_PLAY);
		voice_time.setText(DateFormat.format("m:ss", recordCalendar));
		if (mediaPlayer != null) {
			try {
				mediaPlayer.stop();
			} catch (IllegalStateException e) {
				showAlert();
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * 异常提示
	 */
	public void showAlert() {
		// Reuses one pop window, reinitialised with the permission message each time; dismissing
		// it finishes the host activity.
		if (alertWindow == null) {
			alertWindow = new AddScenicPopWindow(getActivity());
		}
		alertWindow.init("录音出现异常，可能是因为没有开启相关权限，请到设置开启相关权限，以便获得更好的旅游体验", "确定");
		alertWindow.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				getActivity().finish();
			}
		});

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_voice_recording, container, false);
		// Fills the @BindView fields and wires the click methods through the generated binding, so
		// the fields are usable only after this returns.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setTitle("语音介绍");

		// The calendars are created here, so record events and ticks must come after
		// onActivityCreated.
		recordCalendar = GregorianCalendar.getInstance();
		playbackCalendar = GregorianCalendar.getInstance();

		voice_record.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				switch (event.getAction()) {

					// A press resets the clock to zero and the 60-tick budget, starts the
					// recording service, and sends the first tick immediately.
					case MotionEvent.ACTION_DOWN:// 按下，开始录制

						voice_description.setVisibility(View.GONE);
						voice_time.setVisibility(View.VISIBLE);

						voice_record_guide.setText("松手结束");
						Intent startIntent = new Intent("com.braritor.action.RECORD");
						// Restricting the intent to this app's package makes it resolve only to a
						// service inside the app.
						startIntent.setPackage(getActivity().getPackageName());
						getActivity().startService(startIntent);

						recordCalendar.setTimeInMillis(0);
						remainingSeconds = 60;
						voice_time.setText(DateFormat.format("m:ss", recordCalendar));
						timerHandler.sendEmptyMessage(MSG_TICK_RECORD);

						return true;

					// Returning true for the press keeps the rest of the gesture, including this
					// release, coming to the listener; other actions return false.
					case MotionEvent.ACTION_UP:// 弹起
						timerHandler.removeMessages(MSG_TICK_RECORD);
						voice_record_guide.setText("按住说话");
						Intent stopIntent = new Intent("com.braritor.action.RECORD");
						stopIntent.setPackage(getActivity().getPackageName());
						getActivity().stopService(stopIntent);

						return true;
				}

				return false;
			}
		});


		voice_time.setVisibility(View.GONE);
		voice_play_layout.setVisibility(View.GONE);

		// The handler is created last; the touch listener sends to it only on a later touch, after
		// this method has returned.
		timerHandler = new Handler(messageCallback);
	}

	/**
	 * 当前已播放
	 */
	int playedSeconds = 0;

	/**
	 * 录制剩余时间
	 */
	int remainingSeconds = 60;

	Handler.Callback messageCallback = new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			switch (msg.what) {
				case MSG_TICK_RECORD:
					// Post-decrement; the counter is reset on each press, so it allows at most 60
					// one-second ticks per recording, after which the service is stopped.
					if (remainingSeconds-- > 0) {
						recordCalendar.add(Calendar.SECOND, 1);
						timerHandler.sendEmptyMessageDelayed(MSG_TICK_RECORD, 1000);
					} else {
						voice_record_guide.setText("按住说话");
						Intent intent = new Intent("com.braritor.action.RECORD");
						intent.setPackage(getActivity().getPackageName());
						getActivity().stopService(intent);
					}
					voice_time.setText(DateFormat.format("m:ss", recordCalendar));
					break;
				case MSG_TICK_PLAY:
					// Post-increment: successive ticks compare 0, 1000, 2000 and so on against
					// durationSeconds, each stepping the clock down a second. If durationSeconds
					// were 3000, the ticks at 0, 1000 and 2000 decrement, and the tick at 3000
					// stops the loop.
					if (playedSeconds++ * 1000 < durationSeconds) {
						playbackCalendar.add(Calendar.SECOND, -1);
						timerHandler.sendEmptyMessageDelayed(MSG_TICK_PLAY, 1000);

					}
					voice_time.setText(DateFormat.format("m:ss", playbackCalendar));
					break;
			}
			return true;
		}
	};

	public void onEvent(CloseActivityEvent e) {
		getActivity().finish();
	}

    /**
     * 添加权限失败时的监听
     */
    public void onEvent(PermissionDeniedEvent event) {
        // A permission denial shows the same alert, whose dismissal closes the activity.
        showAlert();
    }
}
