package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;

import com.evmetro.znj.R;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.feedback.ui.FeedbackActivity;
import com.evmetro.znj.mine.settings.authentication.ui.KindsOfAuthActivity;
import com.evmetro.znj.mine.settings.authentication.ui.RealNameAuthenticationActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** Opening a service from the grid: the login (permission 2) and real-name (permission 4) gates (and the avatar gate). */
public class GovServiceGateTest extends GovTestBase {

    @Test
    public void gatesAskForLoginThenRealName() {
        MainActivity main = openGovHome();

        // logged out: the own-page avatar, login-only and real-name services all ask for a login first
        main.findViewById(R.id.img_avatar).performClick();
        assertEquals("该功能需要登录", toast());
        assertEquals(CMCCAuthLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapItem(main.findViewById(R.id.block_gov), "意见反馈");
        assertEquals("该功能需要登录", toast());
        assertEquals(CMCCAuthLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapItem(main.findViewById(R.id.block_gov), "网上申报");
        assertEquals(CMCCAuthLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        for (String card : new String[] {"市民卡", "公共自行车"}) {
            tapItem(main.findViewById(R.id.rv_gov_actions), card);
            assertEquals(CMCCAuthLoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        }

        // a plain user passes the login gate but is sent to authenticate for real-name services
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        tapItem(main.findViewById(R.id.block_gov), "意见反馈");
        assertEquals(FeedbackActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapItem(main.findViewById(R.id.block_gov), "网上申报");
        assertEquals("该功能需要实名认证", toast());
        assertEquals(KindsOfAuthActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapItem(main.findViewById(R.id.block_life), "政务服务网");
        assertEquals(KindsOfAuthActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // the card entries read the real-name data: without it they ask for authentication
        tapItem(main.findViewById(R.id.rv_gov_actions), "市民卡");
        assertEquals(KindsOfAuthActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        tapItem(main.findViewById(R.id.block_gov), "社保卡");
        assertEquals(KindsOfAuthActivity.class.getName(), nextStarted(main).getComponent().getClassName());
        // the provident fund's own check leads to the real-name authentication screen
        tapItem(main.findViewById(R.id.rv_gov_actions), "公积金");
        assertEquals("该功能需要实名认证", toast());
        assertEquals(RealNameAuthenticationActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }
}
