/*
 * Uploads one local file to object storage through the OSS SDK and reports back through
 * OssListener. upload builds the object key, creates a new client that fetches credentials from
 * the STS server URL, and starts an asynchronous put. Progress, success and failure arrive on SDK
 * threads. Success reports the endpoint plus the key, and a canceled put reports onFailure. Other
 * failures go to retry, which tries again while retryCount is positive and otherwise reports
 * onUploaded with an empty string. The listener is read only inside these callbacks, so it must be
 * set before they fire.
 */
package app.api;

import android.content.Context;

import app.common.OssConfig;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import com.blankj.utilcode.util.TimeUtils;

import java.io.File;

public class OssUploader {
    public OssListener listener;
    /**
     * Number of extra attempts allowed after a failure that is not a cancel. At its default of 0,
     * the first such failure reports onUploaded("") straight away.
     */
    public int retryCount = 0;
    public Context context;

    public OssUploader(Context mContext) {
        this.context = mContext;
    }

    public void setListener(OssListener ossListener) {
        this.listener = ossListener;
    }

    private com.alibaba.sdk.android.oss.OSS createOssClient() {
        // The SDK fetches temporary credentials from this URL on demand, so no keys are held in
        // the app code.
        com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider credentialProvider = new com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider(OssConfig.STS_SERVER_URL);

        com.alibaba.sdk.android.oss.ClientConfiguration conf = new com.alibaba.sdk.android.oss.ClientConfiguration();
        // Connect and socket timeouts of 15 seconds each, and the SDK's own retries up to 2 times,
        // all happen before a failure reaches upload's callback.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);

        return new com.alibaba.sdk.android.oss.OSSClient(context, OssConfig.ENDPOINT, credentialProvider, conf);
    }

    /**
     * Keeps only the last 10 characters of the file name, so "photo_abcdef.jpg" becomes
     * "abcdef.jpg" before the getNowMills() prefix is added. Returns null when the file does not exist.
     */
    private String buildObjectName(String path) {
        File file = new File(path);
        if (!file.exists()) return null;
        String fileName;
        if (file.getName().length() > 10) {
            fileName = file.getName().substring(file.getName().length() - 10);
        } else {
            fileName = file.getName();
        }
        // The current time in milliseconds as a prefix gives two uploads of the same file name,
        // made in different milliseconds, different keys.
        return TimeUtils.getNowMills() + fileName;
    }

    /**
     * @param path path of picture
     * @return upload task, or null if creating it failed
     */
    public com.alibaba.sdk.android.oss.internal.OSSAsyncTask upload(String path, String serverPath) {
        String objectName = buildObjectName(path);
        // serverPath is a plain prefix on the key; for example, "img/" gives
        // "img/<millis>abcdef.jpg".
        objectName = serverPath + objectName;
        // Every upload goes to the same fixed bucket name, whatever serverPath is.
        PutObjectRequest put = new PutObjectRequest("demo-bucket", objectName, path);
        com.alibaba.sdk.android.oss.internal.OSSAsyncTask<PutObjectResult> task = null;
        try {
            com.alibaba.sdk.android.oss.OSS oss = createOssClient();
            put.setProgressCallback(new com.alibaba.sdk.android.oss.callback.OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    listener.onProgress(currentSize, totalSize);
                }
            });
            // Returns at once; the callbacks below run later on SDK threads.
            task = oss.asyncPutObject(put, new com.alibaba.sdk.android.oss.callback.OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                @Override
                public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                    // The reported URL is the endpoint setting followed by the object key.
                    String objectUrl = OssConfig.ENDPOINT + request.getObjectKey();
                    listener.onUploaded(objectUrl);
                }

                @Override
                public void onFailure(PutObjectRequest request, com.alibaba.sdk.android.oss.ClientException clientExcepion, com.alibaba.sdk.android.oss.ServiceException serviceException) {
                    // Only a true isCanceledException() check sends onFailure; every other failure
                    // goes to retry.
                    if (clientExcepion != null && clientExcepion.isCanceledException()) {
                        listener.onFailure();
                    } else {
                        retry(path, serverPath);
                    }

                }
            });
        } catch (Exception e) {
            // An exception while creating the client or the task returns null and calls no
            // listener method.
            e.printStackTrace();
            task = null;
        }
        return task;
    }

    /**
     * Each call uses one attempt. For example, with retryCount 2, the first failure uploads again
     * and leaves 1, the second uploads again and leaves 0, and the third reports onUploaded("")
     * and leaves -1.
     */
    private void retry(String path, String serverPath) {
        if (retryCount > 0) {
            upload(path, serverPath);
        } else {
            listener.onUploaded("");
        }
        retryCount--;
    }

    public interface OssListener {
        void onProgress(long progress, long total);

        void onUploaded(String url);

        void onFailure();
    }
}
