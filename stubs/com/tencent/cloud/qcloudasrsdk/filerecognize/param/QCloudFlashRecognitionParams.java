// Stand-in for Tencent Cloud ASR flash SDK (com.tencent.cloud.qcloudasrsdk.filerecognize.param): the audio file to recognise and its format.
package com.tencent.cloud.qcloudasrsdk.filerecognize.param;

public class QCloudFlashRecognitionParams {

    private String mPath;

    public static QCloudFlashRecognitionParams defaultRequestParams() {
        return new QCloudFlashRecognitionParams();
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getPath() {
        return mPath;
    }

    /** ffmpeg finds the format from the file itself, so the given one is not needed. */
    public void setVoiceFormat(String voiceFormat) {
    }
}
