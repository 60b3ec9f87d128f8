/*
 * Shows the districts of one area as an indexed list and passes a tapped district to the hosting
 * activity. newInstance stores the area number in the arguments, onCreate reads it back and builds
 * the presenter, and onViewCreated sets up the list before asking the presenter for districts. The
 * districts come back through showContent, which writes straight into the adapter that initView
 * created.
 */
package com.evmetro.znj.gov.lock;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.gov.lock.adapter.DistrictAdapter;
import com.evmetro.znj.gov.lock.model.DistrictItem;
import com.evmetro.znj.gov.lock.presenter.DistrictPresenter;
import com.evmetro.znj.gov.lock.presenter.contract.SelectDistrictContract;

import java.util.List;

import me.yokeyword.indexablerv.IndexableLayout;

public class DistrictFragment extends BaseFragment<SelectDistrictContract.Presenter>
        implements SelectDistrictContract.View {

    @BindView(R.id.indexableLayout)
    IndexableLayout indexableLayout;

    private DistrictAdapter mAdapter;

    DistrictPresenter districtPresenter;

    String areaPNo;

    public static DistrictFragment newInstance(String areaPNo) {
        DistrictFragment fragment = new DistrictFragment();
        Bundle bundle = new Bundle();
        // This key must match the one read in onCreate, because the arguments bundle is what the
        // framework keeps when it recreates the fragment.
        bundle.putString("key_bind_house_areano", areaPNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        areaPNo = getArguments().getString("key_bind_house_areano");
        districtPresenter = new DistrictPresenter(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // The request is sent only after initView has run, so mAdapter already exists when the
        // presenter answers through showContent.
        districtPresenter.getDistrictList(areaPNo);
    }

    private void initView() {
        // 1 设置布局管理器
        indexableLayout.setLayoutManager(new LinearLayoutManager(getContext()));
        // 2 设置适配器
        mAdapter = new DistrictAdapter(getContext());
        indexableLayout.setAdapter(mAdapter);

        indexableLayout.setOverlayStyle_Center();

        //比较模式
        indexableLayout.setCompareMode(0);

        // A tap does nothing if the entity is null or if the host is any activity other than
        // SelectDistrictActivity. Otherwise the tapped district goes to jumpProgress.
        mAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, entity) ->{
            if (entity != null) {
                FragmentActivity activity = getActivity();
                if (activity instanceof SelectDistrictActivity) {
                    ((SelectDistrictActivity) activity).jumpProgress(entity);
                }
            }
        });
    }

    @Override
    public void showContent(List<DistrictItem> list) {
        // Hands the presenter's list to the adapter. This depends on initView having run first, or
        // mAdapter would still be null.
        mAdapter.setDatas(list);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_house_bind_district;
    }
}
