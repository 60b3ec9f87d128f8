/*
 * Drives a two-tab picker: the first tab lists the UnitCompose items given to the constructor, the
 * second lists the HousesInfo items of the chosen unit. Picking a house, or a unit with no houses,
 * reports the pair to the OnFloorSelectedListener. Lists arrive through Handler messages, whose
 * handling stores the list, swaps the ListView adapter, moves to the house tab when it has rows,
 * and then refreshes tab visibility, the progress bar and the animated indicator. tabIndex,
 * provinceIndex and cityIndex are state shared by the click handlers, the adapters and the
 * callback.
 */
package com.evmetro.znj.gov.lock.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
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
import com.evmetro.znj.gov.lock.model.HousesInfo;
import com.evmetro.znj.gov.lock.model.UnitCompose;
import com.evmetro.znj.mine.address.bean.AdressBean;
import com.evmetro.znj.mine.address.manager.AddressDictManager;

import java.util.List;

public class FloorSelector implements AdapterView.OnItemClickListener {

    /**
     * Message codes for the handler: 0 carries the unit list, 1 the house list of the chosen unit.
     */
    private final static int WHAT_PROVINCES_PROVIDED = 0;
    private final static int WHAT_CITIES_PROVIDED = 1;
    /**
     * Marks that no row has been chosen at a level; callbackInternal then reports null for that
     * level.
     */
    private final static int INDEX_INVALID = -1;
    /**
     * Values of tabIndex: 0 shows units, 1 shows houses.
     */
    private final static int INDEX_TAB_PROVINCE = 0;
    private final static int INDEX_TAB_CITY = 1;


    private final LayoutInflater inflater;

    private View view;
    private ProgressBar progressBar;
    private ListView listView;
    private View indicator;
    private TextView textViewProvince;
    private TextView textViewCity;
    private LinearLayout layout_tab;
    private ImageView iv_colse;

    /**
     * Decides which list the ListView shows and what onItemClick treats a tap as; it starts on the
     * unit tab.
     */
    private int tabIndex = INDEX_TAB_PROVINCE;
    /**
     * Positions of the chosen unit and house in provinces and cities; cityIndex is reset whenever
     * a new unit is chosen.
     */
    private int provinceIndex = INDEX_INVALID;
    private int cityIndex = INDEX_INVALID;

    /**
     * Color resource IDs, not ARGB values, since updateTabTextColor passes them to
     * getResources().getColor; both must be non-zero for tab colors to be applied at all.
     */
    private int selectedColor;
    private int unSelectedColor;

    private AdressBean mProvince;
    private AdressBean mCity;

    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;

    /**
     * Lists behind the two adapters, read directly by them; they are replaced only in the handler
     * and in onItemClick.
     */
    private List<UnitCompose> provinces;
    private List<HousesInfo> cities;

    private OnFloorSelectedListener listener;

    private AddressDictManager addressDictManager;

    private Context context;
    private List<UnitCompose> composeList;

    /**
     * Bound to the looper of the thread that runs the constructor; messages are queued, so their
     * handling runs only after the code that sent them has returned.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PROVINCES_PROVIDED:
                    provinces = (List<UnitCompose>) msg.obj;
                    provinceAdapter.notifyDataSetChanged();
                    listView.setAdapter(provinceAdapter);
                    break;
                case WHAT_CITIES_PROVIDED:
                    cities = (List<HousesInfo>) msg.obj;
                    cityAdapter.notifyDataSetChanged();
                    // A unit without houses is reported right away
                    if (!ListUtils.isEmpty(cities)) {
                        listView.setAdapter(cityAdapter);
                        // The tab switches after the list is attached, so updateTabsVisibility and
                        // updateIndicator below see the house tab.
                        tabIndex = INDEX_TAB_CITY;
                    } else {
                        // The report uses provinceIndex, which onItemClick stored before this
                        // message was handled, and a null house because cities is empty.
                        callbackInternal();
                    }
                    break;
            }
            // Runs for both message types: it hides tabs whose list is empty, shows the progress
            // bar while the attached adapter has no rows, and slides the indicator to the current
            // tab.
            updateTabsVisibility();
            updateProgressVisibility();
            updateIndicator();
            return true;
        }
    });
    private OnDialogCloseListener dialogCloseListener;

    /**
     * Order matters: retrieveProvinces touches progressBar and queues a message whose handling
     * uses listView and both adapters, so views and adapters must exist first.
     */
    public FloorSelector(Context context, List<UnitCompose> composeList) {
        inflater = LayoutInflater.from(context);
        addressDictManager = new AddressDictManager();
        this.context = context;
        this.composeList = composeList;

        initViews();
        initAdapters();
        retrieveProvinces();
    }

