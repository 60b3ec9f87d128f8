/*
 * Renders HouseItem rows showing community name, role, audit state, address and a default marker,
 * and forwards taps on a row's delete and default controls to an EventCallBack.
 * onCreateItemViewHolder inflates each row, Butter Knife binds its views into ItemViewHolder, and
 * onBindItemViewHolder fills them from getItem(position). The click listeners read the callback
 * only when a tap happens. A callback set through setEventCallBack after rows already exist still
 * receives their events.
 */
package com.evmetro.znj.gov.lock;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.lib.widget.textview.AwesomeTextView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.lock.model.HouseItem;

public class HouseAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, HouseItem, Void, Void> {

    private Context mContext;

    /**
     * ItemViewHolder's click listeners read this field. While it is null, taps on delete and
     * default are ignored.
     */
    EventCallBack eventCallBack;

    public HouseAdapter(Context context) {
        mContext = context;
    }

    public void setEventCallBack(EventCallBack eventCallBack) {
        this.eventCallBack = eventCallBack;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View v =
                LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_house, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        HouseItem item = this.getItem(position);
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.villageName.setText(item.getCommunityName());
            // Only the exact string Y gets the ic_house_def_sel icon. Null, a lower-case y or any
            // other value gets ic_gov_check.
            itemViewHolder.defaultIv.setImageResource("Y".equals(item.getIsdefaultFlag())
                    ? R.drawable.ic_house_def_sel : R.drawable.ic_gov_check);
            // Codes other than 1, 2 and 3 clear the role text, so a recycled row does not keep
            // its previous label.
            switch (item.getOwnerTypeCode()) {
                case 1:
                    itemViewHolder.toleTv.setText("业主");
                    break;
                case 2:
                    itemViewHolder.toleTv.setText("租客");
                    break;
                case 3:
                    itemViewHolder.toleTv.setText("家属");
                    break;
                default:
                    itemViewHolder.toleTv.setText("");
                    break;
            }
            // INVALID, NOTAUDIT and AUDITED map to their labels. Null or any other value leaves
            // houseStat empty, which also clears the old text on a recycled row.
            String auditStateStr = item.getAuditStateStr();
            String houseStat = "";
            if ("INVALID".equals(auditStateStr)) {
                houseStat = "已失效";
            } else if ("NOTAUDIT".equals(auditStateStr)) {
                houseStat = "待审核";
            } else if ("AUDITED".equals(auditStateStr)) {
                houseStat = "已审核";
            }
            itemViewHolder.houseState.setText(houseStat);
            itemViewHolder.houseAddrTv.setText(item.getHouseDesc());
        }
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only delegates to the parent; this adapter binds nothing of its own into headers.
        super.onBindHeaderViewHolder(holder, position);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * This is a non-static inner class so that its listeners can read the adapter's eventCallBack
     * field.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_village_name_tv)
        public TextView villageName;

        @BindView(R.id.item_role_tv)
        public AwesomeTextView toleTv;

        @BindView(R.id.item_state_tv)
        public TextView houseState;


        @BindView(R.id.item_house_addr_tv)
        public TextView houseAddrTv;


        @BindView(R.id.item_default_tv)
        public TextView defaultTv;

        @BindView(R.id.item_default_iv)
        public ImageView defaultIv;

        @BindView(R.id.item_delete_tv)
        public AwesomeTextView deleteTv;

        public ItemViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
            // getAdapterPosition is read at tap time, so the index stays correct after rows above
            // are inserted or removed. It can be RecyclerView.NO_POSITION (-1) while a position
            // update is pending, and that value is passed on unchanged.
            deleteTv.setOnClickListener(view -> {
                if (eventCallBack != null) {
                    eventCallBack.deteleCall(getAdapterPosition());
                }
            });

            // The default icon works the same way: the current adapter position is reported, and
            // nothing happens while no callback is set.
            defaultIv.setOnClickListener(view -> {
                if (eventCallBack != null) {
                    eventCallBack.defaultCall(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Receivers get a position rather than the HouseItem, so they must look the item up in this
     * adapter themselves.
     */
    interface EventCallBack {
        void defaultCall(int position);
        void deteleCall(int position);
    }
}
