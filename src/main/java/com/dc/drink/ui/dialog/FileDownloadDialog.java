/*
 * Shows a small, centered, non-cancelable dialog that follows one file download. startDownload
 * registers a broadcast receiver, shows the dialog, records the url and starts
 * FileDownloadService. Progress, completion, failure and "file exists" arrive as broadcasts, and
 * the receiver applies only those whose update_url matches the recorded url. The close button and
 * the "file exists" path unregister the receiver before dismissing, so register and unregister
 * calls stay paired with a live Activity context.
 */
package com.dc.drink.ui.dialog;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dc.drink.service.FileDownloadService;
import com.dc.drink.view.FileDownloadProgressView;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import app.dialog.BaseDialog;

/**
 * 下载文件到本地
 */
public class FileDownloadDialog extends BaseDialog {
    /**
     * Null until registerReceiver runs with a live Activity context.
     */
    public UpdateUIBroadcastReceiver receiver;
    public ImageView closeButton;
    public FileDownloadProgressView progressView;
    public ImageView statusImage;
    public TextView totalText;
    public TextView progressText;

    public FileDownloadDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_file_download;
    }

    @Override
    public void initWindow() {
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        // The width is 160 dp converted to pixels; the height wraps the content.
        lp.width = SizeUtils.dp2px(160.0F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        lp.windowAnimations = R.style.promptdialog_anim;
        dialogWindow.setAttributes(lp);
        // Non-cancelable, so only the close button or the "file exists" broadcast closes the
        // dialog.
        setCancelable(false);
    }


    public void registerReceiver() {
        if (isActivityAlive(context)) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("DOWNLOAD_SERVICE_ACTION_UPDATEUI");
            receiver = new UpdateUIBroadcastReceiver();
            // Only senders that hold this permission can deliver to the receiver. With a null
            // handler, onReceive runs on the main thread, which lets it update views directly.
            context.registerReceiver(receiver, filter, "com.dc.jiuchengjiu.permissions.MY_BROADCAST", null);
        }
    }

    public void unregisterReceiver() {
        // Skipped when the context is not a live Activity or registerReceiver never created a
        // receiver.
        if (isActivityAlive(context) && this.receiver != null) {
            context.unregisterReceiver(receiver);
        }
    }

    /**
     * 判断activity是否存在
     */
    public static boolean isActivityAlive(Context context) {
        // A non-Activity context, such as an application context, counts as not alive, so no
        // receiver is registered for it.
        return (context instanceof Activity) && !((Activity) context).isFinishing();
    }


    @Override
    public void initView(View view) {
        closeButton = view.findViewById(R.id.ivClose);
        progressView = view.findViewById(R.id.progress);
        statusImage = view.findViewById(R.id.ivStatus);
        totalText = view.findViewById(R.id.tvTotal);
        progressText = view.findViewById(R.id.tvProgress);

        closeButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.ivClose:
                // The receiver is unregistered before dismiss so that later broadcasts no longer
                // touch this dialog's views.
                unregisterReceiver();
                dismiss();
                break;

            default:
                break;
        }
    }

    public FileDownloadDialog startDownload(String url) {
        registerReceiver();
        show();
        // The url is stored before the service starts; the receiver drops every broadcast until it
        // is set.
        this.url = url;
        FileDownloadService.start(context, url, "");
        totalText.setText("文件大小：");
        progressText.setText("开始保存");
        statusImage.setImageResource(R.mipmap.ic_download_doing);
        progressView.setProgress(0);
        return this;
    }

    public class UpdateUIBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("DOWNLOAD_SERVICE_ACTION_UPDATEUI".equals(intent.getAction())) {
                boolean b = intent.getBooleanExtra("update_status", false);
                boolean fileExist = intent.getBooleanExtra("ACTION_FILE_EXIST", false);
                String remoteUrl = intent.getStringExtra("update_url");
                // Broadcasts for a different download, or with no url, are ignored.
                if (TextUtils.isEmpty(url) || !url.equals(remoteUrl)) {
                    return;
                }
                if (fileExist) {
                    if (!TextUtils.isEmpty(url) && url.equals(remoteUrl)) {
                        ToastUtils.showShort("文件已存在");
                        FileDownloadDialog.this.unregisterReceiver();
                        dismiss();
                    }
                    return;
                }
                // update_status true carries progress, for example update_progress 42 shows
                // "正在保存：42%". False is treated as failure.
                if (b) {//下载中
                    int p = intent.getIntExtra("update_progress", 0);
                    String total = intent.getStringExtra("update_total");
                    totalText.setText("文件大小：" + total);
                    progressText.setText("正在保存：" + p + "%");
                    progressView.setProgress(p);
                    // The finished icon appears only when exactly 100 is reported; the receiver
                    // stays registered until the dialog is closed.
                    if (p == 100) {
                        statusImage.setImageResource(R.mipmap.ic_download_finish);
                    }
                } else {//失败
                    progressView.setProgress(0);
                    progressText.setText("下载失败");
                }
            }
        }
    }

    /**
     * Compared against each broadcast's update_url to pick out this dialog's download.
     */
    public String url;

}
