/*
 * Shows the result of a bike lock open attempt in a dialog that cannot be cancelled by touching
 * outside or by the cancel flag. Callers chain Build, showProgress or showResult, and show,
 * because each setter returns the dialog. Until onCreate inflates the layout, showProgress only
 * stores its flag, and onCreate applies it afterwards. On success, showResult starts a countdown
 * that updates the button and calls onStartRiding when it runs out, unless a tap does so first. On
 * failure, the button calls onFailureBack.
 */
package com.evmetro.znj.gov.home.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * 开锁状态Dialog
 */

public class OpenLockResultDialog extends Dialog {
	private TextView tvReport;
	private TextView tvNumber;
	private TextView tvStartButton;
	private ProgressBar progressBar;
	private LinearLayout contentPenel;
	private ImageView ivStatus;
	private TextView tvStatusDes;
	private FrameLayout progressPanel;
	private boolean isStatusSuccess;
	/**
	 * Holds the latest showProgress request so that onCreate can apply it once the views exist.
	 */
	private boolean isShowProgress;

	private OnButtonClickListener onButtonClickListener;
	/**
	 * Countdown subscription that showResult starts on success; it is disposed on a button tap or
	 * a back press.
	 */
	private Disposable timer;

	public OpenLockResultDialog(@NonNull Context context) {
		super(context);
	}

	public OpenLockResultDialog(@NonNull Context context, int themeResId) {
		super(context, themeResId);
	}

	protected OpenLockResultDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window feature requests once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_bike_lock_open_result);
		setCanceledOnTouchOutside(false);
		tvNumber = (TextView) findViewById(R.id.tv_number);
		tvStartButton = (TextView) findViewById(R.id.tv_start_button);
		tvReport = (TextView) findViewById(R.id.tv_report);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		contentPenel = (LinearLayout) findViewById(R.id.content_panel);
		progressPanel = (FrameLayout) findViewById(R.id.progress_panel);
		ivStatus = (ImageView) findViewById(R.id.iv_status);
		tvStatusDes = (TextView) findViewById(R.id.tv_status_des);
		Window dialogWindow = getWindow();
		// Colour 0 is fully transparent, so only the layout's own background shows.
		dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		// Applies any showProgress call made before the dialog was created.
		showProgress(isShowProgress);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
	}

	public OpenLockResultDialog setOnButtonClickListener(
			OnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
		return this;
	}

	public OpenLockResultDialog showProgress(boolean showProgress) {
		isShowProgress = showProgress;
		// The views are null before onCreate, so only the flag is kept here.
		if (progressPanel == null) {
			return this;
		}
		if (isShowProgress) {
			progressPanel.setVisibility(View.VISIBLE);
			// INVISIBLE rather than GONE keeps the content panel's space in the layout while the
			// spinner shows.
			contentPenel.setVisibility(View.INVISIBLE);
			ivStatus.setVisibility(View.GONE);
		} else {
			progressPanel.setVisibility(View.GONE);
			contentPenel.setVisibility(View.VISIBLE);
			ivStatus.setVisibility(View.VISIBLE);

		}
		return this;
	}

	public OpenLockResultDialog showResult(boolean status, String content, String number) {
		isStatusSuccess = status;
		// Always leaves progress mode first. If this is called before onCreate, the views are
		// still null, so only the flags are stored and none of the result text below is set.
		showProgress(false);
		if (ivStatus == null) {
			return this;
		}
		if (isStatusSuccess) {
			ivStatus.setImageResource(R.drawable.bike_lock_open_success);
			tvStatusDes.setText("已开锁，自行车编号为");
			tvNumber.setVisibility(View.VISIBLE);
			tvNumber.setText(number);
			tvStartButton.setText("开始骑行（5s）");
			tvStartButton.setOnClickListener(v -> {
				// Stops the countdown so that the timer cannot call onStartRiding a second time
				// after the tap.
				if (timer != null && !timer.isDisposed()) {
					timer.dispose();
				}
				if (onButtonClickListener != null) {
					onButtonClickListener.onStartRiding();
				}
			});
			initTimer();
		} else {
			ivStatus.setImageResource(R.drawable.bike_lock_open_failed);
			tvStatusDes.setText(content);
			tvNumber.setVisibility(View.INVISIBLE);
			tvStartButton.setText("返回");
			tvStartButton.setOnClickListener(v -> {
				if (onButtonClickListener != null) {
					onButtonClickListener.onFailureBack();
				}
			});
		}
		return this;
	}

	public static OpenLockResultDialog Build(Context context) {
		return new OpenLockResultDialog(context);
	}

	public interface OnButtonClickListener {
		void onStartRiding();

		void onFailureBack();
	}

	@Override
	public void show() {
		super.show();
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Width is 80% of the value Util.getScreenW returns, truncated to int; for example, 1080
		// gives 864.
		lp.width = (int) (Util.getScreenW() * 0.8);
		getWindow().setAttributes(lp);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		dismiss();
		// Stops the countdown so that onStartRiding is not fired after the dialog has closed.
		if (timer != null && !timer.isDisposed()) {
			timer.dispose();
		}
	}

	private void initTimer() {
		// interval with take(6) emits 0 to 5, the first at once and then one per second, so the
		// label reads 5s, 4s, and so on down to 0s. At tick 5, about five seconds in,
		// onStartRiding is called. Ticks are delivered on the main thread, where the TextView may
		// be changed.
		timer = Observable.interval(0, 1, TimeUnit.SECONDS)
				.take(6)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(aLong -> {
					tvStartButton.setText("开始骑行（" + (5 - aLong) + "s）");
					if (aLong == 5) {
						if (onButtonClickListener != null) {
							onButtonClickListener.onStartRiding();
						}
					}
				});
	}
}
