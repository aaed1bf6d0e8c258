/*
 * Lists audio items with a cover, title, summary and play button. The button's icon follows the
 * shared AudioController, and only a row whose AudioPath matches the controller's current URL,
 * ignoring case, can show the playing state. The caller supplies the play button's click listener.
 * Each bind stores the row's Listen as the button's tag, so the listener can tell from the view
 * which item was tapped.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.Listen;
import com.braritor.player.AudioController;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

public class ListenAdapter extends BaseAdapter {

	private Context context;

	private ArrayList<Listen> listens;
	private View.OnClickListener playClickListener;
	public ListenAdapter(Context context, View.OnClickListener clickListener) {
		this.playClickListener = clickListener;
		this.context = context;
	}

	/**
	 * Appends instead of replacing, so repeated calls add pages. data must not be null, because
	 * addAll throws on it.
	 */
	public void addData(ArrayList<Listen> data) {
		if (this.listens == null) {
			this.listens = new ArrayList<Listen>();
		}
		this.listens.addAll(data);
		this.notifyDataSetChanged();
	}
	
	public void removeAllData() {
		// Clears without calling notifyDataSetChanged.
		if (listens != null) {
			listens.clear();
		}
	}

	@Override
	public int getCount() {
		return listens == null ? 0 : listens.size();
	}

	@Override
	public Object getItem(int position) {
		return listens.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListenViewHolder holder = null;
		if (convertView == null) {
			holder = new ListenViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.listitem_listen_new, parent, false);
			holder.cover = (ImageView) convertView.findViewById(R.id.iv_listen_cover);
			holder.playButton = (ImageView) convertView.findViewById(R.id.iv_listen_play);
			holder.title = (TextView) convertView.findViewById(R.id.tv_listen_title);
			holder.content = (TextView) convertView.findViewById(R.id.tv_listen_content);
			// Set once per inflated view, so every row shares the same listener; that is why the
			// item goes into the tag on each bind.
			holder.playButton.setOnClickListener(playClickListener);
			convertView.setTag(holder);
		} else {
			holder = (ListenViewHolder) convertView.getTag();
		}
		Listen listen = listens.get(position);
		holder.content.setText(listen.Summary);
		holder.title.setText(listen.Title);
		ImageLoadManager.displayImage(listen.Cover, holder.cover, ImageLoadManager.getOptions());
		// Overwritten on each bind so a recycled button points at its current item.
		holder.playButton.setTag(listen);
		String playingUrl = AudioController.getInstance().getPlayUrl();
		// Example: a controller URL "a.mp3" matches an AudioPath of "A.MP3", and the icon then
		// follows isPlaying. A different or empty URL forces the not-playing icon, which a
		// recycled button needs.
		if(!TextUtils.isEmpty(playingUrl) && playingUrl.equalsIgnoreCase(listen.AudioPath) ){
			updatePlayIcon(AudioController.getInstance().isPlaying(), holder.playButton);
		}else {
			updatePlayIcon(false, holder.playButton);//此处更新默认状态
		}
		return convertView;
	}

	class ListenViewHolder {
		/**
		 * 封面
		 */
		ImageView cover;
		/**
		 * 播放按钮
		 */
		ImageView playButton;
		TextView title;
		TextView content;
	}

	private void updatePlayIcon(boolean isPlaying, ImageView iv) {
		// true picks icon_listen_little_paly and false picks icon_listen_little_pause.
		iv.setImageResource(isPlaying ?
				R.drawable.icon_listen_little_paly :
				R.drawable.icon_listen_little_pause);
	}
}
