/*
 * Lists the user's bound houses in a pull-to-refresh list and lets each row be deleted or made the
 * default through HouseBindPresenter. The presenter is built in initView, which onCreate runs
 * before the first bindingList request, and it answers through showHouseListContent and
 * deleteSuccess. A pull calls bindingList again, and hideLoading also ends the pull animation.
 * Deletes are matched by a token rather than a row position and stay in mPendingDeletes until the
 * presenter confirms them.
 */
package com.evmetro.znj.gov.lock;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.SparseArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.DrawableUtils;
import com.evmetro.lib.utils.recyclerview.ComposeDividerItemDecoration;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.lock.model.HouseItem;
import com.evmetro.znj.gov.lock.model.PartItem;
import com.evmetro.znj.gov.lock.presenter.HouseBindPresenter;
import com.evmetro.znj.gov.lock.presenter.contract.HouseBindContract;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

public class HouseBindInfoActivity extends BaseActivity<HouseBindContract.Presenter>
        implements HouseBindContract.View, ItemClickSupport.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener {
    @BindView(R.id.actionbar_container)
    RelativeLayout mActionBarRela;
    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.ptr_search_result)
    PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    private RecyclerView mRecyclerView;
    HouseAdapter mHouseAdapter;
    HouseBindPresenter houseBindPresenter;
    /**
     * Maps each delete token to the row it removes; an entry lives from deteleCall until
     * deleteSuccess.
     */
    private final SparseArray<HouseItem> mPendingDeletes = new SparseArray<>();
    /**
     * Incremented for each delete request, so every pending delete has its own key.
     */
    private int mNextDeleteToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Must come after initView, which creates the presenter.
        houseBindPresenter.bindingList();
    }


    public void initView() {
        mActionBarRela.setBackgroundColor(Util.resolveColor(R.color.white));
        toolBar.setTitle(R.string.gov_house_bind_title);
        toolBar.setRightText("新增", R.color.color_333333_gray, v -> NavigationUtil.toBindHouse(mContext));
        houseBindPresenter = new HouseBindPresenter(this);
        mHouseAdapter = new HouseAdapter(mContext);
        mPullToRefreshRecyclerView.setOnRefreshListener(this);
        mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A 10 dp horizontal divider in a fixed color, drawn between rows.
        Drawable divider = DrawableUtils.makeDividerHorizontal(
                DensityUtils.dpToPixel(mContext, 10.0F), 0,
                0, 0xfff5f5f5);
        ComposeDividerItemDecoration itemDecoration = new ComposeDividerItemDecoration(null, divider);
        mRecyclerView.addItemDecoration(itemDecoration);
        mRecyclerView.setAdapter(mHouseAdapter);
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);
        mHouseAdapter.setEventCallBack(new HouseAdapter.EventCallBack() {
            @Override
            public void deteleCall(int position) {
                // A token for the item goes to the presenter and comes back in deleteSuccess, which
                // removes the item recorded under that token.
                HouseItem item = (HouseItem) mHouseAdapter.getAll().get(position);
                // E.g. the first delete gets token 0 and the next one gets 1, even when both
                // target the same position after a removal.
                int token = mNextDeleteToken++;
                mPendingDeletes.put(token, item);
                houseBindPresenter.deleteMemberBinding(token, item.getOwnermemPkno());
            }

            @Override
            public void defaultCall(int position) {
                HouseItem item = (HouseItem) mHouseAdapter.getAll().get(position);
                // Only the row's member key goes to the presenter; the list itself is not changed
                // here.
                houseBindPresenter.updateBinding(item.getOwnermemPkno());
            }
        });
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_house_bind_info);
    }


    @Override
    public void showHouseListContent(List<HouseItem> houseList) {
        // The new rows are added to the adapter, then the pull animation stops and the base class
        // shows the content or the empty view.
        mHouseAdapter.addAll(houseList);
        mPullToRefreshRecyclerView.onRefreshComplete();
        super.showContentOrEmptyView();
    }

    @Override
    protected boolean hasContent() {
        // True once the adapter holds at least one row.
        return mHouseAdapter.getItemCount() > 0;
    }

    @Override
    public void deleteSuccess(int position) {
        // The position is the token recorded in deteleCall, so row shifts do not matter.
        HouseItem item = mPendingDeletes.get(position);
        mPendingDeletes.remove(position);
        // An unknown token, e.g. one already handled, leaves the list as it is.
        if (item != null) {
            mHouseAdapter.remove(item);
        }
    }

    @Override
    public void submitSuccess() {
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        // Stops the pull animation whenever loading ends, including when no list arrives.
        mPullToRefreshRecyclerView.onRefreshComplete();
    }

    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {

    }

    @Override
    public void showPartData(List<PartItem> partItemList) {

    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        houseBindPresenter.bindingList();
    }

}
