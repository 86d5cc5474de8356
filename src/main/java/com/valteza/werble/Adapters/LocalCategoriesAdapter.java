/*
 * Shows five built-in categories, taken from bundled drawables and fixed names, in
 * category_list_row tiles sized to a fifth of the given width. Tapping a tile's image calls
 * CallApi on the hosting EditActivity, so the context must be one. A shared flag and a 500 ms
 * timer drop repeat taps during that window.
 */
package com.valteza.werble.Adapters;

import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.R;
import com.squareup.picasso.Picasso;

public class LocalCategoriesAdapter extends RecyclerView.Adapter<LocalCategoriesAdapter.ViewHolder> {

    Context context;
    private RecyclerView parentRecycler;
    /**
     * Shared by every holder, so a tap on any row blocks taps on all rows until the timer clears
     * it.
     */
    boolean is_clicked;
    int width,height;

    /**
     * Parallel arrays: entry n of list_images pairs with entry n of list_names, so both must keep
     * the same order and length.
     */
    int[] list_images={R.drawable.abbstract,R.drawable.bokeh,R.drawable.lightning,R.drawable.motion,R.drawable.thunder};
    String[] list_names={"Abstract","Bokeh","Lightning","Motion","Thunder"};

    public LocalCategoriesAdapter(Context context, int width, int height) {
        this.context = context;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        //image
        holder.iv_gallery.getLayoutParams().width = (int) (width * 0.20);
        holder.iv_gallery.getLayoutParams().height = (int) (width * 0.20);

        holder.cardView.getLayoutParams().width = (int) (width * 0.20);
        holder.cardView.getLayoutParams().height = (int) (width * 0.20);

        holder.tv_cat_name.getLayoutParams().width = (int) (width * 0.20);
        holder.iv_lock.setVisibility(View.GONE);
        holder.tv_cat_name.setVisibility(View.VISIBLE);

        // The item count comes from list_images, so a shorter list_names would throw here.
        holder.tv_cat_name.setText(list_names[position]);

        Picasso.get().load(list_images[position]).resize(100, 100).centerCrop().into(holder.iv_gallery);
    }

    @Override
    public int getItemCount() {
        // The array is a non-empty field initializer, so this returns 5 unless the array is
        // replaced.
        return (list_images != null && list_images.length != 0) ? list_images.length : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_gallery;
        private CardView cardView;
        private TextView tv_cat_name;
        private ImageView iv_lock;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_gallery = itemView.findViewById(R.id.iv_gallery);
            cardView = itemView.findViewById(R.id.cardview);
            tv_cat_name = itemView.findViewById(R.id.tv_category_name);
            iv_lock = itemView.findViewById(R.id.iv_lock);
            iv_gallery.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The image is disabled before CallApi and the flag is set after it. The Handler
            // created here binds to the main thread's looper, because click callbacks run there,
            // so the reset also runs on that thread 500 ms later. Only this row's image is
            // disabled, but the shared flag holds off taps on the other rows too.
            if (!is_clicked) {
                iv_gallery.setEnabled(false);
                ((EditActivity) context).CallApi();
                is_clicked=true;
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // re-enable clicks after 500ms
                        iv_gallery.setEnabled(true);
                        is_clicked=false;
                    }
                }, 500);
            }


        }

    }
}
