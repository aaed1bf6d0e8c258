/*
 * A confirmation screen that titles itself with an application-succeeded message and closes when
 * its cancel card is tapped.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;

public class SuccessfulApplicationFragment extends BaseFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_successful_application, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    setTitle("申请成功");
  }


  @OnClick(R.id.cardView_cancel)
  public void onClick(View view) {
    // Finishes the host activity, not just this fragment.
    getActivity().finish();
  }
}
