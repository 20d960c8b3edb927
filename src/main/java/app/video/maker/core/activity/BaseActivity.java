package app.video.maker.core.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import ffmpeg.android.FFmpegRunner;

/**
 * Runs ffmpeg commands and reports their progress to the export callback on the main thread.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ExportCallback exportCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreateContent(savedInstanceState);
    }

    public abstract void onCreateContent(Bundle savedInstanceState);

    // Hook for a subclass's own view set-up; nothing to do here.
    public void initViews() {
    }

    public void setExportCallback(ExportCallback exportCallback) {
        this.exportCallback = exportCallback;
    }

    // The arguments are split on spaces, so paths must not contain any.
    public void executeFfmpeg(String command) {
        FFmpegRunner.execute(command.trim().split(" +"), new FFmpegRunner.Listener() {
            @Override
            public void onStart() {
                exportCallback.onExportStart();
            }

            @Override
            public void onProgress(String line) {
                exportCallback.onExportProgress(line);
            }

            @Override
            public void onSuccess() {
                exportCallback.onExportSuccess();
            }

            @Override
            public void onFailure() {
                exportCallback.onExportFailure();
            }

            @Override
            public void onFinish() {
                exportCallback.onExportFinish();
            }
        });
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public interface ExportCallback {
        void onExportStart();

        void onExportProgress(String logMessage);

        void onExportSuccess();

        void onExportFailure();

        void onExportFinish();
    }
}
