/*
 * A bottom-anchored, full-screen dialog that holds a CommonInputView and an optional horizontal
 * row of quick messages. A caller can set quick messages, hint or text, then calls showInput or
 * showInputPanel. That call stores the send callback, opens the emoji panel or the keyboard, and
 * shows the dialog. Small listener classes in the same package hold the dialog and read its
 * package-private fields inputView, sendListener and dismissListener. Closing through dismiss
 * hides the keyboard, notifies dismissListener and saves the draft text into
 * LiveInputLayout.pageTag. saveAndDismiss only saves the draft and closes.
 */
package com.pelraria.comment.ui;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.busniess.input.adapter.RoomQuickMsgAdapter;
import com.pelraria.busniess.input.widget.CommonInputView;
import com.pelraria.busniess.input.widget.EventPreImeRelativeLayout;
import com.pelraria.busniess.live.view.LiveInputLayout;
import com.pelraria.comment.callback.CommentDialogCallback;
import com.pelraria.comment.callback.QuickMsgSendCallback;
import com.pelraria.common.imagepicker.utils.HDividerItemDecoration;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.dialog.BaseDialog;
import com.xyz.qingtian.R;

import java.util.List;

public class CommentDialog extends BaseDialog {

    private EventPreImeRelativeLayout rootLayout;
    private RecyclerView quickMsgList;
    /**
     * Package-private so CommentDismissListener can call dismissInput on it after the dialog
     * closes.
     */
    CommonInputView inputView;
    private View outsideBg;

    /**
     * Replaced on every showInputPanel call. CommentQuickMsgListener reads it when a quick message
     * is picked, and it may be null.
     */
    QuickMsgSendCallback sendListener;
    /**
     * Receives both emoji panel changes and dismissal, and stays null until setDismissListener is
     * called.
     */
    CommentDialogCallback dismissListener;

    public CommentDialog(@NonNull Activity mContext) {
        super(mContext, R.style.DimDialog);
        initViews();
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * initViews registers it on the root layout.
     */
    private EventPreImeRelativeLayout.KeyPreImeListener imeKeyListener = new CommentImeKeyListener(this);

    private void initViews() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_comment, null);
        setContentView(rootView);
        setupWindow();
        rootLayout = findViewById(R.id.layout_root);
        quickMsgList = findViewById(R.id.rv_quick_msg);
        inputView = findViewById(R.id.input_view);
        outsideBg = findViewById(R.id.outside_bg);

        // Every key event the root layout sees before the input method closes the dialog (see
        // CommentImeKeyListener).
        rootLayout.setEventPreImeRelativeLayoutListener(imeKeyListener);
        // This runs on every dismissal, including saveAndDismiss, which skips the overridden
        // dismiss, so the input view is always told to close its input.
        setOnDismissListener(new CommentDismissListener(this));
        outsideBg.setOnClickListener(new CommentCloseClickListener(this));
        inputView.setEmojiPanelChange(new CommentEmojiPanelListener(this));
    }

    private void setupWindow() {
        Window window = getWindow();
        if (window != null) {
            // A full-screen window pinned to the bottom lets the outside_bg view fill the area
            // above the input and catch taps that close the dialog.
            window.setGravity(Gravity.BOTTOM);

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            Window dialogWindow = getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // Applies the bottom slide animation style to the same window configured above.
            dialogWindow.setWindowAnimations(R.style.CommentDialogAnimBottom);
            dialogWindow.setAttributes(lp);
        }
    }

    public String getInputMsg() {
        return inputView.getInputMsg();
    }

    public void showInput(QuickMsgSendCallback listener) {
        showInput(listener, true);
    }

    /**
     * type 1 selects the keyboard path in showInputPanel.
     */
    public void showInput(QuickMsgSendCallback listener, boolean canNotUseContact2) {
        showInputPanel(listener, canNotUseContact2, 1);
    }

    /**
     * type 0 opens the emoji panel, and any other value shows the keyboard. Any exception,
     * including one from show(), is printed and swallowed, so the dialog may simply not appear.
     */
    public void showInputPanel(QuickMsgSendCallback listener, boolean canNotUseContact2, int type) {
        try {
            sendListener = listener;
            inputView.setSendListener(listener, canNotUseContact2);
            if (type == 0) {
                inputView.performEmojiClick();
            } else {
                Window window = getWindow();
                if (window != null) {
                    // With ADJUST_RESIZE the window shrinks above the soft keyboard, so the input
                    // stays visible.
                    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                }
                inputView.showKeyboard();
            }

            show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void setDismissListener(CommentDialogCallback listener) {
        dismissListener = listener;
    }

    public void setQuickMessages(List<String> quickMsgs) {
        // A null or empty list hides the quick-message row entirely. Otherwise a fresh adapter is
        // built whose selections go through CommentQuickMsgListener.
        if (quickMsgs != null && !quickMsgs.isEmpty()) {
            RoomQuickMsgAdapter adapter = new RoomQuickMsgAdapter(quickMsgs, new CommentQuickMsgListener(this));
            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            quickMsgList.setLayoutManager(layoutManager);
            // The divider sizes of 5 dp and 10 dp are converted to pixels for the current screen
            // density.
            quickMsgList.addItemDecoration(new HDividerItemDecoration(DensityUtils.dpIntToPx(5), DensityUtils.dpIntToPx(10)));
            quickMsgList.setAdapter(adapter);
            quickMsgList.setVisibility(View.VISIBLE);
        } else {
            quickMsgList.setVisibility(View.GONE);
        }
    }

    /**
     * Closes without hiding the keyboard or calling dismissListener, but still clears the emoji
     * flag and saves the draft text. super.dismiss bypasses the override below.
     */
    public void saveAndDismiss() {
        CommonInputView.faceShowing = false;
        LiveInputLayout.pageTag = inputView.getInputMsg();
        super.dismiss();
    }

    public void setAtText(String user) {
        inputView.setAtText(user);
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    @Override
    public void dismiss() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // With no focused view there is no token to hide the keyboard from, so that step is
        // skipped.
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        if (dismissListener != null) {
            // The shared emoji flag is reset only when a dismiss callback is set.
            CommonInputView.faceShowing = false;
            dismissListener.onDismiss();
        }
        LiveInputLayout.pageTag = inputView.getInputMsg();
        super.dismiss();
    }

    public void setInputMsg(String message) {
        inputView.setInputMsg(message);
    }
}
