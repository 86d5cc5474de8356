/*
 * Drives HomeVideoStore against a BackendServer that each test starts on a free loopback port and
 * stops afterwards. Every callback outcome, whether success data or failure text, is appended to
 * the one answers list, so the tests wait on its size and compare its entries in order.
 */
package com.valteza.werble.api;

import android.content.Context;

import com.valteza.werble.Phone;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;
import com.valteza.werble.api.LikeVideoApi.LikeParams;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The home clips and their likes per device, from the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeVideoStoreTest {

    Context context = RuntimeEnvironment.getApplication();
    BackendServer server;
    List<Object> answers = new ArrayList<>();
    ApiCallback callback = new ApiCallback() {
        public void onSuccess(Object data) { answers.add(data); }
        public void onFailure(String cause) { answers.add(cause); }
        public void onInternetFailure(String cause) { answers.add(cause); }
    };

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        server = Phone.backend();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Sets like_status to "1" rather than toggling it, so a repeated call leaves the like in
     * place. It then waits until there is one more answer than there was when the call was made.
     */
    private void like(String device, String video) throws InterruptedException {
        LikeParams params = new LikeParams();
        params.setDeviceID(device);
        params.setVideoId(video);
        params.setLikeStatus("1");
        HomeVideoStore.GetInstance().LikeVideo(context, params, callback);
        int before = answers.size();
        Phone.waitFor(() -> answers.size() > before);
    }

    @Test
    public void homeClipsCarryTheDevicesLikes() throws Exception {
        like("phone-a", "1002");
        like("phone-b", "1002");
        like("phone-b", "1003");
        // Drops the three like answers so that answers.get(0) below is the clip list.
        answers.clear();

        // Asked as phone-a, clip 1002 has two likers including phone-a, giving "2 1". Clip 1003 is
        // liked only by phone-b, giving "1 0". Clips nobody liked give "0 0".
        HomeVideoStore.GetInstance().GetMainList(context, "phone-a", callback);
        Phone.waitFor(() -> !answers.isEmpty());
        List<String> seen = new ArrayList<>();
        for (DataHomeModel clip : (List<DataHomeModel>) answers.get(0)) {
            // Stripping the base URL keeps the expected strings independent of whichever free port
            // the server got.
            seen.add(clip.getVideoId() + " " + clip.getVideoUrl().replace(server.baseUrl(), "")
                    + " " + clip.getLikeCount() + " " + clip.getMyLikeStatus());
        }
        assertEquals(Arrays.asList("1001 media/clip_orange.mp4 0 0", "1002 media/clip_blue.mp4 2 1",
                "1003 media/clip_green.mp4 1 0", "1004 media/clip_magenta.mp4 0 0"), seen);
    }

    @Test
    public void httpErrorsAreFailures() throws Exception {
        // Under this unknown path prefix the backend answers 404 to both the list and the like,
        // and each call reports the same failure text.
        Url.BASE_URL = server.baseUrl() + "none/";
        HomeVideoStore.GetInstance().GetMainList(context, "phone-a", callback);
        Phone.waitFor(() -> !answers.isEmpty());
        like("phone-a", "1002");
        assertEquals(Arrays.asList("Something went wrong !", "Something went wrong !"), answers);
    }
}
