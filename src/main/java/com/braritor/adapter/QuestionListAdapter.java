/*
 * Shows a grid or list of numbered question buttons, one per question. Each button opens the
 * result screen for its question. Tapping puts the whole question list into the shared
 * ApplicationHelper singleton, then starts QuestionResultActivity with the tapped position and the
 * title name as extras. The helper must be filled before the activity starts, since the list
 * itself is not sent in the intent.
 */
package com.braritor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;

import com.braritor.ApplicationHelper;
import com.braritor.activity.QuestionResultActivity;
import com.braritor.bean.Question;
import com.braritor.slidemenuframe.R;

import java.util.ArrayList;

public class QuestionListAdapter extends BaseAdapter {
	Context context;
	ArrayList<Question> questions;
	private ApplicationHelper helper;
	String titlename;

	public QuestionListAdapter(Context context, ArrayList<Question> questions,
			String titlename) {
		this.context = context;
		this.questions = questions;
		this.titlename = titlename;
		helper = ApplicationHelper.getInstance();
	}

	@Override
	public int getCount() {

		return questions.size();
	}

	@Override
	public Object getItem(int pos) {
		return questions.get(pos);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.question_list_item,
					null);
			holder = new ViewHolder();
			holder.imgbtn = (ImageButton) convertView
					.findViewById(R.id.question_num);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Positions 0 to 15 map one-to-one to the images num_img1 to num_img16, e.g. position 3
		// shows num_img4.
		switch (pos) {
		case 0:
			holder.imgbtn.setImageResource(R.drawable.num_img1);
			break;
		case 1:
			holder.imgbtn.setImageResource(R.drawable.num_img2);
			break;
		case 2:
			holder.imgbtn.setImageResource(R.drawable.num_img3);
			break;
		case 3:
			holder.imgbtn.setImageResource(R.drawable.num_img4);
			break;
		case 4:
			holder.imgbtn.setImageResource(R.drawable.num_img5);
			break;
		case 5:
			holder.imgbtn.setImageResource(R.drawable.num_img6);
			break;
		case 6:
			holder.imgbtn.setImageResource(R.drawable.num_img7);
			break;
		case 7:
			holder.imgbtn.setImageResource(R.drawable.num_img8);
			break;
		case 8:
			holder.imgbtn.setImageResource(R.drawable.num_img9);
			break;
		case 9:
			holder.imgbtn.setImageResource(R.drawable.num_img10);
			break;
		case 10:
			holder.imgbtn.setImageResource(R.drawable.num_img11);
			break;
		case 11:
			holder.imgbtn.setImageResource(R.drawable.num_img12);
			break;
		case 12:
			holder.imgbtn.setImageResource(R.drawable.num_img13);
			break;
		case 13:
			holder.imgbtn.setImageResource(R.drawable.num_img14);
			break;
		case 14:
			holder.imgbtn.setImageResource(R.drawable.num_img15);
			break;
		case 15:
			holder.imgbtn.setImageResource(R.drawable.num_img16);
			break;

		// Positions 16 and above set no image, so the button keeps the image from the layout or
		// from the row it was recycled from.
		default:
			break;
		}

		// A new listener replaces the old one on every bind, so a recycled button always opens the
		// question at its current position, which the listener captures through the final pos.
		holder.imgbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 将第几项 以及当前所有的信息传过去
				helper.setQuestionlist(questions);
				Intent intent = new Intent();
				intent.putExtra("pos", pos);
				intent.putExtra("titlename", titlename);
				intent.setClass(context, QuestionResultActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		ImageButton imgbtn;
	}

}
