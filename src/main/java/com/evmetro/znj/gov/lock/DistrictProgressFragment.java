/*
 * Lists the parts of one chosen district and reports the tapped part, together with its district,
 * back to the hosting activity. newInstance copies the district's number, name and part list into
 * the arguments. onCreate restores them into fields, and initView fills the adapter from the
 * stored list, so no presenter request is made here. On a tap, the part is looked up by adapter
 * position and sent with the district name and number to SelectDistrictActivity.selectSuccess.
 */
package com.evmetro.znj.gov.lock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.gov.lock.adapter.DistrictProgressAdapter;
import com.evmetro.znj.gov.lock.model.DistrictItem;
import com.evmetro.znj.gov.lock.model.PartItem;
import com.evmetro.znj.gov.lock.presenter.DistrictPresenter;
import com.evmetro.znj.gov.lock.presenter.contract.SelectDistrictContract;

import java.io.Serializable;
import java.util.List;

public class DistrictProgressFragment extends BaseFragment<SelectDistrictContract.Presenter>
        implements SelectDistrictContract.View, ItemClickSupport.OnItemClickListener {

    @BindView(R.id.recyclerview_district_progress)
    RecyclerView mRecyclerView;

    private DistrictProgressAdapter mAdapter;

    DistrictPresenter districtPresenter;

    private String districtPkNo;
    private String districtName;
    private List<PartItem> partList;

    public static DistrictProgressFragment newInstance(DistrictItem itemEntity) {
        DistrictProgressFragment fragment = new DistrictProgressFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key_bind_house_communitypkno",
                itemEntity.getCommunityPkno());
        bundle.putString("key_bind_house_communityname",
                itemEntity.getCommunityName());
        // The part list is cast to Serializable to fit the bundle. The object returned by getParts
        // must therefore be serializable at runtime, or this cast throws ClassCastException.
        bundle.putSerializable("key_bind_house_parts",
                (Serializable) itemEntity.getParts());
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        districtPkNo = bundle.getString("key_bind_house_communitypkno");
        districtName = bundle.getString("key_bind_house_communityname");
        // This is an unchecked cast. The bundle returns a plain Serializable, and only the put in
        // newInstance makes it a list of PartItem.
        partList = (List<PartItem>) bundle.getSerializable("key_bind_house_parts");
        districtPresenter = new DistrictPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // 1 设置布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(linearLayoutManager);

        // 设置适配器
        mAdapter = new DistrictProgressAdapter(getContext());
        mRecyclerView.setAdapter(mAdapter);

        // 点击事件
        ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

        // The list is filled once, from the arguments, and showContent never changes it.
        mAdapter.addAll(partList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_housebind_district_progress;
    }

    /**
     * Does nothing, because the rows here come from the arguments given to newInstance and not
     * from the presenter.
     */
    @Override
    public void showContent(List<DistrictItem> list) {

    }

    @Override
    public void onItemClicked(RecyclerView parent, int position, View v) {
        // The position is an adapter position, so it indexes the same list that addAll filled.
        PartItem item =  mAdapter.getItem(position);
        FragmentActivity activity = getActivity();
        // Under any other host activity the tap has no effect.
        if (activity instanceof SelectDistrictActivity) {
            ((SelectDistrictActivity) activity).selectSuccess(districtName, districtPkNo,
                    item.getPartName(), item.getPartPkno());
        }
    }
}
