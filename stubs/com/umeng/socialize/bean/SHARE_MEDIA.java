// Stand-in for the Umeng share SDK's platform enum, which can't be had: the platforms the app
// names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, QZONE, SINA, WEIXIN, WEIXIN_CIRCLE
}
