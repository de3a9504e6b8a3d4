/*
 * A centred, full-width dialog lists chat room creation conditions in a RecyclerView, with one
 * button that closes it. The adapter is built over the dialog's own conditions list, and
 * addConditions appends to that same list and notifies the adapter. Nothing ever clears the list,
 * so repeated calls add to it.
 */
package com.pelraria.family.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.busniess.chatroom.bean.ChatRoomConditionBean;
import com.pelraria.busniess.family.adapter.FamilyCheckRoomCreateAdapter;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class FamilyCheckRoomDialog extends BaseDialog implements View.OnClickListener {


    private TextView confirmView;
    /**
     * The adapter is given this exact instance in initView, and addConditions changes it in place
     * rather than replacing it.
     */
    private List<ChatRoomConditionBean> conditions = new ArrayList<>();
    private RecyclerView conditionList;
    private FamilyCheckRoomCreateAdapter conditionAdapter;

    public FamilyCheckRoomDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public FamilyCheckRoomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_family_chat_room_create_check, null);
        setContentView(root);
        confirmView = root.findViewById(R.id.tv_got_it);
        conditionList = root.findViewById(R.id.rv_conditions);
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();

        // Full screen width, with the height following the list's content.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        conditionAdapter = new FamilyCheckRoomCreateAdapter(conditions);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        conditionList.setLayoutManager(layoutManager);

        conditionList.setAdapter(conditionAdapter);
        confirmView.setOnClickListener(this);
    }


    /**
     * A null argument is ignored. Otherwise the items go after any existing ones, so two calls
     * with [a, b] leave four entries.
     */
    public void addConditions(List<ChatRoomConditionBean> roomConditionBeans) {
        if (roomConditionBeans != null) {
            conditions.addAll(roomConditionBeans);
            conditionAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        int id = view.getId();
        // Only the confirm view has this listener attached, so this is the only click that needs
        // handling.
        if (id == R.id.tv_got_it) {
            dismiss();
        }
    }
}
