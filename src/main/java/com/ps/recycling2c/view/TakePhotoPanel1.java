/*
 * Offers the same image-source choice as TakePhotoPanel, but uses its own layout, its own strings,
 * the common_color_FF7341 text colour, and puts the gallery row above the camera row. The rows are
 * built at show time into the container that onCreateContentView keeps, and mType chooses between
 * the photo menu and a single save row. A tap checks login, hides the panel, then calls the
 * matching OnClickActionListener method, or with no listener launches the camera or the system
 * picker. The current Activity receives a default gallery pick with REQUEST_CODE_GALLERY.
 */
package com.ps.recycling2c.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.code.tool.cameramodule.CameraActivity;
import com.code.tool.utilsmodule.util.ActivityUtils;
import com.code.tool.utilsmodule.util.LoginChecker;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.file.CacheManager;
import com.code.tool.utilsmodule.util.permission.PermissionUtils2;
import com.code.tool.utilsmodule.widget.panel.BasePanel;
import com.ps.recycling2c.R;
import com.ps.recycling2c.util.PermissionDialogUtil;

public class TakePhotoPanel1 extends BasePanel {

    /**
     * Holds the rows; it exists only after onCreateContentView has run, and createItemView depends
     * on that.
     */
    private LinearLayout mContentLayout;
    /**
     * Code given to startActivityForResult for the built-in gallery pick, for matching in the host
     * Activity.
     */
    public final static int REQUEST_CODE_GALLERY=110;
    public final static int PHOTO_GALLERY=1;
    public final static int PHOTO_CAMERA=2;

    public final static int SAVE_IMAGE=3;
    /**
     * Default 0 is not SAVE_IMAGE, so without setType the panel shows gallery and camera rows.
     */
    private int mType=0;

    /**
     * When null, camera and gallery use the built-in paths and the save row has no effect.
     */
    private OnClickActionListener actionListener;

    public TakePhotoPanel1(Context context) {
        super(context);
    }

    public TakePhotoPanel1(Context context, OnClickActionListener listener) {
        this(context);
        this.actionListener=listener;
    }

    @Override
    protected View onCreateContentView() {
        View contentView = View.inflate(mContext, R.layout.panel_navigate_layout1, null);
        mContentLayout = (LinearLayout) contentView.findViewById(R.id.panel_content_layout);
        TextView textView = (TextView) contentView.findViewById(R.id.panel_title_text_view);
        textView.setVisibility(View.GONE);
        TextView cancelTextView = (TextView) contentView.findViewById(R.id.panel_cancel_button);
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidePanel();
            }
        });

        return contentView;
    }

    /**
     * Returns the panel for chaining; set it before showing, since onShow decides the rows from
     * mType.
     */
    public BasePanel setType(int type){
        this.mType=type;
        return this;
    }

    @Override
    protected void onShow() {
        // Rows are created here when the panel shows, not when the layout is inflated.
        if(mType==SAVE_IMAGE){
            setupSaveFileTip();
        }else {
            setupContent();
        }
        super.onShow();
    }

    protected void setupSaveFileTip(){
        createItemView(SAVE_IMAGE, ResourceUtils.getString2(R.string.string_save_image), "");
        super.onShow();
    }

    private void setupContent() {
        // The gallery row is added first, so it sits above the camera row. The camera path takes
        // its timestamp now: at 2000 ms it ends in 2000_temp.jpg under the image directory.
        createItemView(PHOTO_GALLERY, ResourceUtils.getString2(R.string.string_gallery1), "");
        createItemView(PHOTO_CAMERA, ResourceUtils.getString2(R.string.string_camera1), CacheManager.getInstance().getImageDir() + System.currentTimeMillis() + "_temp.jpg");
    }

    private void createItemView(final int type, String text, final String path) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourceUtils.getDimensionPixelSize2(R.dimen.space_16));
        textView.setTextColor(ResourceUtils.getColor(R.color.common_color_FF7341));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.recycle_records_item_button_drawable);
        // -1 is MATCH_PARENT, so each full-width row is followed by a thin full-width divider.
        LinearLayout.LayoutParams btLayoutParam = new LinearLayout.LayoutParams(-1, ResourceUtils.getDimensionPixelSize2(R.dimen.space_44));
        btLayoutParam.gravity = Gravity.CENTER;
        mContentLayout.addView(textView, btLayoutParam);

        View divider = new View(mContext);
        divider.setBackgroundResource(R.color.common_color_F1F1F1);
        btLayoutParam = new LinearLayout.LayoutParams(-1, ResourceUtils.getDimensionPixelSize2(R.dimen.divider_height));
        mContentLayout.addView(divider, btLayoutParam);

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the login check fails, nothing else happens and the panel stays visible.
                if (!LoginChecker.getInstance().check()) {
                    return;
                }

                // Hiding comes first so the panel closes before the next screen or callback runs.
                hidePanel();

                if(type==PHOTO_CAMERA){
                    if(actionListener!=null){
                        actionListener.onTakePhoto();
                    }else {
                        startOpenCamera(path);
                    }
                }else if (type==PHOTO_GALLERY){
                    if(actionListener!=null){
                        actionListener.onOpenGallery();
                    }else {
                        //意图是调用系统相册
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // A null current Activity means there is no place to deliver the result,
                        // so the click stops here.
                        final Activity activity= ActivityUtils.currentActivity();
                        if(activity==null){
                            return;
                        }
                        activity.startActivityForResult(intent, REQUEST_CODE_GALLERY);
                    }
                }else if(type==SAVE_IMAGE){
                    if(actionListener!=null){
                        actionListener.onSaveImage();
                    }
                }
            }
        });
    }

    /**
     * 跳转相机
     */
    private void startOpenCamera(String takePhotoSavePath) {

        // The dialog needs mContext to be an Activity; when the camera is not available, the
        // launch is skipped.
        if (!PermissionUtils2.isCameraAvailable()) {
            PermissionDialogUtil.showCameraRationaleDialog((Activity)mContext);
            return;
        }
        // The photo is saved to the path fixed in setupContent.
        CameraActivity.start(ActivityUtils.currentActivity(), takePhotoSavePath, false);
    }

    /**
     *  @请求相机的监听回调
     **/
    public interface OnClickActionListener{
        /**
         * Each is called after the panel hides, in place of the built-in camera, gallery or save
         * handling.
         */
        public void onTakePhoto();
        public void onOpenGallery();
        public void onSaveImage();
    }
}
