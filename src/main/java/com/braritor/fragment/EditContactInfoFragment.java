/*
 * Lets the user edit their WeChat and QQ contact values. The fields are filled from the stored
 * profile when the activity is created, the submit button sends both through updateUserInfo tagged
 * with UserInfoUpdateEvent, and the matching onEvent reports the result.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braritor.UserSession;
import com.braritor.base.BaseEventFragment;
import com.braritor.data.model.UserDetail2;
import com.braritor.data.model.UserProfile;
import com.braritor.net.event.user.UserInfoUpdateEvent;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 联系方式：修改微信号和QQ号（updateUserInfo）。
 */
public class EditContactInfoFragment extends BaseEventFragment {
    private EditText weChat;
    private EditText qq;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_contact_info, container, false);
        weChat = (EditText) view.findViewById(R.id.contact_wechat);
        qq = (EditText) view.findViewById(R.id.contact_qq);
        view.findViewById(R.id.contact_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the WeChat and QQ positions carry values, and the rest are null. Nothing is
                // checked before sending. Both values are trimmed, so an empty field is sent as an
                // empty string, not null.
                getRestMethod().updateUserInfo(getActivity(), UserInfoUpdateEvent.class.getName(), null, null, null,
                        null, null, null, null, weChat.getText().toString().trim(), qq.getText().toString().trim(),
                        null, null, null);
            }
        });
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitle("联系方式");
        UserProfile profile = UserSession.getCurrentUserDetail(getActivity());
        // Without a stored profile, both fields stay empty.
        if (profile != null) {
            UserDetail2 detail = profile.getUserDetail();
            weChat.setText(detail.getWeChat());
            qq.setText(detail.getQQ());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoUpdateEvent event) {
        // An error code above zero shows the server message and stays on the screen. Otherwise it
        // confirms the save and goes back.
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            showToast("保存成功");
            getActivity().onBackPressed();
        }
    }
}
