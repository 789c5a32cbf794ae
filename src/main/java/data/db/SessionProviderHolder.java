/*
 * Lazily creates one shared SessionProvider and calls prepare on it at every access, not just the
 * first.
 */
package data.db;

import app.data.provider.SessionProvider;

public class SessionProviderHolder {
    public static SessionProvider sessionProvider;

    public static SessionProvider getSessionProvider() {
        if (null == sessionProvider) {
            sessionProvider = new SessionProvider();
        }
        sessionProvider.prepare();
        return sessionProvider;
    }

}
