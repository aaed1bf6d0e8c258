/*
 * Panel of extra actions for an attraction detail page, with share, scan, review and
 * error-correction buttons, a dismiss area and two switches. The constructors run initView, which
 * inflates the layout, turns both switches on and routes every button click to onClick. setData
 * supplies the activity, the attraction and the coordinates that onClick reads, so it must be
 * called before any button is used. It also attaches switch listeners that record a statistics
 * event and post AutoPlaySwitchEvent or DynamicSwitchEvent with the new state.
 */
package com.braritor.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.braritor.activity.CaptureActivity;
import com.braritor.activity.MapDetailRecommondActivity;
import com.braritor.activity.ScenicSpotsErrorActivity;
import com.braritor.AppConfig;
import com.braritor.bean.AttractionPtd;
import com.braritor.bean.Points;
import com.braritor.event.AutoPlaySwitchEvent;
import com.braritor.event.DynamicSwitchEvent;
import com.braritor.manager.StatisticsManager;
import com.braritor.util.FileUtils;
import com.braritor.util.JsonUtils;
import com.braritor.util.PermissionUtils;
import com.braritor.popwindow.AddScenicPopWindow;
import com.braritor.slidemenuframe.R;

import de.greenrobot.event.EventBus;

/**
 * 景区详情页更多弹出框
 */
public class AttractionNewDetailMoreView extends RelativeLayout implements View.OnClickListener {

    private static final int defaultState = 1;
    TextView scanButton;
    TextView reviewButton;
    TextView shareButton;
    TextView errorCorrectionButton;
    View dismissView;
    MySlipSwitch smartGuideSwitch;
    MySlipSwitch dynamicSwitch;
    /**
     * The folder path is built from the external storage root when the view is created, and
     * initView creates the folder.
     */
    private String imageFolder = Environment.getExternalStorageDirectory() + "/img";
    private SharePopWindow sharePopWindow;
    private AttractionPtd attraction;
    private AddScenicPopWindow addScenicPopWindow;

    Activity activity;
    private Points points;

    public AttractionNewDetailMoreView(Context context) {
        super(context);
        initView();
    }

