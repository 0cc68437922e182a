/*
 * Shows a feedback panel with a text box, a close button that hides it, and a submit button that
 * hands the typed text to the registered PanelClickListener.
 */
package com.ps.recycling2c.frameworkmodule.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

import com.code.analytics.share.billDetailTask;
import com.code.tool.utilsmodule.widget.panel.BasePanel;
import com.ps.recycling2c.frameworkmodule.R;

public class SuggestDialog extends BasePanel {
    private PanelClickListener mPanelClickListener;

    private int id = 0;
    private String name = "";

    public SuggestDialog(Context context, int id, String name) {
        super(context);

        this.id = id;
        this.name = name;
    }

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SuggestDialog setOnPanelClickListener(PanelClickListener clickListener) {
        mPanelClickListener = clickListener;
        return this;
    }

    @Override
    protected View onCreateContentView() {
        View convertView = View.inflate(mContext, R.layout.dialog_suggest_layout, null);
        final EditText inputView = (EditText) convertView.findViewById(R.id.dialog_suggest_content);

        convertView.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });

        convertView.findViewById(R.id.dialog_submit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submit does not hide the panel; the listener receives the panel so it can close
                // it itself, and with no listener set, submit does nothing.
                if (mPanelClickListener != null) {
                    String comment = inputView.getText().toString();
                    mPanelClickListener.onClick(SuggestDialog.this, comment);
                }
            }
        });

        return convertView;
    }

    public interface PanelClickListener {
        /**
         * comment is the raw EditText text and may be empty.
         */
        void onClick(SuggestDialog panel, String comment);
    }

    public void destroy() {
        // Calls billDetailTask.release for this panel's context.
        billDetailTask.release(mContext);
    }
}
