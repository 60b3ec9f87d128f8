package com.evmetro.znj.util;

import android.content.Context;

import com.evmetro.lib.permission.Acp;
import com.evmetro.lib.permission.AcpListener;
import com.evmetro.lib.permission.AcpOptions;
import com.evmetro.znj.R;

import java.util.List;

/**
 * Runs an action once the given runtime permissions are granted.
 */
public class PermissionUtil {

    public static void doWithPermissionCheck(Context context, SimpleAcpListener listener, String... permissions) {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(permissions).build(), listener);
    }

    /**
     * A refusal only tells the user which permissions were refused.
     */
    public abstract static class SimpleAcpListener implements AcpListener {

        @Override
        public void onDenied(List<String> permissions) {
            ToastUtil.showShortToast(R.string.toast_permission_reject, permissions.toString());
        }
    }
}
