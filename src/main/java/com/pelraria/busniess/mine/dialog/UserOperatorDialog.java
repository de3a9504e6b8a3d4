/*
 * Bottom sheet offering four user actions: remark, report, pull black and cancel. Construction
 * inflates the views, attaches the show listener and immediately starts
 * RelationCache.loadSendCount for the current account and the target accid, handing the results to
 * OperatorVisibilityListener. Each tap passes through a click throttle, calls the matching
 * UserOperatorListener method, then dismisses the sheet.
 */
package com.pelraria.busniess.mine.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.app.AppGlobals;
import com.pelraria.account.im.AccountManager;
import com.pelraria.chat.message.RelationCache;
import com.pelraria.common.drawable.ClickThrottle;
import com.xyz.qingtian.R;

/**
 * 用户操作弹窗
 */
public class UserOperatorDialog extends BottomSheetDialog implements View.OnClickListener {

    /**
     * remarkView, remarkLine and listener are package-private rather than private, so other
     * classes in this package can reach them.
     */
    TextView remarkView;
    private TextView reportView;
    private TextView pullBlackView;
    private TextView cancelView;
    UserOperatorListener listener;

    private String accid;

    View remarkLine;

    public UserOperatorDialog(Context context,String accid,UserOperatorListener listener) {
        super(context);
        this.accid=accid;
        this.listener = listener;
        initViews();
        // initViews runs first so the views exist before initListeners issues the status request.
        initListeners();
    }

    private void initListeners() {
        setOnShowListener(new TransparentSheetShowListener(this));
        requestStatus();
    }

    private void initViews() {
        setContentView(R.layout.dialog_useroperator_layout);
        remarkView = findViewById(R.id.tv_remark_id);
        remarkLine =findViewById(R.id.remark_line);
        reportView = findViewById(R.id.tv_report_id);
        pullBlackView = findViewById(R.id.tv_pullblack_id);
        cancelView = findViewById(R.id.tv_cancel_id);
        remarkView.setOnClickListener(this);
        reportView.setOnClickListener(this);
        pullBlackView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
    }

    private void requestStatus() {
        // The account lookup uses AppGlobals.getContext(), not the dialog's own context.
        String myAccid = AccountManager.getInstance(AppGlobals.getContext()).getAccid();
        RelationCache.loadSendCount(myAccid, accid, new OperatorVisibilityListener(this));
    }

    public void setPullBlackText(String text) {
        if (pullBlackView != null) {
            pullBlackView.setText(text);
        }
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // A throttled tap returns here without dismissing, so a rapid second tap leaves the sheet
        // open and fires no callback.
        if (!ClickThrottle.canClickPrimary()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_remark_id:
                if (listener != null) {
                    listener.onRemark();
                }
                break;
            case R.id.tv_report_id:
                if (listener != null) {
                    listener.onReport();
                }
                break;
            case R.id.tv_pullblack_id:
                if (listener != null) {
                    listener.onPullBlack();
                }
                break;
            // Cancel falls through to dismiss with no callback. The default branch returns, so
            // taps from any other view neither call back nor dismiss.
            case R.id.tv_cancel_id:
                break;
            default:
                return;
        }
        dismiss();
    }


    public interface UserOperatorListener {
        void onRemark();
        void onReport();
        void onPullBlack();
    }
}
