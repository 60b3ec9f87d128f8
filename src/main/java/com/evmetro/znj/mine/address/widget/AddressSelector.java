/*
 * Runs a four-level region picker in an inflated layout. levels[i] holds the entries listed on tab
 * i, picked[i] the one chosen there, and tabIndex the level that the single ListView shows through
 * RegionAdapter. A click stores the pick and clears the deeper levels. It then either loads the
 * children from the dictionary and moves to the next tab, or, when there are none or a street was
 * picked, reports the picks as Province, City, County and Street. Tapping an earlier tab shows
 * that level again, and updateTabs refreshes the tabs and indicator after each change.
 */
package com.evmetro.znj.mine.address.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmetro.lib.utils.ListUtils;
import com.evmetro.znj.R;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.bean.City;
import com.evmetro.znj.mine.address.bean.County;
import com.evmetro.znj.mine.address.bean.Province;
import com.evmetro.znj.mine.address.bean.Street;
import com.evmetro.znj.mine.address.manager.AddressDictManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Region picker: a row of tabs (province, city, district, street) over one list. Picking an entry
 * opens the next level; when the picked entry has no children (or a street is picked) the choice is
 * reported to the OnAddressSelectedListener. Regions come from the shared AddressDictManager, or
 * from the list given to the constructor.
 */
public class AddressSelector implements AdapterView.OnItemClickListener {

    /**
     * Province, city, district and street; this sets the size of tabs, levels and picked.
     */
    private static final int LEVEL_COUNT = 4;

    private final Context context;
    private final AddressDictManager dictManager;
    private final View view;
    private final ListView listView;
    private final ProgressBar progressBar;
    private final View indicator;
    private final LinearLayout layoutTab;
    private final TextView[] tabs = new TextView[LEVEL_COUNT];

    /**
     * The entries listed at each level and the one picked there (null while none).
     */
    @SuppressWarnings("unchecked")
    private final List<AdressBean>[] levels = new List[LEVEL_COUNT];
    private final AdressBean[] picked = new AdressBean[LEVEL_COUNT];
    /**
     * The level shown in the list; it also decides which tab is disabled and coloured as current.
     */
    private int tabIndex;

    /**
     * Colour resource ids that stay 0 until set, and 0 leaves a tab's colour untouched.
     */
    private int selectedColor;
    private int unSelectedColor;

    private final RegionAdapter adapter = new RegionAdapter();
    private OnAddressSelectedListener listener;
    private OnDialogCloseListener dialogCloseListener;

    /**
     * region is the region text shown so far; the picker always starts again from the provinces.
     */
    public AddressSelector(Context context, String region) {
        this(context, new AddressDictManager());
    }

    /**
     * Builds a private dictionary from the given list, so the shared one is neither read nor
     * filled.
     */
    public AddressSelector(Context context, String region, List<AdressBean> adressBeans) {
        this(context, new AddressDictManager(adressBeans));
    }

    private AddressSelector(Context context, AddressDictManager dictManager) {
        this.context = context;
        this.dictManager = dictManager;
        // Inflated with no parent, so the host of getView supplies the layout parameters.
        view = LayoutInflater.from(context).inflate(R.layout.layout_address_selector, null);
        progressBar = view.findViewById(R.id.progressBar);
        listView = view.findViewById(R.id.listView);
        indicator = view.findViewById(R.id.indicator);
        layoutTab = view.findViewById(R.id.layout_tab);
        tabs[0] = view.findViewById(R.id.textViewProvince);
        tabs[1] = view.findViewById(R.id.textViewCity);
        tabs[2] = view.findViewById(R.id.textViewCounty);
        tabs[3] = view.findViewById(R.id.textViewStreet);
        for (int i = 0; i < LEVEL_COUNT; i++) {
            final int level = i;
            // Each lambda captures its own copy of the loop index, so tab i always reopens level
            // i.
            tabs[i].setOnClickListener(v -> showLevel(level));
        }
        view.findViewById(R.id.iv_colse).setOnClickListener(v -> {
            if (dialogCloseListener != null) {
                dialogCloseListener.dialogclose();
            }
        });
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // Only the provinces are listed at start; the deeper levels stay null, which hides their
        // tabs until they are reached.
        levels[0] = dictManager.getChildren(0);
        showLevel(0);
    }

    public View getView() {
        return view;
    }

