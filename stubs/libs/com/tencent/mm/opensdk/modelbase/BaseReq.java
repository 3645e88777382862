// Stand-in for the WeChat SDK's BaseReq (not rebuilt): written from the app's callers.
package com.tencent.mm.opensdk.modelbase;

/** A request sent to WeChat. */
public abstract class BaseReq {
}
