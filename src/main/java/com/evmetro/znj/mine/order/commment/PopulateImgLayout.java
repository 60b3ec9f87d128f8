package com.evmetro.znj.mine.order.commment;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.evmetro.znj.R;
import com.evmetro.znj.common.ChoosePhotoListener;
import com.evmetro.znj.util.DialogUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of picked pictures, each with a delete button, followed by an add tile that offers camera
 * or album and hands the choice to the select-picture listener.
 */
public class PopulateImgLayout extends LinearLayout {

    private final List<String> mPathList = new ArrayList<>();
    private final View mAddView;
    private ChoosePhotoListener mSelectPicListener;

    public PopulateImgLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mAddView = LayoutInflater.from(context).inflate(R.layout.layout_populate_img_add, this, false);
        mAddView.setOnClickListener(v -> {
            if (mSelectPicListener != null) {
                DialogUtil.showSelectPicDialogForHumanResourceAuth((Activity) getContext(), mSelectPicListener);
            }
        });
        addView(mAddView);
    }

    public void setSelectPicListener(ChoosePhotoListener listener) {
        mSelectPicListener = listener;
    }

    /**
     * The paths of the pictures shown, in order.
     */
    public List<String> getPathList() {
        return mPathList;
    }

    /**
     * Shows the picture at the local path before the add tile.
     */
    public void populateImage(String path) {
        final View item = LayoutInflater.from(getContext()).inflate(R.layout.layout_populate_img_item, this, false);
        SimpleDraweeView image = item.findViewById(R.id.populate_img_image);
        image.setImageURI(Uri.fromFile(new File(path)));
        item.findViewById(R.id.populate_img_delete).setOnClickListener(v -> {
            mPathList.remove(indexOfChild(item));
            removeView(item);
        });
        mPathList.add(path);
        addView(item, getChildCount() - 1);
    }
}
