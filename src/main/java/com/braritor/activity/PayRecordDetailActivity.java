/*
 * Shows one purchased key-code order from intent extras and lets the user jump to the place each
 * key belongs to. onCreate fills the title, price, purchase time, used or unused status and icon.
 * It then adds one clickable tag per entry in the "names" array, or a single tag named after the
 * order when that array is empty. A tag click picks a location id and requests that location
 * through ApiHelper. The returned Comment's scale type then selects which of three detail
 * activities starts, and its numeric id is passed along.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ApiConfig;
import com.braritor.base.BaseActivity;
import com.braritor.bean.Comment;
import com.braritor.common.DisplayOptions;
import com.braritor.http.api.ApiHelper;
import com.braritor.http.api.RequestBuilder;
import com.braritor.slidemenuframe.R;
import com.braritor.util.ClickUtils;
import com.braritor.views.FlowLayout;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PayRecordDetailActivity extends BaseActivity {

	private TextView titleText;
	private TextView statusText;
	private TextView coinText;
	private TextView timeText;
	private String[] names;
	private TextView tagView;
	private FlowLayout flowLayout;

	private ApiHelper requestManager;
	private RequestBuilder recommendService;
	private ImageView iconImage;
	
	private String[] locationIds;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.par_recode_detail);
		setTitleRes(R.string.order_details);
		requestManager = ApiHelper.getInstance(PayRecordDetailActivity.this);
		recommendService = RequestBuilder.create(requestManager);
		
		titleText = (TextView)findViewById(R.id.detail_title);
		statusText = (TextView)findViewById(R.id.detail_status);
		coinText = (TextView)findViewById(R.id.detail_coin);
		timeText = (TextView)findViewById(R.id.detail_time);
		iconImage = (ImageView)findViewById(R.id.detail_ico);
		flowLayout = (FlowLayout)findViewById(R.id.id_flowlayout);
		String price = getIntent().getStringExtra("price");
		String Suffix = price.substring(0, price.lastIndexOf(".")); 
		coinText.setText(getIntent().getStringExtra("price"));
		if(!TextUtils.isEmpty(getIntent().getStringExtra("name")))
			titleText.setText(getIntent().getStringExtra("name") + "Key码");
		else
			titleText.setText("打包Key码");
		String date = getIntent().getStringExtra("date");
		// The date extra must contain a '.'; only the part before the last dot is kept and parsed
		// as epoch milliseconds, so "1234.0" becomes "1234".
		String Suffixs = date.substring(0, date.lastIndexOf(".")); 
		timeText.setText("购买时间："+formatTime(Suffixs));
		
		// Only the exact string "true" counts as unused; any other value, including a missing
		// extra, shows the used status.
		if("true".equals(getIntent().getStringExtra("IsCanUse"))){
			statusText.setText("未使用");
		}
		else
			statusText.setText("已使用");
		
        ImageLoader.getInstance().displayImage(getIntent().getStringExtra("pic")
        		,iconImage, DisplayOptions.withDefaultImage(R.drawable.somekey));
        
		// The click listener reads locationIds by tag index, so entry i is expected to match
		// names[i].
		locationIds = getIntent().getStringArrayExtra("locationids");
        names = getIntent().getStringArrayExtra("names");
        if(names.length!=0){
        	for (int i = 0; i < names.length; i++) {
		        	
    			tagView = (TextView) LayoutInflater.from(PayRecordDetailActivity.this).inflate(
    					R.layout.par_code_detail_tv, flowLayout, false);
    			// The loop index becomes the view id and is later used to look up locationIds, so
    			// tag i opens location i.
    			tagView.setId(i);
    			tagView.setText(names[i]);
    			
    			flowLayout.addView(tagView);
    			tagView.setOnClickListener(tagClickListener);
        	}
		}else{
			
			// This fallback tag keeps the default View.NO_ID, which sends its click to the single
			// "locationid" extra.
			tagView = (TextView) LayoutInflater.from(PayRecordDetailActivity.this).inflate(
					R.layout.par_code_detail_tv, flowLayout, false);
			tagView.setText(getIntent().getStringExtra("name"));
			
			flowLayout.addView(tagView);
			tagView.setOnClickListener(tagClickListener);
		}
	}
	
	View.OnClickListener tagClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			// The else binds to the inner if. A fast repeated click does nothing, while a tag
			// without an id, or an empty locationIds array, falls back to the "locationid" extra.
			if (!ClickUtils.isFastClick())
				if (v.getId() != View.NO_ID && locationIds.length!=0) {
				openScenicSpot(locationIds[v.getId()]);
			}else{
				openScenicSpot(getIntent().getStringExtra("locationid"));
			}
		}
	};
	
	/**
	 * Appends the encoded id to the base URL and queues an uncached GET tagged with this
	 * activity's class name. A network failure and a null parsed Comment both show the same retry
	 * toast.
	 */
	private void openScenicSpot(String id) {
		String url = ApiConfig.BASE_URL
				+ recommendService.encodeKey(id);
		final StringRequest request = new StringRequest(
				0, url, new Response.Listener() {

					@Override
					public void onResponse(Object response) {
						handleComment((String) response);
					}
					public void handleComment(String response) {
						//解析点评
						Gson gson = new Gson();
						Comment comment = gson.fromJson(response,
								Comment.class);
						if (comment != null) {
							// Scale types 7 and 1 both open AttractionDetailActivity, 2 opens
							// AttractionNewDetailActivity and any other value opens
							// ScenicSpotActivity. Each passes the comment id parsed as an int
							// under "extra_id", so a non-numeric id throws NumberFormatException.
							switch (comment.getScaleType()) {
							case 7:
								Intent intent_7 = new Intent();
								intent_7.putExtra("extra_id",
										Integer.parseInt(comment.getId()));
								intent_7.setClass(
										PayRecordDetailActivity.this,
										AttractionDetailActivity.class);
								PayRecordDetailActivity.this
										.startActivity(intent_7);
								break;
							case 1:
								Intent intent = new Intent();
								intent.putExtra("extra_id",
										Integer.parseInt(comment.getId()));
								intent.setClass(PayRecordDetailActivity.this,
										AttractionDetailActivity.class);
								PayRecordDetailActivity.this
										.startActivity(intent);
								break;
							case 2:
								Intent intent_2 = new Intent();
								intent_2.putExtra("extra_id",
										Integer.parseInt(comment.getId()));
								intent_2.setClass(PayRecordDetailActivity.this,
										AttractionNewDetailActivity.class);
								PayRecordDetailActivity.this
										.startActivity(intent_2);
								break;
							default:
								Intent intent_t = new Intent(PayRecordDetailActivity.this,
										ScenicSpotActivity.class);
								intent_t.putExtra("extra_id",
										Integer.parseInt(comment.getId()));
								PayRecordDetailActivity.this
										.startActivity(intent_t);
								break;
							}
							
						}else {
							Toast.makeText(PayRecordDetailActivity.this, "请稍后再试。", Toast.LENGTH_LONG).show();
						}
					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						Toast.makeText(PayRecordDetailActivity.this, "请稍后再试。", Toast.LENGTH_LONG).show();
					}

				});
		request.setShouldCache(false);
		requestManager.add(request, PayRecordDetailActivity.class.getName());

	}
	
	/**
	 * Formats epoch milliseconds as year-month-day hour:minute in the device's default time zone;
	 * a non-numeric string throws NumberFormatException.
	 */
	public String formatTime(String time) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d = new Date(Long.parseLong(time));
		return format.format(d);
	}
}
