package session;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lets a running, session-bound part of the app (a service, a floating window) refresh its data
 * after a login. Such a part registers a refresher while it runs and removes it when it stops;
 * {@link #isActive()} tells whether any is registered and {@link #refresh()} runs them all.
 */
public final class SessionHelper {

    private static final SessionHelper INSTANCE = new SessionHelper();

    /**
     * Copy-on-write lets refresh() iterate while a refresher registers or unregisters itself, with
     * no ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<Runnable> refreshers = new CopyOnWriteArrayList<>();

    private SessionHelper() {
    }

    public static SessionHelper getInstance() {
        return INSTANCE;
    }

    public void register(Runnable refresher) {
        if (refresher != null) {
            // A refresher already present is not added twice, so it runs once per refresh().
            refreshers.addIfAbsent(refresher);
        }
    }

    public void unregister(Runnable refresher) {
        // Removing a refresher that is absent, or null, changes nothing.
        refreshers.remove(refresher);
    }

    public boolean isActive() {
        return !refreshers.isEmpty();
    }

    public void refresh() {
        for (Runnable r : refreshers) {
            r.run();
        }
    }
}
