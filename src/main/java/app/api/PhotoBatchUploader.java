/*
 * Uploads the local images in a list of UpdataPic items to object storage and writes each
 * resulting URL back into its item. Only items with a non-empty path are sent, each through its
 * own OssUploader. Results are stored by list position in uploadedPaths or failedPhotos under the
 * instance lock. When every pending item has succeeded, the listener gets the whole list; when
 * successes and failures together reach the pending count, it gets onPartialFailure instead.
 * retryFailed resends just the failed items, so uploadAll must run first.
 */
package app.api;

import android.text.TextUtils;

import com.dc.drink.base.BaseApplication;
import com.dc.drink.model.UpdataPic;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhotoBatchUploader {
    public Map<Integer, String> uploadedPaths = new HashMap<>();
    public Map<Integer, UpdataPic> failedPhotos = new HashMap<>();
    public PhotoUploadListener listener;
    public List<UpdataPic> photos;
    public String serverPath;
    /**
     * Number of items with a path, fixed at construction; every completion check compares against
     * it.
     */
    public int pendingCount;

    //构造函数
    public PhotoBatchUploader(String serverPath, List<UpdataPic> photos, PhotoUploadListener onUploadFileListener) {
        this.listener = onUploadFileListener;
        this.photos = photos;
        this.serverPath = serverPath;
        //计算实际上传图片的个数
        pendingCount = 0;
        // photos must be non-null at construction, since it is iterated here.
        for (UpdataPic upLoadFile : photos) {
            if (!TextUtils.isEmpty(upLoadFile.getPath())) {
                pendingCount++;
            }
        }
    }

    public void uploadAll() {
        uploadedPaths.clear();
        failedPhotos.clear();

        // An empty list reports a new empty list rather than the original one.
        if (photos == null || photos.size() == 0) {
            listener.onAllUploaded(new ArrayList<UpdataPic>());
            return;
        }
        // Nothing has a path to upload, so the batch is already complete.
        if (pendingCount == 0) {
            listener.onAllUploaded(photos);
            return;
        }
        // Items without a path are skipped but not renumbered, so map keys are list positions. For
        // example, 4 items with paths at positions 1 and 3 give pendingCount 2 and keys 1 and 3.
        for (int i = 0; i < photos.size(); i++) {
            UpdataPic photo = photos.get(i);
            //代表本地有未上传的图片
            if (!TextUtils.isEmpty(photo.getPath())) {
                //有图片则上传
                uploadPhoto(photo, i, pendingCount);
            }
        }
    }

    public synchronized void retryFailed() {
        if (failedPhotos == null || failedPhotos.size() == 0) return;
        for (int position : failedPhotos.keySet()) {
            UpdataPic photo = failedPhotos.get(position);
            // Each failed item is resent under its original position; its success removes that
            // failure entry, so a position sits in one map at a time.
            uploadPhoto(photo, position, pendingCount);
        }
    }

    private void uploadPhoto(final UpdataPic photoPhoto, final int index, final int total) {
        // A new uploader for each item gives each upload its own listener and retry counter.
        final OssUploader uploader = new OssUploader(BaseApplication.getAppContext());
        uploader.upload(photoPhoto.getPath(), serverPath);
        uploader.setListener(new OssUploader.OssListener() {
            @Override
            public void onProgress(long progress, long total) {

            }

            @Override
            public void onUploaded(String serverPath) {
                // Each upload reports on a thread of its own; the batch takes the reports one at a time.
                synchronized (PhotoBatchUploader.this) {
                    if (TextUtils.isEmpty(serverPath)) {
                        failedPhotos.put(index, photoPhoto);
                    } else {
                        // For example, with pendingCount 2 where position 3 failed and then
                        // succeeds on retry, the sizes become 2 and 0 rather than 2 and 1.
                        if (failedPhotos.size() != 0 && failedPhotos.get(index) != null) {
                            failedPhotos.remove(index);
                        }
                        // setServerPath runs only on success, so failed items keep whatever server
                        // path they already had.
                        uploadedPaths.put(index, serverPath);
                        //上传后拿到线上的地址
                        photoPhoto.setServerPath(serverPath);
                    }
                    //全部成功，或成功与失败数之和达到总数时回调
                    if (uploadedPaths.size() == total) {
                        // Passes the same list that was given to the constructor, with its items
                        // updated in place, including items that had no path.
                        listener.onAllUploaded(photos);
                    } else if (uploadedPaths.size() + failedPhotos.size() == total) {
                        listener.onPartialFailure();
                    }
                }
            }

            @Override
            public void onFailure() {
                synchronized (PhotoBatchUploader.this) {
                    // A canceled upload is counted as a failure like an empty-URL result, so it
                    // can end the batch only with onPartialFailure.
                    failedPhotos.put(index, photoPhoto);
                    //成功与失败数之和达到总数时回调
                    if (uploadedPaths.size() + failedPhotos.size() == total) {
                        listener.onPartialFailure();
                    }
                }
            }
        });
    }

    public interface PhotoUploadListener {
        void onAllUploaded(List<UpdataPic> paths);

        void onPartialFailure();
    }

}
