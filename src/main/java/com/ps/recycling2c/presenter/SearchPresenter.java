/*
 * Presenter for a search screen that turns view requests into network tasks and sends each outcome
 * back to the model through handleOnSuccess or handleOnFailed, tagged with one of the flag strings
 * so one receiver can tell the results apart. Requests cover hot words, keyword search lists,
 * classification details for a keyword, three guide submissions, and image or audio uploads for
 * recognition. Most entry points call showLoading first and clear it in both the success and
 * failure callbacks. The search and guide tasks are kept in fields and reused with new parameters,
 * while the other tasks are rebuilt on every call.
 */
package com.ps.recycling2c.presenter;

import android.util.Log;

import com.code.tool.networkmodule.callback.NetworkCallback;
import com.code.tool.utilsmodule.util.IoUtils;
import com.code.tool.utilsmodule.util.JsonUtils;
import com.code.tool.utilsmodule.util.ListUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.GuideFirstTask;
import com.ps.recycling2c.api.GuideSecondTask;
import com.ps.recycling2c.api.GuideThirdTask;
import com.ps.recycling2c.api.HotkeyTask;
import com.ps.recycling2c.api.PostFormStringTask;
import com.ps.recycling2c.api.PostFormTextTask;
import com.ps.recycling2c.api.SearchKeyTask;
import com.ps.recycling2c.api.GarbageClassifierTask;
import com.ps.recycling2c.bean.resp.HotkeyResp;
import com.ps.recycling2c.bean.resp.RecognitionImageResp;
import com.ps.recycling2c.bean.resp.SearchKeyResp;
import com.ps.recycling2c.contract.CallbackView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.bean.BaseRespBodyBean;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;
import com.ps.recycling2c.frameworkmodule.upload.UploadPart;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Implements CallbackView, so the screen calls these methods as entry points, while the
 * CallbackPresenter passed to the constructor is the model that receives every result.
 */
public class SearchPresenter extends BasePresenter<CallbackView.CallbackPresenter> implements CallbackView {
    /**
     * Each flag is passed as the last argument of handleOnSuccess and handleOnFailed, so the
     * values must stay distinct for the receiver to route results to the right request.
     */
    public static final String TOP_10_HOT_WORD_FLAG = "FLAG_QUERY_TOP_10_HOT_WORD";
    public static final String SEARCH_KEY_LIST_FLAG = "FLAG_SEARCH_KEY_LIST";
    public static final String CLASS_WORD_INFO_FLAG = "FLAG_GET_CLASS_WORD_INFO";
    public static final String SUPPORT_WORD_FLAG = "FLAG_SUPPORT_WORD";
    public static final String UNSUPPORT_WORD_FLAG = "FLAG_UNSUPPORT_WORD";
    public static final String SUBMIT_KEYWORD_SUGGEST_FLAG = "FLAG_SUBMIT_KEYWORD_SUGGEST";
    public static final String RECOGNITION_IMAGE_FLAG = "FLAG_RECOGNITION_IMAGE";
    public static final String RECOGNITION_RECORD_FLAG = "FLAG_RECOGNITION_RECORD";

    /**
     * Each field holds the most recently started task of its kind; a new call either overwrites
     * the field or reuses the object it holds.
     */
    private HotkeyTask hotWordRequest;
    private SearchKeyTask searchKeyRequest;
    private GarbageClassifierTask classWordInfoRequest;
    private GuideFirstTask supportWordRequest;
    private GuideSecondTask unsupportWordRequest;
    private GuideThirdTask submitSuggestRequest;
    private PostFormTextTask recognitionImageRequest;
    private PostFormStringTask recognitionRecordRequest;

    /**
     * Hands the result receiver to the base class, and the callbacks below reach it as model.
     */
    public SearchPresenter(CallbackView.CallbackPresenter model) { super(model); }

    /**
     * 获取热搜词top10
     */
    @Override
    public void loadCallback() {
        // Called without a null check, unlike the callbacks, so model must be set when the screen
        // asks for hot words.
        model.showLoading();
        
        hotWordRequest = new HotkeyTask();
        
        // Both callback paths clear the loading indicator before reporting, so it is cleared
        // whether the request succeeds or fails.
        hotWordRequest.execute(new ResponseCallback<List<HotkeyResp>>() {
            @Override
            public void onSuccess(List<HotkeyResp> resp) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnSuccess(resp, TOP_10_HOT_WORD_FLAG);
                }
            }

            // Failure path of ResponseCallback: it reports the error to the model, then returns
            // ErrorCodes.isNoRetryCode(respCode) to the callback framework.
            @Override
            public boolean shouldProcess(String message, String respCode, Object data) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnFailed(respCode, message, TOP_10_HOT_WORD_FLAG);
                }

