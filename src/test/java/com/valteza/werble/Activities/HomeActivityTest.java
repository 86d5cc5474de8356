package com.valteza.werble.Activities;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.valteza.werble.Phone;
import com.valteza.werble.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        Phone.setUp();
    }

    @Test
    public void launcherStartsHomeWithFeedAndGallery() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.valteza.werble");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        shadowOf(getMainLooper()).idle();

        assertEquals("Effect Animator Photo Animate", ((TextView) home.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(6, home.viewPager.getAdapter().getCount());
        assertEquals(3, ((RecyclerView) home.findViewById(R.id.recycler_gallery)).getAdapter().getItemCount());
    }
}
