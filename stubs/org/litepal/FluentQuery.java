// Stand-in for LitePal (org.litepal.guolindev:core), not served by any registry: a small working replacement written from this app's calls.
package org.litepal;

import org.litepal.tablemanager.Connector;

import java.util.List;

/** A query built by {@link LitePal#where(String...)}. */
public class FluentQuery {
    private final String[] conditions;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return Connector.query(modelClass, conditions);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> list = find(modelClass);
        return list.isEmpty() ? null : list.get(0);
    }
}
