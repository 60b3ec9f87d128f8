/*
 * Binds each AddressItemBean to a row of item_address and wires the row's delete and edit buttons.
 * A delete tap only reports the row's adapter position through DeteleAddressCallBack, and the
 * registered callback does the removal. An edit tap opens the add/edit screen with the row's item
 * and the current isUseAddress mode. In picker mode, the row whose id matches the address id saved
 * in SharedPreferenceManager gets the selected mark.
 */
package com.evmetro.znj.mine.address;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.util.NavigationUtil;

/**
 * One row per address: consignee, phone, region and street address, the default label, and in
 * picker mode a mark on the address in use. Each row has an edit and a delete button.
 */
public class AddressAdapter extends RecyclerArrayAdapter<AddressAdapter.ViewHolder, AddressItemBean, Void, Void> {

    /**
     * This context is handed to NavigationUtil when the edit button opens the add/edit screen.
     */
    private final Context mContext;
    /**
     * Stays null until setDeteleCallback is called, and until then delete taps do nothing.
     */
    private DeteleAddressCallBack mDeteleCallBack;
    /**
     * 0: view-only list; any other value: the list picks an address.
     */
    private int isUseAddress;

    public AddressAdapter(Context context) {
        mContext = context;
    }

    public void setDeteleCallback(DeteleAddressCallBack callBack) {
        mDeteleCallBack = callBack;
    }

    public void setIsUseAddress(int isUseAddress) {
        this.isUseAddress = isUseAddress;
    }

    @Override
    protected ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_address, parent, false));
    }

    @Override
    protected void onBindItemViewHolder(ViewHolder holder, int position) {
        AddressItemBean item = getItem(position);
        holder.name.setText(item.getConsignee());
        holder.phone.setText(item.getPhone());
        // A null region or street text shows as empty, and the two are joined with no separator:
        // region "A B C" and street "Rd 5" show "A B CRd 5".
        String region = item.getRegionName() == null ? "" : item.getRegionName();
        holder.detail.setText(region + (item.getAddressName() == null ? "" : item.getAddressName()));
        // Only bit 0 of isDefault is tested, so 1 or 3 show the label and 2 hides it.
        holder.defaultLabel.setVisibility((item.getIsDefault() & 1) == 1 ? View.VISIBLE : View.GONE);
        // The saved selection is read again on every bind, so a change to it appears once the list
        // rebinds.
        String selectId = SharedPreferenceManager.instance().getSelectAddress();
        // The mark needs picker mode and a non-empty saved id equal to this row's id, so in
        // view-only mode no row is ever marked.
        boolean inUse = isUseAddress != 0 && !TextUtils.isEmpty(selectId) && selectId.equals(item.getUserAddressId());
        holder.selected.setVisibility(inUse ? View.VISIBLE : View.GONE);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView phone;
        final TextView detail;
        final View defaultLabel;
        final View selected;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.address_item_name);
            phone = itemView.findViewById(R.id.address_item_phone);
            detail = itemView.findViewById(R.id.address_item_detail);
            defaultLabel = itemView.findViewById(R.id.address_item_default);
            selected = itemView.findViewById(R.id.address_item_selected);
            itemView.findViewById(R.id.address_item_delete).setOnClickListener(v -> {
                // A tap that lands while the row has no position, during removal or layout, is
                // dropped so that -1 never reaches the callback.
                if (mDeteleCallBack != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                    mDeteleCallBack.deteleCall(getAdapterPosition());
                }
            });
            // The edit screen is opened for result; saving there makes the list reload.
            itemView.findViewById(R.id.address_item_edit).setOnClickListener(v -> {
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                Bundle bundle = new Bundle();
                // isUseAddress goes under intent_key_type, the key the add/edit screen reads its
                // picker mode from.
                bundle.putInt("addressType", AddressManageActivity.EDIT_ADDRESS);
                bundle.putInt("intent_key_type", isUseAddress);
                bundle.putSerializable("intent_key_adddress_item", getItem(getAdapterPosition()));
                NavigationUtil.toAddAddress(mContext, bundle);
            });
        }
    }

    /**
     * Receives the adapter position of the tapped row; the adapter itself never removes the item.
     */
    public interface DeteleAddressCallBack {
        void deteleCall(int postion);
    }
}
