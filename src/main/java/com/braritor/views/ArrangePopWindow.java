/*
 * Acts as an in-layout popup that pages through a list of QueueOrder items in a view pager with a
 * circle indicator. It is shown and hidden only by switching its own visibility between VISIBLE
 * and GONE. initView inflates the layout, binds the views and click handlers, and creates the
 * adapter, so setData or loadView work on any constructed instance. Both bound click targets call
 * dismiss.
 */
package com.braritor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.viewpagerindicator.CirclePageIndicator;
import com.braritor.adapter.ArrangeDetialAdapter;
import com.braritor.bean.QueueOrder;
import com.braritor.slidemenuframe.R;

import java.util.List;

/**
 * 玩乐安排的popwindow
 *
 */
public class ArrangePopWindow extends RelativeLayout {
    /**
     * Holds this view itself, because inflate with attachToRoot true returns the root it attached
     * to.
     */
    View rootView;
    /**
     * Never assigned in the code shown; the click handlers hide this view through dismiss().
     */
    PopupWindow popupWindow;
    Context context;

    @BindView(R.id.viewpager)
    MyAdsViewPager viewPager;
    @BindView(R.id.category_indicator)
    CirclePageIndicator categoryIndicator;
    /**
     * Created once in initView and reused by every loadView call.
     */
    ArrangeDetialAdapter adapter;


    public ArrangePopWindow(Context context, View rootView) {
        super(context);
        initView(context);
    }

    public ArrangePopWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ArrangePopWindow(Context context, AttributeSet attrs, int defStyleAttr, View rootView) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @OnClick(R.id.view_dimiss)
    public void clickViewDimiss(View view) {
        dismiss();
    }

    @OnClick(R.id.btn_return)
    public void clickBtnReturn(View view) {
        dismiss();
    }

    /**
     * The data is set before the adapter is attached, and the indicator is linked after it. The
     * jump to currentIndex comes last so the index is applied against the new page count.
     */
    public void loadView( List<QueueOrder> list, int currentIndex) {
        adapter.setData(list);
        viewPager.setAdapter(adapter);
        categoryIndicator.setViewPager(viewPager);
        adapter.notifyDataSetChanged();
        viewPager.setCurrentItem(currentIndex);
    }

    private void initView(Context context) {
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.ppw_arrange, this, true);
        // Since rootView is this, the binding fills this class's fields and wires the two @OnClick
        // methods.
        ButterKnife.bind(rootView);
        adapter = new ArrangeDetialAdapter(this.context);
    }

    public void setData(List<QueueOrder> list, int currentIndex) {
        loadView(list, currentIndex);

    }

    /**
     * Takes no anchor or position. It only makes the view visible inside its existing parent.
     */
    public void showAtLocation() {
        setVisibility(VISIBLE);
    }

    public boolean isShow() {
        // Only VISIBLE counts as shown. INVISIBLE or GONE both return false.
        return getVisibility() == VISIBLE;
    }

    public void dismiss() {
        // GONE also removes the view's space from its parent's layout.
        setVisibility(GONE);
    }
}
