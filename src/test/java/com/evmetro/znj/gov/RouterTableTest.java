/*
 * Walks the Router's page-code table by tapping each grid item on the Gov home as the real-name
 * user and checking the intent each tap queued. The main field is shared so tap and peekNext can
 * reach it; tap first drains intents left by earlier steps, picks the hot grid or the whole home
 * list as its search root, and fails with the last toast when nothing started. The checks move
 * from plain screens to extras, site lists, H5 urls filled with user values, external view
 * intents, a permission request and a tab switch, and end by reading the backend log for click
 * statistics.
 */
package com.evmetro.znj.gov;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evmetro.lib.permission.AcpActivity;
import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.gov.bus.BusRouteActivity;
import com.evmetro.znj.gov.citizenCard.CitizenCardHomeActivity;
import com.evmetro.znj.gov.citizenCard.OneCardHomeActivity;
import com.evmetro.znj.gov.civilianpeople.CivilianPeopleActivity;
import com.evmetro.znj.gov.common.CommonListActivity;
import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;
import com.evmetro.znj.gov.credit.CreditJiangyinActivity;
import com.evmetro.znj.gov.credit.CreditPersonInfoActivity;
import com.evmetro.znj.gov.credit.CreditXinyiActivity;
import com.evmetro.znj.gov.declare.DeclareActivity;
import com.evmetro.znj.gov.department.DepartmentDetailActivity;
import com.evmetro.znj.gov.department.SubDepartmentsActivity;
import com.evmetro.znj.gov.department.model.Department;
import com.evmetro.znj.gov.department.model.GovNode;
import com.evmetro.znj.gov.home.BikeLoginActivity;
import com.evmetro.znj.gov.home.SubGovActivity;
import com.evmetro.znj.gov.home.SubPublicActivity;
import com.evmetro.znj.gov.providentFund.ProvidentFundHomeActivity;
import com.evmetro.znj.gov.providentFund.ProvidentFundResultActivity;
import com.evmetro.znj.gov.publicBenefit.PublicBenefitActivity;
import com.evmetro.znj.gov.socialSecurity.SocialSecurityActivity;
import com.evmetro.znj.gov.trafficReport.TrafficReportActivity;
import com.evmetro.znj.locallife.bianmin.recharge.ui.WaterRechargeActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.feedback.ui.FeedbackActivity;
import com.evmetro.znj.mine.life.ui.LifeIndexActivity;
import com.evmetro.znj.support.Accounts;
import com.evmetro.znj.support.BackendProcess;

import org.junit.Test;

import java.nio.file.Files;

/**
 * Router's page-code table: every path, reached by tapping its item on the Gov home grid (hot
 * services and the gov, life and culture blocks) as the real-name user, with the screen it opens.
 */
public class RouterTableTest extends GovTestBase {

    /**
     * Set at the start of the test before any tap; tap and peekNext both read it.
     */
    private MainActivity main;

    @Test
    public void everyRouterPathOpensItsScreenFromTheGrid() throws Exception {
        main = openGovHome();
        // The real-name user passes both the login and the real-name gates, so every item reaches
        // its own screen instead of a login or authentication screen.
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);

        // screens started plainly
        Object[][] plain = {
                {"便民服务", CivilianPeopleActivity.class}, {"市民卡", CitizenCardHomeActivity.class},
                {"公积金", ProvidentFundResultActivity.class}, {"公共自行车", BikeLoginActivity.class},
                {"交通情报", TrafficReportActivity.class}, {"部门动态", SubDepartmentsActivity.class},
                {"行政审批", SubGovActivity.class}, {"网上申报", DeclareActivity.class},
                {"社保卡", SocialSecurityActivity.class}, {"一卡通", OneCardHomeActivity.class},
                {"公积金账户", ProvidentFundHomeActivity.class}, {"诚信江阴", CreditJiangyinActivity.class},
                {"信用清单", CreditXinyiActivity.class}, {"个人信用", CreditPersonInfoActivity.class},
                {"意见反馈", FeedbackActivity.class}, {"生活缴费", LifeIndexActivity.class},
                {"公众服务", SubPublicActivity.class}, {"惠民利民", PublicBenefitActivity.class},
        };
        for (Object[] row : plain) {
            // The item title is the assertion message, so a failing row names itself.
            assertEquals((String) row[0], ((Class<?>) row[1]).getName(), tap((String) row[0]).getComponent().getClassName());
        }

        // screens with what the path or the item passes on
        assertEquals("公交查询", tap("公交查询").getStringExtra("title"));
        // The default of 0 only comes back when the extra is missing, so 2 proves this item passed
        // its recharge type.
        assertEquals(2, tap("自助缴电费").getIntExtra("key_recharge_type", 0));
        Intent activities = tap("公益报名");
        assertEquals(CommonListActivity.class.getName(), activities.getComponent().getClassName());
        assertEquals(CommonListContract.Type.PB_ACTIVITY, activities.getSerializableExtra("type"));
        // The title extra carries the tapped item's label.
        assertEquals("公益报名", activities.getStringExtra("title"));

