/*
 * Full-size view that loads an SVGA animation, plays it once and reports the end through an
 * OnAnimFinishListener. playAnim loads from the disk cache at the manager's URL when the manager
 * says the file is cached, and loads from source otherwise. A successful load starts playback in
 * SvgaLoadCallback. A load error, a start failure or the end of playback all go through
 * finishAnim.
 */
package com.pelraria.busniess.newyear;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelraria.domain.EventDispatcher;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGACache;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGALoader;

public class NewYearsAnimView extends FrameLayout {
    private Context context;

    SVGAImageView svgaPlayView;
    private RelativeLayout rootLayout;

    public NewYearsAnimView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public NewYearsAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.new_years_show_anim_view, this);
        svgaPlayView = findViewById(R.id.svg_play);
        rootLayout = findViewById(R.id.fg_show_root);
    }

    /**
     * Common exit for every ending. It drops the player callback, sends event 104, hides this view
     * and then calls the listener if one was given.
     */
    final void finishAnim(OnAnimFinishListener listener) {
        svgaPlayView.setCallback(null);
        EventDispatcher.getInstance().sendEvent(104);
        setVisibility(GONE);
        if (listener != null) {
            listener.onFinish();
        }
    }

    public void playAnim(OnAnimFinishListener finishListener) {
        SvgaLoadCallback loadCallback = new SvgaLoadCallback(this, finishListener);
        if (NewYearsManager.getInstance().isSvgaCached()) {
            SVGALoader.loadFromUrlWithCache(NewYearsManager.getInstance().getUrl(), SVGACache.Type.ONLY_DISK, "", loadCallback);
        } else {
            SVGALoader.loadFromSource("", loadCallback);
        }
        // Plays a single loop, so onFinished arrives after one pass and ends the animation.
        svgaPlayView.setLoops(1);
        svgaPlayView.setCallback(new SvgaPlayCallback(this, finishListener));
    }
}
