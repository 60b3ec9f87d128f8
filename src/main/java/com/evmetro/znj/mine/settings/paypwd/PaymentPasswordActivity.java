/*
 * On first creation, opens the payment password pad and then waits for its answer in
 * onActivityResult. A RESULT_OK answer with data sends the typed password and the value from the
 * earlier step to setPaymentPassword; success also records locally that a payment password exists.
 * The screen closes on success, on error, on cancel and on a missing result.
 */
package com.evmetro.znj.mine.settings.paypwd;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;

import io.reactivex.disposables.Disposable;

/**
 * 设置或重置支付密码: after the SMS code step ("intent_key_string" holds the checked code) the new
 * six digits are typed on the payment password pad and saved; closing the pad leaves it unset.
 */
public class PaymentPasswordActivity extends BaseActivity {

    /**
     * onActivityResult ignores any result whose request code differs from this value.
     */
    private static final int REQUEST_PAYMENT_PAD = 4;

    private Disposable mDisposable;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_plain);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_payment_password);
        // A null Bundle means a fresh start; after recreation, e.g. a rotation, the pad is not
        // opened a second time.
        if (savedInstanceState == null) {
            // the payment pad (toInputPaymentPassword had no caller)
            Bundle bundle = new Bundle();
            bundle.putString("key_title", getString(R.string.pay_password_set_label));
            NavigationUtil.toInputPaymentPassword(this, bundle);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PAYMENT_PAD) {
            return;
        }
        if (resultCode != RESULT_OK || data == null) {
            finish();
            return;
        }
        // The new password comes from the pad's result intent and the second value from this
        // activity's own launch intent, both under the same key intent_key_string.
        mDisposable = RetrofitManager.getInstance().getUserService()
                .setPaymentPassword(data.getStringExtra("intent_key_string"), getIntent().getStringExtra("intent_key_string"))
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(this))
                .subscribeWith(new SimpleDisposableObserver<Boolean>(this) {
                    @Override
                    public void onNext(Boolean ok) {
                        super.onNext(ok);
                        // Only a successful answer sets the local has-payment-password flag.
                        SharedPreferenceManager.instance().setHasPaypassword(true);
                        ToastUtil.showShortToast(R.string.pay_password_set_success);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed request also closes the screen, so the user must start over.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }
}
