/*
 * Fills one row of the item_gov_second_view list: the adapter library inflates that layout,
 * injects the textView field through the annotations, and bindData shows the item's productName.
 */
package com.evmetro.znj.gov.civilianpeople.viewHolder;

import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.gov.civilianpeople.model.HotServicesBean;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

@LayoutId(R.layout.item_gov_second_view)
public class SecondServiceHolder extends CommonHolder<HotServicesBean> {


    @ViewId(R.id.textView)
    TextView tv;
    @Override
    public void bindData(HotServicesBean data) {
        tv.setText(data.productName);
    }


}
