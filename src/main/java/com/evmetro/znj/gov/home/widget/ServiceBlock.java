/*
 * A compound LinearLayout that inflates its own header and list, then binds those views through
 * ButterKnife. It fills the list with news or policy items, using a CommonAdapter built for the
 * holder class it is given. Both public list setters route through setFunctions and differ only in
 * the holder class.
 */
package com.evmetro.znj.gov.home.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.home.adapter.NewsItemHolder;
import com.evmetro.znj.gov.home.adapter.PolicyItemHolder;
import com.evmetro.znj.gov.home.model.GovNews;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.List;

public class ServiceBlock extends LinearLayout {

	@BindView(R.id.tv_header)
	TextView mTvHeader;
	@BindView(R.id.rv_functions)
	RecyclerView mRvFunctions;
	@BindView(R.id.layout_header)
	View mLayoutHeader;

	public ServiceBlock(Context context) {
		super(context);
		init(context);
	}

	public ServiceBlock(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ServiceBlock(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public View getLayoutHeader() {
		return mLayoutHeader;
	}

	private void init(Context context) {
		// With attachToRoot true, the children go straight into this view. Binding must follow the
		// inflate, since it looks up the ids among these children.
		LayoutInflater.from(context).inflate(R.layout.layout_gov_service_block, this, true);
		ButterKnife.bind(this, this);
		// With nested scrolling off, the list does not scroll on its own inside a scrolling
		// parent. A fixed size lets RecyclerView avoid resizing itself when the items change.
		mRvFunctions.setNestedScrollingEnabled(false);
		mRvFunctions.setHasFixedSize(true);
	}

	public void setTitle(String title) {
		mTvHeader.setText(title);
	}

	/**
	 * 热点列表
	 */
	public void setHotSuggestionItems(List<GovNews> beans) {
		setFunctions(beans, new LinearLayoutManager(getContext()), NewsItemHolder.class);
	}

	/**
	 * 政策列表
	 */
	public void setPolicies(List<GovNews> beans) {
		setFunctions(beans, new LinearLayoutManager(getContext()), PolicyItemHolder.class);
	}

	private void setFunctions(List<? extends ServiceDataBean> beans, RecyclerView.LayoutManager
			manager, Class<? extends CommonHolder<? extends ServiceDataBean>> holderClass) {
		// Each call installs a new layout manager and adapter, so earlier items are replaced
		// rather than added to. An empty list leaves the block empty.
		mRvFunctions.setLayoutManager(manager);
		CommonAdapter commonAdapter = new CommonAdapter(getContext(), holderClass);
		mRvFunctions.setAdapter(commonAdapter);
		commonAdapter.addAll(beans);
		commonAdapter.notifyDataSetChanged();
	}

	/**
	 * Marker type with no methods; GovNews must implement it to be passed to setFunctions.
	 */
	public interface ServiceDataBean {

	}
}
