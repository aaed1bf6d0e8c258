/*
 * Pages through a service's packages in a ViewPager, one inflated page per PackagesBean. Each page
 * is built in instantiateItem, added to the container, and returned as its own key object.
 * isViewFromObject matches on identity, and destroyItem removes that same view. The mode and
 * unitType values fixed at construction decide which labels appear and which price unit is shown
 * on every page.
 */
package com.braritor.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.AboServiceDetail;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.List;

/**
 * 本地人服务详情适配器
 */

public class AboServiceDetailAdapter extends PagerAdapter {
    private Context context;
    private List<AboServiceDetail.PackagesBean> packages;
    /**
     * 0 means a per-time price ("/次"); any other value means a per-day price ("/天").
     */
    private int unitType;
    /**
     * 1 hides the package number label; 2 shows the price row, but only when there is more than
     * one package.
     */
    private int mode;

    public AboServiceDetailAdapter(Context context, List<AboServiceDetail.PackagesBean> packages, int mode, int unitType) {
        this.mode = mode;
        this.context = context;
        this.packages = packages;
        this.unitType = unitType;
    }

    @Override
    public int getCount() {
        // A null package list yields zero pages, so instantiateItem is never asked to read it.
        return packages == null ? 0 : packages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key object returned by instantiateItem is the page view itself, so identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without attaching so that the single addView at the end is the only place the
        // page joins the container.
        View view = LayoutInflater.from(context).inflate(R.layout.item_abo_service_detail_explain, container, false);
        ImageView iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_content);
        TextView iv_num = (TextView) view.findViewById(R.id.tv_num);
        TextView tv_price = (TextView) view.findViewById(R.id.tv_price);
        LinearLayout ll_price = (LinearLayout) view.findViewById(R.id.ll_price);
        TextView tv_retail_price = (TextView) view.findViewById(R.id.tv_retail_price);
        TextView tv_unit = (TextView) view.findViewById(R.id.tv_unit);
        LinearLayout ly_pkg = (LinearLayout) view.findViewById(R.id.lv_package);

        AboServiceDetail.PackagesBean bean = packages.get(position);
        ImageLoadManager.displayImage(bean.CarPhoto, iv_pic, ImageLoadManager.getOptions());

        // An empty or null title hides the title view instead of leaving a blank line.
        if (TextUtils.isEmpty(bean.Title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(bean.Title);
        }

        tv_content.setText(bean.Name);
        iv_num.setVisibility(mode == 1 ? View.GONE : View.VISIBLE);
        // Package numbers count from 1, so position 0 shows "套餐1".
        iv_num.setText("套餐" + (position + 1));
        tv_price.setText(DeviceUtil.getFloat(bean.Price));
        tv_retail_price.setText("￥" + bean.RetailPrice);
        tv_retail_price.setVisibility(TextUtils.isEmpty(bean.RetailPrice) ? View.GONE : View.VISIBLE);
        tv_retail_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        tv_unit.setText(unitType == 0 ? "/次" : "/天");
        // For example, mode 2 with 3 packages shows the price row; mode 2 with a single package,
        // or any other mode, hides it.
        ll_price.setVisibility(mode == 2 && getCount() > 1 ? View.VISIBLE : View.GONE);

        // The package section appears only when there are at least two packages to page between.
        ly_pkg.setVisibility(getCount() > 1 ? View.VISIBLE : View.GONE);

        // ViewPager requires instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(view);
        return view;
    }
}
