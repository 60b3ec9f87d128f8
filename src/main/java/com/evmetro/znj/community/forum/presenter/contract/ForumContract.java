package com.evmetro.znj.community.forum.presenter.contract;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;

import java.util.List;

/**
 * A forum module's page: its header and pinned posts, its ads, following it and the posting check.
 */
public class ForumContract {

    public interface View extends BaseView<Presenter> {
        void setUpForumInfoAndTopPost(ForumDetailBaseInfoBean bean);

        void showForumAd(List<AdInfo> adInfoList);

        /**
         * collectId is the new follow record after following, empty after unfollowing.
         */
        void showCollectSuccess(String collectId);

        void checkPostingPermissionSuccess();
    }

    public interface Presenter extends BasePresenter {
        void checkPostForumPermission(String id, String type, String postFlag);

        /**
         * isCollect 0 follows id (a module), 1 removes the follow record id.
         */
        void sendCollectPost(String id, int type, int isCollect);

        void getForumAd(String forumId, String areaId);
    }
}
