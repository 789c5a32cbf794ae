package com.dc.drink;

import android.os.Looper;
import android.view.View;

import com.dc.drink.utils.NoDoubleClickUitl;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.api.ApiException;
import app.api.BaseJsonCallback;
import backend.BackendServer;
import data.db.DatabaseManager;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests share: a fresh process state (statics survive between tests in one sandbox, a
 * device process would not keep them), the backend stand-in, and waiting for replies.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** The stand-in with its seed data, and the local database opened anew as at app start. */
    public static BackendServer freshStart() {
        // Each test's application opens its own database; the ones of earlier tests are dropped.
        dalvik.system.CloseGuard.setEnabled(false);
        // Robolectric's native runtime looks up its NIO buffer classes on first use and aborts the JVM
        // when that lookup runs on a worker thread (a picture decoded off the main thread): use it here first.
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsToBuffer(java.nio.ByteBuffer.allocate(4));
        bitmap.recycle();
        BackendServer server = BackendServer.start();
        server.reset();
        if (DatabaseManager.instance != null) {
            DatabaseManager.instance.release();
        }
        DatabaseManager.instance = null;
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication());
        // The double-tap guard remembers the last tapped view; a new process remembers none.
        NoDoubleClickUitl.isFastDoubleClick(View.NO_ID, 0L);
        return server;
    }

    /** Runs the main looper until the condition holds (at most 20 s: a loaded machine is slow). */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until no request of the app is on its way and runs the replies' callbacks, so that no
     * reply of a test lands in the next one.
     */
    public static void awaitRequests() {
        await(() -> app.api.HttpClient.getInstance().client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Keeps what a request's callback got. */
    public static class Reply extends BaseJsonCallback {
        public String response;
        public ApiException error;

        @Override
        public void onSuccessful(String response) {
            this.response = response;
        }

        @Override
        public void onError(ApiException apiException) {
            error = apiException;
        }

        public Reply await() {
            AppTestSupport.await(() -> response != null || error != null);
            return this;
        }
    }
}
