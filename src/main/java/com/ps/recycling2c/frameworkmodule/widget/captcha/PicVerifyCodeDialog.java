/*
 * Panel that shows a captcha picture, an input field and one confirm button, centered at 70% of
 * screen width. onCreateContentView inflates the layout and wires the views. setupPicVerifyCode
 * loads a new picture, stores its key and empties the field. On a confirm press with non-empty
 * input, the typed text and the stored key go to the registered listener and the panel hides
 * itself. Empty input shows an error tip and keeps the panel open.
 */
package com.ps.recycling2c.frameworkmodule.widget.captcha;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.code.tool.utilsmodule.image.ImageLoader;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ScreenUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.widget.panel.BasePanel;
import com.ps.recycling2c.frameworkmodule.R;

/**
 * 图形验证码弹窗
 */
public class PicVerifyCodeDialog extends BasePanel {

    private EditText mVerifyCodeEditView;
    //验证码图片
    private ImageView mPicVerifyCodeView;
    //下一步
    private TextView mSureButton;
    //验证码key
    private String mVerifyCodeKey;
    //监听
    private OnClickGetVerifyCodeButtonListener mListener;

    public PicVerifyCodeDialog(Context context) {
        super(context);
        setAnimation(R.style.SlideScaleAnim);
        // A touch outside the panel does not close it.
        setCancelTouchOutside(false);
    }

    public void setupPicVerifyCode(String verifyCodeUrl, String verifyCodeKey) {
        ImageLoader.getInstance().loadImage(mContext, mPicVerifyCodeView, verifyCodeUrl);
        mVerifyCodeKey = verifyCodeKey;
        // Emptying the field keeps an answer meant for the previous picture from being sent with
        // the new key.
        mVerifyCodeEditView.setText("");
    }

    public void setupButtonText(String text) {
        mSureButton.setText(text);
    }

    @Override
    protected View onCreateContentView() {
        View resultView = View.inflate(mContext, R.layout.dialog_pic_verify_code_layout, null);
        initView(resultView);
        return resultView;
    }

    private void initView(View resultView) {
        final TextView errorTip = (TextView) resultView.findViewById(R.id.pic_dialog_error_tip_text);
        mVerifyCodeEditView = (EditText) resultView.findViewById(R.id.pic_verify_code_edit_view);

        mPicVerifyCodeView = (ImageView) resultView.findViewById(R.id.pic_verify_code_view);

        mSureButton = (TextView) resultView.findViewById(R.id.pic_dialog_sure_button);
        mSureButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tip is cleared on every press, so an earlier error disappears before the
                // checks below run.
                errorTip.setText("");
                // Without a listener the press does nothing else and the panel stays open.
                if(mListener == null) {
                    return;
                }
                String verifyCode = mVerifyCodeEditView.getText().toString();
                if(StringUtils.isEmpty(verifyCode)) {
                    errorTip.setText(ResourceUtils.getString2(R.string.string_input_pic_verify_code));
                    return;
                }

                mListener.onClickButton(mVerifyCodeEditView.getText().toString(), mVerifyCodeKey);
                hidePanel();
            }
        });
    }

    @Override
    protected FrameLayout.LayoutParams getLayoutParams() {
        // The width is 70% of the screen width, truncated: a 1080 px screen gives 756 px. The
        // height follows the content.
        int width = (int) ((float) ScreenUtils.getScreenWidth() * 0.7f);
        int height = FrameLayout.LayoutParams.WRAP_CONTENT;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(width, height);
        lp.gravity = Gravity.CENTER;
        return lp;
    }

    public void setOnClickGetVerifyCodeListener(OnClickGetVerifyCodeButtonListener listener) {
        this.mListener = listener;
    }

    public interface OnClickGetVerifyCodeButtonListener {
        void onClickButton(String verify, String key);
    }


}
