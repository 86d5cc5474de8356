/*
 * Connects the views of the EditActivity layout to the activity's fields and sends their clicks
 * back into the activity, using Butter Knife's lookup helpers. Construction looks up each required
 * view under a root view, casts it to the field's type and assigns it on the target. Twelve of
 * those views also get a debouncing click listener. Eleven of the listeners call target.OnClick
 * with the clicked view, and the twelfth calls onclickwatermarkintromaker. The binder keeps those
 * twelve views in its own fields so that unbind can find them again. unbind must run only once,
 * after the activity stops using its views, and it clears every field set here and removes each
 * listener.
 */
package com.valteza.werble.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valteza.werble.CustomViews.CustomImageView;
import com.valteza.werble.CustomViews.CustomTextureView;
import com.valteza.werble.CustomViews.ResizableView;
import com.valteza.werble.CustomViews.TextureView1;
import com.valteza.werble.CustomViews.TextureView2;
import com.valteza.werble.CustomViews.TextureView3;
import com.valteza.werble.R;
import com.mikhaellopez.circularimageview.CircularImageView;

/**
 * Implements Unbinder so that the owner can release every binding with a single call to unbind,
 * without knowing which views were bound.
 */
public class EditActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and unbind uses it as its guard: once it is
     * null, a second call fails instead of clearing things twice.
     */
    private EditActivity target;

    /**
     * Each of these twelve fields holds a view that got a click listener in the constructor.
     * unbind needs them to detach the listeners, because by then the activity's own fields have
     * been nulled.
     */
    private View view2131296425;
    private View view2131296426;
    private View view2131296463;
    private View view2131296433;
    private View view2131296438;
    private View view2131296437;
    private View view2131296476;
    private View view2131296477;
    private View view2131296478;
    private View view2131296423;
    private View view2131296604;
    private View view2131296673;

    @UiThread
    public EditActivity_ViewBinding(EditActivity target) {
        // Uses the window's decor view as the search root. The activity's content view must
        // already be set, or the required lookups will find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditActivity_ViewBinding(final EditActivity target, View source) {
        this.target = target;

        // Reused for each view that needs both a field and a listener, so that the same instance
        // is cast, stored and wired up.
        View view;
        // findRequiredViewAsType combines the lookup and the cast, and the quoted text names the
        // field in any error message. It is used only for views that have no click handler.
        target.recycler_category = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'recycler_category'", RecyclerView.class);
        target.recycler_sub_category = Utils.findRequiredViewAsType(source, R.id.rv_sub_category, "field 'recycler_sub_category'", RecyclerView.class);
        target.rv_settings = Utils.findRequiredViewAsType(source, R.id.rv_settings, "field 'rv_settings'", RecyclerView.class);
        // Split into findRequiredView and castView because the plain View is also needed for the
        // listener. The message names both the field and the handler method.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'OnClick'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        view2131296425 = view;
        // DebouncingOnClickListener drops further clicks that arrive before the previous one has
        // been handled. Because every one of these listeners passes the clicked view to OnClick,
        // that method must tell the buttons apart by the view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The field iv_back_bottom is filled from the id iv_back_below, so a search by field name
        // will not find this lookup.
        view = Utils.findRequiredView(source, R.id.iv_back_below, "field 'iv_back_bottom' and method 'OnClick'");
        target.iv_back_bottom = Utils.castView(view, R.id.iv_back_below, "field 'iv_back_bottom'", ImageView.class);
        view2131296426 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_settings, "field 'iv_settings' and method 'OnClick'");
        target.iv_settings = Utils.castView(view, R.id.iv_settings, "field 'iv_settings'", ImageView.class);
        view2131296463 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_change_image, "field 'iv_change_picc' and method 'OnClick'");
        // The field is typed as CircularImageView, so castView fails if the layout declares this
        // id with a different view class.
        target.iv_change_picc = Utils.castView(view, R.id.iv_change_image, "field 'iv_change_picc'", CircularImageView.class);
        view2131296433 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The category icon is bound without a listener, so taps on it never reach OnClick.
        target.iv_cat_icon = Utils.findRequiredViewAsType(source, R.id.iv_category_icon, "field 'iv_cat_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_download, "field 'iv_download' and method 'OnClick'");
        target.iv_download = Utils.castView(view, R.id.iv_download, "field 'iv_download'", ImageView.class);
        view2131296438 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // iv_preview must be a CustomImageView in the layout, and the plain ImageView cast used
        // elsewhere would not satisfy this field.
        target.iv_preview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'iv_preview'", CustomImageView.class);
        target.tv_cat_name = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'tv_cat_name'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'iv_delete' and method 'OnClick'");
        target.iv_delete = Utils.castView(view, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        view2131296437 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video, "field 'iv_video' and method 'OnClick'");
        target.iv_video = Utils.castView(view, R.id.iv_video, "field 'iv_video'", CircularImageView.class);
        view2131296476 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_2, "field 'iv_video_2' and method 'OnClick'");
        target.iv_video_2 = Utils.castView(view, R.id.iv_video_2, "field 'iv_video_2'", CircularImageView.class);
        view2131296477 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_video_3, "field 'iv_video_3' and method 'OnClick'");
        target.iv_video_3 = Utils.castView(view, R.id.iv_video_3, "field 'iv_video_3'", CircularImageView.class);
        view2131296478 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'OnClick'");
        target.iv_add = Utils.castView(view, R.id.iv_add, "field 'iv_add'", CircularImageView.class);
        view2131296423 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Of the three resizable containers, only texture_container_1 forwards clicks to OnClick,
        // while containers 2 and 3 are bound as plain fields.
        view = Utils.findRequiredView(source, R.id.texture_container_1, "field 'texture_container_1' and method 'OnClick'");
        target.texture_container_1 = Utils.castView(view, R.id.texture_container_1, "field 'texture_container_1'", ResizableView.class);
        view2131296604 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        target.texture_container_2 = Utils.findRequiredViewAsType(source, R.id.texture_container_2, "field 'texture_container_2'", ResizableView.class);
        target.texture_container_3 = Utils.findRequiredViewAsType(source, R.id.texture_container_3, "field 'texture_container_3'", ResizableView.class);
        // Each texture slot has its own view class, TextureView1 to TextureView3, and the cast
        // fails if the layout swaps them.
        target.textureView_1 = Utils.findRequiredViewAsType(source, R.id.texture_view_1, "field 'textureView_1'", TextureView1.class);
        target.textureView_2 = Utils.findRequiredViewAsType(source, R.id.texture_view_2, "field 'textureView_2'", TextureView2.class);
        target.textureView_3 = Utils.findRequiredViewAsType(source, R.id.texture_view_3, "field 'textureView_3'", TextureView3.class);
        target.iv_texture_1 = Utils.findRequiredViewAsType(source, R.id.iv_texture_1, "field 'iv_texture_1'", ImageView.class);
        target.iv_texture_2 = Utils.findRequiredViewAsType(source, R.id.iv_texture_2, "field 'iv_texture_2'", ImageView.class);
        target.iv_texture_3 = Utils.findRequiredViewAsType(source, R.id.iv_texture_3, "field 'iv_texture_3'", ImageView.class);
        target.tv_settings_name = Utils.findRequiredViewAsType(source, R.id.tv_settings_name, "field 'tv_settings_name'", TextView.class);
        target.rootLay = Utils.findRequiredViewAsType(source, R.id.video_view_parent_lay, "field 'rootLay'", RelativeLayout.class);
        target.parent = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parent'", RelativeLayout.class);
        target.texture_grains = Utils.findRequiredViewAsType(source, R.id.texture_grains, "field 'texture_grains'", CustomTextureView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", FrameLayout.class);
        target.et_meme_top = Utils.findRequiredViewAsType(source, R.id.et_meme_top, "field 'et_meme_top'", EditText.class);
        target.et_meme_bottom = Utils.findRequiredViewAsType(source, R.id.et_meme_bottom, "field 'et_meme_bottom'", EditText.class);
        target.relativeTextLayout = Utils.findRequiredViewAsType(source, R.id.relativeTextLayout, "field 'relativeTextLayout'", RelativeLayout.class);
        target.relative_cat_name = Utils.findRequiredViewAsType(source, R.id.relative_cat, "field 'relative_cat_name'", RelativeLayout.class);
        target.tv_watermark = Utils.findRequiredViewAsType(source, R.id.tv_remove_watermark, "field 'tv_watermark'", TextView.class);
        // This listener calls onclickwatermarkintromaker with no arguments, so that handler cannot
        // see which view was tapped.
        view = Utils.findRequiredView(source, R.id.tv_tap_watermark, "field 'tv_tap_watermark' and method 'onclickwatermarkintromaker'");
        target.tv_tap_watermark = Utils.castView(view, R.id.tv_tap_watermark, "field 'tv_tap_watermark'", TextView.class);
        view2131296673 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onclickwatermarkintromaker();
            }
        });
        target.tv_saved_watermark = Utils.findRequiredViewAsType(source, R.id.tv_saved_watermark, "field 'tv_saved_watermark'", TextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
        target.iv_overlay = Utils.findRequiredViewAsType(source, R.id.iv_overlay, "field 'iv_overlay'", ImageView.class);
        // recycler_progress is cast to RelativeLayout despite its name, so the layout must declare
        // it with that class.
        target.recycler_progress = Utils.findRequiredViewAsType(source, R.id.recycler_progress, "field 'recycler_progress'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EditActivity target = this.target;
        // A second call lands here because target was nulled by the first, and it throws instead
        // of acting on stale state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the views are, so the guard above already applies even if a
        // later step throws.
        this.target = null;

        // Nulls all forty fields that the constructor assigned, so the activity no longer holds
        // its views. Any code in EditActivity that reads these fields after unbind gets null.
        target.recycler_category = null;
        target.recycler_sub_category = null;
        target.rv_settings = null;
        target.iv_back = null;
        target.iv_back_bottom = null;
        target.iv_settings = null;
        target.iv_change_picc = null;
        target.iv_cat_icon = null;
        target.iv_download = null;
        target.iv_preview = null;
        target.tv_cat_name = null;
        target.iv_delete = null;
        target.iv_video = null;
        target.iv_video_2 = null;
        target.iv_video_3 = null;
        target.iv_add = null;
        target.texture_container_1 = null;
        target.texture_container_2 = null;
        target.texture_container_3 = null;
        target.textureView_1 = null;
        target.textureView_2 = null;
        target.textureView_3 = null;
        target.iv_texture_1 = null;
        target.iv_texture_2 = null;
        target.iv_texture_3 = null;
        target.tv_settings_name = null;
        target.rootLay = null;
        target.parent = null;
        target.texture_grains = null;
        target.container = null;
        target.et_meme_top = null;
        target.et_meme_bottom = null;
        target.relativeTextLayout = null;
        target.relative_cat_name = null;
        target.tv_watermark = null;
        target.tv_tap_watermark = null;
        target.tv_saved_watermark = null;
        target.progressBar = null;
        target.iv_overlay = null;
        target.recycler_progress = null;

        // Each anonymous listener captures target. Removing it cuts the link from the view back to
        // the activity, and the binder's own reference is then dropped.
        view2131296425.setOnClickListener(null);
        view2131296425 = null;
        view2131296426.setOnClickListener(null);
        view2131296426 = null;
        view2131296463.setOnClickListener(null);
        view2131296463 = null;
        view2131296433.setOnClickListener(null);
        view2131296433 = null;
        view2131296438.setOnClickListener(null);
        view2131296438 = null;
        view2131296437.setOnClickListener(null);
        view2131296437 = null;
        view2131296476.setOnClickListener(null);
        view2131296476 = null;
        view2131296477.setOnClickListener(null);
        view2131296477 = null;
        view2131296478.setOnClickListener(null);
        view2131296478 = null;
        view2131296423.setOnClickListener(null);
        view2131296423 = null;
        view2131296604.setOnClickListener(null);
        view2131296604 = null;
        // This view is the watermark tap, the one listener that calls onclickwatermarkintromaker
        // rather than OnClick.
        view2131296673.setOnClickListener(null);
        view2131296673 = null;
    }
}
