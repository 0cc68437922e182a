/*
 * Lets the user pan and pinch-zoom a bitmap under a fixed square frame, then cut out the part
 * inside the frame. One Matrix maps bitmap pixels to view pixels and only ever holds a uniform
 * scale plus a translation. resetMatrix rebuilds it whenever the bitmap or view size changes, and
 * drags and pinches adjust it. After every change keepFrameCovered pushes the picture back over
 * the frame, and getClipBitmap inverts the matrix to find the pixels inside.
 */
package com.code.tool.cameramodule.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 图片裁切：居中的正方形裁切框，图片可拖动、双指缩放，裁切框始终被图片覆盖
 */
public class PhotoCropImageView extends View {

    private static final float FRAME_SCALE = 0.8f;
    private static final float MAX_ZOOM = 4f;
    private static final int MASK_COLOR = 0x99000000;
    private static final int FRAME_COLOR = 0xFFFFFFFF;

    private final Matrix matrix = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final RectF frame = new RectF();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * The scale at which the picture just covers the frame; zoom stays between this and MAX_ZOOM
     * times it.
     */
    private float minScale;
    private float lastX;
    private float lastY;
    private int activePointerId = MotionEvent.INVALID_POINTER_ID;

    public PhotoCropImageView(Context context) {
        this(context, null);
    }

    public PhotoCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = currentScale();
                float factor = detector.getScaleFactor();
                // Clamps the new scale, then applies only the ratio. For example, minScale 0.864,
                // current 3.2 and factor 1.2 want 3.84, which is capped at 3.456, so the matrix
                // grows by 1.08 about the pinch focus.
                float target = Math.max(minScale, Math.min(minScale * MAX_ZOOM, current * factor));
                matrix.postScale(target / current, target / current, detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                invalidate();
                return true;
            }
        });
    }

    /**
     * 设置要裁切的图片；null 清空
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetMatrix();
        invalidate();
    }

    /**
     * 裁切框内的图片，没有图片时为 null
     */
    public Bitmap getClipBitmap() {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return null;
        }
        // With a 2000 by 1000 bitmap in a 1080 by 1920 view, the untouched matrix maps the frame
        // back to 500,0 through 1500,1000, a 1000-pixel square.
        RectF src = new RectF(frame);
        inverse.mapRect(src);
        // Rounding can push an edge a pixel past the bitmap, so each side is clamped to the
        // bitmap's bounds.
        int left = Math.max(0, Math.round(src.left));
        int top = Math.max(0, Math.round(src.top));
        int right = Math.min(bitmap.getWidth(), Math.round(src.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(src.bottom));
        if (right <= left || bottom <= top) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The frame is 80% of the shorter side, centred; a 1080 by 1920 view gives an 864-pixel
        // square from 108,528 to 972,1392.
        float side = Math.min(w, h) * FRAME_SCALE;
        frame.set((w - side) / 2, (h - side) / 2, (w + side) / 2, (h + side) / 2);
        resetMatrix();
    }

    /**
     * The picture starts centred on the frame, just large enough to cover it.
     */
    private void resetMatrix() {
        matrix.reset();
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // Taking the larger ratio makes both sides at least the frame's size. A 2000 by 1000
        // bitmap in the 864 frame gets 0.864, becoming 1728 by 864, placed at -324,528.
        minScale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.postScale(minScale, minScale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * minScale / 2,
                frame.centerY() - bitmap.getHeight() * minScale / 2);
    }

    private float currentScale() {
        float[] values = new float[9];
        matrix.getValues(values);
        // The X scale alone is enough because the matrix never holds rotation or unequal scale.
        return values[Matrix.MSCALE_X];
    }

    /**
     * Moves the picture back so no part of the frame shows past its edges.
     */
    private void keepFrameCovered() {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float dx = 0;
        float dy = 0;
        // Scale never drops below minScale, so the image is at least as large as the frame; at
        // most one edge per axis can sit inside it, and only that edge is moved back.
        if (image.left > frame.left) {
            dx = frame.left - image.left;
        } else if (image.right < frame.right) {
            dx = frame.right - image.right;
        }
        if (image.top > frame.top) {
            dy = frame.top - image.top;
        } else if (image.bottom < frame.bottom) {
            dy = frame.bottom - image.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            // Without a picture, touches are not consumed and go to the parent.
            return false;
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = event.getPointerId(0);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE: {
                int index = event.findPointerIndex(activePointerId);
                // Dragging pauses during a pinch, which moves the picture itself about its focus.
                if (index < 0 || scaleDetector.isInProgress()) {
                    break;
                }
                float x = event.getX(index);
                float y = event.getY(index);
                matrix.postTranslate(x - lastX, y - lastY);
                keepFrameCovered();
                lastX = x;
                lastY = y;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    // The other of the first two fingers takes over, and its position becomes the
                    // new base so that the next move does not jump.
                    int newIndex = upIndex == 0 ? 1 : 0;
                    activePointerId = event.getPointerId(newIndex);
                    lastX = event.getX(newIndex);
                    lastY = event.getY(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            // The paint's colour is always opaque here (default black, then FRAME_COLOR from the
            // last draw), and drawBitmap takes the paint's alpha, so the picture draws fully
            // opaque.
            canvas.drawBitmap(bitmap, matrix, paint);
        }
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four strips shade everything outside the frame: full-width strips above and below it,
        // plus strips to its left and right between its top and bottom, so no area is shaded
        // twice.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3);
        paint.setColor(FRAME_COLOR);
        canvas.drawRect(frame, paint);
    }
}
