/*
 * Non-cancelable dialog that shows download progress as a percentage in a bar and a text view,
 * plus an HTML-styled button that opens the set URL through a view intent. The caller sets the URL
 * and the maximum, then passes raw progress values; it may also hide the button.
 */
package com.code.tool.utilsmodule.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.code.tool.utilsmodule.R;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.AlphaTextView;

public class DownloadProgressDialog extends GenericDialog {

    private ProgressBar progressBar;
    private TextView progressText;
    private String url;
    private int maxProgress;
    private AlphaTextView failedButton;

    public DownloadProgressDialog(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        View contentView = View.inflate(getContext(), R.layout.download_dialog_layout, null);
        // Full width, zero height and weight 1, so the inflated content fills the space left
        // inside the dialog's vertical layout between the side margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        params.leftMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.dialog_divider_marginHorizontal);
        params.rightMargin = params.leftMargin;
        params.topMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.dialog_marginVertical);
        params.bottomMargin = ResourceUtils.getDimensionPixelSize2(R.dimen.dialog_marginVertical);
        params.weight = 1;
        addContentWithParams(contentView, params);
        progressBar = contentView.findViewById(R.id.down_load_progress_bar);
        progressText = contentView.findViewById(R.id.down_load_progress_text);
        failedButton = contentView.findViewById(R.id.download_failed_button);
        failedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openUrl();
            }
        });
        // Overrides GenericDialog's cancel on outside touch; neither outside touches nor the back
        // key close this dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // The string resource is parsed as HTML, so any markup in it styles the button text.
        failedButton.setText(Html.fromHtml(ResourceUtils.getString2(R.string.update_can_not_download)));
    }

    public void hideFailedButton() {
        if (failedButton != null) {
            failedButton.setVisibility(View.GONE);
        }
    }

    public void setMaxProgress(int max) {
        maxProgress = max;
        progressBar.setMax(maxProgress);
    }

    public void setProgress(int progress) {
        // Raw progress is scaled in float to a percent of maxProgress and truncated. For example,
        // 512 of 2048 gives 25 and the text "25%". This expects setMaxProgress to have set a
        // nonzero maximum first.
        int percent = (int) (progress * 1.0f * 100 / maxProgress);
        // Values above the maximum are capped at 100 percent.
        if (percent > 100) {
            percent = 100;
        }
        progressBar.setProgress(percent);
        progressText.setText(StringUtils.valueOf(percent + "%"));
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private void openUrl() {
        // Fires ACTION_VIEW on the stored url, so setUrl must be called before the button can be
        // tapped.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        getContext().startActivity(intent);
    }
}
