/*
 * Shows three choices for a scenic spot correction: place, content or other question. Each tap
 * asks the host ScenicSpotsErrorActivity to show the matching form fragment. The title is set to
 * the spot's name from the host when the activity is created and on every hide or show.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braritor.activity.ScenicSpotsErrorActivity;
import com.braritor.base.BaseFragment;
import com.braritor.slidemenuframe.R;

/**
 * Lets the user choose which kind of correction to submit for a scenic spot.
 *
 */
public class ScenicErrorFragment extends BaseFragment {

    ScenicSpotsErrorActivity spotsActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.scenic_error_correction, container, false);
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        FragmentActivity activity = getActivity();
        // The host must be a ScenicSpotsErrorActivity, because setTitle below and the three click
        // handlers dereference spotsActivity.
        if(activity instanceof ScenicSpotsErrorActivity){
            spotsActivity = (ScenicSpotsErrorActivity) activity;
        }
        setTitle(spotsActivity.getScenicName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs on hide as well as on show, so the title is reset both ways.
        setTitle(spotsActivity.getScenicName());

    }

    @OnClick(R.id.rl_add_place)
    public void rlAddPlace(View view){
        // nextContent is given the class of the fragment to show next.
        spotsActivity.nextContent(ScenicErrorPlaceOneFragment.class);
    }


    @OnClick(R.id.rl_add_content)
    public void rlAddContent(View view){
        spotsActivity.nextContent(ScenicErrorContentFragment.class);
    }


    @OnClick(R.id.rl_other_question)
    public void rlOtherQuestion(View view){
        spotsActivity.nextContent(ScenicErrorQuestionFragment.class);
    }

}
