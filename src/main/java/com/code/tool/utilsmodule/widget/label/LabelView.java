/*
 * A corner ribbon view: LabelViewHelper reads the XML attributes, sizes the label and draws it.
 * This class forwards text and colour changes to the helper and then invalidates, so onDraw
 * repaints with the new values.
 */
package com.code.tool.utilsmodule.widget.label;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

/**
 *  自定义控件，实现带文字的三角形显示到图片的角上
 */

public class LabelView extends View {
    private LabelViewHelper helper;

    public LabelView(Context context) {
        this(context, null);
    }

    public LabelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        helper = new LabelViewHelper(context, attrs);
    }

    /**
     * 设置属性的内容
     * @param nContent
     */
    public void setTextContent(String nContent){
        helper.setContentText(nContent);
        invalidate();
    }

    /**设置属性标题
     *
     * @param nTitle
     */
    public void setTextTitle(String nTitle){
        helper.setTitleText(nTitle);
        invalidate();
    }

    /**设置背景颜色
     *
     * @param nColor
     */
    public void setLabelBackGroundColor(int nColor){
        helper.setBackgroundColor(nColor);
        invalidate();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        helper.draw(this, canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The helper rotates a triangle whose base is 2×labelHeight by 45° into a corner, where
        // that base becomes the hypotenuse of a right triangle with legs labelHeight×√2. A
        // labelHeight of 40 therefore gives a 56×56 view.
        double side = helper.getLabelHeight() * Math.sqrt(2);
        setMeasuredDimension((int) side, (int) side);
    }
}
