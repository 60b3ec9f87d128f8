package com.evmetro.znj.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.lock.HouseBindActivity;
import com.evmetro.znj.gov.lock.HouseBindInfoActivity;
import com.evmetro.znj.gov.lock.SelectDistrictActivity;
import com.evmetro.znj.support.Accounts;

/** Binding a house: region, community and part, building and house, role, name. */
public class HouseBindTest extends LockTestBase {

    @Test
    public void bindingAHouseListsItWithItsAuditState() {
        HouseBindInfoActivity list = openHouseList(Accounts.PLAIN_PHONE);
        waitForText(decor(list), "暂无数据");
        HouseBindActivity bind = openBindScreen(list);
        pickRegion(bind);
        assertEquals("广东省 珠海市 香洲区 ", text(decor(bind), R.id.house_region_tv));
        pickCommunity(bind, "海滨花园", "一期");
        assertEquals("海滨花园一期", text(decor(bind), R.id.housebind_district_name));
        pickHouse(bind, "1栋1单元", "102");
        assertEquals("1栋1单元102", text(decor(bind), R.id.housebind_floor_tv));
        // the registered owner binds as owner: audited at once; the first house is the default
        ((TextView) bind.findViewById(R.id.housebind_name_edit)).setText("李四");
        click(bind.findViewById(R.id.btn_house_bind_submit));
        waitForToast("提交成功");
        Intent back = nextStarted(bind);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        assertTrue(bind.isFinishing());
        HouseBindInfoActivity listed = launch(HouseBindInfoActivity.class, back);
        waitForText(decor(listed), "海滨花园一期1栋1单元102");
        assertEquals(Arrays.asList(Arrays.asList("海滨花园", "业主", "已审核", "海滨花园一期1栋1单元102")), rows(listed));
        assertEquals(R.drawable.ic_house_def_sel, defaultIcon(listed, 0));
    }

    @Test
    public void communitiesAreIndexedByLetterAndTheirPartsPicked() {
        HouseBindInfoActivity list = openHouseList(Accounts.PLAIN_PHONE);
        HouseBindActivity bind = openBindScreen(list);
        pickRegion(bind);
        click(bind.findViewById(R.id.housebind_select_dis_ll));
        Intent request = nextStarted(bind);
        assertEquals("440402", request.getStringExtra("key_bind_house_areano"));
        SelectDistrictActivity select = launch(SelectDistrictActivity.class, request);
        waitForText(decor(select), "海滨花园");
        RecyclerView communities = recycler(select.findViewById(R.id.indexableLayout));
        assertEquals(Arrays.asList("H", "华发新城", "海滨花园", "J", "金湾苑", "Y", "阳光小区"), rowTexts(communities));

        // a community shows its parts; back returns to the communities, back again leaves without a pick
        tapRow(decor(select), "华发新城");
        waitForText(decor(select), "南区");
        assertEquals(Arrays.asList("南区"), rowTexts(recycler(select.findViewById(R.id.fragment_container))));
        click(select.findViewById(R.id.toolbar_left));
        waitForText(decor(select), "金湾苑");
        assertFalse(select.isFinishing());
        click(select.findViewById(R.id.toolbar_left));
        assertTrue(select.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(select).getResultCode());
    }

