/*
 * Holds one process-wide MediaPickerProvider in a static field and hands out media helpers.
 * Builder.register stores a fresh DefaultMediaPickerProvider and gives it the configured actions,
 * so withConfig must be called before register.
 */
package service.registry;

import media.MediaFileFinder;
import media.MediaFileLister;
import media.picker.DefaultMediaPickerProvider;
import media.picker.MediaPickerActions;
import media.picker.MediaPickerProvider;

public final class ServiceRegistry {

    public static MediaPickerProvider current;

    public static MediaPickerProvider getCurrent() {
        return current;
    }

    public static MediaPickerProvider setCurrent(MediaPickerProvider provider) {
        return current = provider;
    }

    public static MediaFileLister createMediaFileLister() {
        return new MediaFileFinder();
    }

    public static MediaPickerProvider getCurrentOrDefault() {
        // When nothing is registered, each call returns a new default provider, and that provider
        // is not stored.
        return current != null? current : new DefaultMediaPickerProvider();
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {

        public MediaPickerActions config;

        public Builder() {}

        public void register() {
            // A missing config falls back to MediaPickerActions.DEFAULT, and any provider set
            // earlier is replaced.
            if (config == null) {
                config = MediaPickerActions.DEFAULT;
            }
            ServiceRegistry.setCurrent(new DefaultMediaPickerProvider());
            ServiceRegistry.current.setActions(config);
        }

        public Builder withConfig(MediaPickerActions config) {
            this.config = config;
            return this;
        }

    }
}
