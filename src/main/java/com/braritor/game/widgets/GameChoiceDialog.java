/*
 * Shows a dialog listing up to three game activities, one per fixed slot, and starts the chosen
 * one through the host fragment. The constructor inflates the layout, has ButterKnife fill the
 * slot fields, then fills each slot from the items list. A type 1 item is read as a BootyActivity
 * and a type 2 item as a RaceActivity. A playable item dismisses the dialog and calls
 * host.initGame; a complete or uncomplete item opens SystemMessageActivity instead and leaves the
 * dialog open.
 */
package com.braritor.game.widgets;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.SystemMessageActivity;
import com.braritor.UserSession;
import com.braritor.game.GameLayer;
import com.braritor.game.bean.BootyActivity;
import com.braritor.game.bean.GameInfo;
import com.braritor.game.bean.RaceActivity;
import com.braritor.game.GameFragment;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;

import java.util.ArrayList;

public class GameChoiceDialog extends Dialog{
    /**
     * Each slot has a container, an icon and a title; slot n shows items entry n−1.
     */
    @BindView(R.id.rl_item_1)
    View vItem1;
    @BindView(R.id.rl_item_2)
    View vItem2;
    @BindView(R.id.rl_item_3)
    View vItem3;
    @BindView(R.id.iv_item_1)
    ImageView ivItem1;
    @BindView(R.id.iv_item_2)
    ImageView ivItem2;
    @BindView(R.id.iv_item_3)
    ImageView ivItem3;
    @BindView(R.id.tv_item_1)
    TextView tvItem1;
    @BindView(R.id.tv_item_2)
    TextView tvItem2;
    @BindView(R.id.tv_item_3)
    TextView tvItem3;

    /**
     * Only the first three entries are shown; any entry after the third is ignored.
     */
    private ArrayList<GameInfo> items;
    private GameFragment host;

    /**
     * The host must already be attached, because its activity is the dialog's context; the content
     * is built here, so the dialog is ready to show once constructed.
     */
    public GameChoiceDialog(GameFragment host, ArrayList<GameInfo> items) {
        super(host.getActivity(), R.style.CmmobiDialog);
        this.items = items;
        this.host = host;

        setupItems();
    }
    private void setupItems() {
        setContentView(R.layout.game_choice_dialog);
        // Binding must come after setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        // Parallel arrays let slot i's container, icon and title be addressed by the same index.
        View[] views = {vItem1, vItem2, vItem3};
        ImageView[] views1 = {ivItem1, ivItem2, ivItem3};
        TextView[] views2 = {tvItem1, tvItem2, tvItem3};

        for (int i = 0; i < 3; i++) {
            // With two items, slot three is hidden; with an empty list, all three slots are
            // hidden.
            if(i >= items.size()){
                views[i].setVisibility(View.GONE);
            }else{
                final GameInfo info = items.get(i);
                views[i].setVisibility(View.VISIBLE);
                // The cast assumes the type code matches the data class; a mismatch throws
                // ClassCastException.
                if(1 == info.type){
                    GameLayer.GameStatus status = info.getStatus();
                    BootyActivity data = (BootyActivity) info.data;
                    views2[i].setText(data.getBaseInfo().getTitle());
                    // Every status except complete and uncomplete, null included, counts as
                    // playable.
                    if(GameLayer.GameStatus.status_complete != status && GameLayer.GameStatus.status_uncomplete != status){
                        views1[i].setImageResource(R.drawable.active_start);
                        views[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog is dismissed before the game is initialised, so it is
                                // not left over the started game.
                                dismiss();
                                host.initGame(info.data);
                            }
                        });

                    }else{
                        views1[i].setImageResource(R.drawable.race_active_over);
                        // A finished activity opens the message screen without dismissing, so the
                        // dialog is still there on return.
                        views[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.d("跳转到消息界面或直接谈出获奖弹框");
                                UserSession.getCurrentAccountId();
                                getContext().startActivity(new Intent(getContext(), SystemMessageActivity.class));
                            }
                        });
                    }
                }else if(2 == info.type){
                    GameLayer.GameStatus status = info.getStatus();
                    RaceActivity data = (RaceActivity) info.data;
                    views2[i].setText(data.BaseInfo.getTitle());
                    // Same status rule as type 1, written in positive form, with a different start
                    // icon.
                    if(GameLayer.GameStatus.status_complete == status || GameLayer.GameStatus.status_uncomplete == status) {
                        views1[i].setImageResource(R.drawable.race_active_over);
                        views[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                LogUtil.d("跳转到消息界面或直接谈出获奖弹框");
                                getContext().startActivity(new Intent(getContext(), SystemMessageActivity.class));
                            }
                        });
                    }else {
                        views1[i].setImageResource(R.drawable.race_active_start);
                        views[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dismiss();
                                host.initGame(info.data);
                            }
                        });
                    }
                }else{
                    LogUtil.d("新类型活动，未完待续。。。");
                }
            }
        }
    }

    @OnClick(R.id.btn_close)
    public void clickClose(View view){
        dismiss();
    }

}
