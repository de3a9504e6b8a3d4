/*
 * Plays a one-time flip on long-pressed gift cells and tracks where it has already played. Static
 * state records, per row and column, whether the flip has run; callers must call markPendingReset
 * and then initFlags to size the rows, setCurrentRow and allocateRow to create a row, and
 * playPressAnimations to run it. Running animator sets are kept so they can be cancelled all
 * together or one at a time by index.
 */
package com.pelraria.busniess.gift.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.pelraria.busniess.gift.adapter.GiftAdapter;
import com.pelraria.busniess.gift.entity.GiftEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GiftPressAnimator {
    // Per row and column: 1 once the flip animation has been played there
    private static int[][] pressFlags;
    /**
     * Holds the sets started since the last cancelAll, in start order; the positions stored on
     * gift entities refer to this order.
     */
    private static List<AnimatorSet> runningAnimators = new ArrayList<>();
    private static boolean pendingReset = false;
    private static int maxRows = 0;
    private static int currentRow = 0;
    private static int currentColumn = 0;

    public static void cancelAll() {
        for (int i = 0; i < runningAnimators.size(); i++) {
            if (runningAnimators.get(i).isRunning()) {
                runningAnimators.get(i).cancel();
            }
        }
        runningAnimators.clear();
    }

    /**
     * Cancels any earlier flips first. It plays only if the current row and column exist and have
     * not flipped yet, then marks that spot so later calls there do nothing.
     */
    public static void playPressAnimations(int column, HashMap<Integer, GiftAdapter.GiftHolder> map, List<GiftEntity> list) {
        currentColumn = column;
        cancelAll();
        if (isFlipAvailable()) {
            for (Map.Entry<Integer, GiftAdapter.GiftHolder> entry : map.entrySet()) {
                if (entry.getValue().longPressed) {
                    if (list != null && entry.getKey().intValue() < list.size()) {
                        // The entity records the index its set will take in runningAnimators, for
                        // use with cancelAt; HashMap order decides which held gift gets which
                        // index.
                        list.get(entry.getKey().intValue()).setPress_anime_index(runningAnimators.size());
                    }
                    playFlipAnimation(entry.getValue().cover, entry.getValue().longPressTag);
                }
            }
            // The spot is marked even when no holder was long-pressed.
            markFlipped();
        }
    }

    /**
     * Rotates the cover a full turn over 1200 ms, then scales the tag from 0 to 1 on both axes
     * over 600 ms, for 1800 ms in all.
     */
    private static void playFlipAnimation(View coverView, View tagView) {
        AnimatorSet animatorSet = new AnimatorSet();
        List<Animator> arrayList = new ArrayList<>();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(coverView, "rotationY", 0.0f, 360.0f);
        ofFloat.setDuration(1200L);
        ofFloat.addListener(new ViewShowAnimatorListener(tagView, ofFloat));
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(tagView, "scaleX", 0.0f, 1.0f);
        ofFloat2.setDuration(600L);
        ObjectAnimator ofFloat3 = ObjectAnimator.ofFloat(tagView, "scaleY", 0.0f, 1.0f);
        ofFloat3.setDuration(600L);
        AnimatorSet animatorSet2 = new AnimatorSet();
        animatorSet2.playTogether(ofFloat2, ofFloat3);
        arrayList.add(ofFloat);
        arrayList.add(animatorSet2);
        animatorSet.playSequentially(arrayList);
        // The tag is passed as the view to scale and the cover as the view to rotate, matching
        // FlipEndListener's parameter order.
        animatorSet.addListener(new FlipEndListener(tagView, coverView));
        animatorSet.start();
        runningAnimators.add(animatorSet);
    }

    public static void markPendingReset() {
        pendingReset = true;
    }

    public static void allocateRow(int columnCount) {
        if (pressFlags == null) {
            // If this runs while maxRows is still 0, the array has no rows and no row can be
            // allocated until initFlags rebuilds it.
            pressFlags = new int[maxRows][];
        }
        int row = currentRow;
        if (row < maxRows && pressFlags[row] == null) {
            // An existing row is kept, so flip marks survive repeated calls for the same row.
            pressFlags[row] = new int[columnCount];
        }
    }

    public static void resetState() {
        pendingReset = false;
        maxRows = 0;
        pressFlags = null;
        currentRow = 0;
        currentColumn = 0;
        cancelAll();
    }

    public static void setCurrentRow(int row) {
        currentRow = row;
    }

    public static void initFlags(int rowCount) {
        // This only takes effect after markPendingReset; otherwise the existing flags and row
        // count stay as they are.
        if (pendingReset) {
            pendingReset = false;
            maxRows = rowCount;
            pressFlags = new int[maxRows][];
            currentRow = 0;
        }
    }

    private static boolean isFlipAvailable() {
        int[][] iArr = pressFlags;
        // All indices are bounds-checked, so an unallocated row or an out-of-range column just
        // means no flip.
        return iArr != null && currentRow < iArr.length && iArr[currentRow] != null && currentColumn < iArr[currentRow].length && iArr[currentRow][currentColumn] == 0;
    }

    private static void markFlipped() {
        int[][] iArr = pressFlags;
        if (iArr != null && currentRow < iArr.length && iArr[currentRow] != null && currentColumn < iArr[currentRow].length) {
            iArr[currentRow][currentColumn] = 1;
        }
    }

    public static void cancelAt(int index) {
        // Indices outside the list and sets that have already finished are ignored.
        if (index >= 0 && index < runningAnimators.size() && runningAnimators.get(index).isRunning()) {
            runningAnimators.get(index).cancel();
        }
    }
}
