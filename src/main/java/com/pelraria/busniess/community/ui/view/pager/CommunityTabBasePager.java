/*
 * Base class for the community tab pagers. It holds the activity, XRecyclerView and DynamicAdapter
 * that each subclass assigns during its own view setup, and declares dynamic-event hooks that
 * subclasses override.
 */
package com.pelraria.busniess.community.ui.view.pager;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.pelraria.busniess.community.bean.DynamicInfo;
import com.pelraria.busniess.community.ui.view.adapter.DynamicAdapter;
import com.pelraria.busniess.main.view.pager.BasePager;
import com.pelraria.common.view.xrecycleview.XRecyclerView;

public class CommunityTabBasePager extends BasePager {
    protected FragmentActivity activity;
    protected XRecyclerView recyclerView;
    protected DynamicAdapter adapter;//动态适配器

    public CommunityTabBasePager(@NonNull Context context) {
        super(context);
    }

    /**
     * Each hook is empty here, so a subclass that does not override one ignores that event.
     */
    public void onDynamicAdded(DynamicInfo dynamic) {
    }


    public void onDynamicPublished(DynamicInfo newDynamic) {
    }

    public void onDynamicUpdated(DynamicInfo dynamic) {
    }

    public void onFilterChanged(String types, boolean status) {
    }
}
