/*
 * Chat-style input bar made of an edit box, an emoji toggle button, a face panel and a send
 * button, with this package's helper listeners wired up in init. Keyboard visibility comes from a
 * KeyboardObserver on the input root, which sets keyboardShown. faceState records whether the user
 * wants the keyboard, the face panel or neither. Opening the face panel while the keyboard is up
 * only hides the keyboard and lets onKeyboardClosed show the panel once the keyboard is gone.
 * Sending passes the text to the QuickMsgSendCallback and, when asked, resets the bar.
 */
package com.pelraria.busniess.input.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.live.widget.CustomChatEditText;
import com.pelraria.comment.callback.QuickMsgSendCallback;
import com.pelraria.common.keyboard.KeyboardObserver;
import com.xyz.qingtian.R;

public class CommonInputView extends LinearLayout implements View.OnClickListener, KeyboardObserver.KeyboardHeightListener {

    /**
     * Starts at 0, which is STATE_KEYBOARD. It is set to STATE_FACE while the face panel is
     * wanted, and to STATE_PANEL after the panel is closed or the bar is reset.
     */
    private int faceState;

    private KeyboardObserver keyboardHelper;
    /**
     * True between onKeyboardOpened and onKeyboardClosed. It stops changing once the observer is
     * detached.
     */
    private boolean keyboardShown;

    private LinearLayout inputRoot;

    CustomChatEditText inputEdit;
    private ImageView emojiButton;

    TextView sendButton;

    /** 标记表情面板是否已打开。 */
    public static boolean faceShowing = false;

    public CustomFaceView faceView;


    /**
     * Set through setSendListener. The face listener also uses it for the code it sends directly.
     */
    QuickMsgSendCallback sendListener;
    boolean clearAfterSend;
    /**
     * Written by the text watcher before each edit and compared after it.
     */
    String lastText;

    public CommonInputView(Context context) {
        super(context);
        init(context);
    }

