/*
 * Supplies an indexed list with two kinds of rows: section headers that show an index title, and
 * department rows that show a name and a logo loaded from a URI. The list library calls the create
 * methods to inflate a layout and wrap it in a holder, then calls the bind methods to fill that
 * holder. Each bind checks the holder's type first, so a holder of the other kind is left
 * unchanged.
 */
package com.evmetro.znj.gov.department.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.department.model.Department;

import me.yokeyword.indexablerv.IndexableAdapter;

public class DepartmentAdapter extends IndexableAdapter<Department> {

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        // Inflating with a null parent means the root view's layout attributes from the XML are
        // not applied to the row.
        View view = View.inflate(parent.getContext(), R.layout.item_gov_depart_header, null);
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = View.inflate(parent.getContext(), R.layout.item_gov_depart, null);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        if(holder instanceof HeaderViewHolder) {
             ((HeaderViewHolder) holder).mHeaderText.setText(indexTitle);
        }
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Department entity) {
        if(holder instanceof ContentViewHolder) {
             ((ContentViewHolder) holder).mDepartName.setText(entity.orgName);
             ((ContentViewHolder) holder).mImage.setImageURI(entity.icon);
        }
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder{

        TextView mHeaderText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            // The view lookups run once per holder, so binding a recycled row does not search the
            // view tree again.
            mHeaderText = itemView.findViewById(R.id.tv_header);
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder{

        TextView mDepartName;
        SimpleDraweeView mImage;


        public ContentViewHolder(View itemView) {
            super(itemView);
            mDepartName = itemView.findViewById(R.id.tv_depart_name);
            mImage = itemView.findViewById(R.id.img_logo);
        }
    }

}
