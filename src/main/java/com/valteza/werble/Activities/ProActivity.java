/*
 * Shows a full-screen purchase screen with a horizontal list of three in-app products, an "Unlock
 * Everything" button, a one-item video pager and a sliding highlight image. onCreate binds the
 * views, initialises the shared InAppController with this activity and calls initialize.
 * initialize first fills the list with fixed fallback prices and, two seconds later, rebuilds it
 * with listing prices from the billing processor wherever they are available. Taps on a list item
 * or the unlock button start a purchase unless InappDataBase already records it. The billing
 * result returns through onActivityResult, and OnPurchased hands the product id back with
 * setResult before finishing. The shared pagerHandler carries both the delayed price reload and
 * the page-switching runnable, and its callbacks are removed on back and on destroy.
 */
package com.valteza.werble.Activities;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.SkuDetails;
import com.valteza.werble.Adapters.InAppPagerAdapter;
import com.valteza.werble.Adapters.ProAdapter;
import com.valteza.werble.Listeners.RecyclerItemClickListener;
import com.valteza.werble.Model.IdModal;
import com.valteza.werble.Purchase.InAppController;
import com.valteza.werble.Purchase.InappDataBase;
import com.valteza.werble.Purchase.PurchaseCallBack;
import com.valteza.werble.R;
import com.valteza.werble.api.HomeVideoApi.DataHomeModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements PurchaseCallBack, whose OnPurchased closes the screen with a result, while the
 * MediaPlayer callbacks start playback on prepare and restart it on completion.
 */
