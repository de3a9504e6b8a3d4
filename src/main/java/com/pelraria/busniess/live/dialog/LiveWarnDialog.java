/*
 * Centered dialog where a moderator picks a warning reason from a two-column grid and sends a
 * warning message into a live room. Reasons are requested at construction through LiveJsonParser
 * and loaded into the shared tips list by WarnTipsLoadCallback; tapping one stores it in
 * selectedReason through WarnTipSelectCallback. showWarning must supply the target before showing,
 * and the send button builds the text from the stored live type and reason.
 */
package com.pelraria.busniess.live.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.live.adapter.LiveWarnTipsAdapter;
import com.pelraria.toast.UserErrorToaster;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.b.m.parsers.LiveJsonParser;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能简述:警告提醒
 */
public class LiveWarnDialog extends BaseDialog implements View.OnClickListener {
    private RecyclerView recyclerView;
    private TextView cancelView;
    private TextView sendView;
    private RelativeLayout bodyLayout;
    /**
     * These three are set only by showWarning and read by the send action.
     */
    private String accId;
    private String roomId;
    private String liveType;

    /**
     * The same list object the adapter renders; WarnTipsLoadCallback refills it in place.
     */
    List<String> tips = new ArrayList<>();
    LiveWarnTipsAdapter adapter;

    /**
     * Null until a reason is tapped; send is refused while it is empty.
     */
    String selectedReason;

    public LiveWarnDialog(@NonNull Context context) {
        this(context, R.style.defaultDialogTheme);
    }

    public LiveWarnDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void requestWarnTips() {
        // Issued once per dialog, from initView.
        LiveJsonParser.requestLiveConfig(new WarnTipsLoadCallback(this));
    }

    private void initView(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_live_warn_tip, null);

        recyclerView = contentView.findViewById(R.id.rv_warn_tips);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        sendView = contentView.findViewById(R.id.tv_send);
        bodyLayout = contentView.findViewById(R.id.rl_body_view);

        setContentView(contentView);
        Window window = getWindow();
        // Width wraps the content; height is fixed at 290 dp.
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = DensityUtils.dpIntToPx(290);
        window.setAttributes(lp);

        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);
        adapter = new LiveWarnTipsAdapter(context, tips);
        recyclerView.setAdapter(adapter);

        GradientDrawable cancelDrawable = DrawableUtils.createStrokeDrawable(Color.parseColor("#E4E4E4"),
                DensityUtils.dpIntToPx(24), DensityUtils.dpToPx(0.5f));
        cancelView.setBackground(cancelDrawable);

        GradientDrawable sendDrawable = DrawableUtils.createSolidDrawable(Color.parseColor("#FF5A50"),
                DensityUtils.dpIntToPx(24));
        sendView.setBackground(sendDrawable);

        GradientDrawable bodyDrawable = DrawableUtils.createSolidDrawable(Color.parseColor("#FFFFFF"),
                DensityUtils.dpIntToPx(10));
        bodyLayout.setBackground(bodyDrawable);

        // The adapter already exists at this point, so a load result can refill it.
        requestWarnTips();

        cancelView.setOnClickListener(this);
        sendView.setOnClickListener(this);
        adapter.setTipListener(new WarnTipSelectCallback(this));
    }

    /**
     * Returns without showing if any argument is null or empty, leaving earlier values in place;
     * exceptions thrown by show are caught and printed.
     */
    public void showWarning(String accId, String roomId, String liveType) {
        try {
            if (TextUtils.isEmpty(accId) || TextUtils.isEmpty(roomId) || TextUtils.isEmpty(liveType)) {
                return;
            }
            this.accId = accId;
            this.roomId = roomId;
            this.liveType = liveType;
            show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_send:
                if (TextUtils.isEmpty(selectedReason)) {
                    UserErrorToaster.showErrorMessage("至少选择一个警告理由");
                    return;
                }
                String content;
                // Live types 2 and 3 get text warning that the room will be closed; any other type
                // gets text warning of removal from the mic.
                if (!TextUtils.equals("3", liveType) && !TextUtils.equals("2", liveType)) {
                    content = "您的直播间内含有" + selectedReason + "的违规行为，请注意绿色交友！若再次违规，将被系统抱下麦或者禁止上麦。";
                } else {
                    content = "您的直播间内含有" + selectedReason + "的违规行为，请注意绿色直播！若再次违规，房间将被系统自动关闭。";
                }
                // The dialog closes right after this request starts; SendResultCallback reports
                // success later on its own.
                LiveJsonParser.sendLiveTips(accId, content, roomId, new SendResultCallback(this));
                // after sending, fall through to dismiss the dialog
            case R.id.tv_cancel:
                dismiss();
                break;
            default:
                break;
        }
    }
}
