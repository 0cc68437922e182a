/*
 * Dialog button that takes its text size, minimum height, background and horizontal padding from
 * resources, and switches its text color between a default and a highlight color.
 */
package com.code.tool.utilsmodule.widget.dialog;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.ResourceUtils;

public class DialogButton extends AppCompatButton {

    public DialogButton(Context context) {
        super(context);
        // The size is applied in raw pixels, so the resource's pixel value is used without further
        // scaling.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimensionPixelSize2(R.dimen.font_size_middle));
        setTextHighlightEnabled(false);
        setMinHeight(ResourceUtils.getDimensionPixelSize2(R.dimen.space_36));
        setBackgroundResource(R.drawable.generic_dialog_btn);
        int padding = ResourceUtils.getDimensionPixelSize2(R.dimen.space_10);
        // Vertical padding is zero, so the minimum height alone sets the button's height.
        setPadding(padding, 0, padding, 0);
    }

    public void setTextHighlightEnabled(boolean enable) {
        // The constructor starts with the default color; GenericDialog.setButtonHighlighted turns
        // on the highlight color.
        setTextColor(ResourceUtils.getColor(enable ? R.color.dialog_button_highlight_text_color : R.color.dialog_button_default_text_color));
    }
}
