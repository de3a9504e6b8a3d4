/*
 * Panel that attaches a keyboard/emoji switcher and an optional visibility-scope picker to an
 * EditText and panel view supplied by bindInput. panelState tracks keyboard versus face panel. The
 * window's soft input mode is switched to ADJUST_NOTHING when the keyboard hides for the face
 * panel, and back to ADJUST_RESIZE on open and collapse. bindInput must run before showKeyboard,
 * collapse or the emoji button, because those use panelView, which only bindInput sets. The scope
 * choice goes through VisibleScopeActivity and comes back through setVisibleScope.
 */
package com.pelraria.busniess.input.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.community.bean.ScopeBean;
import com.pelraria.busniess.community.ui.activity.VisibleScopeActivity;
import com.pelraria.common.keyboard.KeyboardLayout;
import com.pelraria.common.util.ResourceUtils;
import com.xyz.qingtian.R;

public class SimpleInputView extends LinearLayout implements View.OnClickListener {

    /**
     * Values for bindInput's type. INPUT_SCOPE shows the scope label and the write-post layout at
     * bind time. INPUT_NONE hides both, and showKeyboard and collapse then show and hide the
     * write-post layout.
     */
    private static final int INPUT_SCOPE = 1;
    private static final int INPUT_NONE = 2;

    /**
     * 0 matches neither mode until bindInput sets it.
     */
    private int inputMode = 0;

    private KeyboardLayout keyboardLayout;

    private RelativeLayout writePostLayout;

    EditText editText;
    ImageView emojiButton;
    CustomFaceView faceView;
    private TextView visibleScopeText;

    private ScopeBean visibleScope;

    private View panelView;

    private static final int STATE_PANEL = -1;

    private static final int STATE_KEYBOARD = 0;

    private static final int STATE_FACE = 2;

    /**
     * Starts at STATE_PANEL. showKeyboard sets STATE_KEYBOARD, the emoji button sets STATE_FACE
     * and collapse sets STATE_PANEL.
     */
    int panelState = STATE_PANEL;

    KeyboardLayout.KeyboardListener keyboardListener;

    boolean watcherAttached;

    int pendingMode;

    public SimpleInputView(Context context) {
        super(context);
        init(context);
    }

