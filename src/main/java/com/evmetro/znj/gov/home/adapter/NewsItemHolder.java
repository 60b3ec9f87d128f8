/*
 * News row that shows the title and a line of creator, short publish date and view count, and
 * routes the news item through Router when tapped.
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

@LayoutId(R.layout.item_gov_hot_point)
public class NewsItemHolder extends CommonHolder<GovNews> {

    @ViewId(R.id.img_news)
    SimpleDraweeView mImgNews;
    @ViewId(R.id.tv_title)
    TextView         mTvTitle;
    @ViewId(R.id.tv_desc)
    TextView         mTvDesc;

    @Override
    public void bindData(GovNews news) {
        mTvTitle.setText(news.title);
        String publishDate;
        // The raw date is parsed with sFromFormat and reformatted with sMMddFormat; a
        // ParseException falls back to the placeholder text below.
        try {
            publishDate = Constants.sMMddFormat.format(Constants.sFromFormat.parse(news.publishDate));
        } catch (ParseException e) {
            e.printStackTrace();
            publishDate = "-- --";
        }
        // Views are inserted with %s, so any type prints through its string form.
        mTvDesc.setText(String.format("%s   %s    %s次", news.createor, publishDate, news.views));
        getItemView().setOnClickListener(v -> Router.route(getItemView().getContext(), news));
    }
}
