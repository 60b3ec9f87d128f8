/*
 * Runs the government-service search screen. The presenter built in onCreate performs searches and
 * supplies saved history, and it answers through showSearchResult and updateSearchHistory to fill
 * the two lists. Typing toggles the history panel, and a search starts from the IME search key or
 * from a history tap. The history panel, the cancel text and the back icon share visibility state
 * that each callback rewrites. Clearing history goes through a confirm dialog, stores an empty
 * list and shows a success dialog that closes after two seconds.
 */
package com.evmetro.znj.gov.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.lib.widget.state.StatefulLayout;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.common.SharedPreferenceManager;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.civilianpeople.util.CommonDialog;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.home.presenter.ServiceSearchPresenter;
import com.evmetro.znj.gov.home.presenter.contract.ServiceSearchContract;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.ArrayList;
import java.util.List;

public class ServiceSearchActivity extends BaseActivity<ServiceSearchContract.Presenter> implements ServiceSearchContract.View {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_full_layout)
    StatefulLayout searchFullLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.layout_history)
    LinearLayout layoutHistory;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.icon_back_search)
    ImageView icon_back;
    /**
     * Result list adapter; each row hands its tapped service to Router.
     */
    private CommonAdapter<GovServiceBean, SearchResultItemHolder> adapter;
    /**
     * History adapter, laid out as a three-column grid; tapping an entry runs that search again.
     */
    private CommonAdapter<String, SearchHistoryHolder> historyAdapter;
    private ServiceSearchContract.Presenter mPresenter;

    public static void start(Context context) {
        Intent intent = new Intent(context, ServiceSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_service_search);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter has to exist before initSearch runs and before the listeners and the
        // history load below can call it.
        mPresenter = new ServiceSearchPresenter(this);

        mPresenter.initSearch();

        adapter = new CommonAdapter<>(this, SearchResultItemHolder.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        // Only the search action is consumed; other actions return false and keep their default
        // handling. The empty notice appears when the result adapter holds no rows once search
        // returns.
        etSearch.setOnEditorActionListener((v, actionID, event) -> {
            if (actionID == EditorInfo.IME_ACTION_SEARCH) {
                mPresenter.search(etSearch.getText().toString());
                if (adapter.getData().isEmpty()) {
                    searchFullLayout.showEmpty("未查询到相关信息");
                }
                return true;
            }
            return false;
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An emptied field shows the history panel and the cancel text, and hides the back
                // icon. Any text hides the history panel but leaves the other two as they were.
                if (s.length()==0){
                    layoutHistory.setVisibility(View.VISIBLE);
                    tvCancel.setVisibility(View.VISIBLE);
                    icon_back.setVisibility(View.GONE);
                }else{
                    layoutHistory.setVisibility(View.GONE);
                }
            }
        });

        historyAdapter = new CommonAdapter<>(this, SearchHistoryHolder.class);
        rvHistory.setLayoutManager(new GridLayoutManager(this, 3));
        rvHistory.setAdapter(historyAdapter);

        // Fills the history grid from stored terms; with none saved, the panel stays hidden.
        updateSearchHistory(mPresenter.getSearchHistory());

        tvCancel.setOnClickListener(cancelView -> finish());
        icon_back.setOnClickListener(iconview->finish());
        tvClear.setOnClickListener(clearView -> {
            CommonDialog.ClearDialog dialog = new CommonDialog.ClearDialog(this);
            dialog.setOnDialogClickListener(new CommonDialog.ClearDialog.OnDialogClickListener() {
                @Override
                public void isOk() {
                    // The empty history is persisted first. updateSearchHistory with an empty list
                    // hides the panel and empties historyAdapter.
                    SharedPreferenceManager.instance().setGovSearchHistory(new ArrayList<>());
                    List<String> list = new ArrayList<>();
                    updateSearchHistory(list);
                    dialog.dismiss();
                    if (list.size() == 0) {
                        CommonDialog.ClearSuccessDialog dialog1 = new CommonDialog.ClearSuccessDialog(ServiceSearchActivity.this);
                        dialog1.show();
                        // The Handler is created on the UI thread, so it binds to that thread's
                        // looper and dismisses the success dialog there after 2000 ms.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog1.dismiss();
                            }
                        }, 2000);
                    }
                }
            });
            dialog.show();

        });


    }

    @Override
    public void showSearchResult(List<GovServiceBean> services) {
        // Old rows are dropped before the new ones are added, so each call replaces the list
        // rather than appending to it; an empty services list leaves it empty.
        adapter.clear();
        adapter.addAll(services);
        adapter.notifyDataSetChanged();
        if (adapter != null && adapter.getItemCount() > 0) {
            // Hits replace the empty notice an earlier fruitless search left over the list.
            searchFullLayout.showContent();
            layoutHistory.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
            icon_back.setVisibility(View.VISIBLE);
        } else {
            layoutHistory.setVisibility(View.GONE);
            tvCancel.setVisibility(View.VISIBLE);
            icon_back.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateSearchHistory(List<String> history) {
        // A null or empty list hides the panel and empties the grid. The null check covers a call
        // made before onCreate creates historyAdapter.
        if (history == null || history.size() == 0) {
            layoutHistory.setVisibility(View.GONE);
            if (historyAdapter != null) {
                historyAdapter.clear();
                historyAdapter.notifyDataSetChanged();
            }
            return;
        }
        // With text already typed, the history stays hidden, so the panel appears only over an
        // empty search field.
        if (etSearch.length() > 0) {
            layoutHistory.setVisibility(View.GONE);
        } else {
            layoutHistory.setVisibility(View.VISIBLE);
        }
        historyAdapter.clear();
        historyAdapter.addAll(history);
        historyAdapter.notifyDataSetChanged();
        // The listener is set again on each update. A tapped term fills the field, puts the cursor
        // at its end and is searched for.
        historyAdapter.setOnItemClickListener((position, item) -> {
            etSearch.setText(item);
            etSearch.setSelection(etSearch.length());
            mPresenter.search(item);
        });
    }

    @LayoutId(R.layout.item_gov_search_result)
    public static class SearchResultItemHolder extends CommonHolder<GovServiceBean> {
        @ViewId(R.id.icon_depart)
        SimpleDraweeView iconDepart;
        @ViewId(R.id.tv_name)
        TextView tvName;

        @Override
        public void bindData(GovServiceBean govServiceBean) {
            iconDepart.setVisibility(View.VISIBLE);
            iconDepart.setImageURI(govServiceBean.icon);
            tvName.setText(govServiceBean.title);
            getItemView().setOnClickListener(v -> Router.route(getItemView().getContext(), govServiceBean));
        }
    }

    @LayoutId(R.layout.item_gov_search_result_history)
    public static class SearchHistoryHolder extends CommonHolder<String> {
        @ViewId(R.id.tv_content)
        TextView tvContent;

        @Override
        public void bindData(String s) {
            tvContent.setText(s);
        }
    }

}
