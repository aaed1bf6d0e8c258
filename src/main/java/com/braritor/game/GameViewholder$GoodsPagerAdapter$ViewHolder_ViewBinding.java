/*
 * ButterKnife binding for a goods page holder. The constructor looks up three ImageViews in the
 * source view and routes the cover image's clicks to the holder's clickItem, and unbind undoes
 * both.
 */
package com.braritor.game;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class GameViewholder$GoodsPagerAdapter$ViewHolder_ViewBinding<T extends GameViewholder.GoodsPagerAdapter.ViewHolder>
        implements Unbinder {
    protected T target;

    private View clickView;

    @UiThread
    public GameViewholder$GoodsPagerAdapter$ViewHolder_ViewBinding(final T target, View source) {
        this.target = target;

        target.ivNew = Utils.findRequiredViewAsType(source, R.id.iv_goods_new, "field 'ivNew'",
                ImageView.class);
        target.ivGoods = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'ivGoods'",
                ImageView
                        .class);
        View view;
        // The cover view is fetched once and serves as both the ivGoodsCover field and the click
        // source, so clickView can later detach the listener.
        view = Utils.findRequiredView(source, R.id.iv_goods_cover, "field 'ivGoodsCover' and "
                + "method 'clickItem'");
        target.ivGoodsCover = Utils.castView(view, R.id.iv_goods_cover, "field 'ivGoodsCover'",
                ImageView.class);
        clickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickItem(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind, or one after the target was cleared, fails here instead of clearing
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivNew = null;
        target.ivGoods = null;
        target.ivGoodsCover = null;

        // Removing the listener drops the anonymous class's reference to the holder, so the view
        // no longer keeps it reachable.
        clickView.setOnClickListener(null);
        clickView = null;

        this.target = null;
    }
}
