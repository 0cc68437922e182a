/*
 * Builds the drop-off screens' dialogs as static factories over SimpleMsgDialog. Every dialog
 * closes on back or on an outside touch, and all but the community list take the caller's button
 * listener. The location-failed and clear-history factories show the dialog themselves; the rest
 * return it unshown, so the caller must call show.
 */
package com.ps.recycling2c.throwrubbish.dialog;

import android.content.Context;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

public class GarbageDialogs {
	/**
	 * Takes any RecyclerView adapter; item clicks are wired on the adapter by the caller, as the
	 * activity's picker does.
	 */
	public static SimpleMsgDialog createCommunityDialog(Context context, RecyclerView.Adapter adapter) {
		SimpleMsgDialog dialog = new SimpleMsgDialog(context);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.addTitle("小区选择");
		dialog.addContentView(R.layout.item_dialog_list_view);
		
		// The lookup comes after addContentView, so the inflated list layout can supply the
		// recycler view.
		RecyclerView mRecyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
		mRecyclerView.setItemAnimator(new DefaultItemAnimator());
		mRecyclerView.setAdapter(adapter);
		return dialog;
	}
	
	public static SimpleMsgDialog createConfirmPurchaseDialog(Context context, OnDialogButtonClickListener listener) {
		SimpleMsgDialog dialog = new SimpleMsgDialog(context);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.addOnlyMessageView("确认购买？");
		dialog.addYesAndNoButton(ResourceUtils.getString(R.string.yes), ResourceUtils.getString(R.string.cancel));
		dialog.setOnDialogButtonClickListener(listener);
		return dialog;
	}
	
	/**
	 * The activity's message dialog uses this factory; its listener dismisses only on
	 * ID_BUTTON_YES.
	 */
	public static SimpleMsgDialog createSingleButtonDialog(Context context, String msg, OnDialogButtonClickListener listener) {
		SimpleMsgDialog dialog = new SimpleMsgDialog(context);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.addOnlyMessageView(msg);
		// The single button is given ID_BUTTON_YES so listeners can match it the same way as the
		// yes button of the two-button dialogs.
		dialog.addSingleNormalButton(ResourceUtils.getString(R.string.yes), SimpleMsgDialog.ID_BUTTON_YES);
		dialog.setOnDialogButtonClickListener(listener);
		return dialog;
	}
	
	public static SimpleMsgDialog createCallPickupDialog(Context context, OnDialogButtonClickListener listener) {
		SimpleMsgDialog dialog = new SimpleMsgDialog(context);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.addOnlyMessageView("是否呼叫上门？");
		dialog.addYesAndNoButton(ResourceUtils.getString(R.string.yes), ResourceUtils.getString(R.string.cancel));
		dialog.setOnDialogButtonClickListener(listener);
		return dialog;
	}
	
	/**
	 * Only this factory and the clear-history one call show before returning, so callers must not
	 * show these again.
	 */
	public static SimpleMsgDialog createLocationFailedDialog(Context context, OnDialogButtonClickListener listener) {
		SimpleMsgDialog dialog = new SimpleMsgDialog(context);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.addTitle("获取定位失败");
		dialog.addOnlyMessageView("允许\"青禾环保\"使用您的定位，以获取附近青禾环保的服务信息？");
		dialog.addYesAndNoButton(ResourceUtils.getString(R.string.yes), ResourceUtils.getString(R.string.cancel));
		dialog.setOnDialogButtonClickListener(listener);
		dialog.show();
		return dialog;
	}
	
	public static SimpleMsgDialog createClearHistoryDialog(Context context, OnDialogButtonClickListener listener) {
		SimpleMsgDialog dialog = new SimpleMsgDialog(context);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(true);
		dialog.addOnlyMessageView("清空历史记录");
		dialog.addYesAndNoButton(ResourceUtils.getString(R.string.yes), ResourceUtils.getString(R.string.cancel));
		dialog.setOnDialogButtonClickListener(listener);
		dialog.show();
		return dialog;
	}
}
