/*
 * Hosts the post editor under a toolbar with a back button, and passes the intent's extras to
 * EditorFragment as its arguments.
 */
package com.evmetro.znj.community.forum.post;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;

/**
 * 发表新帖: the post editor (EditorFragment) for the forum the extras name (forum_post_id,
 * key_forum_name).
 */
public class EditPostActivity extends BaseActivity {

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_community_home);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToolbarActionbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.title_activity_edit_post);
        toolbar.setBackVisibility(true);
        // Only on a fresh start: after recreation the fragment manager restores the existing
        // editor, and adding another would stack a second one.
        if (savedInstanceState == null) {
            EditorFragment editor = new EditorFragment();
            // The extras may be null; EditorFragment then skips setting the forum name.
            editor.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_content, editor).commit();
        }
    }
}
