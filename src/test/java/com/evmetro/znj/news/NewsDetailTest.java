/*
 * Opens articles from the news tab and checks each screen they lead to: a web page, a subject
 * list, a remote article or the local detail screen with its comments. The local screen is then
 * exercised for comment paging, sending a comment and a reply, the login gate, the menu with its
 * unread-message dot, and the audio bar. The page helper reads the HTML last given to the
 * article's web view through its Robolectric shadow. comments and popup narrow the text lookup to
 * the comment list and to the latest popup window.
 */
package com.evmetro.znj.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.evmetro.znj.R;
import com.evmetro.znj.common.html5.Html5Activity;
import com.evmetro.znj.locallife.message.MessageMainActivity;
import com.evmetro.znj.login.cmcc.CMCCAuthLoginActivity;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.support.Accounts;

/** An article from the news tab: its screen by type, page, comments, menu, audio and message dot. */
public class NewsDetailTest extends NewsScreens {

    @Test
    public void opensEachKindOfArticleOnItsScreen() {
        MainActivity main = openNewsTab();
        tapArticle(main, "图说城市夜景");
        Intent imageText = nextStarted(main);
        assertStarted(imageText, Html5Activity.class);
        // An image-text article opens as a web page whose address names the article by its id.
        assertEquals("http://api.app.example/siteapp/gdmmArticle/shareImageText?appscheme=gdmm-myzhuhai&articleId=103",
                imageText.getDataString());
        tapArticle(main, "专题：城市更新");
        assertStarted(nextStarted(main), NewsSubjectListActivity.class);
        tapArticle(main, "全国新闻速览");
        assertStarted(nextStarted(main), NewsChinaDetailActivity.class);
        tapArticle(main, "城市新区规划公布");
        // Only the local article is followed into its screen, because the later tests read that
        // screen's views.
        follow(main, NewsDetailActivity.class);
    }

    /** Type 3: a subject article lists the articles of that subject. */
    @Test
    public void subjectArticleListsItsArticles() {
        NewsSubjectListActivity subject = openArticle("专题：城市更新", NewsSubjectListActivity.class);
        waitForTextWithLayout(subject, "城市更新：旧厂房变身文创园");
        // The subject list holds only its own articles, so an article outside the subject must not
        // appear.
        assertFalse(texts(subject).contains("城市新区规划公布"));
    }

