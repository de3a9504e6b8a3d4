/*
 * Shows a user's skills in a vertical RecyclerView that starts hidden. initView inflates the
 * layout and hands the skills list to the adapter once. showSkills then refills that list, redraws
 * the adapter, flags whether the viewer owns the id, and sets a click listener tied to that id.
 * Nothing here makes the view visible, so the caller must do that.
 */
package com.pelraria.busniess.mine.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.mine.bean.UserSkillBean;
import com.pelraria.busniess.mine.view.activity.adpter.SkillWindowAdapter;
import com.pelraria.channel.XMParams;
import com.pelraria.common.imagepicker.utils.DividerTopItemDecoration;
import com.pelraria.common.drawable.DensityUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class SkillWindowView extends RelativeLayout {

    private RecyclerView recyclerView;
    private SkillWindowAdapter adapter;

    /**
     * This list is handed to the adapter in initView, and showSkills updates it in place instead
     * of replacing it.
     */
    List<UserSkillBean> skills = new ArrayList<>();

    /**
     * 构造方法
     * @param context
     */
    public SkillWindowView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 构造方法
     * @param context
     */
    public SkillWindowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 初始化视图
     * @param context
     */
    private void initView(Context context){
        inflate(context, R.layout.view_user_detail_skill_window,this);
        recyclerView = findViewById(R.id.rv_skill_window);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerTopItemDecoration(DensityUtils.dpIntToPx(10)));
        adapter = new SkillWindowAdapter(context, skills);
        recyclerView.setAdapter(adapter);
        // The view starts hidden, and nothing in this class makes it visible again.
        setVisibility(GONE);
    }

    /**
     * 显示技能秒价表
     * @param uId
     * @param skills
     */
    public void showSkills(String uId, List<UserSkillBean> skills){
        // A null or empty id, or a null list, leaves the current items unchanged.
        if(TextUtils.isEmpty(uId)) return;
        if(skills == null) return;
        this.skills.clear();
        this.skills.addAll(skills);
        adapter.notifyDataSetChanged();
        //区分本人和他人
        boolean isSelf = TextUtils.equals(XMParams.getAccountId(), uId);
        adapter.setHideOrder(isSelf);
        adapter.setListener(new SkillClickListener(this, uId));
    }

}
