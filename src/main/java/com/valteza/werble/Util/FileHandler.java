/*
 * Builds absolute file paths for app media: cache-directory names for images, GIFs, sample,
 * filtered, cropped and downloaded category videos, plus an app folder on external storage for a
 * font file and recorded output. The cache methods only compose a name from their inputs and never
 * create or check the file. The two external-storage methods share the mediaStorageDir field,
 * reassign it on each call, create the folder if needed, and first pass checkSize. They return
 * null when the folder cannot be made or the check fails.
 */
package com.valteza.werble.Util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.valteza.werble.Constants.Constants;

import java.io.File;

public class FileHandler {

    /**
     * Created on the first GetFileHandler call; the public constructor still lets other instances
     * be made.
     */
    public static FileHandler fileHandler = null;

    public FileHandler() {

    }

    public static FileHandler GetFileHandler()
    {
        if(fileHandler == null)
        {
            fileHandler = new FileHandler();
        }
        return  fileHandler;
    }


    /**
     * Only the path is built; e.g. id 5 gives <cacheDir>/IMG_5.png, and GetGif with the same id
     * gives IMG_5.gif beside it.
     */
    public String GetImageFile(Context context, int id) {
        String file_name = "IMG_" + id + ".png";
        File mediaFile = new File(context.getCacheDir(), file_name);
        return mediaFile.getAbsolutePath();
    }

    public String GetGif(Context context, int id) {
        String file_name = "IMG_" + id + ".gif";
        File mediaFile = new File(context.getCacheDir(), file_name);
        return mediaFile.getAbsolutePath();
    }

    /**
     * Returns null if the app folder cannot be created or the space check fails; the file name is
     * fixed, so every call points at the same style_font.otf.
     */
    public String GetFontConfigfile() {

        File mediaFile = null;
        mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + Output_App_Folder);
        if (checkSize(mediaStorageDir)) {
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d("MyCameraApp", "failed to create directory");
                    return null;
                }
                mediaStorageDir.mkdir();
            }
            mediaFile = new File(mediaStorageDir.getPath() + File.separator
                    + "style_font"
                    + ".otf");
        }
        return mediaFile == null ? null : mediaFile.getAbsolutePath();

    }

    public String GetVideoFilePath(Context context)
    {
        // The name is fixed, so every call returns the same path and a new write replaces the
        // earlier file.
        File mediaFile = new File(context.getCacheDir(), Constants.app_folder_name+"_sample_grains.mp4");
        return mediaFile.getAbsolutePath();
    }

    public String GetFilterVideoFilePath(Context context,int filter_id)
    {
        // The id follows the folder name with no separator, e.g. filter_id 3 gives
        // <app_folder_name>3_sample.mp4.
        File mediaFile = new File(context.getCacheDir(), Constants.app_folder_name+ (filter_id)+"_sample.mp4");
        return mediaFile.getAbsolutePath();
    }

    public String GetOutputFileFromCache(Context context)
    {
        File mediaFile = new File(context.getCacheDir(), Constants.app_folder_name+"_sample_777.mp4");
        return mediaFile.getAbsolutePath();
    }

    public String GetCroppedVideoFilePath(Context context)
    {
        File mediaFile = new File(context.getCacheDir(), "cropped_video_1.mp4");
        return mediaFile.getAbsolutePath();
    }

    /**
     * Reassigned at the start of each external-storage path method before it is used.
     */
    File mediaStorageDir;


    /**
     * Always measures free space on the external storage root, whatever path is passed; only
     * path.length() comes from the argument.
     */
    public boolean checkSize(File path) {

        StatFs stat = new StatFs(Environment.getExternalStorageDirectory()
                .getPath());
        // The cast to long comes before the multiply so block size times block count cannot
        // overflow int, e.g. 4096 × 262144 = 1073741824 bytes, or 1024 MB.
        long bytesAvailable = (long) stat.getBlockSize()
                * stat.getAvailableBlocks();
        long megAvailable = bytesAvailable / 1048576;

        long readable_size = path.length() / (1024 * 1024);

        // The comparison is strict: equal megabyte values return false.
        if (megAvailable > readable_size) {
            return true;
        } else {
            return false;
        }
    }

    final String Output_App_Folder = Constants.app_folder_name;

    /**
     * Holds the last file from GetWerbleOutputVideoFilePath; it becomes null when that call fails
     * the space check.
     */
    File mCurrentRecordingFile = null;

    /**
     * The current millis in the name gives a new path on each call; mCurrentRecordingFile keeps
     * the last one. Returns null if the folder cannot be created or the space check fails.
     */
    public String GetWerbleOutputVideoFilePath() {
        File mediaFile = null;
        mediaStorageDir = new File(Environment.getExternalStorageDirectory() + File.separator + Output_App_Folder);
        if (checkSize(mediaStorageDir)) {
            if (!mediaStorageDir.exists()) {
                if (!mediaStorageDir.mkdirs()) {
                    Log.d("MyCameraApp", "failed to create directory");
                    return null;
                }
                mediaStorageDir.mkdir();
            }
            // The current millis prefix gives a new name per call, e.g. 1234567 gives
            // 1234567_<app_folder_name>.mp4.
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + System.currentTimeMillis() + "_"
                    + Constants.app_folder_name
                    + ".mp4");
        }
        // Not reached when the folder cannot be created, so the previous file is kept in that
        // case.
        mCurrentRecordingFile = mediaFile;
        return mediaFile == null ? null : mediaFile.getAbsolutePath();
    }

    /**
     * Returns the literal "empty" rather than null when context is null or the space check fails,
     * so callers must test for that string.
     */
    public String GetVideoFilePathFromCahe(Context context, String cat_name, int video_id) {

        String path = "empty";
        if (context != null) {
            // The cache dir is passed, but checkSize still reads free space from external storage.
            if (checkSize(context.getCacheDir())) {
                File mediaFile = new File(context.getCacheDir(), Constants.app_folder_name + "_" + cat_name + "_" + video_id + ".mp4");
                path = mediaFile.getAbsolutePath();
            } else {
                Log.e("checkSize", "Space is not enough in your device");
            }
        }

        return path;
    }

    /**
     * Builds the same name as GetVideoFilePathFromCahe, so the two must change together; it runs
     * no space check.
     */
    public boolean isDownloadedinCache(Context context, String cat_name, int video_id) {
        boolean Is_Downloaded = false;
        if (context != null) {
            File mediaFile = new File(context.getCacheDir(), Constants.app_folder_name + "_" + cat_name + "_" + video_id + ".mp4");
            Is_Downloaded = mediaFile.exists();
        } else {
            Is_Downloaded = false;
        }

        return Is_Downloaded;
    }

}
