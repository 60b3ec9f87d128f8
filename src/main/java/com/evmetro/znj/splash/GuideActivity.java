/*
 * Shows the first-run guide as a pager of six full images with a bounce indicator; leaving the
 * guide is handled by the page adapter.
 */
package com.evmetro.znj.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evmetro.lib.widget.cycleviewpager.BounceIndicator;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序引导页面
 */
public class GuideActivity extends BaseActivity {

	SplashVpAdapter mAdapter;

	@BindView(R.id.vp_banner) ViewPager vp;

	@BindView(R.id.indicator_splash)
	BounceIndicator indicator;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	private void initView() {
		int[] guidePics = {R.drawable.guide_1,R.drawable.guide_2,R.drawable.guide_3,
			R.drawable.guide_4,R.drawable.guide_5,R.drawable.guide_6};
		List<Integer> splashUrls = new ArrayList<>();
		// Boxes each drawable id so the adapter, typed on Integer, can hold them in order.
		for (int guidePic : guidePics) {
			splashUrls.add(guidePic);
		}
		mAdapter = new SplashVpAdapter(this, vp);
		mAdapter.addAll(splashUrls);
		vp.setAdapter(mAdapter);
		vp.setCurrentItem(0);
		// Attached last, once the pager has its adapter and is set to the first page.
		indicator.setViewPager(vp);
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.activity_guide);
	}
}
