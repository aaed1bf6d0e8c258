package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braritor.base.BaseActivity;
import com.braritor.bean.Listen;
import com.braritor.net.event.AttractionPageEvents;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.VerticalRefreshLayout;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.alibaba.fastjson.JSON;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 听说详情: one listen ("extra_id", an int or a String) from getListenDetail, in the list's head
 * with its audio; praise (listenZan) and the write box of ListenDetailActivity_ViewBinding.
 */
public class ListenDetailActivity extends BaseActivity {

    ImageButton refreshbutton;
    VerticalRefreshLayout mPtrFrame;
    ListView listView;
    View comment_layout;
    EditText comment_edit;
    TextView text;
    TextView submit;
    View listener_layout;
    LinearLayout lvListenZan;
    TextView tvListenZan;

    private String listenId;
    private View headView;
    private Listen listen;
    private int zanCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_detail);
        setContentViewStyle(1);
        setTitle("听说");
        ButterKnife.bind(this);
        listenId = String.valueOf(getIntent().getExtras().get("extra_id"));
        headView = LayoutInflater.from(this).inflate(R.layout.headview_listen_detail, listView, false);
        headView.findViewById(R.id.iv_listen_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioController.getInstance().play(listen);
            }
        });
        listView.addHeaderView(headView);
        // the list shows only its head: no call for a listen's comments is known
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1));
        mPtrFrame.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadDetail();
            }
        });
        loadDetail();
    }

    private void loadDetail() {
        obtainRestMethodWithProgress().getListenDetail(this, AttractionPageEvents.ListenDetailEvent.class.getName(), listenId);
    }

    public void clickbtnRefresh(View view) {
        refreshbutton.setVisibility(View.GONE);
        loadDetail();
    }

    /** the write box closes when tapped outside its input */
    public void clickCommentLayout(View view) {
        comment_layout.setVisibility(View.GONE);
        listener_layout.setVisibility(View.VISIBLE);
        hideSoftKeyboard();
    }

    public void clickListenWrite(View view) {
        listener_layout.setVisibility(View.GONE);
        comment_layout.setVisibility(View.VISIBLE);
        comment_edit.requestFocus();
    }

    /** no call for a listen's comments is known: the box closes (README) */
    public void clickSubmit(View view) {
        clickCommentLayout(view);
    }

    public void clickListenZan(View view) {
        getRestMethod().listenZan(this, AttractionPageEvents.ListenZanEvent.class.getName(), listenId, !lvListenZan.isSelected());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionPageEvents.ListenDetailEvent event) {
        requestDone();
        mPtrFrame.setRefreshing(false);
        if (event.getError() > 0) {
            showToast(event.getMessage());
            refreshbutton.setVisibility(listen == null ? View.VISIBLE : View.GONE);
            return;
        }
        listen = JsonUtils.parseObject(event.getVal(), Listen.class);
        setTitle(listen.Title);
        ImageLoadManager.displayImage(listen.Cover, (ImageView) headView.findViewById(R.id.iv_listen_cover), ImageLoadManager.getOptions());
        ((TextView) headView.findViewById(R.id.tv_listen_title)).setText(listen.Title);
        ((TextView) headView.findViewById(R.id.tv_listen_content)).setText(listen.Summary);
        ((TextView) headView.findViewById(R.id.tv_editorName)).setText(listen.EditorName);
        ((TextView) headView.findViewById(R.id.tv_createTime)).setText(listen.CreateTime);
        zanCount = JSON.parseObject(event.getVal()).getIntValue("Zan");
        tvListenZan.setText(String.valueOf(zanCount));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttractionPageEvents.ListenZanEvent event) {
        if (event.getError() > 0) {
            showToast(event.getMessage());
            return;
        }
        lvListenZan.setSelected(!lvListenZan.isSelected());
        tvListenZan.setText(event.getVal());
    }
}
