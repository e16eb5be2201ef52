// Stand-in for LitePal (org.litepal.guolindev:core), not served by any registry: a small working replacement written from this app's calls.
package org.litepal;

import android.content.Context;

import org.litepal.tablemanager.Connector;

import java.util.List;

/**
 * Entry point of the ORM: {@link #initialize(Context)} once, then queries. Each
 * {@link org.litepal.crud.LitePalSupport} subclass gets its own SQLite table (columns from its
 * fields), created on first use.
 */
public class LitePal {
    private LitePal() {
    }

    public static void initialize(Context context) {
        Connector.init(context);
    }

    /** {@code where("a = ? and b = ?", a, b)}: the first string is the clause, the rest its arguments. */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static int count(Class<?> modelClass) {
        return Connector.count(modelClass, null);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return Connector.query(modelClass, null);
    }

    /** Deletes the rows matching {@code conditions} (all rows when none are given); returns how many. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return Connector.delete(modelClass, conditions);
    }
}
