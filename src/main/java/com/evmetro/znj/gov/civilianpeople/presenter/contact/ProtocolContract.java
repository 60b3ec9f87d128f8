/*
 * Pairs a presenter that is asked for protocol content by a type string with a view that shows
 * content as a plain string.
 */
package com.evmetro.znj.gov.civilianpeople.presenter.contact;

import com.evmetro.lib.base.BasePresenter;
import com.evmetro.lib.base.BaseView;

public class ProtocolContract {

    public interface View extends BaseView<Presenter> {

        /**
         * 展示
         *
         * @param content content
         */
        void show(String content);

    }

    public interface Presenter extends BasePresenter {

        /**
         * 获取
         *
         * @param type 协议类型
         */
        void fetchProtocol(String type);

    }
}
