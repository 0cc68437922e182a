/*
 * Runs the update flow: it requests the latest version and decides from its isMust value whether
 * to prompt, download or dismiss. A download runs behind a progress dialog, and the file is
 * checked before each outcome is reported to the UpdateView. The checking flag lasts from
 * checkUpdate until the response or failure handler runs, and downloading lasts from download
 * until the file callback arrives; both block overlapping checks. msgDialog holds whichever
 * failure or permission dialog was built last, and failedDialog lets a repeated failure reuse the
 * failure dialog. onDestroy2 tears down dialogs and pending requests.
 */
package com.ps.recycling2c.frameworkmodule.update.presenter;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.Log;

import com.code.tool.utilsmodule.util.LoadingUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.code.tool.utilsmodule.util.file.CacheManager;
import com.code.tool.utilsmodule.util.permission.PermissionUtils2;
import com.code.tool.utilsmodule.widget.dialog.DownloadProgressDialog;
import com.ps.recycling2c.frameworkmodule.R;
import com.ps.recycling2c.frameworkmodule.callback.ConvertingCallback;
import com.ps.recycling2c.frameworkmodule.base.BaseViewPresenter;
import com.ps.recycling2c.frameworkmodule.base.DownloadCallback;
import com.ps.recycling2c.frameworkmodule.base.SimpleRequest;
import com.ps.recycling2c.frameworkmodule.bean.BaseRespHeadBean;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.helper.ServiceUrlConfig;
import com.ps.recycling2c.frameworkmodule.update.UpdateConfig;
import com.ps.recycling2c.frameworkmodule.update.api.VersionRequest;
import com.ps.recycling2c.frameworkmodule.update.bean.ConfigBean;
import com.ps.recycling2c.frameworkmodule.update.bean.VersionBean;
import com.ps.recycling2c.frameworkmodule.update.bean.VersionParams;
import com.ps.recycling2c.frameworkmodule.update.converter.VersionConverter;
import com.ps.recycling2c.frameworkmodule.update.view.UpdateDialog;
import com.ps.recycling2c.frameworkmodule.widget.dialog.OnDialogButtonClickListener;
import com.ps.recycling2c.frameworkmodule.widget.dialog.SimpleMsgDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

public class UpdatePresenter extends BaseViewPresenter<UpdateContract.UpdateView, VersionConverter> implements UpdateContract {

    /**
     * 2 × 1024 × 1024 = 2,097,152 bytes; any downloaded file smaller than this is rejected.
     */
    private static final long MIN_APK_SIZE = 2 * 1024 * 1024L;
    private VersionRequest updateRequest;
    private SimpleRequest downloadRequest;
    private DownloadProgressDialog progressDialog;
    private UpdateDialog updateDialog;
    private SimpleMsgDialog msgDialog;
    private SimpleMsgDialog failedDialog;

    public UpdatePresenter(UpdateContract.UpdateView view) {
        super(view, new VersionConverter());
    }

    private boolean downloading = false;
    private String downloadUrl;
    private boolean checking = false;

    @Override
    public void checkUpdate(int appType, boolean showDialog) {
        checkUpdate(appType, showDialog,false);
    }

    @Override
    public void checkUpdate(int appType, boolean showDialog, boolean showLoading) {
        checkUpdate(appType, showDialog,showLoading,false);
    }

