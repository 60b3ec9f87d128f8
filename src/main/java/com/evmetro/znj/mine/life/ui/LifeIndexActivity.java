/*
 * Lists life-payment services as rows showing an icon and a title, and tapping a row routes to
 * that service. onCreate sets up the list, creates a LifeIndexPresenter, shows the loading state
 * and requests the actions. The actions arrive in showActions and replace the adapter's contents.
 */
package com.evmetro.znj.mine.life.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.mine.life.presenter.LifeIndexPresenter;
import com.evmetro.znj.mine.life.presenter.contract.LifeIndexContract;
import com.evmetro.znj.util.Util;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.List;

public class LifeIndexActivity extends BaseActivity<LifeIndexContract.Presenter> implements LifeIndexContract.View {
    @BindView(R.id.toolbar)
    ToolbarActionbar mActionbar;
    private CommonAdapter<GovServiceBean, LifePayHolder> mAdapter;
    @BindView(R.id.rv_actions)
    RecyclerView rvActions;
    private LifeIndexPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView runs before the fetch, so the adapter already exists when showActions reads
        // mAdapter directly.
        initView();
        mPresenter = new LifeIndexPresenter(this);
        showLoading();
        mPresenter.fetchActions();
    }

    private void initView() {
        mActionbar.setTitle(R.string.mine_life_pay);
        rvActions.setLayoutManager(new LinearLayoutManager(this));
        // Separates rows with a divider 0.5 dp thick, converted to pixels for the current screen
        // density.
        rvActions.addItemDecoration(new VerticalItemDecoration(Util.dp2px(0.5f)));
        rvActions.setAdapter(getAdapter());
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_life_index);
    }

    @Override
    public void showActions(List<GovServiceBean> list) {
        hideLoading();
        // Clearing first makes each delivery replace the list rather than add to it.
        mAdapter.clear();
        mAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    public CommonAdapter<GovServiceBean, LifePayHolder> getAdapter() {
        // Created on the first call; initView makes that call, so later code can read the field
        // directly.
        if (mAdapter == null) {
            mAdapter = new CommonAdapter<>(this, LifePayHolder.class);
        }
        return mAdapter;
    }


    @LayoutId(R.layout.item_gov_life_pay)
    public static class LifePayHolder extends CommonHolder<GovServiceBean> {
        @ViewId(R.id.img_icon)
        SimpleDraweeView imgIcon;
        @ViewId(R.id.tv_name)
        TextView tvName;

        @Override
        public void bindData(GovServiceBean data) {
            tvName.setText(data.title);
            imgIcon.setImageURI(data.icon);
            // The click routes with the clicked row's own bean and its view's context.
            getItemView().setOnClickListener(v -> Router.route(getItemView().getContext(), data));
        }
    }
}
