package com.lorriria.video.copywriting.util.oss;

/**
 * 上传结果，在主线程回调
 */
public interface OssPutCallBack {
    /**
     * @param url 上传后的文件地址
     */
    void onCallBack(String url);

    void onFailure();
}
