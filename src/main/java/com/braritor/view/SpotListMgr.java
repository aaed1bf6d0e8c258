/*
 * Shows the panel for one scenic spot. A header row holds the spot's name and a search box, above
 * an expandable list of child spots, and a row of buttons lets the user scan, toggle narration,
 * toggle the hand-drawn map, report an error and share. init inflates the layout, binds the button
 * row through ViewHolder, adds the header and wires the list clicks. initData then fills in the
 * spot, its consumptions and the button states, and setData passes the spot list to
 * SpotListAdapter. Search text filters the adapter by keyword, and each refresh ends by expanding
 * all groups. Name, close, tour, draw and list clicks go to an OnSpotListListener; the other
 * buttons act directly.
 */
package com.braritor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.netease.nim.uikit.permission.MPermission;
import com.braritor.AppConfig;
import com.braritor.activity.AttractionChildListActivity;
import com.braritor.activity.CaptureActivity;
import com.braritor.activity.ScenicSpotsErrorActivity;
import com.braritor.adapter.SpotListAdapter;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.ConsumptionBean;
import com.braritor.dialog.ShareDialog;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.util.KeyboardUtils;

import java.util.List;

/**
 * 景点列表
 */
public class SpotListMgr extends LinearLayout {

    private Context context;
    private SpotListAdapter adapter;
    /**
     * Set by initData and read by the scan, list, error and share actions, so initData must run
     * before those buttons are used.
     */
    private BaiduFeatureSpot spot;
    private ViewHolder holder;
    private ShareDialog shareDialog;
    private OnSpotListListener listener;
    /**
     * The last list passed to setData; each search turns it into a JSON string for the adapter.
     */
    private List<BaiduFeatureSpot> spots;
    /**
     * The current on/off state of the hand-drawn layer; each handled draw tap flips it.
     */
    private boolean drawOn;
    /**
     * True when the spot has tiles; when false, the draw button only shows a toast.
     */
    private boolean hasDrawing;
    /**
     * setData passes this to the adapter, so initData must set it first.
     */
    private List<ConsumptionBean> consumptions;

    private RelativeLayout searchContainer;
    private EditText searchEdit;
    private TextView searchCancel;
    private TextView nameView;
    private ImageView searchView;

    public SpotListMgr(Context context) {
        super(context);
        init(context);
    }

    public SpotListMgr(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SpotListMgr(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor calls this after super(). Field initializers have already run by then, so
     * headClickListener is set when bindHeadViews uses it.
     */
    private void init(Context context) {
        this.context = context;

        View content = LayoutInflater.from(context).inflate(R.layout.spot_list_mgr, this);
        holder = new ViewHolder(content);

        // The list starts at the normal height; search mode switches to the larger dimension and
        // resetSearch restores this one.
        ViewGroup.LayoutParams lp = holder.spotListView.getLayoutParams();
        lp.height = getResources().getDimensionPixelSize(R.dimen.baidumap_listview_height);
        holder.spotListView.setLayoutParams(lp);

        View headersView = LayoutInflater.from(context).inflate(R.layout.head_spot_list, null);

        // Group views in the adapter carry their group position as an Integer tag. Tapping one
        // toggles that group, and expanding is animated.
        adapter = new SpotListAdapter(this.context, new OnClickListener() {
            @Override
            public void onClick(View v) {
                int groupPosition = (Integer) v.getTag();

                if (holder.spotListView.isGroupExpanded(groupPosition)) {
                    holder.spotListView.collapseGroup(groupPosition);
                } else {
                    holder.spotListView.expandGroup(groupPosition, true);
                }
            }
        });

        bindHeadViews(headersView);
        // The header is added before setAdapter, because ListView on older Android versions throws
        // if a header is added after the adapter is set.
        holder.spotListView.addHeaderView(headersView);
        holder.spotListView.setAdapter(adapter);

        shareDialog = new ShareDialog(context);

        // Returning true marks the click as handled, so ExpandableListView takes no default
        // action.
        holder.spotListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                if (listener != null) {
                    listener.onChildClick(parent, v, groupPosition, childPosition, id);
                }

                return true;
            }
        });

        // Returning true also stops the list's own expand or collapse on a group click; groups
        // open and close only through the adapter's listener above.
        holder.spotListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (listener != null) {
                    listener.onGroupClick(parent, v, groupPosition, id);
                }

