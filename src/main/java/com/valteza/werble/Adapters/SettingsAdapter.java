/*
 * Shows a fixed row of nine editing-tool icons, and tapping one drives the hosting EditActivity. A
 * tap opens that tool's fragment through AddFragment, calls ChangeIcons with a per-tool number and
 * records the tapped index in last_position. It then rebinds every row so only that index shows
 * its colored icon. The icon arrays, getItemCount and the switch in onClick are all indexed by
 * adapter position, so they must stay in the same order. The Context passed in must be an
 * EditActivity, because onClick casts it.
 */
package com.valteza.werble.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Fragments.BlendFragment;
import com.valteza.werble.Fragments.BlurFragment;
import com.valteza.werble.Fragments.Circular_Color_Fragment;
import com.valteza.werble.Fragments.GpuFiltersFragment;
import com.valteza.werble.Fragments.GrainsFragment;
import com.valteza.werble.Fragments.LightningFragment;
import com.valteza.werble.Fragments.MemeFragment;
import com.valteza.werble.Fragments.TimeFragment;
import com.valteza.werble.Fragments.TransformFragment;
import com.valteza.werble.Model.ModelGallery;
import com.valteza.werble.R;

import java.util.List;

public class SettingsAdapter extends RecyclerView.Adapter<SettingsAdapter.ViewHolder> {
    private RecyclerView parentRecycler;
    Context context;
    private List<ModelGallery> data;
    int width, height;
    /**
     * Starts at 0, so the first tool already shows its colored icon before any tap.
     */
    int last_position = 0;
    /**
     * Plain icons by adapter position; getItemCount returns this length, so the colored array and
     * the onClick switch must list the tools in this same order.
     */
    int list_setting_icons[] = {
            R.mipmap.color,
            R.mipmap.blend,
            R.mipmap.light,
            R.mipmap.transform,
            R.mipmap.filters,
            R.mipmap.blur,
            R.mipmap.time,
            R.mipmap.grain,
            R.mipmap.meme
    };

    /**
     * Colored versions in the same order; it needs at least as many entries as list_setting_icons,
     * or binding the last row would index past its end.
     */
    int list_setting_colored_icons[] = {
            R.mipmap.color_c,
            R.mipmap.blend_c,
            R.mipmap.light_c,
            R.mipmap.transform_c,
            R.mipmap.filters_c,
            R.mipmap.blur_c,
            R.mipmap.time_c,
            R.mipmap.grain_c,
            R.mipmap.meme_c,
    };

    /**
     * Only width is used for sizing in onBindViewHolder; height is stored but never read there.
     */
    public SettingsAdapter(Context ctx, int width, int height) {
        this.context = ctx;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_row_layout, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Position 3 gets a slightly larger square tile: with width 1080, 1080*0.162 = 174.96,
        // which truncates to 174 px, against 1080*0.15 = 162 px for the others.
        if(position==3){
            holder.cardView.getLayoutParams().height= (int) (width*0.162);
            holder.cardView.getLayoutParams().width= (int) (width*0.162);
        }else {
            holder.cardView.getLayoutParams().height= (int) (width*0.15);
            holder.cardView.getLayoutParams().width= (int) (width*0.15);
        }

        // Both branches set the image because holders are recycled; otherwise a reused view could
        // keep a stale colored icon.
        if(position == last_position)
            holder.iv_settings_icon.setImageResource(list_setting_colored_icons[position]);
        else
            holder.iv_settings_icon.setImageResource(list_setting_icons[position]);

    }

    @Override
    public int getItemCount() {
        return list_setting_icons.length;
    }

    /*
    ******************************************************************************************************
                            Initialize Child Views And Its OnClick Function Implementation
    ******************************************************************************************************
     */

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_settings_icon;
        private RelativeLayout cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_settings_icon = itemView.findViewById(R.id.iv_settings_icon);
            cardView=itemView.findViewById(R.id.cardview);
            // Only the icon image listens for taps, not the surrounding tile.
            iv_settings_icon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // Stored before dispatching so the rebind at the end highlights the new choice; a
            // NO_POSITION tap stores -1, matches no case and leaves no icon colored.
            last_position=getAdapterPosition();
            // Every case adds a new fragment and then calls ChangeIcons; case 2 also calls
            // SetConfig in between. A context that is not an EditActivity throws
            // ClassCastException here.
            switch (getAdapterPosition()){
                case 0:
                    ((EditActivity) context).AddFragment(
                    new Circular_Color_Fragment());
                    ((EditActivity)context).ChangeIcons(3);
                    break;

                case 1:
                    ((EditActivity) context).AddFragment(
                    new BlendFragment());
                    ((EditActivity) context).ChangeIcons(1);
                    break;

                case 2:
                    ((EditActivity) context).AddFragment(
                    new LightningFragment());
                    ((EditActivity)context).SetConfig();
                    ((EditActivity)context).ChangeIcons(3);
                    break;

                case 3:
                    ((EditActivity) context).AddFragment(
                    new TransformFragment());
                    ((EditActivity)context).ChangeIcons(3);

                    break;

                case 4:
                    ((EditActivity) context).AddFragment(
                    new GpuFiltersFragment());
                    ((EditActivity)context).ChangeIcons(0);
                    break;

                case 5:
                    ((EditActivity) context).AddFragment(
                    new BlurFragment());
                    ((EditActivity) context).ChangeIcons(0);
                    break;

                case 6:
                    ((EditActivity) context).AddFragment(
                    new TimeFragment());
                    ((EditActivity)context).ChangeIcons(1);
                    break;

                case 7:
                    ((EditActivity) context).AddFragment(
                    new GrainsFragment());
                    ((EditActivity)context).ChangeIcons(2);
                    break;
                case 8:
                    ((EditActivity) context).AddFragment(
                    new MemeFragment());
                    ((EditActivity)context).ChangeIcons(2);
                    break;

            }
            // Rebinds all rows so the previously colored icon reverts to its plain version.
            notifyDataSetChanged();
        }

    }
}
