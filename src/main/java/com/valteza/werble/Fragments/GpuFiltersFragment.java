/*
 * Shows a horizontal strip of filter previews, each the current bitmap drawn with one ColorFilter,
 * and sends the tapped filter to EditActivity. onActivityCreated reads the screen size and then
 * posts the list build to the main thread's queue. That build asks ColorFilters to create its
 * matrices, wraps the list in FiltersAdapter and centers the strip on the activity's stored filter
 * position. Rows use current_bitmap when drawn, so SetCurrentBitmap must run before the strip
 * fills for the previews to show the image. A tap waits 110 ms, then centers the strip, calls
 * SetImageFilter and redraws the rows.
 */
package com.valteza.werble.Fragments;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valteza.werble.Activities.EditActivity;
import com.valteza.werble.Filters.ColorFilters;
import com.valteza.werble.Pallete.HorizontalScrollViewFilter;
import com.valteza.werble.R;

import java.util.List;

public class GpuFiltersFragment extends Fragment {

    @BindView(R.id.color_scrollView_tab1)
    HorizontalScrollViewFilter colorScrollViewTab1;


    FiltersAdapter filtersAdapter;
    List<ColorFilter> childImages;
    /**
     * Replaced by the display size in onActivityCreated; rows use only width, 20% of it per side.
     */
    int width=100 ;
    int height = 100;
    Bitmap  current_bitmap;
    /**
     * Starts non-null so the first build reads the stored filter position; only GetFilterPosition
     * assigns it afterwards.
     */
    String item_position = "0";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.filters_fragment, container, false);
        ButterKnife.bind(this, v);




        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be read before the list is built, because getView sizes rows from width.
        width = (getActivity().getWindowManager().getDefaultDisplay().getWidth());
        height = (getActivity().getWindowManager().getDefaultDisplay().getHeight());
        CreateFiltersList();
    }

    public void CreateFiltersList() {
        bindDataToAdapter();
    }

    private void bindDataToAdapter() {

        // Created on the main thread in onActivityCreated, so the runnable runs later on that same
        // thread.
        Handler handler = new Handler();
        Runnable r = new Runnable() {
            @Override
            public void run() {


                // Empties any list from an earlier build before the new one replaces it.
                if (childImages != null && !childImages.isEmpty()) {
                    childImages.clear();
                }


                // The matrices are created before the list is fetched, so the list reflects them.
                ColorFilters.GetInstance().CreateColoredMatrix();
                //load  data
                childImages = ColorFilters.GetInstance().GetColorFilterList();
                filtersAdapter = new FiltersAdapter(getActivity(), childImages, colorScrollViewTab1);
                colorScrollViewTab1.setAdapter(getActivity(), filtersAdapter);


                filtersAdapter.notifyDataSetChanged();





                // The else branch is reached only if an earlier build stored null from
                // GetFilterPosition.
                if (item_position != null) {


                    item_position = ((EditActivity) getActivity()).GetFilterPosition();

                    Log.e("text_color_pos_load", item_position + "--");

                    // The stored position must parse as an int, e.g. "2" centers on the third
                    // filter.
                    colorScrollViewTab1.setCenter(getContext(), Integer.parseInt(item_position), 1);

                    filtersAdapter.notifyDataSetChanged();

                } else {
                    Log.e("item_position=", "null--"
                    );
                }



            }
        };

        handler.post(r);
    }

    public void SetCurrentBitmap(Bitmap bitmap) {
        // Scaled to a fixed 200 by 200, so the aspect ratio is not kept; the true flag turns on
        // bitmap filtering for smoother scaling.
        current_bitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
    }


    /**
     * Inner class, so rows can read the fragment's width and current_bitmap directly.
     */
    public class FiltersAdapter extends BaseAdapter {

        private Context context;
        private List<ColorFilter> filterList;
        private LayoutInflater inflater;
        private ViewHolder holder;
        private HorizontalScrollViewFilter scrollview;
        /**
         * Both are set to the tapped index when a row is clicked.
         */
        public int current_filter = 0, selected_position = 0;

        public FiltersAdapter(Context context, List<ColorFilter> filterList, HorizontalScrollViewFilter scrollview) {
            this.context = context;
            this.filterList = filterList;
            Log.e("list_size ::", filterList.size() + "");
            this.scrollview = scrollview;
        }

        @Override
        public int getCount() {
            return filterList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the ColorFilter.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A ViewHolder keeps references to children views to avoid unneccessary calls
            // to findViewById() on each row.


            if (convertView == null) {
                // The context must be an Activity; if the cast fails the error is only printed and
                // inflater keeps its earlier value.
                try {
                    inflater = ((Activity) context).getLayoutInflater();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // Creates a ViewHolder and store references to the two children views
                // we want to bind data to.
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.filters_row, parent, false);


                holder.colorView = convertView.findViewById(R.id.cardview);
                holder.imageView = convertView.findViewById(R.id.iv_settings_icon);


                // The holder is stored under a keyed tag because the plain tag is overwritten with
                // the row position below.
                convertView.setTag(R.id.cardview, holder);
            } else {
                // Get the ViewHolder back to get fast access to the CardView
                // and the ImageView.
                holder = (ViewHolder) convertView.getTag(R.id.cardview);
            }

                // Each card and image is a square of 20% of screen width, e.g. 1080 px gives 216
                // px.
                holder.colorView.getLayoutParams().width =  (int) (width* 0.2);
                holder.colorView.getLayoutParams().height =  (int) (width* 0.2);
            holder.imageView.getLayoutParams().width =  (int) (width* 0.2);
            holder.imageView.getLayoutParams().height =  (int) (width* 0.2);

            holder.imageView.setImageBitmap(current_bitmap);
            // The same bitmap is shown in every row, and only the filter at this position differs.
            holder.imageView.setColorFilter(filterList.get(position));



            // The tag can be any Object, this just happens to be the position.
            convertView.setTag(position);

            // A new listener is set on every getView, so recycled rows always act on their current
            // position.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // The position is read from the view's tag, which getView refreshes for each
                    // reuse of the row.
                    final int position = (int) view.getTag();
                    // The 110 ms delay runs the selection after the click's own handling.
                    view.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            scrollview.setCenter(context, position, 1);
                            current_filter = position;

                            ((EditActivity) context).SetImageFilter(filterList.get(position), position);
                            selected_position = position;
                            // Redrawing makes every visible row rebind after a selection.
                            notifyDataSetChanged();
                        }
                    }, 110);

                }
            });


            return convertView;
        }

        private class ViewHolder {
            private CardView colorView;
            private ImageView imageView;
        }

    }


}
