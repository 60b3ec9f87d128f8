/*
 * Shows a two-pane screen with a left list of three categories and a right list holding one block
 * of services per category, and keeps the two in step. The category passed to start is held in
 * selectedCategory, which falls back to life once data arrives if none was given. Tapping a left
 * row scrolls the right list to that block, and scrolling the right list sets the selection from
 * its first visible block and redraws the left list. onCreate wires both lists before asking the
 * presenter for categories and ads, and the presenter answers through showAllCategories and
 * showAds.
 */
package com.evmetro.znj.gov.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evmetro.znj.R;
import com.evmetro.znj.common.BaseActivity;
import com.evmetro.znj.gov.Router;
import com.evmetro.znj.gov.home.model.Category;
import com.evmetro.znj.gov.home.model.GovActionsModel;
import com.evmetro.znj.gov.home.model.GovAds;
import com.evmetro.znj.gov.home.model.GovServiceBean;
import com.evmetro.znj.gov.home.presenter.SubServicePresenter;
import com.evmetro.znj.gov.home.presenter.contract.SubServiceContract;
import com.twiceyuan.commonadapter.library.LayoutId;
import com.twiceyuan.commonadapter.library.ViewId;
import com.twiceyuan.commonadapter.library.adapter.CommonAdapter;
import com.twiceyuan.commonadapter.library.holder.CommonHolder;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class SubServiceActivity extends BaseActivity<SubServiceContract.Presenter> implements SubServiceContract.View {

    /**
     * Fixed category order: index i is row i in the left list, block i in the right list and entry
     * i in indicatorIds, and the scroll listener maps a right-list position straight back into
     * this list.
     */
    private static final List<Category> mCategoryList = Arrays.asList(
            Category.CATEGORY_GOV,
            Category.CATEGORY_LIFE,
            Category.CATEGORY_CULTURE
    );
    /**
     * Intent extra key under which start stores the Serializable category that onCreate reads
     * back.
     */
    private static final String EXTRA_CATEGORY = "category";

    @BindView(R.id.img_ad)
    SimpleDraweeView mImgAd;
    @BindView(R.id.toolbar_title)
    TextView        mToolbarTitle;
    @BindView(R.id.rv_categories)
    RecyclerView    mRvLeft;
    @BindView(R.id.rv_services)
    RecyclerView    mRvRight;

    private CommonAdapter<Category, CategoriesHolder>            leftAdapter;
    private CommonAdapter<Category, ServiceBlockHolder>          rightAdapter;
    /**
     * Shared by the left bind listener, the left click listener and the right scroll listener;
     * holds null until an intent category is given or showAllCategories picks life.
     */
    private AtomicReference<Category>                            selectedCategory;
    private LinearLayoutManager                                  rightLayoutManager;
    private SubServiceContract.Presenter mPresenter;

    /**
     * Opaque ARGB backgrounds for the selected left row and the other left rows, chosen in the
     * left bind listener.
     */
    private int       colorBgSelected     = 0xFFffffff;
    private int       colorBgNormal       = 0xFFE9EBEF;
    /**
     * Indicator drawable per left row, indexed by row position, so it needs at least as many
     * entries as mCategoryList has items.
     */
    private int[]     indicatorIds        = {
            R.drawable.ic_gov_indicator_gover,
            R.drawable.ic_gov_indicator_life,
            R.drawable.ic_gov_indicator_wenyu
    };
    /***** 响应右侧滚动 *************************************************************************************************/
    private RecyclerView.OnScrollListener rightScrollListener;

    /**
     * Launch helper; the category becomes the block scrolled to first once the data is shown.
     */
    public static void start(Context context, Category category) {
        Intent starter = new Intent(context, SubServiceActivity.class);
        starter.putExtra(EXTRA_CATEGORY, category);
        context.startActivity(starter);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_gov_sub_services);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the fetch calls below, since both go through it.
        mPresenter = new SubServicePresenter(this);
        mToolbarTitle.setText("分类列表");
        // getSerializableExtra gives null when no category was passed, leaving the selection empty
        // until showAllCategories sets a default.
        selectedCategory = new AtomicReference<>((Category) getIntent().getSerializableExtra(EXTRA_CATEGORY));
        setupRecyclerViews();
        // Stays visible until a showAllCategories variant calls hideLoading.
        showLoading();
        mPresenter.fetchAllCategories();
        mPresenter.fetchAds();
    }

    private void setupRecyclerViews() {
        leftAdapter = new CommonAdapter<>(this, CategoriesHolder.class);
        mRvLeft.setLayoutManager(new LinearLayoutManager(this));
        mRvLeft.setAdapter(leftAdapter);
        leftAdapter.addAll(mCategoryList);
        // The highlight is recomputed on every bind by comparing ids with the current selection,
        // so notifyDataSetChanged is what moves it; e.g. with life selected, row 1 gets a visible
        // indicator and white background while rows 0 and 2 get an invisible indicator and the
        // normal color.
        leftAdapter.setOnBindListener((i, category, holder) -> {
            Category selected = selectedCategory.get();
            boolean isSelected = selected != null && category.id == selected.id;
            holder.mIndicator.setBackgroundResource(indicatorIds[i]);
            holder.mIndicator.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
            holder.mBgLayout.setBackgroundColor(isSelected ? colorBgSelected : colorBgNormal);
        });

        // Kept in a field because the scroll listener and updateRightPosition both query and
        // scroll through this same manager, which is set on mRvRight below.
        rightLayoutManager = new LinearLayoutManager(this);
        // Sets the selection first so the redraw inside updateRightPosition highlights the tapped
        // row.
        leftAdapter.setOnItemClickListener((position, category) -> {
            selectedCategory.set(category);
            updateRightPosition(category);
        });

        mRvRight.setLayoutManager(rightLayoutManager);
        rightAdapter = new CommonAdapter<>(this, ServiceBlockHolder.class);
        mRvRight.setAdapter(rightAdapter);
        rightScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // -1 means no item is visible, e.g. before the right adapter is filled; returning
                // here avoids get(-1).
                int firstVisibleItemPosition = rightLayoutManager.findFirstVisibleItemPosition();
                if (firstVisibleItemPosition == -1) {
                    return;
                }
                // Relies on right-list position i holding the block for mCategoryList item i,
                // which holds because rightAdapter is filled from mCategoryList in the same order.
                selectedCategory.set(mCategoryList.get(firstVisibleItemPosition));
                leftAdapter.notifyDataSetChanged();
            }
        };

        mRvRight.addOnScrollListener(rightScrollListener);
    }

    /***** 移动到右侧指定位置 *********************************************************************************************/
    private void updateRightPosition(Category category) {
        // Scrolls the right list so the category's block sits at the top with zero offset, then
        // redraws the left highlight.
        int position = getCategoryPosition(category);
        // Detaching first keeps the programmatic scroll from firing onScrolled and overwriting the
        // selection just set; the listener is reattached 500 ms later, and the null check covers
        // mRvRight being cleared by unbind in the meantime.
        mRvRight.removeOnScrollListener(rightScrollListener);
        rightLayoutManager.scrollToPositionWithOffset(position, 0);
        leftAdapter.notifyDataSetChanged();
        mRvRight.postDelayed(() -> {
            if (mRvRight != null) {
                mRvRight.addOnScrollListener(rightScrollListener);
            }
        }, 500);
    }

    /**
     * Linear search by id over mCategoryList; returns -1 when no id matches.
     */
    private int getCategoryPosition(Category category) {
        for (int i = 0; i < mCategoryList.size(); i++) {
            if (category.id == mCategoryList.get(i).id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Seven-list variant: the right list gets one block per mCategoryList item, so only positions
     * 0, 1 and 2 are bound and they take chunkList entries governList, lifeList and
     * enviroment2List in that order.
     */
    @Override
    public void showAllCategories(List<GovServiceBean> governList,
                                  List<GovServiceBean> lifeList,
                                  List<GovServiceBean> trafficList,
                                  List<GovServiceBean> healthList,
                                  List<GovServiceBean> eduList,
                                  List<GovServiceBean> enviroment1List,
                                  List<GovServiceBean> enviroment2List) {
        hideLoading();
        // Default used when the intent carried no category.
        if (selectedCategory.get() == null) {
            selectedCategory.set(Category.CATEGORY_LIFE);
        }
        
        List<List<GovServiceBean>> chunkList = Arrays.asList(
                governList,
                lifeList,
                enviroment2List,
                trafficList,
                healthList,
                eduList,
                enviroment1List
        );
        rightAdapter.addAll(mCategoryList);
        // Each block is filled with the list at its own position; chunkList is captured so later
        // rebinds reuse the same data.
        rightAdapter.setOnBindListener((position, model, holder) -> {
            holder.update(chunkList.get(position));
        });
        rightAdapter.notifyDataSetChanged();

        // Runs after the blocks exist so there is a position to scroll to and the left highlight
        // matches it.
        updateRightPosition(selectedCategory.get());
    }

    /**
     * Three-list variant: positions 0, 1 and 2 receive the gov, life and culture lists, matching
     * the order of mCategoryList.
     */
    @Override
    public void showAllCategories(List<GovServiceBean> governList,
                                  List<GovServiceBean> lifeList,
                                  List<GovServiceBean> cultureList) {
        hideLoading();
        if (selectedCategory.get() == null) {
            selectedCategory.set(Category.CATEGORY_LIFE);
        }

        List<List<GovServiceBean>> chunkList = Arrays.asList(
                governList,
                lifeList,
                cultureList
        );
        rightAdapter.addAll(mCategoryList);
        rightAdapter.setOnBindListener((position, model, holder) -> {
            holder.update(chunkList.get(position));
        });
        rightAdapter.notifyDataSetChanged();

        updateRightPosition(selectedCategory.get());
    }

    /**
     * 展示广告图片
     *
     * @param data 广告原始数据
     */
    @Override
    public void showAds(List<GovAds> data) {
        // Nothing is shown for a null or empty list; otherwise only the first ad is used.
        if (data == null || data.size() == 0) {
            return;
        }
        final GovAds govAds = data.get(0);
        mImgAd.setImageURI(govAds.img);
        // A tap hands the ad to Router, which decides where it leads.
        mImgAd.setOnClickListener(v -> Router.route(this, govAds));
    }

    /**
     * Left row: bindData sets only the name; the indicator and background are set by the
     * activity's bind listener.
     */
    @LayoutId(R.layout.item_gov_sub_service_category)
    public static class CategoriesHolder extends CommonHolder<Category> {

        @ViewId(R.id.bg_layout)
        FrameLayout mBgLayout;
        @ViewId(R.id.indicator)
        View        mIndicator;
        @ViewId(R.id.tv_name)
        TextView    mTvName;

        @Override
        public void bindData(Category model) {
            mTvName.setText(model.name);
        }
    }

    /**
     * Right-hand block: bindData sets the header and attaches a fresh three-column grid adapter,
     * and update fills that adapter, so update relies on bindData having run first (the adapter is
     * null before).
     */
    @LayoutId(R.layout.item_gov_sub_service_block)
    public static class ServiceBlockHolder extends CommonHolder<Category> {

        @ViewId(R.id.tv_header)
        TextView                                                               mTvHeader;
        @ViewId(R.id.rv_service_items)
        RecyclerView                                                           mRvServiceItems;
        CommonAdapter<GovServiceBean, GovActionsModel.ActionViewHolder> adapter;

        @Override
        public void bindData(Category category) {
            Context context = getItemView().getContext();
            mTvHeader.setText(category.name);
            mRvServiceItems.setLayoutManager(new GridLayoutManager(context, 3));
            // Nested scrolling is off so the inner grid moves with the outer right list rather
            // than handling scroll gestures itself.
            mRvServiceItems.setNestedScrollingEnabled(false);
            adapter = new CommonAdapter<>(context, GovActionsModel.ActionViewHolder.class);
            mRvServiceItems.setAdapter(adapter);
        }

        public void update(List<GovServiceBean> services) {
            // Clearing before addAll makes a rebind replace the items instead of appending to
            // them.
            adapter.clear();
            adapter.addAll(services);
            adapter.notifyDataSetChanged();
        }
    }
}
