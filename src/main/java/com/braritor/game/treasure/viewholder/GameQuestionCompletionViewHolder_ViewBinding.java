/*
 * Connects a GameQuestionCompletionViewHolder to its inflated layout. The constructor looks up
 * each required view by id, casts it to the field's type and assigns it to the holder, then
 * attaches click listeners that forward to clickClose, clickProgressContainer and clickTitle. The
 * three clickable views are kept so unbind can detach their listeners, and unbind also nulls every
 * bound field of the holder. The binding must exist before the holder touches its views, and
 * unbind may run only once.
 */
package com.braritor.game.treasure.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braritor.game.widgets.GViewPager;
import com.braritor.slidemenuframe.R;

public class GameQuestionCompletionViewHolder_ViewBinding<T extends GameQuestionCompletionViewHolder> implements Unbinder {
	/**
	 * Set to null by unbind; a null target is how a second unbind is detected.
	 */
	protected T target;

	/**
	 * Kept so unbind can remove the listener from the close view. The next two fields do the same
	 * for the progress area and the title.
	 */
	private View viewClose;

	private View viewProgressContainer;

	private View viewTitle;

	@UiThread
	public GameQuestionCompletionViewHolder_ViewBinding(final T target, View source) {
		this.target = target;

		View view;
		// Butter Knife's findRequiredViewAsType throws when the id is missing or the view has
		// another type. The quoted string names the field in that error.
		target.lvGoodsList = Utils.findRequiredViewAsType(source, R.id.lv_my_goods, "field 'lvGoodsList'", GViewPager.class);
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
		target.pbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'pbProgress'", ProgressBar.class);
		target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
		target.edtTxtAnswer = Utils.findRequiredViewAsType(source, R.id.tv_answer, "field 'edtTxtAnswer'", EditText.class);
		target.vArrowLeft = Utils.findRequiredView(source, R.id.iv_arrow_left, "field 'vArrowLeft'");
		target.vArrowRight = Utils.findRequiredView(source, R.id.iv_arrow_right, "field 'vArrowRight'");
		target.tvAnswerItem1 = Utils.findRequiredViewAsType(source, R.id.tv_answer_item_1, "field 'tvAnswerItem1'", TextView.class);
		target.tvAnswerItem2 = Utils.findRequiredViewAsType(source, R.id.tv_answer_item_2, "field 'tvAnswerItem2'", TextView.class);
		target.tvAnswerItem3 = Utils.findRequiredViewAsType(source, R.id.tv_answer_item_3, "field 'tvAnswerItem3'", TextView.class);
		target.tvAnswerItem4 = Utils.findRequiredViewAsType(source, R.id.tv_answer_item_4, "field 'tvAnswerItem4'", TextView.class);
		target.tvAnswerItem5 = Utils.findRequiredViewAsType(source, R.id.tv_answer_item_5, "field 'tvAnswerItem5'", TextView.class);
		target.gvAnswerOption = Utils.findRequiredViewAsType(source, R.id.gv_answer_option, "field 'gvAnswerOption'", GridView.class);
		view = Utils.findRequiredView(source, R.id.iv_close, "method 'clickClose'");
		viewClose = view;
		// The debouncing listener drops a click that follows another too closely, so a double tap
		// does not run clickClose twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.clickClose(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_progress_container,
				"method 'clickProgressContainer'");
		viewProgressContainer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.clickProgressContainer(clickedView);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_title, "method 'clickTitle'");
		viewTitle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.clickTitle(clickedView);
			}
		});
	}

	@CallSuper
	@Override
	public void unbind() {
		T target = this.target;
		// A second call fails here, because target is set to null at the end.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.lvGoodsList = null;
		target.tvTitle = null;
		target.tvPrompt = null;
		target.pbProgress = null;
		target.tvProgress = null;
		target.edtTxtAnswer = null;
		target.vArrowLeft = null;
		target.vArrowRight = null;
		target.tvAnswerItem1 = null;
		target.tvAnswerItem2 = null;
		target.tvAnswerItem3 = null;
		target.tvAnswerItem4 = null;
		target.tvAnswerItem5 = null;
		target.gvAnswerOption = null;

		// Listeners are removed so the views no longer hold the anonymous classes, which reference
		// target.
		viewClose.setOnClickListener(null);
		viewClose = null;
		viewProgressContainer.setOnClickListener(null);
		viewProgressContainer = null;
		viewTitle.setOnClickListener(null);
		viewTitle = null;

		this.target = null;
	}
}
