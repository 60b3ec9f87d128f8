/*
 * Lists credit-benefit projects, one row for each entry of four parallel string arrays, and opens
 * a project's link when a row reports its title. setData builds the rows and then asks the
 * presenter for three project records by id. showProjectInfo stores each returned url in the field
 * for that id. The row callback routes to whichever url is stored at tap time, so the link used
 * depends on which answers have already arrived.
 */
package com.evmetro.znj.gov.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.credit.model.CreditXinyiInfo;
import com.evmetro.znj.gov.credit.presenter.CreditXinYiPresenter;
import com.evmetro.znj.gov.credit.presenter.contract.CreditXinyiContract;
import com.evmetro.znj.gov.credit.widget.CreditXinyiLayout;
import com.evmetro.znj.gov.home.model.GovServiceBean;

public class CreditXinyiActivity extends BaseActivity<CreditXinyiContract.Presenter> implements CreditXinyiContract.View {

    /**
     * Project ids sent to fetchInfo and matched again in showProjectInfo to choose which url field
     * to fill.
     */
    public static final int CODE_YUYUEGUAHAO = 524;
    public static final int CODE_JIEYUEZHENG = 528;
    public static final int CODE_GGZXC = 517;

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.ll_container)
    LinearLayout containerLl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(R.string.gov_credit_xinyi);
        // Assigned before setData, because setData calls fetchInfo on it.
        mPresenter = new CreditXinYiPresenter(this);
        setData();
    }

    CreditXinYiPresenter mPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, CreditXinyiActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
        getIntent();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_credit_xinyi);
    }

    /**
     * Filled asynchronously by showProjectInfo, and null until the matching project's record has
     * arrived.
     */
    String yuYueGuaHaoUrl;
    String jieYueUrl;
    String ggzxcUrl;

    public void setData() {
        // The four arrays are read together by index i up to name.length, so each of the other
        // three needs at least as many entries.
        String[] name = StringUtils.getStringArray(mContext, R.array.credit_name);
        String[] project = StringUtils.getStringArray(mContext, R.array.credit_project);
        String[] method = StringUtils.getStringArray(mContext, R.array.credit_method);
        String[] units = StringUtils.getStringArray(mContext, R.array.credit_units);
        // Clearing first keeps repeated calls from stacking a second set of rows.
        containerLl.removeAllViews();
        CreditXinyiLayout layout;
        for (int i = 0; i < name.length; i++) {
            layout = (CreditXinyiLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_credit_xinyi, null);
            layout.setData(name[i], project[i], method[i], units[i]);
            layout.setEventCallBack(eventCallBack);
            containerLl.addView(layout);
        }
        mPresenter.fetchInfo(CODE_YUYUEGUAHAO);
        mPresenter.fetchInfo(CODE_JIEYUEZHENG);
        mPresenter.fetchInfo(CODE_GGZXC);
    }

    /**
     * Compares the row title with three fixed strings. The third case also builds a GovServiceBean
     * with that title and passes it, with an in-app address, to Router.route alongside the url.
     * Any other title is ignored.
     */
    CreditXinyiLayout.EventCallBack eventCallBack = title -> {

        if ("\u501f\u9605\u8bc1".equals(title)) {
            Router.route(mContext, jieYueUrl, null, null, null);
        } else if ("\u9884\u7ea6\u6302\u53f7".equals(title)) {
            Router.route(mContext, yuYueGuaHaoUrl, null, null, null);
        } else if ("\u516c\u5171\u81ea\u884c\u8f66".equals(title)) {
            GovServiceBean govServiceBean = new GovServiceBean();
            govServiceBean.title = title;
            govServiceBean.isCount = false;
            Router.route(mContext, ggzxcUrl, "myzhuhai:///gov/publicBicycle", null, govServiceBean);
        }

    };

    @Override
    public void showProjectInfo(int projectID, CreditXinyiInfo info) {
        // A null record, or an id other than the three constants, leaves every url unchanged.
        if (info == null) {
            return;
        }
        switch (projectID) {
            case CODE_GGZXC:
                ggzxcUrl = info.url;
                break;
            case CODE_YUYUEGUAHAO:
                yuYueGuaHaoUrl = info.url;
                break;
            case CODE_JIEYUEZHENG:
                jieYueUrl = info.url;
                break;
            default:
                break;
        }
    }
}
