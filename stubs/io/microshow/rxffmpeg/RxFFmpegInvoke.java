// Stand-in for RxFFmpeg (io.microshow.rxffmpeg): runs Debian's /usr/bin/ffmpeg as a process on a background thread and reports progress parsed from its log.
package io.microshow.rxffmpeg;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RxFFmpegInvoke {

    /**
     * Runs the ffmpeg program at this fixed path as a separate process, whereas RxFFmpeg runs its
     * own bundled ffmpeg in-process through native code.
     */
    private static final String FFMPEG = "/usr/bin/ffmpeg";
    private static final Pattern DURATION = Pattern.compile("Duration: (\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static final int ERROR_LINES = 5;

    private static final RxFFmpegInvoke INSTANCE = new RxFFmpegInvoke();

    public static RxFFmpegInvoke getInstance() {
        return INSTANCE;
    }

    /** The command runs once a subscriber is given to subscribe(). */
    public Run runCommandRxJava(String[] command) {
        // Returns a Run that offers only subscribe(RxFFmpegSubscriber), whereas RxFFmpeg returns
        // an RxJava Flowable of progress events.
        return new Run(command);
    }

    public static final class Run {
        private final String[] mCommand;

        Run(String[] command) {
            mCommand = command == null ? new String[0] : command.clone();
        }

        public void subscribe(RxFFmpegSubscriber subscriber) {
            if (!subscriber.begin()) {
                return;
            }
            // Runs the command on a new daemon thread, whereas RxFFmpeg subscribes on an RxJava
            // scheduler.
            Thread thread = new Thread(() -> execute(mCommand, subscriber), "RxFFmpeg-standin");
            thread.setDaemon(true);
            thread.start();
        }
    }

    private static void execute(String[] command, RxFFmpegSubscriber subscriber) {
        List<String> args = new ArrayList<>(Arrays.asList(command));
        if (!args.isEmpty() && "ffmpeg".equals(args.get(0))) {
            args.remove(0);
        }
        // Adds -nostdin, -hide_banner and, unless the command has it, -y, so existing output files
        // are overwritten; RxFFmpeg hands the command to its ffmpeg unchanged.
        List<String> line = new ArrayList<>();
        line.add(FFMPEG);
        line.add("-nostdin");
        line.add("-hide_banner");
        if (!args.contains("-y")) {
            line.add("-y");
        }
        line.addAll(args);

        Process process;
        try {
            process = new ProcessBuilder(line).redirectErrorStream(true).start();
        } catch (IOException e) {
            subscriber.postEnd("ffmpeg could not be started: " + e.getMessage());
            return;
        }
        if (!subscriber.attach(process)) {
            process.destroy();
            return;
        }

        double outputLimit = outputLimitSeconds(args);
        double total = -1;
        ArrayDeque<String> tail = new ArrayDeque<>();
        StringBuilder current = new StringBuilder();
        try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
            int c;
            while ((c = reader.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    current.append((char) c);
                    continue;
                }
                String text = current.toString().trim();
                current.setLength(0);
                if (text.isEmpty()) {
                    continue;
                }
                Matcher duration = DURATION.matcher(text);
                if (total < 0 && duration.find()) {
                    total = seconds(duration);
                    if (outputLimit >= 0) {
                        total = Math.min(total - outputStart(args), outputLimit);
                    } else {
                        total = total - outputStart(args);
                    }
                }
                Matcher time = TIME.matcher(text);
                if (time.find()) {
                    double done = seconds(time);
                    int percent = total > 0 ? (int) Math.round(done * 100 / total) : 0;
                    subscriber.postProgress(Math.max(0, Math.min(100, percent)), Math.round(done * 1000));
                } else if (!text.startsWith("frame=") && !text.startsWith("size=")) {
                    tail.addLast(text);
                    if (tail.size() > ERROR_LINES) {
                        tail.removeFirst();
                    }
                }
            }
            if (current.length() > 0) {
                tail.addLast(current.toString().trim());
                if (tail.size() > ERROR_LINES) {
                    tail.removeFirst();
                }
            }
            int exit = process.waitFor();
            if (exit == 0) {
                subscriber.postEnd(null);
            } else {
                subscriber.postEnd(tail.isEmpty() ? "ffmpeg exited with code " + exit : String.join("\n", tail));
            }
        } catch (IOException e) {
            subscriber.postEnd("ffmpeg output could not be read: " + e.getMessage());
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
        }
    }

    private static double seconds(Matcher m) {
        return Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
    }

    /** The output option -t (after the first -i), in seconds, or -1. */
    private static double outputLimitSeconds(List<String> args) {
        return outputOption(args, "-t", -1);
    }

    /** The output option -ss (after the first -i), in seconds, or 0. */
    private static double outputStart(List<String> args) {
        return outputOption(args, "-ss", 0);
    }

    private static double outputOption(List<String> args, String name, double absent) {
        int input = args.indexOf("-i");
        for (int i = Math.max(input, 0); i < args.size() - 1; i++) {
            if (name.equals(args.get(i))) {
                return parseTime(args.get(i + 1), absent);
            }
        }
        return absent;
    }

    /** Accepts "1.5" or "hh:mm:ss[.ms]". */
    private static double parseTime(String value, double absent) {
        try {
            String[] parts = value.split(":");
            double result = 0;
            for (String part : parts) {
                result = result * 60 + Double.parseDouble(part);
            }
            return result;
        } catch (NumberFormatException e) {
            return absent;
        }
    }
}
