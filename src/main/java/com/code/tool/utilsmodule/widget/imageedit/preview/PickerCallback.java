package com.code.tool.utilsmodule.widget.imageedit.preview;

import java.util.List;

public interface PickerCallback {
    /**
     * 图片选择成功
     * @param paths 已选择图片
     */
    void onImagesPicked(List<String> paths);

    /**
     * Same as the single-argument form, plus a request code so callers can tell picks apart.
     */
    void onImagesPicked(List<String> paths, String requestCode);

    /**
     * 选择取消
     */
    void onCancel();

    void onFinish();

    /**
     * The add cell was tapped; the selected paths are already updated.
     */
    void onAddPicture();
}
