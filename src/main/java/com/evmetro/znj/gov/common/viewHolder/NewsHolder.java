/*
 * Binds one GovNews row. The title goes in the title view, and the creator and formatted publish
 * time share the description line. Depending on the image count, the row shows either one large
 * image or a strip of three. Tapping the row routes to the item.
 */
package com.evmetro.znj.gov.common.viewHolder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.common.Constants;
import com.evmetro.znj.gov.home.model.GovNews;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.text.ParseException;

@LayoutId(R.layout.item_gov_list_news)
public class NewsHolder extends CommonHolder<GovNews> {

    @ViewId(R.id.tv_title)
    TextView mTvTitle;

    @ViewId(R.id.tv_desc)
    TextView mTvDesc;
    @ViewId(R.id.img_finger)
    SimpleDraweeView mImgFinger;

    @ViewId(R.id.layout_three_pic)
    LinearLayout mLayoutThreePic;
    @ViewId(R.id.img_three_1)
    SimpleDraweeView mImgThree1;
    @ViewId(R.id.img_three_2)
    SimpleDraweeView mImgThree2;
    @ViewId(R.id.img_three_3)
    SimpleDraweeView mImgThree3;

    @Override
    public void bindData(GovNews item) {
        mTvTitle.setText(item.title);
        String format;
        try {
            // Reparses publishDate from the sFromFormat pattern into the shorter MM-dd-HH-mm
            // style; if parsing fails, "-- --" is shown.
            format = Constants.sMMddHHmmFormat.format(Constants.sFromFormat.parse(item.publishDate));
        } catch (ParseException e) {
            format = "-- --";
            e.printStackTrace();
        }
        // A single space joins creator and date; PolicyHolder uses two.
        mTvDesc.setText(String.format("%s %s", item.createor, format));

        setupImages(item);

        getItemView().setOnClickListener(view -> Router.route(getItemView().getContext(), item));
    }

    private void setupImages(GovNews item) {
        // Three cases. With no list or an empty list, the large view shows with no image. With 1
        // or 2 images, only the first is shown large. With 3 or more, the first three fill the
        // strip; for example, 5 images show images 0 to 2.
        if (item.imgs != null && item.imgs.size() != 0) {
            if (item.imgs.size() < 3) {
                //不足三张图，显示大图
                mImgFinger.setVisibility(View.VISIBLE);
                mLayoutThreePic.setVisibility(View.GONE);

                mImgFinger.setImageURI(item.imgs.get(0));
            } else {
                //使用多张图，大图隐藏，三图显示
                mImgFinger.setVisibility(View.GONE);
                mLayoutThreePic.setVisibility(View.VISIBLE);

                SimpleDraweeView[] pics = new SimpleDraweeView[]{mImgThree1, mImgThree2, mImgThree3};
                // The bound of 3 is safe because this branch is entered only when size is at least
                // 3.
                for (int i = 0; i < 3; i++) {
                    pics[i].setImageURI(item.imgs.get(i));
                }
            }
        } else {
            //没有图，显示空的大图
            mImgFinger.setVisibility(View.VISIBLE);
            mLayoutThreePic.setVisibility(View.GONE);

            // The cast picks the String overload of the overloaded setImageURI; a bare null would
            // not compile. Null leaves the view without a picture, so a recycled row drops its old
            // one.
            mImgFinger.setImageURI((String) null);
        }
    }
}
