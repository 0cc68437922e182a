/*
 * Dialog that shows a customer-service phone number and, when the yes button is pressed, places a
 * call to it through PhoneUtils. The dialog registers itself as its own button listener before
 * adding the call and cancel buttons.
 */
package com.ps.recycling2c.frameworkmodule.widget;

import android.content.Context;

import com.code.tool.utilsmodule.util.PhoneUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

/**
 * 客服电话弹框
 */
public class ServicePhoneDialog extends SimpleMsgDialog implements OnDialogButtonClickListener {
    /**
     * The constructor's context is kept because the call made from the button handler needs one.
     */
    private Context mContext;
	private String mPhoneNum;

    public  ServicePhoneDialog(Context context,String phoneNum) {
        super(context);
        mContext = context;
		mPhoneNum = phoneNum;
		// The number itself is the dialog's message, so whatever string is passed is shown exactly
		// as given.
		addMessageView(phoneNum);
		setOnDialogButtonClickListener(this);
        addYesAndNoButton(ResourceUtils.getString2( R.string.string_call), ResourceUtils.getString2( R.string.cancel));
    }

	@Override
	public boolean onDialogButtonClick(SimpleMsgDialog dialog, int which, Object tag)
	{
		// Only the yes button acts; the cancel button and any other id fall through to the same
		// return value, with no call placed.
		if(which==ID_BUTTON_YES){
			PhoneUtils.callPhone(mContext,mPhoneNum);
		}
		return false;
	}
}
