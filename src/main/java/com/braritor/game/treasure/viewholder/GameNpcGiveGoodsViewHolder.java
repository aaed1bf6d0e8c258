/*
 * Fills the dialog shown when an NPC hands over goods. init reads the current NPC's give-goods
 * data to set the prompt, play the NPC audio and show up to three item slots. It then sets the
 * activity title and progress from the base info. Tapping a slot opens GameArticlesActivity with
 * every goods image and title of the current NPC plus the slot index. OK closes the dialog and
 * calls npcIneedwin on the host, while close only closes it.
 */
package com.braritor.game.treasure.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritor.activity.GameArticlesActivity;
import com.braritor.game.Game;
import com.braritor.game.GameViewholder;
import com.braritor.game.bean.BaseInfo;
import com.braritor.game.bean.BootyNPC;
import com.braritor.game.bean.GiveGoods;
import com.braritor.game.bean.Goods;
import com.braritor.game.treasure.dataManager.TreasureDataManager;
import com.braritor.game.treasure.layer.TreasureLayer2;
import com.braritor.manager.ImageLoader;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

/**
 * 用途：找到npc给物品零件   提示   dialog
 */
public class GameNpcGiveGoodsViewHolder extends GameViewholder<TreasureLayer2, TreasureDataManager> {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.rl_item_1)
    View vItemContainer1;
    @BindView(R.id.rl_item_2)
    View vItemContainer2;
    @BindView(R.id.rl_item_3)
    View vItemContainer3;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.tv_progress_text)
    TextView tvProgress;

    public GameNpcGiveGoodsViewHolder(TreasureLayer2 host, TreasureDataManager data, View rootView) {
        super(host, data, rootView);
    }

    @Override
    public void init() {
        // npc给的零件信息设置
        BootyNPC boootyNpc = data.getCurrentNpc();
        if (boootyNpc != null) {
            GiveGoods giveGoods = boootyNpc.getGiveGoods();
            if (giveGoods != null) {
                tvPrompt.setText(giveGoods.getTips()); // 设置提示
                // There are three slots, so at most the first three goods are shown; a list of 2
                // shows slots 0 and 1 and sets slot 2 to GONE.
                View[] items = {vItemContainer1, vItemContainer2, vItemContainer3};
                //播放npc语音
                host.playNPCAudio(giveGoods.getFilePath());
                for (int i = 0; i < 3; i++) {
                    if (i < giveGoods.getList().size()) {
                        items[i].setVisibility(View.VISIBLE);
                        ImageView iv = (ImageView) items[i].findViewById(R.id.iv_goods); // 物品
                        ImageView cover = (ImageView) items[i].findViewById(R.id.iv_goods_cover); // 物品蒙板
                        // Every visible slot gets the same cover drawable, and the goods image is
                        // loaded from the item's image URL.
                        cover.setImageResource(R.drawable.game_goods_cover_2);
                        ImageLoader.displayImage(giveGoods.getList().get(i).getImage(), iv, Game.getOptions());
                    } else {
                        items[i].setVisibility(View.GONE);
                    }
                }
            }
        }
        // 活动信息设置
        BaseInfo baseInfo = data.getBaseInfo();
        // Title and progress are set outside the NPC block, so they still appear when there is no
        // current NPC or no give-goods data.
        if(baseInfo != null) {
            tvTitle.setText(baseInfo.getTitle());
            setProgress(data.getProgressInt(), data.getTotal());
        }
    }

    /**
     * 设置进度
     * @param current 当前
     * @param total 总共
     */
    public void setProgress(int current, int total) {
        // The bar gets an integer percentage: current 3 of total 8 gives 300 / 8 = 37, while the
        // text reads 3/8.
        pbProgress.setProgress(current * 100 / total);
        tvProgress.setText("进度:" + current + "/" + total);
    }

    @OnClick(R.id.rl_item_1)
    public void clickItem1(View v) {
        openArticles(0);
    }

    @OnClick(R.id.rl_item_2)
    public void clickItem2(View v) {
        openArticles(1);
    }

    @OnClick(R.id.rl_item_3)
    public void clickItem3(View v) {
        openArticles(2);
    }

    /**
     * 打开物品详情
     * @param index 展示的第几张图片
     */
    private void openArticles(int index) {
        // Sends all goods of the current NPC in list order, not only the three shown, with the
        // tapped slot's index alongside.
        ArrayList<Goods> npcGoods = data.getCurrentNpc().getGiveGoodsList();
        int size = npcGoods.size();
        ArrayList<String> iamgeurls = new ArrayList<>();
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            iamgeurls.add(npcGoods.get(i).getImage());
            titles.add(npcGoods.get(i).getTitle());
        }
        // These extra keys match the ones used when the prize pager in GameNoStartViewHolder opens
        // GameArticlesActivity.
        Intent intent = new Intent();
        intent.putExtra("extra_imgurls", iamgeurls);
        intent.putExtra("extra_titels", titles);
        intent.putExtra("extra_index", index);
        intent.setClass(host.getGame().getActivity(), GameArticlesActivity.class);
        host.getGame().getActivity().startActivity(intent);
    }

    @OnClick(R.id.iv_close)
    public void clickClose(View v) {
        host.dismissDialog(TreasureLayer2.DIALOG_NPC_GIVE_GOODS);
    }

    @OnClick(R.id.rl_title)
    public void clickTitle(View v) {
        host.startDetailInfo();
    }

    @OnClick(R.id.iv_ok)
    public void clickOk(View v) {
        // Unlike clickClose, OK also calls npcIneedwin after closing the dialog.
        host.dismissDialog(TreasureLayer2.DIALOG_NPC_GIVE_GOODS);
        host.npcIneedwin();
    }
}
