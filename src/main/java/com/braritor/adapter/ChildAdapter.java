/*
 * Shows Child entries in a RecyclerView, each row with a cover image and a name. A tap opens
 * AttractionChildDetailActivity, passing the tapped entry's Id under "extra_id". setData refills
 * the adapter's own list and rebinds every row. The click handlers read that same list, so a tap
 * resolves against the data on screen.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.nim.uikit.yilule_util.ImageLoadManager;
import com.braritor.activity.AttractionChildDetailActivity;
import com.braritor.bean.Child;
import com.braritor.slidemenuframe.R;
import com.braritor.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ChildAdapter extends RecyclerView.Adapter<ChildAdapter.ChildViewHolder> {

	public List<Child> children = new ArrayList<Child>();
	public Context context;
	public LayoutInflater inflater;
	int screenWidth;
	
	
	public ChildAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.screenWidth = DeviceUtil.getScreenWidth(this.context);
	}
	
	/**
	 * Copies the entries instead of keeping the caller's list, so later changes to that list show
	 * only after another setData call. A null argument just empties the rows.
	 */
	public void setData(List<Child> children) {
		// children is public, so it is rebuilt here in case outside code set it to null.
		if (this.children == null) {
			this.children = new ArrayList<Child>();
		}
		this.children.clear();
		
		if(null != children) {
			this.children.addAll(children);
		}
		
		this.notifyDataSetChanged();
	}
	
	class ChildViewHolder extends RecyclerView.ViewHolder {
		
		ImageView cover;
		TextView name;
		RelativeLayout itemLayout;
		
		public ChildViewHolder(View itemView) {
			super(itemView);
			
			// Each holder gets one listener when it is created. The position is looked up at click
			// time because the holder is rebound to other rows as the list scrolls.
			itemView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					int position = getAdapterPosition();
					// NO_POSITION comes back while the holder is detached from a valid row.
					// Returning here avoids calling children.get(-1).
					if (position == RecyclerView.NO_POSITION) {
						return;
					}
					Child child = children.get(position);
					Intent intent = new Intent();
					intent.putExtra("extra_id", child.Id);
					intent.setClass(context, AttractionChildDetailActivity.class);
					context.startActivity(intent);
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return children.size();
	}

	@Override
	public ChildViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false so the RecyclerView adds the view itself, while the parent still
		// supplies its layout params.
		View itemView = inflater.inflate(R.layout.recycleritem_play_project, parent, false);
		ChildViewHolder childViewHolder = new ChildViewHolder(itemView);
		childViewHolder.cover = (ImageView) itemView.findViewById(R.id.iv_child_pic);
		childViewHolder.name = (TextView) itemView.findViewById(R.id.tv_child_name);
		childViewHolder.itemLayout = (RelativeLayout) itemView.findViewById(R.id.lv_recycler_item);
		return childViewHolder;
	}

	@Override
	public void onBindViewHolder(ChildViewHolder childViewHolder, int position) {
		// Binding sets only the image and the name; the click target is looked up from children
		// when the tap happens.
		Child child = children.get(position);
		ImageLoadManager.displayImage(child.Cover, childViewHolder.cover, ImageLoadManager.getOptions());
		childViewHolder.name.setText(child.Name);
	}
}
