/*
 * Shows a panel of tappable text rows for getting an image: a camera row and a gallery row, or a
 * single save-image row when the type is set to SAVE_IMAGE. onCreateContentView inflates the
 * layout and keeps its content container, and onShow then adds the rows into it. Each row's click
 * checks login, hides the panel, and then either hands the choice to an OnClickActionListener or,
 * when there is no listener, opens the camera or the system image picker itself. The host Activity
 * receives a default gallery pick under REQUEST_CODE_GALLERY.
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

public class TakePhotoPanel extends BasePanel {

    /**
     * Container that receives the generated rows; it is set in onCreateContentView and filled by
     * createItemView.
     */
    private LinearLayout mContentLayout;
    /**
     * Request code passed to startActivityForResult for the default gallery pick, so the host
     * Activity can match the result in onActivityResult.
     */
    public final static int REQUEST_CODE_GALLERY=110;
    /**
     * Row types: 1 and 2 make up the two-row photo menu and 3 the single save row; any mType other
     * than 3 also gives the photo menu.
     */
    public final static int PHOTO_GALLERY=1;
    public final static int PHOTO_CAMERA=2;

    public final static int SAVE_IMAGE=3;
    /**
     * Starts at 0, which is not SAVE_IMAGE, so a panel shown without setType offers camera and
     * gallery.
     */
    private int mType=0;

    /**
     * Optional; when null, the camera and gallery rows fall back to built-in handling and the save
     * row does nothing.
     */
    private OnClickActionListener actionListener;

    public TakePhotoPanel(Context context) {
        super(context);
    }

    public TakePhotoPanel(Context context,OnClickActionListener listener) {
        this(context);
        this.actionListener=listener;
    }

    @Override
    protected View onCreateContentView() {
        View contentView = View.inflate(mContext, R.layout.panel_navigate_layout, null);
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
     * Returns the panel so it can be chained before showing; call it before the panel is shown,
     * because onShow reads mType to choose the rows.
     */
    public BasePanel setType(int type){
        this.mType=type;
        return this;
    }

    @Override
    protected void onShow() {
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
        // The camera path is fixed when the rows are built, not when the row is tapped: with a
        // clock reading of 1000 ms it is the image directory followed by 1000_temp.jpg. Only the
        // camera row uses a path.
        createItemView(PHOTO_CAMERA, ResourceUtils.getString2(R.string.string_camera), CacheManager.getInstance().getImageDir() + System.currentTimeMillis() + "_temp.jpg");
        createItemView(PHOTO_GALLERY, ResourceUtils.getString2(R.string.string_gallery), "");
    }

    private void createItemView(final int type, String text, final String path) {
        TextView textView = new TextView(mContext);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,ResourceUtils.getDimensionPixelSize2(R.dimen.space_16));
        textView.setTextColor(ResourceUtils.getColor(R.color.common_color_333333));
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.recycle_records_item_button_drawable);
        // -1 is MATCH_PARENT, so each row spans the full width at the space_44 height, and a
        // divider of divider_height follows every row.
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

                // A failed login check ends the click with the panel still open.
                if (!LoginChecker.getInstance().check()) {
                    return;
                }

                // The panel is hidden before any action, so it is already closing when the camera,
                // the picker or the listener runs.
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
                        // Without a current Activity nothing can receive the result, so the pick
                        // is skipped.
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

        // When the camera is unavailable a rationale dialog is shown instead; the cast means this
        // path needs the panel to have been built with an Activity context.
        if (!PermissionUtils2.isCameraAvailable()) {
            PermissionDialogUtil.showCameraRationaleDialog((Activity)mContext);
            return;
        }
        // Launches the camera from the current Activity, passing the path chosen in setupContent.
        CameraActivity.start(ActivityUtils.currentActivity(), takePhotoSavePath, false);
    }

    /**
     *  @请求相机的监听回调
     **/
    public interface OnClickActionListener{
        /**
         * Each method is called after the panel hides and replaces the built-in action for its
         * row.
         */
        public void onTakePhoto();
        public void onOpenGallery();
        public void onSaveImage();
    }
}
