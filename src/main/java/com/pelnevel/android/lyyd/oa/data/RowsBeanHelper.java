/*
 * Replaces null strings with empty ones, either in a bean's String fields by reflection or in a
 * map's values.
 */
package com.pelnevel.android.lyyd.oa.data;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Prepares server beans and form maps for display and submission: a missing text value becomes "".
 */
public class RowsBeanHelper {

    public static void prepare(Object bean) {
        if (bean == null) return;
        // Walks up the class chain and stops before Object, so inherited fields count too; static
        // fields and fields of other types, nested beans included, stay as they are.
        for (Class<?> c = bean.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.getType() != String.class || Modifier.isStatic(field.getModifiers())) continue;
                try {
                    // Opens private fields; a field that still can't be read or written is
                    // skipped.
                    field.setAccessible(true);
                    if (field.get(bean) == null) field.set(bean, "");
                } catch (IllegalAccessException ignored) {
                }
            }
        }
    }

    public static void fixEmptyValues(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            // The map must be non-null; entries are changed in place through setValue.
            if (entry.getValue() == null) entry.setValue("");
        }
    }
}
