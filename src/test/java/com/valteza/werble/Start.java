package com.valteza.werble;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.valteza.werble.Activities.HomeActivity;
import com.valteza.werble.api.Url;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric, its host here: the launcher activity from its MAIN/LAUNCHER
 * intent on a phone as Phone gives it, then prints what the home screen shows. With
 * -Dwerble.backend=<url> the app talks to that backend.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        Phone.setUp();
        if (System.getProperty("werble.backend") != null) {
            Url.BASE_URL = System.getProperty("werble.backend");
        }
        HomeActivity home = Phone.home();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Werble home screen (" + home.getLocalClassName() + ")");
        System.out.println("  title:         " + ((TextView) home.findViewById(R.id.tv_title)).getText());
        System.out.println("  feed pages:    " + ((ViewPager) home.findViewById(R.id.pager_feeds)).getAdapter().getCount());
        System.out.println("  gallery cells: " + ((RecyclerView) home.findViewById(R.id.recycler_gallery)).getAdapter().getItemCount());
        System.out.println("  gallery panel: " + ((SlidingUpPanelLayout) home.findViewById(R.id.sliding_panel_layout)).getPanelState());
    }
}
