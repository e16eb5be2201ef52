/*
 * Maps string paths to target classes and optional interceptor chains, then opens the target for a
 * caller. registerRouter and registerInterceptor fill routes and interceptors. The routeTo methods
 * look a path up, ask the shared InterceptorFactory for an interceptor and let it rewrite the
 * path. They recurse until no different interceptor comes back, then openTarget or openView acts
 * on the class type: services and activities are started; views, fragments and custom routers are
 * built and returned; dialogs are shown. A caller that is not a Context is reduced to one through
 * its fragment, view or dialog.
 */
package com.beltavik.base.service;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.router.ICustomRouter;
import com.beltavik.interfaces.router.IInterceptor;
import com.beltavik.interfaces.router.IRouterService;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RouterServiceImpl implements IRouterService {
    /**
     * One factory per router, so every routing call shares its per-class interceptor cache.
     */
    public InterceptorFactory interceptorFactory;
    /**
     * Path to target class, filled only by registerRouter, which rejects a repeated path.
     */
    public Map<String, Class> routes = new HashMap<>();
    /**
     * Path to interceptor classes in registration order; a path may have interceptors without any
     * route.
     */
    public Map<String, List<Class<? extends IInterceptor>>> interceptors = new HashMap<>();
    // Classes passed to registerRouter / registerInterceptor
    public List<Class> registeredClasses = new ArrayList<>();


    public RouterServiceImpl(Context context) {
        // The factory keeps this context and builds every interceptor with it, whatever context a
        // later routing call passes.
        interceptorFactory = new InterceptorFactory(context);
        Application application = (Application) context.getApplicationContext();
        init();
    }

    /**
     * Throws DuplicatePathException when the path already has a route; registerRouter calls this
     * before storing anything, so a rejected registration changes no state.
     */
    public final void checkNotRegistered(String path) {
        if (routes.containsKey(path)) {
            throw new DuplicatePathException(path);
        }
    }

    public final void validateClass(Class clazz) {
    }

    public final void init() {

    }

    /**
     * Variant of openTarget for a Service caller; the only difference is the extra flag on
     * activity intents.
     */
    public final Object openTargetFromService(Service context, Class clazz, Map<String, Object> routerParam) {
        // The Service and Activity branches do not return, so after starting one the remaining
        // type checks run and the method ends with null.
        if (Service.class.isAssignableFrom(clazz)) {
            Intent intent = new Intent((Context) context, clazz);
            if (routerParam != null) {
                for (Map.Entry<String, Object> entry : routerParam.entrySet()) {
                    // Each value is cast to Serializable; a value of another type throws
                    // ClassCastException outside any try, so the exception reaches the caller. A
                    // null value passes the cast.
                    intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                }
            }
            context.startService(intent);
        }

        if (Activity.class.isAssignableFrom(clazz)) {
            Intent intent = new Intent((Context) context, clazz);
            //由于是从Service跳转到其他界面，所以需要设置新任务栈
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (routerParam != null) {
                for (Map.Entry<String, Object> entry : routerParam.entrySet()) {
                    intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                }
            }
            context.startActivity(intent);
        }

        // Views and dialogs need a constructor taking one Context, reached even when not public
        // through setAccessible; any failure is printed and gives null.
        if (View.class.isAssignableFrom(clazz)) {
            try {
                Constructor<View> constructor = clazz.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                View view = constructor.newInstance(context);
                return view;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (Fragment.class.isAssignableFrom(clazz)) {
            try {
                // newInstance needs a no-argument constructor; parameters are copied into an
                // arguments Bundle only when routerParam is not null.
                Fragment fragment = (Fragment) clazz.newInstance();
                if (routerParam != null) {
                    Set<Map.Entry<String, Object>> entries = routerParam.entrySet();
                    Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
                    Bundle bundle = new Bundle();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> stringObjectEntry = iterator.next();
                        bundle.putSerializable(stringObjectEntry.getKey(), (Serializable) stringObjectEntry.getValue());
                    }
                    fragment.setArguments(bundle);
                }
                return fragment;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (android.app.Fragment.class.isAssignableFrom(clazz)) {
            try {
                return clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // A dialog is shown here and never returned, so the caller gets null even on success.
        if (Dialog.class.isAssignableFrom(clazz)) {
            try {
                Constructor<Dialog> constructor = clazz.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                Dialog dialog = constructor.newInstance(context);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        // The custom router is built with the application context, but go receives the caller's
        // own context and the parameters; go's result is returned.
        if (ICustomRouter.class.isAssignableFrom(clazz)) {
            try {
                Constructor<ICustomRouter> constructor = clazz.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                ICustomRouter iCustomRouter = constructor.newInstance(context.getApplicationContext());
                return iCustomRouter.go(context, routerParam);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Accepts only an Activity target opened from an Activity context; anything else throws
     * RouteTargetException carrying the target class. The result arrives in that activity's
     * onActivityResult, and the method always returns null.
     */
    public final Object openActivityForResultTarget(Context context, Class clazz, int request, Map<String, Object> routerParam) {
        if (Activity.class.isAssignableFrom(clazz)) {
            Intent intent = new Intent(context, clazz);
            if (routerParam != null) {
                for (Map.Entry<String, Object> entry : routerParam.entrySet()) {
                    intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                }
            }
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, request);
            } else {
                throw new RouteTargetException(clazz);
            }
        } else {
            throw new RouteTargetException(clazz);
        }
        return null;
    }

    /**
     * A null clazz, as from an unregistered path, returns null. Branches are tried in the order
     * Service, Activity, View, androidx Fragment, platform Fragment, Dialog, ICustomRouter, and
     * the first one that returns wins. A class of none of these types gives null.
     */
    public final Object openTarget(Context context, Class clazz, Map<String, Object> routerParam) {
        if (clazz == null) {
            return null;
        }
        if (Service.class.isAssignableFrom(clazz)) {
            Intent intent = new Intent(context, clazz);
            if (routerParam != null) {
                for (Map.Entry<String, Object> entry : routerParam.entrySet()) {
                    intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                }
            }
            context.startService(intent);
        }
        if (Activity.class.isAssignableFrom(clazz)) {
            Intent intent = new Intent(context, clazz);
            if (routerParam != null) {
                for (Map.Entry<String, Object> entry : routerParam.entrySet()) {
                    intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                }
            }
            context.startActivity(intent);
        }
        if (View.class.isAssignableFrom(clazz)) {
            try {
                Constructor<View> constructor = clazz.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                View view = constructor.newInstance(context);
                return view;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (Fragment.class.isAssignableFrom(clazz)) {
            try {
                Fragment fragment = (Fragment) clazz.newInstance();
                if (routerParam != null) {
                    Set<Map.Entry<String, Object>> entries = routerParam.entrySet();
                    Iterator<Map.Entry<String, Object>> iterator = entries.iterator();
                    Bundle bundle = new Bundle();
                    while (iterator.hasNext()) {
                        Map.Entry<String, Object> stringObjectEntry = iterator.next();
                        bundle.putSerializable(stringObjectEntry.getKey(), (Serializable) stringObjectEntry.getValue());
                    }
                    fragment.setArguments(bundle);
                }
                return fragment;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (android.app.Fragment.class.isAssignableFrom(clazz)) {
            try {
                return clazz.newInstance();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        if (Dialog.class.isAssignableFrom(clazz)) {
            try {
                Constructor<Dialog> constructor = clazz.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                Dialog dialog = constructor.newInstance(context);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
        if (ICustomRouter.class.isAssignableFrom(clazz)) {
            try {
                Constructor<ICustomRouter> constructor = clazz.getDeclaredConstructor(Context.class);
                constructor.setAccessible(true);
                ICustomRouter iCustomRouter = constructor.newInstance(context.getApplicationContext());
                return iCustomRouter.go(context, routerParam);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    /**
     * Turns the caller into a Context for the factory, testing Context first. A fragment supplies
     * its activity, which is null when the fragment is detached. An unknown caller type yields
     * null, which the routing methods treat as no interceptor.
     */
    public final IInterceptor resolveInterceptor(IBaseView context, List<Class<? extends IInterceptor>> interceptors, IInterceptor current) {
        if (interceptors == null) {
            return null;
        }
        if (context instanceof Context) {
            return interceptorFactory.nextInterceptor((Context) context, interceptors, current);
        }
        if (context instanceof Fragment) {
            return interceptorFactory.nextInterceptor(((Fragment) context).getActivity(), interceptors, current);
        }
        if (context instanceof android.app.Fragment) {
            return interceptorFactory.nextInterceptor(((android.app.Fragment) context).getActivity(), interceptors, current);
        }
        if (context instanceof View) {
            return interceptorFactory.nextInterceptor(((View) context).getContext(), interceptors, current);
        }
        if (context instanceof Dialog) {
            return interceptorFactory.nextInterceptor(((Dialog) context).getContext(), interceptors, current);
        }
        return null;
    }

    /**
     * Follows interceptors for a Context caller: each interceptor returns the next path. Recursion
     * ends when the factory gives null or the very instance just run; the identity test works
     * because the factory caches one instance per class. Example: with one interceptor A and the
     * path unchanged, the second lookup wraps back to the cached A and the target opens. No
     * parameters are forwarded at this stage.
     */
    public final Object routeByPath(Context context, String path, IInterceptor current) {
        if (path == null) return null;
        Class clazz = routes.get(path);
        List<Class<? extends IInterceptor>> interceptors = this.interceptors.get(path);
        IInterceptor interceptor = interceptorFactory.nextInterceptor(context, interceptors, current);
        if (interceptor == null || interceptor == current) {
            return openTarget(context, clazz, null);
        } else {
            String path1 = interceptor.invoke(path, context, null);
            return routeByPath(context, path1, interceptor);
        }
    }

    /**
     * Service is tested before Context because a Service is also a Context and must go through
     * openTargetFromService; the other caller types are reduced to a Context as in
     * resolveInterceptor.
     */
    public final Object openView(IBaseView context, Class clazz, Map<String, Object> routerParam) {
        if (clazz == null) {
            return null;
        }
        if (context instanceof Service) {
            return openTargetFromService((Service) context, clazz, routerParam);
        }
        if (context instanceof Context) {
            return openTarget((Context) context, clazz, routerParam);
        }
        if (context instanceof Fragment) {
            return openTarget(((Fragment) context).getActivity(), clazz, routerParam);
        }
        if (context instanceof android.app.Fragment) {
            return openTarget(((android.app.Fragment) context).getActivity(), clazz, routerParam);
        }
        if (context instanceof View) {
            return openTarget(((View) context).getContext(), clazz, routerParam);
        }
        if (context instanceof Dialog) {
            return openTarget(((Dialog) context).getContext(), clazz, routerParam);
        }
        return null;
    }


    /**
     * Same loop as routeByPath, but for an IBaseView caller, and routerParam is passed to every
     * interceptor and to the target.
     */
    public final Object routeViewWithInterceptor(IBaseView context, String path, Map<String, Object> routerParam, IInterceptor current) {
        if (path == null) return null;
        Class clazz = routes.get(path);
        List<Class<? extends IInterceptor>> interceptors = this.interceptors.get(path);
        IInterceptor interceptor = resolveInterceptor(context, interceptors, current);
        if (interceptor == null || interceptor == current) {
            return openView(context, clazz, routerParam);
        } else {
            String path1 = interceptor.invoke(path, context, routerParam);
            return routeViewWithInterceptor(context, path1, routerParam, interceptor);
        }
    }

    @Override
    public void registerRouter(String path, Class clazz) {
        checkNotRegistered(path);
        validateClass(clazz);
        registeredClasses.add(clazz);
        routes.put(path, clazz);
    }


    @Override
    public void registerInterceptor(String path, int priority, Class<? extends IInterceptor> clazz) {
        validateClass(clazz);
        registeredClasses.add(clazz);
        List<Class<? extends IInterceptor>> list = interceptors.get(path);
        if (list == null) {
            list = new ArrayList<>();
            interceptors.put(path, list);
        }
        // priority is not used; interceptors run in registration order
        list.add(clazz);
    }

    @Override
    public void closeView(Object context, String path) {
        if (path == null) {
            return;
        }
        if (!(context instanceof Context)) {
            return;
        }
        Context c = (Context) context;
        Class base = Service.class;
        Class target = routes.get(path);
        if (base.isAssignableFrom(target)) {
            Intent intent = new Intent(c, target);
            c.stopService(intent);
        }else {
            throw new RouteTargetException(c.getClass());
        }
    }


    @Override
    public Object routeToPath(Object context, String path) {
        return routeToPath(context, path, null);
    }

    @Override
    public Object routeToPath(Object context, String path, Map<String, Object> routerParam) {
        if (context == null) {
            return null;
        }
        if (!(context instanceof Context)) {
            return null;
        }
        Context c = (Context) context;
        Class clazz = routes.get(path);
        List<Class<? extends IInterceptor>> interceptors = this.interceptors.get(path);
        IInterceptor interceptor = interceptorFactory.nextInterceptor(c, interceptors, null);
        // With no interceptors for the path, the target opens directly with the parameters.
        if (interceptor == null){
            return openTarget(c, clazz, routerParam);
        }else {
            String path1 = interceptor.invoke(path, c, routerParam);
            return routeByPath(c, path1, interceptor);
        }
    }

    @Override
    public void routeToActivityForResult(Object context, String path, int requestCode) {
        if (path == null) {
            return;
        }
        routeToActivityForResult(context, path, requestCode, null);
    }

    @Override
    public void routeToActivityForResult(Object context, String path, int requestCode, Map<String, Object> routerParam) {
        if (context == null) {
            return;
        }
        if (path == null) {
            return;
        }
        Class clazz = routes.get(path);
        if (context instanceof Context) {
            openActivityForResultTarget((Context) context, clazz, requestCode, routerParam);
        } else if (context instanceof Fragment) {
            Fragment fragment = (Fragment) context;
            if (Activity.class.isAssignableFrom(clazz)) {
                Intent intent = new Intent(fragment.getContext(), clazz);
                if (routerParam != null) {
                    for (Map.Entry<String, Object> entry : routerParam.entrySet()) {
                        intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                    }
                }
                fragment.startActivityForResult(intent, requestCode);
            } else {
                throw new RouteTargetException(context.getClass());
            }
        } else if (context instanceof android.app.Fragment) {
            android.app.Fragment fragment = (android.app.Fragment) context;
            if (Activity.class.isAssignableFrom(clazz)) {
                Intent intent = new Intent(fragment.getActivity(), clazz);
                if (routerParam != null) {
                    for (Map.Entry<String, Object> entry : routerParam.entrySet()) {
                        intent.putExtra(entry.getKey(), (Serializable) entry.getValue());
                    }
                }
                fragment.startActivityForResult(intent, requestCode);
            } else {
                throw new RouteTargetException(context.getClass());
            }
        } else {
            throw new RouteTargetException(context.getClass());
        }
    }

    @Override
    public Object routeToView(IBaseView context, String view) {
        if (view == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        Class clazz = routes.get(view);
        List<Class<? extends IInterceptor>> interceptors = this.interceptors.get(view);
        IInterceptor interceptor;
        interceptor = resolveInterceptor(context, interceptors, null);
        if (interceptor == null) {
            return openView(context, clazz, null);
        } else {
            String p = interceptor.invoke(view, context, null);
            return routeViewWithInterceptor(context, p, null, interceptor);
        }
    }

    @Override
    public Object routeToView(IBaseView context, String view, Map<String, Object> routerParam) {
        if (view == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        Class clazz = routes.get(view);
        List<Class<? extends IInterceptor>> interceptors = this.interceptors.get(view);
        IInterceptor interceptor;
        // The first lookup passes current as null, so the first registered interceptor runs; its
        // returned path then enters routeViewWithInterceptor with that interceptor as current.
        interceptor = resolveInterceptor(context, interceptors, null);
        if (interceptor == null) {
            return openView(context, clazz, routerParam);
        } else {
            String p = interceptor.invoke(view, context, routerParam);
            return routeViewWithInterceptor(context, p, routerParam, interceptor);
        }
    }

    /**
     * An inner, non-static class, so it is created through a router instance; it carries no
     * message, so toString appends the path after the class name.
     */
    public class DuplicatePathException extends RuntimeException {
        private String path;

        public DuplicatePathException(String path) {
            this.path = path;
        }

        @Override
        public String toString() {
            return super.toString() + " already contain path " + path;
        }
    }

    /**
     * Carries either the target class or the caller class, depending on which method throws it;
     * toString appends that class's name.
     */
    public static class RouteTargetException extends RuntimeException {
        private Class clazz;

        public RouteTargetException(Class clazz) {
            this.clazz = clazz;
        }

        @Override
        public String toString() {
            return super.toString() + "for type " + clazz.getName();
        }
    }
}
