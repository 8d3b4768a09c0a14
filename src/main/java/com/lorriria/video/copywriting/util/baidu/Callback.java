package com.lorriria.video.copywriting.util.baidu;

/**
 * 文字识别结果，在主线程回调
 */
public interface Callback {
    /**
     * @param content 识别出的各行文字，以 "\n" 连接
     */
    void onSuccess(String content);

    /**
     * @param message 失败原因
     */
    void onFail(String message);
}
