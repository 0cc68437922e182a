/*
 * PopupWindow that places itself next to an anchor view using vertical and horizontal anchor
 * constants, and can dim the screen with a separate full-screen window. showAt measures the
 * content against the visible display frame and computes an offset from the anchor's bottom-left
 * corner. In clip mode it shows a drop-down whose vertical offset is clamped into the visible
 * height; otherwise it shows at absolute window coordinates. showDimmed adds a colored view
 * through the WindowManager and dismissDimmed removes it. Only the most recently added dim view is
 * tracked, so each showDimmed should be matched by one dismissDimmed.
 */
package com.ps.recycling2c.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.ColorInt;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.widget.PopupWindowCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomPopupWindow extends PopupWindow {

	public CustomPopupWindow(Context context) {
		super(context);
	}
	public CustomPopupWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public CustomPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public CustomPopupWindow() {
		super();
	}

	public CustomPopupWindow(View contentView) {
		super(contentView);
	}

	public CustomPopupWindow(int width, int height) {
		super(width, height);
	}

	public CustomPopupWindow(View contentView, int width, int height) {
		super(contentView, width, height);
	}

	public CustomPopupWindow(View contentView, int width, int height, boolean focusable) {
		super(contentView, width, height, focusable);
	}

	/**
	 * Vertical placement for showAt. BELOW, and any value not listed, leaves the popup's top at
	 * the anchor's bottom.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({VerticalAnchor.CENTER, VerticalAnchor.ABOVE, VerticalAnchor.BELOW,
			VerticalAnchor.ALIGN_TOP, VerticalAnchor.ALIGN_BOTTOM})
	public @interface VerticalAnchor {
		int CENTER = 0;
		int ABOVE = 1;
		int BELOW = 2;
		int ALIGN_TOP = 3;
		int ALIGN_BOTTOM = 4;
	}

	/**
	 * Horizontal placement for showAt. START and END put the popup wholly to the left or right of
	 * the anchor. ALIGN_START, and any value not listed, lines up their left edges.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({HorizontalAnchor.CENTER, HorizontalAnchor.START, HorizontalAnchor.END,
			HorizontalAnchor.ALIGN_START, HorizontalAnchor.ALIGN_END})
	public @interface HorizontalAnchor {
		int CENTER = 0;
		int START = 1;
		int END = 2;
		int ALIGN_START = 3;
		int ALIGN_END = 4;
	}

	public void showAt(@NonNull View anchor,@VerticalAnchor int verticalAnchor, @HorizontalAnchor int horizontalAnchor) {
		showAt(anchor, verticalAnchor, horizontalAnchor, 0, 0);
	}

	public void showAt(@NonNull View anchor,@VerticalAnchor int verticalAnchor, @HorizontalAnchor int horizontalAnchor, boolean clip) {
		showAt(anchor, verticalAnchor, horizontalAnchor, 0, 0, clip);
	}

	public void showAt(@NonNull View anchor,@VerticalAnchor int verticalAnchor, @HorizontalAnchor int horizontalAnchor, int offsetX, int offsetY) {
		showAt(anchor, verticalAnchor, horizontalAnchor, offsetX, offsetY, true);
	}

	/** 将窗口显示在目标view的指定位置*/
	public void showAt(@NonNull View anchor,@VerticalAnchor int verticalAnchor, @HorizontalAnchor int horizontalAnchor, int offsetX, int offsetY, boolean clip) {
		// The clip flag also chooses the coordinate system and the show call used at the end.
		setClippingEnabled(clip);
		View contentView = getContentView();
		Rect displayFrame = new Rect();
		contentView.getWindowVisibleDisplayFrame(displayFrame);
		int width = displayFrame.width();
		int height = displayFrame.height();
		// A MATCH_PARENT width on a 1080 px frame measures EXACTLY 1080. A fixed width measures
		// exactly that size, and WRAP_CONTENT is measured unspecified.
		int widthMeasureSpec = toMeasureSpec(getWidth(), width);
		int heightMeasureSpec = toMeasureSpec(getHeight(), height);
		contentView.measure(widthMeasureSpec, heightMeasureSpec);
		int poWidth = contentView.getMeasuredWidth();
		int poHeight = contentView.getMeasuredHeight();

		int[] screenCoords = new int[2];
		// These are window coordinates, which is also the space the clamp below compares against.
		anchor.getLocationInWindow(screenCoords);
		int anchorBottom = screenCoords[1] + anchor.getHeight();

		// in clip mode x/y stay offsets relative to the anchor's bottom-left corner
		int x = offsetX;
		int y = offsetY;
		// showAtLocation takes absolute coordinates, so the anchor's left and bottom are added
		// here. In clip mode the drop-down call measures from the anchor itself.
		if (!clip) {
			x += screenCoords[0];
			y += anchorBottom;
		}

		switch (verticalAnchor) {
			case VerticalAnchor.ALIGN_TOP:
				y -= anchor.getHeight();
				break;
			case VerticalAnchor.ALIGN_BOTTOM:
				y -= poHeight;
				break;
			case VerticalAnchor.ABOVE:
				y -= (anchor.getHeight() + poHeight);
				break;
			case VerticalAnchor.CENTER:
				// With an anchor 100 high and a popup 40 high, y drops by 70. The popup's top then
				// sits 30 below the anchor's top, centered on it.
				y -= (anchor.getHeight() / 2 + poHeight / 2);
				break;
			case VerticalAnchor.BELOW:
			default:
				break;
		}

		switch (horizontalAnchor) {
			case HorizontalAnchor.ALIGN_END:
				// With a popup 300 wide and an anchor 100 wide, x drops by 200 so their right
				// edges line up.
				x -= (poWidth - anchor.getWidth());
				break;
			case HorizontalAnchor.END:
				x += anchor.getWidth();
				break;
			case HorizontalAnchor.START:
				x -= poWidth;
				break;
			case HorizontalAnchor.CENTER:
				x += (anchor.getWidth() / 2 - poWidth / 2);
				break;
			case HorizontalAnchor.ALIGN_START:
			default:
				break;
		}

		if (clip) {
			// Converts the offset to a window top for the clamp. With a frame height of 1800,
			// anchorBottom 1700, a popup 300 high and y 0, the bottom would reach 2000, so y
			// becomes -200.
			int top = y + anchorBottom;
			if (top < 0) {
				y = -anchorBottom;
			} else if (top + poHeight > height) {
				y = height - anchorBottom - poHeight;
			}
			PopupWindowCompat.showAsDropDown(this, anchor, x, y, 0);
		} else {
			showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
		}
	}


	/**
	 * Fetched on first use from the content view's context and reused after that.
	 */
	private WindowManager windowManager;
	private View anchorView;
	/** 背景调暗 */
	public void showDimmed(IBinder token){
		// Alpha 0x7f over black gives a dim of about 50% opacity.
		showDimmedWithColor(token, 0x7f000000);
	}

	public void showDimmedWithColor(IBinder token, @ColorInt int backgroundColor){
		if(windowManager == null){
			windowManager = (WindowManager) getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
		}
		WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();
		windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
		windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
		windowParams.format = PixelFormat.TRANSLUCENT;
		// A panel-type window must be attached to an existing application window, which is why the
		// caller's token is required.
		windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
		windowParams.token = token;
		// Each call creates a new view and replaces the reference held here.
		anchorView = new View(getContentView().getContext());
		anchorView.setBackgroundColor(backgroundColor);
		windowManager.addView(anchorView, windowParams);
	}

	public void dismissDimmed(){
		if(anchorView!=null && windowManager!=null){
			// Removes the view synchronously. Clearing the reference makes a repeated call do
			// nothing.
			windowManager.removeViewImmediate(anchorView);
			anchorView = null;
		}
	}

	private static int toMeasureSpec(int size, int max) {
		return View.MeasureSpec.makeMeasureSpec(resolveSize(size, max), toSpecMode(size));
	}

	private static int resolveSize(int size, int max) {
		if (size != ViewGroup.LayoutParams.MATCH_PARENT) {
			return View.MeasureSpec.getSize(size);
		} else {
			return max;
		}
	}

	/**
	 * WRAP_CONTENT lets the content choose its own size; every other value, including
	 * MATCH_PARENT, is measured exactly.
	 */
	private static int toSpecMode(int size) {
		if (size != ViewGroup.LayoutParams.WRAP_CONTENT) {
			return View.MeasureSpec.EXACTLY;
		} else {
			return View.MeasureSpec.UNSPECIFIED;
		}
	}
}
