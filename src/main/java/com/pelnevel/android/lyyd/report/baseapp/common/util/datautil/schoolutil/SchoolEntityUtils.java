/*
 * Keeps one process-wide SchoolEntity, created lazily under a lock. When
 * AppConfig.schoolResourcesSwitch is on, the entity comes from SchoolInfoStore; otherwise it is a
 * default entity built from app resources and SchoolInfoCache. getEntity and isEntityMissing
 * trigger the lazy load, and reloadEntity forces a rebuild. setEntity replaces the instance, saves
 * it and resets CacheManager state.
 */
package com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.schoolutil;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.R;
import com.pelnevel.android.lyyd.report.baseapp.config.AppConfig;
import com.pelnevel.android.lyyd.report.baseapp.school.SchoolInfoStore;
import com.pelnevel.android.lyyd.report.baseapp.school.base.store.keyexchange.CacheManager;
import com.pelnevel.android.lyyd.report.baseapp.cache.global.SchoolInfoCache;
import com.pelnevel.android.lyyd.report.baselibrary.framework.BaselibarayApplication;

/**
 * 学校实体工具类。
 */

public class SchoolEntityUtils {
    /**
     * Volatile, so a thread that skips the lock in loadEntity still sees a fully published entity.
     */
    private static volatile SchoolEntity instance;

    private static final Object lock = new Object();

    public static SchoolEntity getEntity() {
        loadEntity(false);
        // Null here means the store had no entity. A fresh empty SchoolEntity is returned but not
        // cached, so the next call tries to load again.
        if (instance == null) {
            return new SchoolEntity();
        }
        return instance;
    }

    private static SchoolEntity createDefaultEntity() {
        // Colors in this subclass always come from resources, ignoring stored strings, and the map
        // key methods reach the real field.
        final SchoolEntity entity = new SchoolEntity() {
            @Override
            public int getMainColor() {
                return BaselibarayApplication.getApplication().getResources().getColor(R.color.mobile_campus_primary_color);
            }

            @Override
            public String getMapKey() {
                return realGetMapKey();
            }

            @Override
            public String getSchoolCode() {
                // Lazy fill: if the code was empty when the entity was built, the first call after
                // SchoolInfoCache has data copies the school id in and keeps it.
                if (TextUtils.isEmpty(super.getSchoolCode()) && SchoolInfoCache.getSchoolInfo() != null) {
                    setSchoolCode(SchoolInfoCache.getSchoolInfo().getSchoolId());
                    return super.getSchoolCode();
                }
                return super.getSchoolCode();
            }

            @Override
            public int getSecondaryColor() {
                return BaselibarayApplication.getApplication().getResources().getColor(R.color.mobile_campus_normal_color);
            }

            @Override
            public String getServerUrl() {
                if (TextUtils.isEmpty(super.getServerUrl()) && SchoolInfoCache.getSchoolInfo() != null) {
                    setServerUrl(SchoolInfoCache.getSchoolInfo().getSchoolUrl());
                    return super.getServerUrl();
                }
                return super.getServerUrl();
            }

            @Override
            public void setMapKey(String mapKey) {
                realSetMapKey(mapKey);
            }
        };
        // Each mipmap id is concatenated with "" to store its decimal digits as text.
        entity.setCampusIcon(R.mipmap.icon_share + "");
        entity.setCampusLaunch(R.mipmap.mobile_campus_launch + "");
        entity.setCampusLoginBg(R.mipmap.mobile_campus_login_bg + "");
        entity.setCampusLoginIcon(R.mipmap.mobile_campus_login_icon + "");
        entity.setCampusLoginLaunch(R.mipmap.mobile_campus_logined_launch + "");
        entity.setCampusHead(R.mipmap.mobile_campus_main_head_logo + "");
        entity.setNewHome(-1);
        entity.setAppName(BaselibarayApplication.getApplication().getResources().getString(R.string.app_name));
        entity.setSchoolName(BaselibarayApplication.getApplication().getResources().getString(R.string.school_name));
        String schoolUrl = null;
        String schoolId;
        try {
            // A null cache result makes getSchoolId throw NullPointerException; the catch turns
            // that into a null id, which is stored as "" below.
            schoolId = SchoolInfoCache.getSchoolInfo().getSchoolId();
        } catch (Exception e) {
            e.printStackTrace();
            schoolId = null;
        }
        entity.setSchoolCode(TextUtils.isEmpty(schoolId) ? "" : schoolId);
        try {
            schoolUrl = SchoolInfoCache.getSchoolInfo().getSchoolUrl();
        } catch (Exception e) {
            e.printStackTrace();
        }
        entity.setServerUrl(TextUtils.isEmpty(schoolUrl) ? "" : schoolUrl);
        return entity;
    }

    private static SchoolEntity createFromStore() {
        return passThrough(SchoolInfoStore.getSchoolEntity());
    }

    private static void loadEntity(boolean isForce) {
        // Double-checked locking. The outer test skips the lock once an entity is loaded, and the
        // inner test stops two threads that both saw null from building twice. isForce bypasses
        // both tests.
        if (instance == null || isForce) {
            synchronized (lock) {
                if (instance == null || isForce) {
                    if (AppConfig.schoolResourcesSwitch) {
                        // May store null when the store has nothing, which leaves the instance
                        // missing.
                        instance = createFromStore();
                    } else {
                        instance = createDefaultEntity();
                    }
                }
            }
        }
    }

    public static boolean isEntityMissing() {
        SchoolEntityUtils.loadEntity(false);
        // True only when the switch is on and the store returned no entity, because
        // createDefaultEntity never returns null.
        return instance == null;
    }

    public static void reloadEntity() {
        loadEntity(true);
    }

    public static void setEntity(SchoolEntity entity) {
        // Uses the same lock as loadEntity, so a concurrent load cannot replace the new entity
        // between the assignment and the save.
        synchronized (lock) {
            SchoolEntityUtils.instance = entity;

            SchoolInfoStore.saveSchoolEntity(entity);

            // Runs after the save and inside the lock, so CacheManager state is reset every time
            // an entity is set.
            CacheManager.clearPending();
            CacheManager.resetAesKey();
        }
    }

    /**
     * Returns its argument unchanged; null stays null.
     */
    private static SchoolEntity passThrough(SchoolEntity entity) {
        if (entity == null) {
            return null;
        }
        return entity;
    }

}
