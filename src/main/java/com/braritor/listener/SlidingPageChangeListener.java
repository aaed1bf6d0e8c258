/*
 * Drives a pull-to-open hint on a ViewPager. While the page before a target page is dragged more
 * than 30% toward it, the adapter's hint image turns 180 degrees and the hint text switches to the
 * release text; dropping back to 30% or less turns it back. onTrigger runs when the target page is
 * selected. It also runs during a settle that began on the page before the target, once the offset
 * passes 30%. The adapter supplies the hint image, the hint text and both texts.
 */
package com.braritor.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.support.v4.view.ViewPager;

import com.braritor.base.SlidingBaseAdapter;

public class SlidingPageChangeListener implements ViewPager.OnPageChangeListener {
    private SlidingBaseAdapter adapter;
    /**
     * Holds the index of the page before the target: a constructor value of 3 is stored as 2, so
     * drags from page 2 drive the hint and selecting page 3 fires onTrigger.
     */
    private int pageIndex;
    private Runnable onTrigger;
    /**
     * Becomes true only after the forward turn finishes, while canAnimate stays false from the
     * start of the forward turn until the back turn finishes. This way neither turn starts twice
     * and the two never overlap.
     */
    private boolean expanded;
    private int currentPage;
    /**
     * Set when a settle starts while the page before the target is current, and consumed once by
     * onPageScrolled.
     */
    private boolean pendingRun;
    private boolean canAnimate = true;
    private String expandText = "释放滑动查看详情";
    private String collapseText = "继续滑动查看详情";

    public SlidingPageChangeListener(SlidingBaseAdapter adapter, int pageIndex, Runnable onTrigger) {
        this.adapter = adapter;
        this.pageIndex = pageIndex;
        this.pageIndex = this.pageIndex - 1;
        this.onTrigger = onTrigger;
        if (adapter != null) {
            this.expandText = adapter.releaseHint;
            this.collapseText = adapter.slideHint;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == this.pageIndex) {//判断当前页数
            if (positionOffset > 0.3) {//判断位移
                if (pendingRun) {
                    onTrigger.run();
                    pendingRun = false;
                }
                if (canAnimate) {
                    canAnimate = false;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(adapter.hintImage, "rotation", new float[]{0, 180});
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            adapter.hintText.setText(expandText);//获取提示文本内容，并显示
                            expanded = true;
                        }
                    });
                    animator.setDuration(300).start();
                }
            } else if (positionOffset <= 0.3 && positionOffset > 0) {
                if (expanded) {
                    expanded = false;
                    ObjectAnimator animator = ObjectAnimator.ofFloat(adapter.hintImage, "rotation", new float[]{180, 360});
                    animator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            adapter.hintText.setText(collapseText);
                            canAnimate = true;
                        }
                    });

                    animator.setDuration(300).start();
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        if (position == pageIndex + 1) {
            onTrigger.run();
            pendingRun = false;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any state but settling clears the pending run.
        pendingRun = state == ViewPager.SCROLL_STATE_SETTLING && currentPage == pageIndex;
    }
}
