/*
 * Darkens the whole view except a centred, card-shaped window and outlines that window.
 * getCardRect works out the window from the current size and the orientation flag, and onDraw
 * paints the mask and border from that same rectangle, so the two always agree. setIsVerticalCard
 * triggers a redraw. getCardRect is public, so the same rectangle is available outside the
 * drawing.
 */
package com.sensetime.common.bankcard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描框：按银行卡比例（85.6mm x 54mm）居中的卡片框，框外半透明遮罩
 */
public class OverlayView extends View {

    /**
     * Card width over height, about 1.585. Dividing a width by it gives the matching height, and
     * dividing a height by it gives the width of an upright card.
     */
    private static final float CARD_RATIO = 85.6f / 54f;
    private static final int MASK_COLOR = 0x99000000;
    private static final int BORDER_COLOR = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean verticalCard;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 是否扫描竖卡
     */
    public void setIsVerticalCard(boolean verticalCard) {
        this.verticalCard = verticalCard;
        invalidate();
    }

    /**
     * A horizontal card spans 85% of the width; a vertical one 60% of the height. The frame is
     * centred in the view.
     */
    public Rect getCardRect() {
        int width = getWidth();
        int height = getHeight();
        int cardWidth;
        int cardHeight;
        if (verticalCard) {
            // For a 1080x1920 view, a vertical card is 1152 high and 1152 / 1.585 = 726 wide. A
            // horizontal card is 918 wide and 579 high.
            cardHeight = height * 3 / 5;
            cardWidth = (int) (cardHeight / CARD_RATIO);
        } else {
            cardWidth = width * 85 / 100;
            cardHeight = (int) (cardWidth / CARD_RATIO);
        }
        // Integer division centres the frame to within one pixel.
        int left = (width - cardWidth) / 2;
        int top = (height - cardHeight) / 2;
        return new Rect(left, top, left + cardWidth, top + cardHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect card = getCardRect();
        int width = getWidth();
        int height = getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(MASK_COLOR);
        // Four strips cover the whole view except the window: full width above and below it, and
        // left and right of it between its top and bottom. No pixel is painted twice.
        canvas.drawRect(0, 0, width, card.top, paint);
        canvas.drawRect(0, card.top, card.left, card.bottom, paint);
        canvas.drawRect(card.right, card.top, width, card.bottom, paint);
        canvas.drawRect(0, card.bottom, width, height, paint);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is in pixels and centred on the window's edges, so half of the border
        // falls on the mask.
        paint.setStrokeWidth(4);
        paint.setColor(BORDER_COLOR);
        canvas.drawRect(card, paint);
    }
}
