// Stand-in for RxHttp (com.github.liujingxing.rxhttp:rxhttp, Progress): download progress passed to asDownload's progress consumer.
package rxhttp.wrapper.entity;

public class Progress {

    private final int progress;

    public Progress(int progress) {
        this.progress = progress;
    }

    /** Percent done, 0..100. */
    public int getProgress() {
        return progress;
    }
}
