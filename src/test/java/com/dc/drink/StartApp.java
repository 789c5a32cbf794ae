package com.dc.drink;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's start of the app (README): Robolectric creates the application of the manifest, then
 * starts the launcher activity, or the activity named by -Dstart.activity with the extras of
 * -Dstart.extras ("key=value;flag:bool=true;n:int=3"; {base} in a value is the backend's address), with the backend stand-in running. It
 * prints the visible texts in screen order and saves a screenshot under target/screenshots/
 * (robolectric.properties sets the native graphics mode and the screen size).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Both properties default to empty, which means the launcher activity with no extras.
        launch(System.getProperty("start.activity", ""), System.getProperty("start.extras", ""));
    }

    /** Starts the activity (the launcher when the name is empty) and returns it once shown. */
    public static Activity launch(String activityName, String extras) throws Exception {
        BackendServer.start();
        Intent intent;
        if (activityName == null || activityName.isEmpty()) {
            String pkg = RuntimeEnvironment.getApplication().getPackageName();
            // The launch intent of the manifest's launcher names its class, which becomes
            // activityName so that Class.forName below can load it.
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
            activityName = intent.getComponent().getClassName();
        } else {
            // setClassName only names the component. An unknown name fails at Class.forName with
            // ClassNotFoundException, and a class that is not an activity fails at asSubclass with
            // ClassCastException.
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), activityName);
        }
        putExtras(intent, extras);
        Class<? extends Activity> type = Class.forName(activityName).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(1500);
        View screen = activity.getWindow().getDecorView();
        System.out.println("== " + activityName);
        for (String text : visibleTexts(screen)) {
            System.out.println(text);
        }
        // Only the latest dialog is checked, and only while it is showing, so an earlier dialog
        // that is still open is not printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            for (String text : visibleTexts(dialog.getWindow().getDecorView())) {
                System.out.println(text);
            }
        }
        // The file is named after the activity's simple class name, so launching the same activity
        // again overwrites its earlier picture.
        File png = screenshot(screen, activity.getClass().getSimpleName());
        System.out.println("== screenshot " + png.getAbsolutePath());
        return activity;
    }

    /** Lets the main looper run the posted work (network replies included) for a while. */
    public static void settle(long millis) throws InterruptedException {
        // Uses wall-clock time. Each pass runs what is due on the main looper, then sleeps so
        // background threads can post their replies. The do-while idles at least once even for 0
        // ms, and the idle after the loop catches work posted during the last sleep.
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void putExtras(Intent intent, String extras) {
        if (extras == null || extras.isEmpty()) {
            return;
        }
        // The key is everything before the first '=', so a value may itself contain '='. A pair
        // with no '=' gives eq = -1, and substring(0, -1) throws.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            String key = pair.substring(0, eq);
            // {base} stands for the backend stand-in's address (app.api.base)
            String value = pair.substring(eq + 1).replace("{base}", System.getProperty("app.api.base", ""));
            // The suffix is cut by its length: ":bool" and ":long" are 5 characters, ":int" is 4.
            // For example, "n:int=3" puts the int 3 under "n".
            if (key.endsWith(":bool")) {
                intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            } else if (key.endsWith(":int")) {
                intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
            } else if (key.endsWith(":long")) {
                intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
            } else {
                // A key without a type suffix is kept whole and its value goes in as a String.
                intent.putExtra(key, value);
            }
        }
    }

    /** The texts of the shown text views, top to bottom and left to right. */
    public static List<String> visibleTexts(View root) {
        // places and texts are parallel: collect appends to both together, so index i of one
        // belongs to index i of the other.
        List<int[]> places = new ArrayList<>();
        List<String> texts = new ArrayList<>();
        collect(root, places, texts);
        // Indices are sorted instead of texts so each text stays paired with its place.
        Integer[] order = new Integer[texts.size()];
        for (int i = 0; i < order.length; i++) {
            order[i] = i;
        }
        // Sorts by y, then by x. For example, "B" at (40,100), "A" at (10,100) and "C" at (0,50)
        // come out as C, A, B. The object sort is stable, so equal places keep tree order.
        java.util.Arrays.sort(order, (a, b) -> places.get(a)[1] != places.get(b)[1]
                ? Integer.compare(places.get(a)[1], places.get(b)[1])
                : Integer.compare(places.get(a)[0], places.get(b)[0]));
        List<String> sorted = new ArrayList<>();
        for (Integer i : order) {
            sorted.add(texts.get(i));
        }
        return sorted;
    }

    private static void collect(View view, List<int[]> places, List<String> texts) {
        // isShown is false when this view or any ancestor is not visible, so returning here skips
        // the whole subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Texts that are empty or only whitespace are skipped, and the rest are stored
            // trimmed.
            if (text != null && text.toString().trim().length() > 0) {
                int[] place = new int[2];
                // Fills place with the view's top-left x and y on the screen.
                view.getLocationOnScreen(place);
                places.add(place);
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children are visited depth-first in child order, which is the order used to
                // break ties when two places are equal.
                collect(group.getChildAt(i), places, texts);
            }
        }
    }

    private static File screenshot(View view, String name) throws Exception {
        // Each side is at least 1 because createBitmap rejects a zero width or height, as with a
        // view that has not been laid out.
        int width = Math.max(view.getWidth(), 1);
        int height = Math.max(view.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Filling with white first keeps the transparent parts of the window from coming out as
        // transparent pixels.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        File dir = new File("target/screenshots");
        // The relative path resolves against the working directory, and the result of mkdirs is
        // not checked.
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }
}
