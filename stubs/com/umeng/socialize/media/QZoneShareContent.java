// Stand-in for the Umeng share SDK's (old API) Qzone share content, which can't be had.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
