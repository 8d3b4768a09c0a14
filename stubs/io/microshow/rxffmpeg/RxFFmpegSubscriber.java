// Stand-in for RxFFmpeg (io.microshow.rxffmpeg): receives the results of one ffmpeg run on the main thread; dispose() kills the run and reports onCancel.
package io.microshow.rxffmpeg;

import android.os.Handler;
import android.os.Looper;

public abstract class RxFFmpegSubscriber {

    private static final int IDLE = 0;
    private static final int RUNNING = 1;
    private static final int OVER = 2;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private int mState = IDLE;
    private Process mProcess;

    public abstract void onFinish();

    /**
     * @param progress     percent of the expected output duration, 0..100
     * @param progressTime output time reached so far, in milliseconds
     */
    public abstract void onProgress(int progress, long progressTime);

    public abstract void onCancel();

    public abstract void onError(String message);

    /** Kills a running ffmpeg process and reports onCancel; does nothing once the run has ended. */
    public void dispose() {
        Process process;
        synchronized (this) {
            if (mState == OVER) {
                return;
            }
            boolean wasRunning = mState == RUNNING;
            mState = OVER;
            process = mProcess;
            if (!wasRunning) {
                return;
            }
        }
        if (process != null) {
            process.destroy();
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            onCancel();
        } else {
            mMainHandler.post(this::onCancel);
        }
    }

    /** Returns false when this subscriber was disposed before the run started. */
    synchronized boolean begin() {
        if (mState != IDLE) {
            return false;
        }
        mState = RUNNING;
        return true;
    }

    /** Keeps the process so that dispose() can kill it; false if the run was already disposed. */
    synchronized boolean attach(Process process) {
        mProcess = process;
        return mState == RUNNING;
    }

    void postProgress(int progress, long progressTime) {
        mMainHandler.post(() -> {
            synchronized (this) {
                if (mState != RUNNING) {
                    return;
                }
            }
            onProgress(progress, progressTime);
        });
    }

    /** Delivers onFinish (message == null) or onError(message), unless the run was disposed first. */
    void postEnd(String errorMessage) {
        mMainHandler.post(() -> {
            synchronized (this) {
                if (mState != RUNNING) {
                    return;
                }
                mState = OVER;
            }
            if (errorMessage == null) {
                onFinish();
            } else {
                onError(errorMessage);
            }
        });
    }
}
