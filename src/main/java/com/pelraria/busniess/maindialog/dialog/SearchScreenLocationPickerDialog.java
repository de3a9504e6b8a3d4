/*
 * Lets the user pick a province and a city on two linked wheels inside a bottom sheet, and reports
 * the pair through LocationSelectListener when confirmed. The constructor loads the
 * province-to-cities data from the bundled location.json asset, finds the preset indexes, builds
 * one adapter per wheel and attaches the listeners. Those package-level listeners write straight
 * into selectedProvince, selectedCity and cities. cities is one list object shared with the city
 * adapter and is refilled in place. Province rows may also show an icon taken from saved settings,
 * under the conditions checked in getItemView.
 */
package com.pelraria.busniess.maindialog.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.maindialog.bean.RegProvinceBean;
import com.pelraria.busniess.mine.view.widget.wheel.adapter.WheelTextAdapter;
import com.pelraria.busniess.mine.view.widget.calendar.view.WheelView;
import com.pelraria.common.drawable.ApkFileChecker;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 选择省市弹窗
 */
public class SearchScreenLocationPickerDialog extends BottomSheetDialog implements View.OnClickListener {
    private WheelView provinceWheel, cityWheel;
    /**
     * Wheel positions to start on; both stay 0 when no matching preset is found.
     */
    private int selectedProvinceIndex = 0, selectedCityIndex = 0;

    /**
     * Text sizes for the centred item and for the others, passed to both adapters and used by
     * highlightSelected.
     */
    private int selectedTextSize = 20, normalTextSize = 16;
    private List<String> provinces = new ArrayList<>();
    /**
     * Maps each province name to its city list, filled once from the asset.
     */
    private Map<String, List<String>> cityMap = new HashMap<>();
    /**
     * Cities of the current province. The city adapter holds this object, so its contents are
     * changed with clear and addAll rather than by assigning a new list.
     */
    List<String> cities = new ArrayList<>();
    private LocationSelectListener selectListener;
    LocationWheelAdapter provinceAdapter, cityAdapter;

    private Context context;
    private TextView sureButton, cancelButton;
    private List<RegProvinceBean> regProvinces = new ArrayList<>();
    private boolean regProvinceEnabled;
    /**
     * Current choice, written by the wheel listeners and returned on confirm; it starts as the
     * constructor's preset, or null.
     */
    String selectedProvince;
    String selectedCity;
    private String locationSource;

    public SearchScreenLocationPickerDialog(Context context) {
        super(context);
        this.context = context;
        initViews();
        setupWheels();
    }

    /**
     * Preset variant: the given province and city are looked up in the data to choose the starting
     * wheel positions.
     */
    public SearchScreenLocationPickerDialog(Context context, String province, String city) {
        super(context);
        this.context = context;
        this.selectedProvince = province;
        this.selectedCity = city;
        initViews();
        setupWheels();
    }

    /**
     * Finds the preset province by exact text, loads its cities, then finds the preset city. With
     * provinces [A, B], selectedProvince B with cities [x, y, z], and selectedCity z, the indexes
     * become 1 and 2. An unknown or null province leaves both indexes at 0 and keeps the first
     * province's cities.
     */
    private void selectCurrentProvince() {
        for (int i = 0; i < provinces.size(); i++) {
            String pro = provinces.get(i);
            if (TextUtils.equals(pro, selectedProvince)) {
                selectedProvinceIndex = i;
                loadCities(selectedProvince);
                updateSelectedCityIndex();
                break;
            }
        }
    }

    private void updateSelectedCityIndex() {
        for (int i = 0; i < cities.size(); i++) {
            String city = cities.get(i);
            if (TextUtils.equals(city, selectedCity)) {
                selectedCityIndex = i;
                break;
            }
        }
    }

