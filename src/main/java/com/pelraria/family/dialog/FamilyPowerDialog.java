/*
 * Bottom sheet that lists family power entries in a RecyclerView and reports the one tapped. The
 * list passed to the constructor backs a FamilyPowerAdapter. The dialog registers itself as the
 * adapter's click listener and forwards each tapped value to SelectListener before closing. The
 * cancel button only closes the sheet.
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
import com.pelraria.busniess.family.adapter.FamilyPowerAdapter;
import com.pelraria.busniess.family.bean.FamilyPowerBean;
import com.xyz.qingtian.R;

import java.util.List;

public class FamilyPowerDialog extends BaseDialog implements View.OnClickListener, FamilyPowerAdapter.PowerClickListener {

    private RecyclerView rvPower;
    private TextView tvCancel;
    private FamilyPowerAdapter adapter;
    private List<FamilyPowerBean> powerList;
    private SelectListener listener;

    /**
     * powerList is stored before initView because initView builds the adapter from it.
     */
    public FamilyPowerDialog(@NonNull Context context, List<FamilyPowerBean> powerList) {
        super(context, R.style.WeslyDialog);
        this.powerList = powerList;
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_family_power_more, null);
        rvPower = view.findViewById(R.id.rv_power);
        tvCancel = view.findViewById(R.id.tv_cancel);
        setContentView(view);
        Window window = getWindow();
        // Bottom gravity plus full width makes the window sit along the screen's lower edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        adapter = new FamilyPowerAdapter(getContext(), powerList);
        rvPower.setLayoutManager(manager);
        rvPower.setAdapter(adapter);
        tvCancel.setOnClickListener(this);

        adapter.setClickListener(this);
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onPowerClick(String power) {
        if (listener != null) {
            listener.onSelect(power);
        }
        dismissIfShowing();
    }

    /**
     * Only tvCancel is registered here, so any click that reaches this method closes the sheet.
     */
    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        dismissIfShowing();
    }

    /**
     * The isShowing check lets the method run harmlessly when the dialog is already closed.
     */
    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }


    public interface SelectListener {
        void onSelect(String role);
    }
}
