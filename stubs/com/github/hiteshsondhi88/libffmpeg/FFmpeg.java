// Stand-in for FFmpegAndroid's FFmpeg runner (com.writingminds:FFmpegAndroid), whose Android binary
// cannot run on this host: runs this machine's `ffmpeg` (on the PATH, or system property
// "ffmpeg.path") on a background thread and reports to the handler on the main looper.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpeg {

    private static FFmpeg instance;

    private boolean running;

    private FFmpeg() {
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * Checks that an executable ffmpeg exists here; calls onStart, onSuccess or onFailure, then
     * onFinish, all on the calling thread. The exception is only declared for the caller's sake.
     */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        handler.onStart();
        if (findBinary() != null) {
            handler.onSuccess();
        } else {
            handler.onFailure();
        }
        handler.onFinish();
    }

    public synchronized boolean isFFmpegCommandRunning() {
        return running;
    }

    /**
     * Runs ffmpeg with exactly these arguments (no shell). onStart, onProgress per output line,
     * onSuccess or onFailure with the whole output, then onFinish are posted to the main looper in
     * that order.
     */
    public void execute(String[] cmd, final ExecuteBinaryResponseHandler handler)
            throws FFmpegCommandAlreadyRunningException {
        synchronized (this) {
            if (running) {
                throw new FFmpegCommandAlreadyRunningException("an ffmpeg command is already running");
            }
            running = true;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        final List<String> command = new ArrayList<String>();
        String binary = findBinary();
        if (binary == null) {
            String configured = System.getProperty("ffmpeg.path");
            binary = configured != null && configured.length() > 0 ? configured : "ffmpeg";
        }
        command.add(binary);
        if (cmd != null) {
            command.addAll(Arrays.asList(cmd));
        }

        main.post(new Runnable() {
            @Override
            public void run() {
                handler.onStart();
            }
        });

        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                StringBuilder output = new StringBuilder();
                boolean ok = false;
                try {
                    ProcessBuilder builder = new ProcessBuilder(command);
                    builder.redirectErrorStream(true);
                    Process process = builder.start();
                    process.getOutputStream().close();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(process.getInputStream(), "UTF-8"));
                    String line;
                    while ((line = reader.readLine()) != null) {
                        output.append(line).append('\n');
                        final String progress = line;
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                handler.onProgress(progress);
                            }
                        });
                    }
                    reader.close();
                    ok = process.waitFor() == 0;
                } catch (IOException e) {
                    output.append(e.toString()).append('\n');
                } catch (InterruptedException e) {
                    output.append(e.toString()).append('\n');
                    Thread.currentThread().interrupt();
                }
                synchronized (FFmpeg.this) {
                    running = false;
                }
                final boolean success = ok;
                final String whole = output.toString();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            handler.onSuccess(whole);
                        } else {
                            handler.onFailure(whole);
                        }
                        handler.onFinish();
                    }
                });
            }
        }, "ffmpeg-runner");
        worker.setDaemon(true);
        worker.start();
    }

    /** The ffmpeg to run: system property "ffmpeg.path" if set, else the first on the PATH. */
    private static String findBinary() {
        String configured = System.getProperty("ffmpeg.path");
        if (configured != null && configured.length() > 0) {
            File file = new File(configured);
            return file.isFile() && file.canExecute() ? file.getAbsolutePath() : null;
        }
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            if (dir.length() == 0) {
                continue;
            }
            File file = new File(dir, "ffmpeg");
            if (file.isFile() && file.canExecute()) {
                return file.getAbsolutePath();
            }
        }
        return null;
    }
}
