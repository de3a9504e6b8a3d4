/*
 * Beauty panel with four seek bars: blur, color, cheek thinning and eye enlarging. Each bar's
 * listener turns its progress into a 0..1 fraction and saves it through FaceUnityManager together
 * with the live mode. It then reads the value back and pushes it to the inherited faceUnityHelper.
 * The constructor sets the live mode before building the views, so values saved during start-up
 * already carry it.
 */
package com.pelraria.busniess.faceunity.ui;

import android.content.Context;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.tellelix.tracker.TrackMethodHook;
import com.pelraria.domain.ActivityStack;
import com.pelraria.business.common.storage.preference.PreferenceHelper;
import com.pelraria.busniess.faceunity.manager.FaceUnityManager;
import com.pelraria.busniess.live.activity.LivePushActivity;
import com.xyz.qingtian.R;

public class FaceBeautiFrameLayout extends FaceUnityBaseFrameLayout {
    /**
     * Set to 1 when a LivePushActivity is on the activity stack and 0 otherwise. It is passed
     * along with every saved value.
     */
    private int liveMode = 0;

    public FaceBeautiFrameLayout(@NonNull Context context) {
        super(context);
        checkLivePush();
        initView(context);
    }

    private void checkLivePush() {
        if (ActivityStack.contains(LivePushActivity.class.getCanonicalName())) {
            liveMode = 1;
        }
    }

    /**
     * The value is saved before it is applied, so it is kept even when applyFaceType returns early
     * because there is no helper.
     */
    private void applyBeauty(float value, String faceType) {
        FaceUnityManager.saveBeautyValue(faceType, value, liveMode);
        applyFaceType(faceType);
    }

    private void initView(Context context) {
        inflate(context, R.layout.fragment_face_beaut, this);
        blurSeekBar = findViewById(R.id.beauty_seek_bar_blur);
        colorSeekBar = findViewById(R.id.beauty_seek_bar_color);
        thinningSeekBar = findViewById(R.id.beauty_seek_bar_thinning);
        enlargeSeekBar = findViewById(R.id.beauty_seek_bar_enlarge);
        // Listeners are attached before the saved progress is restored. Any restored value that
        // differs from a bar's current progress therefore also goes through applyBeauty.
        setListeners();
        initProgress();
    }

    /**
     * Reads the stored value back and scales it by type. Blur is used as is but capped at 1.0.
     * Color is doubled and capped at 2.0, so 0.34 becomes 0.68 and 1.0 becomes 2.0. Eye enlarging
     * and cheek thinning pass straight through, and unknown types do nothing.
     */
    private void applyFaceType(String faceType) {
        if (faceUnityHelper == null) {
            return;
        }
        switch (faceType) {
            case "face_type_blur":
                float blurValue = FaceUnityManager.getBeautyValue(faceType) * 1.0f;
                faceUnityHelper.setBlurLevel(Math.min(blurValue, 1.0f));
                break;
            case "face_type_color":
                float colorValue = FaceUnityManager.getBeautyValue(faceType) * 2.0f;
                faceUnityHelper.setColorLevel(Math.min(colorValue, 2.0f));
                break;
            case "face_type_eyelarge":
                float enlargeValue = FaceUnityManager.getBeautyValue(faceType);
                faceUnityHelper.setEyeEnlarging(enlargeValue);
                break;
            case "face_type_thinning":
                float thinningValue = FaceUnityManager.getBeautyValue(faceType);
                faceUnityHelper.setCheekThinning(thinningValue);
                break;
            default:
                break;

        }
    }

    private SeekBar blurSeekBar, colorSeekBar,thinningSeekBar, enlargeSeekBar;

    private final int progressMax = 100;

    private void setListeners() {
        blurSeekBar.setOnSeekBarChangeListener(new SeekListener("face_type_blur"));
        colorSeekBar.setOnSeekBarChangeListener(new SeekListener("face_type_color"));
        thinningSeekBar.setOnSeekBarChangeListener(new SeekListener("face_type_thinning"));
        enlargeSeekBar.setOnSeekBarChangeListener(new SeekListener("face_type_eyelarge"));
    }

    /**
     * Restores each bar from preferences as the fraction times 100, falling back to a default. For
     * example, an eye-enlarge default of 0.5 gives progress 50.
     */
    private void initProgress() {
        blurSeekBar.setProgress((int) (progressMax * PreferenceHelper.getFloat("face_type_blur", 0.39f)));
        colorSeekBar.setProgress((int) (progressMax * PreferenceHelper.getFloat("face_type_color", 0.34f)));
        enlargeSeekBar.setProgress((int) (progressMax * PreferenceHelper.getFloat("face_type_eyelarge", 0.5f)));
        thinningSeekBar.setProgress((int) (progressMax * PreferenceHelper.getFloat("face_type_thinning", 0.34f)));
    }

    private class SeekListener implements SeekBar.OnSeekBarChangeListener {

        private String faceType;

        SeekListener(String faceType) {
            this.faceType = faceType;
        }

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // fromUser is ignored, so programmatic progress changes are saved and applied just
            // like drags. For example, progress 39 becomes 0.39.
            applyBeauty(progress * 1.0f / progressMax, faceType);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Only reports the end of the touch to the tracker. The values were already applied
            // while dragging.
            TrackMethodHook.onStopTrackingTouch(this, seekBar);
        }
    }
}
