/*
 * A ListView adapter for local service providers. Each row shows the provider's details and a
 * nested list of service lines, which are added as child views into ll_service_parent. The first
 * two lines are shown at once; a "more" view appends the rest on click and keeps a flag that makes
 * later rebinds show everything. The type passed to setData is shared by all rows and listeners:
 * it picks the analytics event and decides whether line tags appear. Clicking a nested line opens
 * AboServiceDetailActivity, using the extras read from the tags that bindLineInfo stored on that
 * line's view.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.AboServiceDetailActivity;
import com.braritor.bean.AboServiceListInfo;
import com.braritor.slidemenuframe.R;
import com.braritor.util.CommonViewHolder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地人服务的列表适配器
 */

public class AboServiceListAdapter extends BaseAdapter {
    private Context context;
    private List<AboServiceListInfo.LineInfoListBean> data;
    /**
     * Read by itemClickListener and bindLineInfo. Because it is shared, one setData call changes
     * the behavior of every row.
     */
    private int type;

    public AboServiceListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only stores the values; the caller must notify the list for rows to refresh.
     */
    public void setData(List<AboServiceListInfo.LineInfoListBean> data, int type) {
        this.data = data;
        this.type = type;
    }

    /**
     * One listener is shared by every nested line view. It reads the line id from the default tag,
     * and the provider type and account id from the keyed tags written in bindLineInfo.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Types 0, 1 and 2 each log their own analytics event; any other type logs nothing but
            // still opens the detail screen.
            switch (type) {
                case 0:
                    MobclickAgent.onEvent(context, "AHJ0");
                    break;
                case 1:
                    MobclickAgent.onEvent(context, "AHY0");
                    break;
                case 2:
                    MobclickAgent.onEvent(context, "AHW0");
                    break;
            }
            String lineid = (String) v.getTag();
            // The tag holds an Integer. Converting it through String.valueOf and parseInt turns it
            // back into an int; if the tag were missing, "null" would make parseInt throw
            // NumberFormatException.
            int proviteType = Integer.parseInt(String.valueOf(v.getTag(R.id.tag_abo_service_list)));
            String accid = (String) v.getTag(R.id.tag_abo_service_accid);

            Intent intent = new Intent(context, AboServiceDetailActivity.class);
            intent.putExtra("Mode", 0);
            intent.putExtra("accid", accid);
            intent.putExtra("type", type);
            intent.putExtra("provider_type", proviteType);
            intent.putExtra("line_Id", lineid);
            context.startActivity(intent);
        }
    };
    /**
     * Expands a row: it appends the lines kept on its tags, hides itself, and sets the more_click
     * flag that getView checks on later binds.
     */
    private View.OnClickListener moreClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            LinearLayout layout = (LinearLayout) v.getTag();
            List<AboServiceListInfo.LineInfoListBean.LineInfoBean> list = (List<AboServiceListInfo.LineInfoListBean.LineInfoBean>) v.getTag(R.id.tag_abo_service_data);
            int proviteType = Integer.parseInt(String.valueOf(v.getTag(R.id.tag_abo_service_list)));
            String accid = (String) v.getTag(R.id.tag_abo_service_accid);
            // The list taken from the tag holds only the lines from index 2 on. Appending all of
            // them after the two already shown completes the list with no duplicates; for example,
            // 5 lines give 2 from getView plus these 3.
            bindLineInfo(list, list.size(), layout, proviteType, accid);
            v.setVisibility(View.GONE);
            v.setTag(R.id.tag_abo_service_more_click, true);
        }
    };

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates one nested line, attaches it to parent, and stores its holder as the default tag.
     * bindLineInfo reads that holder immediately, before replacing the tag.
     */
    private View addItemView(ViewGroup parent) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.item_abo_service, parent, false);
        parent.addView(convertView);
        convertView.setTag(new LocalItemViewHolder(convertView));
        return convertView;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // The row view and its child lookups come from CommonViewHolder, so the convertView passed
        // in may be reused from an earlier row.
        CommonViewHolder holder = CommonViewHolder.getCommonViewHolder(context, view, viewGroup, R.layout.item_abo_service_list);
        ImageView avatar = holder.getView(R.id.ic_avatar, ImageView.class);
        ImageView type = holder.getView(R.id.iv_type, ImageView.class);
        TextView name = holder.getView(R.id.tv_name, TextView.class);
        TextView age_level = holder.getView(R.id.tv_ageLevel, TextView.class);
        TextView work = holder.getView(R.id.tv_work, TextView.class);
        TextView skill = holder.getView(R.id.tv_speciality, TextView.class);
        TextView content = holder.getView(R.id.tv_content, TextView.class);
        TextView more = holder.getView(R.id.tv_more, TextView.class);
        LinearLayout ll_service_parent = holder.getView(R.id.ll_service_parent, LinearLayout.class);

        AboServiceListInfo.LineInfoListBean bean = data.get(i);
        ImageLoadManager.displayImage(bean.getHeadPhotoUrl(), avatar, ImageLoadManager.getHeadOptions());
        name.setText(bean.getName());
        // Provider type 1 is shown as an individual, with a job, age badge and specialities; any
        // other type is shown as an organization.
        type.setImageResource(bean.getProviderType() == 1 ? R.drawable.ic_real_name_large : R.drawable.abo_company);

        if (bean.getProviderType() == 1) {
            work.setText(bean.getJob());
            work.setVisibility(TextUtils.isEmpty(bean.getJob()) ? View.GONE : View.VISIBLE);

            // The age badge is hidden when the age is empty or the gender is 0. Gender 1 picks the
            // first background; any other gender picks the second.
            age_level.setVisibility(TextUtils.isEmpty(bean.getAge()) || bean.getGender() == 0 ? View.GONE : View.VISIBLE);
            age_level.setBackgroundResource(bean.getGender() == 1 ? R.drawable.aborigine_list_man_bg : R.drawable.aborigine_list_woman_bg);
            age_level.setText(bean.getAge());

            String lineInfo = joinTags(bean.getSpeciality());
            skill.setText(lineInfo);
            skill.setVisibility(TextUtils.isEmpty(lineInfo) ? View.GONE : View.VISIBLE);
        } else {
            age_level.setVisibility(View.GONE);
            work.setVisibility(View.GONE);
            // Organizations always show this fixed label in place of specialities.
            skill.setVisibility(View.VISIBLE);
            skill.setText("本地认证机构");
        }

        // A null introduction is left empty; content visibility below uses the full text, not the
        // shortened one.
        String shortIntro = truncate(bean.getIntroduction());
        content.setText(shortIntro);
        content.setVisibility(TextUtils.isEmpty(bean.getIntroduction()) ? View.GONE : View.VISIBLE);

        List<AboServiceListInfo.LineInfoListBean.LineInfoBean> lineInfoList = bean.getLineInfo();

        if (lineInfoList == null || lineInfoList.size() == 0) {
            // Recycled rows still hold the nested lines of the row they showed before, so the
            // container is emptied before rebinding.
            ll_service_parent.removeAllViews();
            more.setVisibility(View.GONE);
        } else {
            //清空所有产品
            ll_service_parent.removeAllViews();
            // The flag lives on the "more" view, so it follows whatever row that view is reused
            // for. While the tag is unset, String.valueOf gives "null" and parseBoolean returns
            // false.
            if (Boolean.parseBoolean(String.valueOf(more.getTag(R.id.tag_abo_service_more_click)))) {
                //如果点击过“展开更多”后，记录每次都显示全部数据
                more.setVisibility(View.GONE);
                bindLineInfo(lineInfoList, lineInfoList.size(), ll_service_parent, bean.getProviderType(), bean.getAccId());
            } else {
                //如果没有点击过“展开更多”，首次只显示两条数据，如果多于两条，显示“展开更多”
                int count = lineInfoList.size();
                List<AboServiceListInfo.LineInfoListBean.LineInfoBean> lineInfoList2 = null;
                if (count > 2)
                    lineInfoList2 = new ArrayList<>();
                count = count > 2 ? 2 : count;
                for (int index = 2; index < lineInfoList.size(); index++)
                        lineInfoList2.add(lineInfoList.get(index));

                bindLineInfo(lineInfoList, count, ll_service_parent, bean.getProviderType(), bean.getAccId());

                if (lineInfoList.size() <= 2)
                    more.setVisibility(View.GONE);
                else {
                    more.setVisibility(View.VISIBLE);
                    // These tags are everything moreClickListener needs: the container, the
                    // remaining lines, the provider type and the account id.
                    more.setTag(ll_service_parent);
                    more.setTag(R.id.tag_abo_service_data, lineInfoList2);
                    more.setTag(R.id.tag_abo_service_list, bean.getProviderType());
                    more.setTag(R.id.tag_abo_service_accid, bean.getAccId());
                    more.setOnClickListener(moreClickListener);
                }
            }
        }

        return holder.view;
    }

    /**
     * Adds the first count lines of the list as child views of the container. Callers pass count
     * no larger than the list size.
     */
    private void bindLineInfo(List<AboServiceListInfo.LineInfoListBean.LineInfoBean> lineInfoList, int count, LinearLayout ll_service_parent, int proviteType, String accid) {
        for (int i = 0; i < count; i++) {
            AboServiceListInfo.LineInfoListBean.LineInfoBean subInfo = lineInfoList.get(i);
            View convertView = addItemView(ll_service_parent);
            LocalItemViewHolder itemViewHolder = (LocalItemViewHolder) convertView.getTag();
            ImageLoadManager.displayImage(subInfo.getLinePhotoUrl(), itemViewHolder.iv_pic, ImageLoadManager.getOptions());
            // Concatenating with "" turns the price into text whatever its type.
            itemViewHolder.tv_price.setText("" + subInfo.getPrice());
            itemViewHolder.tv_title.setText(subInfo.getTitle());
            itemViewHolder.tv_retail_price.setVisibility(TextUtils.isEmpty(subInfo.getRetailPrice()) ? View.GONE : View.VISIBLE);
            itemViewHolder.tv_retail_price.setText("￥" + subInfo.getRetailPrice());
            itemViewHolder.tv_retail_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //加横线

            // Line tags are never shown for type 0; for other types they are hidden only when the
            // joined text is empty.
            if (type == 0)
                itemViewHolder.tv_tag.setVisibility(View.GONE);
            else {
                String tags = joinTags(subInfo.getTag());
                itemViewHolder.tv_tag.setText(tags);
                itemViewHolder.tv_tag.setVisibility(TextUtils.isEmpty(tags) ? View.GONE : View.VISIBLE);
            }

            convertView.setTag(R.id.tag_abo_service_list, proviteType);
            convertView.setTag(R.id.tag_abo_service_accid, accid);
            // Replaces the holder tag set in addItemView, so after this only the keyed tags and
            // the line id remain on the view for the click listener.
            convertView.setTag(subInfo.getLineId());
            convertView.setOnClickListener(itemClickListener);
        }
    }

    /**
     * Its fields are filled by the generated ViewBinding class when ButterKnife.bind runs in the
     * constructor.
     */
    class LocalItemViewHolder {
        @BindView(R.id.iv_pic)
        ImageView iv_pic;
        @BindView(R.id.tv_price)
        TextView tv_price;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_tag)
        TextView tv_tag;
        @BindView(R.id.tv_retail_price)
        TextView tv_retail_price;

        LocalItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Joins tags with two spaces and adds none after the last one, so ["a","b","c"] gives "a  b
     * c". A null or empty list gives "".
     */
    private String joinTags(List<String> tags) {
        if (tags == null || tags.size() == 0)
            return "";

        StringBuilder sb = new StringBuilder();
        for (int m = 0; m < tags.size(); m++)
            if (m == tags.size() - 1)
                sb.append(tags.get(m));
            else
                sb.append(tags.get(m) + "  ");

        return sb.toString();
    }

    /**
     * Text longer than 60 characters keeps its first 60 plus "...", so a 75-character intro
     * becomes 63 characters. Text of 60 or fewer characters, and null, are returned unchanged.
     */
    private String truncate(String text) {
        return text != null && text.length() > 60 ? text.substring(0, 60) + "..." : text;
    }
}
