// Stand-in for FlycoTabLayout's CustomTabEntity (library not served): written from the app's callers.
package com.flyco.tablayout.listener;

/** One tab of a CommonTabLayout: its title. */
public interface CustomTabEntity {

    String getTabTitle();
}
