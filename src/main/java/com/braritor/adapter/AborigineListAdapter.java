/*
 * Binds a growing list of Autochon records to list rows showing name, hobbies, service tags,
 * occupation, an age badge, a shortened introduction and a cover image. addData appends and
 * refreshes, removeAllData empties, and getView reuses rows through a view holder that caches each
 * child view lookup. Because rows are reused, each call to getView must set every field and
 * visibility again, or a row would keep the previous item's values.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.bean.Autochon;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;
import java.util.List;

public class AborigineListAdapter extends BaseAdapter
{
	/**
	 * Stays null until the first addData call; getCount treats null as zero rows.
	 */
	ArrayList<Autochon> items;
	private Context context;

	public AborigineListAdapter(Context context)
	{
		super();
		this.context = context;

	}

	/**
	 * Appends rather than replaces, so call removeAllData first to reload from scratch.
	 */
	public void addData(List<Autochon> newItems)
	{
		if (items == null)
			items = new ArrayList<Autochon>();
		items.addAll(newItems);
		notifyDataSetChanged();
	}

	/**
	 * 移除全部数据
	 */
	public void removeAllData()
	{
		// Skips the refresh when there is nothing to clear.
		if (items != null && items.size() > 0)
		{
			items.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount()
	{
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position)
	{
		return items.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		AborigineViewHolder holder;
		// A null convertView means no row can be reused, so the layout is inflated and its child
		// views are cached in a holder stored as the view's tag.
		if (convertView == null)
		{
			holder = new AborigineViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.aborigine_list_item, parent, false);
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.introduction = (TextView) convertView.findViewById(R.id.tv_content);
			holder.hobbies = (TextView) convertView.findViewById(R.id.tv_hobbies);
			holder.occupation = (TextView) convertView.findViewById(R.id.tv_work);
			holder.ageLevel = (TextView) convertView.findViewById(R.id.tv_ageLevel);
			holder.serviceTags = (LinearLayout) convertView.findViewById(R.id.ll_service);
			holder.avatar = (ImageView) convertView.findViewById(R.id.iv_icon);
			convertView.setTag(holder);
		} else
		{
			holder = (AborigineViewHolder) convertView.getTag();
		}
		Autochon content = items.get(position);
		holder.name.setText(content.name);
		holder.hobbies.setText(joinHobbies(content.hobbies));
		// joinHobbies returns null for a null or empty array, which hides the hobbies line.
		holder.hobbies.setVisibility(TextUtils.isEmpty(joinHobbies(content.hobbies))?View.GONE :View.VISIBLE);
		if (content.services != null && content.services.length != 0)
		{
			// The tag container is emptied first because a reused row still holds the previous
			// item's tags.
			holder.serviceTags.removeAllViews();
			holder.serviceTags.setVisibility(View.VISIBLE);
			for (int i = 0; i < content.services.length; i++)
			{
				View item = View.inflate(context, R.layout.aborigine_list_service_tag, null);
				((TextView) item.findViewById(R.id.tv_text)).setText(content.services[i]);
				holder.serviceTags.addView(item);
			}
		} else
		{
			holder.serviceTags.setVisibility(View.GONE);
		}
		holder.occupation.setText(content.occupation);
		holder.introduction.setVisibility(TextUtils.isEmpty(truncate(content.introduce))?View.GONE :View.VISIBLE);
		holder.introduction.setText(truncate(content.introduce));
		// Of the three visibility settings on ageLevel, the last one applies: the badge is hidden
		// when sex is 0 or ageLevel is empty.
		holder.ageLevel.setVisibility(content.providerType.equals("1")?View.VISIBLE:View.GONE);
		holder.occupation.setVisibility(content.providerType.equals("1")?View.VISIBLE:View.GONE);
		holder.ageLevel.setVisibility(content.sex == 0|| TextUtils.isEmpty(content.ageLevel)?View.GONE:View.VISIBLE);
		holder.ageLevel.setText(content.ageLevel);
		// sex 1 selects the man background; any other value selects the woman one, including 0,
		// where the badge is hidden anyway.
		holder.ageLevel.setBackgroundResource(content.sex == 1?R.drawable.aborigine_list_man_bg:R.drawable.aborigine_list_woman_bg);
		ImageLoadManager.displayImage(content.cover, holder.avatar, ImageLoadManager.getOptions());
		return convertView;
	}

	/**
	 * Returns null for null or empty text, the text itself up to 60 characters, and otherwise the
	 * first 60 characters plus "...", so a 75-character introduction becomes 63 characters.
	 */
	private String truncate(String introduce)
	{

		if(TextUtils.isEmpty(introduce))
			return null;
		else if (introduce.length() > 60)
		{
			return introduce.substring(0, 60) + "...";
		} else
			return introduce;
	}

	/**
	 * Joins hobbies with two spaces and no trailing separator, e.g. {"hiking","tea"} gives "hiking
	 * tea"; returns null for a null or empty array.
	 */
	private String joinHobbies(String[] hobbies)
	{
		
		if (hobbies == null|| hobbies.length ==0)
			return null;
		StringBuilder builder = new StringBuilder();
		for (int i = 0; i < hobbies.length; i++)
		{
			if (i == hobbies.length - 1)
				builder.append(hobbies[i]);
			else
				builder.append(hobbies[i] + "  ");
		}
		return builder.toString();
	}

	class AborigineViewHolder
	{
		TextView name;
		TextView introduction;
		TextView hobbies;
		TextView occupation;
		TextView ageLevel;
		LinearLayout serviceTags;
		ImageView avatar;
	}
}
