/*
 * Handles the parse result of the URL-based noble entry path. On success it binds the avatar under
 * the key "head" and formats the entry line from the user name and level name. It colors the
 * '#'-tagged parts of that line, binds the layout under the key "user" and starts the animation.
 * An exception during this setup, or a parse error, reports false to the callback; a parse error
 * also hides the view.
 */
package com.pelraria.b.k.nobleanim;

import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAVideoEntity;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGADrawable;
import com.xyz.qingtian.svgaplayer.SVGADynamicEntity;
import com.xyz.qingtian.svgaplayer.SVGAParser;

import java.util.List;

final class NobleEnterSvgaCallback implements SVGAParser.ParseCompletion {
    NobleEnterSvgaCallback(String avatarUrl, SVGAImageView svgaView, String userName, String nobleLevelName, CompleteCallback<Boolean> callback) {
        this.avatarUrl = avatarUrl;
        this.svgaView = svgaView;
        this.userName = userName;
        this.nobleLevelName = nobleLevelName;
        this.callback = callback;
    }

    final String avatarUrl;
    final SVGAImageView svgaView;
    final String userName;
    final String nobleLevelName;
    final CompleteCallback<Boolean> callback;

    @Override
    public void onComplete(SVGAVideoEntity svgaVideoItem) {
        // ret stays true unless setup throws; when a callback is set, it is called once per
        // onComplete either way, after playback has started or after setup has failed.
        boolean ret = true;
        try {
            // The same SVGADynamicEntity is passed to both SVGADrawables built below. The avatar and the
            // text are added to it before the view starts.
            SVGADynamicEntity bitmapLoadCallback = new SVGADynamicEntity();
            bitmapLoadCallback.setDynamicImage(avatarUrl, "head");
            SVGADrawable avatarDrawable = new SVGADrawable(svgaVideoItem, bitmapLoadCallback);
            // This drawable is replaced at the end by userDrawable; both use the same dynamic
            // entity, so the avatar set above also shows in the final one.
            svgaView.setImageDrawable(avatarDrawable);
            String origin = ResourceUtils.getFormattedString(R.string.noble_noble_user_enter, new Object[]{userName, nobleLevelName});
            // Tags are read before every '#' is removed; each is then found by its first
            // occurrence in the stripped text, and a tag that is not found is skipped.
            List<String> highlight = StringUtils2.extractHashTags(origin);
            origin = origin.replaceAll("#", "");
            SpannableStringBuilder spanBuilder = new SpannableStringBuilder(origin);
            for (int j = 0; j < highlight.size(); j++) {
                String name = highlight.get(j);
                int start = origin.indexOf(name);
                int end = start + name.length();
                if (start >= 0 && end <= origin.length()) {
                    spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD109")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            SVGADrawable userDrawable = new SVGADrawable(svgaVideoItem, bitmapLoadCallback);
            TextPaint nameTextPaint = new TextPaint();
            nameTextPaint.setColor(Color.parseColor("#FFFFFF"));
            nameTextPaint.setTextSize(28);
            // The layout is built from the spanned text at size 28, so the highlighted ranges
            // override the paint's white color.
            StaticLayout userLayout = new StaticLayout(spanBuilder, 0, spanBuilder.length(), nameTextPaint, 0, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0f, false);
            bitmapLoadCallback.setDynamicText(userLayout, "user");
            svgaView.setImageDrawable(userDrawable);
            svgaView.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
            ret = false;
        }
        if (callback != null) {
            callback.onComplete(ret);
        }
    }

    @Override
    public void onError(Exception e, String s) {
        // Unlike in NobleEnterTextCallback, a parse error here also hides the view.
        svgaView.setVisibility(View.GONE);
        if (callback != null) {
            callback.onComplete(false);
        }
    }


}