                return ErrorCodes.isNoRetryCode(respCode);
            }
        });
    }

    /**
     * 根据关键字返回搜索列表
     */
    @Override
    public void showCallbackMessage(String keyword) {
        // Created lazily on the first search and reused afterwards, so repeated keyword searches
        // share one task object.
        if (searchKeyRequest == null) {
            searchKeyRequest = new SearchKeyTask();
        }
        
        // Overwrites the keyword held by the reused task, so each execute sends the latest
        // keyword.
        searchKeyRequest.setKeyword(keyword);
        // No showLoading is issued before this request, but both callbacks still call stopLoading.
        searchKeyRequest.execute(new ResponseCallback<List<SearchKeyResp>>() {
            @Override
            public void onSuccess(List<SearchKeyResp> resp) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnSuccess(resp, SEARCH_KEY_LIST_FLAG);
                }
            }

            @Override
            public boolean shouldProcess(String message, String respCode, Object data) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnFailed(respCode, message, SEARCH_KEY_LIST_FLAG);
                }

                return ErrorCodes.isNoRetryCode(respCode);
            }
        });
    }

    /**
     * 获取关键字具体信息
     */
    @Override
    public void showCallbackTitle(final String keyword) {
        model.showLoading();
        // The keyword goes into the constructor, so a fresh task is built for each lookup instead
        // of being reused.
        classWordInfoRequest = new GarbageClassifierTask(keyword);
        classWordInfoRequest.execute(new ResponseCallback<SearchKeyResp>() {
            @Override
            public void onSuccess(SearchKeyResp resp) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnSuccess(resp, CLASS_WORD_INFO_FLAG);
                }
            }

            @Override
            public boolean shouldProcess(String message, String respCode, Object data) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnFailed(respCode, message, CLASS_WORD_INFO_FLAG);
                }

                return ErrorCodes.isNoRetryCode(respCode);
            }
        });
    }

    /**
     * 提交支持的关键字
     */
    @Override
    public void showCallback(int pageNum, String sysKey) {
        model.showLoading();
        
        // Same reuse pattern as the search task; setGuide replaces the page number and key before
        // each execute.
        if (supportWordRequest == null) {
            supportWordRequest = new GuideFirstTask();
        }
        
        supportWordRequest.setGuide(pageNum, sysKey);
        supportWordRequest.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object resp) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnSuccess(resp, SUPPORT_WORD_FLAG);
                }
            }

            @Override
            public boolean shouldProcess(String message, String respCode, Object data) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnFailed(respCode, message, SUPPORT_WORD_FLAG);
                }

                return ErrorCodes.isNoRetryCode(respCode);
            }
        });
    }

    /**
     * 提交不支持的关键字
     */
    @Override
    public void showCallbackCode(int pageNum, String sysKey) {
        model.showLoading();
        
        // Mirrors showCallback but uses a different task and reports under UNSUPPORT_WORD_FLAG, so
        // the receiver can tell the two submissions apart.
        if (unsupportWordRequest == null) {
            unsupportWordRequest = new GuideSecondTask();
        }
        
        unsupportWordRequest.setGuide(pageNum, sysKey);
        unsupportWordRequest.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object resp) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnSuccess(resp, UNSUPPORT_WORD_FLAG);
                }
            }

            @Override
            public boolean shouldProcess(String message, String respCode, Object data) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnFailed(respCode, message, UNSUPPORT_WORD_FLAG);
                }

                return ErrorCodes.isNoRetryCode(respCode);
            }
        });
    }

    /**
     * 提交关键字建议
     */
    @Override
    public void showCallbackDetail(int pageNum, String location, String suggestKey) {
        model.showLoading();
        
        if (submitSuggestRequest == null) {
            submitSuggestRequest = new GuideThirdTask();
        }
        
        // Unlike the other guide calls, this one sends three values: page number, location and the
        // suggested keyword.
        submitSuggestRequest.setGuide(pageNum, location, suggestKey);
        submitSuggestRequest.execute(new ResponseCallback<Object>() {
            @Override
            public void onSuccess(Object resp) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnSuccess(resp, SUBMIT_KEYWORD_SUGGEST_FLAG);
                }
            }

            @Override
            public boolean shouldProcess(String message, String respCode, Object data) {
                if (model != null) {
                    model.stopLoading();
                    model.handleOnFailed(respCode, message, SUBMIT_KEYWORD_SUGGEST_FLAG);
                }

                return ErrorCodes.isNoRetryCode(respCode);
            }
        });
    }

    /**
     * 上传图片识别关键字
     */
    @Override
    public void showCallbackTip(String filePath) {
        // The single-element part list is what the form task posts as its multipart body.
        List<UploadPart> postFileList = new ArrayList<>();
        File file = new File(filePath);

        // 5 MB
        if (file.length() > 5242880L) {
            // An oversized image fails locally with the fixed code native_common_error and a
            // localized message; no request is sent and the file is not deleted. The limit is 5 *
            // 1024 * 1024 = 5242880 bytes, and a file of exactly that size still uploads.
            model.handleOnFailed("native_common_error", ResourceUtils.getString2(R.string.string_upload_image_to_large), RECOGNITION_IMAGE_FLAG);
            return;
        }

        // The part is named image-file and the raw file bytes are sent as
        // application/octet-stream.
        UploadPart uploadPart = new UploadPart("image-file",
                filePath,
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        postFileList.add(uploadPart);

        // A new task is built per upload and replaces any previous one in the field.
        recognitionImageRequest = new PostFormTextTask(postFileList);
        // stopLoading is called from onFinish as well as from onSuccess and onFailure.
        recognitionImageRequest.execute(new NetworkCallback<FTBaseResp<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                // Uses NetworkCallback instead of ResponseCallback, so stopLoading here covers
                // every path that ends the request.
                model.stopLoading();
            }

            @Override
            public void onProgress(long progress, long total) {

            }

            @Override
            public void onSuccess(FTBaseResp<String> resp) {
                model.stopLoading();

                // The recognition result arrives as a JSON string in tData and is parsed into
                // RecognitionImageResp.
                RecognitionImageResp imageResp =
                        JsonUtils.fromJson5(resp.getTData(), RecognitionImageResp.class);
                String keyword = "";

                // Only the first result's keyword is used. If parsing yields null or the result
                // list is empty, an empty string is still reported as a success.
                if (imageResp != null && ListUtils.isNotEmpty(imageResp.getResult())) {
                    keyword = imageResp.getResult().get(0).getKeyword();
                }

                model.handleOnSuccess(keyword, RECOGNITION_IMAGE_FLAG);
            }

            @Override
            public void onFailure(String message, String code) {
                model.stopLoading();

                model.handleOnFailed(code, message, RECOGNITION_IMAGE_FLAG);
                // The local image file is deleted only on failure; after a success it is left in
                // place.
                IoUtils.FileUtils.deleteFile(filePath);
            }
        });
    }

    /**
     * 上传录音进行识别
     */
    @Override
    public void showCallbackWarn(String filePath) {
        List<UploadPart> postFileList = new ArrayList<>();
        File file = new File(filePath);

        // 5 MB
        if (file.length() > 5242880L) {
            // Unlike the image path, the loading indicator is cleared before this local size
            // failure is reported.
            model.stopLoading();
            model.handleOnFailed("native_common_error", ResourceUtils.getString2(R.string.string_upload_file_to_large), RECOGNITION_RECORD_FLAG);
            return;
        }

        // A zero-length recording returns silently, so the model receives neither success nor
        // failure and no stopLoading call.
        if (file.length() == 0) {
            return;
        }

        // The part is named mp3-file; apart from the name, the upload is built the same way as the
        // image upload.
        UploadPart uploadPart = new UploadPart("mp3-file",
                filePath,
                RequestBody.create(MediaType.parse("application/octet-stream"), file));
        postFileList.add(uploadPart);

        recognitionRecordRequest = new PostFormStringTask(postFileList);
        recognitionRecordRequest.execute(new NetworkCallback<FTBaseResp<String>>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                model.stopLoading();
            }

            @Override
            public void onProgress(long progress, long total) {

            }

            @Override
            public void onSuccess(FTBaseResp<String> resp) {
                model.stopLoading();

                // Success here is decided by the body's own code rather than by the transport. For
                // example, a body with code "1" delivers its data, any other code is forwarded as
                // a failure, and a null body becomes a local failure.
                BaseRespBodyBean<String> body = resp.getResponseBody();
                Log.i("BaseRespBodyBean","-------------1---------------------");
                // getCode() is called on the body without a null check, so a non-null body with a
                // null code throws here.
                if (body != null && body.getCode().equals("1")) {
                    Log.i("BaseRespBodyBean","-------------2---------------------");
                    model.handleOnSuccess(body.getData(), RECOGNITION_RECORD_FLAG);
                    Log.i("BaseRespBodyBean","-------------3---------------------");
                } else if (body != null && !body.getCode().equals("1")){
                    model.handleOnFailed(body.getCode(), body.getMessage(), RECOGNITION_RECORD_FLAG);
                } else {
                    // A missing body is reported with the same fixed code used for oversized
                    // files, plus an upload-failed message.
                    model.handleOnFailed("native_common_error",
                            ResourceUtils.getString2(R.string.string_upload_failed), RECOGNITION_RECORD_FLAG);
                }
            }

            @Override
            public void onFailure(String message, String code) {
                model.stopLoading();

                model.handleOnFailed(code, message, RECOGNITION_RECORD_FLAG);
                // As with images, the recording file is removed only when the upload fails.
                IoUtils.FileUtils.deleteFile(filePath);
            }
        });
    }

    /**
     * The lifecycle hooks do nothing in this class, so requests already started are not cancelled
     * here.
     */
    @Override
    public void onStart2() { }

    @Override
    public void onStop() { }

    @Override
    public void onPause2() { }

    @Override
    public void onDestroy2() { }

}
