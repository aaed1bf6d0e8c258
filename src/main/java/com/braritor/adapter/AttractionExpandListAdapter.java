/*
 * Feeds an expandable list whose groups are either AttractionInfo entries, possibly with child
 * attractions, or AssistPoint entries without children. The owner fills it through setData, or
 * through the two filter methods, which build a new list from the full data they receive and call
 * setData with type 0 or 1. Group and child rows both use the platform's single-text row, so a
 * recycled view fits either kind. Each bind re-sets text, tags and click listener, and the
 * listeners read the tags to know what was tapped.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.braritor.bean.AttractionInfo;
import com.braritor.model.map.AssistPoint;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 导游地图的景点列表(MapFragment 的 AttractionListAdapter; 那个名字在树里已是另一个列表):
 * 类型 0 为景点(子景点为子项),1 为配套设施; 4 到 7 为按设施类型(全部、厕所、出入口、商店)筛选。
 * 每行在 R.id.rl_container 上带标记 id,子项在 R.id.thindinfo_title 上带子景点 id。
 */
public class AttractionExpandListAdapter extends BaseExpandableListAdapter {
    /**
     * Indexed by filter type minus 4. The null at index 0 means no type check, so type 4 keeps
     * every point.
     */
    private static final String[] ASSIST_TYPES = {null, "厕所", "出入口", "商店"};

    private final Context context;
    private final View.OnClickListener itemClickListener;
    private final View.OnClickListener childClickListener;
    /**
     * getGroupView casts every item that is not an AttractionInfo to AssistPoint, so the list must
     * hold only these two types.
     */
    private List items = new ArrayList();
    private int listType;

    public AttractionExpandListAdapter(ExpandableListView listView, Context context, List items,
                                       View.OnClickListener itemClickListener, View.OnClickListener childClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.childClickListener = childClickListener;
        // A null list keeps the empty default, so the counts work before any data arrives.
        if (items != null) {
            this.items = items;
        }
    }

    public void setData(List list, int type) {
        // The given list is held, not copied; null becomes an empty list.
        items = list == null ? new ArrayList() : list;
        listType = type;
        notifyDataSetChanged();
    }

    public int getListType() {
        return listType;
    }

    public void setListType(int listType) {
        this.listType = listType;
    }

    /** 按名称关键字筛选景点,关键字为空时显示全部 */
    public void updateByKeyWord(String keyWord, List<AttractionInfo> attrs) {
        List<AttractionInfo> list = new ArrayList<>();
        if (attrs != null) {
            for (AttractionInfo info : attrs) {
                // The match is a plain case-sensitive substring test on the name. Entries with a
                // null name drop out unless the keyword is empty.
                if (TextUtils.isEmpty(keyWord) || (info.getName() != null && info.getName().contains(keyWord))) {
                    list.add(info);
                }
            }
        }
        setData(list, 0);
    }

    /** 按设施类型筛选(4 全部、5 厕所、6 出入口、7 商店) */
    public void updateByAssistType(int type, List<AssistPoint> assists) {
        // type must be 4 to 7. For example, 6 gives index 2, the entrance filter, while other
        // values fall outside the array.
        String assistType = ASSIST_TYPES[type - 4];
        List<AssistPoint> list = new ArrayList<>();
        if (assists != null) {
            for (AssistPoint point : assists) {
                // Points are compared by their type string, so a point with a null type appears
                // only under type 4.
                if (assistType == null || assistType.equals(point.getType())) {
                    list.add(point);
                }
            }
        }
        setData(list, 1);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        Object item = items.get(groupPosition);
        // AssistPoint groups and attractions without a child list report zero children, so
        // getChild is reached only for AttractionInfo groups.
        if (item instanceof AttractionInfo && ((AttractionInfo) item).getChilds() != null) {
            return ((AttractionInfo) item).getChilds().size();
        }
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return items.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((AttractionInfo) items.get(groupPosition)).getChilds().get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView text = row(convertView, parent);
        Object item = items.get(groupPosition);
        if (item instanceof AttractionInfo) {
            AttractionInfo info = (AttractionInfo) item;
            text.setText(info.getName() + " " + info.getShowDistance());
            // Attraction ids are stored as strings, while an AssistPoint id is stored as returned.
            text.setTag(R.id.rl_container, "" + info.getId());
        } else {
            AssistPoint point = (AssistPoint) item;
            text.setText(point.getName());
            text.setTag(R.id.rl_container, point.getId());
        }
        text.setOnClickListener(itemClickListener);
        return text;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        TextView text = row(convertView, parent);
        AttractionInfo parentInfo = (AttractionInfo) items.get(groupPosition);
        AttractionInfo child = (AttractionInfo) getChild(groupPosition, childPosition);
        text.setText(child.getName());
        // A child row carries both its parent's id and its own, both as strings, for the child
        // click listener.
        text.setTag(R.id.rl_container, "" + parentInfo.getId());
        text.setTag(R.id.thindinfo_title, "" + child.getId());
        text.setOnClickListener(childClickListener);
        return text;
    }

    private TextView row(View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        return (TextView) convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
