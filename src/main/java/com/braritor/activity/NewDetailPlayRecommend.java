/*
 * Lists recommendations for the place named in the intent and opens the detail screen for a tapped
 * entry. onCreate picks one of two URLs, with or without the logged-in user's id, and sends a GET
 * whose success and error callbacks are this activity itself. onResponse parses the JSON array
 * with Gson, replaces the recommends list and binds it to the ListView through RecommendAdapter.
 * The item click listener reads that same list by position, so clicks resolve against the latest
 * parsed response.
 */
package com.braritor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.DbUtils;
import com.braritor.adapter.RecommendAdapter;
import com.braritor.base.BaseActivity;
import com.braritor.bean.NewDetailRecommend;
import com.braritor.common.UserSession;
import com.braritor.http.api.ApiHelper;
import com.braritor.http.api.RequestBuilder;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class NewDetailPlayRecommend extends BaseActivity implements Response.ErrorListener,
		Response.Listener<String> {

	private ListView listView;
	private ApiHelper requestManager;
	private RequestBuilder recommendService;
	private RecommendAdapter adapter;
	private DbUtils dbUtils;

	private String requestTag = NewDetailPlayRecommend.class.getName();
	/**
	 * Ten drawables handed unchanged to each RecommendAdapter this activity creates.
	 */
	private int[] imageIds = new int[] { R.drawable.img_01, R.drawable.img_02,
			R.drawable.img_03, R.drawable.img_04, R.drawable.img_05,
			R.drawable.img_06, R.drawable.img_07, R.drawable.img_08,
			R.drawable.img_09, R.drawable.img_10 };

	/**
	 * Starts empty so the click handler has a list before any response; onResponse swaps in the
	 * parsed list.
	 */
	private ArrayList<NewDetailRecommend> recommends = new ArrayList<NewDetailRecommend>();

	@SuppressWarnings("unused")
	private NewDetailRecommend emptyRecommend = new NewDetailRecommend();;
	private TextView emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newdetailplay_list);
		String name = getIntent().getStringExtra("name");
		setTitleText(getString(R.string.play_recommended, name));
		requestManager = ApiHelper.getInstance(NewDetailPlayRecommend.this);
		dbUtils=DbUtils.create(NewDetailPlayRecommend.this);

		recommendService = RequestBuilder.create(requestManager);
		listView = (ListView) findViewById(R.id.list);
		// Anonymous users get the plain recommendation URL; logged-in users get a URL that also
		// carries their user id. Both requests use the same tag.
		if (!UserSession.getInstance().isLoggedIn()) {
			String url = recommendService
					.getRecommendUrl(getIntent().getStringExtra("id"));
			recommendService.sendRequest(Request.Method.GET, url, this, this, false,
					requestTag);
		} else {
			String url = recommendService.getRecommendUrlForUser(getIntent()
					.getStringExtra("id"), UserSession.getInstance()
					.getUserId());
			recommendService.sendRequest(Request.Method.GET, url, this, this, false,
					requestTag);
		}
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				Intent intent = new Intent(NewDetailPlayRecommend.this,
						NewDetailPlayDetail.class);
				intent.putExtra("id", recommends.get(position).getId());
				startActivity(intent);

			}
		});
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only errors with an HTTP response are reported: the raw body bytes are turned into a
		// string, logged and shown as a toast. Errors without a network response show nothing.
		if (error != null && error.networkResponse != null) {
			byte[] data = error.networkResponse.data;
			Log.e("debug>>>>", new String(data), error);
			showToast(new String(data));
		}
	}

	@Override
	public void onResponse(String response) {
		Gson gson = new Gson();
		recommends = gson.fromJson(response,
				new TypeToken<List<NewDetailRecommend>>() {
				}.getType());
		// Gson yields null for an empty body; then no adapter is set and an error toast is shown
		// instead.
		if (recommends != null) {
			adapter = new RecommendAdapter(this, recommends, imageIds,
					recommendService, UserSession.getInstance().getUserId(),dbUtils);
			listView.setAdapter(adapter);
		}
		else
			showToast("数据出错,请重试!");
	}

	public void showToast(String msg) {
		Toast.makeText(NewDetailPlayRecommend.this, msg, Toast.LENGTH_LONG)
				.show();
	}

}
