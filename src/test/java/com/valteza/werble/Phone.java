package com.valteza.werble;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.content.FileProvider;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.squareup.picasso.PicassoProvider;
import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Activities.HomeActivity;
import com.valteza.werble.Purchase.InAppController;
import com.valteza.werble.api.Url;

import backend.BackendServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run: what a phone would hold. External storage with free space, image files
 * listed in MediaStore, a device id (ANDROID_ID), granted permissions, media that plays, and
 * Picasso's provider (Robolectric starts no manifest provider). It also clears the app's
 * singletons, which outlive a test.
 */
public class Phone {

    /** Files that MediaStore lists, oldest first, as a phone's provider returns them. */
    public static final List<File> mediaStore = new ArrayList<>();

    public static void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        File external = Environment.getExternalStorageDirectory();
        external.mkdirs();
        ShadowStatFs.registerStats(external, 1 << 20, 1 << 19, 1 << 19);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5f2b9c0e7a41d3e8");
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);

        mediaStore.clear();
        File camera = new File(external, "DCIM/Camera");
        camera.mkdirs();
        for (String name : new String[]{"IMG_1.png", "IMG_2.png", "anim.gif", "IMG_3.png"}) {
            File file = new File(camera, name);
            Files.copy(new File("src/main/res/drawable/placeholder.png").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            mediaStore.add(file);
        }

        for (String[] singleton : new String[][]{
                {"com.valteza.werble.Ads.WerbleAds", "werbleAds"},
                {"com.valteza.werble.Purchase.InAppController", "inAppController"},
                {"com.valteza.werble.Purchase.InappDataBase", "myPreference"},
                {"com.valteza.werble.api.VideoStore", "videoStore"},
                {"com.valteza.werble.api.HomeVideoStore", "videoStore"},
                {"com.valteza.werble.Dialogs.ShareVideoDialogWerble", "getInstance"},
                {"com.valteza.werble.Dialogs.ErrorDialogClass", "errorDialogInstance"},
                {"com.valteza.werble.Dialogs.DownloadVideo", "mInstance"},
                {"com.valteza.werble.Dialogs.PurchaseDialog", "getPurchaseInstance"},
                {"com.valteza.werble.Dialogs.PurchaseSettingDialog", "getPurchaseInstance"},
                {"com.valteza.werble.Dialogs.RatingDialog", "dialogInstance"},
                {"com.valteza.werble.CustomViews.ProgressDialogClass", "mInstance"},
                {"com.valteza.werble.Dialogs.CircularProgressDialogClass", "mInstance"},
                {"com.valteza.werble.Filters.WerbleFilter", "werbleFilter"}}) {
            Field field = Class.forName(singleton[0]).getDeclaredField(singleton[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // FileProvider keeps each authority's roots, which lie under this test's storage.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // The app's server is only on this machine: a test that needs it starts it (backend()).
        Url.BASE_URL = "http://localhost:1/";
        com.valteza.werble.Constants.Constants.review_count = 0;
        com.valteza.werble.Constants.Constants.isFileSaved = false;
    }

    /** Runs what is posted to the main looper now. */
    public static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Runs the main looper until done holds: background work (downloads, renders, network
     * answers) posts its results to it.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 60000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idle();
        }
    }

    /** Starts the editor as the home screen's gallery does, on the oldest MediaStore image. */
    public static EditActivity editor() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditActivity.class)
                .putExtra("image_uri", mediaStore.get(0).getPath());
        EditActivity editor = Robolectric.buildActivity(EditActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    /** Starts the launcher activity from its MAIN/LAUNCHER intent. */
    public static HomeActivity home() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launcher).setup().get();
        idle();
        return home;
    }

    /** Starts the backend stand-in on a free loopback port and points the app at it. */
    public static BackendServer backend() throws IOException {
        BackendServer server = BackendServer.start(0);
        Url.BASE_URL = server.baseUrl();
        return server;
    }

    /**
     * The Play billing service's part, which this host lacks: puts an InAppController whose billing
     * processor answers with the listing prices in Billing.prices (none: no listing) and records
     * every product the app asks to buy, through the processor or InAppController.Purchase.
     * Nothing is bought: a test marks a product bought through InappDataBase.
     */
    public static Billing billing() {
        final Billing billing = new Billing();
        InAppController.inAppController = new InAppController() {
            @Override
            public BillingProcessor GetBillingProcessor() {
                return billing;
            }

            @Override
            public void Purchase(String product_id) {
                billing.asked.add(product_id);
            }
        };
        return billing;
    }

    public static class Billing extends BillingProcessor {
        public final Map<String, String> prices = new HashMap<>();
        public final List<String> asked = new ArrayList<>();

        Billing() {
            super(RuntimeEnvironment.getApplication(), null, null);
        }

        @Override
        public boolean purchase(Activity activity, String productId) {
            asked.add(productId);
            return false;
        }

        @Override
        public SkuDetails getPurchaseListingDetails(String productId) {
            try {
                return prices.containsKey(productId) ? new SkuDetails(new JSONObject().put("price", prices.get(productId))) : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * MediaStore's images table: _id, _data and bucket_display_name of each listed file (the
     * projection's columns, if given; one row for an item's URI such as a picker returns).
     */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection != null ? projection : new String[]{MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME});
            String item = uri.getLastPathSegment();
            for (int i = 0; i < mediaStore.size(); i++) {
                if (item == null || !item.matches("\\d+") || item.equals("" + (i + 1))) {
                    cursor.newRow().add(MediaStore.MediaColumns._ID, i + 1)
                            .add(MediaStore.MediaColumns.DATA, mediaStore.get(i).getAbsolutePath())
                            .add(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, "Camera");
                }
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
