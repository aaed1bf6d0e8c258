/*
 * Shows two switches: one turns push on or off as a whole, and the other sets private push and is
 * enabled only while the first is on. Both states live in preferences under the keys below and
 * default to on. onActivityCreated reads them, applies the enabled state and the switch images,
 * then attaches listeners that write each change back. Flipping the first switch also resumes or
 * stops the push service through PushManager.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.android.pushservice.PushManager;
import com.braritor.base.BaseEventFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.util.PreferenceUtils;
import com.braritor.views.MySlipSwitch;

/**
 * 类(或接口)描述 推送设置Fragment
 */


public class PushFragment extends BaseEventFragment {
    /**
     * Preference keys for the switch states; only NEW_PUSH and PRIVATE_PUSH are read or written in
     * this class.
     */
    public static final String NEW_PUSH="new_push";
    public static final String PRIVATE_PUSH="private_push";
    public static final String ORDER_PUSH="order_push";
    public static final String AUTOCHTHON_PUSH="autochthon_push";
    @BindView(R.id.setting_new_push)
    MySlipSwitch setting_new_push;
    @BindView(R.id.push_private)
    MySlipSwitch push_private;
    @BindView(R.id.push_private_text)
    TextView push_private_text;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        View mRoot = inflater.inflate(R.layout.fragment_setting_push, group, false);
        // Fills the @BindView fields from the inflated root, so they can be used from
        // onActivityCreated on.
        ButterKnife.bind(this, mRoot);
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("推送设置");
        // A missing key counts as on, so on first launch the private switch and its label start
        // enabled.
        if(PreferenceUtils.getBoolean(getActivity(),NEW_PUSH,true)){
            setEnableTrue();
        }else{
            setEnableFalse();
        }
        setting_new_push.setImageResource(R.drawable.switch_open,R.drawable.switch_close,R.drawable.switch_btn);
        setting_new_push.updateSwitchState(PreferenceUtils.getBoolean(getActivity(), NEW_PUSH, true));
        // Attached only after the stored state has been applied to the switch.
        setting_new_push.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                // The preference is saved before the service is resumed or stopped, so the stored
                // value follows the switch even if the PushManager call throws.
                PreferenceUtils.putBoolean(getActivity(), NEW_PUSH, isSwitchOn);
                if(isSwitchOn){
                    PushManager.resumeWork(getSupportActivity());
                    setEnableTrue();
                }else{
                    PushManager.stopWork(getSupportActivity());
                    setEnableFalse();
                }
            }
        });
        push_private.setImageResource(R.drawable.switch_open,R.drawable.switch_close,R.drawable.switch_btn);
        push_private.updateSwitchState(PreferenceUtils.getBoolean(getActivity(),PRIVATE_PUSH,true));
        push_private.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            @Override
            public void onSwitched(boolean isSwitchOn) {
                PreferenceUtils.putBoolean(getActivity(),PRIVATE_PUSH,isSwitchOn);
            }
        });

    }
    /**
     * Enables the private push switch and its label together; setEnableFalse is the matching off
     * state.
     */
    public void setEnableTrue(){
        this.push_private_text.setEnabled(true);
        this.push_private.setEnabled(true);
    }
    public void setEnableFalse(){
        this.push_private_text.setEnabled(false);
        this.push_private.setEnabled(false);
    }
}
