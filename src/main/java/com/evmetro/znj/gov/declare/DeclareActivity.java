/*
 * Screen that reads the signed-in user's phone, nickname, real name and identity number from
 * SharedPreferenceManager when it is created. It passes the UTF-8 bytes of each value to
 * Base64Util.encode and keeps the results in fields. Those fields are later spliced into the query
 * strings of two fixed web pages, which are opened through NavigationUtil.toHtml5. One butterknife
 * click handler serves four views: two build those URLs, one hands a templated URL to
 * Router.route, and the back arrow closes the screen. The encoded fields are filled only in
 * onCreate, so the URL builders depend on onCreate having run first.
 */
package com.evmetro.znj.gov.declare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.BarUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.common.Base64Util;
import com.evmetro.znj.mine.settings.authentication.model.AuthenticationBean;
import com.evmetro.znj.util.NavigationUtil;

import java.io.UnsupportedEncodingException;

public class DeclareActivity extends BaseActivity {
    private static final String TAG = "DeclareActivity";
    private static final String MINE_URL_DECLARE    =    "https://203.0.113.10/YZW/SHTXAPP/MyApply.html";
    private static final String SOON_URL_DECLARE    =    "https://203.0.113.10/YZW/SHTXAPP/ApplyOnline.html";

    @BindView(R.id.toolbar_left)
    ImageView toolbarLeft;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.actionbar_container)
    RelativeLayout actionbarContainer;
    @BindView(R.id.rel_soon_declare)
    RelativeLayout relSoonDeclare;
    @BindView(R.id.rel_mine_declare)
    RelativeLayout relMineDeclare;

    /**
     * Encoded user values used as query parameters. They are assigned in a fixed order inside one
     * try block, so if encoding throws, this field and any assigned after it stay null.
     */
    private String phone_declare;
    private String nickName_declare;
    private String realName_declare;
    private String idCode_declare;

    /**
     * Starts the screen with no extras, because every value it needs comes from
     * SharedPreferenceManager.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DeclareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setPresenter(Object presenter) {
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_declare_view);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolbarTitle.setText("网上申报");
        BarUtils.setTranslucentForImageView(this,actionbarContainer);

        String phone = SharedPreferenceManager.instance().getPhone();
        String nickName = SharedPreferenceManager.instance().getNickName();
        // The auth info is dereferenced without a check, so a stored AuthenticationBean must exist
        // before this screen opens.
        AuthenticationBean authInfo = SharedPreferenceManager.instance().getAuthInfo();
        String name = authInfo.getName();
        String identityId = authInfo.getIdentityId();
        // All four values go through the same path (String to UTF-8 bytes to Base64Util.encode),
        // so each query parameter below uses one consistent encoding.
        try {
            phone_declare = Base64Util.encode(phone.getBytes("utf-8"));
            nickName_declare = Base64Util.encode(nickName.getBytes("utf-8"));
            idCode_declare = Base64Util.encode(identityId.getBytes("utf-8"));
            realName_declare = Base64Util.encode(name.getBytes("utf-8"));

        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, "UnsupportedEncodingException=" + e);
        }
    }

    /**
     * A single handler covers all four bound ids; the switch on view.getId() picks the action.
     */
    @OnClick({R.id.rel_soon_declare, R.id.rel_mine_declare, R.id.toolbar_left,R.id.rel_service})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rel_service:
                // The brace placeholders are passed as literal text with null extra arguments, and
                // this class does no substitution of its own; any filling-in is left to
                // Router.route.
                Router.route(this,"http://gov-service.example:180/auth/forward?userName={userName}&realName={realName}&mobile={mobile}&idCode={idCode}&fcode=xz_taocanfuwu",null,null);
                break;
            case R.id.rel_soon_declare:
                encodeSoonUrl();
                break;
            case R.id.rel_mine_declare:
                encodeMineUrl();
                break;
            case R.id.toolbar_left:
                finish();
                break;
        }
    }
    private void encodeMineUrl() {
        String urlStr = MINE_URL_DECLARE+"?userName="+nickName_declare+"&realName="+realName_declare+
                "&idCode="+idCode_declare+"&mobile="+phone_declare+"&email="+""+"&qqCode="+"";
        NavigationUtil.toHtml5(this,urlStr,null);
    }

    /**
     * Same query layout as encodeMineUrl, but built on the online-application page instead.
     */
    private void encodeSoonUrl() {

        String urlStr = SOON_URL_DECLARE+"?userName="+nickName_declare+"&realName="+realName_declare+
                "&idCode="+idCode_declare+"&mobile="+phone_declare+"&email="+""+"&qqCode="+"";
        NavigationUtil.toHtml5(this,urlStr,null);
    }

}
