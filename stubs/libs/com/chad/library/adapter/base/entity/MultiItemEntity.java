// Stand-in for BaseRecyclerViewAdapterHelper 2.x's MultiItemEntity (library not served): written from the app's callers.
package com.chad.library.adapter.base.entity;

/** An item that says which row type it is shown with. */
public interface MultiItemEntity {

    int getItemType();
}
