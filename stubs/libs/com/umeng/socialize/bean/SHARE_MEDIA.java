// Stand-in for Umeng share's SHARE_MEDIA (library not served): written from the app's callers.
package com.umeng.socialize.bean;

/** Share targets the app offers. */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
