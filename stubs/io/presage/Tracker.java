/*
 * Stand-in for the SDK's tracker of shown ads: track(event) hands the event to the listener that AdEventListeners holds
 * for its ad; track(adId) drops that listener.
 */
package io.presage;

public final class Tracker {
    public static final Tracker INSTANCE = new Tracker();

    private Tracker() {
    }

    @SuppressWarnings("unchecked")
    public static void track(AdEvent event) {
        Function1 listener = AdEventListeners.listeners.get(event.getAdId());
        if (listener != null) {
            listener.invoke(event);
        }
    }

    public static void track(String adId) {
        AdEventListeners.listeners.remove(adId);
    }
}
