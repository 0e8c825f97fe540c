// Stand-in for androidx.camera.core.VideoCapture (removed from CameraX before 1.5). A camera is a device:
// this use case records nothing and reports through the callback that no video could be recorded.
package androidx.camera.core;

import android.net.Uri;
import android.util.Size;
import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.UseCaseConfig;
import androidx.camera.core.impl.UseCaseConfigFactory;
import java.io.File;
import java.util.concurrent.Executor;

public class VideoCapture extends UseCase {
    public static final int ERROR_UNKNOWN = 0;

    VideoCapture() {
        super(new ImageAnalysis.Builder().getUseCaseConfig());
    }

    @Override
    public UseCaseConfig<?> getDefaultConfig(boolean applyDefaultConfig, UseCaseConfigFactory factory) {
        return null;
    }

    @Override
    public UseCaseConfig.Builder<?, ?, ?> getUseCaseConfigBuilder(Config config) {
        return ImageAnalysis.Builder.fromConfig(config);
    }

    public void startRecording(OutputFileOptions options, Executor executor, OnVideoSavedCallback callback) {
        // CameraX's VideoCapture records from the camera into the options' file and reports
        // onVideoSaved. This stub ignores the options and always reports onError with
        // ERROR_UNKNOWN, run on the given executor.
        executor.execute(() -> callback.onError(ERROR_UNKNOWN, "No camera to record from", null));
    }

    public void stopRecording() {
    }

    public interface OnVideoSavedCallback {
        void onVideoSaved(OutputFileResults outputFileResults);

        void onError(int videoCaptureError, String message, Throwable cause);
    }

    public static final class Metadata {
    }

    public static final class OutputFileOptions {
        final File file;

        OutputFileOptions(File file) {
            this.file = file;
        }

        public static final class Builder {
            private final File file;

            public Builder(File file) {
                this.file = file;
            }

            public Builder setMetadata(Metadata metadata) {
                return this;
            }

            public OutputFileOptions build() {
                return new OutputFileOptions(file);
            }
        }
    }

    public static final class OutputFileResults {
        private final Uri savedUri;

        OutputFileResults(Uri savedUri) {
            this.savedUri = savedUri;
        }

        public Uri getSavedUri() {
            return savedUri;
        }
    }

    public static final class Builder {
        /**
         * These builder setters ignore their values here, while CameraX's builder stores them in
         * the use case's config.
         */
        public Builder setTargetResolution(Size size) {
            return this;
        }

        public Builder setVideoFrameRate(int frameRate) {
            return this;
        }

        public Builder setTargetRotation(int rotation) {
            return this;
        }

        public VideoCapture build() {
            return new VideoCapture();
        }
    }
}
