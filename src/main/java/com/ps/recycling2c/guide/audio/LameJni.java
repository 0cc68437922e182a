/*
 * Java bridge to native methods in the "native-lib" library, which is loaded when this class first
 * initializes.
 */
package com.ps.recycling2c.guide.audio;

public class LameJni {

    static {
        System.loadLibrary("native-lib");
    }


    public native int pcmTomp3(String pcmPath, String mp3Path, int minBufferSize, int sampleRateInHz, int channel);

    public native String getVersion();

    public native void destroy();
}