    @Test
    public void showsALocalArticleWithItsComments() {
        NewsDetailActivity detail = openArticle("城市新区规划公布", NewsDetailActivity.class);
        waitUntil("the comments", () -> texts(detail).contains("期待地铁延伸"));
        assertTrue(texts(detail).contains("城市新区规划公布"));
        assertTrue(texts(detail).contains("城市日报"));
        String page = page(detail);
        // The HTML given to the web view holds the article body and a lookPhoto call with the
        // index of its first image.
        assertTrue(page, page.contains("新区规划今日公布") && page.contains("lookPhoto(0)"));

        // a comment shows its first reply and opens all of them
        assertTrue(texts(detail).contains("实名用户：同样期待"));
        // Only the first reply of a comment is shown until its "view all 3 replies" link is
        // tapped.
        assertFalse(texts(detail).contains("测试用户：希望早日开工"));
        tapText(detail, "查看全部3条回复");
        waitUntil("all replies", () -> texts(detail).contains("测试用户：希望早日开工"));
        assertTrue(texts(detail).contains("实名用户：医院也要多建"));

        // the oldest comment is on the second page; there is no third
        assertFalse(texts(detail).contains("最早的评论之前一条"));
        // The first tap loads the second page, which holds the oldest comment; the second tap
        // finds no third page and shows a toast.
        tapText(detail, "加载更多评论");
        waitUntil("the second page", () -> texts(detail).contains("最早的评论之前一条"));
        tapText(detail, "加载更多评论");
        waitUntil("no third page", () -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void showsARemoteArticleParsedFromItsPage() {
        NewsChinaDetailActivity detail = openArticle("全国新闻速览", NewsChinaDetailActivity.class);
        waitUntil("the remote page", () -> page(detail).contains("多地迎来降雨"));
        String page = page(detail);
        // The remote article's images keep their own addresses in the parsed page, and its second
        // image gets index 1.
        assertTrue(page, page.contains("http://img.chinaso.example/9001-2.png") && page.contains("lookPhoto(1)"));
        // Remote articles have no comment box.
        assertFalse(detail.findViewById(R.id.news_detail_comment_box).isShown());
    }

    @Test
    public void sendsACommentAndAReply() {
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);
        NewsDetailActivity detail = openArticle("城市新区规划公布", NewsDetailActivity.class);
        waitUntil("the comments", () -> texts(detail).contains("期待地铁延伸"));
        EditText edit = detail.findViewById(R.id.news_detail_comment_edit);

        edit.setText("新区什么时候动工");
        click(detail.findViewById(R.id.news_detail_comment_send));
        waitUntil("the new comment", () -> comments(detail).contains("新区什么时候动工"));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // After a comment is sent, the edit box is cleared.
        assertEquals("", edit.getText().toString());

        // Tapping a comment turns the next send into a reply to its author; the hint names that
        // author.
        tapText(detail.findViewById(R.id.news_detail_comment_list), "新区什么时候动工");
        assertEquals("回复 测试用户", edit.getHint().toString());
        edit.setText("预计明年");
        click(detail.findViewById(R.id.news_detail_comment_send));
        // A reply shows in the list as the author's name, a full-width colon and the text.
        waitUntil("the reply", () -> comments(detail).contains("测试用户：预计明年"));
    }

    @Test
    public void commentsNeedTextAndALogin() {
        NewsDetailActivity detail = openArticle("城市新区规划公布", NewsDetailActivity.class);
        waitUntil("the comments", () -> texts(detail).contains("期待地铁延伸"));
        EditText edit = detail.findViewById(R.id.news_detail_comment_edit);

        // an empty comment is not sent
        edit.setText("   ");
        click(detail.findViewById(R.id.news_detail_comment_send));
        idle();
        // A whitespace-only comment is not sent, and the box keeps its text.
        assertEquals("   ", edit.getText().toString());

        // logged out, the server's session timeout sends the user to log in
        edit.setText("没登录也想说两句");
        click(detail.findViewById(R.id.news_detail_comment_send));
        // Logged out, the server answers the send with a session timeout and the screen starts the
        // login; the comment is not added to the list.
        waitUntil("the login screen", () -> shadowOf(detail).peekNextStartedActivity() != null);
        assertStarted(nextStarted(detail), CMCCAuthLoginActivity.class);
        assertFalse(comments(detail).contains("没登录也想说两句"));
    }

    @Test
    public void menuShowsTheMessageDotAndLeadsOn() {
        Accounts.logIn(Accounts.REAL_NAME_PHONE, Accounts.PASSWORD);
        NewsDetailActivity detail = openArticle("城市新区规划公布", NewsDetailActivity.class);
        ImageView menu = detail.findViewById(R.id.toolbar_right);
        // three unread messages: the menu icon carries the dot
        waitUntil("the message dot", () -> shadowOf(menu.getDrawable()).getCreatedFromResId() == R.drawable.ic_more_point);

        click(menu);
        tapText(popup(), "分享");
        idle();
        tapText(dialogWith("微信好友"), "微信好友");
        // Sharing to WeChat friends fails with a toast because WeChat is not installed under
        // Robolectric.
        assertEquals("您还没有安装微信，无法分享", ShadowToast.getTextOfLatestToast());

        click(menu);
        tapText(popup(), "消息");
        assertStarted(nextStarted(detail), MessageMainActivity.class);
        click(menu);
        tapText(popup(), "首页");
        assertStarted(nextStarted(detail), MainActivity.class);
    }

    @Test
    public void playsAndPausesTheArticleAudio() {
        // The article's audio URL is registered with a 60-second duration and no preparation
        // delay, so the shadow player can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://media.app.example/news/101.mp3"),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        NewsDetailActivity detail = openArticle("城市新区规划公布", NewsDetailActivity.class);
        waitUntil("the audio bar", () -> detail.findViewById(R.id.news_detail_audio_box).isShown());
        ImageView play = detail.findViewById(R.id.news_detail_audio_icon);

        click(play);
        // Each click toggles playback, and the icon shows the action the next click will take.
        assertEquals(R.drawable.ic_news_audio_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        click(play);
        assertEquals(R.drawable.ic_news_audio_play, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    private static java.util.List<String> comments(NewsDetailActivity detail) {
        return texts(detail.findViewById(R.id.news_detail_comment_list));
    }

    /** The HTML the article's web view was given. */
    private static String page(NewsDetailActivity detail) {
        // webView finds the web view inside the container view; the assertion fails at once if
        // there is none.
        android.webkit.WebView web = webView(detail.findViewById(R.id.news_detail_webview));
        assertNotNull(web);
        org.robolectric.shadows.ShadowWebView.LoadDataWithBaseURL data = shadowOf(web).getLastLoadDataWithBaseURL();
        // With nothing loaded yet the page reads as empty, so the waits that call contains keep
        // polling instead of throwing.
        return data == null ? "" : data.data;
    }

    private static View popup() {
        android.widget.PopupWindow window = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The menu must have opened a popup window; otherwise the test fails here with "no menu".
        assertNotNull("no menu", window);
        return window.getContentView();
    }
}
