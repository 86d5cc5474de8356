package com.valteza.werble.Fragments;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteza.werble.Activities.HomeActivity;
import com.valteza.werble.Phone;
import com.valteza.werble.R;
import com.valteza.werble.api.ApiCallback;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;
import com.valteza.werble.api.HomeVideoStore;
import com.valteza.werble.api.LikeVideoApi.LikeParams;
import com.valteza.werble.api.LikeVideoApi.LikeVideoData;

import backend.BackendServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The heart on a home feed page, answered by the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {

    BackendServer server;
    HomeActivity home;
    ImageView heart;
    TextView count;
    DataHomeModel recorded;

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
        server = Phone.backend();
        int current = show(Phone.home());
        Field list = HomeActivity.class.getDeclaredField("dataHomeModelList");
        list.setAccessible(true);
        recorded = ((List<DataHomeModel>) list.get(home)).get(current);
    }

    /** Takes the heart and count of the shown feed page; answers the page's index. */
    private int show(HomeActivity shown) {
        home = shown;
        ViewPager pager = home.findViewById(R.id.pager_feeds);
        View page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager_feeds + ":" + pager.getCurrentItem()).getView();
        heart = page.findViewById(R.id.iv_like);
        count = page.findViewById(R.id.tv_like);
        return pager.getCurrentItem();
    }

    /** Recreates the home screen, as a configuration change does, and shows the new one. */
    private void recreate() throws Exception {
        home.recreate();
        Phone.idle();
        Field controller = ShadowActivity.class.getDeclaredField("controller");
        controller.setAccessible(true);
        show((HomeActivity) ((ActivityController<?>) controller.get(shadowOf(home))).get());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void tap() throws InterruptedException {
        heart.performClick();
        Phone.waitFor(heart::isEnabled);
    }

    private void assertShows(int heartRes, String likes, String status) {
        assertEquals(heartRes, shadowOf(heart.getDrawable()).getCreatedFromResId());
        assertEquals(likes, count.getText().toString());
        assertEquals(Integer.parseInt(likes), recorded.getLikeCount());
        assertEquals(status, recorded.getMyLikeStatus());
    }

    @Test
    public void heartLikesThenUnlikesOnTheServer() throws Exception {
        tap();
        assertShows(R.mipmap.like, "1", "1");

        // The server holds this device's like on this clip: toggling it from here takes it away.
        LikeParams toggle = new LikeParams();
        toggle.setDeviceID(HomeActivity.deviceId);
        toggle.setVideoId(recorded.getVideoId());
        List<Object> answer = new ArrayList<>();
        HomeVideoStore.GetInstance().LikeVideo(home, toggle, new ApiCallback() {
            public void onSuccess(Object data) { answer.add(data); }
            public void onFailure(String cause) { answer.add(cause); }
            public void onInternetFailure(String cause) { answer.add(cause); }
        });
        Phone.waitFor(() -> !answer.isEmpty());
        assertEquals(0, (int) ((List<LikeVideoData>) answer.get(0)).get(0).getLikeStatus());

        tap();
        assertShows(R.mipmap.like_empty, "0", "0");

        // A count that is already 0 stays at 0 when the like is taken back.
        recorded.setMyLikeStatus("1");
        tap();
        assertShows(R.mipmap.like_empty, "0", "0");
    }

    @Test
    public void heartComesBackWhenOfflineRefusedOrServerDown() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        heart.performClick();
        assertTrue(heart.isEnabled()); // answered at once: nothing was sent
        Phone.idle();
        assertShows(R.mipmap.like_empty, "0", "0");

        shadowOf(cm).setActiveNetworkInfo(network);
        String device = HomeActivity.deviceId;
        HomeActivity.deviceId = null; // a like without a device: the server refuses it
        tap();
        assertShows(R.mipmap.like_empty, "0", "0");

        HomeActivity.deviceId = device;
        server.stop();
        tap();
        assertShows(R.mipmap.like_empty, "0", "0");
    }

    /** A page restored with a recreated screen counts on from what it showed: 5, liked 6, unliked 5. */
    @Test
    public void restoredPageUnlikesFromTheCountItShowed() throws Exception {
        recorded.setLikeCount(5);
        recreate();
        tap();
        assertEquals("6", count.getText().toString());
        tap();
        assertEquals("5", count.getText().toString());
    }

    /** A like answered after its screen was destroyed still shows on its page and crashes nothing. */
    @Test
    public void likeAnsweredAfterTheScreenIsGoneIsDropped() throws Exception {
        heart.performClick();
        home.recreate();
        Phone.waitFor(heart::isEnabled);
        assertEquals("1", count.getText().toString());
    }
}
