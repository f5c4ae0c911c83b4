// Stand-in for Firebase Remote Config under the app's R8 names (not rebuilt here): no config server; values come from a local file.
package app.dispatch2;

/**
 * The fetch settings and their builder in one class, as the app names them: ConfigSettings(kind)
 * is a builder, ConfigSettings(builder) the settings built from it. Times are in seconds.
 */
public final class ConfigSettings {
    private long minimumFetchIntervalInSeconds = 12 * 60 * 60;
    private long fetchTimeoutInSeconds = 60;

    /** A builder with the default interval (12 hours) and timeout (60 s); kind is the app's R8 selector. */
    public ConfigSettings(int kind) {
    }

    public ConfigSettings(ConfigSettings builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
        fetchTimeoutInSeconds = builder.fetchTimeoutInSeconds;
    }

    public ConfigSettings setMinimumFetchInterval(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("Minimum interval between fetches has to be a non-negative number. " + seconds + " is an invalid argument");
        }
        minimumFetchIntervalInSeconds = seconds;
        return this;
    }

    public ConfigSettings setFetchTimeout(long seconds) {
        if (seconds < 0) {
            throw new IllegalArgumentException("Fetch connection timeout has to be a non-negative number. " + seconds + " is an invalid argument");
        }
        fetchTimeoutInSeconds = seconds;
        return this;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public long getFetchTimeoutInSeconds() {
        return fetchTimeoutInSeconds;
    }
}