                return true;
            }
        });
    }

    private void bindHeadViews(View view) {
        nameView = (TextView) view.findViewById(R.id.head_name);
        searchView = (ImageView) view.findViewById(R.id.head_search);
        searchContainer = (RelativeLayout) view.findViewById(R.id.head_search_container);
        searchEdit = (EditText) view.findViewById(R.id.head_search_et);
        searchCancel = (TextView) view.findViewById(R.id.head_search_cancel);

        nameView.setOnClickListener(headClickListener);
        searchView.setOnClickListener(headClickListener);
        searchCancel.setOnClickListener(headClickListener);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text filters by keyword, and empty text passes null instead of an
                // empty string. Both paths send the current spots as JSON, and every group is
                // expanded afterwards.
                if (!TextUtils.isEmpty(s.toString())) {
                    adapter.updateByKeyWord(s.toString(), JsonUtils.toJSONString(spots));
                } else {
                    adapter.updateByKeyWord(null, JsonUtils.toJSONString(spots));
                }

                expandAllGroups();
            }
        });
    }

    /**
     * spot must not be null, because its name is read at once. Draw starts selected exactly when
     * the spot has tiles, tour is selected when not in touring mode, and isHidePaint removes the
     * draw button from the layout.
     */
    public void initData(BaiduFeatureSpot spot, boolean isTouringMode, List<ConsumptionBean> consumptions, boolean isHidePaint) {
        this.spot = spot;
        this.consumptions = consumptions;
        nameView.setText(spot.getName());
        nameView.setTag(spot);
        hasDrawing = spot.hasTiles();
        drawOn = hasDrawing;
        holder.spotListDraw.setSelected(hasDrawing);
        holder.spotListTour.setSelected(!isTouringMode);
        holder.spotListDraw.setVisibility(isHidePaint ? GONE : VISIBLE);

        updateShareInfo();
    }

    /**
     * A null or empty list hides the list view and does not update the adapter. Otherwise the
     * adapter gets the spots, the location and the consumptions from initData. An open search is
     * closed so the new list shows unfiltered.
     */
    public void setData(List<BaiduFeatureSpot> spots, BDLocation location) {
        this.spots = spots;
        if (spots == null || spots.isEmpty()) {
            holder.spotListView.setVisibility(GONE);
        } else {
            holder.spotListView.setVisibility(VISIBLE);
            adapter.setData(spots, location, consumptions);
        }

        if (searchContainer.getVisibility() == VISIBLE) {
            resetSearch();
        }

        expandAllGroups();
    }

    /**
     * Sets the tour button state from outside; this is how it changes when onTourClick returns
     * true.
     */
    public void setTourOpenStatus(boolean opened) {
        holder.spotListTour.setSelected(opened);
    }

    /**
     * Every share text is built from the spot name, the Sina text adds a fixed tag, and the link
     * comes from AppConfig using the spot id.
     */
    private void updateShareInfo() {
        String guideTitle = "【畅游客】" + spot.getName() +
                "智能手机导游，体贴出行不止一点点。";
        shareDialog.setShareTitle(spot.getName());
        shareDialog.setCircleTitle(guideTitle);
        shareDialog.setShareContent(guideTitle);
        shareDialog.setShareSinaContent(guideTitle + "@畅游客旅行");

        shareDialog.setShareImageUrl(spot.getPic());
        shareDialog.setTargetUrl(AppConfig.getGuideShareUrl(context, spot.getId()));
    }

    /**
     * Holds the list and the bottom button row. Every button tap reaches onClick, which switches
     * on the view ID.
     */
    class ViewHolder {
        @BindView(R.id.spot_list_view)
        ExpandableListView spotListView;
        @BindView(R.id.spot_list_scan)
        TextView spotListScan;
        @BindView(R.id.spot_list_tour)
        TextView spotListTour;
        @BindView(R.id.spot_list_draw)
        TextView spotListDraw;
        @BindView(R.id.spot_list_error)
        TextView spotListError;
        @BindView(R.id.spot_list_share)
        TextView spotListShare;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        @OnClick({R.id.spot_list_head, R.id.spot_list_scan, R.id.spot_list_tour,
                R.id.spot_list_draw, R.id.spot_list_error, R.id.spot_list_share, R.id.spot_list_ic})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.spot_list_head:// 关闭
                    if (listener != null) {
                        listener.onScenicCloseClick(view);
                    }
                    break;
                case R.id.spot_list_ic:// 列表
                    Intent intent = new Intent(context, AttractionChildListActivity.class);
                    intent.putExtra("extra_id", spot.getId());
                    context.startActivity(intent);
                    break;
                case R.id.spot_list_scan:
                    //扫描
                    if (MPermission.requestCameraAndStoragePermission(((Activity) context), 987)) {
                        Intent intent2 = new Intent(context, CaptureActivity.class);
                        intent2.putExtra("extra_sacn_type", "scan_attraction_map");
                        intent2.putExtra("extra_id", spot.getId());
                        context.startActivity(intent2);
                    }
                    break;
                case R.id.spot_list_tour:// 讲解
                    // If the listener returns false, the button flips its own selected state. If
                    // it returns true, or no listener is set, the state is left to
                    // setTourOpenStatus.
                    if (listener != null && !listener.onTourClick(view)) {
                        boolean isSelected = spotListTour.isSelected();
                        spotListTour.setSelected(!isSelected);
                    }
                    break;
                case R.id.spot_list_draw:// 手绘
                    if (!hasDrawing) {
                        Toast.makeText(context, "无手绘图", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Without a listener the tap changes nothing, so drawOn and the button stay in
                    // step with what the listener was last told.
                    if (listener != null) {
                        drawOn = !drawOn;

                        spotListDraw.setSelected(drawOn);
                        listener.onDrawClick(view, drawOn);
                    }
                    break;
                case R.id.spot_list_error: // 报错
                    // Opens the error report with the spot's id, name, coordinates and rotation.
                    ScenicSpotsErrorActivity.startActivity(context, spot.getId(), spot.getName(), spot.getLat(), spot.getLng(), spot.getRotation());
                    break;
                case R.id.spot_list_share: // 分享
                    shareDialog.show();
                    break;
            }
        }

    }

    /**
     * Leaves search mode: hides the keyboard, empties and hides the box, reloads the adapter
     * unfiltered from the stored spots and returns the list to normal height.
     */
    private void resetSearch() {
        KeyboardUtils.hideSoftInput(searchEdit);
        searchEdit.setText(null);
        searchContainer.setVisibility(GONE);
        adapter.updateByKeyWord(null, JsonUtils.toJSONString(spots));

        ViewGroup.LayoutParams lp = holder.spotListView.getLayoutParams();
        lp.height = getResources().getDimensionPixelSize(R.dimen.baidumap_listview_height);
        holder.spotListView.setLayoutParams(lp);
    }

    /**
     * The name tap goes to the listener. The search icon opens the box, enlarges the list and
     * focuses the field with the keyboard. Cancel closes the box and expands the groups again.
     */
    private View.OnClickListener headClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.head_name:
                    if (listener != null) {
                        listener.onScenicNameClick(v);
                    }
                    break;
                case R.id.head_search:
                    searchContainer.setVisibility(VISIBLE);

                    ViewGroup.LayoutParams lp = holder.spotListView.getLayoutParams();
                    lp.height = getResources().getDimensionPixelSize(R.dimen.baidumap_listview_height_large);
                    holder.spotListView.setLayoutParams(lp);

                    searchEdit.requestFocus();
                    KeyboardUtils.showSoftInput(searchEdit);

                    break;
                case R.id.head_search_cancel:
                    resetSearch();
                    expandAllGroups();

                    break;

            }
        }
    };

    /**
     * Expands every group the adapter reports, without animation, so each refresh shows all
     * children.
     */
    private void expandAllGroups() {
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            holder.spotListView.expandGroup(i);
        }
    }

    public void setOnViewClickListener(OnSpotListListener listener) {
        this.listener = listener;
    }

    public SpotListAdapter getSpotListAdapter() {
        return adapter;
    }

    public void hideSoftInput() {
        KeyboardUtils.hideSoftInput(searchEdit);
    }

    /**
     * Callbacks for the panel. The boolean from onTourClick decides whether the panel toggles the
     * tour button itself.
     */
    public interface OnSpotListListener {

        void onScenicCloseClick(View view);
        void onScenicNameClick(View view);
        boolean onTourClick(View view);
        void onDrawClick(View view, boolean draw);
        void onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id);
        void onGroupClick(ExpandableListView parent, View v, int groupPosition, long id);

    }
}
