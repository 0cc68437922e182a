/*
 * Builds a dialog that shows a rule title and HTML-formatted rule text from one layout, with a
 * single close button. The int constructor picks both title and text from the rule type, reading
 * the text from AppConfig. The String constructor shows the caller's text under the withdrawal
 * title.
 */
package com.ps.recycling2c.view;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.recycling2c.util.AppConfig;

public class RuleDialog extends SimpleMsgDialog {

    /**
     * Rule types for the int constructor. Only RULE_TYPE_SMS is tested, so any other value, not
     * just RULE_TYPE_WITHDRAWAL, gets the withdrawal title and text.
     */
    public final static int RULE_TYPE_SMS = 1;
    public final static int RULE_TYPE_WITHDRAWAL = 2;

    public RuleDialog(Context context, int type) {
        super(context);
        // Back press and outside touches are both disabled, so the close button added last is the
        // only way to dismiss the dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = View.inflate(getContext(), R.layout.view_rule_dialog_layout, null);
        TextView rule1, title;
        title = (TextView) contentView.findViewById(R.id.rule_title);
        rule1 = (TextView) contentView.findViewById(R.id.rule_content_1);
        title.setText((RULE_TYPE_SMS == type) ? ResourceUtils.getString2(R.string.string_sms_verify_code_title) : ResourceUtils.getString2(R.string.string_withdrawal_rule_title));
        // The configured text is parsed as HTML, so tags in it render as formatting rather than
        // showing as characters.
        rule1.setText(Html.fromHtml((type == RULE_TYPE_SMS)?AppConfig.getInstance().getSmsVerifyCodeRule():AppConfig.getInstance().getWithdrawRuleText()));
        addContentView(contentView);
        addSingleNormalButton(ResourceUtils.getString2(R.string.close),SimpleMsgDialog.ID_BUTTON_YES);
    }

    public RuleDialog(Context context,String text) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        View contentView = View.inflate(getContext(), R.layout.view_rule_dialog_layout, null);
        TextView rule1, title;
        title = (TextView) contentView.findViewById(R.id.rule_title);
        rule1 = (TextView) contentView.findViewById(R.id.rule_content_1);
        title.setText(ResourceUtils.getString2(R.string.string_withdrawal_rule_title));
        // The caller's text also goes through Html.fromHtml, so it is treated as markup.
        rule1.setText(Html.fromHtml(text));
        addContentView(contentView);
        addSingleNormalButton(ResourceUtils.getString2(R.string.close),SimpleMsgDialog.ID_BUTTON_YES);
    }
}
