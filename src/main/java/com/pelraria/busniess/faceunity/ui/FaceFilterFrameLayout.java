/*
 * Filter tab: lists every FilterEnum item, restores the stored choice as the adapter selection and
 * keeps a per-filter strength map. Both currentFilter and FILTER_LEVELS are static, so they are
 * shared by all instances for the life of the process. restoreSelection runs once from the
 * constructor, when only the selection can be set, and again after the engine is attached, when
 * the filter name and level are sent to it.
 */
package com.pelraria.busniess.faceunity.ui;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import beauty.render.model.FaceFilterItem;
import crypto.BeautyEngine;

import com.pelraria.busniess.faceunity.adapter.FaceFilterAdapter;
import com.pelraria.busniess.faceunity.entity.FilterEnum;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.prefs.SharedPrefsHelper;
import com.xyz.qingtian.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaceFilterFrameLayout extends FaceUnityBaseFrameLayout {
    /**
     * 记录被选中的滤镜
     */
    public static FaceFilterItem currentFilter = FilterEnum.ORIGIN.filter();

    /**
     * 存储各个滤镜程度
     */
    public static Map<String, Float> FILTER_LEVELS = new HashMap<>(16);

    private List<FaceFilterItem> mFaceFilterList;
    private FaceFilterAdapter mBeautyFilterAdapter;
    private RecyclerView mFilterRecyclerView;

    public FaceFilterFrameLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        FrameLayout.inflate(context, R.layout.fragment_face_filter, this);
        mFaceFilterList = FilterEnum.getFiltersByFilterType();
        mFilterRecyclerView = findViewById(R.id.filter_recycle_view);
        // setupList must run first, because restoring sets the selected position on the adapter it
        // creates.
        setupList();
        restoreSelection();
    }
    private void setupList() {
        mBeautyFilterAdapter = new FaceFilterAdapter(mFaceFilterList);
        mFilterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mFilterRecyclerView.setAdapter(mBeautyFilterAdapter);
        mFilterRecyclerView.addItemDecoration(new HDividerItemDecoration(DensityUtils.dpIntToPx(12), DensityUtils.dpIntToPx(16)));
        ((SimpleItemAnimator) mFilterRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mBeautyFilterAdapter.setItemClickListener(new FilterSelectListener(this));
    }

    /**
     * The stored value defaults to ORIGIN's. If no item matches, currentFilter keeps its previous
     * static value and the adapter selection is left unchanged.
     */
    private void restoreSelection() {
        String store = SharedPrefsHelper.getString3("face_type_filter", FilterEnum.ORIGIN.filter().getStoreValue());
        for (int i = 0; i < mFaceFilterList.size(); i++) {
            FaceFilterItem bean = mFaceFilterList.get(i);
            if (bean.getStoreValue().equals(store)) {
                currentFilter = bean;
                mBeautyFilterAdapter.setSelectedPosition(i);
                break;
            }
        }

        // Skipped on the first call from initView, since controller is still null then.
        if (controller != null) {
            controller.setFilterName(currentFilter.getFilterName());
            // getFilterLevel already sends the level through setFilterLevel, so the following call
            // repeats it.
            float value = getFilterLevel(currentFilter.getFilterName());
            controller.setFilterLevel(value);
        }

    }

    /**
     * The panel is built before the engine is attached, so the stored filter and its level are
     * sent to the engine once the controller is set.
     */
    @Override
    public void setOnFUControlListener(@NonNull BeautyEngine engine) {
        super.setOnFUControlListener(engine);
        restoreSelection();
    }

    public void setFilterLevel(String filterName, float level) {
        // Keys carry the prefix FilterLevel_, so the map holds one entry per filter name.
        FILTER_LEVELS.put("FilterLevel_" + filterName, level);
        if (controller != null) {
            controller.setFilterLevel(level);
        }

    }

    /**
     * Never returns null: an unknown filter gets 0.4, which is stored in the map, and the level is
     * pushed to the engine whenever controller is set, so reading has a side effect.
     */
    public float getFilterLevel(String filterName) {
        String name = "FilterLevel_" + filterName;
        Float level = FILTER_LEVELS.get(name);
        if (null == level) {
            level = 0.4F;
            FILTER_LEVELS.put(name, level);
        }
        setFilterLevel(filterName, level);
        return level;
    }
}
