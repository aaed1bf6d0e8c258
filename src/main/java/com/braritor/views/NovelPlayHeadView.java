/*
 * A header with a slide switch that turns a server-side service on or off. Switching on sends the
 * request at once. Switching off first snaps the switch back to on and asks for confirmation in a
 * dialog; only its OK sets the switch off and sends the request. A response with an error code
 * above zero is logged and toasted. Otherwise a NovelHolders.SwitchFlag event carrying the new
 * state is posted on the default EventBus.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.priralor.okrest.OnRestCompletedListener;
import com.braritor.event.NovelHolders;
import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.braritor.util.ToastManager;

import org.greenrobot.eventbus.EventBus;

public class NovelPlayHeadView extends LinearLayout {
    @BindView(R.id.switchBtn_novel_play)
    MySlipSwitch switchBtnNovelPlay;
    View rootView;

    /**
     * Unlike the other two constructors, this one does not call initView, so no layout is inflated
     * and switchBtnNovelPlay stays unbound.
     */
    public NovelPlayHeadView(Context context) {
        super(context);
    }

    public NovelPlayHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NovelPlayHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * 初始化控件
     *
     * @param context
     */
    private void initView(final Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.headview_novel_play, this, true);
        // rootView is this view, because inflate attaches the layout to it.
        ButterKnife.bind(rootView);
        switchBtnNovelPlay.setImageResource(R.drawable.switch_open, R.drawable.switch_close, R.drawable.switch_btn);
        switchBtnNovelPlay.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(final boolean isOn) {
                if (isOn) {
                    request(isOn);
                } else {
                    // The switch is shown as on again until the user confirms, so no state change
                    // or request happens unless OK is pressed.
                    onSwitch(true);
                    DialogHelper.ToastLog("服务关闭后，所有上架线路均会下架，你确定要关闭服务吗？", "确定", "取消", context);
                    // The OK callback applies the off state to the switch and then sends the
                    // request with false.
                    DialogHelper.setDialoglerListener(new DialogHelper.OkCallback() {
                        @Override
                        public void OK() {
                            onSwitch(isOn);
                            request(isOn);
                        }
                    });
                }
            }
        });
    }

    public void request(final boolean isOn) {
        RestClient.getRestMethod().novelPlayServerOn(isOn, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse restResponse) {
                // An error code above zero means failure; the server message is shown for 3000 ms
                // and no event is posted.
                if (restResponse.getError() > 0) {
                    LogUtil.d("code: " + restResponse.getError() + " msg: " + restResponse.getMessage());
                    ToastManager.getInstance().show(restResponse.getMessage(), 3000L);
                } else {
                    // Only a successful response announces the new state.
                    EventBus.getDefault().post(new NovelHolders.SwitchFlag(isOn));
                }
            }
        });
    }

    /**
     * Changes only the drawn switch state; it sends no request.
     */
    public void onSwitch(boolean isOn) {
        switchBtnNovelPlay.updateSwitchState(isOn);
    }
}
