package com.evmetro.znj.community;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;

import io.reactivex.Observable;

/**
 * Base of the forum presenters: the permission check every forum screen makes before opening a
 * module or posting.
 */
public abstract class BaseForumPresenter extends RxPresenter {

    /**
     * Emits true when the server allows it; a refusal arrives as an ApiException whose code
     * (30016..30019) names the missing condition.
     */
    protected Observable<Boolean> checkPermission(String id, String type, String postFlag) {
        return RetrofitManager.getInstance().getForumService()
                .checkPostingPermissions(id, type, postFlag)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.<Boolean>transformerRetryWhen2());
    }
}
