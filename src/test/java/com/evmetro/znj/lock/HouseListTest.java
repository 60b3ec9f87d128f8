/*
 * Tests of the bound-house list against the lock portal, which LockTestBase resets to its seed
 * before each test. Each test opens the list through openHouseList as a given account, waits for a
 * known text, then reads the list back through rows() and defaultIcon(). The real-name account
 * starts with three bindings and the plain account with none.
 */
package com.evmetro.znj.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.lock.HouseBindInfoActivity;
import com.evmetro.znj.gov.lock.ZhuhaiLoginManager;
import com.evmetro.znj.gov.lock.model.UserInfoModel;
import com.evmetro.znj.support.Accounts;

/** The bound houses (Mine tab -> house property): list, default house, delete, portal sign-in. */
public class HouseListTest extends LockTestBase {

    @Test
    public void mineTabListsTheBoundHouses() {
        HouseBindInfoActivity list = openHouseList(Accounts.REAL_NAME_PHONE);
        // The last seeded community is awaited so that rows() reads all three bindings rather than
        // a partial list.
        waitForText(decor(list), "阳光小区");
        // Each inner list holds community, role, audit state and house address, in the order the
        // list shows them.
        assertEquals(Arrays.asList(
                Arrays.asList("海滨花园", "业主", "已审核", "海滨花园一期1栋1单元101"),
                Arrays.asList("华发新城", "租客", "待审核", "华发新城南区8栋801"),
                Arrays.asList("阳光小区", "家属", "已失效", "阳光小区A区3栋303")),
                rows(list));
        // The seeded default is row 0; row 1 shows the unselected check icon.
        assertEquals(R.drawable.ic_house_def_sel, defaultIcon(list, 0));
        assertEquals(R.drawable.ic_gov_check, defaultIcon(list, 1));
    }

    /** Setting the default house moves its mark; then the door (Gov home) refuses a default house whose binding is not audited yet. */
    @Test
    public void settingTheDefaultHouseMovesTheMarkAndTheDoor() {
        HouseBindInfoActivity list = openHouseList(Accounts.REAL_NAME_PHONE);
        waitForText(decor(list), "华发新城");
        click(inRow(list, 1, R.id.item_default_iv));
        waitForToast("设置成功");
        // The list reloads after the toast, so the loop advances time until row 1 carries the
        // selected icon.
        waitUntil("the reloaded list", () -> {
            passTime(20);
            return defaultIcon(list, 1) == R.drawable.ic_house_def_sel;
        });
        assertEquals(R.drawable.ic_gov_check, defaultIcon(list, 0));
        assertEquals(3, rows(list).size());

        // The new default is the pending 华发新城 binding, so the Gov home door item refuses it with a
        // toast and starts nothing.
        list.finish();
        tapGovItem("一键开门");
        waitForToast("您当前绑定的小区暂未审核");
        assertEquals(null, nextStarted(main));
    }

    @Test
    public void deletingABindingRemovesItsRowAndPassesTheDefaultOn() {
        HouseBindInfoActivity list = openHouseList(Accounts.REAL_NAME_PHONE);
        waitForText(decor(list), "阳光小区");
        // Row 0 is the default house; deleting it leaves two rows with 华发新城 first.
        click(inRow(list, 0, R.id.item_delete_tv));
        waitForToast("删除成功");
        waitUntil("the row gone", () -> {
            passTime(20);
            return rows(list).size() == 2;
        });
        assertEquals("华发新城", rows(list).get(0).get(0));

        // pull to refresh: the portal's list, whose first house is now the default
        ShadowToast.reset();
        drag(list.findViewById(R.id.ptr_search_result), 10, 1500);
        waitUntil("the refreshed list", () -> {
            passTime(20);
            // The selected icon on row 0 is awaited after the drag, because it arrives with the
            // refreshed list.
            return defaultIcon(list, 0) == R.drawable.ic_house_def_sel;
        });
        List<List<String>> rows = rows(list);
        assertEquals(Arrays.asList("华发新城", "阳光小区"), Arrays.asList(rows.get(0).get(0), rows.get(1).get(0)));
    }

    /** A token the portal no longer knows (code 401) makes the app sign in again; no house: the empty view. */
    @Test
    public void aStalePortalTokenSignsInAgain() {
        UserInfoModel stale = new UserInfoModel();
        stale.setMembersPkno("M1001");
        // The token and user info are put into the singleton before the list opens, so the list's
        // first portal request carries the old token.
        ZhuhaiLoginManager.getInstance().setToken("expired-token");
        ZhuhaiLoginManager.getInstance().setUserInfo(stale);
        HouseBindInfoActivity list = openHouseList(Accounts.PLAIN_PHONE);
        waitForText(decor(list), "暂无数据");
        // After signing in again, the manager holds a different token of 32 lowercase hex digits
        // and keeps the members number M1001.
        String token = ZhuhaiLoginManager.getInstance().getToken();
        assertNotEquals("expired-token", token);
        assertTrue(token.matches("[0-9a-f]{32}"));
        assertEquals("M1001", ZhuhaiLoginManager.getInstance().getUserInfo().getMembersPkno());
        assertEquals(0, rows(list).size());
    }
}
