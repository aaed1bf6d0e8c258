package com.braritor.manager;

import com.braritor.common.DisplayOptions;
import com.braritor.slidemenuframe.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Image loader options of the older screens.
 */
public class ImageOptions {

    /** A head picture, the default head while it loads or fails. */
    public static DisplayImageOptions getHeadOptions() {
        return DisplayOptions.withDefaultImage(R.drawable.head_default);
    }
}
