/*
 * Shows one article and lets the reader listen to it, comment on it and reply to comments.
 * onCreate reads the article from the intent, builds a NewsDetailPresenter and hands it the web
 * view, a WebviewUtil and the audio controls, then asks it for the data. The presenter answers
 * through the View callbacks: showUI for a local article, showNewsComment for comments,
 * showChinasoNews for a search-engine page, and isShowMessagePoint for the unread dot. The field
 * mReplyTo decides whether the next send is a new comment or a reply. It is set by tapping reply
 * and cleared once a send succeeds.
 */
package com.evmetro.znj.news;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.login.LoginManager;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.Util;

import java.util.List;

/**
 * An article ("NewsContentItem", a NewsArticle): the page, its audio when it has one, and, when
 * the article takes comments, its comments and the box to write one. The menu in the bar leads to
 * messages, home and sharing.
 */
public class NewsDetailActivity extends BaseActivity<NewsDetailContract.Presenter> implements NewsDetailContract.View {

    /**
     * Type codes passed to the presenter's sendComment: 1 for a top-level comment, 2 for a reply
     * to mReplyTo.
     */
    private static final int TYPE_COMMENT = 1;
    private static final int TYPE_REPLY = 2;

    private ToolbarActionbar mToolbar;
    private TextView mTitle;
    private TextView mInfo;
    private View mAudioBox;
    private X5WebView mWebView;
    private View mCommentLabel;
    private RecyclerView mCommentList;
    private TextView mCommentMore;
    private View mCommentBox;
    private EditText mCommentEdit;

