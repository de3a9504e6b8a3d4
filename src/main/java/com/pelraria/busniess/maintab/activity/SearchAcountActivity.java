package com.pelraria.busniess.maintab.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.pelraria.b.r.callback.TextCallback;
import com.pelraria.b.r.request.UserListApi;
import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.maintab.entity.SearchScreenParamsBean;
import com.pelraria.busniess.maintab.entity.UserInfoEntity;
import com.pelraria.busniess.maintab.hot.adapter.MainHotPageAdapter;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.toast.UserErrorToaster;
import com.xyz.qingtian.R;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Search results: the users that match the keyword or the filter conditions it was opened with.
 */
public class SearchAcountActivity extends BaseActivity implements TextCallback {

    public static final String EXTRA_PARAMS = "search_params";

    RecyclerView recyclerView;
    /**
     * Screen-log type of the result rows.
     */
    String pointIdType = "main_search";
    private View emptyView;
    private final List<UserInfoEntity> entities = new ArrayList<>();
    private MainHotPageAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_account);
        TitleBar titleBar = findViewById(R.id.titleBar);
        titleBar.setLeftBtnOnClickListener(new TitleBar.OnLeftBtnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        emptyView = findViewById(R.id.view_empty);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MainHotPageAdapter(this, entities);
        recyclerView.setAdapter(adapter);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new SearchAccountLayoutListener(this));
        SearchScreenParamsBean params = (SearchScreenParamsBean) getIntent().getSerializableExtra(EXTRA_PARAMS);
        if (params == null) {
            params = new SearchScreenParamsBean();
        }
        UserListApi.requestSearch("", "", params, this);
    }

    @Override
    public void onSuccess(String response) {
        entities.clear();
        try {
            JSONObject object = new JSONObject(response);
            String list = object.optString("list");
            if (!TextUtils.isEmpty(list)) {
                List<UserInfoEntity> found = new Gson().fromJson(list, new SearchAccountUserInfoListToken(this).getType());
                if (found != null) {
                    for (UserInfoEntity entity : found) {
                        entity.setPointIdType(pointIdType);
                    }
                    entities.addAll(found);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFailure(String message) {
        if (!TextUtils.isEmpty(message)) {
            UserErrorToaster.showErrorMessage(message);
        }
        emptyView.setVisibility(entities.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
