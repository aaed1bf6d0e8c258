/*
 * Keeps one GuideDetail in memory as the only copy being edited. Tapping a stop row or the add
 * button opens the stop editor, and the two text rows open text editors. Each result is merged
 * into detail in onActivityResult, and show() then redraws the list and both labels. A
 * PositionHolder event removes a stop. Leaving by Up returns the whole detail as JSON.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.adapter.GuideMarkListAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.GuideDetail;
import com.braritor.bean.LineMark;
import com.braritor.event.MiscHolders;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;

/**
 * Edits the details of a guide service: its itinerary stops (each in GuideEditDetailMarkActivity,
 * numbered from 1), setting out and back, and cautions. The details come in and go back as
 * GuideDetail JSON in extra_data.
 */
public class GuideEditDetailsActivity extends BaseActivity {
    /**
     * These request codes let onActivityResult tell which field a returned result belongs to.
     */
    private static final int REQUEST_MARK = 1;
    private static final int REQUEST_GO_BACK = 2;
    private static final int REQUEST_CAREFUL = 3;
    private GuideDetail detail;
    private GuideMarkListAdapter adapter;
    private TextView tvGoBack;
    private TextView tvCareful;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_edit_details);
        setContentViewStyle(1);
        setTitle(getIntent().getStringExtra("title"));
        // A null parse starts an empty detail, and lineMark is then made non-null, so the list,
        // the add button and the result handling never see a null list.
        detail = JsonUtils.parseObject(getIntent().getStringExtra("extra_data"), GuideDetail.class);
        if (detail == null) {
            detail = new GuideDetail();
        }
        if (detail.lineMark == null) {
            detail.lineMark = new ArrayList<>();
        }
        adapter = new GuideMarkListAdapter(this);
        ListView marks = (ListView) findViewById(R.id.lv_mark);
        marks.setAdapter(adapter);
        marks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The editor gets the 1-based number the user sees, plus the stop as JSON. For
                // example, the second row (position 1) is sent as number 2.
                editMark(position + 1, JsonUtils.toJSONString(detail.lineMark.get(position)));
            }
        });
        tvGoBack = (TextView) findViewById(R.id.tv_go_back);
        tvCareful = (TextView) findViewById(R.id.tv_careful);
        findViewById(R.id.btn_add_mark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new stop is numbered one past the last one, for example 4 when three exist,
                // and is sent without extra_data.
                editMark(detail.lineMark.size() + 1, null);
            }
        });
        tvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText(NovelPlayEditSetOutActivity.class, detail.goBack, REQUEST_GO_BACK);
            }
        });
        tvCareful.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText(NovelPlayEditNeedAttentionActivity.class, detail.careful, REQUEST_CAREFUL);
            }
        });
        show();
    }

    private void editMark(int number, String mark) {
        Intent intent = new Intent(this, GuideEditDetailMarkActivity.class);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        intent.putExtra(GuideEditDetailMarkActivity.EXTRA_POSITION_KEY, number);
        if (mark != null) {
            intent.putExtra("extra_data", mark);
        }
        startActivityForResult(intent, REQUEST_MARK);
    }

    private void editText(Class<?> editor, String text, int requestCode) {
        Intent intent = new Intent(this, editor);
        intent.putExtra("title", getIntent().getStringExtra("title"));
        // The current text is sent even when null, so the editor opens empty for an unset section.
        intent.putExtra("extra_data", text);
        startActivityForResult(intent, requestCode);
    }

    private void show() {
        adapter.setData(detail.lineMark);
        // An empty value shows the section's placeholder label instead of blank text.
        tvGoBack.setText(TextUtils.isEmpty(detail.goBack) ? "出发与返回" : detail.goBack);
        tvCareful.setText(TextUtils.isEmpty(detail.careful) ? "注意事项" : detail.careful);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled editor or a result without data changes nothing and skips the redraw.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_MARK:
                LineMark mark = JsonUtils.parseObject(data.getStringExtra("extra_data"), LineMark.class);
                // The returned position is used as a 0-based list index. With three stops, index 1
                // replaces the second stop, while 3, or −1 when the extra is absent, appends a new
                // stop.
                int index = data.getIntExtra(GuideEditDetailMarkActivity.EXTRA_POSITION_KEY, -1);
                if (mark != null && index >= 0 && index < detail.lineMark.size()) {
                    detail.lineMark.set(index, mark);
                } else if (mark != null) {
                    detail.lineMark.add(mark);
                }
                break;
            case REQUEST_GO_BACK:
                // The returned text replaces the old one as is, including null if the editor sent
                // none.
                detail.goBack = data.getStringExtra("extra_data");
                break;
            case REQUEST_CAREFUL:
                detail.careful = data.getStringExtra("extra_data");
                break;
        }
        show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MiscHolders.PositionHolder removed) {
        // Out-of-range positions are ignored, so a stale or repeated removal event cannot throw.
        if (removed.getPosition() >= 0 && removed.getPosition() < detail.lineMark.size()) {
            detail.lineMark.remove(removed.getPosition());
            show();
        }
    }

    @Override
    public void onHomeAsUpClick() {
        // Leaving by Up always returns the full detail, changed or not, with RESULT_OK.
        setResult(RESULT_OK, new Intent().putExtra("extra_data", JsonUtils.toJSONString(detail)));
        finish();
    }
}