    private NewsDetailPresenter mPresenter;
    private NewsCommentAdapter mCommentAdapter;
    /**
     * The comment being replied to, or null for a new top-level comment; set in onReply and
     * cleared in commentSendSuccess.
     */
    private NewsCommentItem mReplyTo;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_news_detail);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because the presenter is given mWebView, which is null until
        // initView has found it.
        initView();
        // The article arrives as the parcelable extra "NewsContentItem"; if that extra is absent,
        // getParcelableExtra returns null and null is passed on.
        NewsArticle article = getIntent().getParcelableExtra("NewsContentItem");
        mPresenter = new NewsDetailPresenter(this, this);
        setPresenter(mPresenter);
        mPresenter.setProgressInstance(mProgressUtil);
        mPresenter.setNewsContentItem(article);
        mPresenter.setmWebView(mWebView);
        // attachTo registers the page's lookPhoto bridge and installs its WebViewClient; the same
        // instance goes to the presenter, so pictures opened from the page use whatever image list
        // the presenter sets on it.
        WebviewUtil webviewUtil = new WebviewUtil(this);
        webviewUtil.attachTo(mWebView);
        mPresenter.setWebviewUtil(webviewUtil);
        ImageView audioIcon = findViewById(R.id.news_detail_audio_icon);
        SeekBar audioSeekBar = findViewById(R.id.news_detail_audio_seekbar);
        mPresenter.initAudioView(audioIcon, audioSeekBar);
        // The presenter itself listens to the seek bar, so dragging the bar is handled there
        // rather than in this screen.
        audioSeekBar.setOnSeekBarChangeListener(mPresenter);
        audioIcon.setOnClickListener(v -> mPresenter.playAudio());
        // Loading is asynchronous; the results come back through showUI, showNewsComment or
        // showChinasoNews.
        mPresenter.getData();
        // The unread-message check runs only for a logged-in user; otherwise the plain menu icon
        // set in initView stays.
        if (LoginManager.checkLoginState()) {
            mPresenter.getHasMessage();
        }
    }

    private void initView() {
        mToolbar = findViewById(R.id.toolbar);
        mTitle = findViewById(R.id.news_detail_title);
        mInfo = findViewById(R.id.news_detail_info);
        mAudioBox = findViewById(R.id.news_detail_audio_box);
        mWebView = findViewById(R.id.news_detail_webview);
        mCommentLabel = findViewById(R.id.news_detail_comment_label);
        mCommentList = findViewById(R.id.news_detail_comment_list);
        mCommentMore = findViewById(R.id.news_detail_comment_more);
        mCommentBox = findViewById(R.id.news_detail_comment_box);
        mCommentEdit = findViewById(R.id.news_detail_comment_edit);

        mToolbar.setTitle(R.string.news_detail_title);
        mToolbar.setUpRigthIcon(R.drawable.ic_more, this::showMenu);
        mCommentAdapter = new NewsCommentAdapter(new NewsCommentAdapter.OnCommentListener() {
            @Override
            public void onReply(NewsCommentItem comment) {
                // Remembers the target and puts the author's nickname in the hint, so the next
                // send goes out as a reply to this comment.
                mReplyTo = comment;
                mCommentEdit.setHint(getString(R.string.news_comment_reply_hint, comment.getNickName()));
                mCommentEdit.requestFocus();
            }

            @Override
            public void onLookMore(NewsCommentItem comment, NewsCommentChildAdapter.LookMoreCallBack callBack) {
                // Asks the presenter for more replies under this comment, by its id; the callback
                // hands them to the child list.
                mPresenter.getMoreCommentList(comment.getCommentId(), callBack);
            }
        });
        mCommentList.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is off so the list scrolls together with the page around it instead of
        // on its own.
        mCommentList.setNestedScrollingEnabled(false);
        mCommentList.setAdapter(mCommentAdapter);
        mCommentMore.setOnClickListener(v -> mPresenter.commentLoadMore());
        findViewById(R.id.news_detail_comment_send).setOnClickListener(v -> sendComment());
    }

    private void showMenu(View anchor) {
        // The menu is 130 dp wide, converted to pixels here, and is shown with no vertical offset.
        mPresenter.showRightPopwindow(anchor, Util.dp2px(130), 0);
    }

    private void sendComment() {
        String content = mCommentEdit.getText().toString().trim();
        // The text is trimmed first, so empty or whitespace-only input sends nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        if (mReplyTo == null) {
            mPresenter.sendComment(content, TYPE_COMMENT, null);
        } else {
            // A reply carries the target comment's id; a top-level comment passes null instead.
            mPresenter.sendComment(content, TYPE_REPLY, mReplyTo.getCommentId());
        }
    }

    @Override
    public void showUI(NewsContentItem item) {
        mTitle.setText(item.getTitle());
        mTitle.setVisibility(View.VISIBLE);
        mInfo.setText(TextUtils.isEmpty(item.getSource()) ? "" : item.getSource());
        mInfo.setVisibility(View.VISIBLE);
        mWebView.loadDataWithBaseURL(null, item.getFormatHtml(), "text/html", "utf-8", null);
        // The audio box shows only for a non-empty audioUrl; the comment box shows only when
        // isComment is exactly 1, and any other value hides it.
        mAudioBox.setVisibility(TextUtils.isEmpty(item.getAudioUrl()) ? View.GONE : View.VISIBLE);
        mCommentBox.setVisibility(item.getIsComment() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNewsComment(List<NewsCommentItem> comments, String serverTime, boolean loadMore) {
        mCommentAdapter.setComments(comments, loadMore);
        // The count is taken after the merge, so a load-more page that adds nothing still keeps
        // the earlier comments visible. The label is always shown; the list and the "more" button
        // hide only when nothing at all is loaded.
        boolean hasComments = mCommentAdapter.getItemCount() > 0;
        mCommentLabel.setVisibility(View.VISIBLE);
        mCommentList.setVisibility(hasComments ? View.VISIBLE : View.GONE);
        mCommentMore.setVisibility(hasComments ? View.VISIBLE : View.GONE);
    }

    /**
     * Clears the box and reloads the comments so the new one shows.
     */
    @Override
    public void commentSendSuccess() {
        // Restores the plain hint and drops the reply target, so the next send is a top-level
        // comment again.
        mCommentEdit.setText("");
        mCommentEdit.setHint(R.string.news_comment_hint);
        mReplyTo = null;
        Util.hideSoftInputFromWindow(this);
        ToastUtil.showShortToast(R.string.news_comment_success);
        // Reloads the comment list so the new comment appears.
        mPresenter.getNewsCommentList();
    }

    @Override
    public void isShowMessagePoint(int hasNotRead, String notReadNum) {
        // hasNotRead == 1 picks the dotted icon; notReadNum is not used here. The click handler is
        // set again together with the icon.
        mToolbar.setUpRigthIcon(hasNotRead == 1 ? R.drawable.ic_more_point : R.drawable.ic_more, this::showMenu);
    }

    @Override
    public void showChinasoNews(String html) {
        // Search-engine pages get no comment box, and the dialog is dismissed here once their HTML
        // has arrived.
        mPresenter.dismissDialog();
        mCommentBox.setVisibility(View.GONE);
        mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the audio.
        mPresenter.pausePlay();
    }

    @Override
    protected void onDestroy() {
        // Audio, handler and web view are released before super.onDestroy.
        mPresenter.stopPlay();
        mPresenter.destroyHandler();
        mPresenter.detouchWebView();
        super.onDestroy();
    }
}
