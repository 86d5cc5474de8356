/*
 * Binds a list of ModelGallery entries to square tiles inflated from home_gallery_list_row, every
 * tile sized from the width given to the constructor. Each bind sizes the image, card and label to
 * a fifth of that width and gives the tile a fixed label. It then loads the entry's image from a
 * local file, or a bundled watermark drawable when the entry has no URL. The list is held by
 * reference, so changes made to it elsewhere show up on the next bind.
 */
package com.valteza.werble.Adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteza.werble.Model.ModelGallery;
import com.valteza.werble.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    int last_position = 0;
    Context context;
    private List<ModelGallery> data;
    private RecyclerView parentRecycler;
    /**
     * Every tile dimension below is derived from width alone.
     */
    int width,height;

    public CategoryAdapter(Context context, List<ModelGallery> data, int width, int height) {
        this.context = context;
        this.data = data;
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
                .inflate(R.layout.home_gallery_list_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        //image
        holder.iv_gallery.getLayoutParams().width = (int)(width*0.20);
        holder.iv_gallery.getLayoutParams().height = (int)(width*0.20);

        holder.cardView.getLayoutParams().width = (int)(width*0.20);
        holder.cardView.getLayoutParams().height= (int)(width*0.20);

        holder.tv_cat_name.getLayoutParams().width =(int)(width*0.20);
        // Every tile shows the same fixed label; no text is taken from the entry.
        holder.tv_cat_name.setText("Category");
        holder.tv_cat_name.setVisibility(View.VISIBLE);

        ModelGallery modelGallery = data.get(position);
        if(modelGallery.getImage_url()!=null){
            Uri uri = Uri.parse(modelGallery.getImage_url());
            Picasso.get().load(new File(uri.getPath())).resize((int)(width*0.20),(int)(width*0.20)).centerCrop().into(holder.iv_gallery);
        }else{
            Picasso.get().load(R.drawable.watermark).resize((int)(width*0.20),(int)(width*0.20)).centerCrop().into(holder.iv_gallery);
        }
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list yields no tiles.
        return data.size();
    }

    /**
     * Caches the three views looked up once per inflated row, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_gallery;
        private CardView cardView;
        private TextView tv_cat_name;


        public ViewHolder(View itemView) {
            super(itemView);

            iv_gallery = itemView.findViewById(R.id.iv_gallery);
            cardView = itemView.findViewById(R.id.cardview);
            tv_cat_name = itemView.findViewById(R.id.tv_category_name);
            iv_gallery.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
        }
    }
}
