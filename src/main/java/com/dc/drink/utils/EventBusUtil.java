/*
 * Wraps the default EventBus, the single bus all screens post EventMsg objects to.
 */
package com.dc.drink.utils;

import com.dc.drink.base.model.EventMsg;

import org.greenrobot.eventbus.EventBus;

/**
 * The app's one event bus: screens talk through EventMsg codes.
 */
public class EventBusUtil {
    public static void register(Object subscriber) {
        // EventBus throws when a subscriber registers twice, so a repeat call is skipped.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(EventMsg event) {
        EventBus.getDefault().post(event);
    }

    public static void sendStickyEvent(EventMsg event) {
        // A sticky event is also kept for subscribers that register later.
        EventBus.getDefault().postSticky(event);
    }
}
