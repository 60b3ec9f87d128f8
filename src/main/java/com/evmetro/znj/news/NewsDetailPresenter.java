/*
 * Presenter for a news detail screen: getData branches on the article type and either loads an
 * in-app article by id through an Rx request, or fetches an external page through a Retrofit call
 * whose HTML is rewritten with Jsoup; both paths end by handing content to the contract view.
 * Comment pages are tracked in currentPage, which getNewsCommentList resets and both comment
 * loaders advance. Sharing reads whichever of mNewsItem or the parsed document the loaded type
 * filled. setNewsContentItem and setProgressInstance need to run before getData, and initAudioView
 * before playback. Audio, the timeout handler and the web view each have their own teardown call.
 */
package com.evmetro.znj.news;

import android.app.Activity;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.evmetro.lib.base.RxPresenter;
import com.evmetro.lib.http.JsonCallback;
import com.evmetro.lib.popwindow.CustomPopWindow;
import com.evmetro.lib.utils.ListUtils;
import com.evmetro.lib.utils.ProgressUtil;
import com.evmetro.lib.utils.StringUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.common.SimpleDisposableObserver;
import com.evmetro.znj.common.html5.widget.X5WebView;
import com.evmetro.znj.locallife.message.HasMessageBean;
import com.evmetro.znj.main.model.NewsArticle;
import com.evmetro.znj.main.model.NewsService;
import com.evmetro.znj.main.model.ShareEnum;
import com.evmetro.znj.news.model.NewsCommentItem;
import com.evmetro.znj.news.model.NewsContentItem;
import com.evmetro.znj.news.play.NewsAudioPlay;
import com.evmetro.znj.news.widget.RightPopLayout;
import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.NavigationUtil;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ShareUtil;
import com.evmetro.znj.util.ToastUtil;
import com.evmetro.znj.util.WebUtil;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Response;

