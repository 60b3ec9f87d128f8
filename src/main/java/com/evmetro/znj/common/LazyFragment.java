package com.evmetro.znj.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * A fragment (typically a ViewPager page) that loads its data only when it is first shown:
 * fetchData() runs once its view exists and it is visible to the user, and again after its view
 * was destroyed and rebuilt.
 */
public abstract class LazyFragment<P> extends BaseFragment<P> {

    private boolean isViewReady;
    private boolean isDataFetched;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewReady = true;
        prepareFetchData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        prepareFetchData();
    }

    @Override
    public void onDestroyView() {
        isViewReady = false;
        isDataFetched = false;
        super.onDestroyView();
    }

    private void prepareFetchData() {
        if (isViewReady && getUserVisibleHint() && !isDataFetched) {
            isDataFetched = true;
            fetchData();
        }
    }

    /**
     * Loads the page's data; called when the page is first shown.
     */
    public abstract void fetchData();
}
