/*
 * Lists NovelPlay routes. Each row shows a numbered route label, a status badge, the name, price
 * and creation time, with edit, on/off-sale and swipe-delete actions. loadData maps the integer
 * Status to badge text and colours, decides which actions are clickable, and tags the action views
 * with the bean. Actions leave the list by two paths: on-sale and delete post events on the
 * default EventBus, while edit starts NovelPlayAddOrUpdateActivity with the bean serialised as
 * JSON.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritor.activity.NovelPlayAddOrUpdateActivity;
import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.NovelPlay;
import com.braritor.event.NovelHolders;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.braritor.widget.SwipeLayout;

import org.greenrobot.eventbus.EventBus;

public class NovelPlayAdapter extends BaseListAdapter<NovelPlay> {


    public NovelPlayAdapter(Context mContext) {
        super(mContext);
    }

    /**
     * Every view type uses the same row layout.
     */
    @Override
    public int getConvertViewId(int viewType) {
        return R.layout.listitem_novel_play;
    }

    @Override
    public BaseViewHolder<NovelPlay> getNewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends BaseViewHolder<NovelPlay> {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_statue)
        TextView tvStatue;
        @BindView(R.id.tv_edit)
        TextView tvEdit;
        @BindView(R.id.iv_line)
        ImageView ivLine;
        @BindView(R.id.tv_isOnSale)
        TextView tvIsOnSale;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.lv_swipe)
        SwipeLayout lvSwipe;
        @BindView(R.id.lv_delete)
        LinearLayout lvDelete;

        @Override
        public void loadData(NovelPlay bean, int pos) {
            // The route label uses pos + 1, so position 0 reads as route 1.
            tvName.setText("线路" + (pos + 1));
            // The badge texts show the codes as 0 draft, 1 under review, 2 rejected, 3 off sale
            // and 4 on sale. The on-sale button is clickable only for 3 and 4, and editing is
            // disabled only for 1 and 4. Any other value leaves the badge and buttons as a
            // recycled row last set them.
            switch (bean.Status) {
                case 0://草稿
                    tvStatue.setText("草稿");
                    tvStatue.setBackgroundResource(R.drawable.border_gray);
                    tvStatue.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));

                    tvIsOnSale.setText("上架");
                    tvIsOnSale.setTextColor(context.getResources().getColor(R.color.color_ababab));
                    tvIsOnSale.setClickable(false);
                    tvEdit.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
                    tvEdit.setClickable(true);
                    break;
                case 1:
                    tvStatue.setText("审核中");
                    tvStatue.setBackgroundResource(R.drawable.border_novel_blue);
                    tvStatue.setTextColor(context.getResources().getColor(R.color.color_00b7ee));

                    tvIsOnSale.setText("上架");
                    tvIsOnSale.setTextColor(context.getResources().getColor(R.color.color_ababab));
                    tvIsOnSale.setClickable(false);

                    tvEdit.setTextColor(context.getResources().getColor(R.color.color_ababab));
                    tvEdit.setClickable(false);
                    break;
                case 2:
                    tvStatue.setText("审核不通过");
                    tvStatue.setBackgroundResource(R.drawable.border_novel_blue);
                    tvStatue.setTextColor(context.getResources().getColor(R.color.color_00b7ee));

                    tvIsOnSale.setText("上架");
                    tvIsOnSale.setTextColor(context.getResources().getColor(R.color.color_ababab));
                    tvIsOnSale.setClickable(false);

                    tvEdit.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
                    tvEdit.setClickable(true);
                    break;
                case 3:
                    tvStatue.setText("已下架");
                    tvStatue.setBackgroundResource(R.drawable.border_gray);
                    tvStatue.setTextColor(context.getResources().getColor(R.color.color_d9d9d9));

                    tvIsOnSale.setText("上架");
                    tvIsOnSale.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
                    tvIsOnSale.setClickable(true);
                    tvEdit.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
                    tvEdit.setClickable(true);
                    break;
                case 4:
                    tvStatue.setText("已上架");
                    tvStatue.setBackgroundResource(R.drawable.border_novel_blue);
                    tvStatue.setTextColor(context.getResources().getColor(R.color.color_00b7ee));

                    // Only the on-sale state labels the button 下架; every other case labels it 上架.
                    tvIsOnSale.setText("下架");
                    tvIsOnSale.setTextColor(context.getResources().getColor(R.color.color_4c4c4c));
                    tvIsOnSale.setClickable(true);
                    tvEdit.setTextColor(context.getResources().getColor(R.color.color_ababab));
                    tvEdit.setClickable(false);
                    break;
            }
            tvContent.setText(bean.Name + "");
            // A null or empty Price shows as 0.
            String price = TextUtils.isEmpty(bean.Price) ? "0" : bean.Price + "";
            tvMoney.setText(price);
            tvTime.setText("创建时间:" + bean.Creatime);
            // setHideMenu receives true for statuses 1 and 4, the same statuses for which editing
            // is disabled.
            boolean isHide = bean.Status == 1 | bean.Status == 4;
            lvSwipe.setHideMenu(isHide);
            tvIsOnSale.setTag(bean);
            // The label chosen above is stored under a second tag key, where clickIsOnSale reads
            // it to pick the event type.
            tvIsOnSale.setTag(R.id.tv_isOnSale, tvIsOnSale.getText().toString());
            lvDelete.setTag(bean);
            tvEdit.setTag(bean);
        }

        @OnClick(R.id.tv_isOnSale)
        public void clickIsOnSale(View view) {
            if (view.getTag() != null && view.getTag(R.id.tv_isOnSale) != null) {
                NovelPlay bean = (NovelPlay) view.getTag();
                // A 上架 label sends type 2 and 下架 sends type 1. For example, a status-3 route posts
                // IdType(lineId, 2).
                int type = ((String) view.getTag(R.id.tv_isOnSale)).equals("上架") ? 2 : 1;
                EventBus.getDefault().post(new NovelHolders.IdType(bean.lineId, type));
            }
        }

        @OnClick(R.id.tv_edit)
        public void clickTvEdit(View view) {
            if (view.getTag() != null) {
                NovelPlay bean = (NovelPlay) view.getTag();
                // The status and the whole bean, as JSON, travel to the edit screen as extras.
                Intent intent = new Intent(context, NovelPlayAddOrUpdateActivity.class);
                intent.putExtra("title", "编辑新奇玩法");
                intent.putExtra("extra_status", bean.Status);
                intent.putExtra("extra_data", JsonUtils.toJSONString(bean));
                context.startActivity(intent);
            }
        }

        @OnClick(R.id.lv_delete)
        public void onClick(View view) {
            if (view.getTag() != null) {
                NovelPlay travelBean = (NovelPlay) view.getTag();
                // Deletion is only announced by lineId; the list itself is not changed here.
                EventBus.getDefault().post(new NovelHolders.IdWrapper(travelBean.lineId));
            }
        }
    }
}
