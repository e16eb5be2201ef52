/*
 * Chooses the next interceptor class from an ordered list and returns one shared instance per
 * class. The instance is built on first use through a constructor taking a Context and kept in
 * interceptorCache. Because instances are cached, a caller can compare the returned interceptor
 * with its current one by identity.
 */
package com.beltavik.base.service;

import android.content.Context;

import com.beltavik.interfaces.router.IInterceptor;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class InterceptorFactory {
    public Context context;
    public Map<Class, IInterceptor> interceptorCache = new HashMap<>();

    public InterceptorFactory(Context context) {
        this.context = context;
    }

    public IInterceptor nextInterceptor(Context context, List<Class<? extends IInterceptor>> interceptors, IInterceptor current) {
        if (interceptors == null) {
            return null;
        }
        if (interceptors.size() == 0) {
            return null;
        }
        Class<? extends IInterceptor> next = null;
        if (current == null) {
            next = interceptors.get(0);
        } else {
            // Take the entry following the current interceptor's class, if any
            Iterator<Class<? extends IInterceptor>> iterator = interceptors.iterator();
            while (iterator.hasNext()) {
                // Every match is checked, so with duplicates the last match wins: for list [A, B,
                // A, C] with current A, the result is C. A current that matches only the final
                // entry, or matches nothing, leaves next null, and the method wraps back to the
                // first entry.
                if (iterator.next() == current.getClass() && iterator.hasNext()) {
                    next = iterator.next();
                }
            }
            if (next == null) {
                next = interceptors.get(0);
            }
        }
        // Construction uses the context given to the factory's constructor, not the argument. On
        // failure null is returned and nothing is cached, so the next call tries again.
        IInterceptor instance = interceptorCache.get(next);
        if (instance == null) {
            try {
                Constructor<? extends IInterceptor> constructor = next.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                instance = constructor.newInstance(this.context);
                interceptorCache.put(next, instance);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return instance;
    }
}
