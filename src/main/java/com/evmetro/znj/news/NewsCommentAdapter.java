/*
 * Binds top-level comments, each row with avatar, name, text, formatted time and a nested reply
 * list driven by its own NewsCommentChildAdapter. Loading the remaining replies goes through the
 * listener: onLookMore gets the comment and a callback, and when the callback delivers the full
 * list the adapter stores it on that comment and rebinds. setComments replaces or appends, and a
 * tap on a row goes to onReply.
 */
package com.evmetro.znj.news;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.facebook.drawee.view.SimpleDraweeView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * An article's comments, each with its first replies and a link to load all of them when it has
 * more. A tap on a comment replies to it.
 */
public class NewsCommentAdapter extends RecyclerView.Adapter<NewsCommentAdapter.Holder> {

    public interface OnCommentListener {
        void onReply(NewsCommentItem comment);

        void onLookMore(NewsCommentItem comment, NewsCommentChildAdapter.LookMoreCallBack callBack);
    }

    private final List<NewsCommentItem> mComments = new ArrayList<>();
    private final OnCommentListener mListener;

    public NewsCommentAdapter(OnCommentListener listener) {
        mListener = listener;
    }

    public void setComments(List<NewsCommentItem> comments, boolean append) {
        // append=false clears first, so setComments(null, false) empties the list; with
        // append=true a null list changes nothing but still triggers a full refresh.
        if (!append) {
            mComments.clear();
        }
        if (comments != null) {
            mComments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        final NewsCommentItem comment = mComments.get(position);
        holder.avatar.setImageURI(comment.getHeadImg());
        holder.nickname.setText(comment.getNickName());
        holder.content.setText(comment.getContent());
        holder.time.setText(formatTime(comment.getCreateTime()));
        holder.replies.setReplies(comment.getSubCommentList());
        // A null reply list counts as zero shown. E.g. 5 replies in total with 2 loaded shows the
        // look-more link with 5; once the callback stores all 5, 5 > 5 is false and the link
        // hides.
        int shown = comment.getSubCommentList() == null ? 0 : comment.getSubCommentList().size();
        if (comment.getSubCommentNum() > shown) {
            holder.more.setVisibility(View.VISIBLE);
            holder.more.setText(holder.more.getContext().getString(R.string.news_comment_look_more,
                    comment.getSubCommentNum()));
            holder.more.setOnClickListener(v -> mListener.onLookMore(comment, childComments -> {
                // The comment is the same object held in mComments, so the loaded replies stay
                // with it across later rebinds.
                comment.setSubCommentList(childComments);
                notifyDataSetChanged();
            }));
        } else {
            // Holders are reused, so the link must be hidden here explicitly or a row could keep
            // another comment's link.
            holder.more.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> mListener.onReply(comment));
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }

    /**
     * createTime is in seconds.
     */
    private static String formatTime(String createTime) {
        // Multiplying by 1000 turns the parsed value into the milliseconds Date needs, e.g. "60"
        // into 60000; the result is formatted in the device's default time zone.
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                    .format(new Date(Long.parseLong(createTime) * 1000));
        } catch (NumberFormatException e) {
            // Long.parseLong also throws NumberFormatException for null, so null shows as empty
            // and any other non-numeric text is shown unchanged.
            return createTime == null ? "" : createTime;
        }
    }

    static class Holder extends RecyclerView.ViewHolder {
        final SimpleDraweeView avatar;
        final TextView nickname;
        final TextView content;
        final TextView time;
        final TextView more;
        /**
         * Each holder owns its reply adapter, and onBindViewHolder refills it for whichever
         * comment the holder now shows.
         */
        final NewsCommentChildAdapter replies = new NewsCommentChildAdapter();

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.news_comment_avatar);
            nickname = itemView.findViewById(R.id.news_comment_nickname);
            content = itemView.findViewById(R.id.news_comment_content);
            time = itemView.findViewById(R.id.news_comment_time);
            more = itemView.findViewById(R.id.news_comment_more);
            RecyclerView replyList = itemView.findViewById(R.id.news_comment_replies);
            replyList.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
            replyList.setAdapter(replies);
        }
    }
}
