package com.beltavik.base.mvp;

import android.content.Context;

import com.milavia.yuanjie.AppComponent;
import com.milavia.yuanjie.AppContext;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Fills an object's @Inject members from the app's Dagger graph (AppContext.component()).
 * Activities, fragments, popups, presenters, the @EBean services and the router interceptor call
 * it on themselves. AppComponent has one inject(...) method per target type; the one used is the
 * method whose parameter type is the closest class or interface of the target's runtime class,
 * the same choice Java overload resolution makes. So an AndroidAnnotations subclass such as
 * WelcomeActivity_ reaches inject(WelcomeActivity), and a presenter calling this from
 * BasePresenter.onCreate reaches the method for its own class. A target whose classes and
 * interfaces have no inject method is left as it is.
 */
public final class ComponentUtils {

    /** inject(...) methods of AppComponent by parameter type. */
    private static volatile Map<Class<?>, Method> injectMethods;

    /** Runtime class to the method chosen for it; NO_METHOD when there is none. */
    private static final Map<Class<?>, Method> chosen = new ConcurrentHashMap<>();

    /**
     * This is a marker for "no method", since ConcurrentHashMap cannot hold null values; it stops
     * the search from being repeated.
     */
    private static final Method NO_METHOD;

    static {
        try {
            // Object always has toString(), so this never throws.
            NO_METHOD = Object.class.getMethod("toString");
        } catch (NoSuchMethodException e) {
            throw new AssertionError(e);
        }
    }

    private ComponentUtils() {
    }

    /**
     * Injects from the running application's graph (AppContext.instance, or the context
     * BaseApplication holds once its onCreate has run).
     */
    public static void inject(Object target) {
        inject(target, null);
    }

    /**
     * Injects from the graph of the application that the given context belongs to. The context
     * may be null, in which case the running application is used as in {@link #inject(Object)}.
     */
    public static void inject(Object target, Context context) {
        if (target == null) {
            throw new NullPointerException("ComponentUtils.inject: target is null");
        }
        Method method = methodFor(target.getClass());
        // Returning before application() lets targets with no method work even when no AppContext
        // exists yet.
        if (method == null) {
            return;
        }
        AppComponent component = application(context).component();
        try {
            method.invoke(component, target);
        } catch (InvocationTargetException e) {
            // The cause is unwrapped, so callers see the exception the inject method threw;
            // checked causes are wrapped.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException("Injecting " + target.getClass().getName() + " failed", cause);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException("Cannot call " + method, e);
        }
    }

    /**
     * The AppContext to take the graph from: the context's application context (the context
     * itself when it is the application, as during AppContext's own start), else the running
     * application.
     */
    static AppContext application(Context context) {
        if (context != null) {
            // During AppContext's own start, getApplicationContext() may not return it yet.
            if (context instanceof AppContext) {
                return (AppContext) context;
            }
            Context app = context.getApplicationContext();
            if (app instanceof AppContext) {
                return (AppContext) app;
            }
        }
        if (AppContext.instance != null) {
            return AppContext.instance;
        }
        Context app = BaseApplication.getAppContext();
        if (app instanceof AppContext) {
            return (AppContext) app;
        }
        // This throws instead of returning null, so a missing graph fails here rather than later.
        throw new IllegalStateException("No AppContext to inject from: the application has not started");
    }

    /**
     * The inject method for a runtime class, or null when none applies: the superclass chain is
     * searched first, nearest class first, then the interfaces breadth-first.
     */
    static Method methodFor(Class<?> type) {
        // Two threads may both search; they find the same method, so the second put is harmless.
        Method method = chosen.get(type);
        if (method == null) {
            method = find(type);
            chosen.put(type, method == null ? NO_METHOD : method);
        }
        return method == NO_METHOD ? null : method;
    }

    private static Method find(Class<?> type) {
        Map<Class<?>, Method> methods = injectMethods();
        // Classes come before interfaces, so WelcomeActivity_ gets inject(WelcomeActivity) even
        // when an interface also has one.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            Method m = methods.get(c);
            if (m != null) {
                return m;
            }
        }
        Deque<Class<?>> queue = new ArrayDeque<>();
        Set<Class<?>> seen = new HashSet<>();
        // Direct interfaces of each class, nearest class first, are queued before their parent
        // interfaces.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Class<?> i : c.getInterfaces()) {
                queue.add(i);
            }
        }
        while (!queue.isEmpty()) {
            Class<?> i = queue.poll();
            // An interface reached by several paths is checked once.
            if (!seen.add(i)) {
                continue;
            }
            Method m = methods.get(i);
            if (m != null) {
                return m;
            }
            for (Class<?> parent : i.getInterfaces()) {
                queue.add(parent);
            }
        }
        return null;
    }

    /**
     * Two threads may build the map at once; each is filled completely before the volatile write
     * publishes it.
     */
    private static Map<Class<?>, Method> injectMethods() {
        Map<Class<?>, Method> methods = injectMethods;
        if (methods == null) {
            methods = new HashMap<>();
            for (Method m : AppComponent.class.getMethods()) {
                // Only one-argument inject methods are kept; the parameter type is the key.
                if (m.getName().equals("inject") && m.getParameterTypes().length == 1) {
                    methods.put(m.getParameterTypes()[0], m);
                }
            }
            injectMethods = methods;
        }
        return methods;
    }
}
