// Stand-in for Tencent Cloud ASR flash SDK (com.tencent.cloud.qcloudasrsdk.filerecognize): receives the recognition JSON (or an exception).
package com.tencent.cloud.qcloudasrsdk.filerecognize;

public interface QCloudFlashRecognizerListener {

    void recognizeResult(QCloudFlashRecognizer recognizer, String result, Exception exception);
}
