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
import com.braritor.base.a;
import com.braritor.base.b;
import com.braritor.master.a.d;
import com.braritor.slidemenuframe.R;
import com.braritor.util.q;

public class MyQuestionAdatper extends a<d> {


    @Override
    public int getConvertViewId(int position) {
        return R.layout.listitem_question;
    }

    @Override
    public b<d> getNewHolder(int position) {
        return new ViewHolder();
    }

    public MyQuestionAdatper(Context context) {
        super(context);
    }

    class ViewHolder extends b<d> {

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
        public void loadData(d item, int position) {
            // Only statuses 1, 2 and 3 update status, edit and money views; any other value keeps
            // whatever a recycled row last showed.
            switch (item.k){
                case 1:
                    tvStatus.setText("审核中");
                    tvEdit.setVisibility(View.GONE);
                    lvMoney.setVisibility(View.GONE);
                    tvStatus.setTextColor(d_3.getResources().getColor(R.color.color_696969));

                    break;
                case 2:
                    tvStatus.setText("审核通过");
                    tvEdit.setVisibility(View.GONE);
                    lvMoney.setVisibility(View.VISIBLE);
                    // Prefixes the amount with a plus sign, so 5 shows as "+5".
                    tvMoney.setText("+"+item.l);
                    tvStatus.setTextColor(d_3.getResources().getColor(R.color.color_696969));

                    break;
                case 3:
                    tvStatus.setText("审核不通过");
                    tvStatus.setTextColor(d_3.getResources().getColor(R.color.color_ababab));
                    tvEdit.setVisibility(View.VISIBLE);
                    // The item rides on the edit view's tag so the click handler knows which
                    // question to open.
                    tvEdit.setTag(item);
                    lvMoney.setVisibility(View.GONE);
                    break;
            }
            // Concatenating with an empty string turns a null field into the text "null" rather
            // than throwing.
            tvName.setText(""+item.m);
            tvTime.setText(""+item.j);
            tvDesc.setText(""+item.h);



        }

        // Opens the editor matching the question type of a rejected question
        @OnClick(R.id.tv_edit)
        public  void clickTvEdit(View v){
            // Only rows with status 3 get a tag here, but a recycled view may keep an older row's
            // tag.
            if(v.getTag()!=null){
                d data= (d)v.getTag();
                // Type 1 opens the choice-question editor, type 2 the crossword editor; other
                // types do nothing.
                switch (data.i){
                    case 1:
                        Intent intent=new Intent(d_3, ChooseQuestonActivity.class);
                        intent.putExtra("extra_id",data.n);
                        // The whole item goes as a JSON string so the editor can prefill it.
                        intent.putExtra("extra_data",q.toJSONString(data));
                        d_3.startActivity(intent);
                        break;
                    case 2:
                        Intent intent2=new Intent(d_3, CrossWordQuestionActivity.class);
                        intent2.putExtra("extra_id",data.n);
                        intent2.putExtra("extra_data",q.toJSONString(data));
                        d_3.startActivity(intent2);
                        break;
                }
            }
        }

    }


}