    public CommonInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflates the layout into this view, so every findViewById below must find its id in
        // common_input_view.
        LinearLayout.inflate(context, R.layout.common_input_view, this);
        inputEdit = findViewById(R.id.et_comment);
        emojiButton = findViewById(R.id.im_emoji);
        faceView = findViewById(R.id.face_view);
        sendButton = findViewById(R.id.send_btn);
        inputRoot = findViewById(R.id.ll_input_root);
        emojiButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Sets the delete icon's look from the starting text before any edits happen.
        faceView.setInputText(inputEdit.getText().toString());
        faceView.setListener(new CommonInputFaceListener(this));
        inputEdit.setOnTouchListener(new CommonInputTouchListener(this));
        inputEdit.setOnKeyListener(new CommonInputKeyListener(this));
        inputEdit.setOnEditorActionListener(new CommonInputEditorListener(this));
        inputEdit.addTextChangedListener(new CommonInputTextWatcher(this));
        // Replaces any filters set by the layout, such as a maxLength, with the single line-break
        // filter.
        inputEdit.setFilters(new InputFilter[] { new CommonInputFilter(this) });
        attachKeyboardHelper();
    }

    private void attachKeyboardHelper() {
        // Drops the listener of any previous observer before a new observer is made on inputRoot.
        detachKeyboardHelper();
        if (keyboardHelper == null) {
            keyboardHelper = new KeyboardObserver(inputRoot);
            keyboardHelper.setKeyboardListener(this);
        }
    }

    private void detachKeyboardHelper() {
        if (keyboardHelper != null) {
            keyboardHelper.setKeyboardListener(null);
        }
        keyboardHelper = null;
    }

    public void hideKeyboard() {
        // Acts only while the keyboard is reported open, so a face panel shown without the
        // keyboard is not hidden by this call.
        if (keyboardShown) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
            inputEdit.clearFocus();
            faceView.setVisibility(GONE);
        }
    }

    public void setSendListener(QuickMsgSendCallback callback, boolean clear) {
        this.sendListener = callback;
        this.clearAfterSend = clear;
    }

    public void dismissInput() {
        // Detaching first means the hide below sends no onKeyboardClosed to this view, so a face
        // panel still wanted in faceState is not reopened.
        detachKeyboardHelper();
        hideKeyboard();
    }


    public void performEmojiClick() {
        if (emojiButton != null) {
            emojiButton.performClick();
        }
    }

    @Override
    public void onKeyboardOpened(int keyboardHeight) {
        keyboardShown = true;
    }


    public void showKeyboard() {
        // Skips the work when the keyboard is already up and the face panel is hidden. Otherwise
        // it closes the panel and asks the input method for the keyboard.
        if (!keyboardShown || faceView.getVisibility() == VISIBLE) {
            faceState = STATE_KEYBOARD;
            faceView.setVisibility(GONE);
            emojiButton.setImageResource(R.drawable.im_ic_emoji);
            inputEdit.requestFocus();
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(inputEdit, 0);
        }
    }


    @Override
    public void onKeyboardClosed(int keyboardHeight) {
        keyboardShown = false;
        // A face panel requested while the keyboard was still open is shown here, once the
        // keyboard has gone.
        if (faceState == STATE_FACE) {
            faceView.setVisibility(VISIBLE);
            inputEdit.requestFocus();
        }
        // faceShowing is static, so it reflects the last CommonInputView to change state.
        faceShowing = faceState == STATE_FACE;
    }

    public String getInputMsg() {
        if (inputEdit == null || inputEdit.getText() == null) {
            return "";
        }
        return inputEdit.getText().toString();
    }

    public void setInputMsg(String msg) {
        try {
            EmojiSpanHelper.setEmojiText(inputEdit, msg, false);
            // Puts the cursor at the end of msg, capped at 240; a 300-character msg leaves it at
            // 240. Any exception is printed and ignored.
            inputEdit.setSelection(msg.length() > 240 ? 240 : msg.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setHint(String hint) {
        inputEdit.setHint(hint);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int viewId = v.getId();
        switch (viewId) {
            case R.id.im_emoji:
                // The face panel is open, so close it and bring the keyboard back. If the keyboard
                // is still up, this just refocuses; otherwise it goes through showKeyboard, which
                // then sets STATE_KEYBOARD.
                if (faceState == STATE_FACE) {
                    faceState = STATE_PANEL;
                    faceView.setVisibility(GONE);
                    emojiButton.setImageResource(R.drawable.im_ic_emoji);
                    faceShowing = false;
                    if (keyboardShown) {
                        inputEdit.requestFocus();
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(inputEdit, 0);
                    } else {
                        showKeyboard();
                    }
                } else { // open face view
                    faceState = STATE_FACE;
                    emojiButton.setImageResource(R.drawable.im_ic_emoji_press);
                    hideKeyboard();
                    // If the keyboard is already gone, the panel is shown now; otherwise
                    // onKeyboardClosed shows it when the keyboard goes.
                    if (!keyboardShown) {
                        faceView.setVisibility(VISIBLE);
                        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
                        inputEdit.clearFocus();
                    }
                    // Listeners are told only when the panel opens, not when it closes.
                    if (emojiPanelListener != null) {
                        emojiPanelListener.onEmojiPanelChanged();
                    }
                    faceShowing = true;
                }
                break;
            case R.id.send_btn:
                if (sendListener != null) {
                    // When no callback is set, nothing is sent and the text is kept.
                    sendListener.onSend(inputEdit.getTrimmedText());
                    if (clearAfterSend) {
                        reset();
                    }
                }
                break;
            default:
                break;
        }
    }

    public void setAtText(String name) {
        inputEdit.insertAt("@", name);
    }


    /**
     * Shared with CommonInputFaceListener. Clearing the text makes the text watcher hide the send
     * button. Setting faceState to STATE_PANEL means a later keyboard close does not reopen the
     * panel.
     */
    final void reset() {
        faceState = STATE_PANEL;
        inputEdit.setText("");
        faceView.setVisibility(GONE);
        emojiButton.setImageResource(R.drawable.im_ic_emoji);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        inputEdit.clearFocus();
    }


    /**
     * The three faceState values. Only equality is ever tested, never order.
     */
    private static final int STATE_PANEL = -1;
    private static final int STATE_KEYBOARD = 0;
    private static final int STATE_FACE = 2;

    /**
     * Public and also settable through setEmojiPanelChange; it may be null.
     */
    public EmojiPanelChangeListener emojiPanelListener;

    public void setEmojiPanelChange(EmojiPanelChangeListener listener) {
        this.emojiPanelListener = listener;
    }

    public interface EmojiPanelChangeListener{
        void onEmojiPanelChanged();
    }

}
