package com.evmetro.znj.mine.refund;

import android.content.Context;
import android.os.Bundle;

import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.community.forum.bean.ForumBaseBean;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.login.interfaces.OnLoginListener;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Opens a forum post once the user may read it. A post with no reading condition (real name, sign
 * in, medal level, label) opens at once; otherwise a logged-in user's permission is checked by the
 * server, which explains a refusal in its message, and a logged-out user is asked to log in first.
 */
public class RewardPermissions {

    private final CompositeDisposable mDisposables = new CompositeDisposable();

    public void checkCartPermission(final Context context, final ForumBaseBean post) {
        final int postId = post.getId();
        if (postId == 0) {
            return;
        }
        int conditions = post.getIsCertificationBrowse() + post.getIsSignInBrowse()
                + post.getUserLevelBrowse() + post.getIsLabelBrowse();
        if (conditions <= 0) {
            toPost(context, postId);
            return;
        }
        if (!LoginManager.checkLoginState()) {
            NavigationUtil.toLogin(new OnLoginListener() {
                @Override
                public void callBack() {
                    checkCartPermission(context, post);
                }
            });
            return;
        }
        mDisposables.add(RetrofitManager.getInstance().getForumService()
                .checkPostingPermissions(String.valueOf(postId), "0", "1")
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen2())
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean allowed) {
                        super.onNext(allowed);
                        toPost(context, postId);
                    }
                }));
    }

    /**
     * Drops a check still running, e.g. when the screen closes.
     */
    public void cancel() {
        mDisposables.clear();
    }

    private void toPost(Context context, int postId) {
        Bundle bundle = new Bundle();
        bundle.putInt("forum_post_id", postId);
        NavigationUtil.toForumDetail(context, bundle);
    }
}
