/*
 * Decides whether to ask the user before sending a family room request, then sends it. showFor
 * stores the type and family id and reads one of two per-invite-code preference flags. If that
 * flag is set it sends the request at once. If not, it sets the flag and shows a hint whose text
 * depends on the type, so each hint appears at most once per invite code. requestOpen picks
 * CancelOpenCallback or OpenCallback by type, and those callbacks report false or true back
 * through the listener field.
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

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.prefs.SharedPrefsHelper;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.channel.XMParams;
import com.pelraria.family.api.FamilyApi;
import com.pelraria.family.callback.OperationCallback;
import com.xyz.qingtian.R;

public class FamilyOpenDialog extends BaseDialog implements View.OnClickListener {

    private TextView tvTitle;
    private TextView tvDes;
    private TextView tvOpenWait;
    private TextView tvGoAhead;

    /**
     * Package-private so CancelOpenCallback and OpenCallback can read it when their request
     * succeeds.
     */
    OpenResultListener listener;
    /**
     * Set only by showFor, so requestOpen depends on showFor having run first.
     */
    private String familyId;
    private int openType;

    public FamilyOpenDialog(@NonNull Context context) {
        this(context, R.style.WeslyDialog);
    }

    public FamilyOpenDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_famiy_open, null);
        tvTitle = view.findViewById(R.id.tv_title);
        tvDes = view.findViewById(R.id.tv_des);
        tvOpenWait = view.findViewById(R.id.tv_open_wait);
        tvGoAhead = view.findViewById(R.id.tv_go_ahead);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        tvOpenWait.setOnClickListener(this);
        tvGoAhead.setOnClickListener(this);
    }

    /**
     * Both fields are stored before any branch, because requestOpen, whether run now or later from
     * the go-ahead button, reads them.
     */
    public void showFor(int openType, String familyId) {
        try {
            this.openType = openType;
            this.familyId = familyId;
            // Both flags are read up front, but only the one that matches the type is used.
            boolean publicCheck = SharedPrefsHelper.getBoolean2("key_family_audio_room_public_check" + XMParams.getInviteCode(), false);
            boolean privateCheck = SharedPrefsHelper.getBoolean2("key_family_audio_room_private_check" + XMParams.getInviteCode(), false);
            // type 1 goes with the public-room hint, any other type with the private one
            if (1 == this.openType) {
                if (publicCheck) {
                    requestOpen();
                } else {
                    // The flag is written before show(), so even if the user dismisses with the
                    // wait button the hint will not appear again, and later calls send the request
                    // directly.
                    SharedPrefsHelper.putBoolean2("key_family_audio_room_public_check" + XMParams.getInviteCode(), true);
                    tvDes.setText(R.string.family_open_cancel_des);
                    tvGoAhead.setText(R.string.family_open_cancel);
                    show();
                }
            } else {
                if (privateCheck) {
                    requestOpen();
                } else {
                    SharedPrefsHelper.putBoolean2("key_family_audio_room_private_check" + XMParams.getInviteCode(), true);
                    // Non-1 types get the open description and the open-now label. Example:
                    // showFor(2, id) on first use shows this text, and showFor(2, id) again sends
                    // requestGroupAdmins without showing it.
                    tvDes.setText(R.string.family_open_des);
                    tvGoAhead.setText(R.string.family_open_now);
                    show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(OpenResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.tv_open_wait:
                dismiss();
                break;
            case R.id.tv_go_ahead:
                // The dialog closes before the request goes out, so the callbacks' toast or
                // listener result arrives after it is gone.
                dismiss();
                requestOpen();
                break;
            default:
                break;

        }
    }

    /**
     * Type 1 sends requestGroupSettings with CancelOpenCallback, whose success reports false, and
     * every other type sends requestGroupAdmins with OpenCallback, whose success reports true.
     */
    private void requestOpen() {
        OperationCallback cancelOpenCallback;
        if (1 == openType) {
            cancelOpenCallback = new CancelOpenCallback(this);
            FamilyApi.requestGroupSettings(familyId, cancelOpenCallback);
        } else {
            OperationCallback openCallback = new OpenCallback(this);
            FamilyApi.requestGroupAdmins(familyId, openCallback);
        }

    }

    public interface OpenResultListener {
        void onResult(boolean open);
    }
}
