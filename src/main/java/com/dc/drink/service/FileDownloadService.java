/*
 * Downloads one file per queued intent on the IntentService worker thread. It streams an HTTP GET
 * into a ".tmp" file under AllUtils.DOWN_PATH and renames it to the last URL path segment once the
 * stream ends. start stores the caller's context in the static appContext and launches the
 * service, on API 26+ as a foreground service, which onCreate satisfies by calling
 * startForeground. Progress, existing-file and failure results go out both as ACTION_UPDATE_UI
 * broadcasts guarded by a permission string and as notification id 0. That notification is built
 * from the notificationBuilder field, which onHandleIntent sets before updateProgress reads it.
 */
package com.dc.drink.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.dc.drink.picturebrowse.picutils.AllUtils;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.ConvertUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadService extends IntentService {
    public static final String TAG = "FileDownloadService";
    public static final int DEFAULT_PROGRESS = 0;
    public static final String ACTION_UPDATE_UI = "DOWNLOAD_SERVICE_ACTION_UPDATEUI";
    public static final String EXTRA_URL = "update_url";
    public static final String EXTRA_PROGRESS = "update_progress";
    public static final String EXTRA_TOTAL = "update_total";
    public static final String EXTRA_STATUS = "update_status";
    public static final String EXTRA_FILE = "update_file";
    public static final String EXTRA_FILE_EXIST = "ACTION_FILE_EXIST";
    /**
     * Bytes requested per read from the HTTP stream; one progress check runs per read.
     */
    public static final int BUFFER_SIZE = 10240;
    /**
     * Static, written only by start and read after a download finishes; it keeps whatever the
     * latest start call stored, and stays null if start never ran.
     */
    public static Context appContext;
    public NotificationManager notificationManager;
    public Notification.Builder notificationBuilder;

    public FileDownloadService() {
        super("FileDownloadService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The same channel id is passed again in onHandleIntent, so progress notifications
            // post to the channel created here.
            String NOTIFICATION_CHANNEL_ID = "dc_jiuchengjiu";
            String channelName = "久承酒";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
            mNotificationManager.createNotificationChannel(mChannel);

            Notification.Builder notificationBuilder = new Notification.Builder(getApplicationContext(), NOTIFICATION_CHANNEL_ID);
            // A service launched with startForegroundService must call startForeground soon after
            // creation; id 1 keeps this notification apart from id 0, which carries progress and
            // failure text.
            Notification notification = notificationBuilder.build();
            // 前台服务
            startForeground(1, notification);
        }

    }

    public static void start(Context context, String edtionUrl, String packName) {
        appContext = context;
        // appContext is assigned before this check, so a null context clears it and returns
        // without starting anything.
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FileDownloadService.class);
        // The key "edtionUrl" must match the one read in onHandleIntent; packName is not placed in
        // the intent.
        intent.putExtra("edtionUrl", edtionUrl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    @Override
    public void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        //使用Notification.Builder创建Notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationBuilder = new Notification.Builder(FileDownloadService.this, "dc_jiuchengjiu");
        } else {
            notificationBuilder = new Notification.Builder(FileDownloadService.this);
        }
        //获取应用程序的名称
        String appName = getString(getApplicationInfo().labelRes);
        //设置Notification的Icon
        int icon = getApplicationInfo().icon;
        //设置Notification的标题
        notificationBuilder.setContentTitle(appName).setSmallIcon(icon);
        // A missing extra yields null, and new URL(null) throws MalformedURLException, which lands
        // in the failure branch below.
        String edtionUrl = intent.getStringExtra("edtionUrl");
        InputStream input = null;
        FileOutputStream output = null;
        try {
            URL url = new URL(edtionUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Asks the server not to compress the body, so Content-Length matches the bytes
            // actually read.
            conn.setRequestProperty("Accept-Encoding", "identity");
            File dir = new File(AllUtils.DOWN_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // Takes everything after the last slash, query included: ".../app/v2.apk?x=1" becomes
            // "v2.apk?x=1".
            String apkName = edtionUrl.substring(edtionUrl.lastIndexOf("/") + 1, edtionUrl.length());
            File file = new File(dir, apkName);
            // The final name only appears after a complete rename, so its presence is reported as
            // done and nothing is downloaded.
            if (file.exists()) {
                notifyFileExists(edtionUrl);
                return;
            }
            // Partial data lives only in the .tmp file; FileOutputStream truncates any leftover
            // one, so each attempt restarts from byte zero.
            File tmpFile = new File(dir, apkName + ".tmp");
            tmpFile.createNewFile();
            conn.connect();
            // getContentLength returns -1 when the length is unknown or exceeds int range.
            long bytetotal = conn.getContentLength();
            long bytesum = 0;
            int byteread = 0;
            input = conn.getInputStream();
            output = new FileOutputStream(tmpFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int oldProgress = 0;
            while ((byteread = input.read(buffer)) != -1) {
                bytesum += byteread;
                output.write(buffer, 0, byteread);
                // The long multiply avoids overflow; with 2,000,000 total and 1,010,240 read,
                // progress is 50. An unknown or zero total gives 0.
                int progress = bytetotal > 0 ? (int) (bytesum * 100L / bytetotal) : 0;
                // 如果进度与之前进度相等，则不更新
                if (progress != oldProgress) {
                    // Progress never decreases, so at most 100 broadcasts go out instead of one
                    // per read, about 196 for a 2 MB file.
                    updateProgress(edtionUrl,progress, ConvertUtils.byte2FitMemorySize(bytetotal, 1));
                }
                oldProgress = progress;
            }
            // Closed before renameTo so all bytes are on disk; the finally block closes it again,
            // which a FileOutputStream tolerates.
            output.close();
            // A failed rename leaves the .tmp file and routes into the failure branch as an
            // IOException.
            if (!tmpFile.renameTo(file)) {
                throw new IOException("rename failed");
            }
            // With an unknown length (-1) the loop sends no percentage, so the end reports 100
            if (oldProgress != 100) {
                updateProgress(edtionUrl, 100, ConvertUtils.byte2FitMemorySize(bytesum, 1));
            }
            // Asks the media scanner to index the finished file, using the static appContext
            // stored by start.
            appContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            // 取消通知
            notificationManager.cancel(0);
        } catch (Exception e) {
            // Any exception during setup, transfer, rename or the scan broadcast ends here,
            // reporting status false and progress 0.
            Log.e(TAG, "download apk file error");
            //把失败的消息放入到Intent之中
            Intent intent1 = new Intent();
            intent1.setAction(ACTION_UPDATE_UI);
            //更新进度条
            intent1.putExtra(EXTRA_PROGRESS, 0);
            //显示错误的消息
            intent1.putExtra(EXTRA_STATUS, false);
            //发送广播
            sendBroadcast(intent1, "com.dc.jiuchengjiu.permissions.MY_BROADCAST");

            //设置下载失败的提示消息
            notificationBuilder.setContentText(getResources().getString(R.string.apk_download_failed));
            PendingIntent pendingintent = PendingIntent.getActivity(this, 0, new Intent(),
                    PendingIntent.FLAG_CANCEL_CURRENT);
            notificationBuilder.setContentIntent(pendingintent);
            //发出通知
            notificationManager.notify(0, notificationBuilder.build());
        } finally {
            // Both streams are closed here on every path, including the early return for an
            // existing file.
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Sends the URL and EXTRA_FILE_EXIST without EXTRA_STATUS or EXTRA_PROGRESS, so a receiver
     * reading those gets its own defaults.
     */
    private void notifyFileExists(String edtionUrl) {
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATE_UI);
        intent.putExtra(EXTRA_URL, edtionUrl);
        intent.putExtra(FileDownloadService.EXTRA_FILE_EXIST, true);
        sendBroadcast(intent, "com.dc.jiuchengjiu.permissions.MY_BROADCAST");
    }

    /**
     * On API 19+ scans the single path through MediaScannerConnection. Older versions use a
     * broadcast, and a directory triggers a media-mounted rescan of all external storage.
     */
    private void scanMedia(File file) {
        if (Build.VERSION.SDK_INT >= 19) {
            String paths[] = {file.getAbsolutePath()};
            MediaScannerConnection.scanFile(appContext, paths, null, null);
        } else {
            Intent scanIntent;
            if (file.isDirectory()) {
                scanIntent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                scanIntent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                scanIntent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
            } else {
                scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                scanIntent.setData(Uri.fromFile(file));
            }
            appContext.sendBroadcast(scanIntent);
        }

    }

    /**
     * Depends on notificationManager and notificationBuilder having been set by onHandleIntent;
     * total is the size text already formatted by ConvertUtils to one decimal place.
     */
    private void updateProgress(String edtionUrl, int progress,String total) {
        Intent intent = new Intent();
        intent.setAction(ACTION_UPDATE_UI);
        intent.putExtra(EXTRA_PROGRESS, progress);
        intent.putExtra(EXTRA_STATUS, true);
        intent.putExtra(EXTRA_TOTAL, total);
        intent.putExtra(EXTRA_URL, edtionUrl);
        sendBroadcast(intent, "com.dc.jiuchengjiu.permissions.MY_BROADCAST");
        //设置下载过程中的提示消息
        notificationBuilder.setContentText(getString(R.string.android_auto_update_download_progress, progress)).setProgress(100, progress, false);
        PendingIntent pendingintent = PendingIntent.getActivity(this, 0, new Intent(),
                PendingIntent.FLAG_CANCEL_CURRENT);
        notificationBuilder.setContentIntent(pendingintent);
        //发出通知
        notificationManager.notify(0, notificationBuilder.build());
    }
}
