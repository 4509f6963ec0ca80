package com.umeng.cconfig;

/**
 * Replacement for Umeng remote config's settings (see UMRemoteConfig).
 */
public class RemoteConfigSettings {
    final boolean autoUpdate;

    RemoteConfigSettings(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    public static class Builder {
        private boolean autoUpdate;

        public Builder setAutoUpdateModeEnabled(boolean enabled) {
            autoUpdate = enabled;
            return this;
        }

        public RemoteConfigSettings build() {
            return new RemoteConfigSettings(autoUpdate);
        }
    }
}
