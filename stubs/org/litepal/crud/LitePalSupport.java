// Stand-in for LitePal (org.litepal.guolindev:core), not served by any registry: a small working replacement written from this app's calls.
package org.litepal.crud;

import org.litepal.tablemanager.Connector;

/** Base class of the stored beans: one row per saved object, in the table of its class. */
public class LitePalSupport {
    /** Row id of this object, 0 until it is saved (the connector sets it on loaded objects). */
    private long baseObjId;

    public long getBaseObjId() {
        return baseObjId;
    }

    /** Inserts this object, or updates its row when it was saved before. */
    public boolean save() {
        if (baseObjId > 0 && Connector.updateById(this, baseObjId)) {
            return true;
        }
        baseObjId = Connector.insert(this);
        return baseObjId > 0;
    }

    /**
     * {@code saveOrUpdate("a = ? and b = ?", a, b)}: updates every row matching the clause with
     * this object's values, or inserts this object when none matches.
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        long id = Connector.updateWhere(this, conditions);
        if (id > 0) {
            baseObjId = id;
            return true;
        }
        baseObjId = Connector.insert(this);
        return baseObjId > 0;
    }

    /** Deletes this object's row; returns the number of rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int n = Connector.deleteById(getClass(), baseObjId);
        baseObjId = 0;
        return n;
    }
}
