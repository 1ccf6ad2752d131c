/*
 * Wraps a HashSet so that registered listeners hear about adds and removals. Listeners are kept in
 * a list and fire in subscription order, so a listener subscribed twice fires twice.
 */
package com.pelnevel.android.lyyd.base.selector.set;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

/**
 * Listeners run before the underlying change, so they see the set in its old state, except for add,
 * whose listeners run after it; they fire even if nothing is added or removed.
 */
public class ObservableSet<T> extends HashSet<T> {
    private List<SetChangeListener> observerEvents = new ArrayList<>();

    @Override
    public boolean add(T object) {
        // A null element is ignored and reported as success, with no notification.
        if (object == null)
            return true;

        boolean result = super.add(object);

        for (SetChangeListener event :
                observerEvents) {
            event.onChange();
        }

        return result;
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        if (collection == null)
            return true;

        for (SetChangeListener event :
                observerEvents) {
            event.onChange();
        }

        // The inherited addAll goes through add for each element, so listeners also fire once
        // after every element.
        return super.addAll(collection);
    }

    public void clearObserverEvent() {
        observerEvents.clear();
    }

    @Override
    public boolean remove(Object object) {
        if (object == null)
            return true;

        for (SetChangeListener event :
                observerEvents) {
            event.onChange();
        }

        return super.remove(object);
    }

    @Override
    public boolean removeAll(Collection<?> collection) {
        if (collection == null)
            return true;

        for (SetChangeListener event :
                observerEvents) {
            event.onChange();
        }

        boolean result = false;
        for (Object object :
                collection) {
            // Each remove call notifies again, so one listener hears four calls when three
            // elements are passed.
            result |= remove(object);
        }

        return result;
    }

    public void subscribeEvent(SetChangeListener event) {
        // Null listeners are ignored.
        if (event == null)
            return;

        observerEvents.add(event);
    }

    public boolean unsubscribeEvent(SetChangeListener event) {
        if (event == null)
            return true;

        // Only the first matching registration is dropped.
        return observerEvents.remove(event);
    }

    public interface SetChangeListener {
        void onChange();
    }

}
