/*
 * Hosts district selection in one fragment container. onCreate reads the area pkno from the
 * intent, shows DistrictFragment for it, and routes the toolbar back button to popBackStack.
 * jumpProgress swaps in a progress fragment on the back stack, so back returns to the district
 * list. selectSuccess hands the chosen community and part back to the caller with RESULT_OK and
 * finishes.
 */
package com.evmetro.znj.gov.lock;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.gov.lock.model.DistrictItem;

public class SelectDistrictActivity extends BaseActivity {

  @BindView(R.id.toolbar) ToolbarActionbar toolbarActionbar;

  Fragment mFragment;

  private String areaPkno;

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must run before newInstance below, which reads areaPkno.
    parserIntent();
    toolbarActionbar.setTitle(R.string.gov_house_bind_sel_district);
    mFragment = DistrictFragment.newInstance(areaPkno);
    // This first transaction is not added to the back stack, so with zero entries back finishes
    // the activity.
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, mFragment)
        .commit();

    toolbarActionbar.setOnBackListener(v -> {
      popBackStack();
      return true;
    });
  }

  @Override protected void parserIntent() {
    areaPkno = getIntent().getStringExtra("key_bind_house_areano");
  }

  private void popBackStack() {
    // Example: after one jumpProgress the count is 1, so back pops to the district fragment; at 0
    // it finishes the activity.
    if (getSupportFragmentManager().getBackStackEntryCount() <= 0) {
      finish();
    } else {
      getSupportFragmentManager().popBackStack();
    }
  }

  public void selectSuccess(String communityName, String communityPkno, String partName,
      String partId) {
    Intent intent = new Intent();
    intent.putExtra("key_bind_house_communityname", communityName);
    intent.putExtra("key_bind_house_communitypkno", communityPkno);
    // The reader must use these exact keys; the part keys use the prefix "key_bindhouse_", without
    // the underscore found in the community keys.
    intent.putExtra("key_bindhouse_partpano", partId);
    intent.putExtra("key_bindhouse_partname", partName);
    setResult(RESULT_OK, intent);
    finish();
  }

  public void jumpProgress(DistrictItem data) {
    DistrictProgressFragment fragment = DistrictProgressFragment.newInstance(data);
    getSupportFragmentManager().beginTransaction()
        .replace(R.id.fragment_container, fragment)
        .addToBackStack(null)
        .commit();
  }

  @Override protected void setContentView() {
    setContentView(R.layout.activity_housebind_select_district);
  }

  /**
   * This screen uses no presenter, so the Object passed in is ignored.
   */
  @Override public void setPresenter(Object presenter) {

  }
}
