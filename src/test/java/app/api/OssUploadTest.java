package app.api;

import com.dc.drink.AppTestSupport;
import com.dc.drink.model.UpdataPic;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class OssUploadTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by onAllUploaded and null until the whole batch has a result, which is what the waits
     * test.
     */
    private volatile List<UpdataPic> uploaded;
    /**
     * Set by onPartialFailure of either listener kind; JUnit makes a new instance per test, so it
     * starts false each time.
     */
    private volatile boolean partial;

    @Before
    public void setUp() {
        AppTestSupport.freshStart();
    }

    @Test
    public void pickedPhotosAreStoredUnderTheUrlsTheyGet() throws Exception {
        List<UpdataPic> pics = Arrays.asList(pic(file("bottle_front.jpg", "front")), pic(file("bottle_label.jpg", "label")));
        // URLs come back in input order, so index 0 must hold the front photo's bytes and index 1
        // the label's.
        new PhotoBatchUploader("gujia/", pics, listener()).uploadAll();
        AppTestSupport.await(() -> uploaded != null);

        assertArrayEquals("front".getBytes(StandardCharsets.UTF_8), fetch(uploaded.get(0).getServerPath()));
        assertArrayEquals("label".getBytes(StandardCharsets.UTF_8), fetch(uploaded.get(1).getServerPath()));
    }

    @Test
    public void missingPhotoFailsAloneAndRetryFailedFinishesTheBatch() throws Exception {
        File later = new File(tmp.getRoot(), "cork_top.jpg");
        // Three entries: a real file, a path whose file is written only later, and an empty path.
        // Only index 1 ends up in failedPhotos; the empty path lands in neither map and keeps a
        // null server path.
        List<UpdataPic> pics = Arrays.asList(pic(file("bottle_seal.jpg", "seal")), pic(later.getPath()), pic(""));
        PhotoBatchUploader batch = new PhotoBatchUploader("recover/", pics, listener());
        batch.uploadAll();
        AppTestSupport.await(() -> partial);
        assertEquals(List.of(0), List.copyOf(batch.uploadedPaths.keySet()));
        assertEquals(List.of(1), List.copyOf(batch.failedPhotos.keySet()));

        // Writing the file now makes index 1 uploadable, and the listener then reports all three
        // entries in one list.
        Files.write(later.toPath(), "cork".getBytes(StandardCharsets.UTF_8));
        batch.retryFailed();
        AppTestSupport.await(() -> uploaded != null);
        assertEquals(3, uploaded.size());
        assertArrayEquals("cork".getBytes(StandardCharsets.UTF_8), fetch(uploaded.get(1).getServerPath()));
        // Index 0 is not sent again: its URL after the retry equals the one stored in the first
        // pass.
        assertEquals(batch.uploadedPaths.get(0), uploaded.get(0).getServerPath());
        assertNull(uploaded.get(2).getServerPath());
    }

    @Test
    public void fileBatchJoinsUrlsInFileOrder() throws Exception {
        String[] joined = new String[1];
        List<File> files = Arrays.asList(file("clip_one.mp4", "one"), file("clip_two.mp4", "two"), file("clip_three.mp4", "three"));
        new FileBatchUploader("community_video/", files, new FileBatchUploader.FileUploadListener() {
            @Override
            public void onAllUploaded(String paths) {
                joined[0] = paths;
            }

            @Override
            public void onPartialFailure() {
                partial = true;
            }
        }).uploadAll();
        // Waiting on either outcome lets a partial failure end the wait early; it then fails at
        // the split below instead of running out the 20 s limit.
        AppTestSupport.await(() -> joined[0] != null || partial);

        // onAllUploaded gets one string of URLs joined by commas, in the order of the file list.
        String[] urls = joined[0].split(",");
        assertEquals(3, urls.length);
        assertArrayEquals("one".getBytes(StandardCharsets.UTF_8), fetch(urls[0]));
        assertArrayEquals("two".getBytes(StandardCharsets.UTF_8), fetch(urls[1]));
        assertArrayEquals("three".getBytes(StandardCharsets.UTF_8), fetch(urls[2]));
    }

    private PhotoBatchUploader.PhotoUploadListener listener() {
        return new PhotoBatchUploader.PhotoUploadListener() {
            @Override
            public void onAllUploaded(List<UpdataPic> paths) {
                uploaded = paths;
            }

            @Override
            public void onPartialFailure() {
                partial = true;
            }
        };
    }

    private File file(String name, String content) throws IOException {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
        return f;
    }

    private static UpdataPic pic(File f) {
        return pic(f.getPath());
    }

    /**
     * Only the local path is set; the uploader fills in the server path.
     */
    private static UpdataPic pic(String path) {
        UpdataPic p = new UpdataPic();
        p.setPath(path);
        return p;
    }

    /**
     * Any status other than 200 fails the test before the body is read.
     */
    private static byte[] fetch(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }
}
