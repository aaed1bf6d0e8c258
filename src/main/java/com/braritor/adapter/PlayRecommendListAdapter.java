/*
 * Shows a list of play recommendations, one recycled row per entry with its title and review text.
 * Each row's view references are cached in a ViewHolder on first inflation. While binding, it
 * derives an image size from the window width and passes the entry's picture URL and that size to
 * the application object's getImageServer. Item ids are positions in the list.
 */
package com.braritor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ARoadTourismApp;
import com.braritor.ApplicationHelper;
import com.braritor.bean.PlayRecommend;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

public class PlayRecommendListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<PlayRecommend> Newslist;
	protected ImageLoader imageLoader;
	private ARoadTourismApp app;
	private ApplicationHelper helper;

	public PlayRecommendListAdapter(ArrayList<PlayRecommend> Newslist,
			Context context, ARoadTourismApp app, ImageLoader imageLoader) {
		this.app = app;
		this.Newslist = Newslist;
		this.context = context;
		this.imageLoader = imageLoader;
		helper = ApplicationHelper.getInstance();
	}

	@Override
	public int getCount() {
		return Newslist.size();
	}

	@Override
	public Object getItem(int position) {
		return Newslist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// 不知道listview 都有哪些contentview，因为getView的作用就是将listview的每项加载进来，显示出来
		if (convertView == null) {
			// 用内存换取流畅度
			convertView = View.inflate(context,
					R.layout.playrecommend_list_item, null);
			holder = new ViewHolder();
			holder.playrecommend_name = (TextView) convertView
					.findViewById(R.id.playrecommend_item_name); // 通过holder拿到它的组件
			holder.rl_pro = (RelativeLayout) convertView
					.findViewById(R.id.RL_pro);
			holder.playrecommend_foreword = (TextView) convertView
					.findViewById(R.id.playrecommend_item_foreword);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.testpro);

			// 将holder绑定到convertView中
			convertView.setTag(holder);
		} else {
			// 去出缓存的View
			holder = (ViewHolder) convertView.getTag();
		}
		// 将推荐实体类传过来，挨个解析
		PlayRecommend playRecommend = Newslist.get(position);
		// A null entry skips binding entirely, so a recycled row keeps whatever text it showed
		// before.
		if (playRecommend != null) {
			holder.playrecommend_name.setText(playRecommend.getTitle());
			int width = helper.getWindowWidth();
			// Keeps a 610:300 width-to-height ratio with integer division, e.g. a 1080-pixel
			// window gives 1080*300/610 = 531.
			int height = width * 300 / 610;
			String imgUrl = playRecommend.getNewPic();
			// The entry's picture URL goes to the application object together with the computed
			// size and a final argument of 0.
			app.getImageServer(imgUrl, width, height, 0);
			holder.playrecommend_foreword.setText(playRecommend.getReview());
		}
		return convertView;
	}

	static class ViewHolder {
		TextView playrecommend_name;
		TextView playrecommend_foreword;
		ProgressBar progressBar;
		RelativeLayout rl_pro;

	}
}
