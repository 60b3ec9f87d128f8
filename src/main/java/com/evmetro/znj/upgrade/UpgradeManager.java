/*
 * Sends the platform and current version name to the upgrade address and maps the JSON answer to
 * UpgradeInfo. The dialog is offered only when that answer says a newer version exists and the
 * activity can still show it.
 */
package com.evmetro.znj.upgrade;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evmetro.lib.utils.PackageUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

/**
 * Asks the version server (Constants.Url.UPGRADE) whether a newer version exists and offers to
 * download it; a failed check is silent.
 */
public class UpgradeManager {

    private static final String PLATFORM = "android";

    public static void checkNewVersion(final Activity activity) {
        // The version name is read from the installed package, so the server compares against what
        // is actually running.
        RetrofitManager.getInstance().getApiService()
                .checkNewVersion(Constants.Url.UPGRADE, PLATFORM, PackageUtils.getVersionName(activity))
                .map(RxUtil.<UpgradeInfo>transformerJson())
                .compose(RxUtil.<UpgradeInfo>applySchedulers())
                .subscribe(info -> offerUpgrade(activity, info), Throwable::printStackTrace);
    }

    private static void offerUpgrade(final Activity activity, final UpgradeInfo info) {
        // The answer arrives later, so a finishing activity gets no dialog. Example: hasNewVersion
        // 1 with an empty download URL also shows nothing.
        if (info.getHasNewVersion() != 1 || TextUtils.isEmpty(info.getDownloadUrl()) || activity.isFinishing()) {
            return;
        }
        String message = activity.getString(R.string.upgrade_message, info.getVersionName(),
                info.getContent() == null ? "" : info.getContent());
        // Confirming hands the download address to whatever app handles ACTION_VIEW for it; cancel
        // does nothing.
        DialogUtil.showConfirmAndCancelDialog(activity, message, activity.getString(R.string.upgrade_now), true,
                () -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.getDownloadUrl()))),
                null);
    }
}
