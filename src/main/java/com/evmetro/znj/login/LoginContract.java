package com.evmetro.znj.login;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class LoginContract {
    public interface View extends BaseView<Presenter> {
        /**
         * 成功登录
         */
        void showLoginSuccess();

        /**
         * 移动认证sdk认证回调
         */
        void onCMCCAuthCallback(int resultCode);

        /**
         * 显示输入手机号或一键登录fragment
         */
        void showNativeLoginFragment();

        /**
         * 登录时因有多个账号而导致失败
         */
        void onFailureForLoginMultipleAccounts();
    }

    /**
     * 非法手机号view
     */
    public interface IllegalPhoneView extends BaseView<Presenter> {
        /**
         * 发送验证码成功
         */
        void sendVerifyCodeSuccess();
    }

    /**
     * 手机号和短信登录接口
     */
    public interface PhoneSmsView extends BaseView<Presenter> {
        /**
         * 显示是否是新用户
         */
        void showNewUser(boolean isNewUser); // true-新用户;false-老用户;
    }


    public interface Presenter extends BasePresenter {
        /**
         * 调用移动认证接口
         */
        void invokeCMCCAuth(android.view.View view, String appId);

        /**
         * 关闭本次授权的activity
         */
        void quitAuthActivity();

        /**
         * 获取验证码
         *
         * @param vType 检测验证码类型
         */
        void obtainVerifyCode(String phone, String vType);


        /**
         * 只适用于短信登录界面而言
         */
        void obtainVerifyCodeBySmsLogin(String phone, String vType);

        /**
         * 手机号+密码的登录
         *
         * @param phone    手机号
         * @param password 密码
         */
        void submitLoginRequest(String phone, String password);

        /**
         * 直接传入短信验证码的登录
         *
         * @param phone   手机号
         * @param vCode   验证码
         * @param intives 邀请码
         */
        void submitLoginRequest(String phone, String vCode, String intives);

        /**
         * 手机号+密码的登录带验证码的登录
         *
         * @param phone    手机号
         * @param password 密码
         */
        void submitLoginRequest2(String phone, String password, String vCode);

        /**
         * 移动token获取用户信息并登录
         *
         * @param token 移动认证返回的token
         */
        void submitLoginRequest3(String token);

        /**
         * 获取用户信息
         */
        void getUserInfo(); // 获取用户信息的接口
    }
}
