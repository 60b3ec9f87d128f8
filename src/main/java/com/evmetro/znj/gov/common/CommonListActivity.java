/*
 * Hosts a CommonListFragment under a toolbar title. It is opened either with a fixed title and
 * list type or with a GovNode from dynamic column config. The start methods pack their arguments
 * into Intent extras, and setContentView reads them back and calls the matching fragment factory.
 * It also wires a double tap on the title to scroll the list to the top.
 */
package com.evmetro.znj.gov.common;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.common.presenter.contract.CommonListContract;
import com.evmetro.znj.gov.department.model.GovNode;

/**
 * 通用新闻/要闻/政策列表
 */
public class CommonListActivity extends BaseActivity {

    /**
     * These extra keys are shared by both start methods and setContentView, so renaming one on
     * only one side loses that value.
     */
    private static final String EXTRA_NODE = "node";
    private static final String EXTRA_TYPE = "type";
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_SITE_ID = "siteId";

    /**
     * 固定标题栏的模块调用该方法
     *
     * @param title     标题栏标题
     * @param type      类型
     */
    public static void start(Context context, String title, CommonListContract.Type type, String siteId) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra(EXTRA_SITE_ID, siteId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }

    /**
     * 动态栏目配置的模块调用该方法
     *
     * @param node      多层级栏目对象
     */
    public static void start(Context context, GovNode node , String siteId) {
        Intent intent = new Intent(context, CommonListActivity.class);
        intent.putExtra(EXTRA_SITE_ID, siteId);
        intent.putExtra(EXTRA_NODE, node);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_list);
        String siteId = getIntent().getStringExtra(EXTRA_SITE_ID);

        // A node extra takes precedence. When it is present, the title comes from its name and any
        // type or title extras are ignored. Only the start overload without a node leaves it null.
        GovNode govNode = (GovNode) getIntent().getSerializableExtra(EXTRA_NODE);
        String title;
        CommonListFragment newsListFragment;
        if (govNode == null) {
            title = getIntent().getStringExtra(EXTRA_TITLE);
            CommonListContract.Type type = (CommonListContract.Type) getIntent().getSerializableExtra(EXTRA_TYPE);
            newsListFragment = CommonListFragment.newInstance(type, siteId);
        } else {
            title = govNode.name;
            newsListFragment= CommonListFragment.newInstance(govNode, siteId);
        }
        // Uses replace, not add, so layout_fragment holds a single list fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.layout_fragment, newsListFragment)
                .commit();

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        toolbarTitle.setText(title);
        TitleBarUtil.setOnDoubleClickListener(toolbarTitle, v -> newsListFragment.onReSelect());
    }

    /**
     * Left empty because the fragment builds its own presenter.
     */
    @Override
    public void setPresenter(Object presenter) {

    }
}
