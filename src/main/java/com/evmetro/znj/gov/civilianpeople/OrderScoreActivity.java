/*
 * Lets the customer score a finished order on five aspects and add a remark. onCreate fills one
 * EvaluationDetailBean with the order id and the stored user id. It then attaches a listener to
 * each star row that writes that row's score into the bean, and asks the presenter for any
 * existing evaluation, which comes back through getScore. The place button runs toPlace, which
 * checks that all five scores are set before handing the bean to the presenter. Success returns
 * through setScore, which posts an event and closes the screen.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.civilianpeople.model.EvaluationDetailBean;
import com.evmetro.znj.gov.civilianpeople.presenter.OrderScorePresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.OrderScoreContract;
import com.evmetro.znj.gov.civilianpeople.util.StarIndicator;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.EventBean;
import com.evmetro.znj.util.EventBusUtil;

public class OrderScoreActivity extends BaseActivity<OrderScoreContract.Presenter> implements OrderScoreContract.View {
    /**
     * Intent extra that carries the order id from start to onCreate.
     */
    private static final String EXTRA_ORDER_ID = "order_id";

    @BindView(R.id.toolbar_title)
    TextView mToolBarTitle;
    @BindView(R.id.star_service)
    StarIndicator star1;
    @BindView(R.id.star_speed)
    StarIndicator star_speed;
    @BindView(R.id.star_attitude)
    StarIndicator star_attitude;
    @BindView(R.id.star_quality)
    StarIndicator star_quality;
    @BindView(R.id.star_specification)
    StarIndicator star_specification;
    @BindView(R.id.edit_remark)
    EditText edit_remark;
    @BindView(R.id.place)
    TextView place;
    OrderScorePresenter orderScorePresenter;
    /**
     * The one evaluation edited on this screen: the star listeners write its scores, and toPlace
     * adds the remark and submits it.
     */
    EvaluationDetailBean bean;

    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, OrderScoreActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_order_score);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mToolBarTitle.setText("评价");
        bean = new EvaluationDetailBean();
        bean.orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        // When no id is stored, the int default -1 turns into "-1".
        bean.customerId = "" + PreferenceUtils.getInt("key_uid", -1, getApplicationContext());
        orderScorePresenter = new OrderScorePresenter(this);
        // Listeners are attached before the existing evaluation is requested and before any star
        // can be touched, so every later choice reaches bean.
        setLinster();
        // shows the order's evaluation when it has one (getScore had no caller; the contract takes
        // the order id first)
        orderScorePresenter.getScore(bean.orderId, bean.customerId);
    }


    /**
     * Each row stores its chosen position doubled, as text: choosing position 4 gives "8".
     */
    private void setLinster() {
        star1.setStarChoseListener(new StarIndicator.StarChoseListener() {
            @Override
            public void choseNumber(int position) {
                bean.servicePriceScore = position * 2 + "";
            }
        });

        star_speed.setStarChoseListener(new StarIndicator.StarChoseListener() {
            @Override
            public void choseNumber(int position) {
                bean.toDoorSpeedScore = position * 2 + "";
            }
        });

        star_attitude.setStarChoseListener(new StarIndicator.StarChoseListener() {
            @Override
            public void choseNumber(int position) {
                bean.serviceAttitudeScore = position * 2 + "";
            }
        });

        star_quality.setStarChoseListener(new StarIndicator.StarChoseListener() {
            @Override
            public void choseNumber(int position) {
                bean.serviceQualityScore = position * 2 + "";
            }
        });
        star_specification.setStarChoseListener(new StarIndicator.StarChoseListener() {
            @Override
            public void choseNumber(int position) {
                bean.serviceSpecificationScore = position * 2 + "";
            }
        });
    }

    @Override
    public void getScore(EvaluationDetailBean bean) {
        // A null score shows as 0, and other values are parsed and passed to the stars unchanged;
        // the parameter shadows the field, so these lines change only the views.
        star1.setChoseNumber(bean.servicePriceScore != null ? Integer.parseInt(bean.servicePriceScore) : 0);
        star_speed.setChoseNumber(bean.toDoorSpeedScore != null ? Integer.parseInt(bean.toDoorSpeedScore) : 0);
        star_attitude.setChoseNumber(bean.serviceAttitudeScore != null ? Integer.parseInt(bean.serviceAttitudeScore) : 0);
        star_quality.setChoseNumber(bean.serviceQualityScore != null ? Integer.parseInt(bean.serviceQualityScore) : 0);
        star_specification.setChoseNumber(bean.serviceSpecificationScore != null ? Integer.parseInt(bean.serviceSpecificationScore) : 0);
        edit_remark.setText(bean.otherEvaluation);
    }

    @Override
    public void setScore(Object o) {
        Toast.makeText(this, "提交成功", Toast.LENGTH_LONG).show();
        // SOCRE_CLOSE is posted to the event bus before finish so subscribers can react to the
        // submitted evaluation.
        EventBusUtil.postEvent(new EventBean<>(Constants.EventCode.SOCRE_CLOSE));
        finish();
    }

    @OnClick(R.id.place)
    void toPlace() {
        String remark = edit_remark.getText().toString().trim();
        if (TextUtils.isEmpty(bean.servicePriceScore) || "0".equals(bean.servicePriceScore)) {
            Toast.makeText(this, "请对服务评价打分", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(bean.toDoorSpeedScore) || "0".equals(bean.toDoorSpeedScore)) {
            Toast.makeText(this, "请对上门速度打分", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(bean.serviceAttitudeScore) || "0".equals(bean.serviceAttitudeScore)) {
            Toast.makeText(this, "请对服务人员服务态度打分", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(bean.serviceQualityScore) || "0".equals(bean.serviceQualityScore)) {
            Toast.makeText(this, "请对服务人员上门质量打分", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(bean.serviceSpecificationScore) || "0".equals(bean.serviceSpecificationScore)) {
            Toast.makeText(this, "请对服务人员服务规范打分", Toast.LENGTH_LONG).show();
            return;
        }

        // The remark is trimmed and may be empty; it is stored only after all checks pass.
        bean.otherEvaluation = remark;
        orderScorePresenter.setScore(bean);
    }
}
