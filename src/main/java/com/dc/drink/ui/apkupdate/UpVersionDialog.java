/*
 * Update prompt dialog that shows a version title and HTML release notes, then drives
 * DownloadService and follows its progress. The constructor inflates the views and registers a
 * receiver for ACTION_UPDATE_UI. A success status moves the progress bar and records apkPath,
 * while a failure status puts the bar in its error state. Tapping the bar retries after an error
 * or installs the recorded APK once finished. Back and outside touches never close it, and
 * compulsive mode also hides the cancel button. Nothing in this class calls unregisterReceiver, so
 * its owner must call it before the Activity goes away.
 */
package com.dc.drink.ui.apkupdate;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.dc.drink.view.FlikerProgressBar;
import com.dc.jiuchengjiu.R;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ScreenUtils;
import app.common.AppConstants;

import java.io.File;
import java.io.IOException;

public class UpVersionDialog extends Dialog {
    /**
     * These three extra keys and ACTION_UPDATE_UI are shared with DownloadService; changing one
     * side breaks progress updates.
     */
    public static final String EXTRA_UPDATE_PROGRESS = "update_progress";
    public static final String EXTRA_UPDATE_STATUS = "update_status";
    public static final String EXTRA_UPDATE_FILE = "update_file";
    public FlikerProgressBar progressBar;// 进度条
    public TextView titleView, contentView, bottomView;
    public Button confirmButton;// 确定按钮
    public Button cancelButton;// 取消按钮
    public String url;
    public Context context;
    public int code;
    public boolean Compulsive = false;//是否是强制更新
    public UpdateUIBroadcastReceiver updateReceiver;
    public String apkPath;
    public static final String ACTION_UPDATE_UI = "action.updateUI";// 更新进度通知界面刷新的broadcast
    /**
     * The permission result is delivered to the hosting Activity's onRequestPermissionsResult, not
     * to this dialog.
     */
    public final int PERMISSION_REQUEST_CODE = 9000;


    /**
     * context must be an Activity: receiver registration is skipped otherwise, and
     * checkStoragePermission casts it to Activity.
     */
    public UpVersionDialog(@NonNull Context context, String url, boolean Compulsive) {
        super(context, R.style.centerDialog_style);
        this.context = context;
        this.url = url;
        this.Compulsive = Compulsive;
        // Views are created first, because the receiver writes to progressBar as soon as a
        // broadcast arrives.
        initViews();
        registerReceiver();
    }

