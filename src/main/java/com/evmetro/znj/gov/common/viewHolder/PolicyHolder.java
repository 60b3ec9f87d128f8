/*
 * Binds one GovNews row as a text-only policy entry: a title, then the creator and reformatted
 * publish time. Tapping the row routes to the item.
 */
package com.evmetro.znj.gov.common.viewHolder;

import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.common.Constants;
import com.evmetro.znj.gov.home.model.GovNews;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.text.ParseException;

@LayoutId(R.layout.item_gov_list_policy)
public class PolicyHolder extends CommonHolder<GovNews> {

    @ViewId(R.id.tv_title)
    TextView mTvTitle;
    @ViewId(R.id.tv_desc)
    TextView mTvDesc;
    @ViewId(R.id.tv_views)
    TextView mTvViews;

    @Override
    public void bindData(final GovNews item) {
        mTvTitle.setText(item.title);
        String format;
        try {
            // If publishDate does not match sFromFormat, "--.--" is shown instead of a date.
            format = Constants.sMMddHHmmFormat.format(Constants.sFromFormat.parse(item.publishDate));
        } catch (ParseException e) {
            format = "--.--";
            e.printStackTrace();
        }
        // Two spaces separate creator and date in this layout.
        mTvDesc.setText(String.format("%s  %s", item.createor, format));
        getItemView().setOnClickListener(v -> Router.route(getItemView().getContext(), item));
    }
}
