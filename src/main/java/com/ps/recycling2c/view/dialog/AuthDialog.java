/*
 * Shows a prompt asking the user to complete real-name verification. Tapping the confirm view sets
 * a static flag on UserMoneyActivity and opens AuthActivity; tapping either the confirm view or
 * the close icon dismisses the dialog.
 */
package com.ps.recycling2c.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import com.ps.recycling2c.R;
import com.ps.recycling2c.account.UserMoneyActivity;
import com.ps.recycling2c.auth.AuthActivity;

/**
 * 显示实名认证提示界面
 */

public class AuthDialog extends Dialog implements View.OnClickListener{

	public AuthDialog(@NonNull Context context) {
		super(context, R.style.CommonDialogTheme);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dialog_auth);
		findViewById(R.id.iv_closed).setOnClickListener(this);
		findViewById(R.id.tv_certain).setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		// Only the confirm view starts verification; the close icon skips this branch and only
		// dismisses.
		if (R.id.tv_certain == view.getId()) {
			UserMoneyActivity.needReloadAccount = true;
			getContext().startActivity(new Intent(getContext(), AuthActivity.class));
		}
		dismiss();
	}
}
