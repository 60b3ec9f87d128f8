/*
 * Covers the department screens reached from the Gov home's 部门动态 action. The first test walks the
 * grid, a department whose site returns nothing, and a department page with its description, site
 * actions and info tabs. The second test uses the index screen, which filters departments by
 * pinyin initials, full pinyin or Chinese name, and reaches a page whose third tab is empty.
 * openDepartments is shared by both tests. tabList, names and visibleNoData read the first tab's
 * list, keep only department names, and find a tab fragment by its node's name.
 */
package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.declare.DeclareActivity;
import com.evmetro.znj.gov.department.DepartmentDetailActivity;
import com.evmetro.znj.gov.department.DepartmentListActivity;
import com.evmetro.znj.gov.department.SubDepartmentsActivity;
import com.evmetro.znj.gov.department.model.GovNode;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

import me.yokeyword.indexablerv.IndexableLayout;

import java.util.Arrays;
import java.util.List;

/** The department grid, the department page (with its site's actions and info tabs), and the index. */
public class DepartmentTest extends GovTestBase {

    /**
     * Taps the action, follows the started grid screen and polls until a known department name
     * appears, since the grid fills asynchronously.
     */
    private SubDepartmentsActivity openDepartments(MainActivity main) {
        tapItem(main.findViewById(R.id.rv_gov_actions), "部门动态");
        SubDepartmentsActivity departments = follow(main, SubDepartmentsActivity.class);
        waitUntil("the departments", () -> texts(departments.findViewById(R.id.ptr_recyclerView)).contains("江阴市商务局"));
        return departments;
    }

    @Test
    public void departmentGridOpensDepartmentPage() {
        MainActivity main = openGovHome();
        // Only this test logs in, as the real-name account; the index test runs without logging
        // in.
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        SubDepartmentsActivity departments = openDepartments(main);
        // Reading the whole decor view makes this an exact check of everything on screen in order,
        // headings first, so any extra text shown there fails it.
        assertEquals(Arrays.asList("部门动态", "部门单位", "江阴市公安局", "江阴市人力资源和社会保障局", "江阴市文化广电和旅游局",
                "江阴市交通运输局", "江阴市商务局", "江阴市住房和城乡建设局"), texts(departments.getWindow().getDecorView()));

        // a department whose site is not open yet: the site host answers no data, the page says so
        tapItem(departments.findViewById(R.id.ptr_recyclerView), "江阴市住房和城乡建设局");
        // The returned page is not kept; only the error toast is checked, and the next tap goes to
        // the same grid screen again.
        follow(departments, DepartmentDetailActivity.class);
        waitUntil("the error", () -> "网络请求错误".equals(toast()));

        tapItem(departments.findViewById(R.id.ptr_recyclerView), "江阴市公安局");
        DepartmentDetailActivity page = follow(departments, DepartmentDetailActivity.class);
        assertEquals("平安江阴 警民同心", texts(page.findViewById(R.id.tv_desc)).get(0));
        // the site's own actions (jyga.gov.app.example) and its info tabs
        waitUntil("the tabs", () -> ((ViewPager) page.findViewById(R.id.view_pager)).getAdapter() != null);
        RecyclerView actions = page.findViewById(R.id.rv_depart_actions);
        assertEquals(Arrays.asList("户籍办理", "出入境预约", "违章查询", "交通情报", "警民热线"), allTexts(actions));
        assertEquals(Arrays.asList("警务资讯", "政策法规", "警民活动"), texts(page.findViewById(R.id.tabLayout)));
        // first tab: the site's news, newest first
        waitUntil("the news", () -> texts(tabList(page)).contains("夏季治安巡逻防控全面启动"));
        List<String> news = texts(tabList(page));
        assertEquals("夏季治安巡逻防控全面启动", news.get(0));
        // Index 1 holds the first news item's source and time, which follow its headline in the
        // list's texts.
        assertEquals("江阴市公安局 05.20 08:30", news.get(1));
        // Newest first means the ID-card item must come before the fraud warning.
        assertTrue(news.indexOf("身份证办理可网上预约") < news.indexOf("警方提醒：谨防电信诈骗"));

        tapItem(actions, "户籍办理");
        assertEquals(DeclareActivity.class.getName(), nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void departmentIndexFiltersByNameAndPinyin() {
        MainActivity main = openGovHome();
        SubDepartmentsActivity departments = openDepartments(main);
        departments.findViewById(R.id.toolbar_right).performClick();
        DepartmentListActivity index = follow(departments, DepartmentListActivity.class);
        // The index screen's rows live in the RecyclerView inside IndexableLayout, which is what
        // filtering changes.
        RecyclerView list = ((IndexableLayout) index.findViewById(R.id.index_list)).getRecyclerView();
        waitUntil("the index", () -> texts(list).contains("江阴市商务局"));
        assertTrue(texts(list).containsAll(Arrays.asList("江阴市公安局", "江阴市交通运输局", "江阴市文化广电和旅游局")));

        EditText search = index.findViewById(R.id.et_search);
        // settle after each setText gives the filter time to apply before names reads the list.
        search.setText("gaj");         // initials of 公安局
        settle();
        assertEquals(Arrays.asList("江阴市公安局"), names(list));
        search.setText("shangwu");     // full pinyin
        settle();
        assertEquals(Arrays.asList("江阴市商务局"), names(list));
        search.setText("文化");
        settle();
        assertEquals(Arrays.asList("江阴市文化广电和旅游局"), names(list));
        // The list is left filtered to the one department before its row is tapped.
        search.setText("商务");
        settle();

        tapItem(list, "江阴市商务局");
        DepartmentDetailActivity page = follow(index, DepartmentDetailActivity.class);
        waitUntil("the tabs", () -> texts(page.findViewById(R.id.tabLayout)).size() == 3);
        assertEquals(Arrays.asList("商务资讯", "商务政策", "消费动态"), texts(page.findViewById(R.id.tabLayout)));
        // a tab whose list the site has nothing in: the no-data notice
        ((ViewPager) page.findViewById(R.id.view_pager)).setCurrentItem(2, false);
        waitUntil("the empty tab", () -> visibleNoData(page, "消费动态"));
    }

    /**
     * Looks through every fragment in the support fragment manager and reads its node argument.
     * The first fragment whose node name matches and whose view exists decides the result. It
     * returns false when none does yet, so waitUntil keeps polling. Each fragment there must carry
     * arguments, because getArguments is dereferenced directly.
     */
    private static boolean visibleNoData(DepartmentDetailActivity page, String tabName) {
        for (android.support.v4.app.Fragment tab : page.getSupportFragmentManager().getFragments()) {
            GovNode node = (GovNode) tab.getArguments().getSerializable("node");
            if (node != null && node.name.equals(tabName) && tab.getView() != null) {
                return tab.getView().findViewById(R.id.my_page_no_data).getVisibility() == View.VISIBLE;
            }
        }
        return false;
    }

    private static View tabList(DepartmentDetailActivity page) {
        // findViewById returns the first recycler_view in the pager's tree, which the test treats
        // as the first tab's list.
        return ((PullToRefreshRecyclerView) page.findViewById(R.id.view_pager).findViewById(R.id.recycler_view)).getRefreshableView();
    }

    /**
     * Keeps, in list order, only texts starting with 江阴, so other row texts are dropped; for ["X",
     * "江阴市公安局"] it returns ["江阴市公安局"].
     */
    private static List<String> names(RecyclerView list) {
        List<String> names = new java.util.ArrayList<>();
        for (String text : texts(list)) {
            if (text.startsWith("江阴")) {
                names.add(text);
            }
        }
        return names;
    }
}
