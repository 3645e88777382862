// Stand-in for Umeng's OnGetOaidListener (analytics service, not rebuilt).
package com.umeng.commonsdk.listener;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
