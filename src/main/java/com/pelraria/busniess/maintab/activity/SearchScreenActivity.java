package com.pelraria.busniess.maintab.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.maindialog.dialog.SearchScreenDialog;
import com.pelraria.busniess.maindialog.dialog.SearchScreenLocationPickerDialog;
import com.pelraria.busniess.maintab.entity.SearchScreenParamsBean;
import com.pelraria.busniess.mine.view.widget.UserEditItemView;
import com.pelraria.busniess.mine.view.widget.calendar.view.SingleWheelDialog;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.prefs.SharedPrefsHelper;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

import java.util.Arrays;
import java.util.List;

/**
 * Search from the home tab: a keyword (id or nickname), or the saved filter conditions. Both open
 * the results in SearchAcountActivity.
 */
public class SearchScreenActivity extends BaseActivity implements View.OnClickListener {

    Context context;
    private EditText searchInput;
    View clearButton;
    private TextView searchButton;
    private TextView completeButton;
    UserEditItemView sexItem;
    UserEditItemView authStateItem;
    UserEditItemView locationItem;
    UserEditItemView hometownItem;
    UserEditItemView ageItem;
    UserEditItemView heightItem;
    UserEditItemView incomeItem;
    UserEditItemView educationItem;
    UserEditItemView constellationItem;
    SearchScreenParamsBean params;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_screen);
        context = this;
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftBtnOnClickListener(new SearchScreenTitleBarListener(this));
        searchInput = findViewById(R.id.et_search);
        clearButton = findViewById(R.id.iv_clear);
        searchButton = findViewById(R.id.tv_search);
        completeButton = findViewById(R.id.tv_complete);
        sexItem = findViewById(R.id.item_sex);
        authStateItem = findViewById(R.id.item_auth_state);
        locationItem = findViewById(R.id.item_location);
        hometownItem = findViewById(R.id.item_hometown);
        ageItem = findViewById(R.id.item_age);
        heightItem = findViewById(R.id.item_height);
        incomeItem = findViewById(R.id.item_income);
        educationItem = findViewById(R.id.item_education);
        constellationItem = findViewById(R.id.item_constellation);
        for (View view : new View[]{clearButton, searchButton, completeButton, sexItem, authStateItem, locationItem,
                hometownItem, ageItem, heightItem, incomeItem, educationItem, constellationItem}) {
            view.setOnClickListener(this);
        }
        searchInput.addTextChangedListener(new SearchScreenTextWatcher(this));
        setSearchEnabled(false);
        setCompleteEnabled(false);
        loadParams();
    }

    /**
     * The conditions of the last search come back, shown on their rows.
     */
    private void loadParams() {
        String saved = SharedPrefsHelper.getString3("key_search_screen_params", "");
        if (!TextUtils.isEmpty(saved)) {
            params = new Gson().fromJson(saved, SearchScreenParamsBean.class);
        }
        if (params == null) {
            params = new SearchScreenParamsBean();
            return;
        }
        sexItem.setTvDes(params.getGender());
        authStateItem.setTvDes(params.getCertificationStatus());
        if (!TextUtils.isEmpty(params.getPlaceProvince())) {
            locationItem.setTvDes(params.getPlaceProvince() + "   " + params.getPlaceCity());
        }
        if (!TextUtils.isEmpty(params.getHometownProvince())) {
            hometownItem.setTvDes(params.getHometownProvince() + "   " + params.getHometownCity());
        }
        ageItem.setTvDes(joinOptionText(5, params.getAge()));
        heightItem.setTvDes(joinOptionText(6, params.getHeight()));
        incomeItem.setTvDes(joinOptionText(7, params.getIncome()));
        educationItem.setTvDes(joinOptionText(8, params.getEducational()));
        constellationItem.setTvDes(joinOptionText(9, params.getConstellation()));
    }

    final void saveParams() {
        SharedPrefsHelper.putString3("key_search_screen_params", new Gson().toJson(params));
    }

    /**
     * The chosen options of a multiple-choice row, separated by "、".
     */
    final String joinOptionText(int type, List<String> items) {
        return items == null ? "" : TextUtils.join("、", items);
    }

    final void setCompleteEnabled(boolean enabled) {
        completeButton.setEnabled(enabled);
    }

    final void setSearchEnabled(boolean enabled) {
        searchButton.setEnabled(enabled);
    }

    private void showOptions(int type, String[] options) {
        SearchScreenDialog dialog = new SearchScreenDialog(this);
        dialog.updateItems(0, Arrays.asList(options));
        dialog.setConfirmListener(new SearchScreenListSelectListener(this, type));
        dialog.show();
    }

    private void showWheel(int type, String[] options) {
        SingleWheelDialog dialog = new SingleWheelDialog(this, Arrays.asList(options));
        dialog.setOnItemSelectListener(new SearchScreenWheelSelectListener(this, type));
        dialog.show();
    }

    private void showLocation(int type) {
        SearchScreenLocationPickerDialog dialog = new SearchScreenLocationPickerDialog(this);
        dialog.setSelectListener(new SearchScreenLocationSelectListener(this, type));
        dialog.show();
    }

    private void openResults(SearchScreenParamsBean bean) {
        Intent intent = new Intent(this, SearchAcountActivity.class);
        intent.putExtra(SearchAcountActivity.EXTRA_PARAMS, bean);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int id = v.getId();
        if (id == R.id.iv_clear) {
            searchInput.setText("");
        } else if (id == R.id.tv_search) {
            SearchScreenParamsBean bean = new SearchScreenParamsBean();
            bean.setSearchType(SearchScreenParamsBean.TYPE_SEARCH_NORMAL);
            bean.setCondition(searchInput.getText().toString().trim());
            openResults(bean);
        } else if (id == R.id.tv_complete) {
            params.setSearchType(SearchScreenParamsBean.TYPE_SEARCH_SCREEN);
            saveParams();
            openResults(params);
        } else if (id == R.id.item_sex) {
            showWheel(1, new String[]{"不限", "男", "女"});
        } else if (id == R.id.item_auth_state) {
            showWheel(2, new String[]{"不限", "真人认证"});
        } else if (id == R.id.item_location) {
            showLocation(3);
        } else if (id == R.id.item_hometown) {
            showLocation(4);
        } else if (id == R.id.item_age) {
            showOptions(5, new String[]{"18-22岁", "23-27岁", "28-32岁", "33-40岁", "40岁以上"});
        } else if (id == R.id.item_height) {
            showOptions(6, new String[]{"160cm以下", "160-170cm", "170-180cm", "180cm以上"});
        } else if (id == R.id.item_income) {
            showOptions(7, ResourceUtils.getStringArray2(R.array.user_incomes));
        } else if (id == R.id.item_education) {
            showOptions(8, ResourceUtils.getStringArray2(R.array.user_educations));
        } else if (id == R.id.item_constellation) {
            showOptions(9, new String[]{"白羊座", "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
                    "射手座", "摩羯座", "水瓶座", "双鱼座"});
        }
    }
}
