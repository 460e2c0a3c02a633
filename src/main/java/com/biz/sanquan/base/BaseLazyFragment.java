package com.biz.sanquan.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import de.greenrobot.event.EventBus;

/**
 * A fragment of a pager that loads when it first becomes visible (lazyLoad), and takes its
 * events from the EventBus while its view lives.
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean hasLoaded;

    protected abstract void lazyLoad();

    public boolean isHasLoaded() {
        return hasLoaded;
    }

    public void setHasLoaded(boolean hasLoaded) {
        this.hasLoaded = hasLoaded;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (getUserVisibleHint() && !hasLoaded) lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !hasLoaded && getView() != null) lazyLoad();
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
