/*
 * Lists images from the device media store as ModelGallery items holding each file path, newest
 * position first after reversal. Rows whose bucket name is null or empty, or whose path contains
 * ".gif", are skipped. One shared Gallery holds a single list that every call clears and refills,
 * so an earlier returned list changes too.
 */
package com.valteza.werble.Util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.valteza.werble.Model.ModelGallery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Gallery {

    private static Gallery gallery;

    public static Gallery GetInstance()
    {
        if(gallery == null)
        {
            gallery = new Gallery();
            return gallery;
        }
        else
        {
            return gallery;
        }
    }

    /**
     * The same list object is returned by each fn_imagespath call.
     */
    private List<ModelGallery> al_images;

    
    public List<ModelGallery> fn_imagespath(Context context) {
        if (al_images==null)
        {
            al_images = new ArrayList<>();
        }
        al_images.clear();

        Uri uri;
        Cursor cursor;
        int column_index_data, column_index_folder_name;
        String PathOfImage = null;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

       // A null projection asks for all columns; with no sort order the rows come in the
       // provider's default order.
       cursor = context.getContentResolver().query(uri,  null, null, null, null);

       try {
       Log.e("cursor_size",cursor.getColumnCount()+"--");

        // Throws if a column is absent; the finally block still closes the cursor.
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        column_index_folder_name = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
        while (cursor.moveToNext()) {
            String folderName=cursor.getString(column_index_folder_name);

            if(folderName!=null && folderName.length()>0) {

                PathOfImage = cursor.getString(column_index_data);
                 // Matches ".gif" anywhere in the path and is case-sensitive, so a path ending in
                 // ".GIF" is kept.
                 if(!PathOfImage.contains(".gif")) {
                     ModelGallery obj = new ModelGallery();
                     obj.setImage_url(PathOfImage);
                     al_images.add(obj);
                 }
            }
        }

       } finally {
       cursor.close();
       }
        // Reverses the provider order, e.g. rows A, B, C become C, B, A.
        Collections.reverse(al_images);
        return al_images;
    }

}
