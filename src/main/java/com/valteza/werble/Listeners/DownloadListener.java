/*
 * Receives download outcomes: an error for a URL, or a finished video path.
 */
package com.valteza.werble.Listeners;

public interface DownloadListener {
    void onDownloadError(String downloadUrl);

    void onDownloadComplete(String downloadUrl, String videoPath);

    void onDownloadCompleteFromResource(String videoPath);
}
