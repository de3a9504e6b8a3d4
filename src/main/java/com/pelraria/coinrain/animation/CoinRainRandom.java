/*
 * Picks random horizontal positions, asset names and durations for falling coins. It remembers the
 * previous X and the previous duration index so that consecutive picks differ.
 */
package com.pelraria.coinrain.animation;

import java.util.Random;

public class CoinRainRandom {

    private Random random = new Random();
    private int range;
    private int lastX;
    private int[] durations = {3000, 2500, 2000};
    private String[] svgaFiles = {"coin_rain_jump1.svga", "coin_rain_jump2.svga"};
    private int lastIndex;

    public int nextX(int view, int viewWidth) {
        if (random == null) {
            random = new Random();
        }
        // range is computed only while it is not positive, so later calls reuse the first view
        // sizes; a view of 1080 and a width of 100 give a range of 940 and X in 20..959.
        if (range <= 0) {
            range = view - 40 - viewWidth;
        }
        int x = random.nextInt(range);
        x = x + 20;
        int div = Math.abs(lastX - x);
        // When X is too close to the previous one, it shifts one width away and wraps to the other
        // side past an edge; a last X of 500 and a draw of 450 give 350.
        if (div < viewWidth) {
            //  重叠了
            if (lastX > x) {
                //  左移动
                x = x - viewWidth;
                if (x <= 0) {
                    x = view - viewWidth * 2;
                }
            } else {
                //  右移动
                x = x + viewWidth;
                if (x > view - viewWidth - 20) {
                    x = 20;
                }
            }
        }
        lastX = x;
        return x;
    }

    public String nextSvga() {
        int i = random.nextInt(svgaFiles.length);
        return svgaFiles[i];
    }

    public int nextDuration() {
        int i = random.nextInt(durations.length);
        // A repeated index moves to the next one, wrapping around; since lastIndex starts at 0,
        // the first call never returns 3000.
        if (lastIndex == i) {
            i++;
            i = i % durations.length;
        }
        lastIndex = i;
        return durations[lastIndex];
    }
}
