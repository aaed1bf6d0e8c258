/*
 * Ranking header that inflates its layout into itself and binds the child views. When created, it
 * shows the logged-in user's name and avatar; when logged out, both keep the layout's defaults.
 * loadData later fills the master badge, rank mark and rank from a TalentItem.
 */
package com.braritor.views;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.UserSession;
import com.braritor.master.model.TalentItem;
import com.braritor.slidemenuframe.R;

public class RankHeadView extends RelativeLayout {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_rank_mark)
    TextView tvRankMark;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_rank_num)
    TextView tvRankNum;
    @BindView(R.id.iv_is_master)
    ImageView ivIsMaster;

    private View rootView;

    /**
     * The only constructor takes attributes, so the view is built from XML or with explicit attrs.
     */
    public RankHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        rootView = LayoutInflater.from(context).inflate(R.layout.headview_allcountry, this, true);
        ButterKnife.bind(rootView);
        //头像设置
        int avatarSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_50);
        if (UserSession.isLogin()) {
            // Appending an empty string shows a null user name as the text null.
            tvName.setText(UserSession.getCurrentUserDetail(context).getUserDetail().getUserName() + "");
            ImageLoadManager.displayImage(ImageLoadManager.getImageServer(UserSession.getCurrentUserDetail(context)
                    .getUserDetail().getUserPhoto(), avatarSize, avatarSize, 1), ivPic, ImageLoadManager.getHeadOptions());
        }
    }

    public void loadData(TalentItem rankItem) {
        // A masterFlag above 0 shows the badge; 0 or below hides it.
        ivIsMaster.setVisibility(rankItem.masterFlag > 0 ? VISIBLE : GONE);
        tvRankMark.setText(rankItem.rankMark + "");
        // The rank is coloured through an HTML font tag, e.g. rank 3 renders 排名：3 with the 3 in
        // that colour.
        tvRankNum.setText(Html.fromHtml("排名：<font color=#ffe401>" + rankItem.rank + "</font>"));
    }
}
