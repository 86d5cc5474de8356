/*
 * Binds IdModal items to cards from pro_single_view, each card 27% of the width wide and 32% of it
 * tall. For each item it loads the image through Picasso and fills the name and price labels. The
 * name label is hidden, so only the image and price show. Item ids are the positions themselves.
 */
package com.valteza.werble.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valteza.werble.Model.IdModal;
import com.valteza.werble.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ProAdapter extends RecyclerView.Adapter<ProAdapter.ViewHolder> {

    int width, height;
    private ArrayList<IdModal> drawableArrayList;
    private Context context;

    public ProAdapter(Context applicationContext, ArrayList<IdModal> drawableArrayList, int width, int height) {
        this.context = applicationContext;
        this.drawableArrayList = drawableArrayList;
        this.width = width;
        this.height = height;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pro_single_view, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // For width 1080 the card is 291 by 345 px after truncation. Picasso resizes the image to
        // exactly that size without cropping, so images of another aspect ratio are stretched to
        // fit.
        holder.parentview.getLayoutParams().width = (int) (width * 0.27);
        holder.parentview.getLayoutParams().height = (int) (width * 0.32);
        // The value from getId is handed to Picasso as the image source.
        Picasso.get().load(drawableArrayList.get(position).getId()).resize((int) (width * 0.27), (int) (width * 0.32)).into(holder.backgroundView);

        // The name is still set while the label is hidden, so making the label visible again shows
        // the right text.
        holder.nameTxt.setVisibility(View.GONE);
        holder.nameTxt.setText(drawableArrayList.get(position).getName());
        holder.priceTxt.setText(drawableArrayList.get(position).getPrice());

    }

    @Override
    public long getItemId(int i) {
        // The position is returned as the id, so a row's id changes whenever items are inserted or
        // removed before it.
        return i;
    }

    @Override
    public int getItemCount() {
        // The list must not be null; an empty list shows no cards.
        return drawableArrayList.size();
    }


    /**
     * Looks up each view once per inflated row, so binding does not search the view tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView backgroundView;
        private TextView nameTxt, priceTxt;
        private CardView cardView;
        private RelativeLayout parentview;

        ViewHolder(View convert_view) {
            super(convert_view);


            backgroundView = convert_view.findViewById(R.id.background_view);
            nameTxt = convert_view.findViewById(R.id.tv_name);
            priceTxt = convert_view.findViewById(R.id.price_tv);
            cardView = convert_view.findViewById(R.id.cardview);
            parentview = convert_view.findViewById(R.id.parentview);

        }
    }


}
