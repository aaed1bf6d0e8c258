/*
 * Runs a floating audio player panel: an arc menu of four buttons wired to the shared
 * AudioController, plus "introduce" and "line" shortcut views with an arrow beside the menu. The
 * constructor binds the views and registers this object on EventBus, so destory must be called to
 * unregister it. EventBus events delivered on the main thread switch the menu state, update
 * progress and show or hide the whole panel. Most of these events end in refreshVisibility, which
 * decides which shortcut views and the arrow are shown. Those views appear only in a
 * BaiduMapDetailActivity while the menu is collapsed.
 */
package com.braritor.mediaplayer;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.LayoutTransition;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.capricorn.ArcLayout;
import com.capricorn.ArcMenu;
import com.braritor.activity.BaiduMapDetailActivity;
import com.braritor.event.IndexedBoxes;
import com.braritor.event.PlayLineFlag;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MediaPlayerPanel {
    /**
     * Icon order matches the click index in initArcMenu: 0 play or pause, 1 rewind, 2 details, 3
     * stop.
     */
    private static final int[] ARC_MENU_ICONS = new int[]{R.drawable.btn_global_mediaplayer_play, R.drawable.btn_global_mediaplayer_reback, R.drawable.global_mediaplayer_details, R.drawable.btn_global_mediaplayer_stop};
    ArcMenu arcMenu;
    View arrowView;
    LinearLayout audioLayout;
    View introduceView;
    View lineView;
    /**
     * Last state passed to refreshVisibility, reused when a PlayLineFlag event asks for a refresh
     * without a new state.
     */
    private boolean menuExpanded;
    private View rootView;

    class IntroduceClickListener implements OnClickListener {
        IntroduceClickListener() {
        }

        public void onClick(View v) {
            AudioController.getInstance().playAudio("introduce");
        }
    }

    class LineClickListener implements OnClickListener {
        LineClickListener() {
        }

        public void onClick(View v) {
            AudioController.getInstance().playLineAudio();
        }
    }

    class MenuSwitchListener implements ArcLayout.a_2 {
        MenuSwitchListener() {
        }

        public void isOpen(final boolean isOpen) {
            // The refresh waits 320 ms after the menu reports its new open state rather than
            // running inside the callback.
            MediaPlayerPanel.this.arcMenu.postDelayed(new Runnable() {
                public void run() {
                    MediaPlayerPanel.this.refreshVisibility(isOpen);
                }
            }, 320);
        }
    }

    class ControlRightUpdater implements Runnable {
        ControlRightUpdater() {
        }

        public void run() {
            // The cast requires audioLayout to sit in a RelativeLayout; other layout params would
            // throw a ClassCastException.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) MediaPlayerPanel.this.audioLayout.getLayoutParams();
            // Lines the audio row's left edge up with the value the arc menu reports from
            // getControlRight.
            lp.leftMargin = MediaPlayerPanel.this.arcMenu.getControlRight();
            MediaPlayerPanel.this.audioLayout.setLayoutParams(lp);
        }
    }

    class SlideAnimatorListener extends AnimatorListenerAdapter {
        private final View view;
        private final boolean showOrHide;

        SlideAnimatorListener(View view, boolean showOrHide) {
            this.view = view;
            this.showOrHide = showOrHide;
        }

        public void onAnimationEnd(Animator animation) {
            // 0 and 8 are View.VISIBLE and View.GONE, here and throughout this class.
            view.setVisibility(showOrHide ? 0 : 8);
            // The arrow is shown when at least one of the two shortcut views is visible, and
            // hidden only when both are gone.
            if (MediaPlayerPanel.this.introduceView.getVisibility() == 8 && MediaPlayerPanel.this.lineView.getVisibility() == 8) {
                MediaPlayerPanel.this.arrowView.setVisibility(8);
            } else {
                MediaPlayerPanel.this.arrowView.setVisibility(0);
            }
            final View animView = view;
            final boolean show = showOrHide;
            animView.postDelayed(new Runnable() {
                public void run() {
                    // slide back to the original position
                    animView.animate().setDuration(200).translationXBy(show ? -50.0f : 50.0f);
                }
            }, 200);
        }
    }

    public MediaPlayerPanel(View rootView) {
        this.rootView = rootView;
        this.arcMenu = (ArcMenu) rootView.findViewById(R.id.arc_menu);
        this.audioLayout = (LinearLayout) rootView.findViewById(R.id.ll_attr_audio);
        // Animates changes in the row's children when the introduce, line and arrow views are
        // shown or hidden.
        this.audioLayout.setLayoutTransition(new LayoutTransition());
        this.arrowView = this.audioLayout.findViewById(R.id.iv_global_mediaplayer_arrow);
        this.introduceView = this.audioLayout.findViewById(R.id.rl_global_mediaplayer_introduce);
        this.introduceView.setOnClickListener(new IntroduceClickListener());
        this.lineView = this.audioLayout.findViewById(R.id.rl_global_mediaplayer_line);
        this.lineView.setOnClickListener(new LineClickListener());
        this.arcMenu.setOnSwitchListener(new MenuSwitchListener());
        // Needed for the onEvent subscribers below to receive anything; destory undoes it.
        EventBus.getDefault().register(this);
    }

    public void initArcMenu() {
        int i = 0;
        int itemCount = ARC_MENU_ICONS.length;
        while (i < itemCount) {
            ImageView item = new ImageView(this.arcMenu.getContext());
            item.setImageResource(ARC_MENU_ICONS[i]);
            item.setScaleType(ScaleType.CENTER);
            // Copied into a final local so each click listener keeps its own item index.
            final int index = i;
            this.arcMenu.addItem(item, new OnClickListener() {
                public void onClick(View view) {
                    MobclickAgent.onEvent(MediaPlayerPanel.this.arcMenu.getContext(), "PlayBtn");
                    switch (index) {
                        case 0:
                            // A playing clip is paused; a paused one (not playing, not stopped) is
                            // restarted with reStart; a stopped one is replayed from the start
                            // with rePlay.
                            if (!AudioController.getInstance().isPlaying()) {
                                if (!AudioController.getInstance().isStoped()) {
                                    AudioController.getInstance().reStart();
                                    return;
                                } else {
                                    AudioController.getInstance().rePlay();
                                    return;
                                }
                            } else {
                                AudioController.getInstance().pause();
                                return;
                            }
                        case 1:
                            AudioController.getInstance().rewind();
                            return;
                        case 2:
                            AudioController.getInstance().toDetails();
                            return;
                        case 3:
                            AudioController.getInstance().stop();
                            return;
                        default:
                            return;
                    }
                }
            });
            i++;
        }
        // The whole panel starts hidden when there is no play URL or a game clip has been played.
        boolean isAutoPlaying = TextUtils.isEmpty(AudioController.getInstance().getPlayUrl()) || AudioController.getInstance().isPlayedGame();
        this.rootView.setVisibility(isAutoPlaying ? 8 : 0);
        ArcMenu arcMenu = this.arcMenu;
        // itemCount is reused here as the qiehuan argument: 0 while audio is playing, 1 otherwise.
        if (AudioController.getInstance().isPlaying()) {
            itemCount = 0;
        } else {
            itemCount = 1;
        }
        arcMenu.qiehuan(itemCount);
        // Starts in the collapsed state, which also records menuExpanded as false.
        refreshVisibility(false);
    }

    public void destory() {
        EventBus.getDefault().unregister(this);
    }

    private void refreshVisibility(boolean expanded) {
        final boolean menuOpen = expanded;
        this.menuExpanded = menuOpen;
        this.arcMenu.switchBackground(menuOpen);
        this.arcMenu.setTitle(AudioController.getInstance().getPlayTitle());
        // With the menu open, or in any host other than BaiduMapDetailActivity, the introduce,
        // line and arrow views are hidden and nothing else is updated.
        if (menuOpen || !(this.arcMenu.getContext() instanceof BaiduMapDetailActivity)) {
            this.introduceView.setVisibility(8);
            this.lineView.setVisibility(8);
            this.arrowView.setVisibility(8);
            return;
        }
        if ((this.arcMenu.getContext() instanceof BaiduMapDetailActivity) && !menuOpen) {
            // Posted, so the margin update runs on a later pass of the UI thread.
            this.arcMenu.post(new ControlRightUpdater());
        }
        // The introduce view and the arrow are shown only while the controller reports a next
        // "introduce" audio.
        if (AudioController.getInstance().hasNextAudio("introduce")) {
            if (this.introduceView.getVisibility() != 0) {
                this.introduceView.setVisibility(0);
            }
            if (this.arrowView.getVisibility() != 0) {
                this.arrowView.setVisibility(0);
            }
        } else if (this.introduceView.getVisibility() != 8) {
            this.introduceView.setVisibility(8);
            // After hiding the introduce view, the arrow stays visible only if the line view is
            // still showing.
            if (this.introduceView.getVisibility() == 8 && this.lineView.getVisibility() == 8) {
                this.arrowView.setVisibility(8);
            } else {
                this.arrowView.setVisibility(0);
            }
        }
        // The line view follows hasLineAudio in the same way.
        if (AudioController.getInstance().hasLineAudio()) {
            if (this.lineView.getVisibility() != 0) {
                this.lineView.setVisibility(0);
            }
            if (this.arrowView.getVisibility() != 0) {
                this.arrowView.setVisibility(0);
            }
        } else if (this.lineView.getVisibility() != 8) {
            this.lineView.setVisibility(8);
            if (this.introduceView.getVisibility() == 8 && this.lineView.getVisibility() == 8) {
                this.arrowView.setVisibility(8);
            } else {
                this.arrowView.setVisibility(0);
            }
        }
        // Even when hasLineAudio is true, the line view is hidden unless auto play or line
        // playback is active. For example, line audio present but neither flag set leaves only the
        // introduce view, or, without it, nothing and no arrow.
        if (!AudioController.getInstance().isAutoPlay() && !AudioController.getInstance().isPlayLineAudio()) {
            if (this.lineView.getVisibility() == 0) {
                this.lineView.setVisibility(8);
            }
            if (this.introduceView.getVisibility() == 8) {
                this.arrowView.setVisibility(8);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PlayLineFlag flag) {
        refreshVisibility(this.menuExpanded);
    }

    private void slideView(final View view, final boolean showOrHide) {
        // Shifts the view 50 px right to show it or left to hide it; SlideAnimatorListener then
        // sets the final visibility and slides it back.
        view.animate().setDuration(200).translationXBy(showOrHide ? 50.0f : -50.0f).setListener(new SlideAnimatorListener(view, showOrHide));
    }

    private void hideWithAnimation(final View view) {
        // Plays the transition_left animation, then marks the view GONE and sets the arrow to
        // match the two shortcut views.
        Animation anim = AnimationUtils.loadAnimation(this.arcMenu.getContext(), R.anim.transition_left);
        anim.setAnimationListener(new AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(8);
                if (MediaPlayerPanel.this.introduceView.getVisibility() == 8 && MediaPlayerPanel.this.lineView.getVisibility() == 8) {
                    if (MediaPlayerPanel.this.arrowView.getVisibility() != 8) {
                        MediaPlayerPanel.this.arrowView.setVisibility(8);
                    }
                } else if (MediaPlayerPanel.this.arrowView.getVisibility() != 0) {
                    MediaPlayerPanel.this.arrowView.setVisibility(0);
                }
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(anim);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TagBox id) {
        // Makes the panel visible, and if the menu was left open it is toggled closed first.
        if (this.rootView.getVisibility() != 0) {
            this.rootView.setVisibility(0);
            if (this.arcMenu.isExpanded()) {
                this.arcMenu.switchState();
            }
        }
        // Same qiehuan argument that initArcMenu uses while audio is playing.
        this.arcMenu.qiehuan(0);
        refreshVisibility(this.arcMenu.isExpanded());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.TripleInt flag) {
        // Progress comes from the event's first value only.
        this.arcMenu.setProgress(flag.first);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.ReasonBox str) {
        if (this.rootView.getVisibility() != 0) {
            this.rootView.setVisibility(0);
        }
        // Same qiehuan argument initArcMenu uses when audio is not playing; the shortcut row is
        // not refreshed here.
        this.arcMenu.qiehuan(1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.KeyBox k) {
        // Hides the panel. Passing true to refreshVisibility also hides the shortcut views and
        // arrow and records the menu as expanded.
        if (this.rootView.getVisibility() != 8) {
            this.rootView.setVisibility(8);
        }
        refreshVisibility(true);
        this.arcMenu.qiehuan(1);
        // Progress is reset to 0 along with the menu state.
        this.arcMenu.setProgress(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.SubjectBox s) {
        // Unlike the KeyBox and LabelBox events, this resets the menu and progress without
        // changing the panel's own visibility.
        this.arcMenu.qiehuan(1);
        this.arcMenu.setProgress(0);
        refreshVisibility(this.arcMenu.isExpanded());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.LabelBox labelBox) {
        // Same sequence as the KeyBox event: panel hidden, shortcut row cleared, menu state 1 and
        // progress 0.
        if (this.rootView.getVisibility() != 8) {
            this.rootView.setVisibility(8);
        }
        refreshVisibility(true);
        this.arcMenu.qiehuan(1);
        this.arcMenu.setProgress(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(IndexedBoxes.MarkerBox markerBox) {
        // Only recomputes the shortcut row for the menu's current open state.
        refreshVisibility(this.arcMenu.isExpanded());
    }

    public void setgGlobalPlayerView() {
        // Hides the whole panel; it becomes visible again on a TagBox or ReasonBox event.
        this.rootView.setVisibility(8);
    }
}
