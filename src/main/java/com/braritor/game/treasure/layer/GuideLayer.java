/*
 * A full-screen overlay layer that shows tutorial screens for the treasure game. showGuide
 * inflates the chosen layout into the root, which starts hidden, and makes it visible. Tapping the
 * guide's rl_guide_radar area clears the overlay through dismiss. When tapped, the goods and NPC
 * guides store a per-activity flag in preferences, which isGoodsOrNpcShown reads back; the two
 * radar guides play a voice clip and, when tapped, press the dialog layer's radar button.
 * forceShow lets callers keep isShowing true whatever the root's visibility.
 */
package com.braritor.game.treasure.layer;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.braritor.game.GameLayer;
import com.braritor.game.GameScene;
import com.braritor.game.treasure.viewholder.GameGetGoodsViewHolder;
import com.braritor.mediaplayer.GamePlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;
import com.braritor.util.PrefsUtil;

public class GuideLayer extends GameLayer {

    public enum GuideType {
        GUIDE_TYPE_RADAR,
        GUIDE_TYPE_GOODS,
        GUIDE_TYPE_RADAR_AGAIN,
        GUIDE_TYPE_NPC,
        GUIDE_TYPE_PROGRESS,
    }
    private final static String KEY_GAME_GUIDE_NPC = "key_game_guide_npc";
    private final static String KEY_GAME_GUIDE_GOODS = "key_game_guide_goods";

    /**
     * Used as the context for inflating guide views.
     */
    private Activity activity;
    /**
     * Set through setShow and cleared by a tap on the goods or NPC guide; the radar guides leave
     * it unchanged.
     */
    private boolean forceShow;

    public GuideLayer(GameScene gameScene, Activity activity) {
        super(gameScene);
        this.activity = activity;
        rootView = new RelativeLayout(activity);
        rootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        // True while forceShow is set, otherwise whenever the root is not GONE.
        return forceShow? forceShow: View.GONE != rootView.getVisibility();
    }

    public void setShow(boolean show) {
        forceShow = show;
    }

    public void showGuide(GuideType type) {
        // GUIDE_TYPE_PROGRESS has no case and is only logged.
        switch (type) {
            case GUIDE_TYPE_RADAR:
                showRadarGuide();
                break;
            case GUIDE_TYPE_RADAR_AGAIN:
                showRadarAgainGuide();
                break;
            case GUIDE_TYPE_GOODS:
                showGoodsGuide();
                break;
            case GUIDE_TYPE_NPC:
                showNpcGuide();
                break;
            default:
                LogUtil.e("error guide type=" + type);
                break;
        }
    }

    public boolean isGoodsOrNpcShown(GuideType type) {
        // The key is a prefix plus the activity ID, so activity 12 reads "key_game_guide_npc12".
        // Types other than NPC and goods answer false.
        int activityId = getScene().getDataManager().getActivityID();
        if (GuideType.GUIDE_TYPE_NPC == type) {
            return PrefsUtil.getBoolean(getGame().getActivity(), KEY_GAME_GUIDE_NPC + activityId);
        } else if (GuideType.GUIDE_TYPE_GOODS == type) {
            return PrefsUtil.getBoolean(getGame().getActivity(), KEY_GAME_GUIDE_GOODS + activityId);
        }
        return false;
    }

    private void showGoodsGuide() {
        View view = inflateGuideView(R.layout.game_guide_goods,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.findViewById(R.id.rl_guide_radar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the flag after dismissing, so later isGoodsOrNpcShown checks for this
                // activity see the goods guide as shown.
                dismiss();
                forceShow = false;
                int activityId = getScene().getDataManager().getActivityID();
                PrefsUtil.putBoolean(getGame().getActivity(), KEY_GAME_GUIDE_GOODS + activityId, true);
            }
        });
    }

    private void showNpcGuide() {
        // Reuses the goods layout, swapping in the NPC image and adding bottom padding of
        // dimen_200dp.
        View view = inflateGuideView(R.layout.game_guide_goods,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ((ImageView)view.findViewById(R.id.iv_guide)).setImageResource(R.drawable.game_guide_npc);
        ((ImageView)view.findViewById(R.id.iv_guide)).setPadding(0, 0, 0,
                getScene().getGame().getActivity().getResources().getDimensionPixelOffset(R.dimen.dimen_200dp));
        view.findViewById(R.id.rl_guide_radar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                forceShow = false;
                int activityId = getScene().getDataManager().getActivityID();
                // Marks the NPC guide as shown for this activity, under its own key.
                PrefsUtil.putBoolean(getGame().getActivity(), KEY_GAME_GUIDE_NPC + activityId, true);
            }
        });
    }

    private void showRadarGuide() {
        View view = inflateGuideView(R.layout.game_guide_radar,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The clip is chosen by file name.
        GamePlayer.getInstance().playAudio("audio_game_help.mp3");
        view.findViewById(R.id.rl_guide_radar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // Tapping continues straight into the radar action, as if the radar button had
                // been pressed.
                getScene().getDialogLayer().clickRadarBtn();
            }
        });
    }

    private void showRadarAgainGuide() {
        View view = inflateGuideView(R.layout.game_guide_radar,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Uses the same layout as the first radar guide, with a different clip and image.
        GamePlayer.getInstance().playAudio("audio_game_help_again.mp3");
        ((ImageView)view.findViewById(R.id.iv_guide)).setImageResource(R.drawable.game_guide_radar_again);
        view.findViewById(R.id.rl_guide_radar).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                getScene().getDialogLayer().clickRadarBtn();
            }
        });
    }

    public boolean isGameGuideShown() {
        int activityId = getScene().getDataManager().getActivityID();
        // Reads the flag under GameGetGoodsViewHolder's radar-again prefix plus the activity ID,
        // not the keys this class writes.
        return PrefsUtil.getBoolean(getGame().getActivity(), GameGetGoodsViewHolder.KEY_RADAR_AGAIN_PREFIX + activityId);
    }

    private View inflateGuideView(int layoutId, ViewGroup.LayoutParams params) {
        // Each call adds a view on top of any already there; only dismiss removes them. Inflating
        // with a null parent drops the layout root's own layout params, so the params passed here
        // set the size; with null, addView's defaults apply.
        synchronized (rootView) {
            rootView.setVisibility(View.VISIBLE);
            View view = LayoutInflater.from(activity).inflate(layoutId, null);
            if (null != params) {
                rootView.addView(view, params);
            } else {
                rootView.addView(view);
            }
            return view;
        }
    }

    private View inflateGuideView(int layoutId) {
        return inflateGuideView(layoutId, null);
    }

    public void dismiss() {
        // Removes every inflated guide at once and hides the root. forceShow is left unchanged.
        rootView.removeAllViews();
        rootView.setVisibility(View.GONE);
    }
}
