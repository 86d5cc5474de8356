/*
 * Runs the home screen. It plays an auto-advancing pager of three videos bundled with the app,
 * shows a slide-up grid of device images, starts camera capture, and opens the settings and shop
 * screens. onCreate binds the views and reads the display size, which then sizes the icons, the
 * panel and the grid cells. It sets up ads and billing, then loads the gallery directly or only
 * after storage and camera permissions are granted. The fields path and uri carry a capture from
 * the camera launch to onActivityResult, and they survive recreation through the saved-instance
 * bundle. The Handler, runnable and pos fields together drive the pager loop.
 */
package com.valteza.werble.Activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valteza.werble.Adapters.HomeFeedPagerAdapter;
import com.valteza.werble.Adapters.HomeFeedPagerAdapterLocal;
import com.valteza.werble.Adapters.HomeGalleryAdapter;
import com.valteza.werble.Ads.WerbleAds;
import com.valteza.werble.Constants.Constants;
import com.valteza.werble.Dialogs.ErrorDialogClass;
import com.valteza.werble.Dialogs.Message;
import com.valteza.werble.Model.ModelGallery;
import com.valteza.werble.Purchase.InAppController;
import com.valteza.werble.Purchase.InappDataBase;
import com.valteza.werble.Purchase.PurchaseCallBack;
import com.valteza.werble.R;
import com.valteza.werble.Util.Gallery;
import com.valteza.werble.api.ApiCallback;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;
import com.valteza.werble.api.VideoStore;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class HomeActivity extends AppCompatActivity implements PurchaseCallBack {

    /**
     * Filled in onCreate from Settings.Secure.ANDROID_ID and null before that; being public
     * static, it can be read without a reference to this activity.
     */
    public static String deviceId;
    @BindView(R.id.sliding_panel_layout)
    SlidingUpPanelLayout sliding_panel_layout;
    @BindView(R.id.relative_gallery)
    RelativeLayout relative_gallery;
    @BindView(R.id.iv_shop)
    ImageView iv_shop;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.recycler_gallery)
    RecyclerView recycler_gallery;
    @BindView(R.id.iv_gallery)
    ImageView iv_gallery;
    @BindView(R.id.iv_camera)
    ImageView iv_camera;
    @BindView(R.id.iv_settings)
    ImageView iv_settings;
    @BindView(R.id.iv_tooltip)
    ImageView iv_tooltip;
    @BindView(R.id.pager_feeds)
    ViewPager viewPager;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * path, uri and file are set just before the camera intent is launched; onActivityResult
     * forwards path and uri to EditActivity.
     */
    String path;
    Uri uri;
    File file;
    List<ModelGallery> list_gallery;
    /**
     * The 300-pixel defaults hold only until onCreate replaces them with the display size in
     * pixels.
     */
    int width = 300;
    int height = 300;
    HomeFeedPagerAdapter homeFeedPagerAdapter;
    /**
     * Indexed by UpdatePageItem, so positions there must match the pager's page order.
     */
    List<DataHomeModel> dataHomeModelList;
    /**
     * Separates the combined storage-and-camera request from the camera-only request in
     * onRequestPermissionsResult.
     */
    public final int REQUEST_CODE = 2234;

    /**
     * Page index of the auto-scroll loop, read and advanced only by runnable, starting at 0.
     */
    int pos;
    Handler handler;
    // cycles the feed pager every 3.5 seconds, jumping back to the first page after the last
    final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (pos > 2) {
                pos = 0;
                viewPager.setCurrentItem(pos, false);
            } else {
                pos = pos + 1;
                viewPager.setCurrentItem(pos, true);
            }
            // Reposts itself, so the loop never ends on its own; only removeCallbacks in
            // onBackPressed or onDestroy stops it.
            handler.postDelayed(this, 3500);
        }
    };

    /**
     * Request code that onActivityResult matches to recognise a finished camera capture.
     */
    final int CAMERA_REQUEST = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the camera app was in front: onActivityResult reads these.
            path = savedInstanceState.getString("path");
            uri = savedInstanceState.getParcelable("uri");
        }
        // requestWindowFeature must come before setContentView, or the framework throws an
        // AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);

        // Must run before Resize, the panel height and SetupGallery, because all three read these
        // values.
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
        tv_title.setText(Constants.app_name);
        handler = new Handler();
        // Collapsed panel height is 35% of screen height; for example, a 1920-pixel-high display
        // gives (int)(0.35 × 1920) = 672 pixels.
        sliding_panel_layout.setPanelHeight((int) (.35 * height));
        sliding_panel_layout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Log.e("state", "" + newState);
                // Only EXPANDED and COLLAPSED swap the arrow icon; dragging, anchored or hidden
                // states leave the last icon in place.
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    iv_gallery.setImageResource(R.mipmap.arrow_down);
                } else if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    iv_gallery.setImageResource(R.mipmap.arrow_up);
                }
            }
        });

        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("deviceId", "" + deviceId);

        // Ads and billing are also initialised in onPostResume, so each return to this screen runs
        // both again.
        WerbleAds.GetInstance().InitializeAds(HomeActivity.this,getResources().getString(R.string.unit_ad_id));
        InAppController.GetInstance().Initialise(HomeActivity.this);
        Resize();
        // Runtime permissions exist only from API 23; older releases grant them at install, so the
        // gallery can load at once.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            RequestPermissions();
        } else {
            SetupGallery();
        }

        // The pager is built from local resources before CallApi sends its request, so the feed
        // never waits on the network.
        CallHomeVideosApi();
        CallApi();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        WerbleAds.GetInstance().InitializeAds(HomeActivity.this,getResources().getString(R.string.unit_ad_id));
        InAppController.GetInstance().Initialise(HomeActivity.this);
    }

    /**
     * The callbacks only log; the success object is not used, and failures leave the screen
     * unchanged.
     */
    public void CallApi() {
        VideoStore.GetInstance().GetMainList(HomeActivity.this, new ApiCallback() {
            @Override
            public void onSuccess(Object object) {
                Log.e("api", "success");
            }

            @Override
            public void onFailure(String message) {
                Log.e("api", message);
            }

            @Override
            public void onInternetFailure(String message) {
                Log.e("api", message);
            }
        });
    }

    /**
     * Builds the feed from three raw resources packaged in the APK, so nothing is fetched. The
     * list always holds three entries here, so the check below always passes.
     */
    private void CallHomeVideosApi() {
        dataHomeModelList = new ArrayList<>();

        String uriPath = "android.resource://" + getPackageName() + "/" + R.raw.mp4_two;
        // create a DataHomeModel for the bundled video and add it to the list
        DataHomeModel dataHomeModel = new DataHomeModel();
        dataHomeModel.setVideoUrl(uriPath);
        dataHomeModelList.add(dataHomeModel);

        String uriPath1 = "android.resource://" + getPackageName() + "/" + R.raw.mp4_four;
        // create a DataHomeModel for the bundled video and add it to the list
        DataHomeModel dataHomeModel1 = new DataHomeModel();
        dataHomeModel1.setVideoUrl(uriPath1);
        dataHomeModelList.add(dataHomeModel1);

        String uriPath2 = "android.resource://" + getPackageName() + "/" + R.raw.mp4_five;
        // create a DataHomeModel for the bundled video and add it to the list
        DataHomeModel dataHomeModel2 = new DataHomeModel();
        dataHomeModel2.setVideoUrl(uriPath2);
        dataHomeModelList.add(dataHomeModel2);

        if (dataHomeModelList != null && !dataHomeModelList.isEmpty()) {
            // setupViewPagerView
            SetupViewPager(dataHomeModelList.size(), dataHomeModelList);
        }
    }

    /**
     * Variant of SetupViewPager that links the TabLayout but neither starts auto-scroll nor stores
     * its adapter in the field, so UpdatePageItem would not refresh it.
     */
    public void SetupViewPagerLocal(int tabSize, List<DataHomeModel> tabList) {
        HomeFeedPagerAdapterLocal homeFeedPagerAdapter = new HomeFeedPagerAdapterLocal(getSupportFragmentManager(),
                tabSize, tabList);
        // With three pages and a limit of 3, all page fragments stay alive instead of being
        // rebuilt as the user swipes.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(homeFeedPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The gallery loads immediately only when none of the three permissions reports
     * PERMISSION_DENIED. Otherwise all three are requested together, and loading waits for
     * onRequestPermissionsResult.
     */
    public void RequestPermissions() {

        if (PermissionChecker.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_DENIED &&
                PermissionChecker.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PermissionChecker.PERMISSION_DENIED &&
                PermissionChecker.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PermissionChecker.PERMISSION_DENIED) {
            SetupGallery();
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Grant results arrive in request order. For REQUEST_CODE, index 0 is read storage and
        // index 1 is write storage. For the camera code, index 0 is camera and index 1 is read
        // storage.
        switch (requestCode) {
            case REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    SetupGallery();
                } else {
                    // On denial the gallery adapter is never set, so the grid stays empty until
                    // onCreate runs again.
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
                break;
            case Constants.PERMISSION_REQUEST_CODE_FOR_CAMERA:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // Repeats the capture steps of GetClickedImage, so the camera opens right
                    // after the grant without a second tap.
                    final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
                    path = Environment.getExternalStorageDirectory() + "/IMG" + timeStamp + ".jpg";
                    file = new File(path);
                    final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        uri = FileProvider.getUriForFile(HomeActivity.this, "com.werble.fileprovider", file);
                    } else {
                        uri = Uri.fromFile(file);
                    }
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                    startActivityForResult(intent, CAMERA_REQUEST);

                } else {
                    Toast.makeText(getApplicationContext(), "Permission Denied, You cannot access Camera", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    /**
     * Keeps the adapter in the field so UpdatePageItem can refresh it, then starts the 3.5-second
     * loop.
     */
    public void SetupViewPager(int tabSize, List<DataHomeModel> tabList) {
        homeFeedPagerAdapter = new HomeFeedPagerAdapter(getSupportFragmentManager(),
                tabSize, tabList);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(homeFeedPagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        autoScroll();
    }

    public void autoScroll() {
        // The first advance comes 3.5 seconds after setup; runnable then reposts itself on each
        // tick.
        handler.postDelayed(runnable, 3500);
    }

    /**
     * The parameter pos shadows the auto-scroll field, so that index is untouched. Precondition:
     * pos must be below the list size (three here), or List.get throws IndexOutOfBoundsException.
     */
    public void UpdatePageItem(int pos, int totalLikeCount, String status) {
        if (dataHomeModelList != null && !dataHomeModelList.isEmpty()) {
            dataHomeModelList.get(pos).setLikeCount(totalLikeCount);
            dataHomeModelList.get(pos).setMyLikeStatus(status);
            if (homeFeedPagerAdapter != null) {
                homeFeedPagerAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows four images per row. The field is replaced by the list that Gallery returns, and the
     * adapter receives the screen width and height.
     */
    public void SetupGallery() {
        GridLayoutManager lLayout = new GridLayoutManager(HomeActivity.this, 4);
        recycler_gallery.setLayoutManager(lLayout);
        recycler_gallery.setItemAnimator(new DefaultItemAnimator());
        if (list_gallery == null) {
            list_gallery = new ArrayList<>();
        }
        list_gallery.clear();
        list_gallery = Gallery.GetInstance().fn_imagespath(HomeActivity.this);
        HomeGalleryAdapter homeGalleryAdapter = new HomeGalleryAdapter(this, list_gallery, width, height);
        recycler_gallery.setAdapter(homeGalleryAdapter);
    }

    /**
     * Icons scale with screen width. For example, on a 1080-pixel-wide display the camera icon is
     * 108×108 and the others are (int)64.8 = 64 pixels square.
     */
    private void Resize() {
        iv_camera.getLayoutParams().width = (int) (.1 * width);
        iv_camera.getLayoutParams().height = (int) (.1 * width);

        iv_settings.getLayoutParams().width = (int) (.06 * width);
        iv_settings.getLayoutParams().height = (int) (.06 * width);

        iv_tooltip.getLayoutParams().width = (int) (.06 * width);
        iv_tooltip.getLayoutParams().height = (int) (.06 * width);

        iv_shop.getLayoutParams().width = (int) (.06 * width);
        iv_shop.getLayoutParams().height = (int) (.06 * width);
    }

    /**
     * With permission, it builds a timestamped file path and starts the camera for CAMERA_REQUEST.
     * Without it, it requests permission, and onRequestPermissionsResult starts the same capture
     * once both are granted.
     */
    public void GetClickedImage() {
        boolean resultCamera = Constants.checkPermissionForCamera(HomeActivity.this);
        if (!resultCamera) {
            requestPermissionForCamera();
        } else {
            final String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            // The name has one-second resolution, in yyyyMMdd_HHmmss form, under the root of
            // external storage.
            path = Environment.getExternalStorageDirectory() + "/IMG" + timeStamp + ".jpg";
            file = new File(path);
            final Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(HomeActivity.this, "com.werble.fileprovider", file);
            } else {
                uri = Uri.fromFile(file);
            }
            // EXTRA_OUTPUT makes the camera app write the full-size photo to uri, so
            // onActivityResult uses the stored uri and path rather than the returned Intent.
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, CAMERA_REQUEST);
        }

    }

    /**
     * Asks for CAMERA then READ_EXTERNAL_STORAGE, the order in which onRequestPermissionsResult
     * reads the grants for this code.
     */
    private void requestPermissionForCamera() {
        // Both branches issue the same request, under PERMISSION_REQUEST_CODE_FOR_CAMERA.
        if (ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this,
                Manifest.permission.CAMERA) && ActivityCompat.shouldShowRequestPermissionRationale(HomeActivity.this,
                Manifest.permission.READ_EXTERNAL_STORAGE)) {
            ActivityCompat
                    .requestPermissions(
                            HomeActivity.this,
                            new String[]{Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                            },
                            Constants.PERMISSION_REQUEST_CODE_FOR_CAMERA);
        } else {
            ActivityCompat
                    .requestPermissions(
                            HomeActivity.this,
                            new String[]{
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                            }, Constants.PERMISSION_REQUEST_CODE_FOR_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The billing processor sees every result first and returns true when it consumed it. The
        // camera check below runs whatever it returns.
        if (!InAppController.GetInstance().GetBillingProcessor().handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
            // A successful return from ProActivity is only logged; the screen does not change.
            if ((requestCode == Constants.PURCHASE_REQUEST_CODE) && (resultCode == RESULT_OK)) {

                Log.e("purchase :", "success");

            }
        }
        // A cancelled capture does nothing. After recreation, uri is present only because onCreate
        // restored it from the bundle.
        if (requestCode == CAMERA_REQUEST && resultCode == RESULT_OK) {
            Intent intent = new Intent(HomeActivity.this, EditActivity.class);
            // The URI is sent as a string alongside the file path and the source tag "camera".
            intent.putExtra("uri", uri.toString());
            intent.putExtra("from", "camera");
            intent.putExtra("path", path);
            startActivity(intent);
        }

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Lets onCreate restore the pending capture target if the activity is destroyed while the
        // camera app is in front.
        outState.putString("path", path);
        outState.putParcelable("uri", uri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Finishing without Back or being recreated also ends the auto-scroll loop.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and then the loop is stopped; the null check
        // covers a Back press before onCreate has set handler.
        super.onBackPressed();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * ButterKnife sends taps on these four views to this one method, which branches on the view
     * ID.
     */
    @OnClick({R.id.iv_camera, R.id.iv_settings, R.id.iv_shop, R.id.relative_gallery})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_camera:
                GetClickedImage();
                break;
            case R.id.iv_settings:
                Intent intent = new Intent(this, SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_shop:
                // Disabling the icon for 2 seconds ignores a quick second tap, so ProActivity is
                // not launched twice.
                iv_shop.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_shop.setEnabled(true);
                    }
                }, 2000);
                // The already-purchased dialog shows when Is__Purchased(6) or checkIfAllPurchased
                // is true. Otherwise ProActivity opens for a result under PURCHASE_REQUEST_CODE.
                if (!InappDataBase.GetInstance(HomeActivity.this).Is__Purchased(6)) {
                    if (!InappDataBase.GetInstance(HomeActivity.this).checkIfAllPurchased()) {
                        Intent intent1 = new Intent(HomeActivity.this, ProActivity.class);
                        startActivityForResult(intent1, Constants.PURCHASE_REQUEST_CODE);
                    } else {
                        ErrorDialogClass.getInstance().showErrorDialog(HomeActivity.this, Message.alreadypurchased, "Already Purchased");
                    }
                } else {

                    ErrorDialogClass.getInstance().showErrorDialog(HomeActivity.this, Message.alreadypurchased, "Already Purchased");
                }
                break;
            case R.id.relative_gallery:
                ExpandList();
                break;
        }
    }

    /**
     * Any state other than COLLAPSED, including expanded, anchored or mid-drag, collapses the
     * panel.
     */
    public void ExpandList() {
        if (sliding_panel_layout.getPanelState() == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            sliding_panel_layout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
        } else {
            sliding_panel_layout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    /**
     * The three PurchaseCallBack methods are empty, so purchase, restore and error events have no
     * effect on this screen.
     */
    @Override
    public void OnPurchased(int refresh_id) {
    }

    @Override
    public void OnPuchaseRestored(boolean restored) {
    }

    @Override
    public void OnPurchaseError() {
    }
}
