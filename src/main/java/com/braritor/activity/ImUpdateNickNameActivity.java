/*
 * Edits the remark shown for one friend. The static starter packs the current name, the friend id
 * and further extras into the intent. onCreate prefills the edit box and wires the save button to
 * setUserRemark, and onEvent closes the page once the server accepts the change.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.view.View;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.net.RestClient;
import com.braritor.net.event.RemarkUpdateEvent;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 修改好友备注
 */
public class ImUpdateNickNameActivity extends BaseActivity {
    private static final String EXTRA_NAME = "extra_name";
    private static final String EXTRA_TYPE = "extra_type";
    private static final String EXTRA_TEAM = "extra_team";
    private EditText nameEdit;

    /**
     * The friend id goes under AppConfig.EXTRA_ID, which the save handler reads back from the
     * intent.
     */
    public static void startImUpdateNickNameActivity(Context context, String name, int type, String friendId, String teamId) {
        Intent intent = new Intent(context, ImUpdateNickNameActivity.class);
        intent.putExtra(EXTRA_NAME, name);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(AppConfig.EXTRA_ID, friendId);
        intent.putExtra(EXTRA_TEAM, teamId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_im_update_nick_name);
        setTitle("修改备注");
        nameEdit = (EditText) findViewById(R.id.nick_name_edit);
        nameEdit.setText(getIntent().getStringExtra(EXTRA_NAME));
        findViewById(R.id.nick_name_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text as typed, without trimming. No progress is shown while the
                // request runs, and the answer arrives in onEvent(RemarkUpdateEvent).
                RestClient.getRestMethod().setUserRemark(ImUpdateNickNameActivity.this,
                        RemarkUpdateEvent.class.getName(),
                        getIntent().getStringExtra(AppConfig.EXTRA_ID), nameEdit.getText().toString());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RemarkUpdateEvent event) {
        // On failure the page stays open with the typed text, so it can be changed and saved
        // again.
        if (event.getError() > 0) {
            showToast(event.getMessage());
        } else {
            finish();
        }
    }
}
