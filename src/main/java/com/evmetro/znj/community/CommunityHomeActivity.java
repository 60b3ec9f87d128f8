/*
 * Shows the community screen: a toolbar titled with the community string, a back button and a
 * search icon, above a CommunityFragment placed in R.id.fragment_content. The fragment instance is
 * kept across recreation by storing it in the saved state and reading it back in onCreate.
 */
package com.evmetro.znj.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.main.ui.fragment.CommunityFragment;
import com.evmetro.znj.util.NavigationUtil;

public class CommunityHomeActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    protected ToolbarActionbar mToolbar;
    private Fragment communityFragment;
    /**
     * Stays -1 when the launching intent has no intent_key_forum_id extra; start() never sets that
     * extra.
     */
    public int forumId = -1;
    public static void start(Context context) {
        context.startActivity(new Intent(context, CommunityHomeActivity.class));
    }
    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_community_home);
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getBunble();
        initView();
        // On recreation the saved fragment instance is looked up under the same key
        // onSaveInstanceState uses, so a new CommunityFragment is built only on first launch.
        if(savedInstanceState!=null){
            communityFragment=getSupportFragmentManager().getFragment(savedInstanceState,"communityFragment");
        }else{
            communityFragment= CommunityFragment.newInstance();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content,communityFragment).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void initView(){
        mToolbar.setTitle(R.string.community);
        mToolbar.setBackVisibility(true);
        // The search icon opens forum search with a null bundle.
        mToolbar.setUpRigthIcon(R.drawable.ic_search,view->NavigationUtil.toForumSearch(mContext,null));
    }

    private void getBunble() {
        Intent intent = getIntent();
        forumId = intent.getIntExtra("intent_key_forum_id", -1);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().putFragment(outState,"communityFragment",communityFragment);
    }
}
