/*
 * Adds equal horizontal spacing on both sides of every RecyclerView item, leaving top and bottom
 * offsets at zero.
 */
package com.braritor.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration
{
	private int spacing;
	
	public SpaceItemDecoration(int spacing)
	{
		super();
		this.spacing = spacing;
	}
	
	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
	{
		// Two neighbouring items end up separated by twice the spacing, one share from each.
		outRect.left = spacing;
		outRect.right = spacing;
	}
}