    @Test
    public void eachStepIsCheckedBeforeTheNextAndAHouseIsBoundOnce() {
        HouseBindInfoActivity list = openHouseList(Accounts.REAL_NAME_PHONE);
        HouseBindActivity bind = openBindScreen(list);
        click(bind.findViewById(R.id.btn_house_bind_submit));
        waitForToast("请选择小区楼栋");
        click(bind.findViewById(R.id.housebind_select_dis_ll));
        waitForToast("请选择城市");
        assertNull(nextStarted(bind));
        click(bind.findViewById(R.id.housebind_select_floor_ll));
        waitForToast("请先选择小区");

        pickRegion(bind);
        pickCommunity(bind, "海滨花园", "一期");
        pickHouse(bind, "1栋1单元", "101");
        // tenant, chosen by the user's tap
        RadioButton tenant = bind.findViewById(R.id.radio_btn_tenant);
        tenant.setPressed(true);
        tenant.performClick();
        tenant.setPressed(false);
        click(bind.findViewById(R.id.btn_house_bind_submit));
        waitForToast("请输入绑定的姓名");
        ((TextView) bind.findViewById(R.id.housebind_name_edit)).setText("  ");
        click(bind.findViewById(R.id.btn_house_bind_submit));
        waitForToast("请输入绑定的姓名");

        // the portal refuses a house the user has bound already
        ((TextView) bind.findViewById(R.id.housebind_name_edit)).setText("张三");
        click(bind.findViewById(R.id.btn_house_bind_submit));
        waitForToast("该房屋已绑定");
        assertFalse(bind.isFinishing());

        // another house of the unit: bound as tenant, waiting for the audit
        pickHouse(bind, "1栋1单元", "102");
        click(bind.findViewById(R.id.btn_house_bind_submit));
        waitForToast("提交成功");
        HouseBindInfoActivity listed = launch(HouseBindInfoActivity.class, nextStarted(bind));
        waitUntil("the new binding", () -> recycler(listed.findViewById(R.id.ptr_search_result)).getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("海滨花园", "租客", "待审核", "海滨花园一期1栋1单元102"), rows(listed).get(3));
    }

    /** Another community drops the house picked under the one before, so it can't be posted with it. */
    @Test
    public void anotherCommunityDropsTheHousePickedBefore() {
        HouseBindInfoActivity list = openHouseList(Accounts.PLAIN_PHONE);
        HouseBindActivity bind = openBindScreen(list);
        pickRegion(bind);
        pickCommunity(bind, "海滨花园", "一期");
        pickHouse(bind, "1栋1单元", "102");
        // the user switches community and submits without picking a new house
        pickCommunity(bind, "华发新城", "南区");
        settleRequests();
        assertEquals("华发新城南区", text(decor(bind), R.id.housebind_district_name));
        assertEquals(string(R.string.address_please_choose), text(decor(bind), R.id.housebind_floor_tv));
        ((TextView) bind.findViewById(R.id.housebind_name_edit)).setText("李四");
        click(bind.findViewById(R.id.btn_house_bind_submit));
        waitForToast("请选择小区楼栋");
        assertFalse(bind.isFinishing());
        assertNull(nextStarted(bind));
    }

    /** The list's "新增" opens the binding screen. */
    private HouseBindActivity openBindScreen(HouseBindInfoActivity list) {
        click(list.findViewById(R.id.toolbar_right_text));
        return follow(list, HouseBindActivity.class);
    }

    /** 所在地区: the portal's cities, picked province, city, area. */
    private void pickRegion(HouseBindActivity bind) {
        click(bind.findViewById(R.id.housebind_select_ll));
        Dialog dialog = waitForDialog("广东省");
        View root = dialog.getWindow().getDecorView();
        tapRow(root, "广东省");
        tapRow(root, "珠海市");
        tapRow(root, "香洲区");
        assertFalse(dialog.isShowing());
    }

    /** 小区: the district screen for a result, the community, then its part; the result back to bind. */
    private void pickCommunity(HouseBindActivity bind, String community, String part) {
        click(bind.findViewById(R.id.housebind_select_dis_ll));
        Intent request = nextStarted(bind);
        SelectDistrictActivity select = launch(SelectDistrictActivity.class, request);
        tapRow(decor(select), community);
        tapRow(decor(select), part);
        assertTrue(select.isFinishing());
        shadowOf(bind).receiveResult(request, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        idle();
    }

    /** 房号: once the community's buildings came, the building (and unit), then the house. */
    private void pickHouse(HouseBindActivity bind, String unit, String house) {
        waitUntil("the floor picker", () -> {
            if (dialogShowing(unit) != null) {
                return true;
            }
            // the user taps again while the buildings are still on their way
            bind.findViewById(R.id.housebind_select_floor_ll).performClick();
            passTime(50);
            return false;
        });
        Dialog picker = waitForDialog(unit);
        View root = picker.getWindow().getDecorView();
        tapRow(root, unit);
        tapRow(root, house);
        assertFalse(picker.isShowing());
    }

    /** The texts of every row, scrolled through as a user does. */
    private List<String> rowTexts(RecyclerView list) {
        List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            passTime(20);
            out.addAll(texts(list.findViewHolderForAdapterPosition(i).itemView));
        }
        list.scrollToPosition(0);
        passTime(20);
        return out;
    }
}
