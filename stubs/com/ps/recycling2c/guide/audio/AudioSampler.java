package com.ps.recycling2c.guide.audio;

import android.media.AudioFormat;
import android.os.SystemClock;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stand-in for the device recorder and the native LAME MP3 encoder ({@link LameJni}), which need
 * a microphone and native code: a recording is silent 16-bit PCM as long as the time between
 * {@link #startRecord} and {@link #stopRecord}, and {@link #pcm2Mp3} hands that audio on
 * unencoded. The app's recording flow (timer, files, listener) runs unchanged on top of it.
 */
public class AudioSampler {

    private final int sampleRate;
    private final int channel;
    private final int format;

    private String recordPath;
    private long startTime;

    private AudioSampler(Builder builder) {
        this.sampleRate = builder.sampleRate;
        this.channel = builder.channel;
        this.format = builder.format;
    }

    /**
     * Starts recording into the PCM file at path.
     */
    public void startRecord(String path) {
        recordPath = path;
        startTime = SystemClock.elapsedRealtime();
    }

    /**
     * Ends the recording and writes it to the file given to startRecord.
     */
    public void stopRecord() {
        if (recordPath == null) {
            return;
        }
        long millis = SystemClock.elapsedRealtime() - startTime;
        int channels = channel == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
        int bytesPerSample = format == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        long length = sampleRate * channels * bytesPerSample * millis / 1000;
        try (OutputStream out = new FileOutputStream(recordPath)) {
            byte[] silence = new byte[4096];
            for (long written = 0; written < length; written += silence.length) {
                out.write(silence, 0, (int) Math.min(silence.length, length - written));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        recordPath = null;
    }

    /**
     * Writes the recording in pcmFile to mp3File (the audio is not encoded here).
     */
    public void pcm2Mp3(File pcmFile, File mp3File) throws IOException {
        try (InputStream in = new FileInputStream(pcmFile); OutputStream out = new FileOutputStream(mp3File)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    public void release() {
        recordPath = null;
    }

    public static class Builder {
        private int sampleRate = 44100;
        private int channel = AudioFormat.CHANNEL_IN_MONO;
        private int format = AudioFormat.ENCODING_PCM_16BIT;

        public Builder sampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public Builder channel(int channel) {
            this.channel = channel;
            return this;
        }

        public Builder format(int format) {
            this.format = format;
            return this;
        }

        public AudioSampler create() {
            return new AudioSampler(this);
        }
    }
}
