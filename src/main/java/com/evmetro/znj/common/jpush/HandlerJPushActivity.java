package com.evmetro.znj.common.jpush;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.google.gson.Gson;

/**
 * Shows a push message (JPushMangaer.EXTRA_MSG) while the app is open. A message the user opened
 * from the notification ("intent_key_boolean" true) goes straight to its link; one that arrived in
 * the foreground is offered in a dialog first.
 */
public class HandlerJPushActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(new View(this));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Gson gson = new Gson();
        JpushMsgBean msgBean = gson.fromJson(getIntent().getStringExtra(JPushMangaer.EXTRA_MSG), JpushMsgBean.class);
        final PushItem pushItem = msgBean == null ? null : gson.fromJson(msgBean.getExtraMsg(), PushItem.class);
        if (pushItem == null) {
            finish();
            return;
        }
        if (getIntent().getBooleanExtra("intent_key_boolean", false)) {
            openLink(pushItem);
            return;
        }
        String message = TextUtils.isEmpty(msgBean.getAlert()) ? msgBean.getTitle() : msgBean.getAlert();
        DialogUtil.showConfirmAndCancelDialog(this, message, getString(R.string.push_look), false,
                () -> openLink(pushItem), this::finish);
    }

    private void openLink(PushItem pushItem) {
        NavigationUtil.toCommonAd(this, pushItem.toAdBean());
        finish();
    }
}
