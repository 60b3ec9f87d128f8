/*
 * A card with a header and a RecyclerView of service entries. init inflates the card layout into
 * this view, binds the children and hides the indicator. setFourItemFunctions lays the given
 * entries out in a two-column grid drawn by FourItemViewHolder. The header, header layout and
 * indicator are exposed so a host can restyle them.
 */
package com.evmetro.znj.gov.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.adapter.FourItemViewHolder;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.List;

public class GridServiceBlock extends FrameLayout {

    @BindView(R.id.tv_header)
    TextView mTvHeader;

    @BindView(R.id.rv_functions)
    RecyclerView mRvFunctions;

    @BindView(R.id.layout_header)
    View mLayoutHeader;

    @BindView(R.id.indicator)
    View mIndicator;

    public GridServiceBlock(Context context) {
        super(context);
        init(context);
    }

    public GridServiceBlock(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GridServiceBlock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public View getLayoutHeader() {
        return mLayoutHeader;
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_gov_service_block_card_style, this, true);
        ButterKnife.bind(this, this);
        // Turned off so the list does not scroll on its own inside a scrolling parent; the
        // enclosing container scrolls instead.
        mRvFunctions.setNestedScrollingEnabled(false);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relaying
        // itself out.
        mRvFunctions.setHasFixedSize(true);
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

    public void setFourItemFunctions(List<GovServiceBean> functions) {
        // Two columns, so four entries fill two rows and five leave a single entry on a third row.
        setFunctions(functions, new GridLayoutManager(getContext(), 2), FourItemViewHolder.class);
    }

    /**
     * Each call sets a fresh layout manager and adapter, so repeated calls replace the shown
     * entries rather than append to them.
     */
    private void setFunctions(List<? extends ServiceBlock.ServiceDataBean> functions,
                              RecyclerView.LayoutManager layoutManager, Class<? extends CommonHolder<? extends ServiceBlock.ServiceDataBean>> clazz) {
        mRvFunctions.setLayoutManager(layoutManager);
        CommonAdapter adapter = new CommonAdapter(getContext(), clazz);
        mRvFunctions.setAdapter(adapter);
        adapter.addAll(functions);
        adapter.notifyDataSetChanged();
    }
}
