/*
 * Shows an obtained item and runs its dismissal. init fills the title and image from the last
 * entry of the data manager's goods list and plays a sound. clickOk fades the item panel out,
 * hides it, and 200 ms later asks the host to dismiss it, refreshes the treasure layer and, on the
 * first pass per activity, shows the radar-again guide. wasRadarAgainShown both reads and sets the
 * per-activity preference flag, which is what limits the guide to one showing per activity ID.
 */
package com.braritor.game.treasure.viewholder;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritor.game.Game;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.Goods;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.layer.GuideLayer;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.manager.ImageLoader;
import com.braritor.mediaplayer.GamePlayer;
import com.braritor.slidemenuframe.R;
import com.braritor.util.PrefsUtil;

/**
 * 获得物品
 */
public class GameGetGoodsViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {
    /**
     * 第一次收藏到宝后是否显示过再找一次雷达的引导的Key前缀，后面应该加上活动id。
     */
    public static String KEY_RADAR_AGAIN_PREFIX = "key_game_guide_radar_again_";

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_goods)
    ImageView iv_goods;

    /**
     * Set on the first animation end and never reset, so the follow-up steps run at most once for
     * this holder even if the end callback fires again.
     */
    private boolean animationEnded;

    public GameGetGoodsViewHolder(TreasureLayer2 host, TreasureDataManager data, View rootView) {
        super(host, data, rootView);
    }

    @Override
    public void init() {
        // The newest item is taken from the end of the list. An empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        Goods goods = data.getGoodsBoxList().get(data.getGoodsBoxList().size() - 1);
        tv_title.setText(goods.getTitle());
        ImageLoader.displayImage(goods.getImage(), iv_goods, Game.getOptions());
        GamePlayer.getInstance().playAudio("get_goods.mp3");
    }

    @OnClick(R.id.iv_ok)
    public void clickOk(View v) {
        // The panel that is animated and hidden is the OK view's grandparent, so the layout must
        // keep iv_ok exactly two levels below it.
        final View goodsView = (View) v.getParent().getParent();
        final Animation animationGoods = AnimationUtils.loadAnimation(v.getContext(),R.anim.game_goods_disappear);
        animationGoods.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if(!animationEnded) {
                    animationEnded = true;//只处理一次
                    // Hiding the panel before clearAnimation keeps it from reappearing in its
                    // pre-animation state once the animation is removed.
                    goodsView.setVisibility(View.INVISIBLE);
                    goodsView.clearAnimation();
                    // Posting through goodsView runs the follow-up on the UI thread 200 ms after
                    // the hide.
                    goodsView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            host.dimissGoodsDialog(goodsView);
                            host.getScene().getTreasureLayer().update();
                            // This check has a side effect: it writes the flag. The condition is
                            // therefore true only while the stored value is still false, which is
                            // the first pass for this activity.
                            if (!wasRadarAgainShown()) {
                                /*  本次活动时是否首次找到宝（目标）也，如果是，需提示可以再次使用雷达 */
                                host.getScene().getGuideLayer().showGuide(GuideLayer.GuideType.GUIDE_TYPE_RADAR_AGAIN);
                            }
                        }
                    },200);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        goodsView.startAnimation(animationGoods);


    }

    /**
     * <p>
     * Function:当前活动是否显示过再寻宝的引导页
     * </p>
     */
    private boolean wasRadarAgainShown() {
        // For activity ID 42 the key is key_game_guide_radar_again_42. If the stored value is
        // false, the method writes true and returns false, so every later call for that ID returns
        // true.
        int activityID = host.getScene().getDataManager().getActivityID();
        boolean isRadarAgainShown = PrefsUtil.getBoolean(host.getGame().getActivity(), KEY_RADAR_AGAIN_PREFIX + activityID);
        if (!isRadarAgainShown) {
            PrefsUtil.putBoolean(host.getGame().getActivity(), KEY_RADAR_AGAIN_PREFIX + activityID, true);
        }
        return isRadarAgainShown;
    }
}
