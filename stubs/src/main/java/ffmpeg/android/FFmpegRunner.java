// Stand-in for the ffmpeg native library for Android: runs the machine's ffmpeg instead.
package ffmpeg.android;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegRunner {

    public interface Listener {
        void onStart();

        void onProgress(String line);

        void onSuccess();

        void onFailure();

        void onFinish();
    }

    /**
     * Runs ffmpeg on args off the main thread; every callback arrives on the main thread: start,
     * each stderr line, success or failure by the exit code, finish.
     */
    public static void execute(final String[] args, final Listener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean ok = false;
                try {
                    List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
                    cmd.addAll(Arrays.asList(args));
                    Process process = new ProcessBuilder(cmd).start();
                    Reader reader = new InputStreamReader(process.getErrorStream());
                    StringBuilder line = new StringBuilder();
                    int c;
                    while ((c = reader.read()) != -1 || line.length() > 0) {
                        if (c == '\r' || c == '\n' || c == -1) {
                            final String text = line.toString();
                            line.setLength(0);
                            if (!text.isEmpty()) {
                                main.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(text);
                                    }
                                });
                            }
                        } else {
                            line.append((char) c);
                        }
                    }
                    ok = process.waitFor() == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean success = ok;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            listener.onSuccess();
                        } else {
                            listener.onFailure();
                        }
                        listener.onFinish();
                    }
                });
            }
        }).start();
    }
}
