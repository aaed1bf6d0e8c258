/*
 * Fills a read-only preview of a novel play from the GuideLineInfo JSON in extra_data; ButterKnife
 * binds the views before anything is set. The booking notes supply the adult price, the use method
 * and the refund text. Refund rules are listed one per line when present; otherwise the free
 * instructions text is shown. Four long texts are then folded to three lines, each with a more
 * label that unfolds it when clicked.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseActivity;
import com.braritor.bean.PlayTag;
import com.braritor.bean.Refund;
import com.braritor.model.GuideLineInfo;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.TabViewPager;

/**
 * Shows a novel play as travellers will see it, from the server's novelPlayPreview answer
 * (extra_data): title, play time, adult price, highlights, play details, use and refund notes,
 * and the play tags. Each "more" label opens its text in full.
 */
public class NovelPlayPreviewActivity extends BaseActivity {
    /**
     * Number of lines each long text shows until its more label is clicked.
     */
    private static final int FOLDED_LINES = 3;
    @BindView(R.id.live_image)
    TabViewPager liveImage;
    @BindView(R.id.time_text)
    TextView timeText;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.details)
    TextView details;
    @BindView(R.id.live_gridlayout)
    GridLayout liveGridlayout;
    @BindView(R.id.play_info)
    TextView playInfo;
    @BindView(R.id.use)
    TextView use;
    @BindView(R.id.return_text)
    TextView returnText;
    @BindView(R.id.layout)
    FrameLayout layout;
    @BindView(R.id.hotel_top_text)
    TextView hotelTopText;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_highlights)
    TextView tvHighlights;
    @BindView(R.id.tv_highlights_more)
    TextView tvHighlightsMore;
    @BindView(R.id.tv_play_info_more)
    TextView tvPlayInfoMore;
    @BindView(R.id.tv_play_use_more)
    TextView tvPlayUseMore;
    @BindView(R.id.tv_return_more)
    TextView tvReturnMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_novel_play_preview);
        ButterKnife.bind(this);
        setContentViewStyle(1);
        setTitle("预览");
        GuideLineInfo info = JsonUtils.parseObject(getIntent().getStringExtra("extra_data"), GuideLineInfo.class);
        // When parsing yields null, only the title is set; the views keep their layout defaults
        // and nothing is folded.
        if (info == null) {
            return;
        }
        hotelTopText.setText(info.title);
        timeText.setText(info.playTime);
        tvHighlights.setText(info.playPoints);
        if (info.bookingNotes != null) {
            // Without a prices object the price view is set to an empty string.
            price.setText(info.bookingNotes.prices == null ? "" : "¥" + info.bookingNotes.prices.audltprice);
            use.setText(info.bookingNotes.usemethod);
            StringBuilder refunds = new StringBuilder();
            // Refund rules take precedence over the instructions text. For example, rules of 7
            // days at 80 and 3 days at 50 give the two lines "● 提前7天可退80%" and "● 提前3天可退50%", and
            // the trailing newline is trimmed.
            if (info.bookingNotes.reFundList != null && info.bookingNotes.reFundList.size() > 0) {
                for (Refund refund : info.bookingNotes.reFundList) {
                    refunds.append("● 提前").append(refund.getDay()).append("天可退").append(refund.getPercentage()).append("%\n");
                }
            } else if (info.bookingNotes.instructions != null) {
                refunds.append(info.bookingNotes.instructions);
            }
            returnText.setText(refunds.toString().trim());
        }
        if (info.playDetail != null) {
            playInfo.setText(info.playDetail.mark);
        }
        details.setText(info.address);
        // Each play tag becomes a plain TextView, appended to the grid in list order.
        if (info.tags != null && info.tags.playtag != null) {
            for (PlayTag tag : info.tags.playtag) {
                TextView tagView = new TextView(this);
                tagView.setText(tag.Name);
                liveGridlayout.addView(tagView);
            }
        }
        // Folding runs after every text is set, because it decides each more label's visibility
        // from the text already shown.
        fold(tvHighlights, tvHighlightsMore);
        fold(playInfo, tvPlayInfoMore);
        fold(use, tvPlayUseMore);
        fold(returnText, tvReturnMore);
    }

    private void fold(TextView text, TextView more) {
        text.setMaxLines(FOLDED_LINES);
        // The label is hidden only when the text is empty; the text's length is not measured.
        more.setVisibility(TextUtils.isEmpty(text.getText()) ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.tv_highlights_more, R.id.tv_play_info_more, R.id.tv_play_use_more, R.id.tv_return_more})
    public void onClick(View view) {
        // Maps the clicked label to its text; a view that is not one of the first three labels
        // falls through to returnText.
        TextView text = view == tvHighlightsMore ? tvHighlights : view == tvPlayInfoMore ? playInfo
                : view == tvPlayUseMore ? use : returnText;
        // Unfolding is one-way: the label is hidden, so the text cannot be folded again.
        text.setMaxLines(Integer.MAX_VALUE);
        view.setVisibility(View.GONE);
    }
}
