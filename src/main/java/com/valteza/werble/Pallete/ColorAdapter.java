/*
 * Supplies one circular swatch per colour in the list, except position 0, which shows the iv_first
 * image instead. Each item view carries its ViewHolder under the color_view tag key and its
 * position as the plain tag. A click waits 110 ms, then centres the item in the scroll view with
 * the scaling highlight, stores the colour, passes it to EditActivity.SetHue, records
 * selected_position and notifies observers. The context must be an EditActivity for inflation and
 * clicks to work.
 */
package com.valteza.werble.Pallete;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.R;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;

public class ColorAdapter extends BaseAdapter {

    private ArrayList<Integer> color;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared across getView calls and overwritten on each one, so it only describes the view being
     * built now.
     */
    private ViewHolder holder;
    /**
     * Holds the colour of the last clicked item; 251 remains until the first click.
     */
    public int current_text_color = 251;
    private CenterLockHorizontalScrollview scrollview;
    public int selected_position = 0;

    public ColorAdapter(Context context, ArrayList<Integer> color, CenterLockHorizontalScrollview scrollview) {
        this.context = context;
        this.color = color;
        Log.e("list_size ::","" + color.size());
        this.scrollview = scrollview;
    }

    @Override
    public int getCount() {
        return color.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the colour at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            try {
                // If the cast fails, the exception is only printed and inflater keeps whatever it
                // held before.
                inflater = ((Activity) context).getLayoutInflater();

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.single_colorview, parent, false);
            holder.colorView = convertView.findViewById(R.id.color_view);
            holder.iv_first = convertView.findViewById(R.id.iv_first);

            // The holder goes under a keyed tag so the plain tag stays free for the position
            // number.
            convertView.setTag(R.id.color_view, holder);

        } else {

            holder = (ViewHolder) convertView.getTag(R.id.color_view);

        }

            if (position==0){
                holder.colorView.setVisibility(View.GONE);
                holder.iv_first.setVisibility(View.VISIBLE);
                // The first entry shows an image, so its colour value is never drawn.
                convertView.setTag(position);
            }else {
                holder.colorView.setVisibility(View.VISIBLE);
                holder.iv_first.setVisibility(View.GONE);
                // mutate() gives this view its own drawable state, so tinting it does not recolour
                // other swatches that share the same background resource.
                GradientDrawable bgShape = (GradientDrawable) holder.colorView.getBackground().mutate();
                bgShape.setColor(color.get(position));
                holder.colorView.setBackground(bgShape);
                holder.colorView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                convertView.setTag(position);
            }


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position comes from the view's tag, which getView refreshes each time, so a
                // reused view reports its current position.
                final int position = (int) view.getTag();

                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        scrollview.setCenter(context, position,1);

                        // The stored colour is the raw ARGB int from the list.
                        current_text_color = color.get(position);
                            ((EditActivity) context).SetHue(current_text_color,position);


                        selected_position = position;

                        notifyDataSetChanged();

                    }
                }, 110);

            }
        });


        return convertView;
    }

    private class ViewHolder {
        private CircularImageView colorView;
        private ImageView iv_first;
    }
}