    /**
     * Reads an array of objects whose "key" is a province and whose "value" is a comma-separated
     * city string. Every province is listed, but only those with a non-empty value get a cityMap
     * entry, and the first object's cities seed the city list. A duplicate key is listed twice,
     * and its later cities replace the earlier map entry. A read or parse error stops the loop and
     * keeps what was added so far.
     */
    private void loadLocationData() {
        String stringFromAssetFile;
        try {
            stringFromAssetFile = ApkFileChecker.readAsset("location.json", getContext());
            JSONArray array = new JSONArray(stringFromAssetFile);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                String pro = object.optString("key");
                String cities = object.optString("value");
                provinces.add(pro);
                if (TextUtils.isEmpty(cities))
                    continue;
                String[] citiesArr = cities.split(",");
                if (citiesArr == null) {
                    continue;
                }
                List<String> cityList = Arrays.asList(citiesArr);
                if (cityList == null) {
                    continue;
                }
                cityMap.put(pro, cityList);
                if (i == 0) {
                    this.cities.clear();
                    this.cities.addAll(cityList);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the contents of cities with the given province's list by scanning every map entry;
     * a province without an entry leaves cities unchanged.
     */
    void loadCities(String province) {
        Iterator<Map.Entry<String, List<String>>> iterator = cityMap.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<String>> city = iterator.next();
            String pro = city.getKey();
            List<String> cityList = city.getValue();
            if (TextUtils.equals(province, pro)) {
                this.cities.clear();
                this.cities.addAll(cityList);
            }
        }
    }

    /**
     * Reads the switch and, when it is on, a saved JSON array of icon and name objects into
     * regProvinces. Missing or empty JSON leaves the list empty, and a parse error keeps the
     * entries read before it.
     */
    private void loadRegProvinces() {
        regProvinceEnabled = SharedPrefsHelper.getBoolean2("polling_reg_province_switch_on_off", false);
        if (regProvinceEnabled) {
            String json = SharedPrefsHelper.getString3("polling_reg_province_values", "");
            if (!TextUtils.isEmpty(json)) {
                try {
                    JSONArray array = new JSONArray(json);
                    for (int i = 0; i < array.length(); i++) {
                        RegProvinceBean provinceBean = new RegProvinceBean();
                        JSONObject object = array.optJSONObject(i);
                        provinceBean.setIcon(object.optString("icon"));
                        provinceBean.setName(object.optString("name"));
                        regProvinces.add(provinceBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Order matters here: the data must be loaded before the preset lookup, and the indexes must
     * be known before the adapters and wheel positions are set. Empty presets then fall back to
     * the first province and the first city, and the listeners are attached last.
     */
    private void setupWheels() {
        loadLocationData();
        selectCurrentProvince();
        loadRegProvinces();

        // wheelType 0 marks the province adapter, the only one that may show icons; 1 marks the
        // city adapter.
        provinceAdapter = new LocationWheelAdapter(context,
                provinces, selectedProvinceIndex, selectedTextSize, normalTextSize, 0);
        provinceWheel.setVisibleItems(5);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceWheel.setCurrentItem(selectedProvinceIndex);

        cityAdapter = new LocationWheelAdapter(context, cities,
                selectedCityIndex, selectedTextSize, normalTextSize, 1);
        cityWheel.setVisibleItems(5);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.setCurrentItem(selectedCityIndex);

        if (TextUtils.isEmpty(selectedProvince) && provinces.size() > 0) {
            selectedProvince = provinces.get(0);
        }
        if (TextUtils.isEmpty(selectedCity) && cities.size() > 0) {
            selectedCity = cities.get(0);
        }

        // add listener
        provinceWheel.addChangingListener(new ProvinceChangeListener(this));
        provinceWheel.addScrollingListener(new ProvinceScrollListener(this));

        cityWheel.addChangingListener(new CityChangeListener(this));
        cityWheel.addScrollingListener(new CityScrollListener(this));
    }

    private void initViews() {
        setContentView(R.layout.dialog_search_screen_location);
        sureButton = findViewById(R.id.btn_dialog_sure);
        cancelButton = findViewById(R.id.btn_dialog_cancel);
        sureButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        provinceWheel = findViewById(R.id.wv_province);
        cityWheel = findViewById(R.id.wv_city);

        // The show listener clears the background of the sheet container.
        setOnShowListener(new TransparentSheetListener(this));
    }

    /**
     * Resizes each item view the adapter has handed out. The view whose text equals selected gets
     * selectedTextSize (20) and every other view gets normalTextSize (16). Matching is by text, so
     * two identical names would both be enlarged.
     */
    final void highlightSelected(String selected, LocationWheelAdapter adapter) {
        ArrayList<View> views = adapter.getItemViews();
        for (int i = 0, count = views.size(); i < count; i++) {
            TextView textView = (TextView) views.get(i);
            // 选中状态的item采用大字号，未选中状态的item采用小字号
            textView.setTextSize(selected.equals(textView.getText().toString()) ? selectedTextSize : normalTextSize);
        }
    }

    public void setSelectListener(LocationSelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.btn_dialog_cancel:
                dismiss();
                break;
            case R.id.btn_dialog_sure:
                // The dialog closes first; then the listener, if set, receives the current
                // province and city, which stay null when the data had none.
                dismiss();
                if (selectListener != null)
                    selectListener.onLocationSelected(selectedProvince, selectedCity);
                break;
        }
    }

    /**
     * Wheel adapter over a list of strings, built on the calendar item layout and its tempValue
     * text view.
     */
    class LocationWheelAdapter extends WheelTextAdapter {

        List<String> items;
        int wheelType;

        protected LocationWheelAdapter(Context context, List<String> items,
                                       int currentIndex, int selectedTextSize, int normalTextSize, int wheelType) {
            super(context, R.layout.wheel_calendar_item_birth_year, 0, currentIndex, selectedTextSize, normalTextSize);
            this.items = items;
            this.wheelType = wheelType;
            setTextViewResource(R.id.tempValue);
        }

        @Override
        public int getItemsCount() {
            // The size is read live, so refilling the shared list changes the count at the next
            // notify.
            return items.size();
        }

        @Override
        public View getItemView(int index, View cachedView, ViewGroup parent) {
            View view = super.getItemView(index, cachedView, parent);
            ImageView ivImg = view.findViewById(R.id.iv_identification);
            // An icon is considered only on the province wheel, with the switch on, locationSource
            // equal to "source_location" and an index inside the list. It becomes visible when the
            // province name matches a saved entry, loaded with a transparent placeholder. In every
            // other case the icon is hidden, which also resets a reused view.
            if (wheelType == 0 && regProvinceEnabled &&
                    TextUtils.equals("source_location", locationSource) && items.size() > index) {
                String loc = items.get(index);
                ivImg.setVisibility(View.GONE);
                for (RegProvinceBean province : regProvinces) {
                    if (TextUtils.equals(loc, province.getName())) {
                        ImageLoader.loadWithPlaceholder(SearchScreenLocationPickerDialog.this.getContext(), ivImg, province.getIcon(), R.color.transparent);
                        ivImg.setVisibility(View.VISIBLE);
                        break;
                    }
                }
            } else {
                ivImg.setVisibility(View.GONE);
            }
            return view;
        }

        @Override
        protected CharSequence getItemText(int index) {
            // The displayed text is the item's string form.
            Object item = items.get(index);
            return "" + item;
        }

        @Override
        protected void notifyDataChanged() {
            super.notifyDataChanged();
        }
    }

    public interface LocationSelectListener {
        void onLocationSelected(String province, String city);
    }
}
