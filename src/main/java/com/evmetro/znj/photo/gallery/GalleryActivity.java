/*
 * Lists the device's pictures newest first in a three-column grid and lets the user tick up to a
 * maximum. The maximum comes from "intent_key_max_choose_count" and defaults to 1. queryImages
 * runs through RxUtil's schedulers into mImages. Each tap goes through toggle, which updates
 * mChosen, the toolbar's done label and the grid. The done button returns mChosen as
 * "intent_key_choose_image_list" with RESULT_OK.
 */
package com.evmetro.znj.photo.gallery;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.ToolbarActionbar;
import com.evmetro.znj.util.RxUtil;
import com.evmetro.znj.util.ToastUtil;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The device's pictures, newest first; up to "intent_key_max_choose_count" can be ticked, and
 * "done" returns their paths in "intent_key_choose_image_list".
 */
public class GalleryActivity extends BaseActivity {

    /**
     * Number of grid columns.
     */
    private static final int SPAN_COUNT = 3;

    private ToolbarActionbar mToolbar;
    private final List<String> mImages = new ArrayList<>();
    /**
     * Paths in the order they were ticked, which is the order they are returned in.
     */
    private final ArrayList<String> mChosen = new ArrayList<>();
    private int mMaxCount;
    private GalleryAdapter mAdapter;
    private Disposable mLoading;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gallery);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMaxCount = getIntent().getIntExtra("intent_key_max_choose_count", 1);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(R.string.title_activity_gallery);
        updateDoneText();
        RecyclerView grid = findViewById(R.id.gallery_grid);
        grid.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
        mAdapter = new GalleryAdapter();
        grid.setAdapter(mAdapter);
        // Errors are only printed; the grid then stays empty.
        mLoading = Observable.fromCallable(this::queryImages)
                .compose(RxUtil.<List<String>>applySchedulers())
                .subscribe(images -> {
                    mImages.addAll(images);
                    mAdapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }

    private List<String> queryImages() {
        List<String> images = new ArrayList<>();
        // Asks for the file path column only, sorted by DATE_ADDED descending so the newest
        // pictures come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor yields an empty list instead of failing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                images.add(cursor.getString(0));
            }
            cursor.close();
        }
        return images;
    }

    private void updateDoneText() {
        // The label shows the chosen count against the maximum, for example 2 of 9. Done returns
        // the current list, even an empty one.
        mToolbar.setRightText(getString(R.string.gallery_done, mChosen.size(), mMaxCount), R.color.white, v -> {
            Intent data = new Intent();
            data.putStringArrayListExtra("intent_key_choose_image_list", mChosen);
            setResult(RESULT_OK, data);
            finish();
        });
    }

    private void toggle(String path) {
        // Untick if already chosen, otherwise add while below the maximum. With a maximum of 3 and
        // 3 chosen, a fourth tap only shows the tip and changes nothing.
        if (mChosen.contains(path)) {
            mChosen.remove(path);
        } else if (mChosen.size() < mMaxCount) {
            mChosen.add(path);
        } else {
            ToastUtil.showShortToast(getString(R.string.gallery_max_tips, mMaxCount));
            return;
        }
        updateDoneText();
        // The whole grid is refreshed because every tick mark depends on mChosen.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Disposing keeps a query that finishes late from updating a destroyed screen.
        mLoading.dispose();
        super.onDestroy();
    }

    private class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false));
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            final String path = mImages.get(position);
            holder.image.setImageURI("file://" + path);
            holder.check.setVisibility(mChosen.contains(path) ? View.VISIBLE : View.GONE);
            // The listener captures this position's path, so each bind ties the cell to its
            // current picture.
            holder.itemView.setOnClickListener(v -> toggle(path));
        }

        @Override
        public int getItemCount() {
            return mImages.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final SimpleDraweeView image;
            final View check;

            Holder(View itemView) {
                super(itemView);
                image = itemView.findViewById(R.id.gallery_item_image);
                check = itemView.findViewById(R.id.gallery_item_check);
            }
        }
    }
}
