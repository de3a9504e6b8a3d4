/*
 * Starts a noble entry animation in an SVGAImageView and reports the outcome through a
 * CompleteCallback<Boolean>. playNobleEnter maps a level "1" to "9" to an animation name and
 * shortens the user name. It then builds the top and bottom text as spans and hands them to
 * NobleEnterTextCallback through SVGAParser.SvgaCacheManager.decodeFromUrl. playNobleEnterFromUrl
 * takes an animation URL instead and passes the avatar, the shortened name and a level name to
 * NobleEnterSvgaCallback. Early failures report false here; once decoding is requested, the
 * callback object reports the result.
 */
package com.pelraria.b.k.nobleanim;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.pelraria.callback.CompleteCallback;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.common.drawable.StringUtils2;
import com.xyz.qingtian.R;
import com.xyz.qingtian.svgaplayer.SVGAImageView;
import com.xyz.qingtian.svgaplayer.SVGAParser;

import java.net.URL;
import java.util.List;

/**
 * 贵族等级的动画
 */

public class NobleEnterAnimator {
    /**
     * 播放本地贵族进场动画
     */

    public static void playNobleEnter(SVGAImageView svgaView, String userName, String avatarUrl, String nobleLevel, String anchorName, CompleteCallback<Boolean> callback) {
        // Levels 1 to 4 all share one animation and levels 5 to 9 each have their own; the empty
        // start value is what marks an unknown level below.
        String svgaName = "";
        switch (nobleLevel) {
            case "9"://皇帝
                svgaName = "anim_noble_emperor.svga";
                break;
            case "8"://国王
                svgaName = "anim_noble_king.svga";
                break;
            case "7"://公爵
                svgaName = "anim_noble_duke.svga";
                break;
            case "6"://侯爵
                svgaName = "anim_noble_marquis.svga";
                break;
            case "5"://伯爵
                svgaName = "anim_noble_earl.svga";
                break;
            case "4"://子爵
                svgaName = "anim_populace_entry.svga";
                break;
            case "3"://男爵
                svgaName = "anim_populace_entry.svga";
                break;
            case "2"://骑士
                svgaName = "anim_populace_entry.svga";
                break;
            case "1"://平民
                svgaName = "anim_populace_entry.svga";
                break;
        }
        // Any level outside 1 to 9 reports false and returns here without touching the view.
        if (StringUtils2.isBlank(svgaName)) {
            if (callback != null) {
                callback.onComplete(false);
            }
            return;
        }
        String newUserName = userName;
        // Names over five characters keep the first five plus an ellipsis, so "Alexander" becomes
        // "Alexa…", while a five-character name is kept as is.
        if (!StringUtils2.isBlank(newUserName) && newUserName.length() > 5) {
            newUserName = newUserName.substring(0, 5) + "…";
        }
        SpannableStringBuilder topSpanBuilder;
        // Both strings are formatted for every level, but only levels 5 to 9 use them, and any '#'
        // in them is stripped before display.
        String compeStr = ResourceUtils.getFormattedString(R.string.noble_user_enter, new Object[]{newUserName});
        String compeStrAnchor = ResourceUtils.getFormattedString(R.string.noble_user_come_enter, new Object[]{anchorName});
        SpannableStringBuilder bottomSpanBuilder;
        // Levels 1 to 4 show only the shortened name on top and a fixed text below, with no
        // highlighted spans.
        if (TextUtils.equals(nobleLevel, "1") || TextUtils.equals(nobleLevel, "2") || TextUtils.equals(nobleLevel, "3") || TextUtils.equals(nobleLevel, "4")) {
            topSpanBuilder = new SpannableStringBuilder(newUserName);
            bottomSpanBuilder = new SpannableStringBuilder("进入房间");
        } else {
            // Level 6 removes the '#' characters but colors nothing.
            if (TextUtils.equals(nobleLevel, "6")) {
                compeStr = compeStr.replaceAll("#", "");
                topSpanBuilder = new SpannableStringBuilder(compeStr);
                compeStrAnchor = compeStrAnchor.replaceAll("#", "");
                bottomSpanBuilder = new SpannableStringBuilder(compeStrAnchor);
            } else {
                // Tags are read from the marked string, which must happen before replaceAll
                // removes every '#'.
                List<String> highlight1 = StringUtils2.extractHashTags(compeStr);
                compeStr = compeStr.replaceAll("#", "");
                topSpanBuilder = new SpannableStringBuilder(compeStr);
                for (int i = 0; i < highlight1.size(); i++) {
                    String name = highlight1.get(i);
                    // indexOf finds the first occurrence of the tag in the stripped string; a tag
                    // that is not found gives start -1 and is skipped by the check below.
                    int start = compeStr.indexOf(name);
                    int end = start + name.length();
                    if (start >= 0 && end <= compeStr.length()) {
                        topSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE176")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }

                // The bottom line repeats the same extract, strip and color steps on the anchor
                // string.
                List<String> highlight2 = StringUtils2.extractHashTags(compeStrAnchor);
                compeStrAnchor = compeStrAnchor.replaceAll("#", "");
                bottomSpanBuilder = new SpannableStringBuilder(compeStrAnchor);
                for (int i = 0; i < highlight2.size(); i++) {
                    String name = highlight2.get(i);
                    int start = compeStrAnchor.indexOf(name);
                    int end = start + name.length();
                    if (start >= 0 && end <= compeStrAnchor.length()) {
                        bottomSpanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFE176")), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        // From here NobleEnterTextCallback reports the result and applies the level-dependent text
        // color.
        SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl(svgaName, (new NobleEnterTextCallback(avatarUrl, svgaView, nobleLevel, topSpanBuilder, bottomSpanBuilder, callback)));
    }

    /**
     * 从网络地址加载并播放贵族进场动画
     *
     * @param svgaUrl  动画地址
     */
    public static void playNobleEnterFromUrl(SVGAImageView svgaView, String svgaUrl, String avatarUrl, String userName, String svgaName, CompleteCallback<Boolean> callback) {
        try {
            if (StringUtils2.isBlank(svgaUrl)) {
                if (callback != null) {
                    callback.onComplete(false);
                }
                return;
            }

            String newUserName = userName;
            // This path shortens names to four characters plus an ellipsis, one fewer than
            // playNobleEnter, so "Alexander" becomes "Alex…".
            if (!StringUtils2.isBlank(newUserName) && newUserName.length() > 4) {
                newUserName = newUserName.substring(0, 4) + "…";
            }

            // new URL throws on a malformed address, which lands in the catch block below;
            // svgaName is passed on as the level name shown in the text.
            SVGAParser.SvgaCacheManager.getInstance().decodeFromUrl(new URL(svgaUrl), (new NobleEnterSvgaCallback(avatarUrl, svgaView, newUserName, svgaName, callback)));
        } catch (Exception e) {
            // Any failure hides the view before reporting false.
            svgaView.setVisibility(View.GONE);
            e.printStackTrace();
            if (callback != null) {
                callback.onComplete(false);
            }
        }
    }

}
