/*
 * A fragment that wraps a WebView from the com.tencent.smtt SDK in a pull-to-refresh layout and
 * loads the URL given in its arguments. It sets up the WebView, routes navigation through
 * FragmentWebViewClient and answers JavaScript confirm and geolocation prompts with dialogs. The
 * pager's visibility hint gates the close-state reports and fires OnShowListener, which is how the
 * host activity attaches its back and close handling to the visible tab. goBack walks the web
 * history and finishes the activity at its start.
 */
package com.evmetro.znj.gov.bus;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.util.VersionUtils;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class WebFragment extends Fragment {

    private static final String ARG_URL = "url";
    private static final String TAG = "WebFragment";
    /**
     * Created anew in every onCreateView and destroyed in onDestroyView, so it is only valid while
     * the view exists.
     */
    private WebView mWebView;
    private boolean mIsVisibleToUser = false;
    /**
     * Remembered so that a listener attached later is told the current state at once in
     * setOnCloseStateChangeListener.
     */
    private boolean mIsShowClose = false;
    private OnShowListener mOnShowListener;
    private OnCloseStateChangeListener mOnCloseStateChangeListener;

    /**
     * The URL is kept in the arguments bundle, so a fragment recreated by the system still knows
     * what to load.
     */
    public static WebFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        SwipeRefreshLayout swipeRefreshLayout = new SwipeRefreshLayout(getActivity());
        swipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));

        mWebView = new WebView(getActivity());
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup
                .LayoutParams.MATCH_PARENT));
        swipeRefreshLayout.addView(mWebView);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorAccent);
        // The spinner stops at once, and the page currently shown is reloaded, not the URL from
        // the arguments.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(false);
            mWebView.loadUrl(mWebView.getUrl());
        });
        // Settings and clients are set here, before onViewCreated issues the first load, so that
        // load already uses them.
        initWebView(mWebView);
        return swipeRefreshLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle argument = getArguments();
        if (argument != null) {
            String url = argument.getString(ARG_URL);
            // Runs on each view creation, so a tab whose view was destroyed and rebuilt starts
            // again at the argument URL.
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void onDestroyView() {
        if (mWebView != null) {
            // The view is detached from its parent before destroy, so the layout no longer holds a
            // destroyed WebView.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }
            mWebView.destroy();
        }
        super.onDestroyView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        String orgUA = webSetting.getUserAgentString();
        String versionName = VersionUtils.getVersionName(getActivity());
        String ua = " AppVersion/" + versionName + "/ByAndroid";
        // The default agent gets a suffix added, for example version "2.1.0" gives "<default UA>
        // AppVersion/2.1.0/ByAndroid".
        webSetting.setUserAgentString(orgUA + ua);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setUseWideViewPort(true);

        webSetting.setAllowFileAccess(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setSupportMultipleWindows(false);

        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setGeolocationEnabled(true);
        webSetting.setAppCacheMaxSize(Long.MAX_VALUE);
        // Mode 0 is Context.MODE_PRIVATE, so the cache, database and geolocation directories are
        // private to the app.
        webSetting.setAppCachePath(getActivity().getDir("appcache", 0).getPath());
        webSetting.setDatabasePath(getActivity().getDir("databases", 0).getPath());
        webSetting.setGeolocationDatabasePath(getActivity().getDir("geolocation", 0)
                .getPath());

        webView.setWebViewClient(new FragmentWebViewClient(getActivity(), new FragmentWebViewClient
                .OverrideUrlLoadListener() {
            @Override
            public void OverrideUrlLoad(boolean show) {
                // Reports from a tab that is not visible are dropped, and mIsShowClose is left
                // unchanged, so a background tab cannot change the close button that all tabs
                // share.
                if (!mIsVisibleToUser) {
                    return;
                }
                mIsShowClose = show;
                if (mOnCloseStateChangeListener != null) {
                    mOnCloseStateChangeListener.isShowClose(mIsShowClose);
                }
            }

            @Override
            public void setTitle(String title) {

            }
        }));
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsConfirm(WebView webView, String url, String s, JsResult jsResult) {
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage(s)
                        .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> jsResult.confirm())
                        .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> jsResult.cancel())
                        .create()
                        .show();
                // Returning true means this dialog handles the prompt, and the script's confirm
                // waits until one of the buttons resolves jsResult.
                return true;
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // Not cancelable, so the dialog closes only through a button and the callback is
                // always invoked with a grant or a denial.
                new AlertDialog.Builder(getActivity())
                        .setTitle("提示")
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setCancelable(false)
                        //注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                        .setPositiveButton(android.R.string.ok, (dialogInterface, i) -> callback.invoke(origin, true, false))
                        .setNegativeButton(android.R.string.cancel, (dialogInterface, i) -> callback.invoke(origin, false, false))
                        .create()
                        .show();
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The pager calls this as pages change. A call made before a show listener is set only
        // records the flag, so the first visible tab is wired only if the hint arrives after
        // instantiateItem sets the listener.
        mIsVisibleToUser = isVisibleToUser;
        if (mOnShowListener != null && mIsVisibleToUser) {
            mOnShowListener.onShow();
        }
    }

    /**
     * Steps back in history when there is any. On the tab's first page, it finishes the whole
     * activity, not just this tab.
     */
    public void goBack() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    public void setOnShowListener(OnShowListener onShowListener) {
        mOnShowListener = onShowListener;
    }

    public void setOnCloseStateChangeListener(OnCloseStateChangeListener onCloseStateChangeListener) {
        mOnCloseStateChangeListener = onCloseStateChangeListener;
        // Replays the current close state at once, so the listener must not be null.
        mOnCloseStateChangeListener.isShowClose(mIsShowClose);
    }

    public interface OnShowListener {
        void onShow();
    }

    public interface OnCloseStateChangeListener {
        void isShowClose(boolean isShow);
    }

}
