/*
 * Runs a search screen where each non-empty change to the edit box sends a search request. The
 * reply fills three result groups, each drawing at most three items, plus a "more" card that opens
 * a detail screen carrying the full list as JSON. While the box is empty, the screen shows recent
 * keywords read from a local database and hot labels fetched through an event-bus reply. Tapping a
 * history or hot label only writes its text into the box, and the text watcher then sends the
 * search. Tapping a result saves the box text to history before opening the item. The clear and
 * cancel controls stay disabled from the start of a request until its reply arrives.
 */
package com.braritor.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.bean.ExpressHistory;
import com.braritor.bean.HotTourData;
import com.braritor.bean.NewSearchDataType;
import com.braritor.bean.SearchData;
import com.braritor.net.event.HotTourEvent;
import com.braritor.net.response.RestResponse;
import com.braritor.net.RestClient;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.braritor.util.KeyboardUtils;
import com.braritor.util.LogUtil;
import com.braritor.views.FlowLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Views are bound by ButterKnife in onCreate. Each result group has three parts: a FlowLayout for
 * its items, a LinearLayout wrapping the whole group, and a CardView "more" button whose tag holds
 * that group's full list.
 */
public class SearchActivity extends BaseActivity {
    @BindView(R.id.search_hot_t3_fl)
    FlowLayout searchHotT3FL;
    @BindView(R.id.iv_clean)
    ImageView ivClean;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    @BindView(R.id.empty_view)
    View lvNoData;
    @BindView(R.id.load_progress)
    ProgressBar load_progress;
    @BindView(R.id.editchange)
    EditText edit;
    @BindView(R.id.fl_search_lately_list)
    FlowLayout flSearchLatelyList;
    @BindView(R.id.quxiao)
    TextView quxiao;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.search_noresult)
    NestedScrollView searchNoResult;
    @BindView(R.id.search_history_RL)
    RelativeLayout search_history_RL;
    @BindView(R.id.tv_search_hit)
    TextView tvSearchHit;
    @BindView(R.id.fl_destination)
    FlowLayout flDestination;
    @BindView(R.id.lv_destination)
    LinearLayout lvDestination;
    @BindView(R.id.lv_more_destination)
    CardView lvMoreDestination;

    @BindView(R.id.fl_preferential)
    FlowLayout flPreferential;
    @BindView(R.id.lv_preferential)
    LinearLayout lvPreferential;
    @BindView(R.id.lv_more_preferential)
    CardView lvMorePreferential;

    @BindView(R.id.fl_user)
    FlowLayout flUser;
    @BindView(R.id.lv_user)
    LinearLayout lvUser;
    @BindView(R.id.lv_more_user)
    CardView lvMoreUser;


    /**
     * Hot entries parsed from the HotTourEvent reply, replaced as a whole on each successful reply
     * and drawn by doHot.
     */
    private List<HotTourData> hotTours;
    /**
     * Created in setupSearch before loadHistory first runs, and every history read and write goes
     * through it, so no history method may run before setupSearch.
     */
    private DbUtils dbUtils;
    /**
     * A single instance reused by saveHistory for every keyword that has no matching row yet.
     */
    private ExpressHistory currentHistory = new ExpressHistory();
    /**
     * Rows from the last loadHistory query, at most eight.
     */
    private List<ExpressHistory> histories;
    TextView hotTextView;
    /**
     * Passed only when starting the destination detail screen; onActivityResult checks the literal
     * 200, which equals this value.
     */
    private int requestCode = 200;
    /**
     * Set by loadHistory to whether the history query returned null.
     */
    private boolean historyEmpty = true;

    /**
     * Clearing the text fires afterTextChanged with empty input, which empties the groups and
     * shows the idle area again. That path does not touch the no-data view, so it is hidden here.
     */
    @OnClick(R.id.iv_clean)
    public void clickDelBtn(View v) {
        lvNoData.setVisibility(View.GONE);
        edit.setText("");
    }

    /**
     * Drops the whole history table instead of deleting rows, then reloads so the history block
     * shows the result.
     */
    @OnClick(R.id.iv_delete_history)
    public void clickSearchHistoryClear(View v){
        try {
            dbUtils.dropTable(ExpressHistory.class);
        } catch (DbException e) {
            e.printStackTrace();
        }

        loadHistory();
    }

    /**
     * Works in two stages. When results are shown, it clears the box and reloads history.
     * Otherwise a non-empty box is cleared and an empty box closes the screen. Example: text typed
     * with no results shown, the first tap clears the text and a second tap finishes.
     */
    @OnClick(R.id.quxiao)
    public void chickBtnCanel(View v) {
        lvNoData.setVisibility(View.GONE);
        if (this.svContent.getVisibility() == View.VISIBLE) {    //搜索有提示
            loadHistory();
            edit.setText("");
        } else {          //搜索无提示
            if (edit.getText().length() > 0) {
                edit.setText("");
            } else {
                finish();
            }
            load_progress.setVisibility(View.GONE);
        }
    }

    /**
     * The tag holds the full point list set in requestSearch; it is sent as JSON with type 1 and
     * the current box text. Only this group is started for a result, so its RESULT_OK can close
     * this screen through onActivityResult.
     */
    @OnClick(R.id.lv_more_destination)
    public void clickLvMoreDestination(View view) {
        if (view.getTag() != null) {
            ArrayList<NewSearchDataType> arrayList = (ArrayList<NewSearchDataType>) view.getTag();
            Intent intent = new Intent(this, SearchDetailActivity.class);
            intent.putExtra("extra_type", 1);
            intent.putExtra("extra_text", edit.getText().toString());
            intent.putExtra("extra_data", JsonUtils.toJSONString(arrayList));
            startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Same as the destination card but with type 2 and the offer list; it is started without a
     * result, so returning from it leaves this screen open.
     */
    @OnClick(R.id.lv_more_preferential)
    public void clickIvMorePreferential(View view) {
        if (view.getTag() != null) {
            ArrayList<NewSearchDataType> arrayList = (ArrayList<NewSearchDataType>) view.getTag();
            Intent intent = new Intent(this, SearchDetailActivity.class);
            intent.putExtra("extra_type", 2);
            intent.putExtra("extra_text", edit.getText().toString());
            intent.putExtra("extra_data", JsonUtils.toJSONString(arrayList));
            startActivity(intent);
        }
    }

    /**
     * Same as the offer card but with type 3 and the user list.
     */
    @OnClick(R.id.lv_more_user)
    public void clickIvMoreUser(View view) {
        if (view.getTag() != null) {
            ArrayList<NewSearchDataType> arrayList = (ArrayList<NewSearchDataType>) view.getTag();
            Intent intent = new Intent(this, SearchDetailActivity.class);
            intent.putExtra("extra_type", 3);
            intent.putExtra("extra_text", edit.getText().toString());
            intent.putExtra("extra_data", JsonUtils.toJSONString(arrayList));
            startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchpage);
        // Binding must come before setupSearch, which reads and changes the bound views.
        ButterKnife.bind(this);
        getSupportActionBar().hide();
        hideActionBarShadow();
        setContentViewStyle(2);
        setupSearch();
    }


    /**
     * Description:  初始化数据
     */

    private void setupSearch() {

        dbUtils = DbUtils.create(this);
        hotTours = new ArrayList<>();

        ButterKnife.bind(this);
        tvNoData.setText("暂无搜索结果");
        // History comes first from local storage; hot labels arrive later, when onEvent handles
        // the reply to the request below.
        loadHistory();
        requestQueryHot();
        //搜索事件监听
        edit.addTextChangedListener(new TextWatcher() {
            // Only toggles the clear icon and the hint label on whether any text exists; the
            // decision to search is left to afterTextChanged.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String changeText = s.toString();
                ivClean.setVisibility(changeText.length() > 0 ? View.VISIBLE : View.GONE);    //小 ×图标
                tvSearchHit.setVisibility(changeText.length() > 0 ? View.GONE : View.VISIBLE);   //搜索提示标签
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Empty text removes all result items and swaps the results area for the idle
                // area. Any non-empty text starts a request, including text made only of spaces,
                // since TextUtils.isEmpty does not trim.
                if (TextUtils.isEmpty(editable.toString())) {
                    flDestination.removeAllViews();
                    flPreferential.removeAllViews();
                    flUser.removeAllViews();

                    svContent.setVisibility(View.GONE);
                    searchNoResult.setVisibility(View.VISIBLE);
                } else {
                    searchNoResult.setVisibility(View.GONE);

                    // The clear and cancel buttons stay unclickable until onCompleted of the
                    // search request re-enables them. If there is no network, no request is sent
                    // and they are re-enabled right away.
                    ivClean.setClickable(false);
                    quxiao.setClickable(false);
                    requestSearch(edit.getText().toString());

                }
            }
        });

        // Enter on key-down hides the soft keyboard, logs an analytics event and sends the current
        // text again. Returning true consumes the key, so the box gets no newline. Key-up and all
        // other keys return false and fall through.
        edit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (((keyCode == KeyEvent.KEYCODE_ENTER))
                        && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    InputMethodManager m = (InputMethodManager) getSystemService(
                            Context.INPUT_METHOD_SERVICE);
                    if (m != null) {
                        if (m.isActive()) {
                            m.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                        }
                    }
                    MobclickAgent.onEvent(SearchActivity.this,"SE1");
                    ivClean.setClickable(false);
                    quxiao.setClickable(false);
                    requestSearch(edit.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Description:   加载历史搜索
     */
    private void loadHistory() {

        // Reads at most eight rows with the highest ids first (the true flag makes the order
        // descending) and rebuilds the label list. Each label's click goes through goSearch.
        try {
            histories = dbUtils.findAll(Selector.from(ExpressHistory.class).orderBy("id", true).limit(8));
            LogUtil.d("histories: " + histories);
            // A null result hides the whole history block. A non-null list is shown even when it
            // is empty.
            if (histories != null) {
                search_history_RL.setVisibility(View.VISIBLE);
                flSearchLatelyList.setVisibility(View.VISIBLE);
                historyEmpty = false;
                // Old labels are removed first, so repeated calls do not stack copies.
                flSearchLatelyList.removeAllViews();
                for (int i = 0; i < histories.size(); i++) {
                    @SuppressWarnings("ResourceType") TextView lsitHotTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.search_tv, flSearchLatelyList, false);
                    lsitHotTextView.setText(histories.get(i).getHistory());
                    lsitHotTextView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(SearchActivity.this,"SE2");
                            TextView textView = (TextView) v;
                            goSearch(textView.getText().toString());
                        }
                    });
                    flSearchLatelyList.addView(lsitHotTextView);
                }
            } else {
                search_history_RL.setVisibility(View.GONE);
                flSearchLatelyList.setVisibility(View.GONE);
                historyEmpty = true;
            }
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Description:  查询热门
     */

    public void requestQueryHot() {
        // Asks for eight hot entries and passes the HotTourEvent class name; onEvent below handles
        // a HotTourEvent on the main thread.
        RestClient.getRestMethod().getHotTourData(this, HotTourEvent.class.getName(), 8);
    }

    /**
     * Runs on the main thread because doHot adds views. An error code above zero leaves the
     * earlier hot labels as they are.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HotTourEvent event) {
        if (event.getError() <= 0) {
            hotTours = JsonUtils.parseArray(event.getVal(), HotTourData.class);
            doHot();
        }
    }

    /**
     * Description:  搜索关键词保存本地
     */
    private void saveHistory() {
        // Skips when DeviceUtil reports the box text empty. The lookup and the stored value both
        // use the trimmed text, so " paris " and "paris" count as one keyword.
        if (!DeviceUtil.isEmpty(edit.getText().toString())) {
            try {
                // The keyword is looked up trimmed. A matching row is deleted and then saved
                // again, so only one row holds each keyword text. The query in loadHistory
                // sorts by id, so the order depends on the id the re-saved row gets.
                ExpressHistory findExpressHistory = dbUtils.findFirst(Selector.from(ExpressHistory.class).where("history", "=", edit.getText().toString().trim()));
                if (findExpressHistory != null) {
                    dbUtils.delete(findExpressHistory);
                    findExpressHistory.setHistory(edit.getText().toString().trim());
                    dbUtils.save(findExpressHistory);
                } else {
                    currentHistory.setHistory(edit.getText().toString().trim());
                    dbUtils.save(currentHistory);
                }
            } catch (DbException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Description:  标签点击搜索
     *
     * @param str 搜索关键词
     */

    public void goSearch(String str) {
        // Setting the text fires the watcher, which sends the search. The cursor is then moved to
        // the end and the keyboard shown so the user can keep editing.
        edit.setText(str);
        edit.setSelection(edit.getText().length());
        KeyboardUtils.showSoftInput(edit);
    }

    /**
     * Sends one search for the given text. Without a connection it only shows a toast and
     * re-enables the controls. The reply is matched to the box by comparing condition with the
     * current text.
     */
    private void requestSearch(final String condition) {

        if (!com.braritor.common.network.NetworkUtils.isConnected(this)) {
            Toast.makeText(this, "您当前网络不稳定,请检查后重试", Toast.LENGTH_SHORT).show();
            ivClean.setClickable(true);
            quxiao.setClickable(true);
        } else {
            load_progress.setVisibility(View.VISIBLE);

            RestClient.getRestMethod().newSearch(condition, new OnRestCompletedListener<RestResponse>() {
                @Override
                public void onCompleted(RestResponse rs) {
                    requestDone();
                    load_progress.setVisibility(View.GONE);
                    // The results area is made visible before the staleness check, so the check
                    // below hides it again if the box has been emptied in the meantime.
                    svContent.setVisibility(View.VISIBLE);
                    ivClean.setClickable(true);
                    quxiao.setClickable(true);
                    // Example: typing "ab" sends requests for "a" and then "ab". When the "a"
                    // reply arrives, the box holds "ab", so that reply returns here and only the
                    // "ab" reply draws results.
                    if (!condition.equals(edit.getText().toString())) {
                        if (TextUtils.isEmpty(edit.getText().toString())) {
                            lvNoData.setVisibility(View.GONE);
                            svContent.setVisibility(View.GONE);
                        }
                        return;
                    }
                    lvNoData.setVisibility(View.GONE);
                    // An error code above zero shows the no-data view and leaves the groups as
                    // they were last drawn.
                    if (rs.getError() > 0) {
                        lvNoData.setVisibility(View.VISIBLE);
                    } else {
                        SearchData data = JsonUtils.parseObject(rs.getVal(), SearchData.class);
                        // A list counts as empty when it is null or has no entries; when all three
                        // are empty, every group is hidden and only the no-data view shows.
                        if ((data.pointList == null || data.pointList.size() == 0) && (data.ticketGoodLineList == null || data.ticketGoodLineList.size() == 0) && (data.userList == null || data.userList.size() == 0)) {
                            lvNoData.setVisibility(View.VISIBLE);
                            lvDestination.setVisibility(View.GONE);
                            lvPreferential.setVisibility(View.GONE);
                            lvUser.setVisibility(View.GONE);
                        } else {
                            // The tag keeps the full list for the "more" card while fillResults
                            // draws at most three. The card appears from three entries up.
                            // Example: a list of 5 draws 3 items plus the card; a list of 2 draws
                            // both items and no card.
                            if (data.pointList != null && data.pointList.size() > 0) {
                                lvMoreDestination.setTag(data.pointList);
                                lvDestination.setVisibility(View.VISIBLE);
                                lvMoreDestination.setVisibility(data.pointList.size() < 3 ? View.GONE : View.VISIBLE);
                                fillResults(data.pointList, flDestination);
                            } else {
                                lvDestination.setVisibility(View.GONE);
                            }

                            // Same rule as the destination group, applied to the offer list and
                            // its card.
                            if (data.ticketGoodLineList != null && data.ticketGoodLineList.size() > 0) {
                                lvMorePreferential.setTag(data.ticketGoodLineList);
                                lvPreferential.setVisibility(View.VISIBLE);
                                lvMorePreferential.setVisibility(data.ticketGoodLineList.size() < 3 ? View.GONE : View.VISIBLE);
                                fillResults(data.ticketGoodLineList, flPreferential);
                            } else {
                                lvPreferential.setVisibility(View.GONE);
                            }

                            // Same rule again for the user list and its card.
                            if (data.userList != null && data.userList.size() > 0) {
                                lvMoreUser.setTag(data.userList);
                                lvUser.setVisibility(View.VISIBLE);
                                lvMoreUser.setVisibility(data.userList.size() < 3 ? View.GONE : View.VISIBLE);
                                fillResults(data.userList, flUser);
                            } else {
                                lvUser.setVisibility(View.GONE);
                            }

                            if (TextUtils.isEmpty(edit.getText().toString())) {
                                svContent.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });

        }
    }


    /**
     * Saves the box text, not the item name, as history and refreshes the history labels. It then
     * passes the item's id and resultType to AppConfig.redirectData. The tag is the item set by
     * fillResults; views without a tag do nothing.
     */
    View.OnClickListener resultClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(v.getTag() != null){
                saveHistory();
                loadHistory();

                NewSearchDataType searchDataType = (NewSearchDataType) v.getTag();
                LogUtil.d("searchDataType.url :" + searchDataType.url);
                LogUtil.d("searchDataType.id :" + searchDataType.id);
                AppConfig.redirectData(SearchActivity.this, searchDataType.id, searchDataType.resultType);
            }
        }
    };

    /**
     * Logs an analytics event and reuses goSearch, so a hot label searches the same way as a typed
     * keyword.
     */
    View.OnClickListener hotClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            MobclickAgent.onEvent(SearchActivity.this,"SE3");
            TextView hot = (TextView) v;
            goSearch(hot.getText().toString());
        }
    };

    /**
     * Rebuilds the given group from scratch and draws at most the first three items. The divider
     * of the last drawn item is hidden. Example: a list of 7 draws items 0 to 2 and hides the line
     * under item 2.
     */
    private void fillResults(ArrayList<NewSearchDataType> arrayList, FlowLayout flowLayout) {

        flowLayout.removeAllViews();

        // Pixel size from dimen dp_66, used as both width and height when asking the image server
        // for the picture.
        int picWH = getResources().getDimensionPixelOffset(R.dimen.dp_66);
        int length = arrayList.size();
        if (length > 3)     //最多只显示三个
            length = 3;
        for (int i = 0; i < length; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.view_search_item, flDestination, false);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
            ImageView ivHeadUrl = (ImageView) view.findViewById(R.id.iv_circle_pic);
            TextView textView = (TextView) view.findViewById(R.id.tv_name);
            TextView tvParent = (TextView) view.findViewById(R.id.tv_parent);
            View line = view.findViewById(com.netease.nim.uikit.R.id.line);
            if(i == length - 1)   line.setVisibility(View.GONE);
            NewSearchDataType searchDataType = arrayList.get(i);
            // How the parent-name view is handled depends on resultType. Types 2 to 6 fill it only
            // when parentName is non-empty. Types 10 to 15 always fill it with a fixed label. Type
            // 20 and any unknown type leave it as inflated, and unknown types are also logged.
            switch (searchDataType.resultType) {
                case 2: {
                    if (!TextUtils.isEmpty(searchDataType.parentName)) {
                        tvParent.setVisibility(View.VISIBLE);
                        tvParent.setText(searchDataType.parentName);
                    }
                    break;
                }

                case 3: {
                    if (!TextUtils.isEmpty(searchDataType.parentName)) {
                        tvParent.setVisibility(View.VISIBLE);
                        tvParent.setText(searchDataType.parentName);
                    }
                    break;
                }
                case 4: {
                    if (!TextUtils.isEmpty(searchDataType.parentName)) {
                        tvParent.setVisibility(View.VISIBLE);
                        tvParent.setText(searchDataType.parentName);
                    }
                    break;
                }
                case 5: {
                    if (!TextUtils.isEmpty(searchDataType.parentName)) {
                        tvParent.setVisibility(View.VISIBLE);
                        tvParent.setText(searchDataType.parentName);
                    }
                    break;
                }
                case 6: {
                    if (!TextUtils.isEmpty(searchDataType.parentName)) {
                        tvParent.setVisibility(View.VISIBLE);
                        tvParent.setText(searchDataType.parentName);
                    }
                    break;
                }
                case 10: {
                    tvParent.setVisibility(View.VISIBLE);
                    tvParent.setText("商品");
                    break;
                }
                case 11: {
                    tvParent.setVisibility(View.VISIBLE);
                    tvParent.setText("门票");
                    break;
                }
                case 12: {
                    tvParent.setVisibility(View.VISIBLE);
                    tvParent.setText("线路");
                    break;
                }
                case 13: {
                    tvParent.setVisibility(View.VISIBLE);
                    tvParent.setText("新奇玩法");

                    break;
                }
                case 14: {
                    tvParent.setVisibility(View.VISIBLE);
                    tvParent.setText("美食");
                    break;
                }
                case 15: {
                    tvParent.setVisibility(View.VISIBLE);
                    tvParent.setText("住宿");
                    break;
                }
                case 20: {
                    break;
                }
                default:
                    LogUtil.d("searchDataType.resultType: " + searchDataType.resultType);
                    break;
            }

            // The same resized URL is used for both image views. Type 20 shows it in the circular
            // view and hides the square one; every other type does the reverse.
            String url = ImageLoadManager.getImageServer(searchDataType.picPath, picWH, picWH, 1);
            if (searchDataType.resultType == 20) {
                imageView.setVisibility(View.GONE);
                ivHeadUrl.setVisibility(View.VISIBLE);
                ImageLoadManager.displayImage(url, ivHeadUrl, ImageLoadManager.getOptions());
            } else {
                ivHeadUrl.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                ImageLoadManager.displayImage(url, imageView, ImageLoadManager.getOptions());
            }
            // The name is passed through DeviceUtil.matcherSearchTitle with color color_19abff and
            // the box text as it stands when the item is drawn.
            textView.setText(DeviceUtil.matcherSearchTitle(getResources().getColor(R.color.color_19abff), searchDataType.name, edit.getText().toString()));
            // The item is stored as the view's tag so resultClickListener can read its id and
            // type.
            view.setTag(searchDataType);
            view.setOnClickListener(resultClickListener);
            flowLayout.addView(view);
        }
    }


    /**
     * Description:  绘制热门LABEL
     */
    public void doHot() {
        // Clears and redraws one label per hotTours entry. All labels share hotClickListener,
        // which reads the label text.
        searchHotT3FL.removeAllViews();
        for (int i = 0; i < hotTours.size(); i++) {
            hotTextView = (TextView) LayoutInflater.from(this).inflate(R.layout.search_tv, searchHotT3FL, false);
            hotTextView.setText(hotTours.get(i).getName());
            searchHotT3FL.addView(hotTextView);
            hotTextView.setOnClickListener(hotClickListener);
        }
    }


    /**
     * Closes this screen when the destination detail screen, started with request code 200,
     * returns RESULT_OK. Every other request code or result is ignored, and the other two detail
     * screens are started without a result, so they never reach here.
     */
    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        super.onActivityResult(req, res, data);
        if (res == RESULT_OK) {
            switch (req) {
                case 200:
                    finish();
                    break;
            }
        }
    }
}
