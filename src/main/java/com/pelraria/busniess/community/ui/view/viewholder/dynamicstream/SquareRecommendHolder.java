/*
 * Shows a grid of recommended items in the feed, three columns wide. The adapter is given
 * recommendList in the constructor, so bindItem clears and refills that list and then notifies the
 * adapter; it also stores the section title. The outlined change button gets a
 * RecommendMoreClickListener, and refreshListener is a RecommendLoadCallback; both are built with
 * this holder.
 */
package com.pelraria.busniess.community.ui.view.viewholder.dynamicstream;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.busniess.community.adapter.DynamicRecommendAdapter;
import com.pelraria.busniess.community.bean.DynamicRecommendInfo;
import com.pelraria.busniess.community.bean.section.BaseSectionBean;
import com.pelraria.busniess.community.bean.section.RecommendSectionBean;
import com.pelraria.common.drawable.DrawableUtils;
import com.pelraria.busniess.community.api.RecommendApi.RecommendListener;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class SquareRecommendHolder extends SquareBaseHolder {
    List<DynamicRecommendInfo> recommendList = new ArrayList<>();
    RecommendListener refreshListener = new RecommendLoadCallback(this);
    String recommendTitle = "";
    private RecyclerView recommendRecycler;
    private TextView changeText;
    DynamicRecommendAdapter recommendAdapter;

    public static SquareBaseHolder createRecommendHolder(LayoutInflater inflater, ViewGroup parent) {
        View v = inflater.inflate(R.layout.item_dynamic_recommend_view, parent, false);
        return new SquareRecommendHolder(v);
    }

    /**
     * Sets up the grid once per holder; later binds only swap the list contents.
     */
    public SquareRecommendHolder(View v) {
        super(v);
        recommendRecycler = v.findViewById(R.id.rv_recommend);
        changeText = v.findViewById(R.id.tv_change);
        Drawable outlineDrawable = DrawableUtils.createStrokeDrawable(Color.parseColor("#8D57FC"), DensityUtils.dpIntToPx(50), DensityUtils.dpIntToPx(1));
        changeText.setBackground(outlineDrawable);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recommendRecycler.setLayoutManager(gridLayoutManager);
        // Nested scrolling is turned off so that the grid does not take scroll gestures from the
        // outer feed.
        recommendRecycler.setNestedScrollingEnabled(false);
        recommendAdapter = new DynamicRecommendAdapter(context, recommendList);
        recommendRecycler.setAdapter(recommendAdapter);

        changeText.setOnClickListener(new RecommendMoreClickListener(this));
    }

    @Override
    public void bindItem(BaseSectionBean item, int position) {
        super.bindItem(item, position);
        // Other section types leave the previous title and items in place.
        if (!(item instanceof RecommendSectionBean)) {
            return;
        }
        RecommendSectionBean bean = (RecommendSectionBean) item;
        recommendTitle = bean.getTitle();
        recommendList.clear();
        // getRecommendInfos must not return null, since addAll throws on null.
        recommendList.addAll(bean.getRecommendInfos());
        recommendAdapter.notifyDataSetChanged();
    }
}
