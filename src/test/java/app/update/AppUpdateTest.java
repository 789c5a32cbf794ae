package app.update;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dc.drink.AppTestSupport;
import com.dc.drink.ui.apkupdate.DownloadService;
import com.dc.drink.ui.apkupdate.UpVersionDialog;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Paths;

import app.common.AppConstants;
import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    private BackendServer server;
    private Activity activity;

    @Before
    public void setUp() {
        server = AppTestSupport.freshStart();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Checks as the home screen does and returns the update dialog once it shows. */
    private UpVersionDialog check(boolean showIfLatest) {
        // Cleared first, so the wait below can tell a value set by this check from one left by an
        // earlier check.
        AppConstants.IS_LOADING = false;
        // The dialog shown before this check, kept so the wait notices when a new one appears.
        Dialog before = ShadowDialog.getLatestDialog();
        UpdateChecker checker = new UpdateChecker(activity, showIfLatest, "新版本上线");
        checker.checkVersion();
        AppTestSupport.await(() -> checker.upVersionDialog != null || AppConstants.IS_LOADING
                || ShadowDialog.getLatestDialog() != before);
        return checker.upVersionDialog;
    }

    @Test
    public void higherServerVersionOffersUpdateForcedOrNotAndSameVersionShowsLatestOnlyWhenAsked() {
        // With the seeded version the same as the app's and showIfLatest false, no dialog of any
        // kind shows.
        UpVersionDialog none = check(false);
        assertNull(none);
        assertNull(ShadowDialog.getLatestDialog());

        // With showIfLatest true a plain dialog shows instead of an UpVersionDialog, so it is read
        // through ShadowDialog by view ids.
        check(true);
        View latest = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("版本更新", ((TextView) latest.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("当前已是最新版本", ((TextView) latest.findViewById(R.id.remind_content)).getText().toString());

        // The third argument of publishVersion decides whether the update is forced: true hides
        // the cancel button here, false shows it in the next check.
        server.publishVersion(2, "1.0.1", true);
        UpVersionDialog forced = check(false);
        assertTrue(forced.isShowing());
        // The text passed to the constructor fills the dialog body instead of the release's notes.
        assertEquals("新版本上线", forced.getContentView().getText().toString());
        assertEquals(View.GONE, forced.getCancelButton().getVisibility());

        server.publishVersion(3, "1.0.2", false);
        assertEquals(View.VISIBLE, check(false).getCancelButton().getVisibility());

        // with no text of the screen's own, the dialog shows the release's notes
        JsonObject notes = server.publishVersion(4, "1.0.3", false);
        // The record is changed under the store's own lock, the same lock the support code takes
        // when it reads the store.
        synchronized (server.store()) {
            server.store().find("app_version", "id", notes.get("id").getAsString()).addProperty("updateStr", "修复已知问题");
        }
        // The two-argument constructor passes no text of its own, so the body shows updateStr.
        UpdateChecker checker = new UpdateChecker(activity, false);
        checker.checkVersion();
        AppTestSupport.await(() -> checker.upVersionDialog != null);
        assertEquals("修复已知问题", checker.upVersionDialog.getContentView().getText().toString());
    }

    @Test
    public void confirmDownloadsTheApkWithProgressAndOpensTheInstaller() {
        Application app = RuntimeEnvironment.getApplication();
        // Granted so the download may write to external storage.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // AppConstants keeps the storage dir of the first test in this sandbox; a device keeps one.
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(AppConstants.APK_DOWNLOAD_DIR).getParent().getParent());
        JsonObject release = server.publishVersion(2, "1.0.1", false);
        UpVersionDialog dialog = check(false);

        dialog.getConfirmButton().performClick();
        // Confirming starts DownloadService by intent, and the test builds that service itself
        // from the same intent.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        assertEquals(View.VISIBLE, dialog.getProgressBar().getVisibility());

        DownloadService service = Robolectric.buildService(DownloadService.class, start).create().get();
        // onHandleIntent runs directly on the test thread, so the download is done when it
        // returns. Idling the main looper then delivers what the service posted for the dialog.
        service.onHandleIntent(start);
        shadowOf(Looper.getMainLooper()).idle();
        File apk = new File(dialog.apkPath);
        assertEquals(release.get("size").getAsLong(), apk.length());
        assertTrue(apk.getPath().endsWith("app-release-1.0.1.apk"));
        assertTrue(dialog.getProgressBar().isFinish());
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The installer intent carries a content URI, not a file path.
        assertEquals("content", install.getData().getScheme());

        // A file the server doesn't have: the dialog shows the failure.
        service.onHandleIntent(new Intent().putExtra("edtionUrl", server.url() + "app/download/none.apk"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.getProgressBar().isError());
    }
}
