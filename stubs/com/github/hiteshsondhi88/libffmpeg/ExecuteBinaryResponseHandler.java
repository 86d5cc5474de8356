// Stand-in for FFmpegAndroid's ExecuteBinaryResponseHandler: no-op callbacks for FFmpeg.execute.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {

    public void onStart() {
    }

    /** One line of ffmpeg's output (stdout and stderr merged). */
    public void onProgress(String message) {
    }

    /** The whole output of a run that exited with code 0. */
    public void onSuccess(String message) {
    }

    /** The whole output of a run that failed (non-zero exit, or could not start). */
    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
