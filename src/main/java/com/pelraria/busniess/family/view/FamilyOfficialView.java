/*
 * Shows a horizontal, scrollable strip of live rooms and hides the whole frame when there are
 * none. The constructors inflate the layout and connect a RecyclerView to an adapter that holds
 * the liveInfos list itself. Because of that, setLiveList only refills that list and notifies the
 * adapter. The "more" label gets its own click listener, which is given this view.
 */
package com.pelraria.busniess.family.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.family.adapter.FamilyOfficialAdapter;
import com.pelraria.busniess.live.bean.LiveInfo;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 官方厅
 */
public class FamilyOfficialView extends FrameLayout {

    private RecyclerView recyclerView;
    private TextView moreTextView;
    private FamilyOfficialAdapter adapter;
    /**
     * Shared by reference with the adapter. It is changed in place and never replaced, so the
     * adapter always reads the current items.
     */
    private List<LiveInfo> liveInfos = new ArrayList<>();
    private Context context;

    public FamilyOfficialView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public FamilyOfficialView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        inflate(context, R.layout.view_family_official,this);

        LinearLayoutManager manager = new FamilyOfficialLayoutManager(this,context);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        moreTextView = this.findViewById(R.id.tv_more);
        recyclerView = this.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(true);
        recyclerView.addItemDecoration(new HDividerItemDecoration(DensityUtils.dpIntToPx(8),DensityUtils.dpIntToPx(16)));
        adapter = new FamilyOfficialAdapter(context,liveInfos);
        recyclerView.setAdapter(adapter);

        moreTextView.setOnClickListener(new FamilyOfficialClickListener(this));

    }


    /**
     * Copies data into the shared list. An empty list makes the view GONE and skips both the
     * notify and setTag, so the adapter keeps its previous tag. data must not be null, because
     * addAll throws NullPointerException on null.
     */
    public void setLiveList(List<LiveInfo> data, String tag) {
        liveInfos.clear();
        liveInfos.addAll(data);
        if (liveInfos.size() > 0){
            adapter.setTag(tag);
            adapter.notifyDataSetChanged();
            setVisibility(VISIBLE);
        }else {
            setVisibility(GONE);
        }
    }

}
