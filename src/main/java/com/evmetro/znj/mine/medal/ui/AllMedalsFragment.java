/*
 * Shows every medal in a vertical RecyclerView fed by a MedalPresenter built with this view. The
 * adapter gets that presenter and this fragment. The list loads when the view is created, again on
 * retry, and again when a screen started with request code 1 returns RESULT_OK. Presenter
 * callbacks update the adapter with a fresh list or a received medal, or open the product detail
 * page for the foodie medal. Subscriptions end in onDestroyView.
 */
package com.evmetro.znj.mine.medal.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.mine.medal.adapter.AllMedalsAdapter;
import com.evmetro.znj.mine.medal.model.MedalItemBean;
import com.evmetro.znj.mine.medal.presenter.MedalPresenter;
import com.evmetro.znj.mine.medal.presenter.contract.MedalContract;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * Every medal with its progress and action. A medal bought on the open-medal screen (opened for
 * result from a row) reloads the list.
 */
public class AllMedalsFragment extends BaseFragment<MedalContract.Presenter> implements MedalContract.View {

    private MedalPresenter mPresenter;
    private AllMedalsAdapter mAdapter;

    public static AllMedalsFragment newInstance() {
        return new AllMedalsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_all_medals;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made each time the view is created, which pairs with the unSubscribe
        // in onDestroyView.
        mPresenter = new MedalPresenter(this);
        mAdapter = new AllMedalsAdapter(mPresenter, this);
        RecyclerView recyclerView = view.findViewById(R.id.all_medals_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mPresenter.getData();
    }

    @Override
    public void onDestroyView() {
        mPresenter.unSubscribe();
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 must match the code used when the open-medal screen is started. Any other
        // code, or a cancelled result, leaves the list as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            mPresenter.getData();
        }
    }

    @Override
    public void showContent(List<MedalItemBean> medals) {
        mAdapter.setData(medals);
        // Runs after setData, so hasContent sees the new item count and an empty list leads to the
        // empty view.
        showContentOrEmptyView();
    }

    @Override
    public void setMedalReceived(int medalId) {
        // Only the adapter's copy is updated; the list is not fetched again.
        mAdapter.setMedalReceived(medalId);
    }

    @Override
    public void showFoodieProduct(int goodsId) {
        Bundle bundle = new Bundle();
        // The product detail page reads the goods id under this key.
        bundle.putInt("intent_key_goods_id", goodsId);
        NavigationUtil.toProductDetail(getContext(), bundle);
    }

    @Override
    protected boolean hasContent() {
        // The null check covers calls made before onViewCreated has built the adapter.
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    @Override
    protected void onRetryFetchData() {
        mPresenter.getData();
    }
}
