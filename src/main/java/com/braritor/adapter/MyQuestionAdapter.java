/*
 * Lists MasterQuestion items in rows built from one layout. Each row shows the question's review
 * status, name, time and description, plus its reward when approved. loadData picks the status
 * label, color and visible controls from the status code, and only rejected items get an edit
 * control, which carries the item as its tag. Tapping that control reads the tag back and, by
 * question type, opens one of two editing screens with the question's id and its JSON form.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritor.activity.ChooseQuestonActivity;
import com.braritor.activity.CrossWordQuestionActivity;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.master.model.MasterQuestion;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

public class MyQuestionAdapter extends BaseListAdapter<MasterQuestion> {

    public MyQuestionAdapter(Context mContext) {
        super(mContext);
    }


    /**
     * ButterKnife fills these fields from the row view.
     */
    class ViewHolder extends BaseViewHolder<MasterQuestion>{
        @BindView(R.id.tv_status)
        TextView tvStatus;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.lv_money)
        LinearLayout lvMoney;

        @Override
        public void loadData(MasterQuestion item, int position) {
            // Statuses other than 1, 2 and 3 change none of the status, edit or money views.
            switch (item.status) {
                case 1://待审核
                    tvStatus.setText("审核中");
                    tvEdit.setVisibility(View.GONE);
                    lvMoney.setVisibility(View.GONE);
                    tvStatus.setTextColor(MyQuestionAdapter.this.mContext.getResources().getColor(R.color.color_696969));
                    break;
                case 2://审核通过
                    tvStatus.setText("审核通过");
                    tvEdit.setVisibility(View.GONE);
                    // Only approved items show the money row; for money 5 the text becomes "+5".
                    lvMoney.setVisibility(View.VISIBLE);
                    tvMoney.setText("+" + item.money);
                    tvStatus.setTextColor(MyQuestionAdapter.this.mContext.getResources().getColor(R.color.color_696969));
                    break;
                case 3://审核不通过

                    tvStatus.setText("审核不通过");
                    tvStatus.setTextColor(MyQuestionAdapter.this.mContext.getResources().getColor(R.color.color_ababab));
                    tvEdit.setVisibility(View.VISIBLE);
                    // The tag is how clickTvEdit learns which question the tapped row holds, and
                    // only this case sets it.
                    tvEdit.setTag(item);
                    lvMoney.setVisibility(View.GONE);
                    break;
            }


            // Appending "" turns each value into text; a null field shows as the word null.
            tvName.setText(item.name+"");
            tvTime.setText(item.time+"");
            tvDesc.setText(item.description+"");

        }

        @OnClick(R.id.tv_edit)
        public void clickTvEdit(View v) {
            // A view with no tag does nothing, so a tap is ignored unless loadData has tagged the
            // edit view.
            if (v.getTag() != null) {
                MasterQuestion question = (MasterQuestion) v.getTag();
                Intent intent;
                // Type 1 opens the choice-question screen and type 2 the crossword screen. Both
                // receive the id under "extra_id" and the whole question as JSON under
                // "extra_data"; any other type opens nothing.
                switch (question.type) {
                    case 1:
                        intent = new Intent(MyQuestionAdapter.this.mContext, ChooseQuestonActivity.class);
                        intent.putExtra("extra_id", question.id);
                        intent.putExtra("extra_data", JsonUtils.toJSONString(question));
                        MyQuestionAdapter.this.mContext.startActivity(intent);
                        break;
                    case 2:
                        intent = new Intent(MyQuestionAdapter.this.mContext, CrossWordQuestionActivity.class);
                        intent.putExtra("extra_id", question.id);
                        intent.putExtra("extra_data", JsonUtils.toJSONString(question));
                        MyQuestionAdapter.this.mContext.startActivity(intent);
                        break;
                }
            }
        }
    }


    /**
     * listType is ignored here and in getNewHolder, so every row uses the same layout and holder
     * class.
     */
    @Override
    public int getConvertViewId(int listType) {
        return R.layout.listitem_question;
    }

    @Override
    public BaseViewHolder<MasterQuestion> getNewHolder(int listType) {
        return new ViewHolder();
    }
}
