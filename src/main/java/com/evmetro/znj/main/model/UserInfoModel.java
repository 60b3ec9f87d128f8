/*
 * A plain holder that is filled field by field through its setters, one per request, and then read
 * through its getters. Each object field stays null, and productNumInCart stays 0, until its
 * setter runs. getCardCountBean is the one getter that returns a number rather than its bean, with
 * 0 when nothing was set. The setter names setcardCountBean and setMedalListBea are used as they
 * stand.
 */
package com.evmetro.znj.main.model;

import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.login.entity.UserInfo;
import com.evmetro.znj.mine.balance.entity.BalanceInfo;
import com.evmetro.znj.mine.medal.model.MedalListBean;
import com.evmetro.znj.mine.reward.bean.FoodstampCountBean;

/**
 * Everything the personal centre shows, gathered from its ten requests.
 */
public class UserInfoModel {

    /**
     * A primitive, so it reads 0 before its setter runs.
     */
    private int productNumInCart;
    private HasMessageBean hasMessageBean;
    private UserInfo userInfo;
    private BalanceInfo balanceInfo;
    private CommonCountBean cardCountBean;
    private FoodstampCountBean foodstampCountBean;
    private OrderStatisticsNumBean orderStatisticsNumBean;
    private CommonCountBean couponsCount;
    private CommonCountBean redEnvelopeCountBean;
    private MedalListBean medalListBean;

    public int getProductNumInCart() {
        return productNumInCart;
    }

    public void setProductNumInCart(int productNumInCart) {
        this.productNumInCart = productNumInCart;
    }

    public HasMessageBean getHasMessageBean() {
        return hasMessageBean;
    }

    public void setHasMessageBean(HasMessageBean hasMessageBean) {
        this.hasMessageBean = hasMessageBean;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public BalanceInfo getBalanceInfo() {
        return balanceInfo;
    }

    public void setBalanceInfo(BalanceInfo balanceInfo) {
        this.balanceInfo = balanceInfo;
    }

    /**
     * The number of unused consume vouchers.
     */
    public int getCardCountBean() {
        // Example: never set gives 0; set with a bean whose count is 3 gives 3.
        return cardCountBean == null ? 0 : cardCountBean.getCount();
    }

    /**
     * The bean stays null if this is never called, which getCardCountBean turns into 0.
     */
    public void setcardCountBean(CommonCountBean cardCountBean) {
        this.cardCountBean = cardCountBean;
    }

    public FoodstampCountBean getFoodstampCountBean() {
        return foodstampCountBean;
    }

    public void setFoodstampCountBean(FoodstampCountBean foodstampCountBean) {
        this.foodstampCountBean = foodstampCountBean;
    }

    public OrderStatisticsNumBean getOrderStatisticsNumBean() {
        return orderStatisticsNumBean;
    }

    public void setOrderStatisticsNumBean(OrderStatisticsNumBean orderStatisticsNumBean) {
        this.orderStatisticsNumBean = orderStatisticsNumBean;
    }

    /**
     * Unlike the card count, this returns the bean itself, which may be null.
     */
    public CommonCountBean getCouponsCount() {
        return couponsCount;
    }

    public void setCouponsCount(CommonCountBean couponsCount) {
        this.couponsCount = couponsCount;
    }

    /**
     * Returns the bean itself, null until set.
     */
    public CommonCountBean getRedEnvelopeCountBean() {
        return redEnvelopeCountBean;
    }

    public void setRedEnvelopeCountBean(CommonCountBean redEnvelopeCountBean) {
        this.redEnvelopeCountBean = redEnvelopeCountBean;
    }

    public MedalListBean getMedalListBean() {
        return medalListBean;
    }

    /**
     * Stores the medal list read by getMedalListBean.
     */
    public void setMedalListBea(MedalListBean medalListBean) {
        this.medalListBean = medalListBean;
    }
}
