// Stand-in: the measurement session component; only copied library code uses it.
package session;

import app.analytics.AnalyticsLogger;
import app.analytics.AppConfig;
import app.analytics.SessionStore;

public abstract class SessionComponent {
    public abstract AppConfig getConfig();

    public abstract SessionStore getSessionStore();

    public abstract AnalyticsLogger getLogger();

    public abstract Object getClock();
}
