/*
 * Truth question dialog: the constructor builds the views, then requests the question list through
 * GameApi.a. TrueWordLoadCallback fills trueWords, picks a random starting index and calls
 * bindQuestion, or dismisses on an empty list or an error. "Change" advances currentIndex, and
 * bindQuestion wraps it back to 0. "Send" hands the current question to the listener and
 * dismisses. Until loading succeeds the list is empty, so send does nothing and change only bumps
 * the index.
 */
package com.pelraria.busniess.im.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.callback.RequestCallback;
import com.pelraria.dialog.BaseDialog;
import com.pelraria.common.drawable.DensityUtils;
import com.pelraria.common.util.ResourceUtils;
import com.pelraria.busniess.im.bean.TrueWordBean;
import com.pelraria.game.api.GameApi;
import com.xyz.qingtian.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 真心话
 */
public class TrueWordDialog extends BaseDialog implements View.OnClickListener {
    private ImageView ivClose;
    private TextView tvQuestion, tvChange, tvSend;
    private LinearLayout llAnswer;
    /**
     * Package-private because TrueWordLoadCallback replaces its contents and sets currentIndex.
     */
    List<TrueWordBean> trueWords = new ArrayList<>();
    int currentIndex = 0;
    /**
     * Gets the chosen question on send; if it is null, send just closes the dialog.
     */
    private RequestCallback<TrueWordBean> listener;

    public TrueWordDialog(@NonNull Context context, RequestCallback<TrueWordBean> listener) {
        super(context, R.style.common_dialog);
        this.listener = listener;
        initView();
        // Views must exist before loading starts, because the load callback may call bindQuestion.
        loadWords();
    }

    private void loadWords() {
        GameApi.a(new TrueWordLoadCallback(this));
    }

    public static void show(Context context, RequestCallback<TrueWordBean> listener) {
        TrueWordDialog dialog = new TrueWordDialog(context, listener);
        dialog.show();
    }

    private void initView() {
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_true_word, null);
        setContentView(rootView);
        tvChange = rootView.findViewById(R.id.tv_change);
        tvQuestion = rootView.findViewById(R.id.tv_question);
        llAnswer = rootView.findViewById(R.id.ll_answer);
        tvSend = rootView.findViewById(R.id.tv_send);
        ivClose = rootView.findViewById(R.id.iv_close);
        initWindow();
        tvChange.setOnClickListener(this);
        tvSend.setOnClickListener(this);
        ivClose.setOnClickListener(this);
    }

    /**
     * Shows trueWords at currentIndex, first wrapping an out-of-range index to 0. For example,
     * with three questions at index 2, change makes it 3 and it wraps to 0. With an empty list it
     * returns early and leaves the index unwrapped.
     */
    final void bindQuestion() {
        if (trueWords.isEmpty()) {
            return;
        }
        if(currentIndex >= trueWords.size()) {
            currentIndex = 0;
        }
        TrueWordBean trueWordBean = trueWords.get(currentIndex);
        tvQuestion.setText(trueWordBean.getTopic());
        List<String> options = trueWordBean.getOptions();
        // Answer rows are rebuilt from scratch for each question; one without options shows none.
        llAnswer.removeAllViews();
        if (options != null && !options.isEmpty()) {
            for (int i = 0; i < options.size(); i++) {
                String text = options.get(i);
                TextView answerView = new TextView(getContext());
                // Each answer row is 36dp tall with 3dp above and below it.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpIntToPx(36));
                layoutParams.topMargin = DensityUtils.dpIntToPx(3);
                layoutParams.bottomMargin = DensityUtils.dpIntToPx(3);
                answerView.setLayoutParams(layoutParams);
                answerView.setGravity(Gravity.CENTER);
                answerView.setBackground(ResourceUtils.getDrawable2(R.drawable.bg_true_word_answer));
                answerView.setTextColor(ResourceUtils.getColor2(R.color.color_333333));
                answerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                answerView.setText(text);
                llAnswer.addView(answerView);
            }
        }
    }

    /**
     * Fixed 310dp width and content height; touching outside the dialog cancels it.
     */
    private void initWindow() {
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.width = DensityUtils.dpIntToPx(310);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(layoutParams);
        dialogWindow.setWindowAnimations(R.style.animation_translucent_translate);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        TrackMethodHook.onClick(v);
        int vId = v.getId();
        if (vId == R.id.iv_close) {
            // 关闭
            dismiss();
        } else if (vId == R.id.tv_change) {
            // 换一题
            currentIndex += 1;
            // Re-binding wraps the incremented index, so with a non-empty list the index stays in
            // range for send.
            bindQuestion();
        } else if (vId == R.id.tv_send) {
            // 发送
            if (!trueWords.isEmpty() && currentIndex < trueWords.size()) {
                // The index check matters only before any successful load, when change has raised
                // currentIndex without wrapping it.
                if (listener != null) {
                    listener.onSuccess(trueWords.get(currentIndex));
                }
                dismiss();
            }
        }
    }
}
