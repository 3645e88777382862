package com.dralero.goddess.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/** A text-only tab of a CommonTabLayout (no icons: both icon ids are 0). */
public class TabEntity implements CustomTabEntity {
    private final String title;

    public TabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    public int getTabSelectedIcon() {
        return 0;
    }

    public int getTabUnselectedIcon() {
        return 0;
    }
}
