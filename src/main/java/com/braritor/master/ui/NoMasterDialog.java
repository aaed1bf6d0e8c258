/*
 * Shows the dialog used when there is no master. The constructor takes the data manager from the
 * scene and at once fills the layout from its master info. onClick routes taps on four views by
 * id. Two of them dismiss the dialog and hand control back to the scene, either starting a game or
 * re-initializing it. The other two open the rank screen or the question-creation dialog. Every
 * branch is guarded by ClickUtils.isFastDoubleClick, on top of the debouncing done by the bound
 * listeners.
 */
package com.braritor.master.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.MasterRankActivity;
import com.braritor.master.data.MasterDataManager;
import com.braritor.master.scence.MasterScence;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.util.ToastManager;

/**
 * 没有擂主的时候弹出的对话框
 */
public class NoMasterDialog extends Dialog {

    /**
     * Taken from the scene at construction; read both when filling the views and when handling
     * clicks.
     */
    MasterDataManager dataManager;
    Context context;
    MasterScence scene;
    @BindView(R.id.tv_prizeCount)
    TextView tvPrizeCount;
    @BindView(R.id.tv_locationName)
    TextView tvLocationName;
    @BindView(R.id.tv_dekaron_money)
    TextView tvDekaronMoney;
    @BindView(R.id.tv_see_rank)
    TextView tvSeeRank;

    public NoMasterDialog(Context context, MasterScence scene) {
        super(context, R.style.CmmobiDialog);
        this.dataManager = scene.getDataManager();
        this.scene = scene;
        this.context = context;
        // setupViews reads dataManager, so the fields must be assigned before this call.
        setupViews();
    }

    private void setupViews() {
        // The content view is set before binding because the binding looks its required views up
        // under the window's decor view and throws if they are absent.
        setContentView(R.layout.master_start_no_challenger);
        ButterKnife.bind(this);
        // With no master info the texts keep their layout defaults and tvSeeRank keeps its layout
        // visibility.
        if (dataManager.getMasterInfo() != null) {
            tvPrizeCount.setText(dataManager.getMasterInfo().prizeCount + "");
            // The challenge cost is shown as a negative amount, for example 50 becomes "-50".
            tvDekaronMoney.setText("-" + dataManager.getMasterInfo().dekaronMoney);
            tvLocationName.setText(dataManager.getMasterInfo().locationName
                    + "");

            // Shown only when the activity id is 0; any other id hides the view and removes it
            // from layout.
            tvSeeRank.setVisibility(dataManager.getActivityId() == 0 ? View.VISIBLE : View.GONE);
        }

    }

    @OnClick({R.id.tv_see_answer, R.id.tv_see_rank, R.id.lv_challenge, R.id.lv_no_master})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_see_answer:
                if (!ClickUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(new Intent(context, MasterRankActivity.class));
                    intent.putExtra("extra_id", dataManager.getDataId());
                    // getMasterInfo() is null-checked here, as in setupViews.
                    intent.putExtra("extra_name", dataManager.getMasterInfo() == null
                            ? null : dataManager.getMasterInfo().locationName);
                    intent.putExtra("extra_activityid", dataManager.getActivityId());
                    intent.putExtra("extra_pos", 1);
                    context.startActivity(intent);
                }
                break;
            case R.id.tv_see_rank:
                if (!ClickUtils.isFastDoubleClick()) {
                    // Without the canCreate flag only a toast is shown and no dialog opens.
                    if (dataManager.getMasterInfo().canCreate) {//可创建
                        new CreateQuestionDialog(context, dataManager).show();
                    } else {
                        ToastManager.getInstance().show("你需要参与一次才能创建！", 3000L);
                    }

                }
                break;
            case R.id.lv_challenge:
                if (!ClickUtils.isFastDoubleClick()) {
                    // The dialog is dismissed before control passes to the scene, so it does not
                    // stay over the game that starts or the re-initialized scene.
                    dismiss();
                    scene.startGame();
                }
                break;
            case R.id.lv_no_master:
                if (!ClickUtils.isFastDoubleClick()) {
                    dismiss();
                    scene.initialization();
                }
                break;
        }
    }
}
