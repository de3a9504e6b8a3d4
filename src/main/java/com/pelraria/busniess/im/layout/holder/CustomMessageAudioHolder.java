/*
 * Renders a voice-message bubble. bindContent mirrors the play icon and duration label for own
 * versus others' messages, sizes the bubble by the sound's duration, and makes sure a local copy
 * of the audio exists. It also sets a click listener that is given the message and whether the
 * sender is noble. The sender's noble level picks the icon and the label color, and level 9 adds
 * SVGA decorations. The views found in initViews must be looked up before any bind.
 */
package com.pelraria.busniess.im.layout.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelraria.busniess.im.modules.message.MessageInfo;
import com.pelraria.busniess.im.utils.ImPaths;
import com.pelraria.business.image.ImageLoader;
import com.pelraria.account.im.ImProfileUtils;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMSoundElem;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGALoader;

import java.io.File;

public class CustomMessageAudioHolder extends MessageContentHolder {

    /**
     * Both bounds are in pixels, computed once when the class loads. bindContent grows the bubble
     * from the minimum by 6dp per unit of duration and clamps the result to the maximum.
     */
    private static final int minBubbleWidth = DensityUtils.dpIntToPx(118);
    private static final int maxBubbleWidth = DensityUtils.dpIntToPx(235);

    private TextView durationText;
    ImageView playIcon;
    /**
     * Row holding the play icon and the duration text. bindContent reorders its children for each
     * side.
     */
    private RelativeLayout contentLayout3;

