/*
 * Shows a nine-tile menu for one scenic spot in a grid, each tile built from parallel arrays of
 * icons, titles and subtitles. The caller hands over the spot with SetData. Tapping the first tile
 * opens the attraction list for that spot, passing its name and id; every other tile only shows a
 * not-yet-available toast. Page start and end are reported to Umeng analytics as the fragment
 * resumes and pauses.
 */
package com.braritor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.braritor.activity.SpotAttractionListActivity;
import com.braritor.base.BaseFragment;
import com.braritor.bean.SpotData;
import com.braritor.slidemenuframe.R;
import com.umeng.analytics.MobclickAgent;

/**
 * 景点详情
 */

public class SpotDetailFragment  extends BaseFragment implements AdapterView.OnItemClickListener{

	GridView gridView;
    private final String tag = "SpotDetailFragment";

    private SpotData spotData;

	String[] categories = new String[]{
            " ",
            "特色介绍",
            "主要交通",
            "娱乐活动",
            "购物休闲",
            "行程推荐",
            "酒店住宿",
            "美食特产",
            "注意事项"

    };
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spot_detail, container,false);

        // initGridView finds the grid itself, so it does not depend on ButterKnife.bind having run
        // first.
        initGridView(view);
        ButterKnife.bind(this,view);
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
 
    private void initGridView(View view){
    	
    	// images, titles and subtitles are read at the same position, so they must keep the same
    	// length and order. getCount takes the count from images, and a shorter titles or
    	// subtitles array would throw ArrayIndexOutOfBoundsException at the last tile.
    	final int[] images = new int[]{
    			R.drawable.jq_jdimg, 
    			R.drawable.jq_jsimg, 
    			R.drawable.jq_jtimg, 
    			R.drawable.jq_ylimg, 
    			R.drawable.jq_gwimg,
    			R.drawable.jq_tjimg, 
    			R.drawable.jq_zsimg, 
    			R.drawable.jq_msimg, 
    			R.drawable.jq_tjimg
    			
    			};
    	final String[] titles = new String[]{
    			"景点",
    			"介绍",
    			"交通", 
    			"娱乐", 
    			"购物",
    			"推荐", 
    			"住宿", 
    			"美食", 
    			"贴士"};
    	final String[] subtitles = new String[]{
    			"Sightseeting",
    			"Introduce",
    			"Traffic",
    			"Leisure",
    			"Shopping",
    			"Recommend",
    			"Hotel",
    			"Eating out",
    			"Tips",
    	};
    	gridView=(GridView)view.findViewById(R.id.spot_grid_gridview);
    	gridView.setAdapter(new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled convertView is reused as is, but all three child views are rewritten
				// on every call, so no icon or text from a previous position survives.
				if(convertView==null){
					LayoutInflater inflater = LayoutInflater.from(getActivity());
					convertView = inflater.inflate(R.layout.spot_gridview_item,parent, false);
				}
				View imageView=convertView.findViewById(R.id.detail_img);
				imageView.setBackgroundResource(images[position]);
				
				TextView tv_title=(TextView)convertView.findViewById(R.id.detail_name);
				tv_title.setText(titles[position]);
				
				TextView tv_subtitle=(TextView)convertView.findViewById(R.id.detail_desc);
				tv_subtitle.setText(subtitles[position]);
				
				return convertView;
			}
			
			@Override
			public long getItemId(int position) {
				// The item id is just the position, which onItemClick also receives as id; getItem
				// is not used by the click handler.
				return position;
			}
			
			@Override
			public Object getItem(int position) {
				return null;
			}
			
			@Override
			public int getCount() {
				return images.length;
			}
		});
    	gridView.setOnItemClickListener(this);
    }

    /**
     * Must be called before the user taps the first tile, because onItemClick dereferences
     * spotData for that tile.
     */
    public void SetData(SpotData data) {
        this.spotData = data;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent i = new Intent();
        // The grid has nine tiles, positions 0 to 8, and only position 0 leads anywhere. For
        // example, tapping the fourth tile gives position 3, which falls through to default and
        // shows the toast.
        switch (position) {
            case 0:
                i.putExtra("cityName", spotData.getName());
                i.putExtra("extra_id", spotData.getId());
                i.setClass(getActivity(), SpotAttractionListActivity.class);
                startActivity(i);
                break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            default:
                Toast.makeText(getActivity(), "该功能暂未开放", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // The tag passed here matches the one given to onPageStart in onResume, pairing the two
        // calls under one page name.
        MobclickAgent.onPageEnd(tag);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(tag);
    }
}
