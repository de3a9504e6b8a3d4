/*
 * Binds member rows for the family settings screen. All rendering is delegated to
 * FamilySettingMemberHolder, and every row uses that single view type.
 */
package com.pelraria.busniess.family.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.family.bean.FamilyHomePageBean;
import com.pelraria.busniess.family.bean.FamilyMemberInfo;
import com.pelraria.busniess.family.holder.FamilySettingMemberHolder;

import java.util.List;

/**
 * Description：家族设置里面成员管理的数据适配器
 */
public class FamilySettingMemberListAdapter extends RecyclerView.Adapter<FamilySettingMemberHolder> {

    private List<FamilyMemberInfo> members;
    private FamilyHomePageBean homePage;

    public FamilySettingMemberListAdapter(List<FamilyMemberInfo> items, FamilyHomePageBean homeBean) {
        members = items;
        homePage = homeBean;
    }

    @Override
    public void onBindViewHolder(FamilySettingMemberHolder holder, int position) {
        // Each holder gets the member, its position and the same shared home page bean. Any
        // per-family context comes from that one object.
        holder.bind(members.get(position), position, homePage);
    }

    @Override
    public int getItemCount() {
        return members.size();
    }

    @Override
    public FamilySettingMemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FamilySettingMemberHolder.create(parent.getContext(), parent);
    }
}
