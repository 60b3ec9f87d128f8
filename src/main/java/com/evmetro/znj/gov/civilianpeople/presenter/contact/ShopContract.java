/*
 * Declares empty shop view and presenter interfaces, plus the Type enum of sort orders, each with
 * a numeric code and a display label.
 */
package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

/**
 * 商家
 */
public class ShopContract {

    public interface View extends BaseView<Presenter> {
    }

    public interface Presenter extends BasePresenter {
    }

    /**
     * 排序类型
     */
    public enum Type {
        SUM(0),
        DISTANCE(1),
        PRICE(2),
        COMMENT(3),
        COUNT(4);

        public int code;

        Type(int code) {
            this.code = code;
        }

        /**
         * Takes a raw int rather than a Type, so any value outside 0 to 4, such as 9, falls
         * through to the unknown label with that number appended.
         */
        public static String mapString(int type) {
            switch (type) {
                case 0:
                    return "综合";
                case 1:
                    return "距离";
                case 2:
                    return "价格";
                case 3:
                    return "好评度";
                case 4:
                    return "销量";
            }
            return "未知(" + type + ")";
        }
    }
}
