/*
 * Binds API Category objects to tiles from category_list_row, each showing the category's image
 * and name with the lock icon hidden. Tile views are sized to a fifth of the width given at
 * construction. Tapping a category's image asks the hosting EditActivity to show that category and
 * stores the category's videos in the VideoStore singleton. It then switches the activity's
 * gallery to the sub-category view, so the context must be an EditActivity.
 */
package com.valteza.werble.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Constants.Constants;
import com.valteza.werble.R;
import com.valteza.werble.api.DataModel.Category;
import com.valteza.werble.api.VideoStore;
import com.squareup.picasso.Picasso;

import java.util.List;

public class CategoryAdapterApi extends RecyclerView.Adapter<CategoryAdapterApi.ViewHolder> {

    int last_position = 0;
    Context context;
    private List<Category> data;
    private RecyclerView parentRecycler;
    int width, height;

    public CategoryAdapterApi(Context context, List<Category> data, int width, int height) {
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
        // The lock icon is hidden on every row here.
        holder.iv_lock.setVisibility(View.GONE);
        holder.tv_cat_name.setVisibility(View.VISIBLE);

        // Picasso decodes to a fixed 100x100 and center-crops, independent of the tile size
        // computed above.
        Picasso.get().load(data.get(position).getCategoryImage()).resize(100, 100).centerCrop().into(holder.iv_gallery);

        holder.tv_cat_name.setText(data.get(position).getCategoryName());
    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero items, so a null list is tolerated here.
        return (data != null && !data.isEmpty()) ? data.size() : 0;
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
            // getAdapterPosition gives the row's current index in the adapter, which is then used
            // for all three lookups below.
            int position = getAdapterPosition();
            ((EditActivity) context).ShowCategoryImage(data.get(position).getCategoryImage(), data.get(position).getCategoryName());
            // The video list is stored before SetupGallery runs, so any read of VideoStore during
            // SetupGallery sees this category's videos.
            VideoStore.GetInstance().SetVideoList(data.get(position).getVideo());
            ((EditActivity) context).SetupGallery(Constants.SUB_CATEGORY);

        }

    }
}
