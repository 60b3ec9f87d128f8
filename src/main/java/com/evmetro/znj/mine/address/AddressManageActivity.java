/*
 * Shows the user's saved addresses in a pull-to-refresh list. Depending on the mode in the
 * launching intent, the user either just manages them or taps one to return it as the activity
 * result. The presenter fills the adapter through showContent. Delete taps travel from the adapter
 * through deteleCall to the presenter, which calls removeAddressItem after a deletion. If that
 * deletion removes the address the caller was using, a replacement is picked and returned when the
 * user backs out.
 */
package com.evmetro.znj.mine.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.recyclerview.ItemClickSupport;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshBase;
import com.evmetro.lib.widget.pulltorefresh.PullToRefreshRecyclerView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.NavigationUtil;

import java.util.List;

/**
 * @描述：地址管理页面。
 **/

public class AddressManageActivity extends BaseActivity<AddressManageContract.Presenter>
    implements ItemClickSupport.OnItemClickListener, AddressManageContract.View,AddressAdapter.DeteleAddressCallBack  {

  public static final int ADD_ADDRESS = 1;
  public static final int EDIT_ADDRESS = 2;

  AddressManagePresenter addressPresenter;
  private AddressAdapter addressAdapter;
  private RecyclerView mRecyclerView;

  private int isUseAddress ;// 0 表示仅查看和修改地址，其他值时点击地址返回所选地址
  /**
   * Id of the address the caller currently uses, read from the key_tag_id extra; it is 0 when
   * absent, which skips the replacement logic in removeAddressItem.
   */
  private int useedAddressId;
  /**
   * Set once the used address is deleted; backHandle then returns addressItemBean as the result.
   */
  boolean isDeleteFlag = false;
  AddressItemBean addressItemBean;

  @BindView(R.id.toolbar)
  ToolbarActionbar toolBar;


  @BindView(R.id.ptr_address_manage)
  PullToRefreshRecyclerView mPullToRefreshRecyclerView;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // getData runs only after initView, so the adapter and list exist when results arrive.
    addressPresenter = new AddressManagePresenter(this, this);
    initView();
    addressPresenter.getData();
  }
  @Override
  protected void parserIntent() {
    super.parserIntent();
    Intent intent = getIntent();
    isUseAddress =  intent.getExtras().getInt("intent_key_type");
    useedAddressId = intent.getIntExtra("key_tag_id",0);
  }
  private void initView() {

    toolBar.setTitle(R.string.address_manage_str);
    addressAdapter = new AddressAdapter(mContext);
    addressAdapter.setDeteleCallback(this);
    addressAdapter.setIsUseAddress(isUseAddress);
    mRecyclerView = mPullToRefreshRecyclerView.getRefreshableView();

    // A pull gesture reloads the whole list through the presenter; hideLoading then stops the
    // refresh indicator.
    mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<RecyclerView>() {
      @Override
      public void onRefresh(PullToRefreshBase<RecyclerView> baseRecyclerViewPullToRefreshBase) {
        addressPresenter.getData();
      }
    });

    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setAdapter(addressAdapter);

    ItemClickSupport.addTo(mRecyclerView).setOnItemClickListener(this);

    // Routing the toolbar arrow through backHandle gives it the same result handling as the system
    // back key; returning true marks the event handled.
    toolBar.setOnBackListener(new ToolbarActionbar.OnBackListener() {
      @Override
      public boolean onBackPressed(View v) {
        backHandle();
        return true;
      }
    });

  }

  @Override
  protected void onDestroy() {
    addressPresenter.unSubscribe();
    super.onDestroy();
    if (null != mRecyclerView) {
      ItemClickSupport.removeFrom(mRecyclerView);
    }
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.activity_address_manage);
  }

  @OnClick(R.id.address_add_btn_ll)
  public void toAdd() {
    Bundle bundle= new Bundle();
    bundle.putInt("addressType",ADD_ADDRESS);
    bundle.putInt("intent_key_type",isUseAddress);
    NavigationUtil.toAddAddress(mContext,bundle);

  }

  @Override
  public void onItemClicked(RecyclerView recyclerView, int position, View view) {
    // In manage-only mode (0), a tap does nothing.
    if (isUseAddress ==0)
      return;
    AddressItemBean addressItemBean = addressAdapter.getItem(position);
    // Stores the tapped id as the selected address and notifies the adapter before returning the
    // item to the caller.
    SharedPreferenceManager.instance().setSelectAddress(addressItemBean.getUserAddressId());
    addressAdapter.notifyDataSetChanged();

    //点击具体地址跳转到订单
    Intent intent = new Intent();
    intent.putExtra("intent_key_adddress_item", addressItemBean);
    setResult(RESULT_OK, intent);
    finish();

  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // RESULT_OK with data, for any requestCode, is treated as an address chosen on the next screen
    // and is forwarded unchanged to this screen's caller. RESULT_OK without data reloads the list
    // instead.
    if (resultCode == RESULT_OK){
      if (null!=data){
        AddressItemBean bean= (AddressItemBean) data.getSerializableExtra("intent_key_adddress_item");
        Intent intent = new Intent();
        intent.putExtra("intent_key_adddress_item", bean);
        setResult(RESULT_OK, intent);
        finish();
      }else {
        addressPresenter.getData();
      }
    }


  }
  @Override
  public void showContent(List<AddressItemBean> addressItemList) {
    addressAdapter.addAll(addressItemList);
    super.showContentOrEmptyView();

  }

	/**
	 * Removes the row. If the row was the caller's used address, the stored selection is cleared
	 * when it matches, and a replacement is chosen. The replacement starts as the first remaining
	 * row and is overridden by each later row that is the stored selection or has bit 0 of
	 * isDefault set, so the last such row wins. For example, [A default, B selected] gives B,
	 * while [B selected, A default] gives A. An empty list leaves addressItemBean null.
	 */
	@Override
  public void removeAddressItem(AddressItemBean addressItemBean) {
		addressAdapter.remove(addressItemBean);
    if (useedAddressId > 0 && !TextUtils.isEmpty(addressItemBean.getUserAddressId())) {
      if ( Integer.parseInt(addressItemBean.getUserAddressId()) == useedAddressId ){
        isDeleteFlag = true;
        //第一步 如果用户选择的地址 那么就清除
        String selectAddressId = SharedPreferenceManager.instance().getSelectAddress();
        if( !TextUtils.isEmpty(selectAddressId) && selectAddressId.equals(addressItemBean.getUserAddressId()) ){
          SharedPreferenceManager.instance().setSelectAddress(null);
        }
        //第二步 判断删除的地址列表是否有默认地址 或者 缓存地址（取最后一个为默）
        List<AddressItemBean> addressItemBeanList =  addressAdapter.getAll();
        if (ListUtils.isEmpty(addressItemBeanList)){
          this.addressItemBean = null;
          return;
        }else {
          this.addressItemBean = addressItemBeanList.get(0);
        }

        for (AddressItemBean addressItem : addressItemBeanList){
          String selectAddress = SharedPreferenceManager.instance().getSelectAddress();
          if (!TextUtils.isEmpty(selectAddress)) {
            if ( selectAddress.equals(addressItem.getUserAddressId()) ) {
              this.addressItemBean = addressItem;
              continue;
            }
          }

          if ( (addressItem.getIsDefault() & 1) == 1 ) {//表示为 默认地址
            this.addressItemBean = addressItem;
          }
        }
      }
      // Runs on every removal while useedAddressId is positive, so useedAddressId follows the
      // latest replacement. A row that was not the used one leaves addressItemBean at its earlier
      // value.
      if (null != this.addressItemBean && !TextUtils.isEmpty(this.addressItemBean.getUserAddressId())){
        useedAddressId = Integer.parseInt(this.addressItemBean.getUserAddressId());
      }

    }

  }

  /**
   * Sets a result only after the used address was deleted, and its extra is null if no addresses
   * remain. Otherwise the activity finishes with the default canceled result.
   */
  public void backHandle() {
    if (isDeleteFlag) {
      Intent intent = new Intent();
      intent.putExtra("intent_key_adddress_item", addressItemBean);
      setResult(RESULT_OK, intent);
    }
    finish();
  }

  @Override
  public void onBackPressed() {
    backHandle();
  }

  @Override
  public void setPresenter(AddressManageContract.Presenter presenter) {

  }

  /**
   * Returns null when the adapter is missing or has no item at that position.
   */
  @Override
  public AddressItemBean getAddressItemByPosition(int position) {
    if( null != addressAdapter && null != addressAdapter.getItem(position) ){
      return addressAdapter.getItem(position);
    }
    return null;
  }

  @Override
  public void deteleCall(int postion) {
    addressPresenter.deleteAddressDialog(postion);
  }

  @Override
  public void hideLoading() {
    super.hideLoading();
    // Also ends the pull-to-refresh animation, so a manual refresh does not keep spinning.
    mPullToRefreshRecyclerView.onRefreshComplete();
  }

  @Override
  protected void onRetryFetchData() {
    addressPresenter.getData();
  }

  @Override
  protected boolean hasContent() {
    return addressAdapter.getItemCount() > 0;
  }

}
