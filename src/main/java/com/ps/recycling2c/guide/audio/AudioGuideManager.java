/*
 * Records mono 16-bit PCM audio at 44100 Hz into the app's external music directory, then converts
 * it to MP3 and hands the file to a listener. The constructor sets the listener, clears the
 * directory, builds the sampler and sets a 10-second limit. startRecord starts a countdown and the
 * sampler together. Either the countdown ending or an explicit stopRecord call stops the sampler
 * and runs the conversion. OnDestroy cancels pending work and releases the sampler.
 */
package com.ps.recycling2c.guide.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import com.code.tool.utilsmodule.util.IoUtils.FileUtils;
import com.code.tool.utilsmodule.util.ToastUtils;

import java.io.File;

public class AudioGuideManager {
    private Context mContext;
    private AudioRecordListener mAudioRecordListener;
    private File mPcmFile;
    private Handler mHandler = new Handler();
    private Runnable mHandlerRunable;
    AudioSampler mAudioSampler;
    /**
     * This is in seconds; for example, 10 gives a 10000 ms countdown that ticks once per second.
     */
    private int secord;//录音时长
    private CountDownTimer timer;


    private String mFilePath;//录音路径
    private String mCurrentRecordFilePath;//当前录音文件路径


    public AudioGuideManager(Context mContext, AudioRecordListener listener) {
        listener(listener);
        init(mContext);
        timeLength(10);
    }

    public void listener(AudioRecordListener listener) {
        this.mAudioRecordListener = listener;
    }

    public void init(Context mContext) {
        this.mContext = mContext;
        // Recordings are kept in app-specific external storage, so no shared-storage path is used.
        mFilePath = mContext.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
        FileUtils.deleteFile(mFilePath, false);
        mAudioSampler = new AudioSampler.Builder()
                .sampleRate(44100)
                .channel(AudioFormat.CHANNEL_IN_MONO)
                .format(AudioFormat.ENCODING_PCM_16BIT)
                .create();
    }

    public void timeLength(int second) {
        this.secord = second;
    }

    public void startRecord() {
        // Every recording reuses this same PCM path; only the MP3 gets a unique name.
        final String rawAudioFileDir = mFilePath + "/xhg_guide_record.pcm";
        mPcmFile = FileUtils.createFile(rawAudioFileDir, true);
        startTimer();
        mAudioSampler.startRecord(rawAudioFileDir);
    }

    private void startTimer() {
        timer = new CountDownTimer(secord * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.i("CountDownTimer", "录音倒计时" + millisUntilFinished / 1000 + "秒");
            }

            @Override
            public void onFinish() {
                stopRecord();

            }
        };
        timer.start();
    }

    /**
     * Both the countdown's onFinish and the caller may reach this method. The synchronized lock
     * and the null check on timer let only the first call stop the sampler and convert.
     */
    public synchronized void stopRecord() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            mAudioSampler.stopRecord();
            covertPcmToMp3();
        }
    }

    private void covertPcmToMp3() {
        try {
            // The current time in milliseconds gives each converted file a distinct name.
            mCurrentRecordFilePath = mFilePath + "/" + System.currentTimeMillis() + ".mp3";
            final File file = new File(mCurrentRecordFilePath);
            if (!mPcmFile.exists()) {
                ToastUtils.show(mContext, "录音文件异常");
                return;
            }
            mAudioSampler.pcm2Mp3(mPcmFile, file);
            // The listener is told 1000 ms after pcm2Mp3 returns. The runnable is kept so
            // OnDestroy can remove it if it has not yet run.
            mHandler.postDelayed(mHandlerRunable = new Runnable() {
                @Override
                public void run() {
                    if (mAudioRecordListener != null) {
                        mAudioRecordListener.onFinish(file);
                    }
                }
            }, 1000);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the countdown without converting, drops any pending listener callback, and releases
     * the sampler.
     */
    public void OnDestroy() {
        mPcmFile = null;
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(mHandlerRunable);
            mHandler = null;
        }
        mAudioRecordListener = null;
        mContext = null;
        if (mAudioSampler != null) {
            mAudioSampler.release();
            mAudioSampler = null;
        }
    }
}
