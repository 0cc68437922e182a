/*
 * Holds a corner label's style and geometry and draws it onto a view's canvas. The constructor
 * reads LabelView attributes with dimension-resource defaults, builds the paints, then measures
 * the texts. updateBounds turns text sizes and paddings into labelHeight and labelWidth, which
 * LabelView uses when measuring. draw rotates the canvas into a top corner, fills the shape and
 * stacks the title above the content.
 */
package com.code.tool.utilsmodule.widget.label;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.code.tool.utilsmodule.R;

public final class LabelViewHelper {
    /**
     * Values of the title and content style attributes; any other value leaves the paint's default
     * typeface.
     */
    private static final int STYLE_NORMAL = 0x00;
    private static final int STYLE_SANS_SERIF = 0x01;
    private static final int STYLE_BOLD = 0x02;

    /**
     * Rotation in degrees: -45 puts the label in the top-left corner and 45 in the top-right.
     */
    private static final int DIRECTION_LEFT = -45;
    private static final int DIRECTION_RIGHT = 45;
    /**
     * label 偏移量
     */
    private float topDistance;
    private int backgroundColor;
    /**
     * 标题属性
     */
    private String titleText;
    private float titleSize;
    private int titleColor;
    private float topPadding;
    private Paint titlePaint;
    private Rect titleBounds;
    private int titleStyle;
    /**
     * 内容属性
     */
    private String contentText;
    private float contentSize;
    private int contentColor;
    private float centerPadding;
    private Paint contentPaint;
    private Rect contentBounds;
    private int contentStyle;


    private Paint backgroundPaint;


    /**
     * 底部间距
     */
    private float bottomPadding;
    private int labelWidth;
    /**
     * draw compares this only with the two DIRECTION constants; any other value draws the shape
     * unrotated at the top-left.
     */
    private float direction;

    public LabelViewHelper(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LabelView);
        topPadding = ta.getDimension(R.styleable.LabelView_labelTopPadding, context.getResources().getDimensionPixelSize(R.dimen.space_15));
        centerPadding = ta.getDimension(R.styleable.LabelView_labelCenterPadding, 0);
        bottomPadding = ta.getDimension(R.styleable.LabelView_labelBottomPadding, context.getResources().getDimensionPixelSize(R.dimen.space_10));
        topDistance = ta.getDimension(R.styleable.LabelView_labelTopDistance, 0);
        backgroundColor = ta.getColor(R.styleable.LabelView_backgroundColor, Color.BLUE);
        titleColor = ta.getColor(R.styleable.LabelView_textTitleColor, Color.WHITE);
        contentColor = ta.getColor(R.styleable.LabelView_textContentColor, Color.WHITE);
        titleSize = ta.getDimension(R.styleable.LabelView_textTitleSize, context.getResources().getDimensionPixelSize(R.dimen.space_10));
        contentSize = ta.getDimension(R.styleable.LabelView_textContentSize, context.getResources().getDimensionPixelSize(R.dimen.space_12));
        titleText = ta.getString(R.styleable.LabelView_textTitle);
        contentText = ta.getString(R.styleable.LabelView_textContent);
        titleStyle = ta.getInt(R.styleable.LabelView_textTitleStyle, STYLE_NORMAL);
        contentStyle = ta.getInt(R.styleable.LabelView_textContentStyle, STYLE_NORMAL);
        direction = ta.getInt(R.styleable.LabelView_direction, DIRECTION_LEFT);
        ta.recycle();

