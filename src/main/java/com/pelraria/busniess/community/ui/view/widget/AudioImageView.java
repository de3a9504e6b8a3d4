/*
 * Inflates the community audio bar layout into this container, keeps its start and animation image
 * views, and loads the dynamic_voice drawable into the animation view through ImageLoader; every
 * constructor runs the same setup.
 */
package com.pelraria.busniess.community.ui.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.pelraria.business.image.ImageLoader;
import com.xyz.qingtian.R;

//* 类名称：AudioImageView
//* 类描述：语音条
public class AudioImageView extends LinearLayout {

    private ImageView ivStart;
    private ImageView ivVoiceAnim;

    public AudioImageView(Context context) {
        super(context);
        initView(context);
    }

    public AudioImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AudioImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.community_audio_image_view, this);
        ivStart = findViewById(R.id.iv_start);
        ivVoiceAnim = findViewById(R.id.iv_voice_anim);
        // Loaded once at construction; nothing in this class restarts or stops it.
        ImageLoader.loadResourceImage(ivVoiceAnim, R.drawable.dynamic_voice);
    }
}
