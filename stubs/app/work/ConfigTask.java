// Stand-in for Firebase Remote Config under the app's R8 names (not rebuilt here): no config server; values come from a local file.
package app.work;

import java.util.concurrent.Callable;

import app.dispatch2.ConfigSettings;
import app.remoteconfig.RemoteConfig;

/** Run on the config executor: kind 4 applies the fetch settings. */
public final class ConfigTask implements Callable<Object> {
    private final int kind;
    private final RemoteConfig remoteConfig;
    private final ConfigSettings settings;

    public ConfigTask(int kind, RemoteConfig remoteConfig, ConfigSettings settings) {
        this.kind = kind;
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Object call() {
        if (kind != 4) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        remoteConfig.setConfigSettings(settings);
        return null;
    }
}
