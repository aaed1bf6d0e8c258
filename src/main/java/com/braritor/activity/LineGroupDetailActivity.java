/*
 * Shows one line group by the intent's "extra_id". onCreate wires the share dialog and requests
 * the group. groupListener stores the result in group and builds a row for each journey stop, each
 * with a play button served by the shared playListener. The share menu acts only after group is
 * set, and a reported successful share calls shareLineGroup.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.bean.LineGroupDetail;
import com.braritor.dialog.ShareDialog;
import com.braritor.net.response.RestResponse;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.LogUtil;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 线路详情 of a line group (the line page's head, extra_id the group id; GetLineGroupInfo): its name,
 * the scenery it passes and the stops of its journey, each of which can be listened to. The share
 * menu shares the group and, once shared, tells the server (ShareLineGroup).
 */
public class LineGroupDetailActivity extends BaseActivity {

    /**
     * Taken from the intent and used for the detail request, the share report and each play
     * request.
     */
    String groupId;
    /**
     * Null until the detail request succeeds; the share menu checks it.
     */
    LineGroupDetail group;
    ShareDialog shareDialog;

    OnRestCompletedListener groupListener = new OnRestCompletedListener<RestResponse>() {
        @Override
        public void onCompleted(RestResponse response) {
            // A failed request is only logged. group stays null, so the share item falls through
            // to the default handling.
            if (response.getError() > 0) {
                LogUtil.d("code: " + response.getError() + " msg: " + response.getMessage());
                return;
            }
            group = JsonUtils.parseObject(response.getVal(), LineGroupDetail.class);
            setTitle(group.getName());
            ((TextView) findViewById(R.id.name)).setText(group.getName());
            ((TextView) findViewById(R.id.via_scenery)).setText(group.getViaScenery());
            LinearLayout journeys = (LinearLayout) findViewById(R.id.journey_layout);
            // Clears earlier rows so that a second answer does not duplicate the stops.
            journeys.removeAllViews();
            // A null journey list gives no rows.
            for (int i = 0; group.getJourneys() != null && i < group.getJourneys().size(); i++) {
                LineGroupDetail.Journey journey = group.getJourneys().get(i);
                View row = LayoutInflater.from(LineGroupDetailActivity.this).inflate(R.layout.item_line_group_journey, journeys, false);
                ((TextView) row.findViewById(R.id.name)).setText(journey.getName());
                ((TextView) row.findViewById(R.id.content)).setText(journey.getContent());
                View play = row.findViewById(R.id.lv_play);
                // The tag carries this row's journey, which lets one listener serve every play
                // button.
                play.setTag(journey);
                play.setOnClickListener(playListener);
                journeys.addView(row);
            }
        }
    };

    View.OnClickListener playListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The group id is passed under "extra_id", together with this class's name, when the
            // journey is handed to the audio controller.
            Bundle extras = new Bundle();
            extras.putString("extra_id", groupId);
            AudioController.getInstance().play((LineGroupDetail.Journey) v.getTag(), extras, LineGroupDetailActivity.class.getName());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_group_detail);
        setContentViewStyle(1);
        groupId = getIntent().getStringExtra("extra_id");
        shareDialog = new ShareDialog(this);
        shareDialog.setSharDialogListener(new ShareDialog.DialogListener() {
            @Override
            public void onDialogDismiss() {
            }

            @Override
            public void shareSuccess() {
                // The server's answer is ignored here. Dismissal and failure of the share do
                // nothing.
                getRestMethod().shareLineGroup(groupId, new OnRestCompletedListener<RestResponse>() {
                    @Override
                    public void onCompleted(RestResponse response) {
                    }
                });
            }

            @Override
            public void shareFail() {
            }
        });
        getRestMethod().getLineGroupInfo(groupId, groupListener);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.share_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Before the group has loaded, the tap is passed to super.
        if (item.getItemId() == R.id.action_share && group != null) {
            shareDialog.setShareTitle(group.getName());
            shareDialog.setShareContent(group.getViaScenery());
            shareDialog.show();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
