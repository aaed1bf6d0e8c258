/*
 * Pages through a list of MasterQuestion items, building one page per question with its picture,
 * number, title, author, tips and answer area. Type 1 questions split options on a separator into
 * up to four choice rows and give the right mark to the matching row. Type 2 questions show each
 * character of rightAnswer in up to five answer cells, and put each character of options into a
 * grid through the inner CompletionOptionAdapter. destroyItem undoes instantiateItem: it removes
 * the page, stops its image load and releases its image view.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.master.model.MasterQuestion;
import com.braritor.slidemenuframe.R;
import com.braritor.util.BitmapUtils;
import com.braritor.util.LogUtil;

import java.util.List;

/**
 * 答题画面大神题库展示适配器
 */
public class MasterAnswerAdapter extends PagerAdapter {
    Context context;
    /**
     * Held as the reference passed in. instantiateItem reads it by position, so changes to it must
     * be followed by a data change notification.
     */
    List<MasterQuestion> answers;

    public MasterAnswerAdapter(Context context, List<MasterQuestion> answers) {
        this.context = context;
        this.answers = answers;
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero pages, so the pager shows nothing instead of
        // failing.
        return answers != null && answers.size() > 0 ? answers.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object for each page is its root view, which instantiateItem returns, so an
        // identity check is enough.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container at the end. Passing the
        // container still gives the root its layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.master_answer_item,
                container, false);
        MasterQuestion masterQuestion = answers.get(position);
        ImageView mIvCrop = (ImageView) view.findViewById(R.id.crop_image);
        TextView mTvTag = (TextView) view.findViewById(R.id.tv_tag);
        TextView mTvQuestion = (TextView) view.findViewById(R.id.tv_sub);
        TextView mTvUser = (TextView) view.findViewById(R.id.tv_author);
        TextView mTvExplain = (TextView) view.findViewById(R.id.tv_tips);
        TextView mTvAnswerItem1 = (TextView) view.findViewById(R.id.tv_answer_item_1);
        TextView mTvAnswerItem2 = (TextView) view.findViewById(R.id.tv_answer_item_2);
        TextView mTvAnswerItem3 = (TextView) view.findViewById(R.id.tv_answer_item_3);
        TextView mTvAnswerItem4 = (TextView) view.findViewById(R.id.tv_answer_item_4);
        TextView mTvAnswerItem5 = (TextView) view.findViewById(R.id.tv_answer_item_5);
        LinearLayout mLvChoseAns = (LinearLayout) view.findViewById(R.id.lv_choose_answer);
        LinearLayout mLvCompleteAns = (LinearLayout) view.findViewById(R.id.lv_completion_answer);
        LinearLayout mLvTips = (LinearLayout) view.findViewById(R.id.lv_tips);
        GridView mGvAnsOption = (GridView) view.findViewById(R.id.gv_answer_option);
        TextView mTvTagA = (TextView) view.findViewById(R.id.tv_a);
        TextView mTvTagB = (TextView) view.findViewById(R.id.tv_b);
        TextView mTvTagC = (TextView) view.findViewById(R.id.tv_c);
        TextView mTvTagD = (TextView) view.findViewById(R.id.tv_d);
        TextView mTvChoiceA = (TextView) view.findViewById(R.id.tv_question_a);
        TextView mTvChoiceB = (TextView) view.findViewById(R.id.tv_question_b);
        TextView mTvChoiceC = (TextView) view.findViewById(R.id.tv_question_c);
        TextView mTvChoiceD = (TextView) view.findViewById(R.id.tv_question_d);
        // The picture row is shown only for a non-empty picUrl. Otherwise it is GONE, so it takes
        // no space.
        if (!TextUtils.isEmpty(masterQuestion.picUrl)) {
            mIvCrop.setVisibility(View.VISIBLE);
            // The image server is asked for a picture of dp_345 by dp_150, converted to pixels for
            // this device.
            int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_345);
            int height = context.getResources().getDimensionPixelOffset(R.dimen.dp_150);
            String url = ImageLoadManager.getImageServer(masterQuestion.picUrl, width, height, 1);
            // Any display task still bound to this ImageView is cancelled before the new one
            // starts.
            ImageLoader.getInstance().cancelDisplayTask(mIvCrop);
            ImageLoadManager.displayImage(url, mIvCrop, ImageLoadManager.getOptions());
        } else {
            mIvCrop.setVisibility(View.GONE);
        }
        // Positions start at zero but the shown number starts at one. The expression is evaluated
        // left to right, so position 0 gives 0 + 1 = 1 and then "1", not "01".
        mTvTag.setText(position + 1 + "");
        // Concatenating "" turns a null title into the text "null" instead of passing null.
        mTvQuestion.setText(masterQuestion.title + "");
        mTvUser.setText("出题人:" + masterQuestion.author);
        if (TextUtils.isEmpty(masterQuestion.tips)) {
            mLvTips.setVisibility(View.GONE);
        } else {
            mLvTips.setVisibility(View.VISIBLE);
            // The two leading spaces indent the tip text.
            mTvExplain.setText("  " + masterQuestion.tips);
        }
        // Types other than 1 and 2 leave both answer areas at the visibility set in the layout.
        switch (masterQuestion.type) {
            case 1:
                mLvChoseAns.setVisibility(View.VISIBLE);
                mLvCompleteAns.setVisibility(View.GONE);
                // For example, "x<--分割符-->y<--分割符-->z" gives three entries: rows A to C are filled
                // and row D is hidden.
                String[] mChoseAns = masterQuestion.options.split("<--分割符-->");
                LogUtil.d("questions: " + mChoseAns.length);
                TextView[] textViews = new TextView[]{mTvChoiceA, mTvChoiceB, mTvChoiceC, mTvChoiceD};
                // The loop shows a row for each of the first four entries and hides any row
                // without an entry. Entries past the fourth are never shown.
                for (int i = 0; i < textViews.length; i++) {
                    if (i < mChoseAns.length) {
                        textViews[i].setVisibility(View.VISIBLE);
                        textViews[i].setText("" + mChoseAns[i]);
                    } else {
                        textViews[i].setVisibility(View.GONE);
                    }
                }
                // Each choice is compared by exact string equality against the answer, and the
                // first match gets the "right" mark. Only indexes that exist are read. When nothing
                // matches, D is marked if a D row is shown.
                if (masterQuestion.rightAnswer.equals(mChoseAns[0])) {
                    mTvTagA.setText(null);
                    mTvTagA.setBackgroundResource(R.drawable.ic_master_right);
                } else if (mChoseAns.length > 1 && masterQuestion.rightAnswer.equals(mChoseAns[1])) {
                    mTvTagB.setText(null);
                    mTvTagB.setBackgroundResource(R.drawable.ic_master_right);
                } else if (mChoseAns.length > 2 && masterQuestion.rightAnswer.equals(mChoseAns[2])) {
                    mTvTagC.setText(null);
                    mTvTagC.setBackgroundResource(R.drawable.ic_master_right);
                } else if (mChoseAns.length > 3) {
                    mTvTagD.setText(null);
                    mTvTagD.setBackgroundResource(R.drawable.ic_master_right);
                }
                break;
            case 2:
                mLvChoseAns.setVisibility(View.GONE);
                mLvCompleteAns.setVisibility(View.VISIBLE);
                // Each character of options becomes one grid cell. For example, "abc" gives the
                // cells "a", "b" and "c".
                char[] context2Array = masterQuestion.options.toCharArray();
                String[] contexts = new String[context2Array.length];
                for (int i = 0; i < contexts.length; i++) {
                    contexts[i] = String.valueOf(context2Array[i]);
                }
                char[] answers2Array = masterQuestion.rightAnswer.toCharArray();
                TextView[] items = new TextView[]{mTvAnswerItem1, mTvAnswerItem2, mTvAnswerItem3, mTvAnswerItem4, mTvAnswerItem5};
                // For example, rightAnswer "hi" fills cells 1 and 2 and hides cells 3 to 5. With
                // "abcdef", only the first five characters are shown.
                for (int i = 0; i < items.length; i++) {
                    if (i < answers2Array.length) {
                        items[i].setVisibility(View.VISIBLE);
                        items[i].setText("" + answers2Array[i]);
                    } else {
                        items[i].setVisibility(View.GONE);
                    }
                }
                // Each page gets its own grid adapter over that page's characters.
                mGvAnsOption.setAdapter(new CompletionOptionAdapter(context, contexts));
                break;
        }
        // The page has to be in the container before the pager can lay it out.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the root view that instantiateItem returned for this position.
        View view = (View) object;
        container.removeView(view);
        ImageView imageView = (ImageView) view.findViewById(R.id.crop_image);
        // Cancelling first stops a late image from landing on a view that has left the pager. The
        // view is then passed to BitmapUtils.releaseImageView.
        ImageLoader.getInstance().cancelDisplayTask(imageView);
        BitmapUtils.releaseImageView(imageView);
        System.gc();
    }

    /**
     * 完形填空答案适配器
     */
    class CompletionOptionAdapter extends BaseAdapter {

        Context context;
        String[] options;

        /**
         * Shows one grid cell per entry of options, in array order. The array is held as passed.
         */
        public CompletionOptionAdapter(Context context, String[] options) {
            this.context = context;
            this.options = options;
        }

        @Override
        public int getCount() {
            return options.length;
        }

        @Override
        public String getItem(int i) {
            return options[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // A cell is inflated only when no recycled view is given. The holder is stored as the
            // view's tag, so later binds skip findViewById.
            if (view == null) {
                view = View.inflate(context, R.layout.gridview_game_question_completion_item, null);
                OptionViewHolder holder = new OptionViewHolder();
                holder.optionText = (TextView) view.findViewById(R.id.tv_option_item);
                view.setTag(holder);
            }

            OptionViewHolder holder = (OptionViewHolder) view.getTag();
            holder.optionText.setText(options[i]);
            // Background and text color are set on every bind, so a recycled cell keeps no earlier
            // styling. The color is looked up through the outer adapter's context.
            holder.optionText.setBackgroundResource(R.drawable.master_answer_item_bg);
            holder.optionText.setTextColor(MasterAnswerAdapter.this.context.getResources().getColor(R.color.color_4c4c4c));

            return view;
        }
    }

    /**
     * Caches the cell's text view. Being static, it holds no reference to an adapter.
     */
    static class OptionViewHolder {
        TextView optionText;
    }
}