    public void registerReceiver() {
        if (isActivityValid(context)) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_UPDATE_UI);
            updateReceiver = new UpdateUIBroadcastReceiver();
            // Only senders holding this permission are delivered, which matches the permission
            // DownloadService sends with.
            context.registerReceiver(updateReceiver, intentFilter, "com.dc.jiuchengjiu.permissions.MY_BROADCAST", null);
        }

    }

    /**
     * updateReceiver stays null when registration was skipped; if the Activity is already
     * finishing, unregistering is skipped too.
     */
    public void unregisterReceiver() {
        if (isActivityValid(context)) {
            if (updateReceiver != null) {
                context.unregisterReceiver(updateReceiver);
            }
        }
    }

    public static boolean isActivityValid(Context activity) {
        // Returns false for non-Activity contexts such as the application context, and for an
        // Activity that is finishing.
        if (!(activity instanceof Activity) || ((Activity)activity).isFinishing()) {
            return false;
        }

        return true;
    }

    @SuppressLint("NewApi")
    private void initViews() {
        View view = View.inflate(context, R.layout.dialog_up_version, null);
        titleView = view.findViewById(R.id.remind_title);
        contentView = view.findViewById(R.id.remind_content);
        confirmButton = view.findViewById(R.id.btn_sure);
        cancelButton = view.findViewById(R.id.btn_cancel);
        bottomView=view.findViewById(R.id.tv_bot_das);
        progressBar = view.findViewById(R.id.fp_progress_bar);
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mid-download taps fall through both branches and do nothing.
                if (progressBar.isError()) {
                    startDownload();
                } else if (progressBar.isFinish()) {
                    // apkPath is filled only by the 100% broadcast; the exists check covers a file
                    // deleted since.
                    if (!TextUtils.isEmpty(apkPath)) {
                        File file = new File(apkPath);
                        if (file.exists()) {
                            installApk(file);
                        }
                    }
                }
            }
        });
        confirmButton.setText(context.getResources().getString(R.string.text_updata_context_now));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sets the shared AppConstants.IS_LOADING flag before closing; the receiver stays
                // registered.
                AppConstants.IS_LOADING=true;
                dismiss();
            }
        });


        if(Compulsive){
            //强制升级,不显示取消按钮
            cancelButton.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        }
        // Dialog width is 75% of the screen, e.g. 1080 px gives 810 px.
        int widthPixels = (int) (ScreenUtils.getScreenWidth() * 0.75);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(widthPixels, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setContentView(view, layoutParams);
        this.setCanceledOnTouchOutside(false);//禁止点击窗口外部消失
        this.setCancelable(false);//实现点击返回按钮Dialog也不消失

    }

    public void startDownload() {
        // Without permission it only requests it and returns; the download does not start by
        // itself after the grant, so a later call is needed.
        if (checkStoragePermission()) {
            showDownloading();//下载的进度UI界面
            //开启下载的后台Service服务
            Intent it = new Intent(context.getApplicationContext(), DownloadService.class);
            it.putExtra("edtionUrl", url);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // O and later restrict background service starts, and DownloadService.onCreate
                // calls startForeground to match.
                context.startForegroundService(it);
            } else {
                context.startService(it);
            }
        }

    }

    private boolean checkStoragePermission() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    PERMISSION_REQUEST_CODE);
            ToastUtils.showShort(context.getResources().getString(R.string.text_apk_download_permission));
            return false;
        }
        return true;
    }

    /**
     * 进入强制更新
     *
     * @param type
     */
    public void setCompulsiveMode(boolean type) {
        // Changes only visibility; the Compulsive field itself is left unchanged.
        if (type) {
            cancelButton.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        } else {
            cancelButton.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示下载框
     */
    public void showDownloading() {
        // Once downloading, every button is hidden and the uncancelable dialog leaves only the
        // progress bar to interact with.
        cancelButton.setVisibility(View.GONE);
        bottomView.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    public FlikerProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(FlikerProgressBar fp_progress_bar) {
        this.progressBar = fp_progress_bar;
    }

    public void setTitleText(String Version) {
        titleView.setText(Version);

    }

    public TextView getConfirmButton() {
        return confirmButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * 显示更新内容
     */

    public void setContentHtml(String info) {
        // StringUtils.isEmpty treats null as empty, so null notes clear the text.
        if (!StringUtils.isEmpty(info)) {
            contentView.setText(Html.fromHtml(info));
        } else {
            contentView.setText("");
        }
    }

    public TextView getContentView() {
        return contentView;
    }

    //*****************更新界面操作******************************

    public class UpdateUIBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_UPDATE_UI.equals(action)) {
                // A missing status defaults to false and is handled as a failure.
                boolean status = intent.getBooleanExtra(EXTRA_UPDATE_STATUS, false);
                if (status) {
                    int progress = intent.getIntExtra(EXTRA_UPDATE_PROGRESS, 0);
                    // Overwritten on every update, so it is null until the 100% broadcast adds the
                    // file path.
                    apkPath = intent.getStringExtra(EXTRA_UPDATE_FILE);
                    progressBar.setProgress(progress);
                } else {
                    //下载失败
                    progressBar.onError();
                }
            }
        }
    }

    /**
     * Same install steps as DownloadService.installApk, but started from the dialog's context; the
     * pre-N branch uses apkPath, the same path the file was built from.
     */
    private void installApk(File apk) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uriForFile = FileProvider.getUriForFile(context, "com.dc.jiuchengjiu.fileProvider", apk);
        try {
            String[] command = {"chmod", "777", uriForFile.getPath()};
            ProcessBuilder builder = new ProcessBuilder(command);
            builder.start();
        } catch (IOException e) {
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setDataAndType(uriForFile, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);// 对目标应用临时授权该Uri所代表的文件
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            intent.setDataAndType(Uri.parse("file://" + apkPath), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }


}
