package com.evmetro.stub;

/**
 * The few calls of the push / payment-pad area: setting the payment password the user typed on the
 * payment pad, after the SMS code step (the code is checked and spent here).
 */
public final class PushApi implements Area {

    static final int PAY_PASSWORD_INVALID = 31212;

    @Override
    public void register(Router router) {
        router.gdmm("invoke", "gdmmUserBalance", "setPayPassword", req -> {
            UserApi.User user = UserApi.loggedIn(req);
            if (user == null) {
                return UserApi.notLoggedIn();
            }
            if (!UserApi.use(user.phone, req.param("code"))) {
                return Reply.fail(UserApi.VCODE_ERROR, "验证码错误");
            }
            String password = req.param("payPassword");
            if (password == null || !password.matches("\\d{6}")) {
                return Reply.fail(PAY_PASSWORD_INVALID, "支付密码须为6位数字");
            }
            user.hasSetPaypassword |= 1;
            return Reply.ok();
        });
    }
}
