/*
 * A clickable text span that opens the music feedback dialog in the pager's context when tapped.
 * It draws its text in a fixed link color with no underline.
 */
package com.pelraria.busniess.chatroom.audio.pager;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelraria.busniess.chatroom.dialog.MusicFeedbackDialog;

class DialogClickableSpan extends ClickableSpan {
    final MusicListPager pager;
    DialogClickableSpan(MusicListPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(@NonNull View widget) {
        MusicFeedbackDialog.show(pager.getContext());
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // Super is not called, so this color and the no-underline setting replace the default link
        // look instead of adding to it.
        ds.setColor(Color.parseColor("#3C89E1"));
        ds.setUnderlineText( false);
    }
}
