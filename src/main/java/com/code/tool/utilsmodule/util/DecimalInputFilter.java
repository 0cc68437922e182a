/*
 * Input filter that turns a lone "." typed at the very start of the field into "0."; every other
 * insertion keeps its characters and is returned as plain text.
 */
package com.code.tool.utilsmodule.util;

import android.text.InputFilter;
import android.text.Spanned;

public class DecimalInputFilter implements InputFilter{

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String dData = source.toString();
        if (StringUtils.isEmpty(dData))
            return source;
        if (dstart == 0){
            if (source.equals(".")) {
                dData = "0" + dData;
                return  dData;
            }
        }
        return dData;
    }
}
