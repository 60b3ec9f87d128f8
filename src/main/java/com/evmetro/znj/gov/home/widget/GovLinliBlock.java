/*
 * A card view that inflates a header-and-pager layout into itself, binds its children with
 * ButterKnife and starts with the indicator hidden. Callers set the header text through setTitle
 * and fill the embedded GovLinliPager through setFourItemFunctions. The header, header layout and
 * indicator views are exposed so a host can restyle them.
 */
package com.evmetro.znj.gov.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.main.model.CategoryBean;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

public class GovLinliBlock extends FrameLayout {

    @BindView(R.id.tv_header)
    TextView mTvHeader;

    @BindView(R.id.layout_header)
    View mLayoutHeader;

    @BindView(R.id.indicator)
    View mIndicator;

    @BindView(R.id.gov_linli_container)
    GovLinliPager govLinliPager;

    public GovLinliBlock(Context context) {
        super(context);
        init(context);
    }

    public GovLinliBlock(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GovLinliBlock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public View getLayoutHeader() {
        return mLayoutHeader;
    }

    /**
     * Every constructor calls this. The layout is attached to this view first because
     * ButterKnife.bind looks up the bound ids among the children that inflate has just added. A
     * missing id makes the bind fail.
     */
    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_gov_service_linli_card, this, true);
        ButterKnife.bind(this, this);
        mIndicator.setVisibility(GONE);
    }

    public TextView getTvHeader() {
        return mTvHeader;
    }

    public View getIndicator() {
        return mIndicator;
    }


    public void setTitle(String title) {
        mTvHeader.setText(title);
    }

    /**
     * Builds six placeholder items and hands them to the pager. Each is named with a fixed prefix
     * plus its index 0 to 5 and tagged LV4. The pager shows two items per page, so these fill
     * three pages.
     */
    public void setFourItemFunctions(List<GovServiceBean> functions) {

        List<CategoryBean> items = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            CategoryBean bean = new CategoryBean();
            bean.setName("美呀" + i);
            bean.setAttribute("LV4");
            bean.setImgUrl("");
            items.add(bean);
        }

        govLinliPager.setData(items);
    }

    private void setFunctions(List<? extends ServiceBlock.ServiceDataBean> functions,
                              RecyclerView.LayoutManager layoutManager, Class<? extends CommonHolder<? extends ServiceBlock.ServiceDataBean>> clazz) {
    }
}
