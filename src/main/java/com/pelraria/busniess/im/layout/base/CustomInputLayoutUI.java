/*
 * Abstract chat input bar that inflates one fixed layout into itself and binds its menu, voice,
 * face, send, gift, video, task, game and key-face views into fields for subclasses to drive. Each
 * constructor runs initViews, which binds the views, builds the rounded backgrounds and finally
 * calls the subclass hook initExtra. setSendVisibility is the single place that shows or hides the
 * send button, and it keeps the input box's right margin in step with it, unless sendAlwaysVisible
 * pins the button on.
 */
package com.pelraria.busniess.im.layout.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelraria.business.image.ImageLoader;
import com.pelraria.busniess.im.adapter.KeyFaceAdapter;
import com.pelraria.busniess.im.face.SeriesFace;
import com.pelraria.busniess.im.layout.view.SwitchTopView;
import com.pelraria.busniess.live.widget.CustomChatEditText;
import com.pelraria.im.callback2.ImStateListener;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils2;
import com.pelraria.common.drawable.DrawableUtils;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomInputLayoutUI extends LinearLayout implements ImStateListener {
    public FragmentActivity activity;
    protected LinearLayout inputMenu;
    protected View moreGroups;
    protected ImageView voiceInputSwitch;
    public CustomChatEditText inputText;
    public TextView voiceText;
    public GradientDrawable voiceTextBackground, translucentBackground;
    protected View faceLayout;
    protected ImageView faceButton;
    public TextView sendButton;
    protected ImageView quickMsgButton;
    protected ViewStub quickManStub;
    protected View extraView;
    /**
     * Holds items of any type for subclasses; clearItems empties it, but not seriesFaces.
     */
    protected List<Object> items = new ArrayList<>();
    protected List<SeriesFace> seriesFaces = new ArrayList<>();
    /**
     * When true, setSendVisibility ignores the requested visibility and always shows the send
     * button.
     */
    protected boolean sendAlwaysVisible;

    protected LinearLayout inputLayout;
    protected View giftLayout;
    protected RelativeLayout videoLayout, taskLayout;
    protected ImageView photoButton, giftButton, redPacketButton, gameButton, moreButton, videoButton, newGiftTip, airdropButton;
    protected RecyclerView keyFaceList;
    protected KeyFaceAdapter keyFaceAdapter;
    protected SwitchTopView switchTopView;
    public TextView taskTipText, adjustPriceText;
    protected Object tag;

    public CustomInputLayoutUI(Context context) {
        super(context);
        initViews();
    }

    public CustomInputLayoutUI(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public CustomInputLayoutUI(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    // Gives the input box a right margin when the send button is hidden
    private void setInputRightMargin(boolean right) {
        // LayoutParams here is LinearLayout.LayoutParams, because this class extends LinearLayout;
        // with any other parameter type the margin is left unchanged.
        if (inputLayout.getLayoutParams() instanceof LayoutParams) {
            ((LayoutParams) inputLayout.getLayoutParams()).rightMargin = right ? DensityUtils.dpIntToPx(16) : 0;
        }
    }

    private void initViews() {
        // The context must be a FragmentActivity, or this cast throws ClassCastException while the
        // view is being constructed.
        activity = (FragmentActivity) getContext();
        // Passing this as the root attaches the inflated children directly to this LinearLayout,
        // so the findViewById calls below search them.
        inflate(activity, R.layout.im_chat_custom_input_layout, this);
        inputMenu = findViewById(R.id.ll_input_menu);
        moreGroups = findViewById(R.id.more_groups);
        voiceInputSwitch = findViewById(R.id.voice_input_switch);
        voiceText = findViewById(R.id.tv_voice);
        faceLayout = findViewById(R.id.fl_face);
        faceButton = findViewById(R.id.face_btn);
        sendButton = findViewById(R.id.send_btn);
        quickMsgButton = findViewById(R.id.ivQuickMsg);
        inputText = findViewById(R.id.chat_message_input);
        switchTopView = findViewById(R.id.switch_top);
        inputLayout = findViewById(R.id.llInput);

        giftLayout = findViewById(R.id.flGift);
        giftButton = findViewById(R.id.ivGift);
        newGiftTip = findViewById(R.id.iv_new_gift_tip);
        redPacketButton = findViewById(R.id.ivRedPacket);
        videoButton = findViewById(R.id.ivVideo);
        videoLayout = findViewById(R.id.rl_video);
        adjustPriceText = findViewById(R.id.tv_can_adjust_price);
        photoButton = findViewById(R.id.ivPhoto);
        airdropButton = findViewById(R.id.iv_airdrop);
        taskLayout = findViewById(R.id.rl_task);
        taskTipText = findViewById(R.id.tv_task_tip);
        gameButton = findViewById(R.id.input_game);
        moreButton = findViewById(R.id.input_more);
        keyFaceList = findViewById(R.id.rv_key_face);
        quickManStub = findViewById(R.id.view_stub_quick_man_msg);

        // Colors use #AARRGGBB, so #14000000 below is black at alpha 0x14 (about 8% opacity); the
        // white background is applied to voiceText now, while the translucent one is only stored
        // in its public field.
        voiceTextBackground = DrawableUtils.createRoundRectDrawable(Color.parseColor("#FFFFFF"), DensityUtils.dpIntToPx(20));
        voiceText.setBackground(voiceTextBackground);
        translucentBackground = DrawableUtils.createRoundRectDrawable(Color.parseColor("#14000000"), DensityUtils.dpIntToPx(20));
        ImageLoader.loadImageDefault(giftButton, ResourceUtils2.getResourceUrl(R.drawable.ic_gift_animation));

        int radius = DensityUtils.dpIntToPx(8);
        // The eight radii are four corner pairs: the first six are 8dp and the last two are zero,
        // so one corner stays square.
        GradientDrawable bg2 = DrawableUtils.createGradientDrawable(new float[]{radius, radius, radius, radius, radius, radius, 0, 0},
                new int[]{0xFFFF7990, 0xFFFF3D5E}, GradientDrawable.Orientation.LEFT_RIGHT);
        adjustPriceText.setBackground(bg2);
        // Called last, after every view field is bound, so subclasses may use them; it runs inside
        // the superclass constructor, before the subclass's own field initializers.
        initExtra();
    }

    public void clearItems() {
        items.clear();
    }

    protected abstract void initExtra();

    public CustomChatEditText getInputText() {
        return inputText;
    }

    /**
     * Example: with sendAlwaysVisible false, GONE hides the button and adds a 16dp right margin,
     * while INVISIBLE also hides it but sets the margin to 0, because an invisible view still
     * takes its space.
     */
    protected void setSendVisibility(int visibility) {
        if (sendAlwaysVisible) {
            sendButton.setVisibility(VISIBLE);
            setInputRightMargin(false);
        } else {
            sendButton.setVisibility(visibility);
            setInputRightMargin(visibility == GONE);
        }
    }
}
