/*
 * Age input row. On top of CustomInputItem it limits the field with a CharacterFilter capped at
 * three characters that refuses a leading zero. It also clamps any numeric value to the configured
 * minimum and maximum age before passing it on.
 */
package com.ps.recycling2c.auth.item;

import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.AdapterItem;
import com.ps.recycling2c.angcyo.base.RBaseViewHolder;
import com.ps.recycling2c.angcyo.util.ListUtil;
import com.ps.recycling2c.angcyo.widget.CharacterFilter;

/**
 * 年龄
 */
public class AgeItem extends CustomInputItem {
    public static final int VIEW_TYPE = 2004;

    /**
     * Built once per item and reused by every onBind.
     */
    CharacterFilter numberFilter = new CharacterFilter(16);

    public AgeItem() {
        super();
        numberFilter.setMaxLength(3);
        numberFilter.setFilterCallback(new CharacterFilter.FilterCallback() {
            @Override
            public boolean isAllowed(CharSequence source, char sourceChar, int start, Spanned dest, int dstart, int dend) {
                // 00开头非法
                if (source.length() > 1 && source.charAt(0) == '0' && source.charAt(1) == '0') {
                    return false;
                }
                // 首位不能为0
                boolean notFirstChar = !TextUtils.isEmpty(dest) && dstart != 0;
                return !(!notFirstChar && sourceChar == '0' && start == 0);
            }
        });
    }

    @Override
    public void onBind(RBaseViewHolder holder, AdapterItem item, int position) {
        super.onBind(holder, item, position);

        holder.textView(R.id.edit_tip).setText(getString(R.string.string_auth_age_tip));
        editView.setFilters(new InputFilter[]{numberFilter});
        editView.setInputType(InputType.TYPE_CLASS_NUMBER);
        editView.setHint(R.string.string_auth_age_hint);
    }

    @Override
    public void onTextContentChange(int position, String textContent) {
        // Both bounds come from integer resources and are inclusive.
        int age = StringUtils.toInt(textContent);
        int authMinAge = ResourceUtils.getInteger2(R.integer.auth_min_age_inclusive);
        int authMaxAge = ResourceUtils.getInteger2(R.integer.auth_max_age_inclusive);
        // Non-numeric text passes through unchanged. A numeric value outside the range is replaced
        // in both the field and the value handed to super: with bounds of 18 and 70, "120" becomes
        // "70" and "5" becomes "18".
        if (StringUtils.isNumeric(textContent)) {
            // 超出范围自动重置
            if (age < authMinAge) {
                textContent = String.valueOf(authMinAge);
                ListUtil.setText(editView, textContent);
            } else if (age > authMaxAge) {
                textContent = String.valueOf(authMaxAge);
                ListUtil.setText(editView, textContent);
            }
        }
        super.onTextContentChange(position, textContent);
    }

    @Override
    public int getItemType() {
        return VIEW_TYPE;
    }
}
