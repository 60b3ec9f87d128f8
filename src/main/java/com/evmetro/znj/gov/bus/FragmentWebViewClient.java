/*
 * A web client for the tab pages that tells its listener when navigation has left the first page
 * and passes on the page title after each load. It picks how to open each link by its prefix or
 * scheme. Links starting with vnd. and http/https links load in the same view, and the http/https
 * ones carry a Referer taken from the hosting activity's intent data. Links starting with tel: or
 * scheme:, and any other scheme, go to an external app through an ACTION_VIEW intent. A static
 * helper builds a cancelable continue/cancel alert dialog.
 */
package com.evmetro.znj.gov.bus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;

import com.evmetro.znj.R;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.HashMap;
import java.util.Map;

public class FragmentWebViewClient extends WebViewClient {
	
	private Context mContext;

	/**
	 * OverrideUrlLoad(true) tells the host that the view has moved past its first page. setTitle
	 * receives the loaded page's title.
	 */
	public interface  OverrideUrlLoadListener{
		void OverrideUrlLoad(boolean show);
		void setTitle(String title);
	}

	private  OverrideUrlLoadListener loadListener;

	public FragmentWebViewClient(Context context,OverrideUrlLoadListener loadListener) {
		mContext=context;
		this.loadListener = loadListener;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		// Once a load finishes with history behind it, the host is told to show its close control,
		// which also covers redirects that never reach shouldOverrideUrlLoading.
		if(view.canGoBack()){
			loadListener.OverrideUrlLoad(true);
		}
		if(loadListener != null){
			loadListener.setTitle(view.getTitle());
		}
		super.onPageFinished(view, url);
	}

	@Override
	public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
		super.onPageStarted(webView, s, bitmap);
	}

	public void onReceivedSslError(final WebView view, final SslErrorHandler handler,
	                               SslError error) {
		// A page whose certificate fails is never loaded; proceeding would expose the traffic.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Intent intent;
		// Every intercepted link reports navigation first, before any branch decides how it opens.
		loadListener.OverrideUrlLoad(true);
		Uri uri = Uri.parse(url);
		uri.getHost();
		// Prefix checks run before the scheme test and are checked in order. For example,
		// "tel:12345" matches the second branch and opens a dialer-style activity without loading
		// in this view.
		if (url.startsWith("vnd.")) {
			view.loadUrl(url);
			return true;
		}else if (url.startsWith("tel:")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			mContext.startActivity(intent);
			return true;
		}else if (url.startsWith("scheme:")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			((Activity) mContext).startActivity(intent);
			return true;
		}else if (uri.getScheme().equals("http") || uri.getScheme().equals("https") ) {
			// The header map stays empty unless the context is an Activity whose launching intent
			// has a data string, so most loads go out without a Referer.
			Map<String,String> additionalHeader = new HashMap<String,String>();
			if (mContext instanceof Activity) {
				Activity a = (Activity) mContext;
				intent = a.getIntent();
				if (intent != null && intent.getDataString() != null )
					additionalHeader.put( "Referer", intent.getDataString());
			}
			view.loadUrl(url, additionalHeader);
			return true;
		}else{
			intent = new Intent(Intent.ACTION_VIEW, uri);
			// hand other schemes to an external app
			try {
				mContext.startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
				return super.shouldOverrideUrlLoading(view, url);
			}
			return true;
		}
	}

	/**
	 * Button labels come from string resources. Tapping outside the dialog or pressing back
	 * dismisses it, because it is cancelable, and then neither listener runs.
	 */
	public static void showContinueCancelDialog(Context context,
	                                            int iconResId,
	                                            String title,
	                                            String message,
	                                            DialogInterface.OnClickListener clickListenerContinue,
	                                            DialogInterface.OnClickListener clickListenerCancel) {
		AlertDialog.Builder builder;
		builder = new AlertDialog.Builder(context);
		builder.setCancelable(true);
		builder.setIcon(iconResId);
		builder.setTitle(title);
		builder.setMessage(message);
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(
				context.getResources().getString(R.string.Commons_Continue),
				clickListenerContinue);
		builder.setNegativeButton(
				context.getResources().getString(R.string.Commons_Cancel),
				clickListenerCancel);
		builder.create().show();
	}
	
	
}
