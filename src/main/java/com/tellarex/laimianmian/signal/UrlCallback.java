package com.tellarex.laimianmian.signal;

/**
 * Called only after a successful upload, with the public URL of the stored file.
 */
public interface UrlCallback {

    /** 接口用于上传成功之后的返回 URL 的回调 */
    void onUrlReady(String publicUrl);
}
