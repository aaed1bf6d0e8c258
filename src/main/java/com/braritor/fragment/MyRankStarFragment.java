/*
 * Shows the signed-in user's star-rank status. Once the host activity exists, it requests the
 * user's statistics and fills the labels, avatar and two rule texts from the reply. It also sizes
 * two bars so their widths compare the user's current rank value with the value needed to become a
 * star. Views are injected by ButterKnife in onCreateView, and the request callback relies on them
 * already being bound. The rule panel is shown and hidden by the two click handlers at the end.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.priralor.okrest.OnRestCompletedListener;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.base.BaseFragment;
import com.braritor.data.model.UserStatistics;
import com.braritor.net.response.RestResponse;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

public class MyRankStarFragment extends BaseFragment {
    @BindView(R.id.my_rank_avatar)
    ImageView myRankAvatar;
    @BindView(R.id.rank_sex_star)
    TextView rankSexStar;
    @BindView(R.id.rank_star_rule)
    TextView rankStarRule;
    @BindView(R.id.star_rank_value)
    ImageView starRankValue;
    @BindView(R.id.my_rank_value)
    ImageView myRankValue;
    @BindView(R.id.rank_sex_value)
    TextView rankSexValue;
    @BindView(R.id.become_star)
    TextView becomeStar;
    @BindView(R.id.star_rank)
    TextView starRank;
    @BindView(R.id.rank_sex_text)
    TextView rankSexText;
    @BindView(R.id.rank_sex_image)
    ImageView rankSexImage;
    @BindView(R.id.star_rule_panel)
    View starRulePanel;
    @BindView(R.id.star_rule_1)
    TextView starRule1;
    @BindView(R.id.star_rule_2)
    TextView starRule2;
    /**
     * Holds the last parsed statistics; it is set only when a reply succeeds.
     */
    UserStatistics starData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_rank_star, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is issued here rather than in onCreateView so the fragment is attached to
        // its activity when getString and setTitle run in the callback.
        getRestMethod().highColdValueAndPraise(new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse restResponse) {
                // This runs before the error check, so it happens for failed replies too.
                requestDone();
                // Zero or negative error codes count as success; on a positive code nothing on
                // screen is changed.
                if (restResponse.getError() <= 0) {
                    starData = JsonUtils.parseObject(restResponse.getVal(), UserStatistics.class);
                    updateStarViews(starData);
                    String rule1 = getString(R.string.star_rule_1, starData.getStarValue());
                    String rule2 = getString(R.string.star_rule_2,
                            starData.getFirstDays(), starData.getFirstDaysValue(),
                            starData.getSecondDays(), starData.getSecondDaysValue());
                    // The formatted rule strings are parsed as HTML, so markup inside the string
                    // resources renders as styled text.
                    starRule1.setText(Html.fromHtml(rule1));
                    starRule2.setText(Html.fromHtml(rule2));
                    ImageLoadManager.displayImage(starData.getUserPhoto(), myRankAvatar, ImageLoadManager.getOptions());
                }
            }
        });
    }

    /**
     * Picks icons and a gender label, chooses the already-a-star or become-a-star wording, shows
     * the remaining gap, fills the rank and title texts, then resizes the two bars.
     */
    private void updateStarViews(UserStatistics data) {
        String gender = "";
        // Only 1 selects the first icon set and label; any other value, including 0, falls through
        // to the second.
        switch (data.getSex()) {
            case 1:
                rankSexImage.setImageResource(R.drawable.ic_tryst_star_1_0);
                myRankValue.setImageResource(R.drawable.rank_star_sex_1);
                gender = "男神";
                break;
            default:
                rankSexImage.setImageResource(R.drawable.ic_tryst_star_2_0);
                myRankValue.setImageResource(R.drawable.rank_star_sex_2);
                gender = "女神";
                break;
        }
        rankSexValue.setText(gender);
        if (data.isStar()) {
            rankSexStar.setText(getString(R.string.star_already, gender));
        } else {
            rankSexStar.setText(getString(R.string.star_become, gender));
        }
        // This is the gap to the star threshold: star value 100 and current 40 gives 60. A current
        // value above 100 gives a negative gap and hides the hint, while exactly 100 shows it with
        // 0.
        int chasm = data.getStarValue() - data.getCurrentStarRankValue();
        if (chasm < 0) {
            becomeStar.setVisibility(View.GONE);
        } else {
            becomeStar.setVisibility(View.VISIBLE);
            becomeStar.setText(getString(R.string.star_need, gender, chasm));
        }
        starRank.setText(getString(R.string.star_rank, data.getCurrentStarRankValue()));
        rankSexText.setText(getString(R.string.star_privilege, gender));
        setTitle(getString(R.string.star_title, gender));
        // The bar for the larger value gets nine tenths of its present width, and the other bar is
        // scaled in proportion. For example, with width 500, star 100 and current 40, the star bar
        // becomes 450 and the own bar 450*40/100 = 180.
        if (data.getStarValue() > data.getCurrentStarRankValue()) {
            RelativeLayout.LayoutParams sparams = (RelativeLayout.LayoutParams) starRankValue.getLayoutParams();
            sparams.width = starRankValue.getWidth() * 9 / 10;
            starRankValue.setLayoutParams(sparams);
            RelativeLayout.LayoutParams mparams = (RelativeLayout.LayoutParams) myRankValue.getLayoutParams();
            mparams.width = sparams.width * data.getCurrentStarRankValue() / data.getStarValue();
            // Keeps the smaller bar at least a quarter of the larger one: with current 10, the
            // computed 45 is raised to 450/4 = 112 by integer division.
            if (mparams.width < sparams.width / 4) {
                mparams.width = sparams.width / 4;
            }
            myRankValue.setLayoutParams(mparams);
        } else {
            RelativeLayout.LayoutParams mparams = (RelativeLayout.LayoutParams) myRankValue.getLayoutParams();
            mparams.width = myRankValue.getWidth() * 9 / 10;
            myRankValue.setLayoutParams(mparams);
            RelativeLayout.LayoutParams sparams = (RelativeLayout.LayoutParams) starRankValue.getLayoutParams();
            sparams.width = mparams.width * data.getStarValue() / data.getCurrentStarRankValue();
            if (sparams.width < mparams.width / 4) {
                sparams.width = mparams.width / 4;
            }
            starRankValue.setLayoutParams(sparams);
        }
    }

    /**
     * Reveals the rule panel; tapping the panel itself hides it again.
     */
    @OnClick(R.id.rank_star_rule)
    public void onRuleClick(View view) {
        starRulePanel.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.star_rule_panel)
    public void onRulePanelClick(View view) {
        starRulePanel.setVisibility(View.GONE);
    }
}
