package com.evmetro.znj.common.ad;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;
import com.evmetro.znj.advert.model.BaseAdBean;
import com.evmetro.znj.community.forum.model.ForumDetailBaseInfoBean;
import com.evmetro.znj.community.forum.model.ForumDetailInfo;

/**
 * Opening an ad or push link: the requests some links need before their screen can open (coupon,
 * red packet, forum post or module) and the click log.
 */
public interface CommonAdContract {

    interface Presenter extends BasePresenter {

        void directGetCoupon(String couponId);

        void directGetRedBag(String redBagId);

        void getFmPostDetail(int postId);

        void getForumCartDetailById(String forumId);

        void getForumMoudleDetailById(String forumId);

        void userActionLog(BaseAdBean adBean);
    }

    interface View extends BaseView<Presenter> {

        /**
         * Whether a failed request is told in a dialog (which then closes the screen).
         */
        void setNeedErrorDialog(boolean needErrorDialog);

        void checkCartPermission(ForumDetailInfo forumDetailInfo);

        void checkForumMoudle(ForumDetailBaseInfoBean forumDetailBaseInfoBean);
    }
}
