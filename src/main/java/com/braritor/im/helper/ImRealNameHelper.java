/*
 * Both methods fetch the user's details asynchronously with iMGetUserDetail and parse the val JSON
 * into ImUserDetailInfo. They then pass one display name to the callback. The callback is called
 * once per request, with null when the request reports an error or the details have no usable
 * name.
 */
package com.braritor.im.helper;

import android.text.TextUtils;

import com.braritor.net.RestClient;
import com.braritor.net.response.RestResponse;
import com.braritor.util.JsonUtils;
import com.netease.nim.uikit.yilule_bean.ImUserDetailInfo;
import com.netease.nim.uikit.yilule_bean.UserDetail;
import com.priralor.okrest.OnRestCompletedListener;

/**
 * 取聊天对象显示的名字：好友备注或昵称，地接的真实姓名
 */
public class ImRealNameHelper {

    public interface RealNameCallback {
        void onComplete(String name);
    }

    /**
     * 有备注用备注，没有用昵称；取不到时为 null
     */
    public static void getRemark(String userId, final RealNameCallback callback) {
        RestClient.getRestMethod().iMGetUserDetail(userId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                // Only an error above zero counts as failure; zero or a negative value is parsed.
                ImUserDetailInfo info = response.getError() > 0 ? null
                        : JsonUtils.parseObject(response.getVal(), ImUserDetailInfo.class);
                UserDetail detail = info == null ? null : info.getUserDetail();
                String name = null;
                if (detail != null) {
                    // A null or empty remark falls back to the user name, which may itself be
                    // null.
                    name = TextUtils.isEmpty(detail.getRemark()) ? detail.getUserName() : detail.getRemark();
                }
                // callback must be non-null, because it is called unconditionally.
                callback.onComplete(name);
            }
        });
    }

    /**
     * 地接用真实姓名，其他用户同 getRemark
     */
    public static void getAboRealName(String userId, final RealNameCallback callback) {
        RestClient.getRestMethod().iMGetUserDetail(userId, new OnRestCompletedListener<RestResponse>() {
            @Override
            public void onCompleted(RestResponse response) {
                ImUserDetailInfo info = response.getError() > 0 ? null
                        : JsonUtils.parseObject(response.getVal(), ImUserDetailInfo.class);
                String name = null;
                if (info != null) {
                    // The real name is used only when isAAboriginal is above zero and the real
                    // name is non-empty. Example: a local guide with an empty real name falls
                    // through to the remark-or-name rule.
                    if (info.getIsAAboriginal() > 0 && !TextUtils.isEmpty(info.getRealName())) {
                        name = info.getRealName();
                    } else if (info.getUserDetail() != null) {
                        UserDetail detail = info.getUserDetail();
                        name = TextUtils.isEmpty(detail.getRemark()) ? detail.getUserName() : detail.getRemark();
                    }
                }
                callback.onComplete(name);
            }
        });
    }
}
