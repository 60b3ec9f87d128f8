/*
 * Shows the signed-in user's name, a partly masked identity number and a head photo on the credit
 * QR screen. onCreate sets the title, creates the presenter and fills the views from stored
 * authentication info. The same name and number go to the presenter, which answers later through
 * showHeadImg with base64 image text. showCreditInfo does nothing here, and getString is a
 * standalone helper that reads a stream into text.
 */
package com.evmetro.znj.gov.credit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.credit.model.CreditInfo;
import com.evmetro.znj.gov.credit.presenter.CreditPersonInfoPresenter;
import com.evmetro.znj.gov.credit.presenter.contract.CreditPersonInfoContract;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.List;

public class CreditQrCodeActivity extends BaseActivity<CreditPersonInfoContract.Presenter>
        implements CreditPersonInfoContract.View {

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.gov_credit_name)
    TextView creditNameTv;
    @BindView(R.id.gov_credit_idcard)
    TextView creditIDcardTv;
    @BindView(R.id.gov_credit_headimg)
    SimpleDraweeView creditHeadImgIv;

    private CreditPersonInfoContract.Presenter mPresenter;

    /**
     * Starts the screen with no extras, because the user comes from shared preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, CreditQrCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle(R.string.gov_credit_qr);
        // The presenter must exist before initView runs, because initView calls reqHeadUrl on it.
        mPresenter = new CreditPersonInfoPresenter(this);
        initView();
    }

    private void initView() {
        AuthenticationBean authInfo = SharedPreferenceManager.instance().getAuthInfo();
        // With no stored authentication info, the labels keep their layout text and no photo is
        // requested.
        if (authInfo != null) {
            String name = authInfo.getName();
            String identityId = authInfo.getIdentityId();
            creditNameTv.setText(name);
            creditIDcardTv.setText(maskedId(identityId));
            mPresenter.reqHeadUrl(name, identityId);
        }
    }

    @Override
    protected void parserIntent() {
        super.parserIntent();
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_credit_qrcode);
    }

    @Override
    public void showHeadImg(String headImgBase64) {
        // The data URI scheme prefix lets the image view decode the base64 PNG text directly
        // instead of fetching a network address.
        String h = "data:image/png;base64,";
        h += headImgBase64;
        creditHeadImgIv.setImageURI(h, null);
    }

    @Override
    public void showCreditInfo(List<CreditInfo> creditInfos) {

    }

    /**
     * Reads the stream as UTF-8 line by line and joins the lines with no separator, so line breaks
     * are lost. Read errors are printed, and the text read before the error is returned.
     */
    public static String getString(InputStream inputStream) {
        InputStreamReader inputStreamReader = null;
        try {
            inputStreamReader = new InputStreamReader(inputStream, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        BufferedReader reader = new BufferedReader(inputStreamReader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Replaces the characters at positions 10 to 13 with four asterisks, so the 18-character
     * "ABCDEFGHIJKLMNOPQR" becomes "ABCDEFGHIJ****OPQR". A null id, or one shorter than 14
     * characters, throws inside the try and is returned unchanged.
     */
    private String maskedId(String id) {
        try {
            int sIndex = 10;
            int eIndex = 14;
            String startId = id.substring(0, sIndex);
            String endId = id.substring(eIndex);
            id = startId + "****" + endId;
        } catch (Exception e) {
            // ignore StringIndexOutOfBounds and NPE
        }
        return id;
    }
}
