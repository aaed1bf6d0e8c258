/*
 * Shows one ListView of search results split into a group section and a user section, each
 * preceded by a title row. setData copies both lists from a ContactList and refreshes. getCount
 * lays out the sections and records the two title positions, which getItemViewType, getItem and
 * getView then read, so the count must be computed before rows are requested. getView picks the
 * title layout or the result layout by view type, fills avatar and name, highlights the first
 * match of keyWord, and shows dividers at the edges of each section.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.data.ContactList;
import com.braritor.data.model.GroupBrief;
import com.braritor.data.model.UserSummary;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索用户和群组
 */
public class SearchGroupAndPeopleAdapter extends BaseAdapter {

    private Context context;
    private List<UserSummary> userList;
    private List<GroupBrief> groupList;

    /**
     * Both title positions stay -1 while their section is empty, a value no row position can
     * equal.
     */
    private int userHeaderPosition=-1;//用户标题的位置
    private int groupHeaderPosition=-1;//群组标题的位置
    private String keyWord;

    public SearchGroupAndPeopleAdapter(Context context) {
        this.context = context;
        this.userList=new ArrayList<>();
        this.groupList=new ArrayList<>();
    }

    public void setData(ContactList contactList) {
        groupList.clear();
        userList.clear();

        // A null list from the ContactList leaves that section empty instead of failing.
        if (contactList.getGroupList()!=null)
            groupList.addAll(contactList.getGroupList());
        if (contactList.getUserList()!=null)
            userList.addAll(contactList.getUserList());
        notifyDataSetChanged();
    }

    /**
     * Only stored here, with no refresh; it takes effect as rows are next drawn.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }
    @Override
    public int getCount() {
        int count=0;
        //每次重新计算标题位置，没有的分组为-1
        groupHeaderPosition=-1;
        userHeaderPosition=-1;
        //判断是否有分组，构建用户和群组分组列表
        if (groupList.size()>0){
            groupHeaderPosition=0;
            // Example: 2 groups and 3 users give group title 0, groups at 1 and 2, user title 3,
            // users at 4 to 6 and a count of 7.
            count=groupList.size()+count+1;
        }

        if (userList.size()>0){
            userHeaderPosition=count;
            count=userList.size()+count+1;
        }

        return count;
    }

    @Override
    public int getViewTypeCount() {
        // There are two row layouts, so ListView recycles title rows and result rows separately
        // and the tag casts in getView and getNameHeaderView match.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == groupHeaderPosition || position == userHeaderPosition ? 1 : 0;
    }

    /**
     * Maps a list position to its data: users sit after the user title, so in the 2-group, 3-user
     * example position 5 gives userList index 5-3-1 = 1. Any other non-title row is a group, at
     * index position-1 behind the title at 0.
     */
    @Override
    public Object getItem(int position) {
        //有标题，在处理函数之前做下修正
        if (position == groupHeaderPosition || position == userHeaderPosition) {
            return null;
        } else if (userHeaderPosition >= 0 && position > userHeaderPosition)//有用户
            return userList.get(position - userHeaderPosition - 1);//带标题，减掉一个
        else return groupList.get(position - 1);//position>groupHeaderPosition
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 1) {
            convertView = getNameHeaderView(position, convertView, parent);
        } else {
            UserSummary item = null;
            GroupBrief temp=null;
            ViewHolder holder = null;
            Object i=getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_search, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else holder = (ViewHolder) convertView.getTag();

            String name=null;
            if(i instanceof UserSummary){
                item=(UserSummary)i;
                //处理icon
                ImageLoadManager.displayImage(item.getUserPhoto(), holder.tryst_avatar,
                        ImageLoadManager.getHeadOptions());
                name=item.getUserName();
                holder.tryst_user_name.setText(item.getUserName());
                // The marker image shows only for users whose isTalentArena is true; group rows
                // always hide it.
                holder.tryst_master.setVisibility(item.isTalentArena()?View.VISIBLE:View.GONE);
            }else if(i instanceof  GroupBrief){
                temp=(GroupBrief)i;
                //处理icon
                ImageLoadManager.displayImage(temp.getGroupLogo(), holder.tryst_avatar,
                        ImageLoadManager.getHeadOptions());
                name=temp.getGroupName();
                holder.tryst_user_name.setText(temp.getGroupName());
                holder.tryst_master.setVisibility(View.GONE);
            }
            //处理标题关键字高亮显示
            if(!TextUtils.isEmpty(keyWord)&&!TextUtils.isEmpty(name)){
                // Only the first occurrence is colored; for example, name "West Lake" with keyword
                // "Lake" colors characters 5 to 9. A name without the keyword keeps the plain text
                // set above.
                if(name.contains(keyWord)){
                    SpannableString sp=new SpannableString(name);
                    ForegroundColorSpan span = new ForegroundColorSpan(0xFF19ABFF); //高亮颜色
                    int i_=name.indexOf(keyWord);
                    sp.setSpan(span,i_,i_+keyWord.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.tryst_user_name.setText(sp);
                }
            }

            // Top divider on the first row of each section, which is positions 1 and 4 in the
            // example.
            holder.top_divider.setVisibility((position == userHeaderPosition+1||position == groupHeaderPosition + 1) ? View.VISIBLE : View.GONE);
            // Bottom divider on the last row of each section, at title position plus section size:
            // 0+2=2 and 3+3=6 in the example.
            holder.bottom_divider.setVisibility((position == groupHeaderPosition + groupList.size() || position== userHeaderPosition + userList.size()) ? View.VISIBLE : View.GONE);

        }
        return convertView;
    }

    /**
     * 头部用户和群组标题
     */
    private View getNameHeaderView(int position, View convertView, ViewGroup parent) {
        NameViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_search_group_name, parent, false);
            holder = new NameViewHolder(convertView);
            convertView.setTag(holder);
        } else
            holder = (NameViewHolder) convertView.getTag();


        // Title rows exist only at the two header positions, so any title that is not the user
        // title is the group title.
        if (position == userHeaderPosition) {
            holder.search_group_name.setText("用户");
        } else
            holder.search_group_name.setText("群组");

        return convertView;
    }

    //通用ViewHolder
    class ViewHolder {
        @BindView(R.id.tryst_avatar)
        ImageView tryst_avatar;
        @BindView(R.id.tryst_user_name)
        TextView tryst_user_name;
        @BindView(R.id.tryst_master)
        ImageView tryst_master;
        @BindView(R.id.top_divider)
        View top_divider;
        @BindView(R.id.bottom_divider)
        View bottom_divider;
        ViewHolder(View view){
            // ButterKnife.bind fills the annotated fields from the given row view.
            ButterKnife.bind(this,view);
        }
    }

    class NameViewHolder {
        @BindView(R.id.search_group_name)
        TextView search_group_name;
        NameViewHolder(View view){
            // ButterKnife.bind fills the annotated title field from the given row view.
            ButterKnife.bind(this,view);
        }
    }
}
