/*
 * Lists the live programmes of one type, given to newInstance and read back from the arguments, in
 * a RecyclerView. onViewCreated builds the adapter, then requests the list through Retrofit on the
 * schedulers from RxUtil. A reply replaces the rows and picks the content or empty view; an error
 * goes to showErrorCallback. The subscription is kept so onDestroyView can dispose it.
 */
package com.evmetro.znj.broadcast.video.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.broadcast.vdetail.VDetailActivity;
import com.evmetro.znj.common.BaseFragment;
import com.evmetro.znj.gov.trafficReport.model.MapVideoLiveInfoItem;
import com.evmetro.znj.util.RetrofitManager;
import com.evmetro.znj.util.RxUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import io.reactivex.disposables.Disposable;

/**
 * The live programmes of one type as a list; a tap opens the live detail.
 */
public class FmLiveFragment extends BaseFragment {

    /**
     * Bundle key for the programme type sent with the list request.
     */
    private static final String ARG_TYPE = "type";

    private CommonAdapter<MapVideoLiveInfoItem.BcProgramLiveListBean, LiveHolder> mAdapter;
    /**
     * Kept only so onDestroyView can cancel the request.
     */
    private Disposable mDisposable;

    /**
     * The only place ARG_TYPE is set; a fragment built any other way has no arguments, and
     * getArguments() in onViewCreated would return null.
     */
    public static FmLiveFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt(ARG_TYPE, type);
        FmLiveFragment fragment = new FmLiveFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_fm_live;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new CommonAdapter<>(getActivity(), LiveHolder.class);
        // Passes only the id, so the detail screen receives no item and shows its default title
        // rather than this row's title.
        mAdapter.setOnItemClickListener((position, item) ->
                VDetailActivity.actionStart(getActivity(), String.valueOf(item.id)));
        recyclerView.setAdapter(mAdapter);
        // getInt returns 0 if the type is missing from the arguments, and that 0 is then sent as
        // the type.
        mDisposable = RetrofitManager.getInstance().getTrafficMapService()
                .getVideoLiveList(getArguments().getInt(ARG_TYPE))
                .compose(RxUtil.<MapVideoLiveInfoItem>applySchedulers())
                .subscribe(info -> {
                    // Clearing first makes each reply replace the rows; e.g. a reply whose map is
                    // null leaves the list empty, so hasContent() reports false.
                    mAdapter.clear();
                    if (info.map != null && info.map.bcProgramLiveList != null) {
                        mAdapter.addAll(info.map.bcProgramLiveList);
                    }
                    mAdapter.notifyDataSetChanged();
                    // Must follow the notify so hasContent() sees the new row count.
                    showContentOrEmptyView();
                }, this::showErrorCallback);
    }

    @Override
    protected boolean hasContent() {
        return mAdapter != null && mAdapter.getItemCount() > 0;
    }

    @Override
    public void onDestroyView() {
        // Disposing drops a reply still in flight, so it cannot fill an adapter whose RecyclerView
        // is gone; the field is null if the request never started.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroyView();
    }

    @LayoutId(R.layout.item_fm_live)
    public static class LiveHolder extends CommonHolder<MapVideoLiveInfoItem.BcProgramLiveListBean> {
        @ViewId(R.id.img_logo)
        SimpleDraweeView imgLogo;
        @ViewId(R.id.tv_title)
        TextView tvTitle;

        @Override
        public void bindData(MapVideoLiveInfoItem.BcProgramLiveListBean item) {
            // The logo string is passed straight through as an image URI.
            imgLogo.setImageURI(item.logo);
            tvTitle.setText(item.title);
        }
    }
}