    @Override
    public void checkUpdate(int appType, boolean showDialog, final boolean showLoading, final boolean silence) {
        // Order matters here. A running check is ignored outright. A non-dialog check whose stored
        // check time is still fresh reports dismissal before the download flag is even looked at.
        if (checking) return;
        if (!showDialog && !UpdateConfig.getInstance().isSystemConfigExpired()) {
            view.onUpdateDismissed();
            return;
        }
        if (downloading) return;
        // Closes a leftover failure or permission dialog so a new check does not stack on top of
        // it.
        if (null!=msgDialog&&msgDialog.isShowing()){
            msgDialog.dismiss();
        }
        view.onCheckStart();
        // Set before the request starts and cleared by onConverted or shouldProcess.
        checking = true;
        if (showLoading) {
            LoadingUtils.showLoading(view.getContext());
        }
        updateRequest = new VersionRequest(appType);
        updateRequest.execute(new ConvertingCallback<VersionBean, VersionParams>() {

            @Override
            public void onConverted(VersionParams result) {
                checking = false;
                if (showLoading) {
                    LoadingUtils.dismissLoading();
                }
                // A null conversion is handled like a request failure with empty error and
                // message, so the failure dialog falls back to its default text.
                if (null == result) {
                    shouldProcess("", "", null);
                    return;
                }
                // Listeners get loading true on a converted result; the failure path sends false
                // instead.
                view.onLoading(true);
                handleVersion(silence, result);
            }

            @Override
            public void onResult(FTBaseResp<VersionBean> response) {
                super.onResult(response);
                if (null == response) {
                    shouldProcess("", "", null);
                    return;
                }

                // The header supplies the app version stored in UpdateConfig. The config version
                // is handed to ServiceUrlConfig through saveConfigVersion.
                BaseRespHeadBean header = response.getResponseHead();
                UpdateConfig.getInstance().setAppVersion(header.getAppVersion());
                saveConfigVersion(header.getConfigVersion(), response.getTData().getConfigData());
            }

            @Override
            public VersionParams convert(VersionBean data) {
                return model.convert(data);
            }

            @Override
            public boolean shouldProcess(String error, String message, Object response) {
                checking = false;
                if (showLoading) {
                    LoadingUtils.dismissLoading();
                }
                view.onLoading(false);
                showFailedDialog(silence, message);
                return false;
            }
        });
    }

    private void saveConfigVersion(String configVersion, List<ConfigBean> configData) {
        ServiceUrlConfig.setCachedUrl(configVersion);
    }

    @Override
    public void download(String downloadUrl, final boolean mustUpdate) {
        // isValidUrl rejects empty, non-http(s) and non-.apk URLs before any dialog or request is
        // created.
        if (!isValidUrl(downloadUrl)) {
            showErrorDialog(ResourceUtils.getString2(R.string.update_error_apk_url), mustUpdate);
            return;
        }
        progressDialog = new DownloadProgressDialog(view.getContext());
        progressDialog.setMaxProgress(100);
        progressDialog.setProgress(0);
        progressDialog.setUrl(downloadUrl);
        progressDialog.show();
        // downloading stays true until onDownloaded fires, and checkUpdate returns early in the
        // meantime.
        this.downloadUrl = downloadUrl;
        this.downloading = true;
        // The APK is saved as recycle.apk in the CacheManager download directory.
        SimpleRequest request = new SimpleRequest(downloadUrl, CacheManager.getInstance().getDownloadDir(), "recycle.apk");
        downloadRequest = request;
        request.execute(new DownloadCallback() {

            @Override
            public void onStart() {
                // Shows 1% as soon as the download starts, before any progress report arrives.
                progressDialog.setProgress(1);
            }

            @Override
            public void onDownloaded(@Nullable File file, String error) {
                // The flag is cleared and the progress dialog closed before the result is
                // examined, so any error dialog appears on its own.
                downloading = false;
                progressDialog.dismiss();
                if (null == file) {
                    String msg = StringUtils.isEmpty(error) ? ResourceUtils.getString2(R.string.update_download_failed) : error;
                    showErrorDialog(msg, mustUpdate);
                    return;
                }

                // Even an existing file is rejected unless isValidApk accepts its size and
                // signature.
                if (!isValidApk(file)) {
                    String msg = ResourceUtils.getString2(R.string.update_error_apk_file);
                    showErrorDialog(msg, mustUpdate);
                    return;
                }

                view.onApkDownloaded(file);
            }

            @Override
            public void onProgress(long totalSize, long currentSize) {
                // Float division turns bytes into a percentage. Example: 2,621,440 of 10,485,760
                // bytes gives 0.25, shown as 25.
                float ratio = currentSize / (float) totalSize;
                progressDialog.setProgress((int) (ratio * 100));
            }
        });
    }



