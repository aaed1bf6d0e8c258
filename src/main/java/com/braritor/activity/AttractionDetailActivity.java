/*
 * Shows one attraction's detail screen. onCreate finds the views, wires the click listeners and
 * fires a tagged GET built from the helper's site id and count. onResponse parses the JSON with
 * Gson into ptd and photoList, then calls loading, which sizes the photo header, creates the share
 * manager, sets name, foreword and stars, and builds a two-page ViewPager with a sliding tab
 * indicator. onErrorResponse shows an error layout whose refresh button resends the same request.
 * ptd stays null until the first response; onStop cancels pending requests by TAG, and onRestart
 * refetches while ptd is still null.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.braritor.ARoadTourismApp;
import com.braritor.Config;
import com.braritor.bean.AttractionDetail;
import com.braritor.bean.AttractionPhoto;
import com.braritor.bean.AttractionPtd;
import com.braritor.fragment.ChildCommentFragment;
import com.braritor.fragment.ChildDetailFragment;
import com.braritor.http.util.HttpService;
import com.braritor.http.util.NetworkConnect;
import com.braritor.manager.UmengManager;
import com.braritor.slidemenuframe.MyFragmentPagerAdapter;
import com.braritor.slidemenuframe.R;
import com.braritor.util.NetUtil;
import com.braritor.views.AttractionPhotoListView;
import com.braritor.views.LoadView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * Listens to its own views and serves as both the success and the error callback for the Volley
 * request.
 */
public class AttractionDetailActivity extends BaseFragmetActivity implements View.OnClickListener ,Response.Listener<String>,Response.ErrorListener{

    private ARoadTourismApp app;

    private AttractionPhotoListView attractionPhotoListview;
    private TextView timu;
    private RatingBar starLevel;
    private ImageButton cancel;

    private TextView detail;
    private TextView commend;

    private ArrayList<Fragment> fragmentsList;
    private ViewPager mPager;
    private ImageView ivBottomLine;

    /**
     * Pixel x offset of the second tab, one third of the screen width; the indicator animates
     * between 0 and this value.
     */
    private int positionOne;

    private ChildDetailFragment childDetailFragment;

    private ArrayList<AttractionPhoto> photoList;

    private AttractionPtd ptd;


    private String from;
    private LoadView loadView;

    private NetworkConnect connect;
    private HttpService httpService;

    private View erroLoadLayout;
    private ImageButton refreshButton;
    private SharedPreferences userInfoSp;

    private LinearLayout showShareview;
    private ImageButton showShare;
    private TextView shareBtnText;
    private UmengManager umengManager;
    /**
     * Site id read from the helper on each sendRequest and put into the detail URL.
     */
    int sid = 0;
    //点击哪一个 item
    int currentItem = 0;
    RelativeLayout.LayoutParams lp;
    private TextView shareQQ;
    private TextView shareqzone;
    private TextView sharesina;
    private TextView sharewxpyq;
    private TextView sharewx;

    private LinearLayout tab;

    private LinearLayout line;