    public void setOnAddressSelectedListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.dialogCloseListener = listener;
    }

    public void setTextSize(float size) {
        for (TextView tab : tabs) {
            tab.setTextSize(size);
        }
    }

    /**
     * Takes a color resource id.
     */
    public void setIndicatorBackgroundColor(int colorRes) {
        indicator.setBackgroundColor(context.getResources().getColor(colorRes));
    }

    /**
     * Color resource of the tabs whose level is already picked.
     */
    public void setTextSelectedColor(int colorRes) {
        this.selectedColor = colorRes;
        updateTabs();
    }

    /**
     * Color resource of the current tab, whose level is still to pick.
     */
    public void setTextUnSelectedColor(int colorRes) {
        this.unSelectedColor = colorRes;
        updateTabs();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
        AdressBean region = adapter.getItem(position);
        // Picking again on an earlier tab overwrites that level's pick.
        picked[tabIndex] = region;
        // A new pick clears the levels below it.
        for (int i = tabIndex + 1; i < LEVEL_COUNT; i++) {
            picked[i] = null;
            levels[i] = null;
        }
        int next = tabIndex + 1;
        // At the street level no children are looked up, so a street pick always finishes.
        List<AdressBean> children = next < LEVEL_COUNT ? dictManager.getChildren(region.getId()) : null;
        // For example, picking a city with no districts finishes with county and street null, and
        // the list stays on the city level.
        if (ListUtils.isEmpty(children)) {
            // The list is not switched, so it is refreshed here to move the check mark to the new
            // pick.
            adapter.notifyDataSetChanged();
            updateTabs();
            callbackInternal();
        } else {
            levels[next] = children;
            showLevel(next);
        }
    }

    private void showLevel(int level) {
        tabIndex = level;
        adapter.notifyDataSetChanged();
        // Each level shown starts scrolled to its first entry.
        listView.setSelection(0);
        // A missing or empty level shows the progress bar instead of entries.
        progressBar.setVisibility(ListUtils.isEmpty(levels[level]) ? View.VISIBLE : View.GONE);
        updateTabs();
    }

    /**
     * A tab shows its level's pick (or the prompt while none); tabs of levels not reached are hidden.
     */
    private void updateTabs() {
        for (int i = 0; i < LEVEL_COUNT; i++) {
            TextView tab = tabs[i];
            // A tab is visible once its level has a list, so clearing below a pick hides the
            // deeper tabs.
            tab.setVisibility(levels[i] == null ? View.GONE : View.VISIBLE);
            tab.setText(picked[i] != null ? picked[i].getName() : context.getString(R.string.address_please_choose));
            // The current tab is disabled, so only the other visible tabs can be tapped.
            tab.setEnabled(i != tabIndex);
            int colorRes = i == tabIndex ? unSelectedColor : selectedColor;
            if (colorRes != 0) {
                tab.setTextColor(context.getResources().getColor(colorRes));
            }
        }
        // The indicator sits under the current tab once the tabs are laid out.
        view.post(() -> {
            TextView tab = tabs[tabIndex];
            ViewGroup.LayoutParams params = indicator.getLayoutParams();
            params.width = tab.getWidth();
            indicator.setLayoutParams(params);
            // The tab's x is measured within layoutTab, so layoutTab's own x is added to it.
            indicator.setX(layoutTab.getX() + tab.getX());
        });
    }

    /**
     * Each level with no pick is passed as null, and Street carries only the name.
     */
    private void callbackInternal() {
        if (listener != null) {
            listener.onAddressSelected(
                    picked[0] == null ? null : new Province(picked[0]),
                    picked[1] == null ? null : new City(picked[1]),
                    picked[2] == null ? null : new County(picked[2]),
                    picked[3] == null ? null : new Street(picked[3]));
        }
    }

    class RegionAdapter extends BaseAdapter {

        private List<AdressBean> current() {
            // A level not yet reached lists as empty rather than failing.
            List<AdressBean> list = levels[tabIndex];
            return list != null ? list : new ArrayList<AdressBean>();
        }

        @Override
        public int getCount() {
            return current().size();
        }

        @Override
        public AdressBean getItem(int position) {
            return current().get(position);
        }

        @Override
        public long getItemId(int position) {
            // The int region id is widened to long to serve as the list item id.
            return getItem(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_address_item_area, parent, false);
            }
            TextView textView = convertView.findViewById(R.id.textView);
            ImageView checkMark = convertView.findViewById(R.id.imageViewCheckMark);
            AdressBean region = getItem(position);
            // The check mark and disabled text go only to the entry whose id equals this level's
            // pick.
            boolean selected = picked[tabIndex] != null && picked[tabIndex].getId() == region.getId();
            textView.setText(region.getName());
            textView.setEnabled(!selected);
            checkMark.setVisibility(selected ? View.VISIBLE : View.GONE);
            return convertView;
        }
    }

    /**
     * Tells the host that the close button was tapped; the selector does not hide itself.
     */
    public interface OnDialogCloseListener {
        void dialogclose();
    }
}
