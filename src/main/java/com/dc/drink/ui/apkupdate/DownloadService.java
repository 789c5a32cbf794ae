/*
 * Downloads an APK from the URL in the "edtionUrl" extra and saves it in
 * AppConstants.APK_DOWNLOAD_DIR, named after the last URL path segment. Progress goes out two
 * ways: as ACTION_UPDATE_UI broadcasts that UpVersionDialog's receiver consumes, and as a
 * notification. onCreate puts the service in the foreground on O and later, because the dialog
 * starts it with startForegroundService there. onHandleIntent builds the notification builder that
 * showProgress and the error path reuse. When the download ends it launches the system installer;
 * any exception instead broadcasts a failure status and posts a failure notification.
 */
package com.dc.drink.ui.apkupdate;

import static com.dc.drink.ui.apkupdate.UpVersionDialog.ACTION_UPDATE_UI;
import static com.dc.drink.ui.apkupdate.UpVersionDialog.EXTRA_UPDATE_FILE;
import static com.dc.drink.ui.apkupdate.UpVersionDialog.EXTRA_UPDATE_PROGRESS;
import static com.dc.drink.ui.apkupdate.UpVersionDialog.EXTRA_UPDATE_STATUS;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.dc.jiuchengjiu.R;

import app.common.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 后台下载apk并在完成后安装
 */
public class DownloadService extends IntentService {
    public static final String TAG = "DownloadService";
    /**
     * Read chunk size: 10 KB per read call.
     */
    public static final int BUFFER_SIZE = 10 * 1024;
    /**
     * Id for the progress and failure notifications and for the cancel after install.
     */
    public static final int NOTIFICATION_ID = 0;
    public NotificationManager notificationManager;
    /**
     * Assigned at the start of onHandleIntent; showProgress depends on it being set before the
     * first read.
     */
    public Notification.Builder notificationBuilder;

