/*
 * Builds the pager pages from the full list given to initData, or through updateData from the
 * subset of one type. setPages wraps any list of two or more entries with copies of its last and
 * first entries, and getPositionForItem maps an entry back to its real page. Each page is inflated
 * fresh and shows the name and the distance from the last location given. Its navigate button is
 * tagged with its bean for the shared listener.
 */
package com.braritor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.braritor.bean.ConsumptionBean;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 景区消费点的详情卡片（可左右循环翻页）：只显示一种类型的消费点。
 * 多于一项时首尾各多一页（最后一项、第一项），翻到它们时由ViewPager跳回真实的那一页。
 */
public class ConsumptionDetailAdapter extends PagerAdapter {

    private final Context context;
    /**
     * The list from initData, held uncopied; updateData always filters from it, not from the pages
     * on screen.
     */
    private List<ConsumptionBean> all = new ArrayList<>();
    private final List<ConsumptionBean> pages = new ArrayList<>();
    private BDLocation location;
    private View.OnClickListener naviClickListener;

    public ConsumptionDetailAdapter(Context context) {
        this.context = context;
    }

    public void setOnNaviClickListener(View.OnClickListener listener) {
        this.naviClickListener = listener;
    }

    public void initData(List<ConsumptionBean> consumptions, BDLocation location) {
        all = consumptions == null ? new ArrayList<ConsumptionBean>() : consumptions;
        this.location = location;
        setPages(all);
    }

    /** 只显示type这一类 */
    public void updateData(String type, BDLocation location) {
        this.location = location;
        List<ConsumptionBean> list = new ArrayList<>();
        for (ConsumptionBean bean : all) {
            // A null type matches nothing and empties the pager.
            if (type != null && type.equals(bean.getType())) list.add(bean);
        }
        setPages(list);
    }

    private void setPages(List<ConsumptionBean> list) {
        pages.clear();
        if (list.size() > 1) {
            // Example: a, b, c become pages c, a, b, c, a; the real pages are 1 to 3, and pages 0
            // and 4 are the copies.
            pages.add(list.get(list.size() - 1));
            pages.addAll(list);
            pages.add(list.get(0));
        } else {
            pages.addAll(list);
        }
        notifyDataSetChanged();
    }

    public ConsumptionBean getItem(int position) {
        return pages.get(position);
    }

    /** bean所在的页（多于一项时从1开始），没有时为-1 */
    public int getPositionForItem(ConsumptionBean bean) {
        // Starting at 1 skips the leading copy, and the trailing copy of the first entry is never
        // reached before the real one. Example: b in the list above gives 2. Beans whose page
        // entry has a null id never match.
        for (int i = pages.size() > 1 ? 1 : 0; i < pages.size(); i++) {
            if (pages.get(i).getId() != null && pages.get(i).getId().equals(bean.getId())) return i;
        }
        return -1;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so a new
        // filter shows even at the same positions.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ConsumptionBean bean = pages.get(position);
        View view = LayoutInflater.from(context).inflate(R.layout.item_consumption_detail, container, false);
        ((TextView) view.findViewById(R.id.consumption_name)).setText(bean.getName());
        TextView distance = (TextView) view.findViewById(R.id.consumption_distance);
        if (location != null) {
            double meters = DistanceUtil.getDistance(new LatLng(location.getLatitude(), location.getLongitude()),
                    new LatLng(bean.getLat(), bean.getLng()));
            // Distance is in meters: 1534 shows as 1.5km and 820.7 as 820m, truncated. Without a
            // location the field keeps its layout text.
            distance.setText(meters >= 1000 ? String.format("%.1fkm", meters / 1000) : (int) meters + "m");
        }
        View navi = view.findViewById(R.id.consumption_navi);
        navi.setTag(bean);
        navi.setOnClickListener(naviClickListener);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
