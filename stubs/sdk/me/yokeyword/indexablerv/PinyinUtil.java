// Stand-in for the indexablerv library's PinyinUtil: pinyin of Chinese text through the platform's ICU
// Han-Latin transliterator (lower case, no tones, no spaces); characters it cannot convert stay as they
// are, and text that gives nothing falls back to the text itself.
package me.yokeyword.indexablerv;

import android.icu.text.Transliterator;

import java.util.Locale;

public class PinyinUtil {

    private static Transliterator transliterator;

    public static String getPingYin(String text) {
        if (text == null || text.isEmpty()) {
            return "";
        }
        String pinyin = toPinyin(text);
        return pinyin.isEmpty() ? text : pinyin;
    }

    private static synchronized String toPinyin(String text) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
