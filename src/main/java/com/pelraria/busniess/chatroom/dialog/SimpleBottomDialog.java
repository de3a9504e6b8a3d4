/*
 * Shows a full-width sheet anchored to the bottom of the window, listing text options in a
 * RecyclerView above a cancel button that dismisses it. The dialog and its ButtonMenuAdapter share
 * one items list, so addItems only has to append and notify. The two build helpers return
 * two-entry lists whose count field is 0 or 1, and they hide the cancel button and divider as a
 * side effect. The caller still has to pass that list to addItems. Each row's label gets a
 * ButtonMenuClickListener holding the adapter and that row's bean, and initView sets the adapter's
 * selection listener to a DialogSelectForwarder built on this dialog.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.chatroom.bean.TextCountBean;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public class SimpleBottomDialog extends BaseDialog implements View.OnClickListener {

    private TextView cancelButton;
    private View bottomLine;
    /**
     * Starts empty and is handed by reference to the adapter, so whatever is added here is exactly
     * what the list displays.
     */
    private final List<TextCountBean> items = new ArrayList<>();
    private ButtonMenuAdapter menuAdapter;


    public SimpleBottomDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public SimpleBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {

        // The view is inflated with a null parent, so its root's XML layout params are dropped,
        // and the window attributes below set the sheet's size instead.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_simple_bottom, null);
        RecyclerView mRecyclerView = view.findViewById(R.id.rv_list);
        cancelButton = view.findViewById(R.id.tv_cancel_id);
        bottomLine = view.findViewById(R.id.bottom_line);

        //设置contentView
        setContentView(view);

        // The window can be null. The changed width and height only apply once the attributes are
        // written back with setAttributes.
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.AnimBottom);
            window.setAttributes(attributes);
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        menuAdapter = new ButtonMenuAdapter(getContext(), items);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(menuAdapter);
        cancelButton.setOnClickListener(this);


        // The adapter has to exist before this, so this line stays after the adapter is created.
        menuAdapter.setOnMenuItemSelectedListener(new DialogSelectForwarder(this));

    }

    public void hideCancelAndLine() {
        cancelButton.setVisibility(View.GONE);
        bottomLine.setVisibility(View.GONE);
    }

    public interface OnMenuItemSelectedListener {
        void onItemSelected(int position);
    }

    /**
     * Package-private, so code in the same package, such as the forwarder created in initView, can
     * reach it.
     */
    OnMenuItemSelectedListener listener;

    public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Appends rather than replaces, so calling addItems(buildSpeakOptions()) twice shows four
     * rows.
     */
    public void addItems(List<TextCountBean> list) {
        items.addAll(list);
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * The local list shadows the field, so nothing appears until the result goes to addItems. The
     * count 0 or 1 is what tells the two options apart.
     */
    public List<TextCountBean> buildSpeakOptions() {
        List<TextCountBean> items = new ArrayList<>();

        TextCountBean allOnSpeak = new TextCountBean();
        allOnSpeak.setCount(0);
        allOnSpeak.setText(ResourceUtils.getResourceString(R.string.chat_room_all_on_speak));

        TextCountBean allOffSpeak = new TextCountBean();
        allOffSpeak.setCount(1);
        allOffSpeak.setText(ResourceUtils.getResourceString(R.string.chat_room_all_off_speak));
        items.add(allOnSpeak);
        items.add(allOffSpeak);
        hideCancelAndLine();
        return items;
    }

    /**
     * Same shape as buildSpeakOptions: free mode is count 0, apply mode is count 1, and the cancel
     * button and divider are hidden at once.
     */
    public List<TextCountBean> buildSeatModeOptions() {
        List<TextCountBean> items = new ArrayList<>();
        TextCountBean free = new TextCountBean();
        free.setCount(0);
        free.setText(ResourceUtils.getResourceString(R.string.chat_room_free_seat_mode));

        TextCountBean apply = new TextCountBean();
        apply.setCount(1);
        apply.setText(ResourceUtils.getResourceString(R.string.chat_room_apply_seat_mode));
        items.add(free);
        items.add(apply);
        hideCancelAndLine();
        return items;
    }

    /**
     * Only the cancel button registers this listener. The isShowing check skips dismissing a
     * dialog that is already hidden.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        if (isShowing()) {
            dismiss();
        }
    }


    /**
     * Static, so it holds no dialog reference. If it is given a null list, getItemCount reports
     * zero rows.
     */
    public static class ButtonMenuAdapter extends RecyclerView.Adapter<ButtonMenuAdapter.MenuViewHolder> {

        private final Context context;
        private final List<TextCountBean> items;
        OnMenuItemSelectedListener listener;
        /**
         * 10 dp converted to pixels, used only for the two rounded corners of the first row's
         * background.
         */
        int cornerRadius = DensityUtils.dpIntToPx(10);
        // 仅上方两个角为圆角的白色背景
        private final GradientDrawable background = DrawableUtils.createRoundedBackground(
                Color.WHITE,
                new float[]{
                        cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                        0, 0, 0, 0
                },
                255
        );

        public void setOnMenuItemSelectedListener(OnMenuItemSelectedListener listener) {
            this.listener = listener;
        }

        public ButtonMenuAdapter(Context context, List<TextCountBean> items) {
            this.context = context;
            this.items = items;

        }

        @Override
        public int getItemCount() {
            return items != null ? items.size() : 0;
        }

        @Override
        public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // A null parent means the item root's XML layout params are not applied.
            View mView = View.inflate(context, R.layout.item_simple_menu_options, null);
            return new MenuViewHolder(mView);
        }

        @Override
        public void onBindViewHolder(MenuViewHolder holder, int position) {
            TextCountBean textBean = items.get(position);
            holder.label.setText(textBean.getText());

            // A new listener is made on every bind, so a recycled holder always carries the bean
            // for its current position.
            holder.label.setOnClickListener(new ButtonMenuClickListener(this, textBean));
            // The else branch resets recycled holders that may still hold the rounded drawable.
            // The same drawable instance is shared by every holder bound at position 0.
            if (position == 0) {
                holder.label.setBackground(background);
            } else {
                holder.label.setBackgroundColor(Color.WHITE);
            }

            // Preface 标记开始
            TelleLix.getInstance().setViewPosition(holder.itemView, position);
            // Preface 标记结束
        }


        public static class MenuViewHolder extends RecyclerView.ViewHolder {

            TextView label;

            public MenuViewHolder(View itemView) {
                super(itemView);
                label = itemView.findViewById(R.id.tv_manage_function);

            }
        }

    }
}
