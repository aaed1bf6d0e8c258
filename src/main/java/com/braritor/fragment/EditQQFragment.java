package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.braritor.base.BaseEventFragment;
import com.braritor.net.event.user.EditQQEvent;
import com.braritor.slidemenuframe.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen for changing the user's QQ number. It checks the length locally, sends the change as a
 * REST update, and handles the outcome when an EditQQEvent arrives.
 */
public class EditQQFragment extends BaseEventFragment {
	@BindView(R.id.edit_new_qq)
	EditText edit_new_qq;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View v = inflater.inflate(R.layout.fragment_edit_qq, container, false);
		// The Unbinder returned here is not kept, so the field stays bound after onDestroyView.
		ButterKnife.bind(this, v);

		return v;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without this the fragment's onCreateOptionsMenu is not called and the submit item never
		// appears.
		setHasOptionsMenu(true);
		setTitle("修改QQ");
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.submit, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item runs this check and sends an update. The item id is never looked at.
		String newQQ = edit_new_qq.getText().toString();
		// Input shorter than 5 characters shows a toast and returns true. That marks the item as
		// handled, so nothing is sent. An empty field is rejected the same way.
		if(newQQ.length()<5){
			Toast.makeText(getActivity(), "至少输入5位", Toast.LENGTH_SHORT).show();
			return true;
		}
		// The new id goes in the one non-null argument position. The other fields are left null.
		// The event class name tags the request, so its result comes back as an EditQQEvent.
		getRestMethod().updateUserInfo(getActivity(), EditQQEvent.class.getName(),null,null,null,null,null,null,null,null,newQQ,null,null,null);
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Delivered on the main thread, since it shows toasts and navigates.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EditQQEvent event) {
		// An error code above zero means failure, and the server's message is shown. Zero or less
		// counts as success, and the screen goes back.
		if(event.getError()>0){
			Toast.makeText(getActivity(), event.getMessage(), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
			onHomeAsUpClick();
		}
	}
}
