/*
 * Gives every authentication activity that extends it a title-bar right button, labelled for
 * online service, that opens the support chat with an empty string argument. The button is set up
 * after BaseFrameActivity.onCreate has run.
 */
package com.ps.recycling2c.auth;

import android.os.Bundle;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.widget.TitleBar;
import com.ps.recycling2c.R;
import com.ps.recycling2c.angcyo.base.BaseFrameActivity;
import com.ps.support.SupportChatHelper;

public abstract class BaseAuthActivity extends BaseFrameActivity {

        @Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);

                mTitleBar.setRightButtonText(ResourceUtils.getString2(R.string.string_online_service));
                mTitleBar.setShowRightButton(true);
                mTitleBar.setOnRightButtonClickListener(new TitleBar.OnRightButtonClickListener() {
                        @Override
                        public void onRightButtonClick() {
                                SupportChatHelper.startChat(BaseAuthActivity.this.mContext, "");
                        }
                });
        }
}
