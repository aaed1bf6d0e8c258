/*
 * Lists SortModel entries with a letter header above the first entry of each initial, acting as a
 * SectionIndexer where a section number is the character code of an entry's sort letter. getView
 * asks getSectionForPosition for the row's section and getPositionForSection for the first row of
 * that section, and shows the header only when the two match. updateListView swaps in a whole new
 * list and refreshes.
 */
package com.braritor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.braritor.bean.SortModel;
import com.braritor.slidemenuframe.R;

import java.util.List;

public class SortModelAdapter extends BaseAdapter implements SectionIndexer
{
	private List<SortModel> sortModels = null;
	private Context context;
	
	public SortModelAdapter(Context context, List<SortModel> list)
	{
		
		this.context = context;
		// The list is stored by reference, not copied.
		this.sortModels = list;
		
	}
	
	/**
	 * 当ListView数据发生变化时,调用此方法来更新ListView
	 * @param list
	 */
	public void updateListView(List<SortModel> list)
	{
		this.sortModels = list;
		notifyDataSetChanged();
	}
	
	public int getCount()
	{
		return this.sortModels.size();
	}
	
	public Object getItem(int position)
	{
		return sortModels.get(position);
	}
	
	public long getItemId(int position)
	{
		return position;
	}
	
	public View getView(int position, View view, ViewGroup arg2)
	{
		
		final SortModel mContent = sortModels.get(position);
		
		SortViewHolder viewHolder;
		if (view == null) {
			viewHolder  = new SortViewHolder();
			view = LayoutInflater.from(this.context).inflate(R.layout.item_sort_listview, arg2, false);
			viewHolder.name= (TextView)view.findViewById(R.id.title);
			viewHolder.letter = (TextView) view.findViewById(R.id.catalog);
			
			view.setTag(viewHolder);
		} else {
			viewHolder = (SortViewHolder) view.getTag();
		}
		
		// 根据position获取分类的首字母的Char ascii值
	
		int section = getSectionForPosition(position);
		// 如果当前位置等于该分类首字母的Char的位置，则认为是第一个出现的，分类头显示字母，否则则隐藏字母分类头
		if (position == getPositionForSection(section)) {
			viewHolder.letter.setVisibility(View.VISIBLE);
			viewHolder.letter.setText(mContent.getSortLetters());
		} else {
			viewHolder.letter.setVisibility(View.GONE);
		}
		
		viewHolder.name.setText(this.sortModels.get(position).getName());
		
		return view;
	
	}
	
	

	final static class SortViewHolder 
	{
		TextView letter;
		TextView name;
	}
	
	
	/**
	 * 根据ListView的当前位置获取分类的首字母的Char ascii值
	 */
	public int getSectionForPosition(int position) {
		// Uses the first character as it is, so "b" gives 98, while getPositionForSection
		// uppercases before comparing.
		return sortModels.get(position).getSortLetters().charAt(0);
	}

	/**
	 * 根据分类的首字母的Char ascii值获取其第一次出现该首字母的位置
	 */
	@SuppressLint("DefaultLocale")
	public int getPositionForSection(int section) {
		// Scans from the top on every call, so each row bound costs up to one pass over the list;
		// returns -1 when no entry starts with that character.
		for (int i = 0; i < getCount(); i++) {
			String sortStr = sortModels.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}
		
		return -1;
	}
	

	@Override
	public Object[] getSections() {
		// Sections are resolved only through the two position methods; no section array is built.
		return null;
	}

}
