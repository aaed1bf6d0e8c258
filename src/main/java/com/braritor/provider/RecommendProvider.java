/*
 * Saves a changed recommendation by rewriting the whole AttractionInfo through AttractionStore
 * under its spot id.
 */
package com.braritor.provider;

import android.content.Context;

import com.braritor.bean.AttractionInfo;
import com.braritor.model.map.RecommendItem;

/**
 * 必玩推荐的本地数据。
 */
public class RecommendProvider {

    /** 推荐的"体验过"状态变了: 保存景区数据(推荐在其中) */
    public static void updatePlayRecommendIsExper(Context context, RecommendItem item, AttractionInfo root) {
        // Without a spot id there is no key to store under, so nothing is saved.
        if (root.getSpotId() != null) {
            AttractionStore.insertAttractionInfo(context, root);
        }
    }
}
