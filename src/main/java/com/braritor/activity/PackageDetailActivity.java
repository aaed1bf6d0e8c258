/*
 * Shows one guide-service package parsed from the extra_data JSON, with a title prefix chosen by
 * extra_type. The photo loads only when a URL is present. The price is written with at most two
 * decimals. A lead time above zero becomes a notice of how many hours ahead to book, and otherwise
 * that text is blank.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.braritor.base.BaseActivity;
import com.braritor.bean.AboServiceDetail;
import com.braritor.slidemenuframe.R;
import com.braritor.util.JsonUtils;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import java.text.DecimalFormat;

/**
 * 套餐详情 of a guide service's package ("extra_data" JSON, "extra_type" the service type: 0
 * 接送机, 1 包车向导, 2 徒步向导), opened from the order forms: its picture, title, name, price
 * and the notice it needs.
 */
public class PackageDetailActivity extends BaseActivity {
    /**
     * Indexed by extra_type: 0, 1 and 2 each give the service kind shown before 套餐详情.
     */
    private static final String[] TYPE_NAMES = {"接送机", "包车向导", "徒步向导"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_package_detail);
        setContentViewStyle(1);
        int type = getIntent().getIntExtra("extra_type", 0);
        // An out-of-range type drops the prefix, so extra_type 5 gives just 套餐详情, while type 1
        // gives 包车向导套餐详情.
        setTitle((type >= 0 && type < TYPE_NAMES.length ? TYPE_NAMES[type] : "") + "套餐详情");
        AboServiceDetail.PackagesBean pack = JsonUtils.parseObject(getIntent().getStringExtra("extra_data"),
                AboServiceDetail.PackagesBean.class);
        // When no package is parsed, only the title is set and the other views keep their layout
        // text.
        if (pack == null) {
            return;
        }
        // An empty CarPhoto skips loading, so the image view keeps its layout default.
        if (!TextUtils.isEmpty(pack.CarPhoto)) {
            ImageLoadManager.displayImage(pack.CarPhoto, (ImageView) findViewById(R.id.package_photo), ImageLoadManager.getOptions());
        }
        ((TextView) findViewById(R.id.package_title)).setText(pack.Title);
        ((TextView) findViewById(R.id.package_name)).setText(pack.Name);
        ((TextView) findViewById(R.id.package_price)).setText("￥" + new DecimalFormat("0.##").format(pack.Price));
        ((TextView) findViewById(R.id.package_lead_time)).setText(pack.LeadTime > 0 ? "需提前" + pack.LeadTime + "小时预订" : "");
    }
}
