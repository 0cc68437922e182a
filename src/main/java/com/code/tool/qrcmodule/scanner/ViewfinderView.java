/*
 * Draws the scan overlay over the preview: a translucent mask over everything outside the camera
 * manager's framing rectangle, and white L-shaped marks at its four corners. The rectangle is read
 * from the CameraManager on every draw. Each draw schedules the next, so the view redraws every
 * 100 ms and follows any change to the rectangle.
 */
package com.code.tool.qrcmodule.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.code.tool.qrcmodule.camera.CameraManager;

/**
 * 扫描框：遮罩框外的区域并描出扫描框的四角
 */
public class ViewfinderView extends View {

    private static final long REDRAW_DELAY = 100L;
    /**
     * ARGB black with alpha 0x60, so the preview shows through dimmed.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int CORNER_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    /**
     * Until the camera is open there is no frame; the view then redraws a little later.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The rectangle is used directly as view coordinates.
        Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
        if (frame == null) {
            postInvalidateDelayed(REDRAW_DELAY);
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        // Four bands: a full-width strip above, left and right strips level with the frame, and a
        // full-width strip below, leaving the frame itself uncovered.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(CORNER_COLOR);
        // The marks scale with the frame: a 720-pixel-wide frame gives bars 72 long and 9 thick; a
        // 200-pixel one gives 20 long and the 4-pixel minimum thickness.
        int length = frame.width() / 10;
        int thick = Math.max(4, length / 8);
        // Each corner is a horizontal bar, length by thick, and a vertical bar, thick by length,
        // both starting at the corner point.
        canvas.drawRect(frame.left, frame.top, frame.left + length, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + length, paint);
        canvas.drawRect(frame.right - length, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + length, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + length, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - length, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - length, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - length, frame.right, frame.bottom, paint);
        postInvalidateDelayed(REDRAW_DELAY);
    }
}
