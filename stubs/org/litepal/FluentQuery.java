// Stand-in for LitePal (org.litepal): where(...).order(...).limit(...).find(...).
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.List;

public class FluentQuery {
    private final String[] conditions;
    private String orderBy;
    private String limit;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public FluentQuery limit(int value) {
        limit = String.valueOf(value);
        return this;
    }

    /**
     * Associated models are not stored here, so isEager changes nothing.
     */
    public <T> List<T> find(Class<T> modelClass, boolean isEager) {
        return LitePalSupport.query(modelClass, conditions, orderBy, limit);
    }

    /**
     * isEager is ignored here too; when it is true, LitePal also loads the associated models.
     */
    public <T> T findFirst(Class<T> modelClass, boolean isEager) {
        List<T> list = LitePalSupport.query(modelClass, conditions, orderBy, "1");
        return list.isEmpty() ? null : list.get(0);
    }
}
