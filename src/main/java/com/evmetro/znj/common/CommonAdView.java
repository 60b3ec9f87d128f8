/*
 * Fetches the ads for one place and stacks them as full-width images in a vertical column, hiding
 * itself whenever the list is empty or the request fails. sendAdRequest keeps at most one request
 * alive: a new request disposes the previous one, and detaching from the window disposes the last.
 * A late reply therefore never rebuilds the view. The margin settings are stored in fields and
 * applied as top and bottom padding, both when they are set and after each set of ads is shown.
 */
package com.evmetro.znj.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * Ads of one place (module + code), one banner image under the other; a tap opens the ad's link
 * through the ad screen. The view stays hidden while there is no ad.
 */
public class CommonAdView extends LinearLayout {

    /**
     * The request in flight; null before the first request and after the view is detached.
     */
    private Disposable mRequest;
    private boolean mUseMargin;
    private int mMarginTop;
    private int mMarginBottom;

    public CommonAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Stays hidden until showAds receives at least one ad.
        setVisibility(GONE);
    }

    /**
     * Requests the place's ads; they replace what the view showed.
     */
    public void sendAdRequest(final String module, final String code, String position) {
        // Disposing first means only the latest request's result reaches showAds.
        if (mRequest != null) {
            mRequest.dispose();
        }
        mRequest = RetrofitManager.getInstance().getApiService()
                .getAdList(module, code, position)
                .map(RxUtil.<List<AdInfo>>transformerJson())
                .compose(RxUtil.<List<AdInfo>>applySchedulers())
                .subscribe(adInfos -> showAds(adInfos, module, code), throwable -> {
                    // A failure is treated like an empty list: showAds(null) clears the old images
                    // and hides the view.
                    throwable.printStackTrace();
                    showAds(null, module, code);
                });
    }

    /**
     * Whether the ads keep the given space above and below them.
     */
    public void isVisibleMargin(boolean useMargin, int marginTop, int marginBottom) {
        mUseMargin = useMargin;
        mMarginTop = marginTop;
        mMarginBottom = marginBottom;
        // Applied at once as well, so a call made after the ads are shown still takes effect.
        applyMargin();
    }

    private void showAds(List<AdInfo> adInfos, String module, String code) {
        // Old images are removed first, so each reply replaces the column instead of adding to it.
        removeAllViews();
        if (adInfos == null || adInfos.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        for (final AdInfo adInfo : adInfos) {
            // Each ad is tagged with its own id as action id and with the requested module and
            // code, so the tap passes on where the ad came from.
            adInfo.setActionId(adInfo.getAdId());
            adInfo.setActionModule(module);
            adInfo.setActionCode(code);
            SimpleDraweeView image = new SimpleDraweeView(getContext());
            // A fixed aspect ratio makes each image's height follow its MATCH_PARENT width.
            image.setAspectRatio(Constants.AdParams.ASPECT_RATIO);
            image.setImageURI(adInfo.getImgUrl());
            image.setOnClickListener(v -> NavigationUtil.toCommonAd(getContext(), adInfo));
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        applyMargin();
        setVisibility(VISIBLE);
    }

    private void applyMargin() {
        if (mUseMargin) {
            // The margins are padding on this view and keep the existing left and right padding;
            // when disabled, top and bottom go back to 0.
            setPadding(getPaddingLeft(), mMarginTop, getPaddingRight(), mMarginBottom);
        } else {
            setPadding(getPaddingLeft(), 0, getPaddingRight(), 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mRequest != null) {
            mRequest.dispose();
            mRequest = null;
        }
    }
}
