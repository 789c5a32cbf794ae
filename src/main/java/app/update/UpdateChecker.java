/*
 * Asks the server for the newest app version and, depending on the answer, shows an upgrade dialog
 * or finishes quietly. checkVersion sends the installed version code, the JSON reply is copied
 * into a Bundle, and showUpdateDialog compares the codes. A newer server code builds
 * UpVersionDialog once, caches it and shows it; otherwise a single-button notice appears or
 * nothing does. Both outcomes write AppConstants.IS_LOADING: false when an update is offered, true
 * otherwise. dismissDialog unregisters the cached dialog's receiver when one was created.
 */
package app.update;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.dc.drink.base.dialog.AppDialog;
import com.dc.drink.ui.apkupdate.UpVersionDialog;
import com.dc.jiuchengjiu.R;

import app.common.AppConstants;
import app.api.ApiException;
import app.api.ApiRequests;
import app.api.BaseJsonCallback;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;

import org.json.JSONObject;

/**
 * Checks the server's version number and shows an upgrade dialog when it is greater than the value
 * from AppUtils.getAppVersionCode(). Otherwise it either shows a "latest version" notice or stays silent, depending on
 * showIfLatest.
 */
public class UpdateChecker {
    public static final String LOG_TAG = "UpdateChecker";
    public Context context;
    /* 升级对话框 */
    public UpVersionDialog upVersionDialog;
    /* 已经是最新版本时,是否弹出提示对话框 */
    public boolean showIfLatest = false;
    /**
     * When not empty, this text replaces the server's updateStr as the dialog body and is
     * centered.
     */
    public String info;


    public UpdateChecker(Context context, boolean showIfLatest) {
        this.context = context;
        this.showIfLatest = showIfLatest;
    }

    public UpdateChecker(Context context, boolean showIfLatest,String info) {
        this.context = context;
        this.showIfLatest = showIfLatest;
        this.info = info;
    }

    /**
     * 检查新版本
     */
    public void checkVersion() {
        // A null context only logs; no request is sent and no dialog appears.
        if (context != null) {
            /* 服务器任务 */
            requestVersion();
        } else {
            Log.e(LOG_TAG, "The arg context is null");
        }
    }

    private void requestVersion() {
        ApiRequests.checkAppVersion(AppUtils.getAppVersionCode(), new BaseJsonCallback() {
            @Override
            public void onSuccessful(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    Bundle msgdata = new Bundle();
                    // optInt yields 0 for a missing server or force field, so a reply without
                    // server is never treated as newer. getString throws when url is missing, and
                    // the catch below then drops the reply without showing any dialog.
                    msgdata.putInt("server", json.optInt("server"));
                    msgdata.putInt("force", json.optInt("force"));
                    msgdata.putString("url", json.getString("url"));
                    msgdata.putString("updateStr", json.optString("updateStr"));
                    showUpdateDialog(msgdata);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException exception) {
                exception.printStackTrace();
                // Network or API failures appear as a short toast of the exception message,
                // whatever showIfLatest is.
                ToastUtils.showShort(exception.message);
            }
        });
    }


    private void showUpdateDialog(Bundle bundle) {
        int currentVersionCode = AppUtils.getAppVersionCode();
        String downloadurl = bundle.getString("url");
        int versionCode = bundle.getInt("server");
        int isForce = bundle.getInt("force"); //1 强制 0 非强制
        String updateStr = bundle.getString("updateStr");
        boolean isCompulsive = isForce == 1;
        // For example, installed 12 and server 13 offers the upgrade; server 12 or 0 falls through
        // to the latest-version branch.
        if (currentVersionCode < versionCode) {  // 更新版本
            AppConstants.IS_LOADING = false;
            // The dialog is built only on the first update offer; later calls reuse it with its
            // first URL, force flag and text.
            if (upVersionDialog == null) {
                upVersionDialog = new UpVersionDialog(context, downloadurl, isCompulsive);
                upVersionDialog.setTitleText(context.getResources().getString(R.string.text_updata_title));
                if (StringUtils.isEmpty(info)) {
                    upVersionDialog.setContentHtml(updateStr);
                }else{
                    upVersionDialog.getContentView().setGravity(Gravity.CENTER);
                    upVersionDialog.setContentHtml(info);
                }
            }
            // The listener is reattached on every call and replaces the previous one. A download
            // starts only when NetworkUtils.isConnected() returns true; otherwise a reminder is shown.
            upVersionDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (NetworkUtils.isConnected()) {
                        upVersionDialog.startDownload();
                    } else {
                        ToastUtils.showShort(context.getResources().getString(R.string.text_remind_intert));
                    }
                }
            });
            upVersionDialog.show();
        } else {
            if (showIfLatest) {
                new AppDialog(context, StringUtils.getString(R.string.text_updata_title), StringUtils.getString(R.string.text_update_version_content), new AppDialog.OnSureListener() {
                    @Override
                    public void onSuer() {
                        // Here IS_LOADING becomes true only after the notice's button is pressed,
                        // whereas the silent branch sets it at once.
                        AppConstants.IS_LOADING = true;
                    }
                }).showSingleButton();
            } else {
                AppConstants.IS_LOADING = true;
            }
        }
    }

    public void dismissDialog() {
        if (upVersionDialog != null) {
            upVersionDialog.unregisterReceiver();
        }
    }
}
