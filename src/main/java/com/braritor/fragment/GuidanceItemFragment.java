/*
 * One page of the guide. newInstance packs a layout id, a view id and an animation id into the
 * arguments, onCreate unpacks them into fields, and onCreateView inflates the layout. The caller
 * may later call startAnimation to run the animation on that view.
 */
package com.braritor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

/**
 * One page of the guide: shows the given layout; startAnimation plays the given animation on the
 * given view of the page (0 for either means none).
 */
public class GuidanceItemFragment extends Fragment {
    private int layoutId;
    private int animViewId;
    private int animId;

    public static GuidanceItemFragment newInstance(int layoutId, int animViewId, int animId) {
        GuidanceItemFragment fragment = new GuidanceItemFragment();
        Bundle args = new Bundle();
        args.putInt("layout", layoutId);
        args.putInt("anim_view", animViewId);
        args.putInt("anim", animId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys read as 0, which startAnimation treats as no animation.
        layoutId = getArguments().getInt("layout");
        animViewId = getArguments().getInt("anim_view");
        animId = getArguments().getInt("anim");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    public void startAnimation() {
        View root = getView();
        // Before onCreateView has run, or after the view is gone, getView returns null and the
        // call does nothing.
        if (root == null || animViewId == 0 || animId == 0) {
            return;
        }
        View target = root.findViewById(animViewId);
        // A view id that is not found in this page's layout is skipped silently.
        if (target != null) {
            target.startAnimation(AnimationUtils.loadAnimation(getActivity(), animId));
        }
    }
}
