package com.braritor.fragment;

import android.support.v4.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.braritor.ApplicationHelper;

/**
 * Base of the older screens' fragments: gives them the state the older screens share.
 */
public class XFragment extends Fragment {
    protected ApplicationHelper helper = ApplicationHelper.getInstance();
    protected ImageLoader imageLoader = ImageLoader.getInstance();
}
