/*
 * Robolectric tests of the community publishing screens. Each test runs on a freshly started
 * backend with the buyer logged in. It fills a publish screen, taps send, waits for the screen to
 * finish, and then reads the post the backend stored under that title. The question test also goes
 * through the place picker: it grants location, sets a last-known GPS fix, and captures the intent
 * the ask screen starts. It then runs the picker on that intent and hands the picker's result back
 * to the ask screen with receiveResult. Photo and video tests write zero-filled files into the
 * cache directory as the media to upload.
 */
package com.dc.drink.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.dc.drink.AppTestSupport;
import com.dc.jiuchengjiu.R;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

import static com.dc.drink.CommunitySupport.records;
import static com.dc.drink.LoginSupport.nextStarted;
import static com.dc.drink.LoginSupport.tap;
import static com.dc.drink.MallSupport.settle;
import static com.dc.drink.ShopSupport.logInBuyer;
import static com.dc.drink.ShopSupport.row;
import static com.dc.drink.ShopSupport.start;
import static com.dc.drink.ShopSupport.text;
import static com.dc.drink.ShopSupport.toastText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PublishScreensTest {
    private BackendServer server;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The topic test expects exactly one post for user 1, which relies on each test starting
        // here on a newly started backend.
        server = AppTestSupport.freshStart();
        logInBuyer();
    }

    /**
     * Tests call get(0) on this list, so a send that never reached the backend fails at that call
     * and never reaches the field checks.
     */
    private List<JsonObject> postsOf(String title) {
        return records(server, "posts", "title", title);
    }

    /**
     * Writes size zero bytes to the named file in the app's cache directory, replacing any earlier
     * file of that name. Only a real path is needed for the upload; the content does not matter.
     */
    private static File file(String name, int size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Files.write(f.toPath(), new byte[size]);
        return f;
    }

    /** The device stands by the Jiaxiu tower, with location allowed. */
    private void locatedInGuiyang() {
        // Both location permissions are granted and a last-known GPS fix is set, so any read of
        // the last known GPS location returns these coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(26.5702);
        here.setLongitude(106.7148);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** The place picker the screen opens, showing its places. */
    private Intent pickerIntent;

    /**
     * Captures the next intent started from the given screen, starts the picker with it, and waits
     * until its list holds the expected number of rows. The count includes the leading no-location
     * row and the city row.
     */
    private LocationChoseActivity picker(Activity from, int places) {
        pickerIntent = nextStarted(from);
        LocationChoseActivity picker = start(LocationChoseActivity.class, pickerIntent);
        settle(() -> picker.pois.size() == places);
        return picker;
    }

    @Test
    public void asksAQuestionAtAPlacePickedNearby() {
        locatedInGuiyang();
        PublishAskActivity ask = start(PublishAskActivity.class, PublishAskActivity.newIntent(app));
        ask.etTitle.setText("这瓶酒能喝吗？");
        ask.etInfo.setText("放了十年");
        tap(ask.tvLocation);
        // no location, the city, then the places within 1 km, the nearest first
        LocationChoseActivity picker = picker(ask, 3);
        // Index 1 is the city, so with three rows the single nearby place is row 2.
        assertEquals("贵阳市", picker.pois.get(1).getName());
        assertEquals("甲秀楼", text(row(picker.recyclerView, 2), R.id.tvName));
        tap(row(picker.recyclerView, 2));
        // The picker's result intent is delivered to the ask screen under the request it started;
        // the ask screen's result handling then sets the location text.
        shadowOf(ask).receiveResult(pickerIntent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("甲秀楼", ask.tvLocation.getText().toString());

        tap(ask.tvSend);
        // Sending completes asynchronously, so the test waits for the screen to finish before
        // reading the stored post.
        settle(() -> ask.isFinishing());
        JsonObject post = postsOf("这瓶酒能喝吗？").get(0);
        // The ask screen stores article_type 2, while the video test expects 1.
        assertEquals(2, post.get("article_type").getAsInt());
        assertEquals("甲秀楼", post.get("address").getAsString());
    }

    @Test
    public void aQuestionWithoutATitleIsNotSent() {
        PublishAskActivity ask = start(PublishAskActivity.class, PublishAskActivity.newIntent(app));
        ask.etInfo.setText("放了十年");
        tap(ask.tvSend);
        assertEquals("请输入标题", toastText());
        // With no title the screen shows the toast and stays open.
        assertTrue(!ask.isFinishing());
    }

    @Test
    public void findsPlacesByKeyword() {
        // The picker is started here directly with a BDLocation at the same coordinates and an
        // empty keyword, without going through the ask screen.
        BDLocation here = new BDLocation();
        here.setLatitude(26.5702);
        here.setLongitude(106.7148);
        LocationChoseActivity picker = start(LocationChoseActivity.class, LocationChoseActivity.createIntent(app, here, ""));
        // no location, then the places near
        settle(() -> picker.pois.size() == 2);
        picker.etSearch.setText("贵阳北");
        tap(picker.tvSearch);
        // The search replaces the list but keeps the no-location row at index 0, so the test waits
        // for row 1 to become the station.
        settle(() -> "贵阳北站".equals(picker.pois.get(1).getName()));
        View station = row(picker.recyclerView, 1);
        assertEquals("贵阳北站", text(station, R.id.tvName));
        assertTrue(text(station, R.id.tvDistance).endsWith("km"));
        tap(station);
        // Tapping a row puts the chosen Poi into the result intent under the poi extra.
        assertEquals("贵阳北站", ((com.dc.drink.model.Poi) shadowOf(picker).getResultIntent().getSerializableExtra("poi")).getName());
    }

    @Test
    public void publishesATopicWithItsPhotosThatTheFeedsShow() throws Exception {
        // The list carries local file paths; the single 300-byte file is the one photo to upload.
        ArrayList<String> photos = new ArrayList<>();
        photos.add(file("a.png", 300).getPath());
        PublishTopicActivity topic = start(PublishTopicActivity.class, PublishTopicActivity.createIntent(app, photos));
        topic.etTitle.setText("新到的老酒");
        topic.etInfo.setText("看看这品相");
        tap(topic.tvSend);
        settle(() -> topic.isFinishing());
        JsonObject post = postsOf("新到的老酒").get(0);
        String pic = post.getAsJsonArray("pics").get(0).getAsString();
        // The stored picture must be an address under the server's oss/community_img/ path rather
        // than the local file path, so the photo was uploaded.
        assertTrue(pic, pic.startsWith(server.url() + "oss/community_img/"));
        // Exactly one post for user 1: the send created a single record.
        assertEquals(1, records(server, "posts", "userId", "1").size());
    }

    @Test
    public void publishesAVideo() throws Exception {
        // A 2000-byte zero-filled file is passed as the video path.
        PublishVideoActivity video = start(PublishVideoActivity.class,
                PublishVideoActivity.newIntent(app, file("v.mp4", 2000).getPath()));
        video.etTitle.setText("开瓶");
        tap(video.tvSend);
        settle(() -> video.isFinishing());
        JsonObject post = postsOf("开瓶").get(0);
        // article_type 1 marks a video post, against 2 for a question.
        assertEquals(1, post.get("article_type").getAsInt());
        assertTrue(post.get("video_url").getAsString().contains("community_video/"));
    }
}
