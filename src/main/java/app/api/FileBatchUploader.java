/*
 * Uploads a list of files to object storage in parallel, one OssUploader per file, and reports the
 * batch result once to a FileUploadListener. Each result is stored under the file's list position,
 * either in uploadedPaths or in failedFiles, and both maps are guarded by the instance lock. When
 * every position has a URL, the listener gets the URLs joined with commas. When successes and
 * failures together reach the file count, it gets onPartialFailure instead. retryFailed resends
 * only the failed entries, so uploadAll must run first.
 */
package app.api;

import android.text.TextUtils;

import com.dc.drink.base.BaseApplication;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileBatchUploader {
    public Map<Integer, String> uploadedPaths = new HashMap<>();
    public Map<Integer, File> failedFiles = new HashMap<>();
    public FileUploadListener listener;
    public List<File> files;
    public String serverPath;
    //构造函数
    public FileBatchUploader(String serverPath, List<File> photos, FileUploadListener onUploadFileListener) {
        this.listener = onUploadFileListener;
        this.files = photos;
        this.serverPath = serverPath;
    }

    /**
     * Clears both maps so that a repeated call starts counting from zero. A null or empty list
     * reports onAllUploaded("") at once and starts no upload.
     */
    public void uploadAll() {
        uploadedPaths.clear();
        failedFiles.clear();

        if (files == null || files.size() == 0) {
            listener.onAllUploaded("");
            return;
        }
        for (int i = 0; i < files.size(); i++) {
            File photo = files.get(i);
            //有图片则上传
            uploadFile(photo, i, files.size());
        }
    }

    /**
     * Resends each failed file under its original position with the full list size as the total,
     * so a success here completes the same count as the first pass.
     */
    public synchronized void retryFailed() {
        if (failedFiles == null || failedFiles.size() == 0) return;
        for (int position : failedFiles.keySet()) {
            File photo = failedFiles.get(position);
            uploadFile(photo, position, files.size());
        }
    }

    private void uploadFile(final File photo, final int index, final int total) {
        // A new uploader for each file gives each upload its own listener and retry counter.
        final OssUploader uploader = new OssUploader(BaseApplication.getAppContext());
        uploader.upload(photo.getPath(), serverPath);
        uploader.setListener(new OssUploader.OssListener() {
            @Override
            public void onProgress(long progress, long total) {

            }

            @Override
            public void onUploaded(String serverPath) {
                // Each upload reports on a thread of its own; the batch takes the reports one at a time.
                synchronized (FileBatchUploader.this) {
                    if (TextUtils.isEmpty(serverPath)) {
                        failedFiles.put(index, photo);
                    } else {
                        // Dropping the old failure entry before recording the success keeps a
                        // position in only one map. For example, with 3 files where position 1
                        // failed and then succeeds on retry, the sizes become 3 and 0, not 3 and
                        // 1.
                        if (failedFiles.size() != 0 && failedFiles.get(index) != null) {
                            failedFiles.remove(index);
                        }
                        uploadedPaths.put(index, serverPath);
                    }
                    //全部成功，或成功与失败数之和达到总数时回调
                    if (uploadedPaths.size() == total) {
                        // This runs only when positions 0 to total-1 all hold a path, which
                        // joinPaths relies on.
                        listener.onAllUploaded(joinPaths(uploadedPaths));
                    } else if (uploadedPaths.size() + failedFiles.size() == total) {
                        listener.onPartialFailure();
                    }
                }
            }

            @Override
            public void onFailure() {
                synchronized (FileBatchUploader.this) {
                    failedFiles.put(index, photo);
                    //成功与失败数之和达到总数时回调
                    if (uploadedPaths.size() + failedFiles.size() == total) {
                        listener.onPartialFailure();
                    }
                }
            }
        });
    }

    /**
     * Reads keys 0 to size-1 in order, so the URLs follow the file order. For example,
     * {0:"a",1:"b"} gives "a,b"; the trailing comma is then cut off.
     */
    private String joinPaths(Map<Integer, String> successFile) {
        String result = "";
        for (int i = 0; i < successFile.size(); i++) {
            String path = successFile.get(i);
            result += path;
            result += ",";
        }
        if (result.endsWith(",")) {
            result = result.substring(0, result.length() - 1);
        }
        return result;
    }

    public interface FileUploadListener {
        void onAllUploaded(String paths);

        void onPartialFailure();
    }

}
