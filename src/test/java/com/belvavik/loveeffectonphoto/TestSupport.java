package com.belvavik.loveeffectonphoto;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowEnvironment;

/** Shared helpers of the tests: waiting for work that other threads post, and making media with ffmpeg. */
public final class TestSupport {

    /** Runs the paused main looper until the condition holds; fails after the time bound. */
    public static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** FileProvider keeps the storage root it first saw, so the tests that share files use one root, emptied here. */
    public static File storage() {
        File root = new File(System.getProperty("java.io.tmpdir"), "storage");
        delete(root);
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        return root;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /** Runs the machine's ffmpeg on the arguments and fails unless it succeeds. */
    public static void ffmpeg(String... args) throws Exception {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        if (process.waitFor() != 0) throw new AssertionError(output);
    }
}
