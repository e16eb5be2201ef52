/*
 * Pluggable route handler: given a context and a parameter map, it returns an untyped result to
 * its caller.
 */
package com.beltavik.interfaces.router;

import java.util.Map;

public interface ICustomRouter {

    Object go(Object context, Map<String, Object> params);

}
