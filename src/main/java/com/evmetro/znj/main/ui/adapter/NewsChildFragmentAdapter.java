/*
 * Backs a news page's RecyclerView: an optional header row that stacks every ad image vertically,
 * then one row per article. Positions are shifted by headerCount, which is 1 only while mAdInfos
 * is non-empty, and getItem, getItemCount and getItemViewType all use that same shift. setContext
 * must come before binding, because article rows read strings through mContext. setHeader, addAll
 * and append change the lists without notifying, so the caller tells the RecyclerView afterwards.
 * getLastCreateTime supplies the cursor for the next page request.
 */
package com.evmetro.znj.main.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.advert.model.AdInfo;
import com.evmetro.znj.main.model.AdEnum;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.util.Constants;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.Util;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The articles of a news page, under a header row of the page's ads when there are any. Titles
 * show the searched keyword highlighted, times read relative to the server time.
 */
public class NewsChildFragmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ARTICLE = 1;

    private Context mContext;
    private String mKeyWord;
    /**
     * Zero or less makes formatTime fall back to the device clock.
     */
    private long mServerTime;
    /**
     * Filled by copying the elements of the lists passed in, so the caller can later change its
     * own lists without moving these rows.
     */
    private final List<AdInfo> mAdInfos = new ArrayList<>();
    private final List<NewsArticle> mArticles = new ArrayList<>();

    public void setContext(Context context) {
        mContext = context;
    }

    public void setKeyWord(String keyWord) {
        mKeyWord = keyWord;
    }

    /**
     * The server time in milliseconds.
     */
    public void setServerTime(long serverTime) {
        mServerTime = serverTime;
    }

    public void setHeader(List<AdInfo> adInfos) {
        // A null list clears the ads. That also drops the header row and shifts every article up
        // one position.
        mAdInfos.clear();
        if (adInfos != null) {
            mAdInfos.addAll(adInfos);
        }
    }

    /**
     * Replaces the articles.
     */
    public void addAll(List<NewsArticle> articles) {
        // Clearing first and then delegating to append means a null list leaves the page empty.
        mArticles.clear();
        append(articles);
    }

    /**
     * Adds a further page after the articles shown.
     */
    public void append(List<NewsArticle> articles) {
        if (articles != null) {
            mArticles.addAll(articles);
        }
    }

    /**
     * The article at an adapter position; null for the ad header.
     */
    public NewsArticle getItem(int position) {
        // With ads, position 0 gives index -1 and returns null, and position 1 maps to article 0.
        // Without ads, position 0 is article 0.
        int index = position - headerCount();
        return index >= 0 && index < mArticles.size() ? mArticles.get(index) : null;
    }

    /**
     * The paging cursor: the create time of the last article, null before any.
     */
    public String getLastCreateTime() {
        // The last article appended is the paging cursor; its create time becomes lastCreateTime
        // for the following page request.
        return mArticles.isEmpty() ? null : mArticles.get(mArticles.size() - 1).getCreateTime();
    }

    private int headerCount() {
        return mAdInfos.isEmpty() ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return headerCount() + mArticles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while there are ads.
        return position < headerCount() ? TYPE_HEADER : TYPE_ARTICLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header is a plain vertical LinearLayout built here with no layout file;
            // bindHeader fills it.
            LinearLayout header = new LinearLayout(parent.getContext());
            header.setOrientation(LinearLayout.VERTICAL);
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderHolder(header);
        }
        return new ArticleHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_article, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows are told apart by holder class. Article holders are bound only at positions at or
        // after headerCount, so getItem returns an article here.
        if (holder instanceof HeaderHolder) {
            bindHeader((LinearLayout) holder.itemView);
        } else {
            bindArticle((ArticleHolder) holder, getItem(position));
        }
    }

    private void bindHeader(LinearLayout header) {
        // Removing the old images first keeps a recycled header from stacking a second set of ads.
        header.removeAllViews();
        for (final AdInfo adInfo : mAdInfos) {
            // Each ad is stamped with its own id as action id and with the news module and code
            // before the click passes it to toCommonAd. These are the same objects the caller
            // passed to setHeader.
            adInfo.setActionId(adInfo.getAdId());
            adInfo.setActionModule(AdEnum.NEWS.getModule());
            adInfo.setActionCode(AdEnum.NEWS.getCode());
            SimpleDraweeView image = new SimpleDraweeView(header.getContext());
            image.setAspectRatio(Constants.AdParams.ASPECT_RATIO);
            image.setImageURI(adInfo.getImgUrl());
            image.setOnClickListener(v -> NavigationUtil.toCommonAd(v.getContext(), adInfo));
            header.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void bindArticle(ArticleHolder holder, NewsArticle article) {
        // A null title becomes empty, so both setText and the keyword span get a string.
        String title = article.getTitle() == null ? "" : article.getTitle();
        // The colour is set on every bind, because holders are recycled and a highlighted row
        // could otherwise pass its colour on.
        holder.title.setTextColor(Util.resolveColor(article.getIsHighLight() == 1 ? R.color.news_highlight
                : R.color.common_text_dark));
        if (TextUtils.isEmpty(mKeyWord)) {
            holder.title.setText(title);
        } else {
            holder.title.setText(Util.setColorSpannable(title, mKeyWord, (int) holder.title.getTextSize(),
                    Util.resolveColor(R.color.font_3899ff), false));
        }
        // Visibility is set both ways, so a recycled row never keeps an earlier article's image
        // state.
        if (TextUtils.isEmpty(article.getPreviewImage())) {
            holder.image.setVisibility(View.GONE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.image.setImageURI(article.getPreviewImage());
        }
        // The info line joins label, source and view count, each only when its flag is 1 and its
        // text is non-empty, each followed by two spaces, then the time. Commas in the label
        // become spaces, so label a,b with source X reads a b  X  and then the time. trim drops
        // the trailing spaces when formatTime returns empty.
        StringBuilder info = new StringBuilder();
        if (article.getIsLabel() == 1 && !TextUtils.isEmpty(article.getLabel())) {
            info.append(article.getLabel().replace(",", " ")).append("  ");
        }
        if (article.getIsSource() == 1 && !TextUtils.isEmpty(article.getSource())) {
            info.append(article.getSource()).append("  ");
        }
        if (article.getIsClickNum() == 1 && !TextUtils.isEmpty(article.getViewed())) {
            info.append(mContext.getString(R.string.news_viewed, article.getViewed())).append("  ");
        }
        info.append(formatTime(article.getCreateTime()));
        holder.info.setText(info.toString().trim());
    }

    /**
     * createTime is in seconds: within the last hour as minutes ago, within a day as hours ago,
     * else the date.
     */
    private String formatTime(String createTime) {
        long seconds;
        try {
            // Long.parseLong throws NumberFormatException for null as well, so a null time shows
            // as empty and any other non-number shows as it is.
            seconds = Long.parseLong(createTime);
        } catch (NumberFormatException e) {
            return createTime == null ? "" : createTime;
        }
        // Example: a server time of 1,000,000,000 ms gives now = 1,000,000 s. A createTime of
        // 996,400 is 3,600 s ago, which misses the minutes branch and shows 1 hour ago. A time in
        // the future gives a negative ago, which counts as just now.
        long now = (mServerTime > 0 ? mServerTime : System.currentTimeMillis()) / 1000;
        long ago = now - seconds;
        if (ago < 60) {
            return mContext.getString(R.string.news_time_just_now);
        } else if (ago < 3600) {
            return mContext.getString(R.string.news_time_minutes_ago, ago / 60);
        } else if (ago < 86400) {
            return mContext.getString(R.string.news_time_hours_ago, ago / 3600);
        }
        // Past a day, the seconds are turned back into milliseconds and formatted as a date in the
        // device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(seconds * 1000));
    }

    static class HeaderHolder extends RecyclerView.ViewHolder {
        HeaderHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Looks up the three views once per inflated row, so binding doesn't search the layout again.
     */
    static class ArticleHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView info;
        final SimpleDraweeView image;

        ArticleHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.news_item_title);
            info = itemView.findViewById(R.id.news_item_info);
            image = itemView.findViewById(R.id.news_item_image);
        }
    }
}