    private void initViews() {
        // Inflated without a parent; the host attaches it through getView().
        view = inflater.inflate(R.layout.layout_address_selector, null);
        progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        iv_colse = (ImageView) view.findViewById(R.id.iv_colse);
        listView = (ListView) view.findViewById(R.id.listView);
        indicator = view.findViewById(R.id.indicator);
        layout_tab = (LinearLayout) view.findViewById(R.id.layout_tab);
        textViewProvince = (TextView) view.findViewById(R.id.textViewProvince);
        textViewCity = (TextView) view.findViewById(R.id.textViewCity);

        textViewProvince.setOnClickListener(new OnProvinceTabClickListener());
        textViewCity.setOnClickListener(new OnCityTabClickListener());

        listView.setOnItemClickListener(this);
        iv_colse.setOnClickListener(new onCloseClickListener());
        updateIndicator();
    }

    public void setTextSelectedColor(int color) {
        this.selectedColor = color;
    }

    public void setTextUnSelectedColor(int color) {
        this.unSelectedColor = color;
    }

    public void setTextSize(float size) {
        textViewProvince.setTextSize(size);
        textViewCity.setTextSize(size);
    }

    /**
     * Takes a color resource ID and resolves it through the context's resources.
     */
    public void setBackgroundColor(int resId) {
        layout_tab.setBackgroundColor(context.getResources().getColor(resId));
    }

    public void setIndicatorBackgroundColor(int resId) {
        indicator.setBackgroundColor(context.getResources().getColor(resId));
    }

    /**
     * Takes a color string such as "#FF0000"; Color.parseColor throws IllegalArgumentException for
     * text it cannot parse.
     */
    public void setIndicatorBackgroundColor(String color) {
        indicator.setBackgroundColor(Color.parseColor(color));
    }

    private void initAdapters() {
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
    }

