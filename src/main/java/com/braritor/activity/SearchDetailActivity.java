/*
 * Lists every result of one search section and opens the tapped one. onCreate reads the extras
 * once. The type picks the title, the parsed JSON feeds an ArrayAdapter whose getView fills one
 * recycled row per item, and the search text is captured for each row's name. A tap hands the
 * item's id and resultType to AppConfig.redirectData, then answers RESULT_OK and closes.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.braritor.AppConfig;
import com.braritor.base.BaseActivity;
import com.braritor.bean.NewSearchDataType;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;
import com.braritor.util.JsonUtils;
import com.netease.nim.uikit.yilule_util.ImageLoadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * All results of one section of a search (extra_type 1 places, 2 deals, 3 users; extra_data the
 * results, extra_text the search word). Opening a result redirects to it and answers RESULT_OK,
 * which closes the search screen too when it asked for a result.
 */
public class SearchDetailActivity extends BaseActivity {
    /**
     * Indexed by the section type minus one.
     */
    private static final String[] TITLES = {"目的地", "优惠", "用户"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_detail);
        setContentViewStyle(1);
        int type = getIntent().getIntExtra("extra_type", 1);
        final String text = getIntent().getStringExtra("extra_text");
        // A type outside 1..3 falls back to index 0, so extra_type 7 shows the first title instead
        // of indexing past the array.
        setTitleText(TITLES[type >= 1 && type <= 3 ? type - 1 : 0]);
        List<NewSearchDataType> results = JsonUtils.parseArray(getIntent().getStringExtra("extra_data"), NewSearchDataType.class);
        // When parsing yields null, such as for a missing extra, an empty list takes its place so
        // the adapter never holds null and the list just shows no rows.
        if (results == null) {
            results = new ArrayList<>();
        }
        // The 66dp size in pixels, computed once and captured by the adapter; it goes to the image
        // server as both width and height.
        final int picWH = getResources().getDimensionPixelOffset(R.dimen.dp_66);
        ListView listView = (ListView) findViewById(R.id.lv_search_detail);
        // Resource id 0 is never inflated, because getView is overridden and inflates
        // view_search_item itself.
        listView.setAdapter(new ArrayAdapter<NewSearchDataType>(this, 0, results) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row is reused, and every view below is set again on each call, so
                // nothing from the row's previous item stays visible.
                View view = convertView != null ? convertView
                        : LayoutInflater.from(getContext()).inflate(R.layout.view_search_item, parent, false);
                NewSearchDataType item = getItem(position);
                ImageView imageView = (ImageView) view.findViewById(R.id.iv_pic);
                ImageView ivHeadUrl = (ImageView) view.findViewById(R.id.iv_circle_pic);
                TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                TextView tvParent = (TextView) view.findViewById(R.id.tv_parent);
                // Gets the highlight colour, the item's name and the search word; the returned
                // text is what the name view shows.
                tvName.setText(DeviceUtil.matcherSearchTitle(getResources().getColor(R.color.color_19abff), item.name, text));
                // A null or empty parentName hides the parent line, so no blank gap is left under
                // the name.
                tvParent.setVisibility(item.parentName == null || item.parentName.length() == 0 ? View.GONE : View.VISIBLE);
                tvParent.setText(item.parentName);
                String url = ImageLoadManager.getImageServer(item.picPath, picWH, picWH, 1);
                // users show their head in the round picture, everything else in the square one
                ImageView shown = item.resultType == 20 ? ivHeadUrl : imageView;
                (item.resultType == 20 ? imageView : ivHeadUrl).setVisibility(View.GONE);
                shown.setVisibility(View.VISIBLE);
                ImageLoadManager.displayImage(url, shown, ImageLoadManager.getOptions());
                return view;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NewSearchDataType item = (NewSearchDataType) parent.getItemAtPosition(position);
                AppConfig.redirectData(SearchDetailActivity.this, item.id, item.resultType);
                // RESULT_OK is set before finish, so a caller that started this screen for a
                // result learns that a result was opened.
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
