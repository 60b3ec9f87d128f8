/*
 * Shows DistrictItem entries through IndexableAdapter, which groups them under index titles and
 * asks for two kinds of row. Title rows are inflated from layout_item_district_title and held by
 * IndexVH. Content rows come from layout_item_district_content and are held by ContentVH. Each
 * holder's constructor binds its TextView through ButterKnife. The bind methods cast the holder
 * back to the type that the matching create method returned, so those pairs must stay in step.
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

import com.evmetro.znj.R;
import com.evmetro.znj.gov.lock.model.DistrictItem;

import me.yokeyword.indexablerv.IndexableAdapter;

public class DistrictAdapter extends IndexableAdapter<DistrictItem> {

    /**
     * Built once from the constructor's context and reused for every row this adapter inflates.
     */
    private LayoutInflater mInflater;

    public DistrictAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the returned view itself.
        View view = mInflater.inflate(R.layout.layout_item_district_title, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.layout_item_district_content, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // This cast holds only because onCreateTitleViewHolder returns IndexVH. Any other holder
        // type there would throw ClassCastException here.
        IndexVH vh = (IndexVH) holder;
        vh.mTextTitle.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, DistrictItem entity) {
        ContentVH vh = (ContentVH) holder;
        // Fills the row with the entity's community name. A null entity would throw here.
        vh.mTextContent.setText(entity.getCommunityName());
    }

    class IndexVH extends RecyclerView.ViewHolder {
        @BindView(R.id.district_title_name)
        TextView mTextTitle;

        public IndexVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    class ContentVH extends RecyclerView.ViewHolder {
        @BindView(R.id.district_content_name)
        TextView mTextContent;

        public ContentVH(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    static class TitleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discuss_item_subject) TextView mTextTitle;

        TitleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    static class ContentHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.discuss_item_nickname) TextView mTextContent;

        ContentHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
