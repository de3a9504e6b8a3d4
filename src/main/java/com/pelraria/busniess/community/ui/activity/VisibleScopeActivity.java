/*
 * Lets the user choose who can see a post from two fixed scopes shown in a VisibleScopeAdapter
 * list. The incoming choice is read from the intent and matched to a list position by id. It is
 * kept in the package-private selectedScope for the listener classes that handle item taps and the
 * finish button.
 */
package com.pelraria.busniess.community.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.app.base.BaseActivity;
import com.pelraria.busniess.community.adapter.VisibleScopeAdapter;
import com.pelraria.busniess.community.bean.ScopeBean;
import com.pelraria.common.view.widget.TitleBar;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;

/**
 * 功能：动态可见范围设置
 */
public class VisibleScopeActivity extends BaseActivity {
    private TitleBar titleBar;
    private RecyclerView scopeRecycler;
    VisibleScopeAdapter scopeAdapter;
    ScopeBean selectedScope;
    private ArrayList<ScopeBean> scopes = new ArrayList<>();

    /**
     * Must run after initViews because it sets the selected position on scopeAdapter. The list is
     * rebuilt with ids 1 and 2 on each call.
     */
    private void loadScopes() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            selectedScope = (ScopeBean) extras.getSerializable("key_visible_scope");
        }
        scopes.clear();
        ScopeBean bean = new ScopeBean();
        bean.setId(1);
        bean.setName(ResourceUtils.getResourceString(R.string.all_visible));
        scopes.add(bean);
        ScopeBean bean1 = new ScopeBean();
        bean1.setId(2);
        bean1.setName(ResourceUtils.getResourceString(R.string.stranger_visible));
        bean1.setDesc("密友、粉丝、你关注的均不可见");
        scopes.add(bean1);
        // An incoming scope is matched by id, so id 2 selects position 1. If no id matches, no
        // position is set and selectedScope keeps the incoming object.
        if (selectedScope != null) {
            for (int i = 0; i < scopes.size(); i++) {
                if (scopes.get(i).getId() == selectedScope.getId()) {
                    scopeAdapter.setSelectedPosition(i);
                }
            }
        } else {
            // Without an incoming scope, the first entry, id 1, becomes both the selected scope
            // and position 0.
            selectedScope = bean;
            scopeAdapter.setSelectedPosition(0);
        }
    }

    private void initViews() {
        titleBar = findViewById(R.id.titlebar);
        scopeRecycler = findViewById(R.id.rv_scope);
        titleBar.setTitelText("发布设置");
        titleBar.setBottomDividerVisible(false);

        titleBar.setLeftBtnOnClickListener(new VisibleScopeBackListener(this));
        titleBar.setRightBtnOnClickListener(new VisibleScopeConfirmListener(this));
        titleBar.setRightBtnTvVisibility(View.VISIBLE);
        titleBar.setRightBtnText("完成");
        titleBar.setRightBtnTextColor(getResources().getColor(R.color.color_8D57FC));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        scopeRecycler.setLayoutManager(layoutManager);
        // The adapter is built over the scopes list while it is still empty; loadScopes fills the
        // list afterwards.
        scopeAdapter = new VisibleScopeAdapter(this, scopes, new VisibleScopeItemListener(this));
        scopeRecycler.setAdapter(scopeAdapter);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visible_scope);
        initViews();
        loadScopes();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
