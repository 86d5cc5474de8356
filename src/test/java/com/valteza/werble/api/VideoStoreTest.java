/*
 * Loads the editor's video categories through VideoStore from a BackendServer. Each test starts
 * the server itself, because the second test first points it at a temporary data folder. The load
 * helper turns every callback into a string that includes the store's Is_Loaded value at that
 * moment, so a test checks both the outcome and whether the store was filled before the callback
 * ran. tearDown clears the folder property, so later servers read the default data, and then stops
 * the server.
 */
package com.valteza.werble.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.valteza.werble.Phone;
import com.valteza.werble.api.DataModel.Category;
import com.valteza.werble.api.DataModel.Video;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/** The video categories of the editor, loaded from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoStoreTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    Context context = RuntimeEnvironment.getApplication();
    VideoStore store;
    BackendServer server;
    List<String> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        // The store is taken only after Phone.setUp has cleared VideoStore's singleton field.
        store = VideoStore.GetInstance();
    }

    @After
    public void tearDown() {
        System.clearProperty("werble.backend.dir");
        server.stop();
    }

    /** Asks for the categories; each answer is noted with whether the store was loaded then. */
    private void load() {
        store.GetMainList(context, new ApiCallback() {
            public void onSuccess(Object data) { answers.add("success " + store.Is_Loaded()); }
            public void onFailure(String cause) { answers.add("failure " + store.Is_Loaded()); }
            public void onInternetFailure(String cause) { answers.add("offline " + store.Is_Loaded()); }
        });
    }

    @Test
    public void loadsTheServersCategories() throws Exception {
        server = Phone.backend();
        load();
        Phone.waitFor(() -> !answers.isEmpty());
        // Runs the main looper once more after the answer arrives, before the store's lists are
        // read.
        Phone.idle();

        assertEquals(Arrays.asList("success true"), answers);
        List<Category> categories = store.GetCategory();
        // Three categories, with eight videos in the first, come from stubs/backend/data.json.
        assertEquals(3, categories.size());
        // The first category's video list is the very object the store hands out as its videos
        // list.
        assertSame(categories.get(0).getVideo(), store.GetVideosList());
        assertEquals(8, store.GetVideosList().size());
        Category bokeh = categories.get(1);
        Video video = bokeh.getVideo().get(0);
        assertEquals("Bokeh", bokeh.getCategoryName());
        // Relative media names in data.json come back prefixed with the server's base URL plus
        // "media/".
        assertEquals(server.baseUrl() + "media/cat_bokeh.png", bokeh.getCategoryImage());
        assertEquals(Arrays.asList("201", "Bokeh", server.baseUrl() + "media/thumb_blue.png"),
                Arrays.asList(video.getVideoID(), video.getVideoCategory(), video.getVideoThumbUrl()));
        // Downloads the clip through its URL and compares the bytes with the file on disk, so the
        // URL must lead to a file the server really serves.
        try (InputStream in = new URL(video.getVideoUrl()).openStream()) {
            assertArrayEquals(Files.readAllBytes(new File("stubs/backend/media/clip_blue.mp4").toPath()), in.readAllBytes());
        }
    }

    @Test
    public void offlineAndEmptyCatalogueAreFailures() throws Exception {
        File empty = folder.newFolder();
        // A catalogue with no categories: the server still answers with success 1, yet the store
        // reports a failure and stays unloaded.
        Files.write(new File(empty, "data.json").toPath(), "{\"categories\": [], \"home\": []}".getBytes());
        System.setProperty("werble.backend.dir", empty.getPath());
        server = Phone.backend();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the store answers "offline" at once, before anything is sent, so
        // the assertion needs no wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        load();
        assertEquals(Arrays.asList("offline false"), answers);

        // With the network restored the request reaches the server, and the second answer is the
        // failure caused by the empty catalogue.
        shadowOf(cm).setActiveNetworkInfo(network);
        load();
        Phone.waitFor(() -> answers.size() == 2);
        assertEquals("failure false", answers.get(1));
        assertFalse(store.Is_Loaded());
    }
}
