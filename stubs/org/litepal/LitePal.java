// Stand-in for LitePal (org.litepal): static queries over the model tables.
package org.litepal;

import org.litepal.crud.LitePalSupport;

import java.util.Collection;

public class LitePal {

    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    /**
     * conditions[0] is the where clause, the rest its ? values; none deletes every row.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return LitePalSupport.deleteAll(modelClass, conditions);
    }

    public static void saveAll(Collection<? extends LitePalSupport> models) {
        LitePalSupport.saveAll(models);
    }
}
