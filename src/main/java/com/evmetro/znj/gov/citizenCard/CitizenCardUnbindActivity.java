/*
 * Shows a bound citizen card's holder details and unbinds the card after SMS verification. Tapping
 * the unbind button asks the presenter to send a code to the card's phone. When onSmsSent is
 * called, the activity opens the code dialog. Entering six characters passes the code and the card
 * info to the presenter's unbind. When onUnbindSuccess follows, the activity closes the dialog,
 * returns RESULT_OK to the caller and finishes.
 */
package com.evmetro.znj.gov.citizenCard;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.citizenCard.model.CardBindResponse;
import com.evmetro.znj.gov.citizenCard.presenter.UnbindPresenter;
import com.evmetro.znj.gov.citizenCard.presenter.contract.UnbindContract;
import com.evmetro.znj.util.ToastUtil;

public class CitizenCardUnbindActivity extends BaseActivity<UnbindContract.Presenter>
        implements UnbindContract.View {

    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.tv_unbind)
    TextView tvUnbind;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_citizen_id)
    TextView tvCitizenId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * Key under which start stores the card info and onCreate reads it back.
     */
    private static final String EXTRA_INFO = "info";
    /**
     * Created in onCreate and used by both the unbind button and the code dialog's callback.
     */
    private UnbindPresenter mPresenter;
    private CardBindResponse.CardInfo info;
    /**
     * Replaced each time onSmsSent runs; onUnbindSuccess acts only while this is non-null.
     */
    private Dialog verifyCodeDialog;

    public CitizenCardUnbindActivity() {
    }

    /**
     * Starts the screen for a result with request code 0x3E9, so the caller's onActivityResult
     * sees RESULT_OK after a successful unbind; info must be non-null because onCreate reads its
     * fields without a check.
     */
    public static void start(Activity ctx, CardBindResponse.CardInfo info) {
        Intent intent = new Intent(ctx, CitizenCardUnbindActivity.class);
        intent.putExtra(EXTRA_INFO, info);
        ctx.startActivityForResult(intent, 0x3E9);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_citizen_card_unbind);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle.setText("解绑市民卡");
        mPresenter = new UnbindPresenter(this);
        // The cast expects the type that start stored; without the extra, info is null and the
        // next line throws.
        info = (CardBindResponse.CardInfo) getIntent().getSerializableExtra(EXTRA_INFO);
        tvName.setText(info.name);
        tvId.setText(info.certno);
        tvCitizenId.setText(info.cardno);
        tvPhone.setText(info.phone);

        String str = "温馨提示：解绑市民卡手机验证，请确保您绑定的手机号还在使用中";
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FF9900"));
        // Colors only the first five characters (indices 0 to 4); the rest of the prompt keeps the
        // default color.
        stringBuilder.setSpan(span, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPrompt.setText(stringBuilder);

        // Only asks for the SMS code here; the unbind request itself waits until the code is typed
        // into the dialog.
        tvUnbind.setOnClickListener(v -> mPresenter.sendVerifyCode(info.phone));

    }

    @Override
    public void onSmsSent() {
        // The dialog calls back whenever its input reaches six characters, and that text goes to
        // the presenter as the verification code.
        verifyCodeDialog = Dialogs.showVerifyCodeDialog(this, info.phone, (text, et, dialog) ->
                mPresenter.unbind(info, text));
    }

    @Override
    public void onUnbindSuccess() {
        // With no dialog shown, the toast, the result and finish are all skipped.
        if (verifyCodeDialog != null) {
            ToastUtil.showShortToast("解绑成功");
            verifyCodeDialog.dismiss();
            // Set before finish so the caller receives RESULT_OK.
            setResult(RESULT_OK);
            CitizenCardUnbindActivity.this.finish();
        }
    }

}
