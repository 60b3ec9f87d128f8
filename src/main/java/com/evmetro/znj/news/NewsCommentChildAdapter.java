/*
 * Shows a comment's replies as single text rows, each built from the news_comment_reply_line
 * string. The parent adapter refills it on every bind through setReplies.
 */
package com.evmetro.znj.news;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.news.model.NewsCommentItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The replies under a comment, one "name: text" line each.
 */
public class NewsCommentChildAdapter extends RecyclerView.Adapter<NewsCommentChildAdapter.Holder> {

    /**
     * Receives all the replies of a comment once they are loaded.
     */
    public interface LookMoreCallBack {
        /**
         * The parent adapter passes one of these to onLookMore. On delivery it stores the list on
         * the comment and refreshes.
         */
        void moreCallBack(List<NewsCommentItem> childComments);
    }

    private final List<NewsCommentItem> mReplies = new ArrayList<>();

    public void setReplies(List<NewsCommentItem> replies) {
        // Copies into its own list after clearing, so later changes to the caller's list do not
        // show until setReplies runs again; a null list leaves it empty.
        mReplies.clear();
        if (replies != null) {
            mReplies.addAll(replies);
        }
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_news_comment_child, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        NewsCommentItem reply = mReplies.get(position);
        // The nickname and the content are passed as the string's format arguments, in that order.
        holder.text.setText(holder.text.getContext().getString(R.string.news_comment_reply_line,
                reply.getNickName(), reply.getContent()));
    }

    @Override
    public int getItemCount() {
        return mReplies.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.news_comment_child_text);
        }
    }
}
