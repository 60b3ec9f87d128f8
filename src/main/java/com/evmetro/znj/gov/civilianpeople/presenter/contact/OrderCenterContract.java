package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

/**
 * The type Order center contract.
 */
public class OrderCenterContract {

    /**
     * The interface View.
     */
    public interface View extends BaseView<Presenter> {
    }

    /**
     * The interface Presenter.
     */
    public interface Presenter extends BasePresenter {
    }

    /**
     * 订单状态
     */
    public enum Status {

        /**
         * All status.
         */
        ALL(1), // 全部
        /**
         * Receipt status.
         */
        RECEIPT(2), // 待接单
        /**
         * Todo status.
         */
        TODO(3), // 待服务
        /**
         * Receivable status.
         */
        RECEIVABLE(7), // 待确认
        /**
         * Done status.
         */
        DONE(5), // 已完成
        /**
         * Cancel status.
         */
        CANCEL(6); // 已取消

        /**
         * The Server code.
         */
        public int serverCode;

        /**
         * Server codes are not contiguous: 4 is skipped and 7 comes before 5, so never derive a
         * code from ordinal().
         */
        Status(int serverCode) {
            this.serverCode = serverCode;
        }

        /**
         * Map string string.
         *
         * @param status the status
         *
         * @return the string
         */
        public static String mapString(int status) {
            // This switches on serverCode values, not ordinals. RECEIVABLE is declared fourth
            // (ordinal 3) but is matched by 7, so keep these cases in step with the constructor
            // arguments.
            switch (status) {
                case 1:
                    return "全部";
                case 2:
                    return "待接单";
                case 3:
                    return "待服务";
                case 7:
                    return "待确认";
                case 5:
                    return "已完成";
                case 6:
                    return "已取消";
                default:
                    // Codes outside the six, such as 4, return a readable fallback like 未知(4)
                    // rather than null.
                    return "未知(" + status + ")";
            }
        }
    }
}
