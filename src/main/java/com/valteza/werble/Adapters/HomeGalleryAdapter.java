package com.valteza.werble.Adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Ads.WerbleAds;
import com.valteza.werble.Model.ModelGallery;
import com.valteza.werble.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

/**
 * Grid of gallery images. Tapping one opens EditActivity with that image's URI string, going
 * through WerbleAds when an ad is loaded.
 */
public class HomeGalleryAdapter extends RecyclerView.Adapter<HomeGalleryAdapter.ViewHolder> {

    int last_position = 0;
    Context context;
    private List<ModelGallery> data;
    private RecyclerView parentRecycler;
    int width,height;

    public HomeGalleryAdapter(Context context, List<ModelGallery> data, int width, int height) {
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
        holder.cardView.getLayoutParams().width = (int)(width*0.24);
        holder.cardView.getLayoutParams().height= (int)(width*0.24);

        // The card is 24% of the width inside a 25% parent, which leaves a small gap. For a width
        // of 1080 that is a 259 px card in a 270 px cell.
        holder.parent.getLayoutParams().width = (int)(width*0.25);
        holder.parent.getLayoutParams().height = (int)(width*0.25);

        ModelGallery modelGallery = data.get(position);
        // A null URL shows the watermark. Otherwise only the URI's path part is opened as a local
        // file.
        if(modelGallery.getImage_url()!=null){
            Uri uri = Uri.parse(modelGallery.getImage_url());
            Log.e("gallery_image",""+modelGallery.getImage_url());
            // The placeholder shows while the file decodes. The bitmap is decoded at a fixed
            // 100x100 px regardless of the cell size.
            Picasso.get().load(new File(uri.getPath())).resize(100,100).placeholder(R.drawable.placeholder).centerCrop().into(holder.iv_gallery);
        }else{
            Picasso.get().load(R.drawable.watermark).resize(100,100).placeholder(R.drawable.placeholder).centerCrop().into(holder.iv_gallery);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_gallery;
        private CardView cardView;
        private RelativeLayout parent;


        public ViewHolder(View itemView) {
            super(itemView);

            iv_gallery = itemView.findViewById(R.id.iv_gallery);
            cardView = itemView.findViewById(R.id.cardview);
            parent = itemView.findViewById(R.id.parent);
            iv_gallery.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(context, EditActivity.class);
            // The "image_uri" extra carries the raw string, which can be null for an item that
            // showed the watermark.
            intent.putExtra("image_uri",data.get(getAdapterPosition()).getImage_url());
            // When an ad is loaded, the intent is handed to ShowAd instead of being started here.
            if (WerbleAds.GetInstance().isAdLoaded) {
                WerbleAds.GetInstance().ShowAd(intent);
            } else {
                context.startActivity(intent);
            }
        }
    }
}
