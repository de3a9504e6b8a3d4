/*
 * Turns single-pointer gestures from a GestureDetector into changes of the crop view's shared
 * state. onDown resets the per-gesture flags and cancels a pending click, and onSingleTapUp posts
 * that click 250 ms later. Scrolling moves translateMatrix directly and then calls applyMatrix.
 * Double tap and fling instead set up and start the view's transformer animation. Every value read
 * or written lives on the CropImageView passed in.
 */
package com.pelraria.common.crop;

import android.view.GestureDetector;
import android.view.MotionEvent;

class CropGestureListener extends GestureDetector.SimpleOnGestureListener {
    final CropImageView cropView;

    CropGestureListener(CropImageView cropImageView) {
        this.cropView = cropImageView;
    }

    @Override // android.view.GestureDetector.OnGestureListener
    public boolean onDown(MotionEvent motionEvent) {
        // Each new touch clears the scroll, multi-touch and rotation flags that later callbacks in
        // the same gesture set or read.
        this.cropView.hasScrolled = false;
        this.cropView.hasMultiTouch = false;
        this.cropView.hasRotated = false;
        // Cancels a click posted by onSingleTapUp, so a touch that comes within 250 ms of a tap
        // suppresses that tap's click.
        this.cropView.removeCallbacks(this.cropView.clickRunnable);
        return false;
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector.OnDoubleTapListener
    public boolean onDoubleTap(MotionEvent motionEvent) {
        float fromScale;
        float toScale;
        // A running transform is stopped first so the scale animation starts from the current
        // state.
        this.cropView.transformer.stop();
        // The scale and rotation pivots both start at the centre of the image's current on-screen
        // rect, and the pan offset is cleared.
        float centerX = this.cropView.imageRect.left + (this.cropView.imageRect.width() / 2.0f);
        float centerY = this.cropView.imageRect.top + (this.cropView.imageRect.height() / 2.0f);
        this.cropView.scaleCenter.set(centerX, centerY);
        this.cropView.rotateCenter.set(centerX, centerY);
        CropImageView cropImageView = this.cropView;
        cropImageView.translateX = 0;
        cropImageView.translateY = 0;
        // Toggles zoom. Above 1 it zooms out to 1 about the image centre; at or below 1 it zooms
        // in to maxScale about the tapped point. For example, scale 2.5 animates 2.5 to 1, and
        // scale 1 with maxScale 3 animates 1 to 3 around the finger.
        if (this.cropView.scale > 1.0f) {
            fromScale = this.cropView.scale;
            toScale = 1.0f;
        } else {
            fromScale = this.cropView.scale;
            toScale = this.cropView.maxScale;
            this.cropView.scaleCenter.set(motionEvent.getX(), motionEvent.getY());
        }
        // Builds the matrix the image would have at the target scale: baseRect's top-left is moved
        // to the origin, centred on rotateCenter, rotated by degrees, scaled about scaleCenter,
        // then panned. The mapped rect is passed to adjustTranslate.
        this.cropView.tempMatrix.reset();
        this.cropView.tempMatrix.postTranslate(-this.cropView.baseRect.left, -this.cropView.baseRect.top);
        this.cropView.tempMatrix.postTranslate(this.cropView.rotateCenter.x, this.cropView.rotateCenter.y);
        this.cropView.tempMatrix.postTranslate((-this.cropView.baseRect.width()) / 2.0f, (-this.cropView.baseRect.height()) / 2.0f);
        this.cropView.tempMatrix.postRotate(this.cropView.degrees, this.cropView.rotateCenter.x, this.cropView.rotateCenter.y);
        this.cropView.tempMatrix.postScale(toScale, toScale, this.cropView.scaleCenter.x, this.cropView.scaleCenter.y);
        this.cropView.tempMatrix.postTranslate(this.cropView.translateX, this.cropView.translateY);
        this.cropView.tempMatrix.mapRect(this.cropView.tempRect, this.cropView.baseRect);
        this.cropView.adjustTranslate(this.cropView.tempRect);
        // isZoomUp flips on every double tap, whichever branch ran.
        this.cropView.isZoomUp = !this.cropView.isZoomUp;
        this.cropView.transformer.withScale(fromScale, toScale);
        this.cropView.transformer.start();
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX,
                           float velocityY) {
        // Flings are ignored after a multi-finger touch, when neither axis can scroll, or while a
        // transform is running.
        if (this.cropView.hasMultiTouch) {
            return false;
        }
        if ((!this.cropView.canScrollX && !this.cropView.canScrollY) || this.cropView.transformer.isRunning) {
            return false;
        }
        float flingX = velocityX;
        float flingY = velocityY;
        // An axis loses its velocity when its rounded left or top edge is at or inside the widget
        // edge, or its rounded right or bottom edge is at or inside. For example, imageRect.left
        // 10.4 rounds to 10, and with widgetRect.left 10 this sets flingX to 0.
        if (Math.round(this.cropView.imageRect.left) >= this.cropView.widgetRect.left || Math.round(this.cropView.imageRect.right) <= this.cropView.widgetRect.right) {
            flingX = 0.0f;
        }
        if (Math.round(this.cropView.imageRect.top) >= this.cropView.widgetRect.top || Math.round(this.cropView.imageRect.bottom) <= this.cropView.widgetRect.bottom) {
            flingY = 0.0f;
        }
        // Snap the rotation to the nearest multiple of 90 degrees
        if (this.cropView.hasRotated || this.cropView.degrees % 90.0f != 0.0f) {
            // The int cast truncates toward zero, and the remainder keeps the sign of degrees. So
            // 130 gives 90 (remainder 40), 140 gives 180 (remainder 50), and -140 gives -180
            // (remainder -50).
            float targetDegrees = ((int) (this.cropView.degrees / 90.0f)) * 90;
            float remainder = this.cropView.degrees % 90.0f;
            if (remainder > 45.0f) {
                targetDegrees += 90.0f;
            } else if (remainder < -45.0f) {
                targetDegrees -= 90.0f;
            }
            // The transformer gets both angles as ints, and degrees takes the target value at
            // once, before the animation runs.
            this.cropView.transformer.withRotate((int) this.cropView.degrees, (int) targetDegrees);
            this.cropView.degrees = targetDegrees;
        }
        // The velocities, possibly zeroed, go to the transformer, and the superclass result is
        // returned.
        this.cropView.transformer.withFling(flingX, flingY);
        return super.onFling(motionEvent, motionEvent2, velocityX, velocityY);
    }

    @Override // android.view.GestureDetector.SimpleOnGestureListener, android.view.GestureDetector
    // .OnGestureListener
    public void onLongPress(MotionEvent motionEvent) {
        // A long press is forwarded only when a listener is set.
        if (this.cropView.longClickListener != null) {
            this.cropView.longClickListener.onLongClick(this.cropView);
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        // A drag stops any running transform so the finger takes control.
        if (this.cropView.transformer.isRunning) {
            this.cropView.transformer.stop();
        }
        // When the view can scroll itself this way, the step is clamped so neither edge crosses
        // into widgetRect, and the image moves by -distanceX. For example, left 0, widget left 20
        // and distanceX -50 give 0+50 > 20, so distanceX becomes -20 and the left edge lands on
        // 20.
        if (this.cropView.canScrollHorizontallySelf(distanceX)) {
            if (distanceX < 0.0f && this.cropView.imageRect.left - distanceX > this.cropView.widgetRect.left) {
                distanceX = this.cropView.imageRect.left - this.cropView.widgetRect.left;
            }
            if (distanceX > 0.0f && this.cropView.imageRect.right - distanceX < this.cropView.widgetRect.right) {
                distanceX = this.cropView.imageRect.right - this.cropView.widgetRect.right;
            }
            this.cropView.translateMatrix.postTranslate(-distanceX, 0.0f);
            // translateX is an int, so fractional steps are truncated and only the matrix keeps
            // the exact offset.
            this.cropView.translateX = (int) (this.cropView.translateX - distanceX);
        } else if ((this.cropView.canScrollX || this.cropView.hasMultiTouch || this.cropView.hasScrolled || !this.cropView.boundsEnabled)) {
            this.cropView.updateLimitRect();
            // With one finger, or with bounds off, a step that would cross into limitRect is
            // reduced by resistScrollX using the gap to the limit edge. Multi-touch with bounds on
            // skips this.
            if (!this.cropView.hasMultiTouch || !this.cropView.boundsEnabled) {
                if (distanceX < 0.0f && this.cropView.imageRect.left - distanceX > this.cropView.limitRect.left) {
                    distanceX = this.cropView.resistScrollX(this.cropView.imageRect.left - this.cropView.limitRect.left, distanceX);
                }
                if (distanceX > 0.0f && this.cropView.imageRect.right - distanceX < this.cropView.limitRect.right) {
                    distanceX = this.cropView.resistScrollX(this.cropView.imageRect.right - this.cropView.limitRect.right, distanceX);
                }
            }
            this.cropView.translateX = (int) (this.cropView.translateX - distanceX);
            this.cropView.translateMatrix.postTranslate(-distanceX, 0.0f);
            // Marks the gesture as scrolled so later steps keep taking this path.
            this.cropView.hasScrolled = true;
        }
        // The vertical axis repeats both paths, using canScrollVerticallySelf, the limitRect top
        // and bottom, and resistScrollY.
        if (this.cropView.canScrollVerticallySelf(distanceY)) {
            if (distanceY < 0.0f && this.cropView.imageRect.top - distanceY > this.cropView.widgetRect.top) {
                distanceY = this.cropView.imageRect.top - this.cropView.widgetRect.top;
            }
            if (distanceY > 0.0f && this.cropView.imageRect.bottom - distanceY < this.cropView.widgetRect.bottom) {
                distanceY = this.cropView.imageRect.bottom - this.cropView.widgetRect.bottom;
            }
            this.cropView.translateMatrix.postTranslate(0.0f, -distanceY);
            this.cropView.translateY = (int) (this.cropView.translateY - distanceY);
        } else if ((this.cropView.canScrollY || this.cropView.hasScrolled || this.cropView.hasMultiTouch || !this.cropView.boundsEnabled)) {
            this.cropView.updateLimitRect();
            if (!this.cropView.hasMultiTouch || !this.cropView.boundsEnabled) {
                if (distanceY < 0.0f && this.cropView.imageRect.top - distanceY > this.cropView.limitRect.top) {
                    distanceY = this.cropView.resistScrollY(this.cropView.imageRect.top - this.cropView.limitRect.top, distanceY);
                }
                if (distanceY > 0.0f && this.cropView.imageRect.bottom - distanceY < this.cropView.limitRect.bottom) {
                    distanceY = this.cropView.resistScrollY(this.cropView.imageRect.bottom - this.cropView.limitRect.bottom, distanceY);
                }
            }
            this.cropView.translateMatrix.postTranslate(0.0f, -distanceY);
            this.cropView.translateY = (int) (this.cropView.translateY - distanceY);
            this.cropView.hasScrolled = true;
        }
        // Both axes' steps reach the view in one applyMatrix call, and returning true marks the
        // scroll as handled.
        this.cropView.applyMatrix();
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // The click runs 250 ms after a tap unless the next onDown removes it first, which lets a
        // double tap skip the single click.
        this.cropView.postDelayed(this.cropView.clickRunnable, 250L);
        return false;
    }
}