    @Override
    public void onCreate() {
        super.onCreate();
        // The foreground notification uses id 1, which differs from the field's id 0, so the
        // cancel after install does not remove it.
        int NOTIFICATION_ID = 1;
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // On O and later a channel must exist before posting to it, and startForeground must
        // follow startForegroundService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "dc_jiuchengjiu";
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID,
                    "久承酒",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(mChannel);
            Notification notification = new Notification.Builder(getApplicationContext(), CHANNEL_ID).build();
            startForeground(NOTIFICATION_ID, notification);

        }
    }

    public DownloadService() {
        super(TAG);
    }

    @Override
    public void onHandleIntent(Intent intent) {
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Same channel id as the one created in onCreate.
            notificationBuilder = new Notification.Builder(this, "dc_jiuchengjiu");
        } else {
            notificationBuilder = new Notification.Builder(this);
        }
        String title = getString(getApplicationInfo().labelRes);
        int icon = getApplicationInfo().icon;
        notificationBuilder.setContentTitle(title).setSmallIcon(icon);

        // This key must match the one UpVersionDialog.startDownload puts; a missing extra makes
        // new URL throw, which lands in the failure branch.
        String edtionUrl = intent.getStringExtra("edtionUrl");
        HttpURLConnection conn = null;
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            URL url = new URL(edtionUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoOutput(false);
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            // 设置连接属性
            conn.setRequestProperty("Connection", "Keep-Alive");
            conn.setRequestProperty("Charset", "UTF-8");
            // Asking for an uncompressed body keeps getContentLength equal to the bytes actually
            // read, so the percentage can reach 100.
            conn.setRequestProperty("Accept-Encoding", "identity");
            // 连接
            conn.connect();
            // 获取网络文件长度
            long bytetotal = conn.getContentLength();
            // bytetotal is -1 when the server sends no length; bytesum counts bytes written so
            // far.
            long bytesum = 0;
            int byteread = 0;
            is = conn.getInputStream();
            File file = new File(AppConstants.APK_DOWNLOAD_DIR);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The file name is the text after the last '/', e.g. ".../v2/app.apk" gives "app.apk".
            String apkName = edtionUrl.substring(edtionUrl.lastIndexOf("/") + 1, edtionUrl.length());
            final File apkFile = new File(file, apkName);
            if (!apkFile.exists()) {
                apkFile.createNewFile();
            }

            // Opening the stream truncates an existing file of the same name, so an earlier
            // download is overwritten.
            fos = new FileOutputStream(apkFile);

            byte[] buf = new byte[BUFFER_SIZE];
            int progress = 0;
            int old_progress = 0;
            while ((byteread = is.read(buf)) != -1) {
                bytesum += byteread;
                fos.write(buf, 0, byteread);
                // With an unknown length, progress stays 0 and no updates go out until the forced
                // 100 below.
                if (bytetotal > 0) {
                    // The long multiply avoids int overflow, e.g. 2,500,000 of 10,000,000 bytes
                    // gives 250,000,000 / 10,000,000 = 25.
                    progress = (int) (bytesum * 100L / bytetotal);
                }
                // Only a change in whole percent sends an update, so at most about 100 broadcasts
                // instead of one per chunk.
                if (progress != old_progress) {
                    showProgress(progress, apkFile.getPath());
                }
                old_progress = progress;
            }
            // Guarantees one final 100 update carrying the file path, which the dialog needs for
            // its retry-install click.
            if (old_progress != 100) {
                showProgress(100, apkFile.getPath());
            }
            installApk(apkFile, apkFile.getPath());
            // Removes the progress notification once the installer has been launched.
            notificationManager.cancel(NOTIFICATION_ID);
        } catch (Exception e) {
            // Malformed URL, timeouts, IO errors and a FileProvider path error all end here;
            // status false turns the dialog's bar into its error state, which enables retry.
            Log.e(TAG, "download apk file error");
            final Intent errorIntent = new Intent();
            errorIntent.setAction(ACTION_UPDATE_UI);
            errorIntent.putExtra(EXTRA_UPDATE_PROGRESS, 0);
            errorIntent.putExtra(EXTRA_UPDATE_STATUS, false);
            sendBroadcast(errorIntent, "com.dc.jiuchengjiu.permissions.MY_BROADCAST");
            String contentText = getResources().getString(R.string.apk_download_failed);
            notificationBuilder.setContentText(contentText);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationBuilder.setContentIntent(pendingIntent);
            notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
        } finally {
            // Streams are closed on every path; close failures are ignored.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Sends with the custom broadcast permission, matching the permission the dialog's receiver
     * was registered with.
     */
    private void showProgress(int progress, String filePath) {
        final Intent intent = new Intent();
        intent.setAction(ACTION_UPDATE_UI);
        intent.putExtra(EXTRA_UPDATE_PROGRESS, progress);
        intent.putExtra(EXTRA_UPDATE_STATUS, true);
        // The file path is attached only at 100, so the receiver sees null before then.
        if (progress == 100) {
            intent.putExtra(EXTRA_UPDATE_FILE, filePath);
        }
        sendBroadcast(intent, "com.dc.jiuchengjiu.permissions.MY_BROADCAST");

        final String content = getString(R.string.android_auto_update_download_progress, progress);
        // Determinate bar with max 100 and the same percentage as the broadcast.
        notificationBuilder.setContentText(content).setProgress(100, progress, false);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(), Intent.FLAG_ACTIVITY_NEW_TASK);
        notificationBuilder.setContentIntent(pendingIntent);
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }

    /**
     * Runs from a service, so NEW_TASK is required to start the installer activity.
     */
    private void installApk(File apk, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // getUriForFile throws IllegalArgumentException if the file is outside the provider's
        // configured paths.
        Uri uriForFile = FileProvider.getUriForFile(this, "com.dc.jiuchengjiu.fileProvider", apk);
        try {
            String[] command = {"chmod", "777", uriForFile.getPath()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
        } catch (IOException e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // 对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            intent.setDataAndType(Uri.parse("file://" + path), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
