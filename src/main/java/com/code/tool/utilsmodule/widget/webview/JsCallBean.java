/*
 * Holds one page-to-app call as parsed JSON: nativeName picks the native function, data holds its
 * argument unconverted.
 */
package com.code.tool.utilsmodule.widget.webview;

import com.google.gson.JsonElement;

/**
 * One call from the page to the app: the native function's name and its JSON argument.
 */
public class JsCallBean {

    private String nativeName;
    private JsonElement data;

    public String getNativeName() {
        return nativeName;
    }

    /**
     * Its toString() is the argument as JSON text.
     */
    public JsonElement getData() {
        return data;
    }
}
