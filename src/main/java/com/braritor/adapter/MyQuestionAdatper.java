/*
 * Adapts a list of MasterQuestion items to listitem_question rows through BaseListAdapter, which
 * asks for a layout id and a new ViewHolder for each position. The holder's loadData sets the
 * status text, its colour and the visibility of the edit button and reward row from item.status,
 * then fills in name, time and description. Rejected items store the question in the edit button's
 * tag, so clickTvEdit can read it back and open the matching editor activity with the question's
 * id and JSON.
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

public class MyQuestionAdatper extends BaseListAdapter<MasterQuestion> {


    @Override
    public int getConvertViewId(int position) {
        // Every position uses the same row layout.
        return R.layout.listitem_question;
    }

    @Override
    public BaseViewHolder<MasterQuestion> getNewHolder(int position) {
        return new ViewHolder();
    }

    public MyQuestionAdatper(Context context) {
        super(context);
    }

    class ViewHolder extends BaseViewHolder<MasterQuestion> {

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
            // Status 1 is pending review, 2 approved, 3 rejected; for any other value none of
            // these views is touched.
            switch (item.status){
                case 1:
                    tvStatus.setText("审核中");
                    tvEdit.setVisibility(View.GONE);
                    lvMoney.setVisibility(View.GONE);
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_696969));

                    break;
                case 2:
                    tvStatus.setText("审核通过");
                    tvEdit.setVisibility(View.GONE);
                    lvMoney.setVisibility(View.VISIBLE);
                    // Only approved questions show the reward row; a money of 5 displays as "+5".
                    tvMoney.setText("+"+item.money);
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_696969));

                    break;
                case 3:
                    tvStatus.setText("审核不通过");
                    tvStatus.setTextColor(context.getResources().getColor(R.color.color_ababab));
                    tvEdit.setVisibility(View.VISIBLE);
                    // Stores the item on the button so clickTvEdit can recover it from the clicked
                    // view.
                    tvEdit.setTag(item);
                    lvMoney.setVisibility(View.GONE);
                    break;
            }
            // Concatenating with an empty string renders a null field as the text "null" rather
            // than throwing.
            tvName.setText(""+item.name);
            tvTime.setText(""+item.time);
            tvDesc.setText(""+item.description);



        }

        // Opens the editor matching the question type of a rejected question
        @OnClick(R.id.tv_edit)
        public  void clickTvEdit(View v){
            // Without a tag nothing happens, and type values other than 1 or 2 are ignored as
            // well.
            if(v.getTag()!=null){
                MasterQuestion data= (MasterQuestion)v.getTag();
                switch (data.type){
                    case 1:
                        // Type 1 opens ChooseQuestonActivity and type 2 opens
                        // CrossWordQuestionActivity; both receive the same two extras, the id and
                        // the whole item serialized to JSON.
                        Intent intent=new Intent(context, ChooseQuestonActivity.class);
                        intent.putExtra("extra_id",data.id);
                        intent.putExtra("extra_data",JsonUtils.toJSONString(data));
                        context.startActivity(intent);
                        break;
                    case 2:
                        Intent intent2=new Intent(context, CrossWordQuestionActivity.class);
                        intent2.putExtra("extra_id",data.id);
                        intent2.putExtra("extra_data",JsonUtils.toJSONString(data));
                        context.startActivity(intent2);
                        break;
                }
            }
        }

    }


}
