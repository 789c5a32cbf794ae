// Stand-in for the app's backend, which can't be had: one endpoint of BackendServer.
package backend;

import com.google.gson.JsonObject;

/**
 * Handles one path. Runs under the server's lock, so it may read and change the Store freely.
 * Returns the JSON reply, or throws Reply.Fail to answer with an error.
 */
@FunctionalInterface
public interface Route {
    JsonObject handle(Request req);
}
