/*
 * Runs the two-step face collection flow. showResult uploads a local image file and reports the
 * returned URL. showResultDetail then commits that URL together with a face id. Every result goes
 * to the view's onResultSuccess or onResultError with FACE_UPLOAD_FLAG or FACE_COMMIT_FLAG, so one
 * view callback can tell which step is reporting. Both tasks are kept in fields so onDestroy2 can
 * cancel them.
 */
package com.ps.recycling2c.presenter;

import com.code.tool.networkmodule.callback.NetworkCallback;
import com.code.tool.utilsmodule.util.IoUtils;
import com.code.tool.utilsmodule.util.ResourceUtils;
import com.code.tool.utilsmodule.util.StringUtils;
import com.ps.recycling2c.R;
import com.ps.recycling2c.api.FaceCollectionTask;
import com.ps.recycling2c.api.UploadImageTask;
import com.ps.recycling2c.bean.req.FaceCollectionReq;
import com.ps.recycling2c.bean.resp.FaceCollectionResp;
import com.ps.recycling2c.bean.resp.UploadImageResp;
import com.ps.recycling2c.contract.ResultView;
import com.ps.recycling2c.frameworkmodule.base.BasePresenter;
import com.ps.recycling2c.frameworkmodule.bean.FTBaseResp;
import com.ps.recycling2c.frameworkmodule.callback.ResponseCallback;
import com.ps.recycling2c.frameworkmodule.helper.ErrorCodes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FaceCollectionPresenter extends BasePresenter<ResultView.ResultPresenter> implements ResultView {
	/**
	 * Tags results of the upload step.
	 */
	public static final String FACE_UPLOAD_FLAG = "FLAG_FACE_UPLOAD";
	/**
	 * Tags results of the commit step.
	 */
	public static final String FACE_COMMIT_FLAG = "FLAG_FACE_COMMIT";
	private UploadImageTask uploadTask;
	private FaceCollectionTask commitTask;

	public FaceCollectionPresenter(ResultView.ResultPresenter presenter) {
		super(presenter);
	}

	@Override
	public void onStart2() {

	}

	@Override
	public void onDestroy2() {
		if (uploadTask == null) {
			return;
		}
		uploadTask.cancel();

		if (commitTask == null) {
			return;
		}
		commitTask.cancel();
	}

	@Override
	public void onPause2() {

	}

	@Override
	public void onStop() {

	}

	@Override
	public void showResult(String imageKey) {
		final List<String> imgCode = new ArrayList<>();
		String imageUploadFile = imageKey;

		if (new File(imageUploadFile).length() > 5 * 1024 * 1024) {
			model.onResultError("native_common_error", ResourceUtils.getString2(R.string.string_upload_image_to_large), FACE_UPLOAD_FLAG);
			return;
		}
		uploadTask = new UploadImageTask(imageUploadFile);
		model.showLoading();
		uploadTask.execute(new NetworkCallback<FTBaseResp<UploadImageResp>>() {

			@Override
			public void onStart() {

			}

			@Override
			public void onFinish() {
				// Loading is stopped here and again in onSuccess and onFailure, so every outcome
				// clears it.
				model.stopLoading();
			}

			@Override
			public void onSuccess(FTBaseResp<UploadImageResp> response) {
				model.stopLoading();
				UploadImageResp respo = response.getTData();
				// A success response with no data or an empty URL is still reported as an upload
				// failure.
				if (respo == null || StringUtils.isEmpty(respo.getUrl())) {
					model.onResultError("native_common_error", ResourceUtils.getString2(R.string.string_upload_failed), FACE_UPLOAD_FLAG);
				} else {
					model.onResultSuccess(respo.getUrl(), FACE_UPLOAD_FLAG);
				}
			}

			@Override
			public void onProgress(long j, long k) {
				// Converts bytes sent into a whole percentage; for example, 512 of 2048 bytes
				// gives 25.
				model.onResultCode((int) (((float) k / (float) j) * 100f));
			}

			@Override
			public void onFailure(String str, String errorCode) {
				model.stopLoading();
				model.onResultError(errorCode, str, FACE_UPLOAD_FLAG);
				// A failed upload also deletes the local image file.
				IoUtils.FileUtils.deleteFile(imageUploadFile);
			}
		});
	}

	@Override
	public void showResultDetail(String url, String faceId) {
		model.showLoading();
		commitTask = new FaceCollectionTask(new FaceCollectionReq(url, faceId));
		commitTask.execute(new ResponseCallback<FaceCollectionResp>() {
			@Override
			public void onSuccess(FaceCollectionResp response) {
				model.stopLoading();
				// The commit step carries no payload, so an empty string is sent with the commit
				// flag.
				model.onResultSuccess("", FACE_COMMIT_FLAG);
			}

			@Override
			public boolean shouldProcess(String str, String errorCode, Object tData) {
				model.stopLoading();
				model.onResultError(errorCode, str, FACE_COMMIT_FLAG);
				// The return value depends on whether ErrorCodes treats this code as one that must
				// not be retried.
				return ErrorCodes.isNoRetryCode(errorCode);
			}
		});
	}
}
