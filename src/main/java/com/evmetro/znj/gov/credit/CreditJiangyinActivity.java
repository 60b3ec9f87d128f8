/*
 * Shows credit services as a two-column grid of icon tiles. onCreate builds the presenter and
 * adapter, then asks for icons. The presenter answers through showIcons, which sorts the list and
 * replaces the adapter contents. Each tile's holder routes to its GovServiceBean when tapped.
 */
package com.evmetro.znj.gov.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.credit.presenter.CreditJiangyinPresenter;
import com.evmetro.znj.gov.credit.presenter.contract.CreditJiangyinContract;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.Collections;
import java.util.List;

public class CreditJiangyinActivity extends BaseActivity<CreditJiangyinContract.Presenter> implements CreditJiangyinContract.View {
    private CommonAdapter<GovServiceBean, Holder> mAdapter;
    private CreditJiangyinContract.Presenter mPresenter;
    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.rv_credit_services)
    RecyclerView rvCreditServices;

    /**
     * Launches this screen from any Context without extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CreditJiangyinActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_credit_jiangyin);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter takes this view and later calls showIcons on it.
        mPresenter = new CreditJiangyinPresenter(this);

        // Two columns, so 5 icons fill three rows, the last with one tile.
        rvCreditServices.setLayoutManager(new GridLayoutManager(this, 2));
        // The adapter must be set before fetchIcons below, since showIcons writes into mAdapter
        // and could run straight away.
        rvCreditServices.setAdapter(mAdapter = new CommonAdapter<>(CreditJiangyinActivity.this, Holder.class));

        toolbarLeft.setOnClickListener(v -> finish());
        mPresenter.fetchIcons();
    }

    @Override
    public void showIcons(List<GovServiceBean> list) {
        // Sorts the caller's list in place, ascending by the natural order of sortNo; a null
        // sortNo throws.
        Collections.sort(list, (o1, o2) -> o1.sortNo.compareTo(o2.sortNo));
        // Clearing first makes each call replace the grid rather than append to it.
        mAdapter.clear();
        mAdapter.addAll(list);
        mAdapter.notifyDataSetChanged();
    }

    @LayoutId(R.layout.item_gov_credit_jiangyin)
    public static class Holder extends CommonHolder<GovServiceBean> {
        @ViewId(R.id.ic_service_icon)
        SimpleDraweeView icServiceIcon;
        @ViewId(R.id.tv_credit_service)
        TextView tvCreditService;

        @Override
        public void bindData(final GovServiceBean item) {
            icServiceIcon.setImageURI(item.icon);
            tvCreditService.setText(item.title);

            // Each tile opens the route for its own GovServiceBean.
            getItemView().setOnClickListener(view -> Router.route(getItemView().getContext(), item));
        }
    }
}
