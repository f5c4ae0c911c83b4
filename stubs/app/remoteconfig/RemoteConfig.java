// Stand-in for Firebase Remote Config under the app's R8 names (not rebuilt here): no config server; values come from a local file.
package app.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.dispatch2.ConfigSettings;

/**
 * The remote config of this process. A fetch reads the JSON object in the file named by the system
 * property "remoteconfig.file" (default stubs/remote_config.json) as the server's answer; its
 * values are active at once. Without that file a fetch fails, as a fetch with no network does, and
 * getString keeps the values of the last good fetch ("" for a key never seen).
 */
public final class RemoteConfig {
    public static final String FILE_PROPERTY = "remoteconfig.file";

    private static final RemoteConfig INSTANCE = new RemoteConfig();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "remote-config");
        thread.setDaemon(true);
        return thread;
    });
    private final Map<String, String> values = new HashMap<>();
    private volatile ConfigSettings settings;
    private long lastFetchMillis;

    private RemoteConfig() {
    }

    public static RemoteConfig getInstance() {
        return INSTANCE;
    }

    /** The one background thread that loads, applies settings and fetches, in call order. */
    public Executor getExecutor() {
        return executor;
    }

    /** Applied by ConfigTask on the executor. */
    public void setConfigSettings(ConfigSettings settings) {
        this.settings = settings;
    }

    /** Reads the file into the values; called by ConfigCallable at start-up and by fetch. */
    public synchronized void load() throws Exception {
        File file = new File(System.getProperty(FILE_PROPERTY, "stubs/remote_config.json"));
        if (!file.isFile()) {
            throw new FileNotFoundException("No config server here and no local config " + file);
        }
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        Map<String, String> read = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            read.put(key, String.valueOf(json.get(key)));
        }
        values.clear();
        values.putAll(read);
        lastFetchMillis = System.currentTimeMillis();
    }

    /**
     * Completes (listeners run on the main looper) once the file is read. Within the minimum fetch
     * interval of the settings the values of the last fetch are kept and the fetch succeeds.
     */
    public Task<Object> fetch() {
        TaskCompletionSource<Object> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            ConfigSettings current = settings;
            long interval = current == null ? 0L : current.getMinimumFetchIntervalInSeconds() * 1000L;
            try {
                synchronized (this) {
                    if (lastFetchMillis == 0L || System.currentTimeMillis() - lastFetchMillis >= interval) {
                        load();
                    }
                }
                source.setResult(null);
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public synchronized String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }
}