    public AttractionNewDetailMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AttractionNewDetailMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Each call replaces the stored data, builds a new share window and reattaches both switch
     * listeners, so only the latest call's values are used.
     */
    public void setData(AttractionPtd attraction, Activity activity, Points points) {
        this.activity = activity;
        this.attraction = attraction;
        this.points = points;
        sharePopWindow = new SharePopWindow(activity);
        // One text built from the attraction name serves as the circle title, the share content
        // and the base of the Sina text.
        String shareContent = "【星途】" + this.attraction.Name + "智能手机导游，体贴出行不止一点点。";
        sharePopWindow.setShareTitle(this.attraction.Name);
        sharePopWindow.setCircleTitle(shareContent);
        sharePopWindow.setShareContent(shareContent);
        // The Sina text differs from the others only by the appended mention.
        sharePopWindow.setShareSinaContent(shareContent + "@星途旅游");
        sharePopWindow.setShareImageUrl(this.attraction.Pic);
        sharePopWindow.setTargetUrl(AppConfig.getGuideShareUrl(this.activity, attraction.Id));
        // The smart-guide switch and the dynamic switch each log their own statistics key, then
        // post their own event type carrying the new on/off value for bus subscribers.
        smartGuideSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                StatisticsManager.umengSocialKeyEvent(AttractionNewDetailMoreView.this.activity, "29", null);
                EventBus.getDefault().post(new AutoPlaySwitchEvent(isSwitchOn));
            }
        });
        dynamicSwitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                StatisticsManager.umengSocialKeyEvent(AttractionNewDetailMoreView.this.activity, "30", null);
                EventBus.getDefault().post(new DynamicSwitchEvent(isSwitchOn));
            }
        });
    }

    private void initView() {
        // Runs from every constructor, so each new panel makes sure the image folder exists before
        // it inflates.
        FileUtils.createFolder(imageFolder);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ppw_detail_more, this, true);
        dismissView = view.findViewById(R.id.view_dimiss);
        smartGuideSwitch = (MySlipSwitch) view.findViewById(R.id.switchBtn_zndy);
        smartGuideSwitch.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        // Both switches start on, and updateSwitchZbdy can later change the smart-guide switch's
        // display.
        smartGuideSwitch.updateSwitchState(true);
        dynamicSwitch = (MySlipSwitch) view.findViewById(R.id.switchBtn_shdt);
        dynamicSwitch.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        dynamicSwitch.updateSwitchState(true);
        scanButton = (TextView) view.findViewById(R.id.tv_scan);
        reviewButton = (TextView) view.findViewById(R.id.tv_review);
        shareButton = (TextView) view.findViewById(R.id.tv_share);
        errorCorrectionButton = (TextView) view.findViewById(R.id.tv_error_correction);
        // All five clickable views share this panel as their listener, and onClick tells them
        // apart by view id.
        scanButton.setOnClickListener(this);
        reviewButton.setOnClickListener(this);
        dismissView.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        errorCorrectionButton.setOnClickListener(this);
    }

    /**
     * Changes the smart-guide switch's state from outside, so the panel can reflect a change made
     * elsewhere.
     */
    public void updateSwitchZbdy(boolean newState) {
        smartGuideSwitch.updateSwitchState(newState);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_share:
                StatisticsManager.umengSocialKeyEvent(activity, "SM28", null);
                // Uses the share window that setData built, so the texts and target URL come from
                // the last setData call.
                sharePopWindow.showAtLocation(v);
                break;
            case R.id.view_dimiss:
                // Tapping the dismiss area only hides the panel and keeps all data and listeners,
                // so setting it visible again shows it as it was.
                setVisibility(GONE);
                break;
            case R.id.tv_scan:
                // The scan screen opens only when the permission helper returns true, and
                // otherwise nothing happens on this tap.
                if (PermissionUtils.requestCameraAndStoragePermission(activity, 987)) {
                    StatisticsManager.umengSocialKeyEvent(activity, "SM24", null);
                    Intent intent = new Intent(getContext(), CaptureActivity.class);
                    intent.putExtra("extra_sacn_type", "scan_attraction_map");
                    intent.putExtra("extra_id", attraction.Id);
                    getContext().startActivity(intent);
                }
                break;
            case R.id.tv_review:
                StatisticsManager.umengSocialKeyEvent(activity, "SM25", null);
                // Passes the attraction id and name to the recommendation screen.
                Intent intent = new Intent();
                intent.putExtra("extra_id", attraction.Id);
                intent.putExtra("extra_name", attraction.Name);
                intent.setClass(getContext(), MapDetailRecommondActivity.class);
                getContext().startActivity(intent);
                break;
            case R.id.tv_error_correction:
                StatisticsManager.umengSocialKeyEvent(activity, "SM27", null);
                Intent errorCorrectionIntent = new Intent(getContext(), ScenicSpotsErrorActivity.class);
                int scenicSpotsId = attraction.Id;
                Log.i("test", "mPtd: " + JsonUtils.toJSONString(attraction));
                errorCorrectionIntent.putExtra("extra_id", scenicSpotsId);
                errorCorrectionIntent.putExtra(AppConfig.EXTRA_NAME, attraction.Name);
                // The coordinates arrive as strings, and a value that is not numeric makes
                // Double.parseDouble throw NumberFormatException before the activity starts.
                errorCorrectionIntent.putExtra("scenic_lat", Double.parseDouble(points.getLat()));
                errorCorrectionIntent.putExtra("scenic_lng", Double.parseDouble(points.getLng()));
                getContext().startActivity(errorCorrectionIntent);
                break;
            default:
                // Any other clicked view is only logged by id.
                LogUtils.d("v.getId(): " + v.getId());
                break;
        }
    }
}