    public SimpleInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        initDefaultScope();
    }

    private void init(Context context) {
        LinearLayout.inflate(context, R.layout.simple_input_view, this);
        keyboardLayout = findViewById(R.id.keyboard_layout);
        writePostLayout = findViewById(R.id.layout_write_post);
        emojiButton = findViewById(R.id.im_emoji);
        faceView = findViewById(R.id.face_view);
        visibleScopeText = findViewById(R.id.visible_scope);
        // A placeholder EditText that is never added to the layout. It keeps editText non-null
        // until bindInput swaps in the real one.
        editText = new EditText(context);
        emojiButton.setOnClickListener(this);
        visibleScopeText.setOnClickListener(this);
        faceView.setListener(new SimpleInputFaceListener(this));
        // Keyboard show and hide events come from the KeyboardLayout in this view's layout.
        keyboardLayout.setKeyboardListener(new KeyboardStateListener(this));
    }

    /**
     * Tests in screen coordinates with strict bounds. For an EditText at (100,200) measuring
     * 300x50, a raw touch at (150,220) counts as inside, but one at x=100 is outside. Any other
     * view type gives false.
     */
    final boolean isTouchInsideEditText(View view, MotionEvent ev) {
        if (view instanceof EditText) {
            int[] location = {0, 0};
            view.getLocationOnScreen(location);
            int left = location[0], top = location[1];
            int bottom = top + view.getMeasuredHeight(), right = left + view.getMeasuredWidth();
            return ev.getRawX() > left && ev.getRawX() < right && ev.getRawY() > top && ev.getRawY() < bottom;
        }
        return false;
    }

    private void hideKeyboard() {
        // ADJUST_NOTHING is set first so the window layout is not resized while the keyboard
        // hides.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        editText.clearFocus();
    }

    private void initDefaultScope() {
        // Default scope: id 1, with the all_visible string as its name. Only the two-argument
        // constructor calls this.
        visibleScope = new ScopeBean();
        visibleScope.setId(1);
        visibleScope.setName(ResourceUtils.getResourceString(R.string.all_visible));
    }

    final void showKeyboard() {
        // Needs panelView from bindInput.
        panelState = STATE_KEYBOARD;
        panelView.setVisibility(VISIBLE);
        // In INPUT_SCOPE mode the write-post layout is already visible from bindInput.
        if (inputMode == INPUT_NONE) {
            writePostLayout.setVisibility(VISIBLE);
        }
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
        // ResetEmojiRunnable runs 250 ms later on this view's handler.
        postDelayed(new ResetEmojiRunnable(this), 250);
    }

    public void collapse() {
        // Resets the state and hides the keyboard and panels, then sets ADJUST_RESIZE back so the
        // next keyboard resizes the window again.
        panelState = STATE_PANEL;
        emojiButton.setImageResource(R.drawable.im_ic_emoji);
        hideKeyboard();
        faceView.setVisibility(GONE);
        panelView.setVisibility(GONE);
        if (inputMode == INPUT_NONE) {
            writePostLayout.setVisibility(GONE);
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    public void bindInput(int type, View inputView, EditText inputEdit, TextWatcher watcher) {
        // A null EditText makes the whole call do nothing, leaving the mode, the listeners and the
        // placeholder unchanged.
        if (inputEdit == null) {
            return;
        }
        inputMode = type;
        // Any type other than INPUT_SCOPE or INPUT_NONE leaves both views as they are.
        if (inputMode == INPUT_SCOPE) {
            visibleScopeText.setVisibility(VISIBLE);
            writePostLayout.setVisibility(VISIBLE);
        } else if (inputMode == INPUT_NONE) {
            visibleScopeText.setVisibility(GONE);
            writePostLayout.setVisibility(GONE);
        }
        // Listeners are attached to the given EditText on each call. The text watcher is added
        // rather than set, so binding the same EditText twice stacks two watchers.
        editText = inputEdit;
        editText.setOnTouchListener(new TouchToggleListener(this));
        editText.setOnKeyListener(new BackKeyListener(this));
        editText.setOnEditorActionListener(new EditorActionListener(this));
        editText.addTextChangedListener(new InputTextWatcher(this, watcher));
        // A null inputView gets a detached placeholder View so later setVisibility calls have a
        // target.
        panelView = inputView == null ? new View(getContext()) : inputView;
        panelView.setOnTouchListener(new OutsideTouchListener(this));
    }

    public void openKeyboard() {
        // Restores ADJUST_RESIZE first, because hideKeyboard may have left the window in
        // ADJUST_NOTHING.
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        showKeyboard();
    }

    public ScopeBean getVisibleScope() {
        return visibleScope;
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        switch (v.getId()) {
            case R.id.im_emoji:
                // A second tap on the emoji button goes back to the keyboard through showKeyboard.
                if (panelState == STATE_FACE) {
                    showKeyboard();
                } else { // open face view
                    panelState = STATE_FACE;
                    // The keyboard is hidden first, under ADJUST_NOTHING, and then the panel and
                    // the face view are shown in its place.
                    hideKeyboard();
                    panelView.setVisibility(VISIBLE);
                    faceView.setVisibility(VISIBLE);
                    emojiButton.setImageResource(R.drawable.im_ic_emoji_press);
                }
                break;
            case R.id.visible_scope:
                // Opens VisibleScopeActivity with request code 5, passing the current scope under
                // key_visible_scope; the result comes back to the owning Activity's
                // onActivityResult. This only happens when this view's context is an Activity.
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    Intent intent = new Intent(activity, VisibleScopeActivity.class);
                    intent.putExtra("key_visible_scope", visibleScope);
                    activity.startActivityForResult(intent, 5);
                    collapse();
                }
                break;
            default:
                break;
        }
    }


    public void setKeyboardListener(KeyboardLayout.KeyboardListener listener) {
        this.keyboardListener = listener;
    }

    public void setVisibleScope(ScopeBean visibleScope) {
        // Updates the label at once and posts ShowPanelRunnable to run 250 ms later.
        this.visibleScope = visibleScope;
        this.visibleScopeText.setText(visibleScope.getName());
        this.postDelayed(new ShowPanelRunnable(this), 250);
    }
}
