/*
 * Custom view that draws the falling items of a coin rain and lets the user catch them by tapping.
 * Other code registers catchable packets with addPacket, decorative drops with putSprite and their
 * images with addBitmap. Each onDraw draws the items still on screen, removes those that passed
 * totalHeight or ended, and calls invalidate so that drawing repeats while packets remain. Touch
 * downs run tapAt, which hit-tests packets from newest to oldest and reports the first hit to the
 * listener.
 */
package com.pelraria.busniess.hongbao.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.pelraria.coinrain.model.CoinRainSprite;
import com.pelraria.coinrain.model.CoinRainTask;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RedPacketView extends View {
    public RedPacketView(Context context) {
        this(context, null);
    }

    public RedPacketView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public RedPacketView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // ConcurrentHashMap lets onDraw remove entries while iterating over the entry set without
        // a ConcurrentModificationException; packetList mirrors packetMap in insertion order for
        // hit-testing.
        this.packetMap = new ConcurrentHashMap();
        this.spriteMap = new ConcurrentHashMap();
        this.packetList = new ArrayList();
        this.bitmaps = new ArrayList();
    }

    public interface RedPacketListener {
        void onPacketCaught(CoinRainSprite coinRainSprite);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The view is idle when it has no packets or a clear is pending; this branch issues no
        // invalidate(), so drawing stops until refresh() or another invalidation.
        if (isIdle()) {
            // A pending clear empties both maps and packetList once, on the next draw.
            if (this.clearPending) {
                this.clearPending = false;
                this.packetMap.clear();
                this.spriteMap.clear();
                this.packetList.clear();
                return;
            }
            return;
        }
        Iterator<Map.Entry<String, CoinRainSprite>> iterator = this.packetMap.entrySet().iterator();
        while (iterator.hasNext()) {
            CoinRainSprite coinRainSprite = iterator.next().getValue();
            // e.g. with totalHeight 1920, a packet at endY 1925 leaves both collections without
            // being drawn.
            if (coinRainSprite.getEndY() > getTotalHeight() || coinRainSprite.isFinished()) {
                this.packetMap.remove(coinRainSprite.getLabel());
                this.packetList.remove(coinRainSprite);
            } else if (this.redPacketBitmap != null) {
                // Frame count 0 or 1 removes the packet, frame count 2 draws it, and any other
                // value keeps it undrawn; this check runs only while a red packet bitmap is set.
                int frameCount = coinRainSprite.getFrameCount();
                if (frameCount != 0 && frameCount != 1) {
                    if (frameCount == 2 && !this.redPacketBitmap.isRecycled()) {
                        canvas.drawBitmap(this.redPacketBitmap, coinRainSprite.getEndX(), coinRainSprite.getEndY(), (Paint) null);
                    }
                } else {
                    this.packetMap.remove(coinRainSprite.getLabel());
                    this.packetList.remove(coinRainSprite);
                }
            }
        }
        Iterator<Map.Entry<Integer, CoinRainTask>> iterator2 = this.spriteMap.entrySet().iterator();
        while (iterator2.hasNext()) {
            CoinRainTask coinRainTask = iterator2.next().getValue();
            // Removal uses the lane as the key, while putSprite stores under its index argument,
            // so the caller must pass the lane as that index for removal to find the entry.
            if (coinRainTask.getEndY() > getTotalHeight() || coinRainTask.isPaused()) {
                this.spriteMap.remove(Integer.valueOf(coinRainTask.getLane()));
            } else {
                // e.g. with 3 bitmaps, a sprite at startX 250 uses bitmaps.get(1); with no bitmaps
                // the sprite stays in the map undrawn.
                Bitmap bitmap = this.bitmaps.isEmpty() ? null : this.bitmaps.get(coinRainTask.getStartX() % this.bitmaps.size());
                if (bitmap != null) {
                    // State 1 draws the sprite; any other state removes it.
                    if (coinRainTask.getState() == 1) {
                        if (!bitmap.isRecycled()) {
                            canvas.drawBitmap(bitmap, coinRainTask.getStartX(), coinRainTask.getEndY(), (Paint) null);
                        }
                    } else {
                        this.spriteMap.remove(Integer.valueOf(coinRainTask.getLane()));
                    }
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The new height becomes the lower limit past which onDraw removes items.
        setTotalHeight(h);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // With no packets the event is consumed without a hit test.
        if (this.packetList.isEmpty()) {
            return true;
        }
        int actionMasked = motionEvent.getActionMasked();
        // Every event returns true, so the gesture stays with this view.
        if (actionMasked == MotionEvent.ACTION_DOWN) {
            this.touchReleased = false;
            // touchReleased must be cleared first, because tapAt returns without checking any
            // packet while it is set.
            tapAt((int) motionEvent.getX(), (int) motionEvent.getY());
            return true;
        } else if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
            if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                this.touchReleased = false;
                // For an extra finger, the coordinates come from the pointer that just went down,
                // looked up by its id and then its index.
                int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
                tapAt((int) motionEvent.getX(motionEvent.findPointerIndex(pointerId)), (int) motionEvent.getY(motionEvent.findPointerIndex(pointerId)));
            }
            return true;
        } else {
            // After an up or cancel, any further tapAt call does nothing until the next down.
            this.touchReleased = true;
            return true;
        }
    }

    public void setRedPacketBitmap(Bitmap bitmap) {
        this.redPacketBitmap = bitmap;
    }

    public void setRedPacketListener(RedPacketListener redPacketListener) {
        this.listener = redPacketListener;
    }

    public void requestClear() {
        this.clearPending = true;
    }

    /**
     * Scanning from the end of packetList means the most recently added packet wins where items
     * overlap; each packet checked is reset() before its visibility and hit test.
     */
    public void tapAt(int touchX, int touchY) {
        if (!isIdle() && !this.packetList.isEmpty()) {
            int size = this.packetList.size() - 1;
            while (true) {
                if (size >= 0) {
                    if (!this.touchReleased) {
                        CoinRainSprite coinRainSprite = this.packetList.get(size);
                        coinRainSprite.reset();
                        // With no listener set, a hit falls through to size = -1: the scan stops,
                        // and the packet is neither reported nor removed.
                        if (coinRainSprite.isVisible() && coinRainSprite.hitTest(touchX, touchY)) {
                            RedPacketListener redPacketListener = this.listener;
                            if (redPacketListener != null) {
                                redPacketListener.onPacketCaught(coinRainSprite);
                                // Frame count 1 makes onDraw remove the packet from packetMap on
                                // the next frame when a red packet bitmap is set, while packetList
                                // drops it at once below.
                                coinRainSprite.setVisible(false);
                                coinRainSprite.setFrameCount(1);
                                break;
                            }
                        } else {
                            size--;
                            continue;
                        }
                    } else {
                        return;
                    }
                }
                size = -1;
                break;
            }
            if (size != -1) {
                // remove(int) removes by position here, the index of the caught packet.
                this.packetList.remove(size);
            }
        }
    }

    public void putSprite(int index, CoinRainTask coinRainTask) {
        this.spriteMap.put(Integer.valueOf(index), coinRainTask);
    }

    public void addBitmap(Bitmap bitmap) {
        this.bitmaps.add(bitmap);
    }

    /**
     * onDraw removes entries by getLabel(), so the key must equal the sprite's label or the entry stays.
     */
    public void addPacket(String label, CoinRainSprite coinRainSprite) {
        this.packetMap.put(label, coinRainSprite);
        this.packetList.add(coinRainSprite);
    }

    /**
     * Unlike requestClear, this empties the collections at once and cancels a pending clear;
     * bitmaps and the red packet bitmap are kept.
     */
    public void clearAll() {
        this.packetMap.clear();
        this.spriteMap.clear();
        this.packetList.clear();
        this.clearPending = false;
    }

    public boolean isIdle() {
        // Only packetMap is checked, so sprites alone never keep the view drawing.
        return this.packetMap.isEmpty() || this.clearPending;
    }

    public void refresh() {
        // Needed to restart drawing after the view has gone idle, since an idle onDraw does not
        // call invalidate.
        invalidate();
    }

    public void setTotalHeight(int totalHeight) {
        this.totalHeight = totalHeight;
    }

    public int getTotalHeight() {
        return this.totalHeight;
    }

    private Map<String, CoinRainSprite> packetMap;
    private Map<Integer, CoinRainTask> spriteMap;
    private List<CoinRainSprite> packetList;
    private List<Bitmap> bitmaps;
    private boolean clearPending;
    private boolean touchReleased;
    private Bitmap redPacketBitmap;
    private RedPacketListener listener;
    private int totalHeight;
}
