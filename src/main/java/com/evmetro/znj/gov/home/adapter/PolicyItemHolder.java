/*
 * Policy row built from a GovNews item: the title, a creator-and-date line and a separate
 * view-count field, with a tap that routes the item through Router.
 */
package com.evmetro.znj.gov.home.adapter;

import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.common.Constants;
import com.evmetro.znj.gov.home.model.GovNews;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.text.ParseException;

@LayoutId(R.layout.item_gov_polics)
public class PolicyItemHolder extends CommonHolder<GovNews> {

    @ViewId(R.id.tv_type)
    TextView         mTvType;
    @ViewId(R.id.tv_title)
    TextView         mTvTitle;
    @ViewId(R.id.tv_desc)
    TextView         mTvDesc;
    @ViewId(R.id.tv_views)
    TextView         mTvViews;
    @ViewId(R.id.img_news)
    SimpleDraweeView mImgNews;

    @Override
    public void bindData(GovNews news) {
        mTvTitle.setText(news.title);
        String publishDate;
        try {
            // Same parse-then-reformat as the news row, falling back to the placeholder text when
            // the date can't be parsed.
            publishDate = Constants.sMMddFormat.format(Constants.sFromFormat.parse(news.publishDate));
        } catch (ParseException e) {
            e.printStackTrace();
            publishDate = "-- --";
        }
        mTvDesc.setText(String.format("%s  %s", news.createor, publishDate));
        // Views go into their own field rather than the description line.
        mTvViews.setText(String.format("%s 次", news.views));
        getItemView().setOnClickListener(v -> Router.route(getItemView().getContext(), news));
    }
}
