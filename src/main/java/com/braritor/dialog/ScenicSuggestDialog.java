/*
 * Shows one attraction's name and introduction in a transparent dialog with a play button. setData
 * fills the views and stores the attraction as the play button's tag, together with the extras and
 * the source page. A tap on play then either opens the unlock popup of the optional
 * ScenicLockManager or hands those three values to AudioController. updateView swaps the play and
 * stop icons, and iv_close dismisses the dialog.
 */
package com.braritor.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.bean.AttractionsDetails;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.LogUtil;
import com.braritor.view.ScenicLockManager;

public class ScenicSuggestDialog extends Dialog {

    @BindView(R.id.tv_play)
    TextView tvPlay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    /**** 解锁景点及开放景点功能 ****/
    private ScenicLockManager unlockTools;
    private AttractionsDetails details;

    public ScenicSuggestDialog(Context context) {
        super(context, R.style.Transparent);
        setContentView(R.layout.dialog_scenic_suggest);
        // The BindView fields stay null until this runs, and binding needs the content view set
        // first.
        ButterKnife.bind(this);
    }

    /**
     * 设置数据
     */
    public void setData(AttractionsDetails attractionsDetails, Bundle extras, String fromPage) {
        tvName.setText(attractionsDetails.PointTourData.Name);
        // The regex "\\\\n" matches the two characters backslash and n, not a real newline. For
        // example, the text a\nb becomes six spaces plus "a", a newline, then six spaces plus "b",
        // so every paragraph is indented. The indented text is written back into the bean as well
        // as shown.
        attractionsDetails.PointTourData.Introduction = ("      " + attractionsDetails.PointTourData.Introduction.replaceAll("\\\\n", "\n      "));
        tvIntroduce.setText(attractionsDetails.PointTourData.Introduction);

        // onViewClicked reads this tag and plays it, so the play button does nothing until setData
        // has run.
        tvPlay.setTag(attractionsDetails);
        this.extras = extras;
        sourceTag = fromPage;
    }

    /**** 添加解锁工具 ****/
    public void setUnLockTools(ScenicLockManager tools) {
        unlockTools = tools;
    }

    /**
     * Passed unchanged to AudioController.play together with the tagged attraction.
     */
    Bundle extras;
    String sourceTag;

    @OnClick(R.id.tv_play)
    public void onViewClicked(View view) {
        LogUtil.i("点击了没有");
        // With no unlock tools set, play always goes straight to AudioController.
        if (view.getTag() != null) {
            /**** 该景点是否已无免费次数 ****/
            if (unlockTools != null && unlockTools.isNoFreeTimes(unlockTools.getScenicId() + "")) {
                // 是，弹出解锁框
                unlockTools.showUnLockPopWindow(view);
            } else {
                // 否，开始播放
                // 点击开始播放
                AudioController.getInstance().play((AttractionsDetails) view.getTag(), extras, sourceTag);
            }
        }
    }

    @OnClick(R.id.iv_close)
    public void onClick(View view) {
        dismiss();
    }

    // 更新播放状态显示
    public void updateView(boolean isPlaying) {
        DeviceUtil.setCompoundDrawables(tvPlay,
                isPlaying ? R.drawable.ic_suggest_stop : R.drawable.ic_suggest_play, 5);
    }
}
