/*
 * Glide listener for GIF faces: when a GIF is ready it computes one loop's play time, calls the
 * callback's onStart and posts an AnimationEndRunnable on the view for that delay, which later
 * calls onFinish. Every path returns false, so Glide still hands the drawable to its target.
 */
package com.pelraria.busniess.im.face;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.xyz.qingtian.svgaplayer.SVGAImageView;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

class GifReadyListener implements RequestListener<GifDrawable> {

    final SeriesFaceManager.AnimationCallback callback;
    final SeriesFaceManager manager;
    final SVGAImageView view;

    GifReadyListener(SeriesFaceManager manager, SeriesFaceManager.AnimationCallback callback, SVGAImageView view) {
        this.manager = manager;
        this.callback = callback;
        this.view = view;
    }

    @Override
    public boolean onLoadFailed(@Nullable GlideException exception, Object contextObj, Target<GifDrawable> target, boolean isCurrent) {
        // On load failure neither onStart nor onFinish is called.
        return false;
    }

    @Override
    public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
        // With no resource or no callback the GIF is shown without timing.
        if (resource == null) {
            return false;
        } else if (this.callback == null) {
            return false;
        } else {
            try {
                // Reach the GIF decoder by reflection and sum the frame delays (plus 500 ms) to know when one loop ends.
                Field stateField = GifDrawable.class.getDeclaredField("state");
                stateField.setAccessible(true);
                Class gifStateClass = Class.forName("com.bumptech.glide.load.resource.gif.GifDrawable$GifState");
                Field frameLoaderField = gifStateClass.getDeclaredField("frameLoader");
                frameLoaderField.setAccessible(true);
                Class frameLoaderClass = Class.forName("com.bumptech.glide.load.resource.gif.GifFrameLoader");
                Field gifDecoderField = frameLoaderClass.getDeclaredField("gifDecoder");
                gifDecoderField.setAccessible(true);
                Class gifDecoderClass = Class.forName("com.bumptech.glide.gifdecoder.GifDecoder");
                Object gifDecoder = gifDecoderField.get(frameLoaderField.get(stateField.get(resource)));
                Method getDelayMethod = gifDecoderClass.getDeclaredMethod("getDelay", int.class);
                getDelayMethod.setAccessible(true);
                int frameCount = resource.getFrameCount();
                // The 500 ms base is added to the frame delays: three frames of 100 ms give 800
                // ms.
                int duration = 500;
                for(int frame = 0; frame < frameCount; ++frame) {
                    Integer delay = (Integer)getDelayMethod.invoke(gifDecoder, frame);
                    duration += delay;
                }

                this.callback.onStart();
                // The runnable reads view and callback from this listener, so both must stay set.
                this.view.postDelayed(new AnimationEndRunnable(this), duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

}
