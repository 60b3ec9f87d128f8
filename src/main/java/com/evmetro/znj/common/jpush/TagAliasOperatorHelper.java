/*
 * Hands alias and tag requests to the push library, each under a sequence number chosen by the
 * caller so its result can be matched later. handleAction picks the call from the bean: alias set,
 * alias delete, or tag set. A null bean, or any other action, does nothing.
 */
package com.evmetro.znj.common.jpush;

import android.content.Context;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Passes alias and tag requests on to the push service; sequence numbers them.
 */
public class TagAliasOperatorHelper {

    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;

    /**
     * A shared counter that callers can read and change; handleAction uses only the number passed
     * to it and never advances this.
     */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Sets (action 2) or deletes (action 3) the alias, or sets the tags (action 2).
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null) {
            return;
        }
        if (bean.isAliasAction) {
            if (bean.action == ACTION_SET) {
                JPushInterface.setAlias(context, sequence, bean.alias);
            } else if (bean.action == ACTION_DELETE) {
                JPushInterface.deleteAlias(context, sequence);
            }
        } else if (bean.action == ACTION_SET) {
            JPushInterface.setTags(context, sequence, bean.tags);
        }
    }

    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
