/*
 * Reports the user's citizen card as lost. The button checks that a service password was typed and
 * passes it to the presenter's reportList. reportLostResult then shows a success toast and closes
 * the screen.
 */
package com.evmetro.znj.gov.citizenCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.citizenCard.presenter.ReportLostPresenter;
import com.evmetro.znj.gov.citizenCard.presenter.contract.ReportLostContract;
import com.evmetro.znj.util.ToastUtil;

public class CitizenCardLostActivity extends BaseActivity<ReportLostContract.Presenter> implements ReportLostContract.View {
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.et_service_password)
    EditText etServicePassword;
    @BindView(R.id.tv_report_lost)
    TextView tvReportLost;

    /**
     * Created in onCreate before the click listener that uses it is attached.
     */
    private ReportLostPresenter mPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CitizenCardLostActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_citizen_card_lost);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle.setText("挂失市民卡");

        mPresenter = new ReportLostPresenter(this);

        tvReportLost.setOnClickListener(view -> {
            // length() counts the typed characters, so only an empty field is rejected; a password
            // made only of spaces still passes and is sent.
            if (etServicePassword.length() == 0) {
                Toast.makeText(mContext, "请输入服务密码", Toast.LENGTH_SHORT).show();
                return;
            }
            mPresenter.reportList(etServicePassword.getText().toString());
        });
    }

    /**
     * Called by the presenter after a successful report; finishing returns the user to the
     * previous screen.
     */
    @Override
    public void reportLostResult() {
        ToastUtil.showShortToast("挂失成功");
        finish();
    }
}
