// Stand-in for the Umeng share SDK's (old API) share entity, which can't be had. Callers only
// receive it.
package com.umeng.socialize.bean;

public class SocializeEntity {
}
