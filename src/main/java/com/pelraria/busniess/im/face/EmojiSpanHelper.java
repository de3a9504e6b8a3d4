/*
 * Keeps a static cache of emoji bitmaps keyed by bracketed tag and renders matching "[tag]" tokens
 * in text as ClickableImageSpan images. loadEmoji decodes an asset into the cache and, if asked,
 * into the palette list. The text methods scan with one regex and replace every cached tag. The
 * highlight variants also add color and link spans and install SpanLinkMovementMethod. Text set
 * before a tag's bitmap is cached shows that tag as plain text.
 */
package com.pelraria.busniess.im.face;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.LruCache;
import android.widget.EditText;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.text.link.LinkSpan;
import com.pelraria.link.SpanLinkMovementMethod;
import com.pelraria.image.span.ClickableImageSpan;
import com.xyz.qingtian.R;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiSpanHelper {
    /**
     * Pixel edge passed with each asset decode: 32 dp converted at the device density.
     */
    private static final int iconSize = DensityUtils.dpIntToPx(32);
    /**
     * Emojis loaded with addToList set, in load order; both getters hand out this live list.
     */
    private static ArrayList<Emoji> emojiList = new ArrayList();
    /**
     * LruCache counts each entry as 1 by default, so at most 1024 bitmaps stay; an evicted tag
     * then renders as plain text.
     */
    private static LruCache<String, Bitmap> bitmapCache = new LruCache(1024);
    static String[] filterArray = AppGlobals.getContext().getResources().getStringArray(R.array.emoji_filter);
    private static ArrayList<Object> tempList = new ArrayList<Object>();

    /**
     * Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        return (int)(dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public static Bitmap getCachedBitmap(String key) {
        return bitmapCache.get(key);
    }

    /**
     * Spans go onto the caller's builder for each token whose full text, brackets included, is a
     * cache key; "[a] [b c]" matches only "[a]" because a token holds no whitespace. With
     * defaultSkip true and no cached tag, the view is untouched. Otherwise the text is set and an
     * EditText cursor is put back at its old start, since setText moves it.
     */
    public static void applyEmojiSpans(TextView view, SpannableStringBuilder text, boolean defaultSkip) {
        boolean found = false;
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text.toString());
        while(matcher.find()) {
            String tag = matcher.group();
            Bitmap bitmap = bitmapCache.get(tag);
            if (bitmap != null) {
                found = true;
                text.setSpan(new ClickableImageSpan(AppGlobals.getContext(), bitmap), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (found || !defaultSkip) {
            int selectionStart = view.getSelectionStart();
            view.setText(text);
            if (view instanceof EditText) {
                ((EditText)view).setSelection(selectionStart);
            }
        }
    }

    /**
     * Same emoji pass on a new builder, then only the first occurrence of highlight gets color and
     * a link. Without the SpanLinkMovementMethod set afterwards, the link would not receive taps.
     */
    public static void setHighlightText(TextView view, String highlight, int color, String text, String link, boolean defaultSkip) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        boolean found = false;
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        while(matcher.find()) {
            String tag = matcher.group();
            Bitmap bitmap = bitmapCache.get(tag);
            if (bitmap != null) {
                found = true;
                builder.setSpan(new ClickableImageSpan(AppGlobals.getContext(), bitmap), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (found || !defaultSkip) {
            int selectionStart = view.getSelectionStart();
            int highlightStart = text.indexOf(highlight);
            if (highlightStart != -1) {
                builder.setSpan(new ForegroundColorSpan(color), highlightStart, highlight.length() + highlightStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new LinkSpan(link, color), highlightStart, highlight.length() + highlightStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            view.setText(builder);
            view.setMovementMethod(SpanLinkMovementMethod.getInstance());
            if (view instanceof EditText) {
                ((EditText)view).setSelection(selectionStart);
            }
        }
    }

    /**
     * After the emoji pass, three first-occurrence highlights follow. The first gets only a link
     * in a fixed grey. The second gets color textColors[0] and a link built from textColors[1] and
     * [0]. The third gets color textColors[2] and no link. textColors therefore needs at least
     * three entries, and a highlight missing from text is skipped alone.
     */
    public static void setMultiHighlightText(TextView view, String highlightText1, String highlightText2, String highlightText3, String link1, String link2, Integer[] textColors, String text, boolean defaultSkip) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        boolean found = false;
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        while(matcher.find()) {
            String tag = matcher.group();
            Bitmap bitmap = bitmapCache.get(tag);
            if (bitmap != null) {
                found = true;
                builder.setSpan(new ClickableImageSpan(AppGlobals.getContext(), bitmap), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (found || !defaultSkip) {
            int start1 = text.indexOf(highlightText1);
            // The link also covers the one character after the first highlight, such as the
            // colon after a nickname, but never runs past the end.
            int end1 = Math.min(start1 + highlightText1.length() + 1, text.length());
            if (start1 >= 0) {
                builder.setSpan(new LinkSpan(link1, Color.parseColor("#B9B6B1")), start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int start2 = text.indexOf(highlightText2);
            int end2 = start2 + highlightText2.length();
            if (start2 >= 0 && end2 <= text.length()) {
                builder.setSpan(new ForegroundColorSpan(textColors[0]), start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new LinkSpan(link2, textColors[1], textColors[0]), start2, end2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            int start3 = text.indexOf(highlightText3);
            int end3 = start3 + highlightText3.length();
            if (start3 >= 0 && end3 <= text.length()) {
                builder.setSpan(new ForegroundColorSpan(textColors[2]), start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            view.setText(builder);
            view.setMovementMethod(SpanLinkMovementMethod.getInstance());
            if (view instanceof EditText) {
                int selectionStart = view.getSelectionStart();
                ((EditText)view).setSelection(selectionStart);
            }
        }
    }

    /**
     * Like applyEmojiSpans but starts from a plain String, so no earlier spans carry over.
     */
    public static void setEmojiText(TextView view, String text, boolean defaultSkip) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        boolean found = false;
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        while(matcher.find()) {
            String tag = matcher.group();
            Bitmap bitmap = bitmapCache.get(tag);
            if (bitmap != null) {
                found = true;
                builder.setSpan(new ClickableImageSpan(AppGlobals.getContext(), bitmap), matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (found || !defaultSkip) {
            int selectionStart = view.getSelectionStart();
            view.setText(builder);
            if (view instanceof EditText) {
                ((EditText)view).setSelection(selectionStart);
            }
        }
    }

    // Decodes the asset into the bitmap cache; returns null if loading fails.
    static Emoji loadEmoji(String key, String value, boolean addToList) {
        InputStream stream = null;
        try {
            // A decode that yields no bitmap still returns this Emoji with no icon or filter,
            // neither cached nor listed.
            Emoji emoji = new Emoji();

            Resources res = AppGlobals.getContext().getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Assets count as 480 dpi and are scaled to the screen: on a 240 dpi screen a 96 px
            // asset decodes to 48 px.
            options.inDensity = 480;
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;
            AppGlobals.getContext().getAssets().list("");
            stream = AppGlobals.getContext().getAssets().open(value);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, new Rect(0, 0, iconSize, iconSize), options);
            if (bitmap != null) {
                // The text methods look this key up, so it must include the brackets to match a
                // "[tag]" token.
                bitmapCache.put(key, bitmap);
                emoji.setIcon(bitmap);
                emoji.setFilter(key);
                // With addToList false the bitmap still renders in text but is absent from the
                // palette.
                if (addToList) {
                    emojiList.add(emoji);
                }
            }
            return emoji;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }
            }
        }
    }

    public static ArrayList<Emoji> getEmojis() {
        return emojiList;
    }

    public static boolean isCached(String key) {
        Bitmap bitmap = bitmapCache.get(key);
        return bitmap != null;
    }

    /**
     * With at least two emojis the first is dropped: five give indices 1 to 4. With zero or one
     * the whole list comes back; either way the result is backed by emojiList.
     */
    public static List<Emoji> getEmojiPageList() {
        return emojiList.size() > 1 ? emojiList.subList(1, emojiList.size()) : emojiList;
    }

    /**
     * Applies the render methods' tag rule, so it is true when they would add at least one image
     * span.
     */
    public static boolean containsEmoji(String text) {
        boolean found = false;
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        while(matcher.find()) {
            String tag = matcher.group();
            Bitmap bitmap = bitmapCache.get(tag);
            if (bitmap != null) {
                found = true;
            }
        }

        return found;
    }

    /**
     * Loading is handed to EmojiPreloadThread; tags show as plain text until their bitmaps reach
     * the cache.
     */
    public static void preload() {
        new EmojiPreloadThread().start();
    }

}
