/*
 * Shows a dialog holding a QR code image generated from a string, with the screen set to maximum
 * brightness. In auto-refresh mode, the constructor starts a Handler loop that polls the
 * open-house result every 2 seconds and fetches a new code on every 45th tick. The poll's response
 * either shows a follow-up message dialog or a toast, and then closes this dialog. In the other
 * mode the code is fixed, and a name label replaces the refresh control. Dismissing restores
 * automatic brightness, stops polling in auto mode and clears context, after which late responses
 * are ignored.
 */
package com.ps.recycling2c.widget.qrcode;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.code.tool.qrcmodule.QrCodeGenerator;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.BrightnessUtils;
import com.code.tool.utilsmodule.util.DensityUtil;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.ToastUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.OpenHouseResultRequest;
import com.ps.recycling2c.api.UserHouseQrcodeTask;
import com.ps.recycling2c.bean.req.NotParamReq;
import com.ps.recycling2c.bean.resp.OpenHouseResultResp;
import com.ps.recycling2c.bean.resp.UserHouseQrcodeResp;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;
import com.ps.support.SupportChatHelper;

public final class QrCodeDialog {

    private Context context;
    private AlertDialog dialog;
    /**
     * Counts polling ticks from 1; each tick on which the count is a multiple of 45 also triggers
     * a code refresh.
     */
    private int refreshCount = 1;
    private ImageView titleImage,closeButton;
    private TextView nameText,refreshText;
    private View refreshView;
    private boolean autoRefresh;
    private Runnable refreshTask;
    /**
     * handler and refreshTask are only created in auto-refresh mode.
     */
    private Handler handler;
    private Bitmap logoBitmap;
    private Bitmap qrBitmap;
    /**
     * Both requests are created on first use and reused for every later call.
     */
    private UserHouseQrcodeTask qrcodeRequest;
    private OpenHouseResultRequest openHouseRequest;

    public QrCodeDialog(Context context,boolean autoRefresh,String qrCode) {
        this.context = context;
        this.autoRefresh = autoRefresh;
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context, R.style.AlertDialog_Styles);
        View view = View.inflate(this.context, R.layout.dialog_qr_view, null);

