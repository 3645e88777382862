// Stand-in for FlycoTabLayout's OnTabSelectListener (library not served): written from the app's callers.
package com.flyco.tablayout.listener;

/** Told when the user taps a tab: a different one (select) or the current one (reselect). */
public interface OnTabSelectListener {

    void onTabSelect(int position);

    void onTabReselect(int position);
}
