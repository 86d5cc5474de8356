/*
 * Shows Video items as square thumbnails and hands the chosen one to the hosting EditActivity.
 * Positions past unpuchased_items are locked unless InappDataBase reports purchase 1. A tap on an
 * open item records it as selected, calls CheckDownload with its id, URL, category and thumbnail,
 * and rebinds so that card is enlarged. A tap on a locked item opens ProActivity or a rating
 * dialog, depending on the static Constants.review_count. The Context must be an EditActivity
 * because onClick casts it.
 */
package com.valteza.werble.Adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Activities.ProActivity;
import com.valteza.werble.Constants.Constants;
import com.valteza.werble.Dialogs.RatingDialog;
import com.valteza.werble.Purchase.InappDataBase;
import com.valteza.werble.R;
import com.valteza.werble.api.DataModel.Video;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SubCategoryAdapterApi extends RecyclerView.Adapter<SubCategoryAdapterApi.ViewHolder> {
    private RecyclerView parentRecycler;
    Context context;
    private List<Video> data;
    int width, height;
    /**
     * -1 means nothing is selected, so no card starts enlarged.
     */
    int last_position = -1;
    /**
     * Compared with >, so positions 0 to 4 are free and locking starts at index 5.
     */
    int unpuchased_items=4;



    /**
     * The list is kept as given; its size is the item count and width sets the tile size.
     */
    public SubCategoryAdapterApi(Context ctx, List<Video> data, int width, int height) {
        this.context = ctx;
        this.data = data;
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
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sub_cat_list_row, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Image and card share one square side of 0.2 of width; with width 1080 that is 216 px.
        holder.iv_gallery.getLayoutParams().width = (int) (width * 0.2);
        holder.iv_gallery.getLayoutParams().height = (int) (width * 0.2);
        holder.cardView.getLayoutParams().width = (int) (width * 0.2);
        holder.cardView.getLayoutParams().height = (int) (width * 0.2);

        Video video = data.get(position);

        // Every branch sets the lock visibility because recycled holders may still show the
        // previous item's lock.
        if(position>unpuchased_items){
            if(!InappDataBase.GetInstance(context).Is__Purchased(1)){
                holder.iv_lock.setVisibility(View.VISIBLE);
            }else
                holder.iv_lock.setVisibility(View.GONE);
        }else
            holder.iv_lock.setVisibility(View.GONE);

        // A null or empty thumbnail URL falls back to the watermark drawable. Both paths resize to
        // 100x100, center-crop and show the placeholder while loading.
        if(video.getVideoThumbUrl()!=null && video.getVideoThumbUrl().length()!=0){
            Picasso.get().load(video.getVideoThumbUrl())
                    .resize(100,100)
                    .placeholder(R.drawable.placeholder)
                    .centerCrop().into(holder.iv_gallery);

        }else{
            Picasso.get().load(R.drawable.watermark)
                    .resize(100,100)
                    .placeholder(R.drawable.placeholder)
                    .centerCrop().into(holder.iv_gallery);
        }

        // The selected card is raised and scaled to 1.2; others are reset explicitly for recycled
        // holders.
        if (position == last_position) {
            holder.cardView.setCardElevation(6);
            holder.cardView.setScaleX(1.2f);
            holder.cardView.setScaleY(1.2f);
        } else {
            holder.cardView.setCardElevation(4);
            holder.cardView.setScaleX(1.0f);
            holder.cardView.setScaleY(1.0f);
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    /*
    ******************************************************************************************************
                            Initialize Child Views And Its OnClick Function Implementation
    ******************************************************************************************************
     */

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_gallery;
        private CardView cardView;
        private ImageView iv_lock;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_gallery = itemView.findViewById(R.id.iv_gallery);
            cardView = itemView.findViewById(R.id.cardview);
            iv_lock = itemView.findViewById(R.id.iv_lock);
            iv_gallery.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // Ignores repeat taps for 2000 ms; the Handler is created on the thread handling the
            // click, the UI thread.
            iv_gallery.setEnabled(false);
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    iv_gallery.setEnabled(true);
                }
            }, 2000);

            // NO_POSITION is returned while the holder is being removed or rebound.
            if(getAdapterPosition()!=RecyclerView.NO_POSITION){

                // Uses the same threshold as binding, so the lock icon and this check agree.
                if (getAdapterPosition() > unpuchased_items) {
                    if (!InappDataBase.GetInstance(context).Is__Purchased(1)) {

                        // review_count is static and shared. Locked taps at counts 0, 1 and 2 open
                        // ProActivity and increment it; the fourth tap, at count 3, shows the
                        // rating dialog and resets it to 0.
                        if (Constants.review_count >= 3) {
                            RatingDialog.getInstance().showDialogForRateUs(context);
                            Constants.review_count = 0;
                        } else {
                            // The purchase result comes back to EditActivity under
                            // PURCHASE_REQUEST_CODE.
                            Intent intent = new Intent(context, ProActivity.class);
                            ((EditActivity) context).
                                    startActivityForResult(intent, Constants.PURCHASE_REQUEST_CODE);
                            Constants.review_count++;
                        }
                    } else {
                        String id = data.get(getAdapterPosition()).getVideoID();
                        String cat_name= data.get(getAdapterPosition()).getVideoCategory();
                        String url= data.get(getAdapterPosition()).getVideoUrl();
                        // Selection is stored before CheckDownload, and notifyDataSetChanged then
                        // moves the enlargement to this card.
                        last_position = getAdapterPosition();
                        ((EditActivity)context).CheckDownload(id,url,cat_name,data.get(getAdapterPosition()).getVideoThumbUrl());
                        notifyDataSetChanged();
                    }
                } else {
                    // Free positions skip the purchase check but otherwise follow the same
                    // selection path as purchased ones.
                    String id = data.get(getAdapterPosition()).getVideoID();
                    String cat_name= data.get(getAdapterPosition()).getVideoCategory();
                    String url= data.get(getAdapterPosition()).getVideoUrl();
                    last_position = getAdapterPosition();
                    ((EditActivity)context).CheckDownload(id,url,cat_name,data.get(getAdapterPosition()).getVideoThumbUrl());
                    notifyDataSetChanged();
                }
            }

        }
    }
}