public class NewsDetailPresenter extends RxPresenter
        implements NewsDetailContract.Presenter, SeekBar.OnSeekBarChangeListener {

    private final int PAGESIZE = 10;
    NewsService apiService;
    private Activity mContext;
    private NewsDetailContract.View contractView;
    ProgressUtil progressInstance;

    /**
     * Every message dismisses the progress dialog, whatever its code. getData posts one 30 seconds
     * after starting a load, so the dialog closes even if the request never answers.
     */
    Handler outTimeHandler = new Handler() {
        public void handleMessage(Message msg) {
            progressInstance.dismiss();
        };
    };

    /**
     * Set only by getLoacalData's success callback. playAudio and the type-0 share paths skip
     * their work while it is still null.
     */
    private NewsContentItem mNewsItem;

    CustomPopWindow popWindow = null;
    /**
     * Parsed external page, kept after formatHtml so the share methods can read its title and
     * description meta tag.
     */
    private Document document;
    /**
     * Image sources: WebUtil.formatHtmlData fills it for local articles and formatHtml appends to
     * it for external pages. Its first entry is the external share thumbnail.
     */
    private ArrayList<String> imgStrList = new ArrayList<>();
    private String article_id = null;
    private String currentUrl = null;
    private NewsAudioPlay newsPlayer;
    private int newsProgress;
    private NewsArticle newsContentItem;
    private WebviewUtil webviewUtil;

    private X5WebView mWebView;

    /**
     * Built in getData and used as the link by both share targets. It stays empty for article
     * types other than 0 and 1.
     */
    String shareUrl = "";

    public NewsDetailPresenter(Activity context, NewsDetailContract.View contractView) {
        this.mContext = context;
        this.contractView = contractView;
        apiService = RetrofitManager.getInstance().getNewsService();
    }

    /**
     * The player is created only once. Later calls with other views are ignored until stopPlay
     * clears it.
     */
    public void initAudioView(ImageView iconView, SeekBar newsSeekbar) {
        if (newsPlayer == null) {
            newsPlayer = new NewsAudioPlay(mContext, newsSeekbar, iconView);
        }
    }

    public void setProgressInstance(ProgressUtil progressInstance) {
        this.progressInstance = progressInstance;
    }

    public void setNewsContentItem(NewsArticle newsContentItem) {
        this.newsContentItem = newsContentItem;
    }

    public void setmWebView(X5WebView mwebView) {
        this.mWebView = mwebView;
    }

    /**
     * Call when the screen closes; it drops the pending dismiss message so it cannot fire after
     * the screen is gone.
     */
    public void destroyHandler(){
        outTimeHandler.removeCallbacksAndMessages(null);
    }

    public void setWebviewUtil(WebviewUtil webviewUtil) {
        this.webviewUtil = webviewUtil;
    }

    @Override
    public void getData() {
        int articleType;
        if (newsContentItem != null) {
            articleType = newsContentItem.getArticleType();
            // Type 0 is an in-app article loaded by id, and type 1 an external page loaded by URL.
            // Other types start no request but still arm the timeout below.
            if (articleType == 0) {
                article_id = newsContentItem.getArticleId();
                shareUrl = ShareUtil.getShareUrl(ShareEnum.NEWS, article_id);
                getLoacalData();
            } else if (articleType == 1) {
                currentUrl = newsContentItem.getCurrentUrl();
                String newUrl = "";
                try {
                    // The page URL is percent-encoded so it fits into the share link as a single
                    // parameter value. If encoding throws, newUrl stays empty.
                    newUrl = URLEncoder.encode(currentUrl, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                shareUrl = ShareUtil.getShareUrl(ShareEnum.CHINA_NEWS, newUrl);
                // Extra parameters are appended with a leading '&', so they only form valid query
                // parameters if the URL from ShareUtil already has a query string.
                shareUrl = shareUrl.concat("&articleCatId=" + newsContentItem.getArticleCatId());
                shareUrl = shareUrl.concat("&idForChinaSearch=" + newsContentItem.getIdForChinaSearch());
                getChinasoData(currentUrl);
            }
            // Dismisses the dialog after 30000 ms whether or not the load finished, even for type
            // 0, which shows no dialog here.
            outTimeHandler.sendEmptyMessageDelayed(302, 30000);
        }
        if (newsContentItem == null) {
        }
    }

    /**
     * Shows the dialog, then fetches the raw page asynchronously and passes it to formatHtml. The
     * dialog is closed on failure, on any exception while reading or parsing, or by the timeout;
     * formatHtml itself does not dismiss it.
     */
    public void getChinaSoNews(String loadUrl) {
        progressInstance.showRewardProgress(mContext, false, "加载中...");
        apiService.getChinaSoNews(loadUrl).enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> result) {
                try {
                    // Decodes with the platform default charset. A null body, which Retrofit gives
                    // for non-2xx responses, throws here and falls into the catch.
                    String response = new String(result.body().bytes());
                    formatHtml(response);
                } catch (Exception e) {
                    e.printStackTrace();
                    progressInstance.dismiss();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                progressInstance.dismiss();
            }
        });
    }

    /**
     * Null-checked, unlike the callbacks above, so it can be called before setProgressInstance.
     */
    public void dismissDialog() {
        if (progressInstance != null) {
            progressInstance.dismiss();
        }
    }

    @Override
    public void getChinasoData(String loadUrl) {
        getChinaSoNews(loadUrl);
    }

    /**
     * Next comment page to request, starting at 1. Both getLoacalData and getNewsCommentList reset
     * it, and it rises after a page arrives.
     */
    private int currentPage = 1;

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void getLoacalData() {
        // Resetting before the request makes a reload start comment paging from page 1 again.
        currentPage = 1;
        addSubscribe(apiService.getLocalNewsDetail(article_id)
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<JsonCallback<NewsContentItem>>() {
                    @Override
                    public void onNext(JsonCallback<NewsContentItem> newsDetailResult) {
                        super.onNext(newsDetailResult);
                        NewsContentItem data = newsDetailResult.getData();
                        mNewsItem = data;
                        String formartContent = data.getContent();
                        // Rewrites the article HTML for the web view and collects its image
                        // sources into imgStrList.
                        formartContent = WebUtil.formatHtmlData(mContext, formartContent, imgStrList);
                        data.setFormatHtml(formartContent);
                        // The server time is turned into text by string concatenation before it is
                        // stored on the item.
                        data.setServerTime(newsDetailResult.getServerTime() + "");
                        contractView.showUI(data);
                        // Comments are fetched only when the article enables them (isComment ==
                        // 1), and only after showUI has received the article.
                        if (mNewsItem.getIsComment() == 1) {
                            getNewsCommentList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                }));
    }

    /**
     * Requests page currentPage, which is 2 after a first load. The counter advances only when the
     * page has items. Example: page 2 returns 10 items, so the counter becomes 3; if page 3 comes
     * back empty, the counter stays at 3, a no-more-data toast shows, and the next call retries
     * page 3.
     */
    public void commentLoadMore() {
        addSubscribe(getNewsCommentListObservable(article_id, currentPage + "")
                .subscribeWith(
                        new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {
                            @Override
                            public void onNext(JsonCallback<List<NewsCommentItem>> result) {
                                super.onNext(result);
                                List<NewsCommentItem> items = result.getData();
                                if (!ListUtils.isEmpty(items)) {
                                    currentPage++;
                                    // The true flag marks a follow-up page; the first page is
                                    // passed with false.
                                    contractView.showNewsComment(items, result.getServerTime() + "",
                                            true);
                                } else {
                                    ToastUtil.showShortToast(R.string.toast_no_more_data);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    public void getNewsCommentList() {
        currentPage = 1;
        addSubscribe(getNewsCommentListObservable(article_id, currentPage + "")
                .subscribeWith(
                        new SimpleDisposableObserver<JsonCallback<List<NewsCommentItem>>>() {
                            @Override
                            public void onNext(JsonCallback<List<NewsCommentItem>> result) {
                                super.onNext(result);
                                List<NewsCommentItem> items = result.getData();
                                // Advances even when the first page is empty, so load-more then
                                // asks for page 2.
                                currentPage++;
                                contractView.showNewsComment(items, result.getServerTime() + "",
                                        false);
                            }

                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }
                        }));
    }

    /**
     * The parameters shadow the fields, so the caller's values are sent, not the current fields.
     * pageSize is the literal 10, and every value goes as a string form parameter.
     */
    public Observable<JsonCallback<List<NewsCommentItem>>> getNewsCommentListObservable(
            String article_id, String currentPage) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("service_name", "gdmmArticleComment");
        params.put("articleId", article_id);
        params.put("nst", "1");
        params.put("currentPage", currentPage);
        params.put("pageSize", "10");

        return apiService.getNewsCommentList(params).compose(
                RxUtil.transformerRetryWhen(contractView));
    }

    /**
     * Fetches all child comments of one comment, unwraps the JSON envelope with transformerJson
     * and passes the list to the callback. With a null callback the result is discarded.
     */
    public void getMoreCommentList(String commentId, NewsCommentChildAdapter.LookMoreCallBack callBack) {
        addSubscribe(apiService.getNewsCommentChildAll("gdmmArticleComment", "subCommentList", commentId)
                .map(RxUtil.<List<NewsCommentItem>>transformerJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<List<NewsCommentItem>>() {
                    @Override
                    public void onNext(List<NewsCommentItem> childComments) {
                        super.onNext(childComments);
                        if (callBack != null) {
                            callBack.moreCallBack(childComments);
                        }
                    }
                }));
    }

    /**
     * The type goes as decimal text, and commentId is left out entirely when pComment is null or
     * empty.
     */
    public void sendComment(String content, int type, String pComment) {
        Map<String, String> params = new HashMap<>();
        params.put("service_name", "gdmmArticleComment");
        params.put("articleId", article_id);
        params.put("content", content);
        params.put("type", type + "");
        if (!TextUtils.isEmpty(pComment)) {
            params.put("commentId", pComment);
        }

        addSubscribe(apiService.sendNewsCommentReqest(params)
                .map(RxUtil.transformerBaseJson())
                .compose(RxUtil.transformerRetryWhen(contractView))
                .subscribeWith(new SimpleDisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean resDatas) {
                        super.onNext(resDatas);
                        // The Boolean from transformerBaseJson is not inspected; any emitted value
                        // is reported as success.
                        contractView.commentSendSuccess();
                    }
                }));
    }

    /**
     * Uses the local-life service instead of apiService, and the retry transformer without the
     * view. The unread count reaches the view as a string.
     */
    public void getHasMessage() {
        String className = "gdmmMsgPushLog";
        String action = "hasNotRead";
        addSubscribe(RetrofitManager.getInstance().getLocalLifeService()
                .hasNotReadMessage(className, action)
                .map(RxUtil.<HasMessageBean>transformerJson())
                .compose(RxUtil.<HasMessageBean>transformerRetryWhen())
                .subscribeWith(new SimpleDisposableObserver<HasMessageBean>() {
                    @Override
                    public void onNext(HasMessageBean hasMessageBean) {
                        super.onNext(hasMessageBean);
                        int hasNotRead = hasMessageBean.getHasNotRead();
                        String notReadNum = String.valueOf(hasMessageBean.getNotReadNum());
                        contractView.isShowMessagePoint(hasNotRead, notReadNum);
                    }
                }));
    }

    @Override
    public void showShareDialog() {
        // Each choice builds its payload from whatever content has loaded by the time the user
        // taps.
        DialogUtil.showShareDialog(mContext, new DialogUtil.OnShareListener() {
            @Override
            public void shareToWeChatFriendCircle() {
                shareToFriendCircle();
            }

            @Override
            public void shareToWeChatFriend() {
                shareToFriend();
            }

        });
    }

    public void shareToFriend() {
        String desc = "";
        String title = "";
        // Requires setNewsContentItem to have run. For articleType 1 the title and description come
        // from the parsed page; before it is parsed (or when its fetch failed) the link goes alone.
        int articleType = newsContentItem.getArticleType();
        String imgUrl = null;
        if (articleType == 1) {
            //是web端，使用webview当中的图片链接
            if (document != null) {
                title = document.select("title").text();
                desc = document.select("meta[name=description]").attr("content");
            }
            if (!ListUtils.isEmpty(imgStrList)) {
                imgUrl = imgStrList.get(0);
            }
        } else {
            if (mNewsItem != null) {
                title = mNewsItem.getTitle();
                desc = mNewsItem.getDescription();
                imgUrl = mNewsItem.getImgUrl();
                // Only the session share truncates: a 120-character description is sent as its
                // first 50 characters.
                if (!TextUtils.isEmpty(desc) && desc.length() > 50) {
                    desc = desc.substring(0, 50);
                }
            }
        }

        ShareUtil.getInstance().shareToWeChatSession(shareUrl, title, desc, imgUrl);
    }

    public void shareToFriendCircle() {
        String title = "";
        String imgUrl = null;
        // Like shareToFriend, this needs newsContentItem set beforehand.
        int articleType = newsContentItem.getArticleType();
        if (articleType == 1) {
            //是web端，使用webview当中的图片链接
            if (document != null) {
                title = document.select("title").text();
            }
            if (!ListUtils.isEmpty(imgStrList)) {
                imgUrl = imgStrList.get(0);
            }
        } else {
            if (mNewsItem != null) {
                title = mNewsItem.getTitle();
                imgUrl = mNewsItem.getImgUrl();
            }
        }

        // The title is passed as both title and description for the timeline share.
        ShareUtil.getInstance().shareToWeChatTimeline(shareUrl, title, title, imgUrl);
    }

    @Override
    public void showRightPopwindow(View v, int menuWidth, int offsetY) {
        // Labels and icons come from two parallel resource arrays, matched by position inside
        // RightPopLayout.
        List<String> menuItems = Arrays.asList(StringUtils.getStringArray(mContext, R.array.news_pop_array));
        final TypedArray typedArray = mContext.getResources().obtainTypedArray(
                R.array.news_pop_drawableIds);
        if (typedArray == null) {
            return;
        }

        View popContentView = LayoutInflater.from(mContext).inflate(R.layout.layout_right_pop, null);
        RightPopLayout contentView = popContentView.findViewById(R.id.rigth_pop_layout);
        contentView.showContent(menuItems, typedArray, menuWidth, offsetY, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the menu before acting, so the share dialog or next screen is not left
                // under it.
                if(popWindow != null) {
                    popWindow.dissmiss();
                }
                // The Integer tag on the clicked item selects the action: 0 opens messages (behind
                // login), 1 the main screen and 2 the share dialog. Any other index does nothing.
                int index = (int) view.getTag();
                switch (index) {
                    case 0:
                        NavigationUtil.toMessageMainWithLogin(mContext);
                        break;
                    case 1:
                        NavigationUtil.toMain(mContext);
                        break;
                    case 2:
                        showShareDialog();
                        break;
                }
            }
        });

        // The window is stored in the field so the click listener above can dismiss it.
        popWindow = new CustomPopWindow.PopupWindowBuilder(mContext)
                .setView(popContentView).setFocusable(true)
                .setOutsideTouchable(true).create().showAsDropDownZheng(v);
    }

    /**
     * Only images inside the first element with class "content" are touched. Each src is appended
     * in order, the image is capped at full width, and it gets an onClick calling lookPhoto with
     * its position in this page; three images get lookPhoto(0) through lookPhoto(2). Without such
     * an element, the page passes through with only Jsoup's re-serialization.
     */
    public void formatHtml(String html) {
        document = Jsoup.parse(html);
        Elements elements = document.getElementsByClass("content");
        if (elements != null && elements.size() > 0) {
            Elements imgUrlElement = elements.get(0).getElementsByTag("img");
            for (int i = 0; i < imgUrlElement.size(); i++) {
                Element ele = imgUrlElement.get(i);
                String src = ele.attr("src");
                imgStrList.add(src);
                ele.attr("style", "max-width:100%;");
                ele.attr("onClick", "lookPhoto(" + i + ")");
            }
        }
        String html2 = document.toString();
        String requestHtml = WebUtil.getChinasoHtml(mContext, html2);
        // The collected list reaches WebviewUtil only when one has been set; the HTML is still
        // shown either way.
        if (webviewUtil != null) {
            webviewUtil.setImgStrList(imgStrList);
        }
        contractView.showChinasoNews(requestHtml);
    }

    /**
     * Acts only for a loaded local article with a non-empty audio URL. Each call sets the URL
     * again and then toggles between play and pause.
     */
    public void playAudio() {
        if (newsPlayer != null && mNewsItem != null) {
            String audioUrl = mNewsItem.getAudioUrl();
            if(!TextUtils.isEmpty(audioUrl)) {
                newsPlayer.setAudioUrl(audioUrl);
                newsPlayer.pauseOrPlayer();
            }
        }
    }

    /**
     * Clears the player after stopping, so initAudioView must run again before playAudio or
     * seeking works.
     */
    public void stopPlay() {
        if (newsPlayer != null) {
            newsPlayer.stop();
            newsPlayer = null;
        }
    }

    public void pausePlay() {
        if (newsPlayer != null) {
            newsPlayer.pause();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Maps the bar position onto the media duration: progress 50 on a bar with max 100 and a
        // duration of 200000 gives 50 * 200000 / 100 = 100000. Multiplying first keeps integer
        // division from truncating to 0.
        newsProgress = progress * newsPlayer.mediaPlayer.getDuration()
                / seekBar.getMax();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks only when the user releases the thumb, using the last value computed in
        // onProgressChanged.
        if (newsPlayer != null) {
            newsPlayer.mediaPlayer.seekTo(newsProgress);
        }
    }

    public void detouchWebView() {
        // Removes child views before destroying, then clears the field, so getWebViewHeight
        // returns 0 and setNormalPlay does nothing afterwards.
        if (mWebView != null) {
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }

    public int getWebViewHeight() {
        return mWebView != null ? mWebView.getHeight() : 0;
    }

    private int mNormalHeight;

    public void setNormalHeight(int height) {
        mNormalHeight = height;
    }

    /**
     * Posted to the web view's message queue, so the resize runs on the UI thread after pending
     * work. It uses the height last given to setNormalHeight, or 0 if none was given.
     */
    public void setNormalPlay() {
        if (mWebView != null) {
            mWebView.post(() -> {
                mWebView.setLayoutParams(new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, mNormalHeight));
                mWebView.requestLayout();
            });
        }
    }
}
