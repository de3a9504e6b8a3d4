/*
 * Builds a plain dialog in code with a title, a song field, a singer field and a submit button.
 * The constructor is private, so show() creates a fresh instance each time and every opening
 * starts with empty fields. Submit trims both fields, requires only the song name, and passes both
 * to KtvMusicApi.reportMusic with a FeedbackCallback that receives this instance.
 */
package com.pelraria.busniess.chatroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelraria.busniess.chatroom.manager.KtvMusicApi;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.toast.UserErrorToaster;
import com.tellelix.tracker.TrackMethodHook;
import com.xyz.qingtian.R;

/**
 * "No backing track you want? Tell us": a small form with the song and the singer, sent as a
 * music report. Views are built in code.
 */
public class MusicFeedbackDialog {
    final Context context;
    final Dialog dialog;
    private final EditText songInput;
    private final EditText singerInput;

    private MusicFeedbackDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.WeslyDialog);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int padding = DensityUtils.dpIntToPx(16);
        root.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("反馈伴奏");
        title.setTextColor(Color.parseColor("#222424"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        songInput = new EditText(context);
        songInput.setHint("歌曲名");
        root.addView(songInput);
        singerInput = new EditText(context);
        singerInput.setHint("歌手");
        root.addView(singerInput);
        TextView submit = new TextView(context);
        submit.setText("提交");
        submit.setGravity(Gravity.CENTER);
        submit.setTextColor(Color.WHITE);
        submit.setBackgroundColor(Color.parseColor("#8D57FC"));
        // The vertical padding is half the side padding: with 16 dp this gives 8 dp above and
        // below and 16 dp on the sides.
        submit.setPadding(padding, padding / 2, padding, padding / 2);
        submit.setOnClickListener(v -> {
            TrackMethodHook.onClick(v);
            submit();
        });
        root.addView(submit);
        dialog.setContentView(root);
    }

    public static void show(Context context) {
        new MusicFeedbackDialog(context).dialog.show();
    }

    private void submit() {
        String song = songInput.getText().toString().trim();
        // A blank or whitespace-only song name shows a toast and sends nothing, since the name is
        // trimmed before the empty check.
        if (TextUtils.isEmpty(song)) {
            UserErrorToaster.showErrorMessage("请输入歌曲名");
            return;
        }
        // The singer may be empty; it is trimmed and sent as it stands.
        KtvMusicApi.reportMusic(song, singerInput.getText().toString().trim(), new FeedbackCallback(this));
    }
}
