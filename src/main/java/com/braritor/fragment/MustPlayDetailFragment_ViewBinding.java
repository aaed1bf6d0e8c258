/*
 * Connects the fragment's view fields to the inflated layout, sends clicks on six views to
 * onViewClicked, and undoes both in unbind. The constructor finds each view by id, casts it, and
 * stores it on the target. Each clickable view is also kept locally and gets a
 * DebouncingOnClickListener that forwards to onViewClicked. unbind clears the fields and the
 * listeners, and a second call throws.
 */
package com.braritor.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;
import com.braritor.widget.VerticalRefreshLayout;

public class MustPlayDetailFragment_ViewBinding implements Unbinder {

    /**
     * Held until unbind and set to null there, which marks the bindings as cleared.
     */
    private MustPlayDetailFragment target;

    /**
     * Only views that have click listeners are kept, so that unbind can detach those listeners.
     */
    private View lvCommentView;
    private View lvZanView;
    private View lvDhView;
    private View deleteEditView;
    private View submitView;
    private View commentLayoutView;

    /**
     * Built by ButterKnife.bind in onCreateView with the fragment and its inflated root view.
     */
    @UiThread
    public MustPlayDetailFragment_ViewBinding(final MustPlayDetailFragment target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception message if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.lv_comment, "field 'lvComment' and method 'onViewClicked'");
        target.lvComment = Utils.castView(view, R.id.lv_comment, "field 'lvComment'", LinearLayout.class);
        lvCommentView = view;
        // A debouncing listener drops a click that follows another too quickly, and it forwards
        // the clicked view so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Views with no click handling are found and cast in one step and are not kept locally.
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.lv_zan, "field 'lvZan' and method 'onViewClicked'");
        target.lvZan = Utils.castView(view, R.id.lv_zan, "field 'lvZan'", LinearLayout.class);
        lvZanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.lv_dh, "field 'lvDh' and method 'onViewClicked'");
        target.lvDh = Utils.castView(view, R.id.lv_dh, "field 'lvDh'", LinearLayout.class);
        lvDhView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.lvBottom = Utils.findRequiredViewAsType(source, R.id.lv_bottom, "field 'lvBottom'", LinearLayout.class);
        target.dataList = Utils.findRequiredViewAsType(source, R.id.data_list, "field 'dataList'", ListView.class);
        target.pullToRefresh = Utils.findRequiredViewAsType(source, R.id.pull_to_refresh, "field 'pullToRefresh'", VerticalRefreshLayout.class);
        target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.delete_edit, "field 'deleteEdit' and method 'onViewClicked'");
        target.deleteEdit = Utils.castView(view, R.id.delete_edit, "field 'deleteEdit'", ImageView.class);
        deleteEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.rlEdit = Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rlEdit'", RelativeLayout.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'submitLayout'", RelativeLayout.class);
        // The overlay itself is clickable, and onViewClicked closes the comment box when it is
        // tapped.
        view = Utils.findRequiredView(source, R.id.comment_layout, "field 'commentLayout' and method 'onViewClicked'");
        target.commentLayout = Utils.castView(view, R.id.comment_layout, "field 'commentLayout'", FrameLayout.class);
        commentLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.listenerLayout = Utils.findRequiredViewAsType(source, R.id.listener_layout, "field 'listenerLayout'", RelativeLayout.class);
    }

    /**
     * Must run at most once per binding.
     */
    @Override
    @CallSuper
    public void unbind() {
        MustPlayDetailFragment target = this.target;
        // A second unbind fails here because target was set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lvComment = null;
        target.tvZan = null;
        target.lvZan = null;
        target.lvDh = null;
        target.lvBottom = null;
        target.dataList = null;
        target.pullToRefresh = null;
        target.commentEdit = null;
        target.deleteEdit = null;
        target.rlEdit = null;
        target.text = null;
        target.submit = null;
        target.submitLayout = null;
        target.commentLayout = null;
        target.listenerLayout = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the fragment.
        lvCommentView.setOnClickListener(null);
        lvCommentView = null;
        lvZanView.setOnClickListener(null);
        lvZanView = null;
        lvDhView.setOnClickListener(null);
        lvDhView = null;
        deleteEditView.setOnClickListener(null);
        deleteEditView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        commentLayoutView.setOnClickListener(null);
        commentLayoutView = null;
    }
}
