package deferred;

import analytics.BundleListener;

import handlers.EventHandler;
import handlers.HandlerSource;
import handlers.PlaceholderSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for an event source and an analytics receiver that become available later. Until
 * then source is a PlaceholderSource, handlers added meanwhile are kept in pendingHandlers, and
 * bundles sent to delegate are dropped.
 */
public final class DeferredProxy {
    public volatile HandlerSource source = new PlaceholderSource();
    public final List<EventHandler> pendingHandlers = new ArrayList<>();
    public volatile BundleListener delegate = bundle -> {
    };
}
