/*
 * Copies a video into a cache file on an AsyncTask, either streaming it from a URL or opening it
 * from the app's assets, and reports the result to the calling Context, which must implement
 * DownloadListener. Each public entry point stores its arguments in the singleton's fields and
 * then starts a task. The tasks read those fields while they run and in onPostExecute, so a second
 * call made before a task finishes changes what that task uses. doInBackground returns the source
 * path on success, or the sentinel strings "error" or "noMemory" on failure. onPostExecute maps
 * that result to an error dialog or a listener callback. Only the URL task shows
 * ProgressDialogClass and forwards percentages to it.
 */
package com.valteza.werble.Dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;
import android.util.Log;

import com.valteza.werble.Constants.Constants;
import com.valteza.werble.CustomViews.ProgressDialogClass;
import com.valteza.werble.Listeners.DownloadListener;
import com.valteza.werble.Util.FileHandler;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadVideo {
    /**
     * Only download sets this; it is handed unchanged to onDownloadComplete.
     */
    String image_url;
    String file_url;
    int videoId;
    Context context;
    /**
     * Set by casting the context passed to each entry point; it receives the completion callbacks.
     */
    DownloadListener downloadListener;
    /**
     * Last computed percentage as a decimal string: written by doInBackground on the worker thread
     * and read by onProgressUpdate on the UI thread.
     */
    String downloading;
    private static DownloadVideo mInstance;
    /**
     * Only download sets this, so the asset tasks build their output path with the value left by
     * the most recent download call.
     */
    String cat_name;

    public static synchronized DownloadVideo getInstance() {
        if (null == mInstance) {
            mInstance = new DownloadVideo();
        }
        return mInstance;
    }

    /**
     * The cast below throws ClassCastException before any task starts if the context does not
     * implement DownloadListener.
     */
    public void download(Context context, String file_url, String cat_name, int videoId, String image_url) {

        this.context = context;
        this.file_url = file_url;
        this.videoId = videoId;
        this.image_url = image_url;
        downloadListener = (DownloadListener) context;
        this.cat_name = cat_name;

        new DownloadFileFromURL().execute(file_url);
    }
    /**
     * Sets only context and file_url; videoId, image_url and cat_name keep their earlier values.
     */
    public void downloadfromresource(Context context, String filepath) {
        this.context = context;
        this.file_url = filepath;
        downloadListener = (DownloadListener) context;
        Log.e("file_url","" + file_url);
        new DownloadFileFromResource().execute(file_url);
    }
    /**
     * Runs DownloadFileFromRAW, which, like DownloadFileFromResource, opens the last path segment
     * of filepath through AssetManager.
     */
    public void downloadfromRAW(Context context, String filepath) {
        this.context = context;
        this.file_url = filepath;
        downloadListener = (DownloadListener) context;
        Log.e("file_url","" + file_url);
        new DownloadFileFromRAW().execute(file_url);
    }

    /**
     * Closes a stream that is null or already closed as well; a failure to close is only logged.
     */
    private static void closeQuietly(Closeable stream) {
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            Log.e("DownloadVideo=", "close failed " + e);
        }
    }
    /**
     * Copies an asset to the cache path for Constants.DEFAULT_DOWNLOAD_ID and returns the given
     * path on success; no progress dialog is shown for it.
     */
    class DownloadFileFromResource extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream is = null;
            OutputStream output = null;
            try {
                AssetManager am = context.getAssets();
                String mp4 = f_url[0];
                // Keeps only the text after the last slash, so "videos/clip.mp4" opens asset
                // "clip.mp4"; with no slash, lastIndexOf gives -1 and the whole string is used.
                String myasset = mp4.substring(mp4.lastIndexOf("/") + 1, mp4.length());
                // Open a stream to read the file you want to copy
                is = am.open(myasset);
                Log.e("file_url",f_url[0] + "----");
                // Get the total size of the file for publishing progress updates
                int lenghtOfFile = is.available();

                // The file is named with the fixed DEFAULT_DOWNLOAD_ID rather than videoId, so
                // each asset copy for the same cat_name writes to the same path.
                output = new FileOutputStream(FileHandler.GetFileHandler().GetVideoFilePathFromCahe(context, cat_name, Constants.DEFAULT_DOWNLOAD_ID));

                byte data[] = new byte[1024];


                long total = 0;

                // For a 2048-byte asset, the first 1024-byte read gives 1024*100/2048 = 50 and the
                // second gives 100; total is a long, so total*100 is computed without int
                // overflow.
                while ((count = is.read(data)) != -1) {
                    total += count;
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    downloading = (int) ((total * 100) / lenghtOfFile) + "";
                    output.write(data, 0, count);
                }
                // The streams are closed here on success; the finally block closes them again on
                // every path, which also covers a failure part-way through.
                output.flush();
                output.close();
                is.close();
            } catch (Exception e) {
                Log.e("Download Error Res: ", "" + e.getMessage());
                if(e.getMessage() !=null){
                // Only this exact read-only-file-system message (compared case-insensitively) maps
                // to "noMemory"; any other message, or a null one, gives "error".
                if (e.getMessage().equalsIgnoreCase("/empty: open failed: EROFS (Read-only file system)")) {
                    return "noMemory";
                } else {
                    Log.e("DownloadVideo=","INvalid data..............." + e.getMessage());
                    return "error";
                }
                }
                return "error";
            } finally {
                closeQuietly(output);
                closeQuietly(is);
            }

            // On success the source path is returned, not the written cache path.
            return f_url[0];
        }

        /**
         * For the asset tasks this only logs; the percentage is not shown anywhere.
         */
        protected void onProgressUpdate(String... progress) {
            Log.e("video", "downloading " + downloading + "%");
            if (downloading != null) {
            }

        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            Log.e("video", "ready to play");
            try {
                ProgressDialogClass.getInstance().dismiss();
                // The sentinel strings are checked first; any other value counts as success and is
                // passed to the listener as is.
                if (file_url.equalsIgnoreCase("error")) {
                    ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, Message.downloadFailure);
                } else if (file_url.equalsIgnoreCase("noMemory")) {
                    ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, "Please delete some files as not enough space available.");
                } else {
                    downloadListener.onDownloadCompleteFromResource(file_url);
                }
            } catch (Exception e) {
                // An exception from dismissing the dialog or from the listener callback is
                // reported as a generic download failure.
                ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, Message.downloadFailure);
            }

        }
    }
    /**
     * Follows the same steps as DownloadFileFromResource, including the fixed DEFAULT_DOWNLOAD_ID
     * output name; the two differ only in their log messages.
     */
    class DownloadFileFromRAW extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream is = null;
            OutputStream output = null;
            try {
                AssetManager am = context.getAssets();
                String mp4 = f_url[0];
                String myasset = mp4.substring(mp4.lastIndexOf("/") + 1, mp4.length());
                // Open a stream to read the file you want to copy
                is = am.open(myasset);
                Log.e("file_url",f_url[0] + "----");
                int lenghtOfFile = is.available();

                output = new FileOutputStream(FileHandler.GetFileHandler().GetVideoFilePathFromCahe(context, cat_name, Constants.DEFAULT_DOWNLOAD_ID));

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = is.read(data)) != -1) {
                    total += count;
                    publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    downloading = (int) ((total * 100) / lenghtOfFile) + "";
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                is.close();
            } catch (Exception e) {
                Log.e("Download Error Raw: ", "" + e.getMessage());
                if(e.getMessage() !=null){
                if (e.getMessage().equalsIgnoreCase("/empty: open failed: EROFS (Read-only file system)")) {
                    Log.e("DownloadVideo=", "no memory");
                    return "noMemory";
                } else {
                    Log.e("DownloadVideo=", "INvalid data..............." + e.getMessage());
                    return "error";
                }
            }
                return "error";
            } finally {
                closeQuietly(output);
                closeQuietly(is);
            }

            // Same contract as the resource task: the source path on success, otherwise "error" or
            // "noMemory".
            return f_url[0];
        }

        protected void onProgressUpdate(String... progress) {
            Log.e("video", "downloading " + downloading + "%");
            if (downloading != null) {
            }

        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            Log.e("video", "ready to play");
            try {
                ProgressDialogClass.getInstance().dismiss();
                if (file_url.equalsIgnoreCase("error")) {
                    ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, Message.downloadFailure);
                } else if (file_url.equalsIgnoreCase("noMemory")) {
                    ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, "Please delete some files as not enough space available.");
                } else {
                    downloadListener.onDownloadCompleteFromResource(file_url);
                }
            } catch (Exception e) {
                ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, Message.downloadFailure);
            }

        }
    }

    /**
     * Streams a remote file into the cache path for cat_name and videoId while ProgressDialogClass
     * shows progress.
     */
    @SuppressLint("StaticFieldLeak")
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is visible
            // before any bytes are read.
            ProgressDialogClass.getInstance().show(context, "Progressing");
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            OutputStream output = null;
            try {
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                // This connection is used only to read the length; url.openStream below opens a
                // new connection whose body is the data actually saved.
                conection.connect();

                // This is -1 when the server sends no length, and then no percentage is published.
                int lenghtOfFile = conection.getContentLength();


                // The 8192-byte buffer sits under the 1024-byte reads of the loop, so most reads
                // are served from memory.
                input = new BufferedInputStream(url.openStream(), 8192);

                    // onPostExecute rebuilds this same path from cat_name and videoId, so
                    // both must stay unchanged until the task completes.
                    output = new FileOutputStream(FileHandler.GetFileHandler().GetVideoFilePathFromCahe(context, cat_name, videoId));


                byte data[] = new byte[1024];


                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // With a known length of 4096, after 1024 bytes the published value is
                    // 1024*100/4096 = 25.
                    if (lenghtOfFile > 0) {
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        downloading = (int) ((total * 100) / lenghtOfFile) + "";
                    }
                    output.write(data, 0, count);
                }
                output.flush();
                output.close();
                input.close();
            } catch (Exception e) {
                Log.e("Download Error Url: ", "" + e.getMessage());
                if(e.getMessage()!=null){
                if (e.getMessage().equalsIgnoreCase("/empty: open failed: EROFS (Read-only file system)")) {
                    Log.e("DownloadVideo=","no memory");
                    return "noMemory";
                } else {
                    Log.e("DownloadVideo=","INvalid data..............." + e.getMessage());
                    return "error";
                }
                }
                return "error";
            } finally {
                closeQuietly(output);
                closeQuietly(input);
            }

            // Returns the URL on success; onPostExecute uses it only for the sentinel checks.
            return f_url[0];
        }

        /**
         * Updating progress bar
         */


        protected void onProgressUpdate(String... progress) {
            // Uses the downloading field rather than the published argument, and forwards nothing
            // until the first percentage has been computed.
            Log.e("video", "downloading " + downloading + "%");
            if (downloading != null) {

                ProgressDialogClass.getInstance().downloadingPercent(downloading);
            }

        }

        /**
         * After completing background task Dismiss the progress dialog
         **/
        @Override
        protected void onPostExecute(String file_url) {
            Log.e("video", "ready to play");
            try {
                ProgressDialogClass.getInstance().dismiss();
                if (file_url.equalsIgnoreCase("error")) {
                    ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, Message.downloadFailure);
                } else if (file_url.equalsIgnoreCase("noMemory")) {
                    ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, "Please delete some files as not enough space available.");
                } else {
                    // On success the listener receives the cache path, rebuilt from the same
                    // cat_name and videoId used for writing, together with image_url.
                    downloadListener.onDownloadComplete(FileHandler.GetFileHandler().GetVideoFilePathFromCahe(context, cat_name, videoId), image_url);
                }
            } catch (Exception e) {
                ErrorDialogClass.getInstance().showErrorDialog(context, Message.errorTitle, Message.downloadFailure);
            }

        }
    }
}
