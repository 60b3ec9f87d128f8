// Stand-in for the JPush client SDK's JPushInterface: there is no push service, so the alias and
// tags the app sets are only kept here, where a test can read them.
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

    private static String sAlias;
    private static Set<String> sTags;

    public static void init(Context context) {
    }

    public static void setAlias(Context context, int sequence, String alias) {
        sAlias = alias;
    }

    public static void deleteAlias(Context context, int sequence) {
        sAlias = null;
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        sTags = tags;
    }

    public static String getAlias() {
        return sAlias;
    }

    public static Set<String> getTags() {
        return sTags;
    }
}
