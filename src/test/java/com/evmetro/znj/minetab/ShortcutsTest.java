/*
 * Checks that every shortcut on the Mine tab leads to its screen. Logged out, a gated shortcut
 * starts the login screen, while feedback opens at once. After logging in, the test clicks each
 * row of the SHORTCUTS table in order and checks that the next queued intent targets the listed
 * activity, then follows the tab's first ad.
 */
package com.evmetro.znj.minetab;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.content.Intent;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ad.CommonAdActivity;
import com.evmetro.znj.auction.auction.AuctionOfferedActivity;
import com.evmetro.znj.gov.civilianpeople.OrderCenterActivity;
import com.evmetro.znj.gov.common.CommonListActivity;
import com.evmetro.znj.locallife.message.MessageMainActivity;
import com.evmetro.znj.locallife.shoppingcart.ShoppingCartActivity;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.balance.bill.MyBillActivity;
import com.evmetro.znj.mine.collect.CollectActivity;
import com.evmetro.znj.mine.coupons.ui.AllCouponsActivity;
import com.evmetro.znj.mine.evaluation.CommentCenterActivity;
import com.evmetro.znj.mine.feedback.ui.FeedbackActivity;
import com.evmetro.znj.mine.invite.ui.InviteDetailActivity;
import com.evmetro.znj.mine.life.ui.LifeIndexActivity;
import com.evmetro.znj.mine.mainpage.ui.MyPageActivity;
import com.evmetro.znj.mine.medal.ui.MyMedalActivity;
import com.evmetro.znj.mine.order.aftersales.ReturnGoodsListActivity;
import com.evmetro.znj.mine.order.list.UserOrderListActivity;
import com.evmetro.znj.mine.redenvelope.AllRedEnvelopeActivity;
import com.evmetro.znj.mine.reward.LpConvertActivity;
import com.evmetro.znj.mine.settings.setting.ui.SettingsActivity;
import com.evmetro.znj.mine.tag.ui.TagsActivity;
import com.evmetro.znj.mine.topic.ui.TopicActivity;
import com.evmetro.znj.mine.vouchers.AllVouchersActivity;
import com.evmetro.znj.news.NewsScreens;
import com.evmetro.znj.support.Accounts;

/** Each Mine-tab shortcut: through the login gate to its screen. */
public class ShortcutsTest extends NewsScreens {

    /**
     * Each row pairs a view id, boxed as Integer, with the activity its click must start. Several
     * rows share a destination, for example center and right both lead to MyPageActivity, and
     * order and waiting-delivery both lead to UserOrderListActivity. Rows are checked in order,
     * and each click's intent is taken before the next click, so a click that starts nothing fails
     * at its own row.
     */
    private static final Object[][] SHORTCUTS = {
            {R.id.user_info_center, MyPageActivity.class},
            {R.id.user_info_right, MyPageActivity.class},
            {R.id.user_info_settings_top, SettingsActivity.class},
            {R.id.user_info_order, UserOrderListActivity.class},
            {R.id.user_info_waiting_delivery, UserOrderListActivity.class},
            {R.id.user_info_evaluation, CommentCenterActivity.class},
            {R.id.user_info_refund, ReturnGoodsListActivity.class},
            {R.id.user_info_bill, MyBillActivity.class},
            {R.id.user_info_balance, MyBillActivity.class},
            {R.id.user_info_feedback, FeedbackActivity.class},
            {R.id.user_info_collection, CollectActivity.class},
            {R.id.user_info_topic, TopicActivity.class},
            {R.id.user_info_medal, MyMedalActivity.class},
            {R.id.user_info_auction, AuctionOfferedActivity.class},
            {R.id.user_info_tag, TagsActivity.class},
            {R.id.user_info_shopping_cart, ShoppingCartActivity.class},
            {R.id.user_info_consume, AllVouchersActivity.class},
            {R.id.user_info_coupon, AllCouponsActivity.class},
            {R.id.user_info_catfood, LpConvertActivity.class},
            {R.id.user_info_msg_box, MessageMainActivity.class},
            {R.id.user_info_red_packets, AllRedEnvelopeActivity.class},
            {R.id.user_info_life_pay, LifeIndexActivity.class},
            {R.id.user_info_invite, InviteDetailActivity.class},
            {R.id.layout_my_activity, CommonListActivity.class},
            {R.id.layout_my_service, OrderCenterActivity.class},
    };

    @Test
    public void shortcutsOpenTheirScreensBehindTheLoginGate() {
        MainActivity main = startApp();
        // Tab index 4 is the Mine tab.
        tapTab(main, 4);
        // logged out: a gated shortcut opens the login screen, feedback opens at once
        click(main.findViewById(R.id.user_info_collection));
        assertStarted(nextStarted(main), CMCCAuthLoginActivity.class);
        click(main.findViewById(R.id.user_info_feedback));
        assertStarted(nextStarted(main), FeedbackActivity.class);

        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        for (Object[] shortcut : SHORTCUTS) {
            // The table stores ids as Object, so the cast unboxes each one back to the resource id
            // that findViewById needs.
            click(main.findViewById((Integer) shortcut[0]));
            Intent started = nextStarted(main);
            assertStarted(started, (Class<?>) shortcut[1]);
        }
        // Waiting-delivery shares its screen with the orders row, and the two differ only by
        // intent_key_index, which is 1 here.
        click(main.findViewById(R.id.user_info_waiting_delivery));
        assertEquals(1, nextStarted(main).getIntExtra("intent_key_index", -1));

        // the tab's ads: the first leads to the invitations
        android.view.ViewGroup ads = main.findViewById(R.id.common_ad_view_layout);
        // The ads load asynchronously; the test waits for exactly two children before tapping the
        // first.
        waitUntil("the ads", () -> ads.getChildCount() == 2);
        click(ads.getChildAt(0));
        // An ad first opens the common ad screen, and it is that screen, not main, that then
        // starts the invitations.
        CommonAdActivity ad = follow(main, CommonAdActivity.class);
        assertStarted(nextStarted(ad), InviteDetailActivity.class);
    }
}
