/*
 * Feeds the guide pager. Each page is an inflated image view whose background is one of the
 * drawable ids in the item list, and the page count equals the list size. Tapping the image on any
 * page marks the app as no longer freshly installed, opens the main screen and finishes the guide.
 */
package com.evmetro.znj.splash;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.evmetro.lib.utils.ViewUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.BaseBannerAdapter;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;

/**
 * 引导页Adapter
 */
public class SplashVpAdapter extends BaseBannerAdapter<Integer> {
    private Context mContext;
    private ViewPager mViewPage;


    public SplashVpAdapter(Context context, ViewPager viewPage) {
        super(context, viewPage);
        mViewPage = viewPage;
        mContext = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    protected View getItem(int position, ViewGroup container) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_splash_img,container,false);
        ImageView imageView = (ImageView) view.findViewById(R.id.splash_image);
        Button btnStart = (Button) view.findViewById(R.id.btn_splash_start);
        ViewUtils.setBackgroundDrawable(imageView, Util.getDrawable(get(position)));
        // The context must be the GuideActivity, because it is cast to one in order to finish it.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferenceManager.instance().resetAppNonFirstInstall();
                NavigationUtil.toMain(mContext);
                ((GuideActivity) mContext).finish();
            }
        });
        return view;
    }

    /**
     * Left empty, so nothing is done when the pager finishes an update.
     */
    @Override
    public void finishUpdate(ViewGroup container) {

    }

}
