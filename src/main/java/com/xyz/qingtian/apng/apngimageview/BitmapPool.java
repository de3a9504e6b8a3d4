/*
 * Hands out ARGB_8888 bitmaps, preferring a pooled one whose allocation can hold the requested
 * size, reconfiguring and clearing it before return. When none fits, a new bitmap is created and
 * passed to release, which adds it to the reusable set unless it is one of bitmapMap's values.
 */
package com.xyz.qingtian.apng.apngimageview;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * 管理Bitmap复用集合，不需要频繁的申请释放
 */
public class BitmapPool {
    private int maxSize = 2;
    /**
     * Checked by release to keep bitmaps out of the reusable set; clear empties it.
     */
    private Map<Integer, Bitmap> bitmapMap;
    /**
     * A set, so a bitmap can be in it at most once.
     */
    private Set<Bitmap> reusableBitmaps;
    
    public BitmapPool() {
        bitmapMap = new HashMap<>();
        reusableBitmaps = new HashSet<>();
    }

    /**
     * 获取指定尺寸的Bitmap，优先复用池中足够大的Bitmap
     */
    public Bitmap obtain(int width, int height) {
        Bitmap bitmap = null;
        Iterator<Bitmap> iterator = reusableBitmaps.iterator();
        Bitmap candidate = null;
        while (iterator.hasNext()) {
            candidate = iterator.next();
            if (candidate != null) 
            {
                // ARGB_8888 uses 4 bytes per pixel, e.g. 100×50 needs 20,000 bytes; the first
                // bitmap found with at least that much is taken.
                if (candidate.getAllocationByteCount() >= width * height * 4)
                {
                    // Removing it from the set means it is not handed out again until released.
                    iterator.remove();
                    bitmap = candidate;
                    break;
                }
            }
        }
        if (bitmap != null) 
        {
            if (bitmap.getWidth() == width && bitmap.getHeight() == height) 
            {
                // 尺寸相同直接复用
            } else 
            {
                // Reconfigured in place to the requested size; eraseColor then makes it fully
                // transparent.
                bitmap.reconfigure(width, height, Bitmap.Config.ARGB_8888);
            }
            // Clearing to transparent keeps pixels from an earlier use from showing.
            bitmap.eraseColor(Color.TRANSPARENT);
        } else {
            try 
            {
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                release(bitmap);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
                // 创建失败时返回最后遍历到的Bitmap
                bitmap = candidate;
            }
        }
        return bitmap;
    }

    public void clear() {
        // Only bitmapMap is emptied; reusableBitmaps keeps its entries.
        bitmapMap.clear();
    }


    boolean contains(Bitmap bitmap) {
        // Linear scan over the map values.
        Collection<Bitmap> values = bitmapMap.values();
        boolean containValue = values.contains(bitmap);
        return containValue;
    }


    public void release(Bitmap bitmap) {
        // Null is ignored, and a bitmap already present in the set is not added twice.
        if (bitmap == null) {
            return;
        }
        if (contains(bitmap)) {
            return;
        }
        reusableBitmaps.add(bitmap);
    }
}
