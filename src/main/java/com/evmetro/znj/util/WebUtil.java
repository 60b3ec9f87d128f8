package com.evmetro.znj.util;

import android.app.Activity;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import java.util.ArrayList;

/**
 * Wraps article HTML into a page that fits the screen.
 */
public class WebUtil {

    private static final String PAGE_HEAD = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,user-scalable=no\">"
            + "<style>body{margin:0;padding:0 12px;word-wrap:break-word;font-size:16px;line-height:1.6;}"
            + "img{max-width:100%;height:auto;}</style></head><body>";
    private static final String PAGE_TAIL = "</body></html>";

    /**
     * Collects the article's image addresses into imgStrList (in page order), makes each image fit
     * the width and open the viewer with its index on tap, and returns the whole page.
     */
    public static String formatHtmlData(Activity activity, String content, ArrayList<String> imgStrList) {
        Document document = Jsoup.parseBodyFragment(content == null ? "" : content);
        Elements images = document.getElementsByTag("img");
        for (int i = 0; i < images.size(); i++) {
            Element image = images.get(i);
            imgStrList.add(image.attr("src"));
            image.attr("style", "max-width:100%;height:auto;");
            image.attr("onClick", "lookPhoto(" + i + ")");
        }
        return PAGE_HEAD + document.body().html() + PAGE_TAIL;
    }

    /**
     * Puts a search-engine news page (already prepared HTML) into the screen-fitting page.
     */
    public static String getChinasoHtml(Activity activity, String html) {
        Document document = Jsoup.parse(html == null ? "" : html);
        return PAGE_HEAD + document.body().html() + PAGE_TAIL;
    }
}
