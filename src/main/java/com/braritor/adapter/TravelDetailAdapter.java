/*
 * Renders itinerary entries of GuideLine.LineMark2 as rows with a title, optional time, up to
 * three photos and bullet paragraphs. getView gets the row through CommonViewHolder, then
 * showPictures fills or hides the three photo slots, splitParagraphs cuts the mark text into
 * paragraphs, and addServiceTexts inflates one text view per paragraph into the content container.
 * The list passed to the constructor is held by reference.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.AppConfig;
import com.braritor.model.GuideLine;
import com.braritor.slidemenuframe.R;
import com.braritor.util.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

public class TravelDetailAdapter extends BaseAdapter
{
	private List<GuideLine.LineMark2> details;
	private Context context;
	/**
	 * Nonzero means each photo path gets AppConfig.FILE_URL_PREFIX prepended; zero uses the paths
	 * unchanged.
	 */
	private int urlPrefixEnabled;

	public TravelDetailAdapter(Context context, List<GuideLine.LineMark2> list, int enable)
	{
		urlPrefixEnabled = enable;
		details = list;
		this.context = context;
	}

	@Override
	public int getCount()
	{

		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position)
	{
		return details.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		CommonViewHolder holder = CommonViewHolder.getCommonViewHolder(context, convertView, parent,
				R.layout.item_abo_travel_detail);

		TextView title = holder.getView(R.id.abo_travel_detail_title, TextView.class);
		TextView time = holder.getView(R.id.abo_travel_detail_time, TextView.class);
		ImageView avatar = holder.getView(R.id.abo_travel_detail_pic, ImageView.class);
		RelativeLayout firstImageCache = holder.getView(R.id.abo_travel_detail_pic_fl, RelativeLayout.class);
		LinearLayout richtext = holder.getView(R.id.abo_travel_detail_content, LinearLayout.class);
		RelativeLayout secondImageCache = holder.getView(R.id.abo_travel_detail_pic_fl_two, RelativeLayout.class);
		RelativeLayout thirdImageCache = holder.getView(R.id.abo_travel_detail_pic_fl_three, RelativeLayout.class);
		ImageView avatar2 = holder.getView(R.id.abo_travel_detail_pic_two, ImageView.class);
		ImageView avatar3 = holder.getView(R.id.abo_travel_detail_pic_three, ImageView.class);
		// Parallel arrays: index i pairs a photo container with its image view, which showPictures
		// relies on.
		RelativeLayout[] imageCaches =
		{ firstImageCache, secondImageCache, thirdImageCache };
		ImageView[] avatars =
		{ avatar, avatar2, avatar3 };

		GuideLine.LineMark2 detail = details.get(position);
		title.setText(detail.title);
		time.setText(detail.time);
		time.setVisibility(TextUtils.isEmpty(detail.time) ? View.GONE : View.VISIBLE);
		// With no photos, showPictures hides every slot, so a recycled row does not keep the
		// previous item's picture visibility.
		showPictures(detail.photoUrl, imageCaches, avatars);

		List<String> texts = splitParagraphs(detail.mark);
		// Cleared before adding because a reused row still holds the paragraphs of its earlier
		// item.
		richtext.removeAllViews();
		addServiceTexts(richtext, texts);

		return holder.convertView;
	}

	private void showPictures(ArrayList<String> photoUrl, RelativeLayout[] caches, ImageView[] avatars)
	{
		if (photoUrl == null || photoUrl.size() <= 0)
		{
			for (int i = 0; i < caches.length; i++)
			{
				caches[i].setVisibility(View.GONE);
			}
			return;
		}
		// Only the first three URLs are shown and extra entries are ignored; a slot is hidden when
		// its URL is missing or empty, e.g. two URLs show slots one and two and hide the third.
		for (int i = 0; i < caches.length; i++)
		{
			if (i < photoUrl.size() && !TextUtils.isEmpty(photoUrl.get(i)))
			{
				caches[i].setVisibility(View.VISIBLE);
				String url = photoUrl.get(i);
				if(urlPrefixEnabled  !=  0)
					url = AppConfig.FILE_URL_PREFIX +photoUrl.get(i);
				ImageLoadManager.displayOriginalImage(url, avatars[i], ImageLoadManager.getOptions());
			} else
			{
				caches[i].setVisibility(View.GONE);
			}
		}
	}

	private List<String> splitParagraphs(String content)
	{
		// Line breaks are removed first, so "●A\n●B" becomes "●A●B", splits into "", "A", "B", and
		// yields ["A", "B"] once empties are dropped.
		String replace = content.replaceAll("\r|\n", "");
		String[] sentences = replace.split("●");
		List<String> trimed = new ArrayList<String>();
		for (int i = 0; i < sentences.length; i++)
		{
			String one = sentences[i];
			// Emptiness is tested before trimming, so a whitespace-only piece is kept as an empty
			// string.
			if (!TextUtils.isEmpty(one))
				trimed.add(one.trim());
		}
		return trimed;
	}

	private void addServiceTexts(LinearLayout parent, List<String> contents)
	{
		for (String text : contents)
		{
			// Skips the empty strings splitParagraphs can return after trimming.
			if (TextUtils.isEmpty(text))
				continue;
			View one = View.inflate(context, R.layout.item_abo_service_detail_tv, null);
			((TextView) one.findViewById(R.id.tv_content)).setText(text);
			parent.addView(one);
		}
	}

}
