/*
 * Emoji picker panel: a seven-column grid of EmojiSpanHelper's emoji page list plus a delete icon.
 * Grid taps reach the FaceSelectListener as onEmojiSelected through CustomFaceItemClickListener,
 * and a tap on the delete icon becomes onFaceCleared. The panel itself never edits text. Its owner
 * calls setInputText on each text change so the delete icon looks disabled when the input is
 * empty.
 */
package com.pelraria.busniess.input.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.busniess.im.face.Emoji;
import com.pelraria.busniess.im.face.EmojiSpanHelper;
import com.pelraria.busniess.im.menu.CustomFaceFragment;
import com.pelraria.busniess.im.pager.EmojiFacePager;
import com.pelraria.common.keyboard.util.KeyboardUtils;
import com.xyz.qingtian.R;

import java.util.List;

public class CustomFaceView extends FrameLayout implements View.OnClickListener {

    private Context context;

    private RelativeLayout rootLayout;

    private GridView gridView;

    /**
     * Package-private so CustomFaceItemClickListener can map a grid position to an emoji.
     */
    List<Emoji> emojis;

    private RelativeLayout deleteLayout;

    private ImageView deleteIcon;

    /**
     * Null until setListener is called. Clicks are dropped while it is unset.
     */
    CustomFaceFragment.FaceSelectListener listener;

    public CustomFaceView(@NonNull Context context) {
        this(context, null);
    }

    public CustomFaceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomFaceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Views must be found before initGrid uses gridView, which is why this order is needed.
        initViews();
        initGrid();
    }

    private void initGrid(){
        // The adapter and the click mapping both use this same list, so grid positions index it
        // directly.
        emojis = EmojiSpanHelper.getEmojiPageList();
        EmojiFacePager.EmojiAdapter emojiAdapter = new EmojiFacePager.EmojiAdapter(context, emojis);
        gridView.setAdapter(emojiAdapter);
        gridView.setNumColumns(7);
        gridView.setOnItemClickListener(new CustomFaceItemClickListener(this));
    }

    private void initViews() {
        FrameLayout.inflate(context, R.layout.custom_face_view, this);
        rootLayout = findViewById(R.id.rl_root);
        gridView = findViewById(R.id.gv_chat_face);
        deleteLayout = findViewById(R.id.rl_face_delete);
        deleteIcon = findViewById(R.id.iv_face_delete);
        // The panel's root gets full width and the height KeyboardUtils.getKeyboardHeight returns
        // when the view is built. This size is not updated later.
        rootLayout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KeyboardUtils.getKeyboardHeight()));
        deleteLayout.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        TrackMethodHook.onClick(view);
        // Both the delete area and its icon send clicks here, but only the icon's id leads to
        // onFaceCleared.
        switch (view.getId()){
            case R.id.iv_face_delete:
                if (listener != null){
                    listener.onFaceCleared();
                }
        }
    }

    public void setInputText(String text) {
        // Empty or null text selects the disabled-looking delete image.
        if (TextUtils.isEmpty(text)){
            deleteIcon.setImageResource(R.drawable.face_delete_unable_new);
        }else{
            deleteIcon.setImageResource(R.drawable.face_delete_new);
        }
    }

    public void setListener(CustomFaceFragment.FaceSelectListener listener) {
        this.listener = listener;
    }
}
