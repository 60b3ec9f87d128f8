/*
 * Search screen for services. It keeps a list of recent keywords shown as a three-column grid, and
 * a list of results that each open ServiceDetailActivity. onCreate reads the user id and nickname
 * from preferences, asks ServiceTypeSearchPresenter for the saved history, and sets up both lists
 * and the input handlers. A search starts either from the keyboard's search action or from tapping
 * a history keyword, and goes to the presenter with the user id and nickname. The presenter
 * answers through showSearchResult, updateSearchHistory and clearHistory. The `history` field is
 * the list that addSearchHistory edits and then copies back into the grid adapter.
 */
package com.evmetro.znj.gov.civilianpeople;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.utils.DensityUtils;
import com.evmetro.lib.utils.PreferenceUtils;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.civilianpeople.model.HistorySearchBean;
import com.evmetro.znj.gov.civilianpeople.model.SearchBean;
import com.evmetro.znj.gov.civilianpeople.presenter.ServiceTypeSearchPresenter;
import com.evmetro.znj.gov.civilianpeople.presenter.contact.ServiceTypeSearchContract;
import com.evmetro.znj.gov.civilianpeople.util.CommonDialog;
import com.evmetro.znj.mine.tag.widget.MarginItemDecoration;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceTypeSearchActivity extends BaseActivity<ServiceTypeSearchContract.Presenter> implements ServiceTypeSearchContract.View {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;     //搜索历史
    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;     //搜索历史布局
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;     //搜索结果
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.icon_back_search)
    ImageView iconBackSearch;
    @BindView(R.id.search_full_layout)
    StatefulLayout searchFullLayout;
    @BindView(R.id.scroll_view_type)
    NestedScrollView scrollViewType;
    @BindView(R.id.lin_result_search)
    LinearLayout linResultSearch;

    private CommonAdapter<SearchBean, SearchResultItemHolder> searchAdapter;
    private CommonAdapter<HistorySearchBean, SearchHistoryHolder> historyAdapter;
    ServiceTypeSearchPresenter searchPresenter;
    /**
     * Starts empty in onCreate and is later replaced by the list the presenter delivers; from then
     * on it is that same list object, not a copy.
     */
    private List<HistorySearchBean> history;

    String customerId;
    private String customerName;//用户昵称


    public static void start(Context context) {
        context.startActivity(new Intent(context, ServiceTypeSearchActivity.class));
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_type_search);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A user with no stored id is sent as the string "-1", and a missing nickname becomes "".
        customerId = String.valueOf(PreferenceUtils.getInt("key_uid", -1, getApplicationContext()));
        customerName = PreferenceUtils.getString("pref_key_nickname", "", getApplicationContext());

        // Created before any presenter reply so addSearchHistory works even if the user searches
        // before the history loads.
        history = new ArrayList<>();

        searchPresenter = new ServiceTypeSearchPresenter(this);
        // Asked for after the presenter exists; the reply lands in updateSearchHistory.
        searchPresenter.updateSearchHistory(customerId);

        //最近搜索（所有历史搜索）
        historyAdapter = new CommonAdapter<>(this, SearchHistoryHolder.class);
        rvHistory.setLayoutManager(new GridLayoutManager(this, 3));
        rvHistory.setAdapter(historyAdapter);
        // Tapping a saved keyword searches for it again and copies it into the input box, but does
        // not move it to the front of the history.
        historyAdapter.setOnItemClickListener((position, data) -> {
            searchPresenter.showSearchResult(customerId, customerName, data.keyword);
            String keyWord = historyAdapter.getItem(position).keyword;
            etSearch.setText(keyWord);
            historyAdapter.notifyDataSetChanged();
        });

        searchAdapter = new CommonAdapter<>(this, SearchResultItemHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // The gap between result rows is 1 dp converted to pixels, for example 3 px on a screen
        // with density 3.
        recyclerView.addItemDecoration(new MarginItemDecoration(DensityUtils.dpToPixel(this, 1.0F)));
        recyclerView.setAdapter(searchAdapter);

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Returning true consumes the search action. Any other action returns false so the default
        // editor handling still runs.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty box only shows a prompt; nothing is sent and nothing is added to the
                // history.
                if (TextUtils.isEmpty(etSearch.getText())) {
                    Toast.makeText(mContext, "请输入搜索项", Toast.LENGTH_SHORT).show();
                    return true;
                }
                searchPresenter.showSearchResult(customerId, customerName, etSearch.getText().toString());

                // Updates the visible history right away instead of waiting for the presenter to
                // reload it.
                addSearchHistory(etSearch.getText().toString());
                return true;
            }
            return false;
        });

        tvCancel.setOnClickListener((v) -> {
            this.finish();
        });
        iconBackSearch.setOnClickListener((v) -> {
            this.finish();
        });

        tvClear.setOnClickListener((v -> {

            // Clearing asks for confirmation first; the list is only cleared once the user
            // confirms.
            final CommonDialog.ClearDialog dialog = new CommonDialog.ClearDialog(this);
            dialog.setOnDialogClickListener(new CommonDialog.ClearDialog.OnDialogClickListener() {
                @Override
                public void isOk() {
                    searchPresenter.clearHistory(customerId);
                    dialog.dismiss();
                    if (new ArrayList<HistorySearchBean>().size() == 0) {
                        final CommonDialog.ClearSuccessDialog successDialog = new CommonDialog.ClearSuccessDialog(ServiceTypeSearchActivity.this);
                        successDialog.show();
                        // Handler() is bound to the thread that creates it, here the UI thread, so
                        // the success dialog is dismissed there after 2000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                successDialog.dismiss();
                            }
                        }, 2000L);
                    }
                }
            });
            dialog.show();
        }));

    }

    @Override
    public void updateSearchHistory(List<HistorySearchBean> historySearchBeans) {
        history = historySearchBeans;
        // Clears before adding so the grid shows exactly the delivered list, with no leftover
        // entries.
        historyAdapter.clear();
        historyAdapter.addAll(historySearchBeans);
        historyAdapter.notifyDataSetChanged();
    }

    /**
     * Moves a keyword to the front of the history. If it is already present, only its first match
     * is removed first. For example, with [a, b, c] and "b", index 1 is removed to give [a, c],
     * then "b" is put at index 0 to give [b, a, c]. The match is exact and case-sensitive, and no
     * size limit is applied here.
     */
    @Override
    public void addSearchHistory(String keyword) {

        for (int i = 0; i < history.size(); i++) {
            if (history.get(i).keyword.equals(keyword)) {
                history.remove(i);
                break;
            }
        }

        HistorySearchBean search = new HistorySearchBean();
        search.keyword = keyword;
        history.add(0, search);

        // The adapter keeps its own items, so after history changes it has to be emptied and
        // refilled.
        historyAdapter.clear();
        historyAdapter.addAll(history);
        historyAdapter.notifyDataSetChanged();

    }

    @Override
    public void showSearchResult(List<SearchBean> searchBeans) {
        searchAdapter.clear();
        searchAdapter.addAll(searchBeans);
        searchAdapter.notifyDataSetChanged();
        // Checks the adapter after refilling it, so a null-free empty reply switches to the empty
        // state. The cancel text and the back icon swap visibility depending on the result.
        if (searchAdapter.getData().isEmpty()) {
            tvCancel.setVisibility(View.VISIBLE);
            iconBackSearch.setVisibility(View.GONE);
            searchFullLayout.showEmpty("未查询到相关信息");
        } else {
            tvCancel.setVisibility(View.GONE);
            iconBackSearch.setVisibility(View.VISIBLE);
            searchFullLayout.showContent();
        }
    }

    @Override
    public void clearHistory(Object o) {
        history.clear();
        historyAdapter.clear();
        historyAdapter.addAll(new ArrayList<>());
        historyAdapter.notifyDataSetChanged();

    }

    /**
     * Row for one search result, inflated from the layout named in the annotation.
     */
    @LayoutId(R.layout.item_gov_search_result)
    public static class SearchResultItemHolder extends CommonHolder<SearchBean> {

        @ViewId(R.id.icon_depart)
        SimpleDraweeView iconDepart;
        @ViewId(R.id.tv_name)
        TextView tvName;

        @Override
        public void bindData(SearchBean data) {
            iconDepart.setImageURI(data.productImageUrl);
            tvName.setText(data.productName);
            // The listener is set again on every bind, so a recycled row opens the item it
            // currently shows.
            getItemView().setOnClickListener((v) -> {
                // The id is turned into text by concatenation, so an id of 42 starts the detail
                // screen with "42".
                ServiceDetailActivity.start(getItemView().getContext(), data.id + "");
            });
        }

    }

    /**
     * Grid cell that shows one saved keyword; the click handling is attached by the adapter in
     * onCreate.
     */
    @LayoutId(R.layout.item_gov_search_result_history)
    public static class SearchHistoryHolder extends CommonHolder<HistorySearchBean> {
        @ViewId(R.id.tv_content)
        TextView tvContent;

        @Override
        public void bindData(HistorySearchBean data) {
            tvContent.setText(data.keyword);
        }
    }

}
