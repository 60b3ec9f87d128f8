/*
 * Shows a list of PartItem entries through RecyclerArrayAdapter. Each row is inflated from
 * layout_item_district_content and displays its part name in the district_content_name TextView.
 * The base class holds the items and routes item positions to onCreateItemViewHolder and
 * onBindItemViewHolder. Header creation here returns null.
 */
package com.evmetro.znj.gov.lock.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evmetro.lib.utils.recyclerview.RecyclerArrayAdapter;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.lock.model.PartItem;

public class DistrictProgressAdapter extends RecyclerArrayAdapter<RecyclerView.ViewHolder, PartItem, Void, Void> {

	private Context mContext;

	public DistrictProgressAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
		return null;
	}

	@Override
	protected RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
		// attachToRoot is false, which leaves adding the view to the RecyclerView, as it requires.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_district_content, parent, false);
		return new ItemViewHolder(view);
	}

	@Override
	protected void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
		PartItem partItem = getItem(position);
		// The instanceof check skips any holder not built by onCreateItemViewHolder rather than
		// throwing on the cast.
		if (holder instanceof ItemViewHolder) {
			ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
			itemViewHolder.mTextContent.setText(partItem.getPartName());
		}
	}

	@Override
	protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		super.onBindHeaderViewHolder(holder, position);
	}

	class ItemViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.district_content_name) TextView mTextContent;

		public ItemViewHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}


}