    private void updateIndicator() {
        // Posted to the view so the animation is built after layout, when the tabs' getX and
        // getMeasuredWidth hold real values; tabIndex is read when the runnable runs, not when it
        // is posted.
        view.post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case INDEX_TAB_PROVINCE:
                        buildIndicatorAnimatorTowards(textViewProvince).start();
                        break;
                    case INDEX_TAB_CITY:
                        buildIndicatorAnimatorTowards(textViewCity).start();
                        break;

                }
            }
        });
    }

    private AnimatorSet buildIndicatorAnimatorTowards(TextView tab) {
        // Animates from the indicator's current position and width to the tab's, so each call
        // slides from wherever the indicator is; for example, from X 0 and width 120 to a tab at X
        // 200 with width 90, both values change together.
        ObjectAnimator animatorTranslationX = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tab.getX());
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator animatorWidth = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        animatorWidth.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Width is applied through the layout params on every frame, because the
                // ValueAnimator only produces numbers.
                params.width = (int) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });

        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(animatorTranslationX, animatorWidth);
        return set;
    }

    private void updateTabsVisibility() {
        // A tab is hidden while its list is null or empty, so the house tab stays hidden until a
        // unit with houses is picked.
        textViewProvince.setVisibility(ListUtils.isEmpty(provinces) ? View.GONE : View.VISIBLE);
        textViewCity.setVisibility(ListUtils.isEmpty(cities) ? View.GONE : View.VISIBLE);

        // The active tab is disabled so tapping it again does nothing; only the other tab
        // responds.
        textViewProvince.setEnabled(tabIndex != INDEX_TAB_PROVINCE);
        textViewCity.setEnabled(tabIndex != INDEX_TAB_CITY);

        if (selectedColor != 0 && unSelectedColor != 0) {
            updateTabTextColor();
        }
    }

    private void updateTabTextColor() {
        // The active tab gets unSelectedColor and the inactive one gets selectedColor.
        if (tabIndex == INDEX_TAB_PROVINCE) {
            textViewProvince.setTextColor(context.getResources().getColor(unSelectedColor));
        } else {
            textViewProvince.setTextColor(context.getResources().getColor(selectedColor));
        }

        if (tabIndex == INDEX_TAB_CITY) {
            textViewCity.setTextColor(context.getResources().getColor(unSelectedColor));
        } else {
            textViewCity.setTextColor(context.getResources().getColor(selectedColor));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (tabIndex) {
            case INDEX_TAB_PROVINCE:
                // Tapping a unit labels its tab, resets the house tab text and queues the unit's
                // house list.
                UnitCompose selectedProvince = provinceAdapter.getItem(position);
                textViewProvince.setText(selectedProvince.getComposeName());
                textViewCity.setText("请选择");
                retrieveCitiesWith(selectedProvince);
                // These run before the queued message is handled, so the house list is cleared and
                // cityIndex is reset now, then replaced by the unit's houses when the handler
                // runs.
                cities = null;
                cityAdapter.notifyDataSetChanged();

                // Stored before the handler runs so that, if the unit has no houses,
                // callbackInternal can still report this unit.
                provinceIndex = position;
                cityIndex = INDEX_INVALID;
                // Redraws the unit rows so the check mark moves to the new position.
                provinceAdapter.notifyDataSetChanged();
                break;
            case INDEX_TAB_CITY:
                HousesInfo selectedCity = cityAdapter.getItem(position);
                textViewCity.setText(selectedCity.getHouseNo());
                cityIndex = position;
                cityAdapter.notifyDataSetChanged();

                // Reports the unit at provinceIndex together with this house; the picker stays on
                // the house tab afterwards.
                callbackInternal();
                break;
        }
    }

    private void retrieveProvinces() {
        progressBar.setVisibility(View.VISIBLE);
        // With an empty list no message is sent, so the progress bar set just above stays visible
        // and no adapter is attached.
        if (!ListUtils.isEmpty(composeList)) {
            handler.sendMessage(Message.obtain(handler, WHAT_PROVINCES_PROVIDED, composeList));
        }
    }

    private void retrieveCitiesWith(UnitCompose unitCompose) {
        progressBar.setVisibility(View.VISIBLE);
        // If the unit's house list is empty, the handler reports the unit without a house instead
        // of switching tabs.
        handler.sendMessage(Message.obtain(handler, WHAT_CITIES_PROVIDED, unitCompose.getCompose_houses()));
    }

    private void callbackInternal() {
        if (listener != null) {
            // Each level resolves to null when its list is null or nothing was chosen; for
            // example, a unit at position 2 with no houses gives the unit from provinces.get(2)
            // and a null house.
            UnitCompose province = (provinces == null || provinceIndex == INDEX_INVALID ?
                    null : provinces.get(provinceIndex));
            HousesInfo city = (cities == null || cityIndex == INDEX_INVALID ?
                    null : cities.get(cityIndex));

            listener.onFloorSelected(province, city);
        }
    }

    private void updateProgressVisibility() {
        // The spinner shows whenever the attached adapter has no rows and hides once it has any.
        int itemCount = listView.getAdapter().getCount();
        progressBar.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Lists the units in provinces; rows reuse convertView through a tagged Holder.
     */
    class ProvinceAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return provinces == null ? 0 : provinces.size();
        }

        @Override
        public UnitCompose getItem(int position) {
            return provinces.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Row IDs are all 0; nothing here reads them.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_address_item_area, parent, false);

                holder = new Holder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.imageViewCheckMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            UnitCompose province = getItem(position);
            holder.textView.setText(province.getComposeName());

            // A row counts as chosen when its composeId equals that of the unit at provinceIndex;
            // its text view is then disabled and its check mark shown.
            boolean isProvinceSelected = (provinceIndex != INDEX_INVALID &&
                    provinces.get(provinceIndex).composeId == province.composeId);

            holder.textView.setEnabled(!isProvinceSelected);
            holder.imageViewCheckMark.setVisibility(isProvinceSelected ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class Holder {
            TextView textView;
            ImageView imageViewCheckMark;
        }
    }

    /**
     * Lists the houses in cities, with the same row layout and Holder pattern as ProvinceAdapter.
     */
    class CityAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cities == null ? 0 : cities.size();
        }

        @Override
        public HousesInfo getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).
                        inflate(R.layout.layout_address_item_area, parent, false);

                holder = new Holder();
                holder.textView = (TextView) convertView.findViewById(R.id.textView);
                holder.imageViewCheckMark = (ImageView) convertView.findViewById(R.id.imageViewCheckMark);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            HousesInfo city = getItem(position);
            holder.textView.setText(city.getHouseNo());

            // Selection is matched by house number, so every row sharing the chosen row's number
            // gets the check mark.
            boolean isCitySelected = (cityIndex != INDEX_INVALID
                    && cities.get(cityIndex).getHouseNo().equals(city.getHouseNo()));
            holder.textView.setEnabled(!isCitySelected);
            holder.imageViewCheckMark.setVisibility(isCitySelected ? View.VISIBLE : View.GONE);
            return convertView;
        }

        class Holder {
            TextView textView;
            ImageView imageViewCheckMark;
        }
    }

    /**
     * Returns to the unit list and scrolls to the chosen unit, if there is one.
     */
    class OnProvinceTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_PROVINCE;
            listView.setAdapter(provinceAdapter);
            if (provinceIndex != INDEX_INVALID) {
                listView.setSelection(provinceIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    /**
     * Forwards a tap on the close icon to dialogCloseListener; nothing happens when none is set.
     */
    class onCloseClickListener implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            if (dialogCloseListener != null) {
                dialogCloseListener.dialogclose();
            }
        }
    }

    /**
     * Shows the house list again and scrolls to the chosen house; the tab is only visible, and so
     * only tappable, while cities is non-empty.
     */
    class OnCityTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            tabIndex = INDEX_TAB_CITY;
            listView.setAdapter(cityAdapter);
            if (cityIndex != INDEX_INVALID) {
                listView.setSelection(cityIndex);
            }
            updateTabsVisibility();
            updateIndicator();
        }
    }

    /**
     * Root view for the host to show; it has no parent until the host adds it.
     */
    public View getView() {
        return this.view;
    }

    public OnFloorSelectedListener getListener() {
        return listener;
    }

    /**
     * With a null listener, picks are never reported, because callbackInternal checks for it.
     */
    public void setListener(OnFloorSelectedListener listener) {
        this.listener = listener;
    }

    public void setOnDialogCloseListener(OnDialogCloseListener listener) {
        this.dialogCloseListener = listener;
    }

    /**
     * Told when the close icon is tapped; closing whatever shows the view is left to the
     * implementer.
     */
    public interface OnDialogCloseListener{
        void dialogclose();
    }
}
