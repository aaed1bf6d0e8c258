/*
 * Shows a map header with a Gallery scroll bar of names, fed by BaiduMapHeadAdapter, plus menu,
 * back and detail buttons. Item clicks and selections go through local listeners, which filter
 * selection events before forwarding them to an optional AdapterSelectionListener. After a click
 * on a new item, the gallery may pass other items while it scrolls, and those are ignored until
 * the clicked item is reported. The fields selectedItem, lastSelected and pendingClick hold this
 * state across both handlers, setHeadData and updateHeadSelectedStr. Button clicks reach
 * ViewHolder.onClick, and only back bypasses the optional OnViewClickListener.
 */
package com.braritor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.Gallery;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.adapter.BaiduMapHeadAdapter;
import com.braritor.bean.ScenicSpotsHeadInfo;
import com.braritor.callback.AdapterSelectionListener;
import com.braritor.slidemenuframe.R;

/**
 * Description：景区地图头部视图
 * 包括功能：景区名滚动条，进入景区详情，点开菜单
 */

public class ScenicSpotsMapHead extends FrameLayout {
    private Context context;
    private ViewHolder viewHolder;
    private AdapterSelectionListener scrollBarCallback;
    private BaiduMapHeadAdapter adapter;
    private ScenicSpotsHeadInfo headInfo;
    //记录点击的目标项
    private String selectedItem;
    //记录上一项选中项
    private String lastSelected;
    //点击后尚未滚动到目标项
    private boolean pendingClick = false;
    private OnViewClickListener viewClickListener;

    public ScenicSpotsMapHead(Context context) {
        super(context);
        initView(context);
    }

    public ScenicSpotsMapHead(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScenicSpotsMapHead(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here. Inflating with this as the root attaches the layout as a
     * child, and it must exist before ViewHolder can find the gallery.
     */
    private void initView(Context context) {
        this.context = context;
        View headView = LayoutInflater.from(context).inflate(R.layout.view_scenic_spots_map_head, this);
        viewHolder = new ViewHolder(headView);
        adapter = new BaiduMapHeadAdapter(context);
        // With false, the gallery reports a selection only after a fling settles, not for each
        // item it passes.
        viewHolder.scrollBarFrame.setCallbackDuringFling(false);

        viewHolder.scrollBarFrame.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String currentItem = ((BaiduMapHeadAdapter) parent.getAdapter()).getItem(position);
                // Clicking the current target again changes nothing. A new target sets
                // pendingClick only if it differs from the shown item. For example, clicking the
                // already selected name leaves it false, since no scroll follows.
                if (!currentItem.equals(selectedItem)) {
                    pendingClick = !currentItem.equals(lastSelected);
                    selectedItem = currentItem;
                }
                if (scrollBarCallback != null) {
                    scrollBarCallback.onItemClick(parent, view, position, id);
                }
            }
        });
        viewHolder.scrollBarFrame.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                BaiduMapHeadAdapter adapter = (BaiduMapHeadAdapter) parent.getAdapter();
                String currentItem = adapter.getItem(position);
                // Example: the selection is at A and D is clicked. Reports for B and C are
                // skipped, then D passes and clears pendingClick.
                if (pendingClick && !currentItem.equals(selectedItem)) {
                    //点击后滚动途经的项，不处理
                    return;
                }
                // Drops repeat reports of the same item, so adapter.select and the callback run
                // once per change.
                if (currentItem.equals(lastSelected)) {
                    return;
                }
                lastSelected = currentItem;
                pendingClick = false;
                adapter.select(position);
                if (scrollBarCallback != null) {
                    scrollBarCallback.onItemSelected(parent, view, position, id);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (scrollBarCallback != null) {
                    scrollBarCallback.onNothingSelected(parent);
                }
            }
        });
        // The adapter is set last, after the listeners that will receive its selection events are
        // in place.
        viewHolder.scrollBarFrame.setAdapter(adapter);
    }

    public void setScrollBarCallback(AdapterSelectionListener scrollBarCallback) {
        this.scrollBarCallback = scrollBarCallback;
    }

    /**
     * @param headData 角标数据
     */
    public void setHeadData(ScenicSpotsHeadInfo headData) {
        this.headInfo = headData;
        adapter.setScrollBarData(headData);
        // On empty data, selectedItem keeps its previous value.
        if (adapter.getCount() > 0) {
            selectedItem = adapter.getItem(0);
        }
    }

    public void updateHeadSelectedStr(String itemSelectedName) {
        // Clears the click filter so the next selection event passes through.
        pendingClick = false;
        adapter.updateSelectedStr(itemSelectedName);
    }

    public void updateHeadStrByItemName(String itemName) {
        int position = adapter.getPositionForName(itemName);
        adapter.updateItemStrByPosition(position, itemName);
    }

    /**
     * 设置角标选择的位置
     *
     * @param itemName 目标item
     * @return true：不是重复选择
     * false：重复选择
     */
    public boolean setSelectionPositionByItemName(String itemName) {
        int position = adapter.getPositionForName(itemName);
        // Compares against the gallery's current selection. If the name maps to that position, the
        // method returns false and the gallery does not move.
        int lastPos = viewHolder.scrollBarFrame.getSelectedItemPosition();
        if (lastPos == position) {
            return false;
        }
        viewHolder.scrollBarFrame.setSelection(position);
        return true;
    }

    public void setOnViewClickListener(OnViewClickListener listener) {
        this.viewClickListener = listener;
    }

    class ViewHolder {
        @BindView(R.id.scrollBar_frame)
        Gallery scrollBarFrame;

        @OnClick({R.id.menu, R.id.back, R.id.scenic_detail})
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.menu://菜单
                    if (viewClickListener != null) viewClickListener.menuClick();
                    break;
                case R.id.back://返回按钮
                    //关闭当前activity
                    ((BaiduMapDetailActivity) context).finish();
                    break;
                case R.id.scenic_detail://进入景区详情页
                    if (viewClickListener != null) viewClickListener.scenicDetailClick();
                    break;
            }
        }

        ViewHolder(View view) {
            // Binding fills scrollBarFrame and routes clicks on the three ids to onClick.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * The host implements this to react to the menu and detail buttons. If none is set, those
     * clicks do nothing.
     */
    public interface OnViewClickListener {
        void menuClick();

        void scenicDetailClick();
    }
}
