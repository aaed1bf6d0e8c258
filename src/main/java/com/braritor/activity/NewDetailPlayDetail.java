/*
 * Shows one recommendation's detail from a single uncached GET for the id passed in the intent.
 * When the response arrives, the title and body text are filled from the JSON fields "title" and
 * "context". Each activity creates its own request queue here and stops it in onDestroy, so no
 * callback keeps running after the screen goes away.
 */
package com.braritor.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.android.volley.RequestQueue;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.braritor.ApiConfig;
import com.braritor.base.BaseActivity;
import com.braritor.http.api.RequestBuilder;
import com.braritor.slidemenuframe.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDetailPlayDetail extends BaseActivity {

	private TextView infoText;
	private TextView titleText;
	private LinearLayout contentGroup;
	private String tag = NewDetailPlayDetail.class.getName();
	private RequestQueue requestQueue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newdetail_play_detail);
		setTitleRes(R.string.play_recommended_details);
		infoText = (TextView) findViewById(R.id.newdetail_info);
		titleText = (TextView) findViewById(R.id.newdetail_title);
		contentGroup = (LinearLayout) findViewById(R.id.newdetail_group);
		requestQueue = Volley.newRequestQueue(NewDetailPlayDetail.this);
		// The intent must carry an "id" extra; it is encoded by RequestBuilder and appended
		// directly to the base URL.
		String url = ApiConfig.BASE_URL + RequestBuilder.encodeId(getIntent().getStringExtra("id"));
		final StringRequest request = new StringRequest(Request.Method.GET,
				url, new Response.Listener() {

					@Override
					public void onResponse(Object object) {
						showDetail((String)object);
					}
					public void showDetail(String response){
						
						contentGroup.setVisibility(View.VISIBLE);
						// The group is made visible before parsing, so a malformed body leaves it
						// shown with whatever text the views already held.
						try {
							infoText.setText(new JSONObject(response).getString("context"));
							titleText.setText(new JSONObject(response).getString("title"));
						} catch (JSONException e) {
							e.printStackTrace();
						}
					};
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// The group is hidden only when the error carries a message; an error with
						// a null message leaves it as it was.
						if (error != null&&error.getMessage()!=null) {
							Log.e(tag, error.getMessage());
							contentGroup.setVisibility(View.GONE);
						}
					}
				});
		// Caching is off so each opening of the screen fetches fresh content.
		request.setShouldCache(false);
		requestQueue.add(request);
	}

	@Override
	protected void onDestroy() {
		requestQueue.stop();
		super.onDestroy();
	}

}
