/*
 * Hook called with a route path, its context and its params, returning a String.
 */
package com.beltavik.interfaces.router;

import java.util.Map;

public interface IInterceptor {

    String invoke(String path, Object context, Map<String, Object> params);

}
