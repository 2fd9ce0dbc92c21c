/*
 * A process-wide static map from integer ids to callbacks, shared by all threads through a
 * ConcurrentHashMap.
 */
package app.plugin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands what is dispatched to an id to the callback registered under that id.
 */
public final class CallbackRegistry {

    public interface Callback {
        void invoke(Object[] args);
    }

    private static final Map<Integer, Callback> callbacks = new ConcurrentHashMap<>();

    public static void register(int id, Callback callback) {
        // A later register with the same id replaces the earlier callback, and ConcurrentHashMap
        // rejects a null callback with NullPointerException.
        callbacks.put(id, callback);
    }

    public static void dispatch(int id, Object[] args) {
        Callback callback = callbacks.get(id);
        // An id with no callback drops the dispatch silently.
        if (callback != null) {
            callback.invoke(args);
        }
    }
}
