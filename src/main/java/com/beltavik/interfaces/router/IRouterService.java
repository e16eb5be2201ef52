/*
 * Central navigation contract: routers and interceptors are registered against path strings.
 * Pages, result-returning activities and popup views are then opened by path, with an optional
 * parameter map, and closed by path.
 */
package com.beltavik.interfaces.router;

import com.beltavik.interfaces.base.IBaseView;

import java.util.Map;

/**
 * registerRouter takes a raw Class, so the compiler does not check that it is an ICustomRouter,
 * whereas the bound on registerInterceptor rejects any class that is not an IInterceptor.
 */
public interface IRouterService {

    /**
     * 注册路由
     */
    void registerRouter(String path, Class customRouterClass);

    /**
     * 注册拦截器
     */
    void registerInterceptor(String path, int priority, Class<? extends IInterceptor> interceptorClass);

    /**
     * 路由页面
     */
    Object routeToPath(Object context, String path);

    /**
     * 路由页面(带参数)
     */
    Object routeToPath(Object context, String path, Map<String, Object> params);


    /**
     * 路由页面并等待result
     */
    void routeToActivityForResult(Object context, String path, int requestCode);

    /**
     * 路由页面并等待result(带参数)
     */
    void routeToActivityForResult(Object context, String path, int requestCode, Map<String, Object> params);

    /**
     * 弹窗展示view
     */
    Object routeToView(IBaseView context, String path);

    /**
     * 弹窗展示view(带参数)
     */
    Object routeToView(IBaseView context, String path, Map<String, Object> params);


    /**
     * 关闭指定路由对应页面
     */
    void closeView(Object context, String path);

}
