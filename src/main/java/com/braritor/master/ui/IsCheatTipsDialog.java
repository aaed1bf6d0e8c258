/*
 * Asks whether to skip the current stage and shows the cost from getCheatMoney(). While it is
 * started, it listens on the default EventBus for CountdownEvent and closes itself when the
 * remaining time is 1000. Confirming posts a CheatPassEvent for other code to act on; cancelling
 * only closes the dialog.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.event.CountdownEvent;
import com.braritor.event.CheatPassEvent;
import com.braritor.master.data.MasterDataManager;
import com.braritor.slidemenuframe.R;
import com.braritor.util.LogUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 是否跳关？
 */

public class IsCheatTipsDialog extends Dialog {
    @BindView(R.id.tv_tips)
    TextView tvTips;
    MasterDataManager dataManager;

    public IsCheatTipsDialog(Context context,MasterDataManager dataManager) {
        super(context, R.style.CmmobiDialog);
        this.dataManager=dataManager;
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so countdown events arrive only
        // between those two calls.
        EventBus.getDefault().register(this);
    }

    private void initView(){
        setContentView(R.layout.master_is_cheat);
        ButterKnife.bind(this);
        // The cost is read once at construction; a later change in getCheatMoney() is not shown.
        tvTips.setText("跳过此关将扣除"+dataManager.getCheatMoney()+"乐币，是否继续？");
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CountdownEvent obj) {
        // Only incomplete events are checked, and only an exact remaining time of 1000 dismisses:
        // 1000 closes the dialog, while 1500 or 999 only log.
        if(!obj.isCompelete()){
            LogUtil.i("time: " + obj.getRemainingTime());
            if(obj.getRemainingTime() == 1000){
                dismiss();
            }
        }
    }
    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Dismissed before posting CheatPassEvent, so subscribers handle the skip with
                // this dialog already closed.
                dismiss();
                EventBus.getDefault().post(new CheatPassEvent());
                break;
            // Cancel posts no event.
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
