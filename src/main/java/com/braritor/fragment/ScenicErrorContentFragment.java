/*
 * Collects a content clue about a scenic spot and sends it as a correction of type 7. commit
 * checks the text, name and phone fields, adds the device model, the current location and the ids
 * from the host ScenicSpotsErrorActivity, then calls the correction request and sets submitting.
 * The reply arrives as an ErrorCorrectionEvent on the main thread. It clears submitting and, while
 * the fragment is shown, reports the result; a success also posts ContentSubmittedEvent.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.braritor.AppConfig;
import com.braritor.activity.ScenicSpotsErrorActivity;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.LocationManager;
import com.braritor.net.event.ContentSubmittedEvent;
import com.braritor.net.api.event.ErrorCorrectionEvent;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.EditTextWatcher;
import com.braritor.util.ToastManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *  error content fragment
 *
 */
public class ScenicErrorContentFragment extends BaseEventFragment {
    /**
     * Correction type sent with every submission from this form.
     */
    private final int errorType = 7;

    @BindView(R.id.edit_new_problem)
    EditText editNewProblem;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;

    /**
     * Set only when the host is a ScenicSpotsErrorActivity; commit reads it without a check.
     */
    ScenicSpotsErrorActivity spotsActivity;
    /**
     * True from a sent request until its ErrorCorrectionEvent arrives, and further commits are
     * ignored meanwhile.
     */
    private boolean submitting = false;
    /**
     * Mirrors the last onHiddenChanged value; false until the first call.
     */
    private boolean hidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scenic_spots_play_three, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity instanceof ScenicSpotsErrorActivity) {
            spotsActivity = (ScenicSpotsErrorActivity) activity;
        }

        setTitle("丰富内容");
        // Without this, onCreateOptionsMenu is not called and the commit item never appears.
        setHasOptionsMenu(true);
        tvContentTitle.setText("添加一段你知道的内容线索");
        editNewProblem.setHint("如：李白曾经为黄鹤楼提过词");
        etName.addTextChangedListener(new EditTextWatcher(etName));

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.commit, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean onHandle = true;
        switch (item.getItemId()) {
            case R.id.commit:
                // While a request is pending, the tap is dropped but the item still counts as
                // handled.
                if (!submitting) {
                    commit();
                }
                break;
            default:
                onHandle = super.onOptionsItemSelected(item);
                break;
        }
        return onHandle;
    }

    public void commit() {

        String userName = etName.getText().toString().trim();
        String phoneNumber = etPhoneNumber.getText().toString().trim();
        String newProblem = editNewProblem.getText().toString().trim();

        // Checks stop at the first failure with a 2-second toast, in this order: content empty,
        // content shorter than 5 chars, name empty, phone empty. The text is trimmed first, so "
        // abcd  " becomes "abcd" with length 4 and fails the length check; each Chinese character
        // counts as one.
        if (TextUtils.isEmpty(newProblem)) {
            ToastManager.getInstance().show("请填写内容", 2000L);
            return;
        } else if (newProblem.length() < 5) {
            ToastManager.getInstance().show("内容最少需要5个字", 2000L);
            return;
        }
        if (TextUtils.isEmpty(userName)) {
            ToastManager.getInstance().show("请填写您的姓名", 2000L);
            return;
        }

        if (TextUtils.isEmpty(phoneNumber)) {
            ToastManager.getInstance().show("请输入您的手机号", 2000L);
            return;
        }

        String model = DeviceUtil.getModelPhone();
        BDLocation location = LocationManager.getInstance().getCurrentLocation();
        //location is null ? latitude / longitude is default
        double latitude = location == null ? AppConfig.DEFAULT_LATITUDE : location.getLatitude();
        double longitude = location == null ? AppConfig.DEFAULT_LONGITUDE : location.getLongitude();

        // The location id is sent as a string, so 12 goes as "12"; the unused slots of the request
        // are sent as null.
        int id = spotsActivity.getLocationId();

        getRestMethod().errorCorrection(getActivity(), ErrorCorrectionEvent.class.getName(), id + "", null, null, null
                , null, null, newProblem, null, userName
                , phoneNumber, latitude, longitude, errorType, model, spotsActivity.getMtId(), null);
        // Only onEvent clears this again; until an event arrives, further commits stay blocked.
        submitting = true;

    }


    /**
     * MAIN thread mode makes EventBus deliver this on the UI thread, so toasts can be shown
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ErrorCorrectionEvent event) {
        // Reset before the hidden check, so a reply that arrives while the fragment is hidden
        // still unblocks commit.
        submitting = false;
        if (!hidden) {
            // A positive error shows the server's message and skips the success toast and event.
            if (event.getError() > 0) {
                showToast(event.getMessage());
                return;
            }

            ToastManager.getInstance().show("感谢您的提供，我们将尽快处理", 2000L);
            // Tells other subscribers the submission succeeded; nothing is posted while the
            // fragment is hidden.
            EventBus.getDefault().post(new ContentSubmittedEvent());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // When shown again, the fragment puts back its own title.
        if (!hidden) {
            setTitle("丰富内容");
        }
    }
}
