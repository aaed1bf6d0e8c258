/*
 * Binds the twelve month TextViews of the month picker's ViewHolder to their layout ids and routes
 * each view's click to the matching click method on that holder. The constructor looks up every
 * view in the inflated source view, stores it both in the holder's field and in a private field
 * here, and attaches a debouncing listener. unbind later uses those private fields to detach the
 * listeners and clears the holder's fields. A binding can be cleared only once: a second unbind
 * throws.
 */
package com.braritor.popwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.slidemenuframe.R;

public class MustPlayMonthPopWindow$ViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being bound; unbind sets it to null, and that null is what marks the binding as
     * cleared.
     */
    private MustPlayMonthPopWindow.ViewHolder holder;
    /**
     * Each of these twelve fields keeps its own reference to a bound month view, so unbind can
     * remove the click listener even after the holder's TextView field has been cleared.
     */
    private View tvOneMothView;
    private View tvTwoMothView;
    private View tvThreeMothView;
    private View tvFourMothView;
    private View tvFiveMothView;
    private View tvSixMothView;
    private View tvSevenMothView;
    private View tvEightMothView;
    private View tvNineMothView;
    private View tvTenMothView;
    private View tvElevenMothView;
    private View tvTwelveMothView;

    /**
     * Runs on the UI thread because it touches views; it fails fast with an exception if any of
     * the twelve ids is absent from source or is not a TextView.
     */
    @UiThread
    public MustPlayMonthPopWindow$ViewHolder_ViewBinding(final MustPlayMonthPopWindow.ViewHolder target, View source) {
        this.holder = target;

        View view;
        // findRequiredView throws when the id is missing; the quoted text names the field and
        // method that needed the view and appears only in that error message.
        view = Utils.findRequiredView(source, R.id.tv_one_moth, "field 'tvOneMoth' and method 'clickTvOneMoth'");
        // castView checks that the found view really is a TextView before it is assigned to the
        // holder's field.
        target.tvOneMoth = Utils.castView(view, R.id.tv_one_moth, "field 'tvOneMoth'", TextView.class);
        tvOneMothView = view;
        // The debouncing listener suppresses rapid repeat clicks, so a double tap reaches
        // clickTvOneMoth once. Every block below repeats this same sequence: find, cast, store,
        // listen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvOneMoth(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_two_moth, "field 'tvTwoMoth' and method 'clickTvTwoMoth'");
        target.tvTwoMoth = Utils.castView(view, R.id.tv_two_moth, "field 'tvTwoMoth'", TextView.class);
        tvTwoMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvTwoMoth(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_three_moth, "field 'tvThreeMoth' and method 'clickTvThreeMoth'");
        target.tvThreeMoth = Utils.castView(view, R.id.tv_three_moth, "field 'tvThreeMoth'", TextView.class);
        tvThreeMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvThreeMoth(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_four_moth, "field 'tvFourMoth' and method 'clickTvFourMoth'");
        target.tvFourMoth = Utils.castView(view, R.id.tv_four_moth, "field 'tvFourMoth'", TextView.class);
        tvFourMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvFourMoth(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_five_moth, "field 'tvFiveMoth' and method 'clickTvFiveMoth'");
        target.tvFiveMoth = Utils.castView(view, R.id.tv_five_moth, "field 'tvFiveMoth'", TextView.class);
        tvFiveMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvFiveMoth(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_six_moth, "field 'tvSixMoth' and method 'clickTvSixMoth'");
        target.tvSixMoth = Utils.castView(view, R.id.tv_six_moth, "field 'tvSixMoth'", TextView.class);
        tvSixMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvSixMoth(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_seven_moth, "field 'tvSevenMoth' and method 'clickTvSevenMoth'");
        target.tvSevenMoth = Utils.castView(view, R.id.tv_seven_moth, "field 'tvSevenMoth'", TextView.class);
        tvSevenMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvSevenMoth(p0);
            }
        });
        // The id tv_eight_moth feeds the field tvEigthMoth and the method clickTvEightMoth; these
        // spellings differ and must each keep matching the holder's declarations.
        view = Utils.findRequiredView(source, R.id.tv_eight_moth, "field 'tvEigthMoth' and method 'clickTvEightMoth'");
        target.tvEigthMoth = Utils.castView(view, R.id.tv_eight_moth, "field 'tvEigthMoth'", TextView.class);
        tvEightMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvEightMoth(p0);
            }
        });
        // The id tv_nine_moth calls clickTvNimeMoth, spelled as the holder declares it.
        view = Utils.findRequiredView(source, R.id.tv_nine_moth, "field 'tvNineMoth' and method 'clickTvNimeMoth'");
        target.tvNineMoth = Utils.castView(view, R.id.tv_nine_moth, "field 'tvNineMoth'", TextView.class);
        tvNineMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvNimeMoth(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ten_moth, "field 'tvTenMoth' and method 'clickTvTenMoth'");
        target.tvTenMoth = Utils.castView(view, R.id.tv_ten_moth, "field 'tvTenMoth'", TextView.class);
        tvTenMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvTenMoth(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_eleven_moth, "field 'tvElevenMoth' and method 'clickTvElevenMoth'");
        target.tvElevenMoth = Utils.castView(view, R.id.tv_eleven_moth, "field 'tvElevenMoth'", TextView.class);
        tvElevenMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvElevenMoth(p0);
            }
        });
        // The twelfth block gets no special handling; all twelve ids are required alike.
        view = Utils.findRequiredView(source, R.id.tv_twelve_moth, "field 'tvTwelveMoth' and method 'clickTvTwelveMoth'");
        target.tvTwelveMoth = Utils.castView(view, R.id.tv_twelve_moth, "field 'tvTwelveMoth'", TextView.class);
        tvTwelveMothView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickTvTwelveMoth(p0);
            }
        });
    }

    /**
     * Clears the binding so the views and the holder can be released; any override must call
     * through, as the CallSuper annotation requires.
     */
    @Override
    @CallSuper
    public void unbind() {
        MustPlayMonthPopWindow.ViewHolder target = this.holder;
        // A second unbind finds holder already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.holder = null;
        // Nulling the holder's fields drops its references to the layout views; the click
        // listeners stay attached until the steps below.
        target.tvOneMoth = null;
        target.tvTwoMoth = null;
        target.tvThreeMoth = null;
        target.tvFourMoth = null;
        target.tvFiveMoth = null;
        target.tvSixMoth = null;
        target.tvSevenMoth = null;
        target.tvEigthMoth = null;
        target.tvNineMoth = null;
        target.tvTenMoth = null;
        target.tvElevenMoth = null;
        target.tvTwelveMoth = null;

        // Removing each listener breaks the view's reference to the anonymous listener, which
        // captures target; without this the views would keep the holder reachable.
        tvOneMothView.setOnClickListener(null);
        tvOneMothView = null;
        tvTwoMothView.setOnClickListener(null);
        tvTwoMothView = null;
        tvThreeMothView.setOnClickListener(null);
        tvThreeMothView = null;
        tvFourMothView.setOnClickListener(null);
        tvFourMothView = null;
        tvFiveMothView.setOnClickListener(null);
        tvFiveMothView = null;
        tvSixMothView.setOnClickListener(null);
        tvSixMothView = null;
        tvSevenMothView.setOnClickListener(null);
        tvSevenMothView = null;
        tvEightMothView.setOnClickListener(null);
        tvEightMothView = null;
        tvNineMothView.setOnClickListener(null);
        tvNineMothView = null;
        tvTenMothView.setOnClickListener(null);
        tvTenMothView = null;
        tvElevenMothView.setOnClickListener(null);
        tvElevenMothView = null;
        tvTwelveMothView.setOnClickListener(null);
        tvTwelveMothView = null;
    }
}