        // initPaints must run first, because it creates the paints and Rects that updateBounds
        // measures into.
        initPaints();
        updateBounds();
    }

    public void draw(View view, Canvas canvas) {
        if (canvas == null||view==null){
            throw new IllegalArgumentException("LabelViewHelper draw canvas or view cant't be null!");
        }

        canvas.save();
        // Shifting by half the width and rotating about the apex lays the base from (0, h√2) to
        // (h√2, 0), where h is labelHeight.
        if (direction == DIRECTION_LEFT) {
            canvas.translate(-labelWidth / 2, 0);
            canvas.rotate(direction, labelWidth / 2, 0);
        } else if (direction == DIRECTION_RIGHT) {
            // Offsetting by the measured width puts the apex on the view's top-right corner, with
            // the base running from the top edge down the right edge.
            canvas.translate(view.getMeasuredWidth() - (int) (labelHeight * Math.sqrt(2)), -labelHeight);
            canvas.rotate(direction, 0, labelHeight);
        }

        Path path = new Path();
        path.moveTo(0, labelHeight);
        // A negative topDistance is clamped to 0 and kept that way. A value of 0 gives a pointed
        // triangle; a positive value flattens the apex into a top edge 2×topDistance wide.
        if (topDistance < 0) topDistance = 0;
        path.lineTo(labelWidth / 2 - topDistance, topDistance);
        path.lineTo(labelWidth / 2 + topDistance, topDistance);
        path.lineTo(labelWidth, labelHeight);
        path.close();
        canvas.drawPath(path, backgroundPaint);

        if (!TextUtils.isEmpty(titleText)) {
            // With Align.CENTER, x is the text's centre; the baseline sits one title-bounds height
            // below topDistance plus topPadding.
            canvas.drawText(titleText, labelWidth / 2, topDistance + topPadding + titleBounds.height(), titlePaint);
        }

        if (!TextUtils.isEmpty(contentText)) {
            // The content baseline sits one centerPadding plus one content height below the
            // title's, and the title height counts even when the title is empty.
            canvas.drawText(contentText, labelWidth / 2, topDistance + topPadding + titleBounds.height() +
                    centerPadding + contentBounds.height(), contentPaint);
        }
        canvas.restore();
    }

    public int getLabelWidth() {
        return labelWidth;
    }

    public int getLabelHeight() {
        return labelHeight;
    }

    private int labelHeight;

    public void setContentText(String contentText) {
        this.contentText = contentText;
        updateBounds();
    }

    public String getContentText() {
        return contentText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
        updateBounds();

    }


    public void setBackgroundColor(int color){
        // Only the paint changes, so the size stays the same and the caller must invalidate, as
        // LabelView does.
        backgroundPaint.setColor(color);
    }

    public  String getTitleText() {
        return titleText;
    }

    private void initPaints() {
        titleBounds = new Rect();
        contentBounds = new Rect();
        titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setColor(titleColor);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setTextSize(titleSize);
        if (titleStyle == STYLE_SANS_SERIF) {
            titlePaint.setTypeface(Typeface.SANS_SERIF);
        } else if (titleStyle == STYLE_BOLD) {
            titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        contentPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        contentPaint.setColor(contentColor);
        contentPaint.setTextAlign(Paint.Align.CENTER);
        contentPaint.setTextSize(contentSize);
        if (contentStyle == STYLE_SANS_SERIF) {
            contentPaint.setTypeface(Typeface.SANS_SERIF);
        } else if (contentStyle == STYLE_BOLD) {
            contentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);

    }

    private void updateBounds() {
        if (!TextUtils.isEmpty(titleText)) {
            titlePaint.getTextBounds(titleText, 0, titleText.length(), titleBounds);
        }

        if (!TextUtils.isEmpty(contentText)) {
            contentPaint.getTextBounds(contentText, 0, contentText.length(), contentBounds);
        }

        // With topDistance 0, paddings of 15, 0 and 10, and text heights of 10 and 12, labelHeight
        // is 47 and labelWidth is 94. An empty text is not re-measured, so its Rect keeps its
        // previous size, or 0×0 if it was never measured.
        labelHeight = (int) (topDistance +topPadding + centerPadding + bottomPadding + titleBounds.height() + contentBounds.height());
        // Twice the height makes the base angles 45°, so after rotation the two short sides lie
        // flush along the view's edges.
        labelWidth = labelHeight * 2;
    }
}