    private void showFailedDialog(boolean silence, String message) {
        // Silent checks end without any failure UI.
        if (silence){
            return;
        }
        // When the current msgDialog is the failure dialog, the new message is appended to it and
        // it is shown again instead of building a second dialog.
        if (null != msgDialog && msgDialog == failedDialog) {
            msgDialog.addMessageView(StringUtils.isEmpty(message) ? ResourceUtils.getString2(R.string.string_update_failed_tip):message);
            msgDialog.show();
            return;
        }
        msgDialog = new SimpleMsgDialog(view.getContext());
        failedDialog = msgDialog;
        msgDialog.addOnlyMessageView(StringUtils.isEmpty(message) ? ResourceUtils.getString2(R.string.string_update_failed_tip):message);
        msgDialog.setCancelable(false);
        msgDialog.setCanceledOnTouchOutside(false);
        msgDialog.addYesAndNoButton(ResourceUtils.getString2(R.string.common_retry), ResourceUtils.getString2(R.string.close));
        msgDialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int viewId, Object tag) {
                if (viewId == SimpleMsgDialog.ID_BUTTON_YES) {
                    // Retry runs a new check with the dialog enabled, no loading indicator and
                    // silence off. The close button reports dismissal.
                    checkUpdate(3, true);
                } else if (viewId == SimpleMsgDialog.ID_BUTTON_NO) {
                    view.onUpdateDismissed();
                }
                return false;
            }
        });
        if (null != msgDialog) {
            msgDialog.show();
        }
    }

    /**
     * Records the check time only when there is no new version. Otherwise listeners learn the
     * forced flag through onVersionChecked.
     */
    private void handleVersion(boolean silence, VersionParams result) {
        if (checkMustUpdate(silence, result)) {
            view.onVersionChecked(result);
            return;
        }
        UpdateConfig.getInstance().recordTime(UpdateConfig.KEY_GET_SYSTEM_CONFIG);
        view.onUpdateDismissed();
    }

    // isMust: 0 means no new version, 1 means a forced update, anything else an optional one
    private boolean checkMustUpdate(boolean silence, final VersionParams params) {
        if (0 == params.getIsMust()) {
            UpdateConfig.getInstance().setNewVersion(false);
            return false;
        }
        UpdateConfig.getInstance().setNewVersion(true);
        // Example: isMust 2 with silence on marks a new version and returns true without a dialog.
        // With silence off, the dialog opens as an optional update.
        if (!(1 == params.getIsMust()) && silence) {
            return true;
        }
        final boolean mustUpdate = 1 == params.getIsMust();
        showUpdateDialog(params, mustUpdate);
        return true;
    }

    private void showUpdateDialog(final VersionParams params, final boolean mustUpdate) {
        // The forced flag is stored even when an update already in progress keeps the dialog from
        // opening.
        UpdateConfig.getInstance().setMustUpdate(mustUpdate);
        if (UpdateConfig.getInstance().isUpdating()) return;
        updateDialog = new UpdateDialog(view.getContext());
        updateDialog.setupContent(params.getContent());
        updateDialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int viewId, Object tag) {
                // Any button other than yes counts as declining: a forced update goes to
                // closeUpdate, and an optional one is dismissed.
                if (viewId == SimpleMsgDialog.ID_BUTTON_YES) {
                    startDownload(params);
                } else {
                    if (mustUpdate) {
                        closeUpdate();
                        return false;
                    }
                    view.onUpdateDismissed();
                }
                return false;
            }
        });
        updateDialog.show();
    }

    private void showPermissionDialog(final VersionParams params, final boolean mustUpdate) {
        String message = ResourceUtils.getString2(R.string.common_permission_allow_read_write);
        msgDialog = new SimpleMsgDialog(view.getContext());
        msgDialog.addOnlyTitle(StringUtils.isEmpty(message) ? ResourceUtils.getString2(R.string.string_update_failed_tip):message);
        msgDialog.setCancelable(false);
        msgDialog.setCanceledOnTouchOutside(false);
        msgDialog.addYesAndNoButton(ResourceUtils.getString2(R.string.common_retry_download), ResourceUtils.getString2(R.string.cancel));
        msgDialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog dialog, int viewId, Object tag) {
                if (viewId == SimpleMsgDialog.ID_BUTTON_YES) {
                    startDownload(params);
                } else if (viewId == SimpleMsgDialog.ID_BUTTON_NO) {
                    if (mustUpdate) {
                        closeUpdate();
                        return false;
                    }
                    view.onUpdateDismissed();
                }
                return false;
            }
        });
        msgDialog.show();
    }

    private void closeUpdate() {
        if (null != updateDialog) {
            updateDialog.dismiss();
        }
        // UpdateManager forwards onClose to every callback's onExit.
        view.onClose();
    }

    private void startDownload(VersionParams params) {
        if (null == params) return;
        // A forced update is judged again here by isMust being 1, so error dialogs offer exit or
        // cancel to match.
        boolean mustUpdate = 1 == params.getIsMust();
        String downloadUrl = params.getUrl();
        if (StringUtils.isEmpty(downloadUrl)) {
            showErrorDialog(ResourceUtils.getString2(R.string.update_empty_apk_url), mustUpdate);
            return;
        }
        boolean ghasStoragePermission = PermissionUtils2.isPermissionGranted(view.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (!ghasStoragePermission) {
            // The permission dialog is shown before the system request. Its retry button runs
            // startDownload again, which re-checks the permission.
            showPermissionDialog(params, mustUpdate);
            PermissionUtils2.requestStoragePermissions(view.getContext());
            return;
        }
        download(downloadUrl, mustUpdate);
    }

    private void showErrorDialog(String message, final boolean mustUpdate) {
        final SimpleMsgDialog dialog = new SimpleMsgDialog(view.getContext());
        dialog.addOnlyMessageView(message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        // A forced update offers only exit, which goes through closeUpdate to view.onClose.
        // Otherwise the single cancel button reports dismissal.
        dialog.addSingleNormalButton(mustUpdate ? ResourceUtils.getString2(R.string.exit) : ResourceUtils.getString2(R.string.cancel), SimpleMsgDialog.ID_BUTTON_YES);
        dialog.setOnDialogButtonClickListener(new OnDialogButtonClickListener() {
            @Override
            public boolean onDialogButtonClick(SimpleMsgDialog clickedDialog, int viewId, Object tag) {
                if (mustUpdate) {
                    closeUpdate();
                    return false;
                }
                view.onUpdateDismissed();
                return false;
            }
        });
        dialog.show();
    }

    private boolean isValidApk(File file) {
        if (null == file) return false;
        if (!file.exists()) return false;
        if (!file.isFile()) return false;
        // Checks go from cheap to costly, so the package archive is parsed only for a regular file
        // of plausible size.
        if (file.length() < MIN_APK_SIZE) return false;
        return hasInstalledAppSignature(file);
    }

    private boolean hasInstalledAppSignature(File file) {
        Context context = view.getContext();
        if (null == context) return false;
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // The archive must parse, carry signatures and declare the running app's package name
        // before any signatures are compared.
        if (null == archive || null == archive.signatures || !context.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (null == installed.signatures) return false;
            // Signatures are compared as sets, so order does not matter. The archive must carry
            // exactly the same distinct signatures as the installed app.
            return new HashSet<>(Arrays.asList(archive.signatures)).equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private boolean isValidUrl(String downloadUrl) {
        if (StringUtils.isEmpty(downloadUrl)) return false;
        // For example, a URL whose .apk is followed by a query string fails the suffix test.
        if (!downloadUrl.startsWith("http://") && !downloadUrl.startsWith("https://")) return false;
        if (!downloadUrl.endsWith(".apk")) return false;
        try {
            Uri.parse(downloadUrl);
            return true;
        } catch (Exception e) {
            Log.getStackTraceString(e);
            return false;
        }
    }

    @Override
    public void onStart2() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onPause2() {

    }

    @Override
    public void onDestroy2() {
        // Cleans up the loading indicator, the update and failure dialogs, the version request
        // and any running download. The progress and error dialogs are left as they are.
        LoadingUtils.dismissLoading();
        if (null != updateDialog) {
            updateDialog.dismiss();
        }
        if (null!=msgDialog &&msgDialog.isShowing()){
            msgDialog.dismiss();
        }
        // With msgDialog null, the next failure builds a fresh dialog instead of appending to a
        // dismissed one.
        updateDialog = null;
        msgDialog = null;
        if (updateRequest != null) {
            updateRequest.cancel();
        }
        if (downloadRequest != null) {
            downloadRequest.cancel();
        }
    }

}
