/*
 * Bottom sheet that lists group permission entries, with a cancel button. The constructor stores
 * the list and builds the view. GroupPowerAdapter shows each GroupPowerBean's priority name as a
 * clickable row, and each row's PowerClickListener receives the adapter and the bean. The
 * PowerSelectListener is stored on that adapter for those clicks. Tapping cancel dismisses the
 * dialog if it is showing.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TelleLix;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.bean.GroupPowerBean;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

import java.util.List;

public class GroupRoomUserOperatorDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Must be non-null, because the adapter's getItemCount reads its size directly.
     */
    private List<GroupPowerBean> powers;

    public GroupRoomUserOperatorDialog(Context context, List<GroupPowerBean> powers, PowerSelectListener listener) {
        super(context, R.style.WeslyDialog);
        this.powers = powers;
        initView(context, listener);
    }

    /**
     * Guard so that dismiss is only called on a visible dialog.
     */
    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    private void initView(Context context, PowerSelectListener listener) {

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_family_power_more, null);
        RecyclerView recyclerView = view.findViewById(R.id.rv_power);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        setContentView(view);
        Window dialogWindow = this.getWindow();
        // Pins the dialog to the bottom edge at full screen width and content height.
        // getAttributes already returns WindowManager.LayoutParams, so the cast back succeeds.
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.BOTTOM);
            ViewGroup.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialogWindow.setAttributes((WindowManager.LayoutParams) layoutParams);
        }
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        GroupPowerAdapter adapter = new GroupPowerAdapter(getContext(), powers);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setAdapter(adapter);
        // The listener lives on the adapter, which each row's PowerClickListener receives.
        adapter.setSelectListener(listener);
        tvCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        dismissIfShowing();
    }

    public static class GroupPowerAdapter extends RecyclerView.Adapter<GroupPowerAdapter.GroupPowerViewHolder> {

        private List<GroupPowerBean> powers;
        private Context context;
        /**
         * Package-private so that row click handlers built with the adapter can reach it; it stays
         * null until setSelectListener is called.
         */
        PowerSelectListener selectListener;

        public GroupPowerAdapter(Context context, List<GroupPowerBean> powers) {
            this.context = context;
            this.powers = powers;
        }

        @Override
        public void onBindViewHolder(GroupPowerViewHolder holder, int position) {
            final GroupPowerBean bean = powers.get(position);
            holder.functionName.setText(bean.getPriorityName());
            // A new listener per bind ties the click to the bean now shown in this recycled
            // holder.
            holder.functionName.setOnClickListener(new PowerClickListener(this, bean));
            // Tags the row with its adapter position for the TelleLix tracker.
            TelleLix.getInstance().setViewPosition(holder.itemView, position);
        }

        public void setSelectListener(PowerSelectListener listener) {
            selectListener = listener;
        }

        @Override
        public int getItemCount() {
            return powers.size();
        }


        @Override
        public GroupPowerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View contentView = View.inflate(context, R.layout.item_family_power, null);
            return new GroupPowerViewHolder(contentView);
        }

        public static class GroupPowerViewHolder extends RecyclerView.ViewHolder {

            TextView functionName;

            public GroupPowerViewHolder(View contentView) {
                super(contentView);
                functionName = contentView.findViewById(R.id.tv_manage_function);
            }

        }

    }

    public interface PowerSelectListener {

        /**
         * Receives the selection as a String.
         */
        void onPowerSelected(String str);
    }
}
