/*
 * Turns bracketed emoji tokens in text into image spans. Both setEmojiText overloads find each
 * token and resolve its bitmap through loadEmoji: first the LRU cache, then an @3x asset, then
 * EmojiSpanHelper's cache on failure. They then set the styled text while keeping an EditText's
 * cursor.
 */
package com.pelraria.busniess.im.face;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.EditText;
import android.widget.TextView;

import com.pelraria.app.AppGlobals;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.image.span.ClickableImageSpan;
import com.xyz.qingtian.R;

import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiTextHelper {

    private static final int emojiSize = DensityUtils.dpIntToPx(18);
    /**
     * Keyed by the full bracketed token. Because LruCache's default sizeOf counts entries, up to
     * 1024 bitmaps are kept.
     */
    private static LruCache<String, Bitmap> bitmapCache = new LruCache<>(1024);

    private static Bitmap loadEmoji(String filter) {
        InputStream is = null;
        Bitmap bitmap = null;
        try {
            //重发按钮单独处理
            if (TextUtils.equals(filter, ResourceUtils.getResourceString(R.string.im_str_resend))) {
                return null;
            }
            if (bitmapCache.get(filter) != null) {
                return bitmapCache.get(filter);
            }
            Resources res = AppGlobals.getContext().getResources();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Assets are treated as 480 dpi and scaled to the device density, so on a 240 dpi
            // screen the decoded bitmap comes out at half its stored pixel size.
            options.inDensity = 480;
            options.inScreenDensity = res.getDisplayMetrics().densityDpi;
            options.inTargetDensity = res.getDisplayMetrics().densityDpi;
            AppGlobals.getContext().getAssets().list("");
            is = AppGlobals.getContext().getAssets().open("emoji/" + filter + "@3x.png");
            // The Rect is decodeStream's padding output parameter, not a size limit; the final
            // size comes from the density options.
            bitmap = BitmapFactory.decodeStream(is, new Rect(0, 0, emojiSize, emojiSize), options);
            if (bitmap != null) {
                bitmapCache.put(filter, bitmap);
            }
            return bitmap;

        } catch (Exception e) {
            e.printStackTrace();
            // A missing asset or a decode error falls back to EmojiSpanHelper's cache for the same
            // token.
            return EmojiSpanHelper.getCachedBitmap(filter);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static void setEmojiText(TextView textView, SpannableStringBuilder mText,
                                    boolean skipWithoutMatch) {
        String text = mText.toString();
        // The non-greedy \S+? makes each bracket pair its own token, so [a][b] gives two matches.
        // Whitespace inside brackets prevents a match.
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(text);
        boolean find = false;
        while (matcher.find()) {
            Bitmap bitmap = loadEmoji(matcher.group());
            if (bitmap != null) {
                find = true;
                mText.setSpan(new ClickableImageSpan(textView.getContext(), bitmap),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // With skipWithoutMatch true and no token yielding a bitmap, the view's text is left
        // untouched.
        if (!find && skipWithoutMatch) {
            return;
        }
        final int selection = textView.getSelectionStart();
        textView.setText(mText);
        if (textView instanceof EditText) {
            EditText editText = (EditText) textView;
            editText.setSelection(selection);
        }
    }

    /**
     * Same as the builder overload, but the spans go on a new SpannableStringBuilder made from the
     * string.
     */
    public static void setEmojiText(TextView tv, String mText, boolean skipWithoutMatch) {
        SpannableStringBuilder text = new SpannableStringBuilder(mText);
        Pattern pattern = Pattern.compile("\\[(\\S+?)\\]");
        Matcher matcher = pattern.matcher(mText);
        boolean find = false;
        while (matcher.find()) {
            Bitmap bitmap = loadEmoji(matcher.group());
            if (bitmap != null) {
                find = true;
                text.setSpan(new ClickableImageSpan(tv.getContext(), bitmap),
                        matcher.start(), matcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        if (!find && skipWithoutMatch) {
            return;
        }
        final int selection = tv.getSelectionStart();
        tv.setText(text);
        if (tv instanceof EditText) {
            EditText editText = (EditText) tv;
            editText.setSelection(selection);
        }
    }
}
