/*
 * Drives an expandable list of scenic spots whose groups are top-level spots and whose children
 * are their sub-spots. setData replaces spots, location and consumption items and clears the
 * keyword; updateByKeyWord replaces spots with a keyword-filtered parse of JSON. Group rows show
 * an audio-playing mark, the name with keyword highlight, hot and indoor marks, distance from the
 * stored location, an expand arrow, and ticket and goods icons; child rows show the name. All rows
 * read the shared keyWord, location, spots and consumptionList fields at draw time.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.braritor.bean.BaiduFeatureSpot;
import com.braritor.bean.ConsumptionBean;
import com.braritor.DistanceHelper;
import com.braritor.enu.ConsumptionType;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SpotListAdapter extends BaseExpandableListAdapter {
    private Context context;
    private BDLocation location;
    private List<BaiduFeatureSpot> spots;
    private List<ConsumptionBean> consumptionList;//商品列表
    /**
     * Attached once to each group arrow when the row is inflated; the arrow's tag holds its group
     * position.
     */
    private View.OnClickListener clickListener;
    private String keyWord;

    public SpotListAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    public void setData(List<BaiduFeatureSpot> spots, BDLocation location, List<ConsumptionBean> consumptionList) {
        // Clearing the keyword here drops highlighting left over from an earlier search.
        this.keyWord=null;
        this.location = location;
        this.spots = spots;
        this.consumptionList=consumptionList;
        notifyDataSetChanged();
    }

    /**
     * Sets the keyword even when parsing yields nothing; in that case spots stay as they were and
     * no refresh happens.
     */
    public void updateByKeyWord(String keyWord, String result) {
        this.keyWord=keyWord;
        List<BaiduFeatureSpot> temp = JsonUtils.parseArray(result, BaiduFeatureSpot.class);
        if (temp == null || temp.isEmpty()) return;
        if (TextUtils.isEmpty(keyWord)) spots = temp;
        else {
            // Keeps a group if its own name or any child's name contains the keyword, and trims
            // its children to the matching ones. For example, keyword "Lake" on group "Lake" with
            // children "Lake Pier" and "Tower" keeps the group with only "Lake Pier". A group kept
            // for its name but with no matching child ends up with null children.
            List<BaiduFeatureSpot> spots=new ArrayList<>();
            for (int i = 0; i < temp.size(); i++) {
                BaiduFeatureSpot spot = temp.get(i);
                if(!TextUtils.isEmpty(spot.getName())&&spot.getName().contains(keyWord))
                    spots.add(spot);

                if(spot.getChilds()!=null){
                    List<BaiduFeatureSpot> childs=new ArrayList<>();
                    for (int j=0;j<spot.getChilds().size();j++){
                        BaiduFeatureSpot s=spot.getChilds().get(j);
                        if(!TextUtils.isEmpty(s.getName())&&s.getName().contains(keyWord))
                            childs.add(s);
                    }
                    // The contains check stops a group already added for its own name from being
                    // added twice.
                    if(childs.size()>0&&!spots.contains(spot))
                        spots.add(spot);

                    // This rewrites the child lists of the parsed objects themselves.
                    spot.setChilds(childs.size()>0?childs:null);
                }
            }
            this.spots=spots;
        }
        notifyDataSetChanged();
    }

    /**
     * 处理标题关键字高亮显示
     */
    public void setColorForKeyWords(TextView textView,String name,String keyWord) {
        // Sets text only when it highlights, so callers must set the plain name first; only the
        // first occurrence of the keyword is colored.
        if(textView!=null&&!TextUtils.isEmpty(name)) {
            if(!TextUtils.isEmpty(keyWord)&&name.contains(keyWord)){
                SpannableString sp=new SpannableString(name);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#00a8ff")); //高亮颜色
                int i_=name.indexOf(keyWord);
                sp.setSpan(span,i_,i_+keyWord.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setText(sp);
            }
        }
    }

    @Override
    public int getGroupCount() {
        return spots == null ? 0 : spots.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group without a child list reports zero children.
        List<BaiduFeatureSpot> ss = spots.get(groupPosition).getChilds();
        return ss == null ? 0 : ss.size();
    }

    @Override
    public BaiduFeatureSpot getGroup(int groupPosition) {
        return spots.get(groupPosition);
    }

    @Override
    public BaiduFeatureSpot getChild(int groupPosition, int childPosition) {
        return spots.get(groupPosition).getChilds().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_group_spot_list, parent, false);
            holder = new GroupViewHolder(convertView);
            convertView.setTag(holder);
            // The listener is set once per inflated row; recycled rows keep it, and only their tag
            // changes.
            holder.groupArrow.setOnClickListener(clickListener);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        BaiduFeatureSpot spot = getGroup(groupPosition);

        //处理播放器
        String url = AudioController.getInstance().getPlayUrl();
        // The mark appears only when a non-empty play URL is set, this spot contains it, and
        // playback is running.
        boolean show = !TextUtils.isEmpty(url) && spot.isContainAudioUrl(url) && AudioController.getInstance().isPlaying();
        holder.groupPlayer.setVisibility(show ? View.VISIBLE : View.GONE);

        //景点名称
        holder.groupName.setText(spot.getName());
        //处理标题关键字高亮显示
        setColorForKeyWords(holder.groupName,spot.getName(),keyWord);
        //处理热门
        holder.groupHot.setVisibility(spot.isHot() ? View.VISIBLE : View.GONE);

        //处理室内外
        holder.groupIndoor.setVisibility(spot.hasInDoor() ? View.VISIBLE : View.GONE);

        //处理距离,无定位信息或者景点纬度无效，都不显示距离
        if (location != null && !(spot.getLat() <= 0)) {
            holder.groupDis.setVisibility(View.VISIBLE);

            // Distance runs from the spot to the current location and is formatted by
            // DistanceHelper.
            LatLng start = new LatLng(spot.getLat(), spot.getLng());
            LatLng end = new LatLng(location.getLatitude(), location.getLongitude());
            double dis = DistanceHelper.getDistance(start, end);
            String disText = DistanceHelper.getDistanceStr(dis);
            holder.groupDis.setText(disText);

        } else holder.groupDis.setVisibility(View.GONE);


        //处理展开图标
        holder.groupArrow.setSelected(isExpanded);

        //处理箭头,分组无子景点，不显示箭头
        holder.groupArrow.setVisibility(spot.getChilds() == null || spot.getChilds().isEmpty() ? View.GONE : View.VISIBLE);
        // The tag is updated on each bind so that clicks on a recycled row report the group it now
        // shows.
        holder.groupArrow.setTag(groupPosition);

        //处理门票和商品图标
        updateTicketGoodsIcons(spot.getSpotId(),holder.groupTicket,holder.groupGoods);
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_spot_list, parent, false);
            holder = new ChildViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        BaiduFeatureSpot spot = getChild(groupPosition, childPosition);
        //处理子景点名称
        holder.childName.setText(spot.getName());
        //处理标题关键字高亮显示
        setColorForKeyWords(holder.childName,spot.getName(),keyWord);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row is selectable, so child clicks reach the list.
        return true;
    }


    //处理门票和商品图标
    private void updateTicketGoodsIcons(String spotId, ImageView ticketView, ImageView goodView) {
        boolean hasTicket = false;
        boolean hasGoods = false;
        // Scans every consumption item linked to this spot. The first one whose type equals the
        // Commodity type turns on the ticket icon, and any other linked item turns on the goods
        // icon. For example, two linked Commodity items show both icons, while a single one shows
        // only the ticket.
        if(consumptionList!=null&&consumptionList.size()>0){
            for(ConsumptionBean c:consumptionList){
                if(spotId.equals(c.getLinkId())){
                    if(!hasTicket&&c.getType().equals(ConsumptionType.Commodity.getType())) hasTicket=true;
                    else if(!hasGoods) hasGoods=true;
                }
            }
        }
        ticketView.setVisibility(hasTicket?View.VISIBLE:View.GONE);
        goodView.setVisibility(hasGoods?View.VISIBLE:View.GONE);
    }

    /**
     * Static holders keep no reference to the adapter; ButterKnife.bind fills the annotated views
     * of the row.
     */
    static class GroupViewHolder {
        @BindView(R.id.group_player)
        ImageView groupPlayer;
        @BindView(R.id.group_name)
        TextView groupName;
        @BindView(R.id.group_hot)
        ImageView groupHot;
        @BindView(R.id.group_indoor)
        ImageView groupIndoor;
        @BindView(R.id.group_ticket)
        ImageView groupTicket;
        @BindView(R.id.group_goods)
        ImageView groupGoods;
        @BindView(R.id.group_dis)
        TextView groupDis;
        @BindView(R.id.group_arrow)
        ImageView groupArrow;

        GroupViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ChildViewHolder {
        @BindView(R.id.child_name)
        TextView childName;

        ChildViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
