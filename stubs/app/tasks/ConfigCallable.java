// Stand-in for Firebase Remote Config under the app's R8 names (not rebuilt here): no config server; values come from a local file.
package app.tasks;

import java.util.concurrent.Callable;

import app.remoteconfig.RemoteConfig;

/** Run on the config executor at start-up: kind 1 loads the values kept from the last fetch (here: the local file). */
public final class ConfigCallable implements Callable<Object> {
    private final RemoteConfig remoteConfig;
    private final int kind;

    public ConfigCallable(RemoteConfig remoteConfig, int kind) {
        this.remoteConfig = remoteConfig;
        this.kind = kind;
    }

    @Override
    public Object call() throws Exception {
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        remoteConfig.load();
        return null;
    }
}
