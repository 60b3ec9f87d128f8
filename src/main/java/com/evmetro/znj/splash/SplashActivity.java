/*
 * Runs the launch screen. On creation it starts the startup loading service and asks the presenter
 * whether this is a first install; if it is, the guide opens and this activity finishes. Otherwise
 * the presenter fetches an ad and calls back into showAdImage, bindAdListener and countdown. The
 * countdown ending, a tap on the countdown or the ad, and a video error all go through
 * launchMainOrPatternActivity, which also stops the timer. The video player follows the activity's
 * pause, resume and destroy.
 */
package com.evmetro.znj.splash;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.PlayerConstants;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.BarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.splash.service.LoadIntentService;
import com.evmetro.znj.util.NavigationUtil;

/**
 * 应用程序启动类：显示广告图片,显示完广告后,转入应用后,不能再次进入该启动页面
 */
public class SplashActivity extends BaseActivity<SplashContract.Presenter> implements SplashContract.View {

    private static final String TAG = "SplashActivity";

    @BindView(R.id.splash_count_down_textview) TextView mCountDownView;
    @BindView(R.id.splash_image) SimpleDraweeView mAdImage;
    @BindView(R.id.video_view) IjkVideoView ijkVideoView;
    private SplashPresenter mSplashPresenter;
    /**
     * Set only by bindAdListener, for ads that can be opened; while it is null, ad taps do
     * nothing.
     */
    private AdInfo adInfo;

    Intent mServiceIntent;
    /**
     * Shows the guide on a first install, else requests ad data, and starts the startup loading
     * service.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BarUtils.setFullScreenWindowLayoutInDisplayCutout(this);
        // The presenter must exist before detectFirstInstall runs, and its constructor calls
        // setPresenter, which does nothing here.
        mSplashPresenter = new SplashPresenter(this);
        mSplashPresenter.detectFirstInstall();
        // 启动服务，开启App启动项的加载
        if (mServiceIntent == null) {
            mServiceIntent = new Intent(this, LoadIntentService.class);
        }
        // Any failure to start the service is printed and ignored, so the splash flow still goes
        // on.
        try {
            startService(mServiceIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    protected void onDestroy() {
        // The timer is cancelled first so its onFinish cannot launch the main screen after the
        // activity is gone.
        mSplashPresenter.cancelCountDown();
        mSplashPresenter.unSubscribe();
        super.onDestroy();
        if (null != ijkVideoView) ijkVideoView.release();
        // Resets the player library's global mobile-network flag when the splash closes.
        PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != ijkVideoView) ijkVideoView.pause();
    }

    @Override
    public void onBackPressed() {
        // Back reaches the activity only when the video view does not consume it.
        if (!ijkVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != ijkVideoView) ijkVideoView.resume();
    }

    @Override
    public void showAdImage(AdInfo adInfo) {
        // 媒体类型4为视频广告
        if (4 == adInfo.getMediaType()) {
            // The listener swaps the still image for the video once playback starts, leaves for
            // the main screen on error, and restarts the video on completion so it loops until the
            // countdown ends.
            ijkVideoView.addOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                }
                @Override
                public void onPlayStateChanged(int playState) {
                    // 2: 播放中, -1: 出错, 5: 播放完成
                    if (2 == playState) {
                        mAdImage.setVisibility(View.GONE);
                        ijkVideoView.setVisibility(View.VISIBLE);
                    } else if (-1 == playState){
                        SplashActivity.this.launchMainOrPatternActivity();
                    } else if (5 == playState){
                        ijkVideoView.start();
                    }
                }
            });
            ijkVideoView.setScreenScale(3);
            PlayerConfig playerConfig = new PlayerConfig.Builder()
                    .autoRotate()//自动旋转屏幕
                    .enableCache()//启用边播边存功能
                    .addToPlayerManager()//加入PlayerManager管理
                    .build();
            ijkVideoView.setPlayerConfig(playerConfig);
            ijkVideoView.setUrl(adInfo.getImgUrl());
            ijkVideoView.start();
        } else {
            // Ads that are not videos use the URL as the image source of the Fresco view.
            mAdImage.setImageURI(adInfo.getImgUrl());
        }
    }

    @Override
    public void countdown(long seconds) {
        if (mCountDownView.getVisibility() != View.VISIBLE) {
            mCountDownView.setVisibility(View.VISIBLE);
        }
        // Shows at least 1, so a final tick that divides down to 0 still reads 1.
        seconds = Math.max(1, seconds);
        SpannableString spannableString = new SpannableString(getString(R.string.splash_count_down_timer, seconds));
        // Bolds only the first character of the formatted text.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCountDownView.setText(spannableString);
    }

    @OnClick({R.id.splash_image, R.id.video_view})
    void adClickListener() {
        if (adInfo  == null) return;
        mSplashPresenter.cancelCountDown();
        // The main screen is started and this activity finished before the ad page is opened.
        launchMainOrPatternActivity();
        NavigationUtil.toCommonAd(((Activity) mContext), adInfo);
    }

    @Override
    public void bindAdListener(AdInfo adInfo) {
        // An ad with link type "1" and link module id 0 is treated as having no target and stays
        // unclickable.
        if (adInfo == null || ("1".equals(adInfo.getLinkType()) && adInfo.getLinkModid() == 0)) {
            return;
        }
        this.adInfo = adInfo;
    }

    @Override
    public void toApplicationGuid() {
        startActivity(new Intent(this, GuideActivity.class));
        mSplashPresenter.cancelCountDown();
        this.finish();
    }

    @Override
    public void setPresenter(SplashContract.Presenter presenter) {

    }

    @Override
    public void launchMainOrPatternActivity() {
        // The launch intent's extras are passed on to the main screen.
        NavigationUtil.toMain(this, getIntent().getExtras());
        mSplashPresenter.cancelCountDown();
        finish();
    }

    @OnClick(R.id.splash_count_down_textview)
    public void onCountDownClick() {
        launchMainOrPatternActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_splash);
    }
}