        this.titleImage = view.findViewById(R.id.qr_title);
        this.closeButton = view.findViewById(R.id.qr_close);
        this.nameText = view.findViewById(R.id.qr_name);
        this.refreshView = view.findViewById(R.id.qr_refresh);
        this.refreshText = view.findViewById(R.id.qr_refresh_txt);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        builder.setView(view);
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog.cancel();
        }

        dialog = builder.create();
        // Touches outside do not close the dialog, but the back key does, since it stays
        // cancelable.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);

        // The constructor's mode flag also decides which logo goes into the first image.
        setQrImage(autoRefresh,qrCode);

        if(autoRefresh){
            refreshCount = 1;
            handler = new Handler();
            // Each tick polls the open result and reschedules itself 2000 ms later. Ticks fall at
            // 2 s, 4 s and so on, so the first code refresh comes on the 45th tick, about 90 s
            // after construction.
            refreshTask = new Runnable() {
                @Override
                public void run() {
                    requestOpenHouse();
                    if(refreshCount % 45 == 0){
                        requestQrCode();
                    }
                    refreshCount++;
                    handler.postDelayed(this, 2000);
                }
            };

            // Undoes show(): brightness goes back to automatic and polling stops. The fixed-code
            // mode registers its own listener that only restores brightness.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    BrightnessUtils.setAutoBrightness(ActivityUtils.currentActivity());
                    handler.removeCallbacks(refreshTask);
                }
            });


            nameText.setVisibility(View.GONE);
            refreshView.setVisibility(View.VISIBLE);

            // Tapping refresh fetches a code at once and restarts the count at 1, so the next
            // automatic refresh comes about 45 ticks later.
            refreshText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    refreshCount = 1;
                    requestQrCode();
                }
            });

            // Polling starts here in the constructor, before show() is called.
            handler.postDelayed(refreshTask, 2000);
        }else{
            // The fixed-code mode has no handler, so closing only restores brightness.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    BrightnessUtils.setAutoBrightness(ActivityUtils.currentActivity());
                }
            });
            nameText.setText("青禾机柜二维码");
            nameText.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
        }
    }

    public void requestQrCode() {
        if (qrcodeRequest == null) {
            qrcodeRequest = new UserHouseQrcodeTask(new NotParamReq());
        }
        qrcodeRequest.execute(new ResponseCallback<UserHouseQrcodeResp>() {
            @Override
            public void onSuccess(UserHouseQrcodeResp qrResp) {
                // dismiss() clears context, so a response that arrives after the dialog closed is
                // dropped.
                if (context == null) {
                    return;
                }
                setQrImage(autoRefresh,qrResp.getQrCode());
            }

            @Override
            public boolean shouldProcess(String message, String code, Object data) {
                return false;
            }
        });
    }

    public void requestOpenHouse() {
        if (openHouseRequest == null) {
            openHouseRequest = new OpenHouseResultRequest(new NotParamReq());
        }
        openHouseRequest.execute(new ResponseCallback<OpenHouseResultResp>() {
            @Override
            public void onSuccess(OpenHouseResultResp openHouseResultResp) {
                if (context == null) {
                    return;
                }
                // Code 0 replaces this dialog with a message dialog showing the result text. Code
                // 1 shows that text as a toast and closes the dialog. Any other code changes
                // nothing, and polling continues.
                if(openHouseResultResp.getCode() == 0){

                    // cancel() runs the dismiss listener, which restores brightness and removes
                    // queued ticks.
                    if(dialog != null){
                        if(dialog.isShowing()){
                            dialog.cancel();
                        }
                    }

                    // This local dialog shadows the field of the same name for the rest of the
                    // block.
                    SimpleMsgDialog dialog = new SimpleMsgDialog(context);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);
                    dialog.addOnlyTitle(openHouseResultResp.getResult());
                    // When getIsNeedContact is 1, the user can choose to open support chat; either
                    // button closes both dialogs.
                    if(openHouseResultResp.getIsNeedContact() == 1){
                        dialog.addYesAndNoButton(ResourceUtils.getString2(R.string.linked_service), ResourceUtils.getString2(R.string.cancel));
                        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int which, Object data) {
                                dialog.dismiss();
                                QrCodeDialog.this.dismiss();

                                if (which == SimpleMsgDialog.ID_BUTTON_YES) {
                                    SupportChatHelper.startChat(ActivityUtils.currentActivity(), "");
                                }
                                return true;
                            }
                        });
                    }else{
                        dialog.addSingleNormalButton(ResourceUtils.getString2(R.string.yes),SimpleMsgDialog.ID_BUTTON_YES);
                        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
                            @Override
                            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int which, Object data) {
                                dialog.dismiss();
                                QrCodeDialog.this.dismiss();
                                return true;
                            }
                        });
                    }

                    dialog.show();
                    // Removes any tick already queued. handler exists only in auto-refresh mode,
                    // so this path assumes that mode.
                    handler.removeCallbacks(refreshTask);
                }else if(openHouseResultResp.getCode() == 1){
                    handler.removeCallbacks(refreshTask);
                    ToastUtils.show(QrCodeDialog.this.context,openHouseResultResp.getResult(), Toast.LENGTH_LONG);
                    QrCodeDialog.this.dismiss();
                }
            }

            @Override
            public boolean shouldProcess(String message, String code, Object data) {
                // Shows the failure message as a toast, but only while the dialog has not been
                // dismissed.
                if (context != null) {
                    ToastUtils.show(QrCodeDialog.this.context, message);
                }
                return false;
            }
        });
    }

    public void show() {
        // Brightness stays at maximum until one of the dismiss listeners sets it back to
        // automatic.
        BrightnessUtils.setMaxBrightness(ActivityUtils.currentActivity());

        dialog.show();
        // Attributes are set after show(), and the width becomes the screen width minus two sx35
        // margins. For example, a 1080 px screen with sx35 of 35 px gives 1010 px. dialog is null
        // after dismiss(), so show() only works before the first dismiss.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        //对话框宽度为屏幕宽度减去两侧边距
        params.width = DensityUtil.getScreenWidth(context) - ResourceUtils.getDimensionPixelSize2(R.dimen.sx35) * 2;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(params);
    }

    public void dismiss(){
        // dialog is only released when it was showing, and dismissing it fires the dismiss
        // listener set up in the constructor.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog.cancel();
                dialog = null;
            }
        }

        // Clearing context makes pending request callbacks return early.
        if(context != null){
            context = null;
        }
    }

    public void setQrImage(boolean autoRefresh,String codeContent) {
        // A null or empty code leaves the current image in place.
        if(!TextUtils.isEmpty(codeContent)){
            // The logo is decoded once, on the first non-empty code, and reused for later
            // refreshes. The mode passed on that first call picks which logo is used.
            if(logoBitmap == null){
                if(autoRefresh){
                    logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_ljt);
                }else{
                    logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_jg);
                }
            }

            // The previous QR bitmap is recycled before its replacement is generated, so each
            // refresh releases the old bitmap's pixels.
            if(qrBitmap != null){
                qrBitmap.recycle();
                qrBitmap = null;
            }
            qrBitmap = QrCodeGenerator.createQrCode(context, codeContent, logoBitmap);
            this.titleImage.setImageBitmap(qrBitmap);
        }
    }

}