    /**
     * Second argument to getAttractionDetailURL; nothing in this class changes it.
     */
    private int count = 6;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because init attaches listeners to the views it finds and then
        // sends the request.
        initView();
        init();
    }

    private void init() {
        httpService = HttpService.newInstance(this);
        // connect builds URLs and issues requests through httpService, which onStop also uses to
        // cancel them by TAG.
        connect = NetworkConnect.newInstance(httpService);
        refreshButton.setOnClickListener(this);
        cancel.setOnClickListener(this);
        timu.setOnClickListener(this);
        showShare.setOnClickListener(this);
        shareBtnText.setOnClickListener(this);
        shareQQ.setOnClickListener(this);
        shareqzone.setOnClickListener(this);
        sharesina.setOnClickListener(this);
        sharewxpyq.setOnClickListener(this);
        sharewx.setOnClickListener(this);
        // Sent last, after every listener is attached, so the refresh button already works if the
        // request fails.
        sendRequest();
    }

    private void initView() {
        app = ARoadTourismApp.getInstance();
        erroLoadLayout = findViewById(R.id.error_load_layout);
        refreshButton = (ImageButton) findViewById(R.id.refreshbutton);
        showShareview = (LinearLayout) findViewById(R.id.show_shareview);
        showShare = (ImageButton) findViewById (R.id.show_share);
        shareBtnText = (TextView) findViewById(R.id.share_btn_text);
        shareQQ = (TextView) findViewById(R.id.shareQQ);
        shareqzone = (TextView) findViewById(R.id.shareqzone);
        sharesina = (TextView) findViewById(R.id.sharesina);
        sharewxpyq = (TextView) findViewById(R.id.sharewxpyq);
        sharewx = (TextView) findViewById(R.id.sharewx);
        loadView = (LoadView) findViewById(R.id.loadview);
        // Passed unchanged to ChildDetailFragment in loading.
        from = getIntent().getStringExtra("from");
        cancel = (ImageButton) findViewById (R.id.cancel);
        starLevel = (RatingBar) findViewById(R.id.StarLevel);
        detail = (TextView) findViewById(R.id.detail);
        commend = (TextView) findViewById(R.id.commend);
        timu = (TextView) findViewById(R.id.timu);
        tab = (LinearLayout)findViewById(R.id.tab);
        line = (LinearLayout)findViewById(R.id.line);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.timu:
                // The question tab does nothing when the attraction has no question; loading grays
                // it out for that case.
                if (ptd.isHasQuestion()) {
                    if (NetUtil.isNetConnected(app)) {
                        userInfoSp = getSharedPreferences("User_info", Context.MODE_PRIVATE);
                        String userid = userInfoSp.getString("Id", "");
                        String username = userInfoSp.getString("NickName", "");
                        // A stored user Id opens QuestionDetailActivity with the nickname, while
                        // an empty or missing Id, which yields the empty default, opens
                        // QuestionActivity; the two screens take the attraction id under different
                        // extra keys.
                        if (!TextUtils.isEmpty(userid)) {
                            Intent its = new Intent();
                            its.putExtra("extra_id",ptd.getId());
                            its.putExtra(QuestionDetailActivity.EXTRA_TITLE,ptd.getName());
                            its.putExtra(QuestionDetailActivity.EXTRA_NICKNAME,username);
                            its.setClass(AttractionDetailActivity.this, QuestionDetailActivity.class);
                            startActivity(its);

                        } else {
                            Intent it = new Intent();
                            it.putExtra("id",ptd.getId());
                            it.putExtra("name",ptd.getName());
                            it.setClass(AttractionDetailActivity.this, QuestionActivity.class);
                            startActivity(it);
                        }
                    } else {
                        Toast.makeText(this, "网络未连接，请连接网络。", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            case R.id.cancel:
                finish();
                break;
            case R.id.show_share:
                // Sharing is a two-step reveal: the share button toggles the text button, and the
                // text button toggles the panel of share targets.
                if(shareBtnText.getVisibility() == View.GONE) {
                    shareBtnText.setVisibility(View.VISIBLE);
                } else {
                    shareBtnText.setVisibility(View.GONE);
                }
                break;
            case R.id.share_btn_text:
                if(showShareview.getVisibility() == View.GONE) {
                    showShareview.setVisibility(View.VISIBLE);
                } else {
                    showShareview.setVisibility(View.GONE);
                }
                break;
            case R.id.refreshbutton:

                // The error layout stays visible until a later onResponse hides it.
                sendRequest();
                break;
            case R.id.shareQQ:
                if (umengManager != null) umengManager.shareQQ();
                break;
            case R.id.shareqzone:
                if (umengManager != null) umengManager.shareQzone();
                break;
            case R.id.sharesina:
                if (umengManager != null) umengManager.shareSina();
                break;
            case R.id.sharewx:
                if (umengManager != null) umengManager.shareWX();
                break;
            case R.id.sharewxpyq:
                if (umengManager != null) umengManager.shareWxpyq();
                break;
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open share panel and otherwise finishes; either way the key counts
        // as handled, and other keys go to the superclass.
        boolean flag = true;
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(showShareview.getVisibility() == View.VISIBLE) {
                showShareview.setVisibility(View.GONE);
            } else {
                finish();
            }
        } else {
            flag = super.onKeyDown(keyCode,event);
        }
        return flag;
    }
    /**
     * Runs only from onResponse, after ptd and photoList are set, and builds everything that
     * depends on the fetched detail.
     */
    public void loading() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;
        // Height is width times 450 over 640 in integer arithmetic, multiplied first: a 1080-pixel
        // screen gives 1080 * 450 / 640 = 759.
        lp = new RelativeLayout.LayoutParams(screenW,screenW
                * Config.PHOTOALBUMPROPORTIONMOLECULE / Config.PHOTOALBUMPROPORTIONDENOMINATOR);
        attractionPhotoListview = (AttractionPhotoListView) findViewById(R.id.attractionphoto_listview);
        attractionPhotoListview.setData(photoList);
        attractionPhotoListview.setLayoutParams(lp);
        // Share actions in onClick use umengManager, which is only set here, so share taps before
        // the first successful response do nothing.
        umengManager = new UmengManager(this,ptd.getShareTemplate());
        TextView Foreword = (TextView) findViewById(R.id.Foreword);
        TextView Name = (TextView) findViewById(R.id.Name);
        Foreword.setText(ptd.getForeword());
        Name.setText(ptd.getName());
        String starlevel = ptd.getStarLevel();
        // Star level text: empty hides the bar, a positive number becomes the bar's progress, and
        // zero or a negative number hides it; text that is not an integer makes parseInt throw
        // NumberFormatException.
        if(TextUtils.isEmpty(starlevel)) {
            starLevel.setVisibility(View.GONE);
        }  else {
            int level = Integer.parseInt(starlevel);
            if(level > 0) {
                starLevel.setProgress(level);
                starLevel.setVisibility(View.VISIBLE);
            } else {
                starLevel.setVisibility(View.GONE);
            }
        }
        // For a 1080-pixel screen this is 360, the same as each tab's width from lp2.
        positionOne = (int) (screenW / 3.0);
        fragmentsList = new ArrayList<Fragment>();
        mPager = (ViewPager) findViewById(R.id.mPager);
        ivBottomLine = (ImageView) findViewById(R.id.iv_bottom_line);
        int[] location = new int[2];
        // One LayoutParams instance sizes the indicator and all three tabs to a third of the
        // screen each.
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(screenW/3, LinearLayout.LayoutParams.MATCH_PARENT);
        ivBottomLine.setLayoutParams(lp2);
        detail.setLayoutParams(lp2);
        commend.setLayoutParams(lp2);
        timu.setLayoutParams(lp2);
        tab.setVisibility(View.VISIBLE);
        line.setVisibility(View.VISIBLE);



        ivBottomLine.getLocationOnScreen(location);
        childDetailFragment = new ChildDetailFragment();
        // The detail fragment gets the fetched record, the from extra and the inherited arcMenu.
        childDetailFragment.setData(ptd, from, arcMenu);
        ChildCommentFragment child_comment_fragment = new ChildCommentFragment();
        // The comment page is keyed only by the attraction id.
        child_comment_fragment.setLid(ptd.getId());
        fragmentsList.add(childDetailFragment);
        fragmentsList.add(child_comment_fragment);
        mPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragmentsList));
        // currentItem is 0 on first load; after a later successful refresh the pager reopens the
        // last selected page.
        mPager.setCurrentItem(currentItem);
        // Only detail and commend switch pages; timu opens a question screen from onClick instead
        // of a third page.
        detail.setOnClickListener(new MyOnClickListener(0));
        commend.setOnClickListener(new MyOnClickListener(1));
        if (!ptd.isHasQuestion()) {
            timu.setBackgroundColor(getResources().getColor(R.color.gray));
        }
        mPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The slide goes from positionOne to 0 when moving to page 0 and the reverse when
                // moving to page 1, chosen from currentItem before it is updated below.
                Animation animation = null;
                switch (position) {
                    case 0:
                        if (currentItem == 1) {
                            animation = new TranslateAnimation(
                                    positionOne, 0, 0, 0);
                        }
                        break;
                    case 1:
                        if (currentItem == 0) {
                            animation = new TranslateAnimation(0, positionOne, 0, 0);
                        }
                        break;
                    default:
                        break;
                }
                currentItem = position;
                // setFillAfter keeps the indicator at its end position after the 300 ms slide.
                animation.setFillAfter(true);
                animation.setDuration(300);
                ivBottomLine.startAnimation(animation);
            }
        });
        // The load view is hidden only once the content is built.
        loadView.setVisibility(View.GONE);
    }

    /**
     * Tab click handler that moves the pager to the fixed page index it was created with.
     */
    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;
        public MyOnClickListener(int i) {
            index = i;
        }
        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Analytics session calls, paired with the one in onResume.
        MobclickAgent.onPause(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Refetches only while no detail has arrived, for example when onStop cancelled the first
        // request before it completed.
        if (ptd == null) {
            sendRequest();
        }
    }
    private void sendRequest() {
        sid = helper.getSiteid();
        String url = connect.getAttractionDetailURL(sid, count);
        // Tagged with TAG so onStop can cancel it; this activity receives both the response and
        // the error.
        connect.get(Request.Method.GET, url, this, this, true ,TAG);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Shows the error layout and leaves any earlier content unchanged.
        erroLoadLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(String response) {
        erroLoadLayout.setVisibility(View.GONE);
        Gson gson = new Gson();
        // The whole JSON body maps to AttractionDetail, whose ptd and photoList replace the fields
        // before loading rebuilds the screen.
        AttractionDetail attractionDetail = gson.fromJson(response, AttractionDetail.class);
        ptd = attractionDetail.getPtd();
        photoList = attractionDetail.getPhotoList();
        loading();
    }

    @Override
    protected void onStop() {
        // Cancels requests tagged with TAG before stopping.
        httpService.cancelRequests(TAG);
        super.onStop();
    }

    @Override
    protected int setSubContentView() {
        // Content layout id handed to the base class.
        return R.layout.attractiondetailpage;
    }

    /**
     * Initialized at construction, before onCreate, so sendRequest can tag with it even though it
     * is declared last.
     */
    private String TAG = AttractionDetailActivity.class.getName();
}