public class ProActivity extends FragmentActivity implements PurchaseCallBack, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    private LinearLayoutManager linearLayoutManager;
    private ProAdapter proAdapter;
    /**
     * Backing list for ProAdapter; both fill methods clear it and refill it with exactly three
     * items, so positions 0 to 2 line up with the click switch in initialize.
     */
    private ArrayList<IdModal> modalArrayList;
    private BillingProcessor billingProcessor;
    @BindView(R.id.iv_unlock)
    TextView ivUnlock;
    /**
     * Display size in pixels, read once in initialize and passed to every ProAdapter created here.
     */
    int width, height;
    @BindView(R.id.iv_slide_effect)
    ImageView iv_slide_effect;
    @BindView(R.id.viewpager)
    AutoScrollViewPager viewPager;
    List<DataHomeModel> dataHomeModelList;
    InAppPagerAdapter inAppPagerAdapter;
    /**
     * Next pager item for runnable to show; each run flips it between 0 and 1.
     */
    int page=0;
    Handler pagerHandler;
    /**
     * Alternates the pager between items 0 and 1 and re-posts itself on pagerHandler every 1500
     * ms, so once started it keeps running until its callbacks are removed. Example: with page 0
     * it shows item 0 and sets page to 1, and 1.5 s later it shows item 1 and sets page back to 0.
     */
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if(page==0){
                viewPager.setCurrentItem(0,true);
                page=1;
            }
            else
            {
                viewPager.setCurrentItem(1,true);
                page=0;
            }
            pagerHandler.postDelayed(runnable,1500);
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_pro_screen);
        // Binding has to happen before initialize, which writes to ivUnlock and recyclerView
        // straight away.
        ButterKnife.bind(this);
        // The controller is initialised with this activity before initialize runs, because
        // initialize takes its billing processor immediately.
        InAppController.GetInstance().Initialise(this);
        initialize();
    }
    private void initialize() {
        billingProcessor = InAppController.GetInstance().GetBillingProcessor();
        modalArrayList = new ArrayList<>();
        width = getWindowManager().getDefaultDisplay().getWidth();
        height = getWindowManager().getDefaultDisplay().getHeight();
        // The dummy fill runs first so the list appears at once with fixed prices, before any
        // listing details have been fetched.
        addDataInArrayListDummy();
        // SetupViewPager must run before the postDelayed call below because it is where
        // pagerHandler is created; reordering these calls would leave pagerHandler null at that
        // point.
        SetupViewPager();
        setImageLoop(iv_slide_effect);
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(ProActivity.this, new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position picks both the product id to buy and the InappDataBase
                        // index checked first: position 0 uses index 1, position 1 uses index 2
                        // and position 2 uses index 5. Any other position does nothing.
                        switch (position) {
                            case 0:
                                if (!InappDataBase.GetInstance(ProActivity.this).Is__Purchased(1)) {
                                    InAppController.GetInstance().GetBillingProcessor().purchase(ProActivity.this, "com.werble.unlockfeaturevideos");
                                } else {
                                    Toast.makeText(ProActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 1:
                                if (!InappDataBase.GetInstance(ProActivity.this).Is__Purchased(2)) {
                                    InAppController.GetInstance().GetBillingProcessor().purchase(ProActivity.this, "com.werble.watermarkremove");
                                } else {
                                    Toast.makeText(ProActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case 2:
                                if (!InappDataBase.GetInstance(ProActivity.this).Is__Purchased(5)) {
                                    InAppController.GetInstance().GetBillingProcessor().purchase(ProActivity.this, "com.werble.adsremove");
                                } else {
                                    Toast.makeText(ProActivity.this, "Already Purchased", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                })
        );
        // Reload prices once the billing processor has had time to fetch the listings
        pagerHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The processor is fetched again instead of reusing the earlier reference, and the
                // list is then rebuilt from whatever listing details are ready after the 2000 ms
                // wait.
                billingProcessor = InAppController.GetInstance().GetBillingProcessor();
                addDataInArrayList();
            }
        }, 2000);
    }


    /**
     * Builds the same three items as the dummy fill, but takes each price from
     * getPurchaseListingDetails. When a listing is null it falls back to the fixed rupee string,
     * so a failed lookup leaves the dummy price in place.
     */
    private void addDataInArrayList() {
        // The unlock label shows the all-features listing price, or 200.00 when that listing is
        // null.
        if (ivUnlock != null) {
            SkuDetails skuUnlockAllFeatures=billingProcessor.getPurchaseListingDetails("com.werble.allpurchase");
            if (skuUnlockAllFeatures != null) {
                ivUnlock.setText("Unlock Everything  "+ skuUnlockAllFeatures.priceText);
            } else {
                ivUnlock.setText("Unlock Everything  "+ getResources().getString(R.string.Rs) + " 200.00");
            }
        }
        // Clearing keeps the list at three items when this runs after the dummy fill; without it
        // the reload would append a second set of three.
        if (modalArrayList != null && !modalArrayList.isEmpty()) {
            modalArrayList.clear();
        }
        for (int i = 0; i < 3; i++) {
            IdModal idModal = new IdModal();
            switch (i) {
                case 0:
                    idModal.setId(R.drawable.acesstomillionsofstockphotoscopy1);
                    idModal.setName(" ");
                    SkuDetails skuFeaturedVideos=billingProcessor.getPurchaseListingDetails("com.werble.unlockfeaturevideos");
                    if (skuFeaturedVideos != null) {
                        idModal.setPrice(skuFeaturedVideos.priceText);
                    } else {
                        idModal.setPrice(getResources().getString(R.string.Rs) + " 130.00");
                    }
                    modalArrayList.add(idModal);
                    break;
                case 1:
                    idModal.setId(R.drawable.removewatermark1);
                    idModal.setName(" ");
                    SkuDetails skuRemoveWaterMark=billingProcessor.getPurchaseListingDetails("com.werble.watermarkremove");
                    if (skuRemoveWaterMark != null) {
                        idModal.setPrice(skuRemoveWaterMark.priceText);
                    } else {
                        idModal.setPrice(getResources().getString(R.string.Rs) + " 130.00");
                    }
                    modalArrayList.add(idModal);
                    break;
                case 2:
                    idModal.setId(R.drawable.nomoreads );
                    idModal.setName(" ");
                    SkuDetails skuRemoveAds=billingProcessor.getPurchaseListingDetails("com.werble.adsremove");
                    if (skuRemoveAds != null) {
                        idModal.setPrice(skuRemoveAds.priceText);
                    } else {
                        idModal.setPrice(getResources().getString(R.string.Rs) + " 130.00");
                    }
                    modalArrayList.add(idModal);
                    break;
            }
        }
        // A new adapter and layout manager replace the old ones on each call, so the reloaded
        // prices appear without any notify call on the previous adapter.
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        proAdapter = new ProAdapter(this, modalArrayList, width, height);
        recyclerView.setAdapter(proAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Fills the list with fixed prices and no billing lookups, so the screen is populated before
     * listing details exist. Unlike addDataInArrayList it does not null-check ivUnlock, so it
     * relies on ButterKnife.bind having run.
     */
    private void addDataInArrayListDummy() {
        ivUnlock.setText("Unlock Everything  "+ getResources().getString(R.string.Rs) +" 200.00");
        if (modalArrayList != null && !modalArrayList.isEmpty()) {
            modalArrayList.clear();
        }
        for (int i = 0; i < 3; i++) {
            IdModal idModal = new IdModal();
            switch (i) {
                case 0:
                    idModal.setId(R.drawable.acesstomillionsofstockphotoscopy1);
                    idModal.setName(" ");
                    idModal.setPrice(getResources().getString(R.string.Rs) + " 130.00");
                    modalArrayList.add(idModal);
                    break;
                case 1:
                    idModal.setId(R.drawable.removewatermark1);
                    idModal.setName(" ");
                    idModal.setPrice(getResources().getString(R.string.Rs) + " 130.00");
                    modalArrayList.add(idModal);
                    break;
                case 2:
                    idModal.setId(R.drawable.nomoreads );
                    idModal.setName(" ");
                    idModal.setPrice(getResources().getString(R.string.Rs) + " 130.00");
                    modalArrayList.add(idModal);
                    break;
            }
        }
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        proAdapter = new ProAdapter(this, modalArrayList, width, height);
        recyclerView.setAdapter(proAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Wraps the bundled raw video in an android.resource URI, stores it in a single DataHomeModel
     * and gives that one-item list to InAppPagerAdapter with cycling enabled. It also creates
     * pagerHandler, which the delayed reload in initialize depends on.
     */
    public  void  SetupViewPager() {
        dataHomeModelList = new ArrayList<>();
        Uri uriSecond=Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.purchaseiconsmachine);
        DataHomeModel dataHomeModelSecond=new DataHomeModel();
        dataHomeModelSecond.setVideoUrl(uriSecond.toString());
        dataHomeModelList.add(dataHomeModelSecond);
        inAppPagerAdapter=new InAppPagerAdapter(getSupportFragmentManager(),1,dataHomeModelList);
        viewPager.setAdapter(inAppPagerAdapter);
        viewPager.setCycle(true);
        // Handler() binds to the calling thread's Looper; since this runs from onCreate on the
        // main thread, runnables posted to it may touch views.
        pagerHandler=new Handler();  viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }
        });

    }


    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; onbackPressed then removes the page
        // runnable and sets the exit transition.
        super.onBackPressed();
        onbackPressed();
    }

    /**
     * Shared by the back key and the back image. overridePendingTransition is called right after
     * finish so that the custom exit animation applies.
     */
    private void onbackPressed() {
        finish();
        if(pagerHandler!=null)
        pagerHandler.removeCallbacks(runnable);
        overridePendingTransition(R.anim.slide_out_left, R.anim.slide_out_right);
    }

    @OnClick({R.id.iv_back, R.id.iv_unlock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onbackPressed();
                break;
            case R.id.iv_unlock:
                // checkIfAllPurchased decides between buying the all-features product and showing
                // an "Already Purchased" toast.
                if(!InappDataBase.GetInstance(ProActivity.this).checkIfAllPurchased()){
                    InAppController.GetInstance().GetBillingProcessor().purchase(ProActivity.this, "com.werble.allpurchase");
                }
                else
                {
                    Toast.makeText(this, "Already Purchased", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callbacks stops the self-reposting runnable and the price reload from
        // running after the activity is destroyed.
        if(pagerHandler!=null)
        pagerHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the billing processor consumed the result, so
        // only other requests reach super.
        if (!InAppController.GetInstance().GetBillingProcessor().handleActivityResult(requestCode, resultCode, data))
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Restarting on completion makes the player loop.
        mp.start();
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion and playback is not restarted.
        return true;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Starts playback as soon as the player has finished preparing.
        mp.start();
    }
    @Override
    public void OnPurchased(int refresh_id) {
        // The purchased id goes back in the product_id extra with RESULT_OK, where a caller that
        // used startActivityForResult receives it in its onActivityResult.
        Intent intent=new Intent();
        intent.putExtra("product_id",refresh_id);
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public void OnPuchaseRestored(boolean b) {

    }

    @Override
    public void OnPurchaseError() {

    }

    /**
     * Posting to the view delays the animation until the view has been attached and laid out. The
     * image slides from 200 px left of its position to 800 px right of it over 1200 ms at constant
     * speed, and setRepeatCount with INFINITE restarts the slide endlessly.
     */
    private void setImageLoop(final ImageView imgView) {

        imgView.post(new Runnable() {
            public void run() {

                TranslateAnimation outAnim = new TranslateAnimation(
                        -200.0f, 800.0f,
                        0.0f, 0.0f);

                outAnim.setInterpolator(new LinearInterpolator());
                outAnim.setRepeatMode(Animation.INFINITE);
                outAnim.setRepeatCount(Animation.INFINITE);
                outAnim.setDuration(1200);
                imgView.startAnimation(outAnim);
            }});
    }
}
