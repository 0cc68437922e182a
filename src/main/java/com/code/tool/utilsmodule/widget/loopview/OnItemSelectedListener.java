/*
 * Callback pair for LoopView, which calls both when a wheel comes to rest.
 */
package com.code.tool.utilsmodule.widget.loopview;

/**
 * Told which wheel item was selected, by index and by its text.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);

    void onItemSelected(String item);
}