        // /gov/department/{site}?name&code&template&listType: an info list of that site
        Intent police = tap("警务资讯");
        // The site id comes from the path segment after /gov/department/, and the node holds the
        // query values name, code, template and listType in that order.
        assertEquals("jyga", police.getStringExtra("siteId"));
        GovNode node = (GovNode) police.getSerializableExtra("node");
        assertEquals("警务资讯 zixun infoList 1", node.name + " " + node.code + " " + node.template + " " + node.listType);
        // Another item yields listType 3, so listType is read from each path rather than fixed.
        assertEquals(3, ((GovNode) tap("文化活动").getSerializableExtra("node")).listType);

        // /gov/jiangyinFoods: the first food site from the stand-in
        tapItem(main.findViewById(R.id.block_life), "江阴美食");
        // This intent is queued only after the first food site has been fetched, so tap, which
        // asserts at once, cannot be used; peekNext looks at the queue without taking from it
        // until something is there.
        waitUntil("the food page", () -> peekNext() != null);
        Intent food = nextStarted(main);
        assertEquals(DepartmentDetailActivity.class.getName(), food.getComponent().getClassName());
        // The department extra is the first food site, identified by its orgNo.
        assertEquals("cxhl", ((Department) food.getSerializableExtra("department")).orgNo);

        // an H5 url with the user's values in place of {userName}{realName}{idCode}{verifyId}{mobile}
        Intent web = tap("政务服务网");
        assertEquals(Html5Activity.class.getName(), web.getComponent().getClassName());
        assertEquals("张三", web.getData().getQueryParameter("realName"));
        assertEquals("440402199003071232", web.getData().getQueryParameter("idCode"));
        assertEquals("13800000002", web.getData().getQueryParameter("mobile"));
        assertEquals("1002", web.getData().getQueryParameter("verifyId"));
        assertEquals("http://library.app.example/index.html", tap("数字图书馆").getDataString());
        // gdmm-myzhuhai: handed to the system as a view intent
        Intent view = tap("电视直播");
        // This scheme leaves the app as a plain ACTION_VIEW intent carrying the whole url, rather
        // than naming a screen class.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("gdmm-myzhuhai://tv/live?channel=1", view.getDataString());

        // /gov/unlockDoor asks for its permissions first
        Intent ask = tap("一键开门");
        // Instead of the door screen, the permission screen starts first; assertArrayEquals checks
        // the four permissions and their order.
        assertEquals(AcpActivity.class.getName(), ask.getComponent().getClassName());
        assertArrayEquals(new String[] {Manifest.permission.READ_PHONE_STATE, Manifest.permission.VIBRATE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION},
                ask.getStringArrayExtra("acp_permissions"));

        // /gov/news switches the main screen to the news tab
        tapItem(main.findViewById(R.id.block_gov), "政务新闻");
        // This path starts no activity, which is why tapItem is used instead of tap, which would
        // fail; only the bottom bar moves to position 1.
        assertEquals(1, main.getBottomBar().getCurrentTabPosition());
        assertNull(nextStarted(main));

        // counted items were reported to the statistics (fire and forget)
        waitUntil("click statistics", () -> log().contains("200 POST http://gov.app.example/statistics/clickModule"));
    }

    private Intent peekNext() {
        // peekNextStartedActivity looks at the next started intent without removing it, unlike
        // nextStarted.
        return org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity();
    }

    /** Taps the grid item (hot grid first, then the blocks) and returns the activity it started. */
    private Intent tap(String title) {
        // The loop can only end once nextStarted returns null, so it empties the queue and the
        // intent read after the tap belongs to this title alone.
        while (nextStarted(main) != null) {
            // drop what an earlier step started
        }
        // A title found in the hot grid is tapped there; otherwise the search covers ptr_gov_home,
        // the whole home list that holds the blocks.
        View root = findText(main.findViewById(R.id.rv_gov_actions), title) != null
                ? main.findViewById(R.id.rv_gov_actions) : main.findViewById(R.id.ptr_gov_home);
        tapItem(root, title);
        Intent started = nextStarted(main);
        // The last toast goes into the message, so a refusal by a login or real-name gate shows
        // why nothing started.
        assertNotNull(title + " started nothing (toast: " + toast() + ")", started);
        return started;
    }

    /**
     * Reads the backend's whole log as UTF-8; an IOException becomes an AssertionError, so callers
     * need no throws clause and the test simply fails.
     */
    static String log() {
        try {
            return new String(Files.readAllBytes(BackendProcess.log().toPath()), "UTF-8");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