    public CustomMessageAudioHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.im_custom_message_adapter_content_audio;
    }

    @Override
    public void initViews() {
        durationText = itemView.findViewById(R.id.audio_time_tv);
        playIcon = itemView.findViewById(R.id.audio_play_iv);
        contentLayout3 = itemView.findViewById(R.id.audio_content_ll);
    }

    /**
     * Makes the audio available locally without starting playback. If a file is already cached
     * under the element's UUID in ImPaths.audioDir, its path is recorded on the message. Otherwise
     * a download starts, and AudioFileDownloadCallback receives the save path.
     */
    private void loadSoundAndPlay(final MessageInfo msg, final TIMSoundElem elem) {
        String saveFileUrl = ImPaths.audioDir + elem.getUuid();
        File file = new File(saveFileUrl);
        if (!file.exists()) {
            elem.getSoundToFile(saveFileUrl, new AudioFileDownloadCallback(this, msg, saveFileUrl));
        } else {
            msg.setFileUrl(saveFileUrl);
        }
    }

    /**
     * Level "9" shows both SVGA views: the crown side at 56dp and the diamond side at 51dp, both
     * raised 2dp, with crowns on the left for own messages. Other levels hide the views, so
     * recycled rows lose old decorations, and fall back to the inherited background.
     */
    @Override
    public void setNobleBubbleBackground(boolean isSelf, String noblelevl) {
        if (TextUtils.equals("9", noblelevl)) {
            leftSvgaView.setVisibility(View.VISIBLE);
            rightSvgaView.setVisibility(View.VISIBLE);
            contentLayout.setBackgroundResource(isSelf ? R.drawable.ic_chat_msg_right_noble_4_bg : R.drawable.ic_chat_msg_left_noble_4_bg);
            FrameLayout.LayoutParams llp = (FrameLayout.LayoutParams) leftSvgaView.getLayoutParams();
            FrameLayout.LayoutParams rlp = (FrameLayout.LayoutParams) rightSvgaView.getLayoutParams();
            if (isSelf) {
                llp.width = DensityUtils.dpIntToPx(56);
                llp.height = DensityUtils.dpIntToPx(56);
                llp.topMargin = -DensityUtils.dpIntToPx(2);

                rlp.width = DensityUtils.dpIntToPx(51);
                rlp.height = DensityUtils.dpIntToPx(51);
                rlp.topMargin = -DensityUtils.dpIntToPx(2);

                SVGALoader.loadIntoView(leftSvgaView, "imperial_crown.svga");
                SVGALoader.loadIntoView(rightSvgaView, "diamond.svga");
            } else {
                llp.width = DensityUtils.dpIntToPx(51);
                llp.height = DensityUtils.dpIntToPx(51);
                llp.topMargin = -DensityUtils.dpIntToPx(2);

                rlp.width = DensityUtils.dpIntToPx(56);
                rlp.height = DensityUtils.dpIntToPx(56);
                rlp.topMargin = -DensityUtils.dpIntToPx(2);

                SVGALoader.loadIntoView(leftSvgaView, "diamond_other.svga");
                SVGALoader.loadIntoView(rightSvgaView, "imperial_crown_other.svga");
            }
        } else {
            leftSvgaView.setVisibility(View.GONE);
            rightSvgaView.setVisibility(View.GONE);
            super.setNobleBubbleBackground(isSelf, noblelevl);
        }
    }

    @Override
    public void bindContent(final MessageInfo msg, int position) {

        // Fresh params are built on every bind, so rules added for one side never carry over into
        // a recycled row showing the other side.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams soundParams2 = new RelativeLayout.LayoutParams(DensityUtils.dpIntToPx(32), DensityUtils.dpIntToPx(16));
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(DensityUtils.dpIntToPx(32), DensityUtils.dpIntToPx(16));

        rlp.addRule(RelativeLayout.CENTER_VERTICAL);
        String noblelevl = ImProfileUtils.getCustomInfoString(ImProfileUtils.fetchUserProfile(msg.getSenderId()), "NobleLev");
        // Levels 6 through 9 count as noble. Here that only picks the play-icon drawable and is
        // passed to the click listener.
        boolean isNoble = TextUtils.equals(noblelevl, "6") || TextUtils.equals(noblelevl, "7") || TextUtils.equals(noblelevl, "8") || TextUtils.equals(noblelevl, "9");

        if (msg.isSelf()) {
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // The icon must be removed before it is re-added because Android rejects adding a view
            // that already has a parent. Adding it last puts it after the duration text, while the
            // other branch reinserts it at index 0.
            contentLayout3.removeView(playIcon);
            contentLayout3.addView(playIcon);
            audioUnreadText.setVisibility(View.GONE);
            // setNobleTextColor overwrites these per-side colors at the end of a full bind, so
            // they remain only when a non-sound element makes bindContent return early.
            durationText.setTextColor(ResourceUtils.getColor2(R.color.white));
            ImageLoader.loadResourceInto(playIcon.getContext(),
                    playIcon, isNoble ? R.drawable.icon_static_chat_noble_voice : R.drawable.icon_static_chat_voice_left);
            llp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            llp.addRule(RelativeLayout.CENTER_VERTICAL);
            durationText.setLayoutParams(llp);

            //播放按钮
            soundParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            soundParams2.addRule(RelativeLayout.CENTER_VERTICAL);
            playIcon.setLayoutParams(soundParams2);

        } else {

            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            ImageLoader.loadResourceInto(playIcon.getContext(),
                    playIcon, isNoble ? R.drawable.icon_static_chat_noble_voice : R.drawable.icon_static_chat_voice_right);
            clp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            clp.addRule(RelativeLayout.CENTER_VERTICAL);
            durationText.setLayoutParams(clp);

            //播放按钮
            params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            params2.addRule(RelativeLayout.CENTER_VERTICAL);
            playIcon.setLayoutParams(params2);

            durationText.setTextColor(ResourceUtils.getColor2(R.color.color_8D57FC));
            contentLayout3.removeView(playIcon);
            contentLayout3.addView(playIcon, 0);

            // For others' messages, a custom int of 0 shows the unread marker. The marker takes
            // the read-status label's LinearLayout params, centred vertically with a left margin
            // of 10 pixels, not dp.
            if (msg.getCustomInt() == 0) {
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) readStatusText.getLayoutParams();
                params1.gravity = Gravity.CENTER_VERTICAL;
                params1.leftMargin = 10;
                audioUnreadText.setVisibility(View.VISIBLE);
                audioUnreadText.setLayoutParams(params1);
            } else {
                audioUnreadText.setVisibility(View.GONE);
            }
        }
        // The side layout is applied before the element type is checked, so even a non-sound
        // element gets mirrored positioning.
        contentLayout3.setLayoutParams(rlp);

        TIMElem elem = msg.getTimElem();
        // Without a sound element no width, duration text, click listener or noble styling is
        // applied.
        if (!(elem instanceof TIMSoundElem)) {
            return;
        }
        final TIMSoundElem soundElem = (TIMSoundElem) elem;
        int duration = (int) soundElem.getDuration();
        // A zero duration is shown and sized as 1.
        if (duration == 0) {
            duration = 1;
        }
        if (TextUtils.isEmpty(msg.getFileUrl())) {
            loadSoundAndPlay(msg, soundElem);
        }
        //根据时长计算合适的显示区域
        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // Example: a 5-unit clip gets 118dp plus 30dp, about 148dp. A 20-unit clip would reach
        // 238dp and is clamped to 235dp, so every clip of about 20 units or more shares the
        // maximum width.
        params.width = minBubbleWidth + DensityUtils.dpIntToPx(duration * 6);
        if (params.width > maxBubbleWidth) {
            params.width = maxBubbleWidth;
        }
        contentLayout.setLayoutParams(params);
        durationText.setText(duration + "''");
        contentLayout.setOnClickListener(new AudioMessageClickListener(this, msg, isNoble));
        // The noble styling runs last, so its colors replace the per-side ones chosen earlier.
        setNobleTextColor(msg.isSelf(), noblelevl);
        setNobleBubbleBackground(msg.isSelf(), noblelevl);
    }

    /**
     * Levels 6 to 9 get fixed pale tones on either side. Otherwise the colors match the per-side
     * ones set in bindContent.
     */
    public void setNobleTextColor(boolean isSelf, String noblelevl) {
        int color;
        if (TextUtils.equals("6", noblelevl)) {
            color = Color.parseColor("#FFF8D6");
        } else if (TextUtils.equals("7", noblelevl) || TextUtils.equals("8", noblelevl) || TextUtils.equals("9", noblelevl)) {
            color = Color.parseColor("#FFF9B5");
        } else {
            color = isSelf ? ResourceUtils.getColor2(R.color.white) : ResourceUtils.getColor2(R.color.color_8D57FC);
        }
        durationText.setTextColor(color);
    }

}
