/*
 * Shows LineMark entries as rows with a numbered label, the mark's title and a shortened copy of
 * its mark text. loadData tags the delete icon with the row position as a string. A tap parses
 * that tag back and posts it on EventBus as a PositionHolder, so the subscriber removes the entry
 * by index.
 */
package com.braritor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braritor.base.BaseListAdapter;
import com.braritor.base.BaseViewHolder;
import com.braritor.bean.LineMark;
import com.braritor.event.MiscHolders;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.EventBus;

public class GuideMarkListAdapter extends BaseListAdapter<LineMark> {

	public GuideMarkListAdapter(Context context) {
		super(context);
	}

	@Override
	public int getConvertViewId(int i) {
		return R.layout.listitem_guide_mark;
	}

	@Override
	public BaseViewHolder<LineMark> getNewHolder(int i) {
		return new ViewHolder();
	}

	class ViewHolder extends BaseViewHolder<LineMark> {
		@BindView(R.id.tv_name)
		TextView tvName;
		@BindView(R.id.tv_content)
		TextView tvContent;
		@BindView(R.id.tv_desc)
		TextView tvDesc;
		@BindView(R.id.iv_delete)
		ImageView ivDelete;

		@Override
		public void loadData(LineMark lineMark, int i) {
			// The label is the fixed prefix plus a 1-based position, so position 2 shows the
			// prefix followed by 3.
			tvName.setText("游玩点" + (i + 1));
			tvContent.setText(lineMark.title);
			bindDesc(lineMark.mark);
			// The tag is rewritten on every bind, so a recycled row's icon always carries its
			// current position.
			ivDelete.setTag(i + "");
		}

		/**
		 * Strips CR, LF and "● " and keeps at most 20 characters. A 25-character mark shows its
		 * first 20. An empty mark clears the text.
		 */
		private void bindDesc(String mark) {
			if (!TextUtils.isEmpty(mark)) {
				// replaceAll takes a regex, so this alternation removes every CR, every LF and
				// every bullet-plus-space sequence.
				String temp = mark.replaceAll("\r|\n|● ", "");
				if (temp.length() >= 20) {
					temp = temp.substring(0, 20);
				}
				tvDesc.setText(temp);
			} else {
				tvDesc.setText("");
			}
		}

		@OnClick(R.id.iv_delete)
		public void onClick(View view) {
			if (view.getTag() != null) {
				// The tag is read back through String.valueOf and parsed into the int position
				// that loadData stored.
				int position = Integer.parseInt(String.valueOf(view.getTag()));
				EventBus.getDefault().post(new MiscHolders.PositionHolder(position));
			}
		}
	}
}
