package app.api;

import android.content.Context;

import app.common.OssConfig;

import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import g.g.a.d.i1;

import java.io.File;

public class OssUploader {
    public OssListener listener;
    public int retryCount = 0;
    public Context context;

    public OssUploader(Context mContext) {
        this.context = mContext;
    }

    public void setListener(OssListener ossListener) {
        this.listener = ossListener;
    }

    /**
     * A new client is built for every upload call.
     */
    private g.c.a.a.a.c_2 createOssClient() {
        g.c.a.a.a.i.h.c_2 credentialProvider = new g.c.a.a.a.i.h.b(OssConfig.STS_SERVER_URL);

        g.c.a.a.a.a conf = new g.c.a.a.a.a();
        conf.q(15 * 1000);
        conf.B(15 * 1000);
        conf.v(5);
        conf.w(2);

        g.c.a.a.a.c_2 oss = new g.c.a.a.a.d_2(context, "oss-cn-beijing.aliyuncs.com", credentialProvider, conf);
        return oss;
    }

    /**
     * Keeps only the last 10 characters of the file name, so "photo_abcdef.jpg" becomes
     * "abcdef.jpg" before the i1.L() prefix is added. Returns null when the file does not exist.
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
        return i1.L() + fileName;
    }

    /**
     * @param path path of picture
     * @return upload task, or null if creating it failed
     */
    public g.c.a.a.a.k.h_2 upload(String path, String serverPath) {
        String objectName = buildObjectName(path);
        objectName = serverPath + objectName;
        // The object key is serverPath followed by the built name.
        PutObjectRequest put = new PutObjectRequest("demo-bucket", objectName, path);
        g.c.a.a.a.k.h_2<PutObjectResult> task = null;
        try {
            g.c.a.a.a.c_2 oss = createOssClient();
            put.setProgressCallback(new g.c.a.a.a.h.b<PutObjectRequest>() {
                @Override
                public void a(PutObjectRequest request, long currentSize, long totalSize) {
                    // listener is not null-checked, so it must be set before progress or results
                    // arrive.
                    listener.onProgress(currentSize, totalSize);
                }
            });
            task = oss.x0(put, new g.c.a.a.a.h.a<PutObjectRequest, PutObjectResult>() {
                @Override
                public void b(final PutObjectRequest request, PutObjectResult result) {
                    // The reported URL is the fixed bucket host followed by the object key.
                    String objectUrl = "https://demo-bucket.oss.example/" + request.getObjectKey();
                    listener.onUploaded(objectUrl);
                }

                @Override
                public void a(PutObjectRequest request, g.c.a.a.a.b clientExcepion, g.c.a.a.a.f_2 serviceException) {
                    // Only a true a() check sends onFailure; every other failure goes to retry.
                    if (clientExcepion.a()) {
                        listener.onFailure();
                    } else {
                        retry(path, serverPath);
                    }

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            task = null;
        }
        return task;
    }

    /**
     * With retryCount N above 0 the upload is tried N more times; after that the failure is
     * reported as onUploaded with an empty URL, which the batch uploaders count as a failure.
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
