package com.dralero.goddess.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of a video page: inflates getLayoutId(), binds the subclass's views, runs initView() once
 * the host activity exists, and runs loadData() once per view when the page is both ready and
 * visible to the user (a pager marks only its current page visible).
 */
public abstract class BaseVideoFragment extends BaseFragment {

    protected Context context;
    private Unbinder unbinder;
    private boolean viewReady;
    private boolean dataLoaded;

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void loadData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        initView();
        viewReady = true;
        loadIfVisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfVisible();
    }

    private void loadIfVisible() {
        if (viewReady && !dataLoaded && getUserVisibleHint()) {
            dataLoaded = true;
            loadData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
        dataLoaded = false;
        unbinder.unbind();
    }
}
