package com.pelrevel.library.utils;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * An event bus on RxJava. A page subscribes to a tag with a callback, anyone posts data under the
 * tag, and the callbacks get it on the main thread. A page unsubscribes all its callbacks at once
 * when it goes.
 */
public class RxBusHelper {
    private static final String TAG = "RxBusHelper";
    private static final RxBusHelper INSTANCE = new RxBusHelper();

    private final Subject<Event> bus = PublishSubject.<Event>create().toSerialized();
    private final Map<Object, List<Disposable>> subscriptions = new HashMap<>();

    private static final class Event {
        final Object data;
        final String tag;

        Event(Object data, String tag) {
            this.data = data;
            this.tag = tag;
        }
    }

    private RxBusHelper() {
    }

    public static RxBusHelper getInstance() {
        return INSTANCE;
    }

    /** Calls the callback with the data of every later post under the tag, until the owner unsubscribes. */
    @SuppressWarnings("unchecked")
    public <T> void subscribe(Object owner, final String tag, final Consumer<T> callback) {
        Disposable disposable = bus.filter(event -> tag.equals(event.tag))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    try {
                        callback.accept((T) event.data);
                    } catch (Exception e) {
                        Log.e(TAG, "callback for " + tag + " failed", e);
                    }
                });
        synchronized (subscriptions) {
            List<Disposable> list = subscriptions.get(owner);
            if (list == null) {
                list = new ArrayList<>();
                subscriptions.put(owner, list);
            }
            list.add(disposable);
        }
    }

    public void post(Object data, String tag) {
        bus.onNext(new Event(data, tag));
    }

    /** Ends every subscription the owner made. */
    public void unsubscribe(Object owner) {
        List<Disposable> list;
        synchronized (subscriptions) {
            list = subscriptions.remove(owner);
        }
        if (list != null) {
            for (Disposable disposable : list) {
                disposable.dispose();
            }
        }
    }

    public void unregister(Object owner) {
        unsubscribe(owner);
    }

    /** Ends every subscription of every owner. */
    void clear() {
        List<Object> owners;
        synchronized (subscriptions) {
            owners = new ArrayList<>(subscriptions.keySet());
        }
        for (Object owner : owners) {
            unsubscribe(owner);
        }
    }
}
