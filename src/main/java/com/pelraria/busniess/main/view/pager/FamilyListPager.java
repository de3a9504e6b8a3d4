/*
 * Shows one ranking type of families in a vertical list, refetched by that type every time the
 * page is loaded, with an optional banner row kept at index 0. The items list is what the adapter
 * was built over. updateBanners adds the banner entry once and later only swaps its data. Each
 * fetched result replaces the family rows and puts that banner entry back first. Banner
 * auto-scroll is started on load and stopped on unload.
 */
package com.pelraria.busniess.main.view.pager;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.banner.BannerBean;
import com.pelraria.busniess.family.adapter.FamilyPageListAdapter;
import com.pelraria.busniess.family.bean.FamilyPageItem;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.FamilyBeanPageCallback;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of families of one ranking type, with the family banners as its first row once they are
 * given. The list is fetched each time the page is shown.
 */
public class FamilyListPager extends BasePager implements FamilyBeanPageCallback {

    private final int type;
    private final List<FamilyPageItem> items = new ArrayList<>();
    private final FamilyPageListAdapter adapter = new FamilyPageListAdapter(items, 0);
    /**
     * Null until the first updateBanners call, and null means there is no banner row.
     */
    private FamilyPageItem bannerItem;

    public FamilyListPager(@NonNull FragmentActivity activity, int type) {
        super(activity);
        this.type = type;
        FrameLayout.inflate(activity, R.layout.family_list_pager, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    public void updateBanners(List<BannerBean> banners) {
        if (bannerItem == null) {
            bannerItem = new FamilyPageItem();
            bannerItem.setViewType(2);
            // Index 0 keeps the banners above any families that are already in the list.
            items.add(0, bannerItem);
        }
        bannerItem.setData(banners);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setLoadedTrue(boolean refresh) {
        super.setLoadedTrue(refresh);
        // Runs on every load, including a refresh, so the list is fetched again each time the page
        // is shown.
        FamilyApi.requestGroupsByType(this, type);
        adapter.startBanner();
    }

    @Override
    public void setLoadedFalse(boolean refresh) {
        super.setLoadedFalse(refresh);
        adapter.stopBanner();
    }

    @Override
    public void onBeansLoaded(List<FamilyPageItem> list) {
        items.clear();
        // The banner entry is added back after the clear so a refetch keeps it. Families get view
        // type 1 and the banner gets type 2.
        if (bannerItem != null) {
            items.add(bannerItem);
        }
        for (FamilyPageItem item : list) {
            item.setViewType(1);
            items.add(item);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String error) {
    }
}
