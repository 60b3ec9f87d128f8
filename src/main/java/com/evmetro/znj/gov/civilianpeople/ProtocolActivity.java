/*
 * Shows a protocol document. start passes a type name, onCreate gives it to
 * ProtocolPresenter.fetchProtocol, and the HTML comes back through show, which loads it into the
 * WebView or hides the view when empty. PlaceOrderActivity opens it with "service_protocol".
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.civilianpeople.presenter.ProtocolPresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ProtocolContract;

public class ProtocolActivity extends BaseActivity<ProtocolContract.Presenter> implements ProtocolContract.View {
    private static final String NAME = "name";

    /**
     * type travels under the extra key name; if that extra is missing, fetchProtocol receives
     * null.
     */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra(NAME, type);
        context.startActivity(intent);
    }

    @BindView(R.id.toolbar)
    ToolbarActionbar toolBar;
    @BindView(R.id.webview_procol)
    WebView webView;
    ProtocolPresenter presenter;
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_procol);
    }


    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        toolBar.setTitle("服务协议");
        String name = getIntent().getStringExtra(NAME);
        presenter = new ProtocolPresenter(this);
        presenter.fetchProtocol(name);
    }

    @Override
    public void show(String html) {
        if (html == null || html.length() == 0) {
            webView.setVisibility(View.INVISIBLE);
            return;
        } else {
            webView.setVisibility(View.VISIBLE);
        }
        String data = html.toString();
        webView.loadDataWithBaseURL(null, data, "text/html", "UTF-8", null);
    }


}
