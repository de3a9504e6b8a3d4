/*
 * Builds an alignment script between two character arrays as a list of edit codes. diff walks both
 * arrays together: characters outside the given set are paired one-to-one, while runs of set
 * characters met in both arrays at once are aligned by computeEdits, an edit-distance table with
 * backtracking. Every 0 or 2 code consumes one character of A and every 0 or 1 code consumes one
 * of B, so those counts equal A.length and B.length.
 */
package com.pelraria.busniess.gift.view.number;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

// Edit operations produced: 0 = positions aligned, 1 = char only in B, 2 = char only in A.
public class TextDiff {

    private static int min3(int x, int y, int z) {
        return Math.min(x, Math.min(y, z));
    }

    /**
     * Returns the first index at or after pos whose character is not in the set, or seq.length if
     * the run reaches the end.
     */
    private static int findNextUnignored(char[] seq, int pos, Set<Character> ignored) {
        int i = pos;
        while (i < seq.length && ignored.contains(Character.valueOf(seq[i]))) {
            i++;
        }
        return i;
    }

    private static void addRepeated(List<Integer> ops, int count, int value) {
        for (int i = 0; i < count; i++) {
            ops.add(Integer.valueOf(value));
        }
    }

    // Levenshtein alignment of A[aStart, aEnd) against B[bStart, bEnd).
    private static void computeEdits(List<Integer> ops, char[] A, char[] B,
                                     int aStart, int aEnd, int bStart, int bEnd) {
        int m = aEnd - aStart;
        int n = bEnd - bStart;
        int total = Math.max(m, n);

        // Equal-length runs skip the table and are paired position by position, whatever their
        // characters.
        if (m == n) {
            addRepeated(ops, total, 0);
            return;
        }

        int[][] dp = (int[][]) Array.newInstance(int.class, new int[]{m + 1, n + 1});

        for (int i = 0; i <= m; i++) {
            dp[i][0] = i;
        }
        for (int j = 0; j <= n; j++) {
            dp[0][j] = j;
        }

        for (int i = 1; i <= m; i++) {
            for (int j = 1; j <= n; j++) {
                int cost = A[aStart + i - 1] == B[bStart + j - 1] ? 0 : 1;
                dp[i][j] = min3(
                        dp[i - 1][j] + 1,
                        dp[i][j - 1] + 1,
                        dp[i - 1][j - 1] + cost
                );
            }
        }

        // Backtracking walks from the bottom-right cell to the origin, so codes are collected in
        // reverse and flipped below. Ties go to the diagonal: an insertion (1) is chosen only when
        // the left cell is strictly smaller than both others, and a deletion (2) only when the
        // upper cell beats the diagonal. Example: run '12' against run '123' yields 1, 0, 0
        // backwards, so 0, 0, 1 is appended.
        List<Integer> reversed = new ArrayList(total * 2);
        int i = m;
        int j = n;
        while (i > 0 || j > 0) {
            int action;
            if (i == 0) {
                action = 1;
            } else if (j == 0) {
                action = 2;
            } else {
                int left = dp[i][j - 1];
                int up = dp[i - 1][j];
                int diag = dp[i - 1][j - 1];
                if (left < up && left < diag) {
                    action = 1;
                } else if (up < diag) {
                    action = 2;
                } else {
                    action = 0;
                }
            }
            reversed.add(Integer.valueOf(action));
            if (action == 1) {
                j--;
            } else if (action == 2) {
                i--;
            } else {
                i--;
                j--;
            }
        }
        for (int k = reversed.size() - 1; k >= 0; k--) {
            ops.add(reversed.get(k));
        }
    }

    public static int[] diff(char[] A, char[] B, Set<Character> ignMap) {
        List<Integer> ops = new ArrayList();
        int aPos = 0;
        int bPos = 0;

        while (true) {
            boolean aEmpty = aPos == A.length;
            boolean bEmpty = bPos == B.length;
            if (aEmpty && bEmpty) {
                break;
            }
            if (aEmpty) {
                addRepeated(ops, B.length - bPos, 1);
                break;
            }
            if (bEmpty) {
                addRepeated(ops, A.length - aPos, 2);
                break;
            }

            boolean curIgnoredInA = ignMap.contains(Character.valueOf(A[aPos]));
            boolean curIgnoredInB = ignMap.contains(Character.valueOf(B[bPos]));

            // Both cursors sit on set characters, so the two runs up to the next non-set character
            // are aligned together; each run holds at least one character.
            if (curIgnoredInA && curIgnoredInB) {
                int aNext = findNextUnignored(A, aPos + 1, ignMap);
                int bNext = findNextUnignored(B, bPos + 1, ignMap);
                computeEdits(ops, A, B, aPos, aNext, bPos, bNext);
                aPos = aNext;
                bPos = bNext;
            } else {
                if (curIgnoredInA) {
                    ops.add(Integer.valueOf(1));
                    bPos++;
                } else if (curIgnoredInB) {
                    ops.add(Integer.valueOf(2));
                    aPos++;
                } else {
                    ops.add(Integer.valueOf(0));
                    aPos++;
                    bPos++;
                }
            }
        }

        int[] result = new int[ops.size()];
        for (int k = 0; k < result.length; k++) {
            result[k] = ops.get(k).intValue();
        }
        return result;
    }
}
