/*
 * Keeps a static map from user id to avatar URL and a static listener list. fetchAvatarsFor
 * gathers the ids not yet in the map, asks the server for them in one request, stores the results
 * and runs every listener. getAvatarUrl then prefers a cached non-empty URL over the item's own
 * avatar.
 */
package com.pelnevel.android.lyyd.social.base.avatar;

import android.text.TextUtils;

import com.pelnevel.android.lyyd.report.baseapp.common.util.datautil.netutil.ListResponseHandler;
import com.pelnevel.android.lyyd.social.circle.CircleApiImpl;
import com.pelnevel.android.lyyd.social.social.entity.PostListEntity;
import com.pelnevel.android.lyyd.social.social.entity.UserTX;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The school-server avatars of circle users, by user id. Lists ask for the ids they show; when
 * new avatars arrive every open social screen is told through onAvatarUpdated.
 */
public class AvatarCache {

    public interface AvatarSource<T> {
        String getAvatar(T item);

        String getUserId(T item);
    }

    private static final Map<String, String> avatars = new HashMap<>();
    private static final List<Runnable> listeners = new ArrayList<>();

    public static String getAvatarUrl(String avatar, String userId) {
        // A missing id, or one cached with an empty value, falls back to the passed avatar; an id
        // cached as "" still returns the item's own avatar.
        String cached = avatars.get(userId);
        return TextUtils.isEmpty(cached) ? avatar : cached;
    }

    public static boolean hasAvatarUrl(String userId) {
        return !TextUtils.isEmpty(avatars.get(userId));
    }

    /**
     * Empties only the avatars; registered listeners stay.
     */
    public static void clearCache() {
        avatars.clear();
    }

    public static void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public static void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    public static void fetchPostAvatars(List<PostListEntity> posts) {
        fetchAvatarsFor(posts, new AvatarSource<PostListEntity>() {
            @Override
            public String getAvatar(PostListEntity post) {
                return post.getAvatar();
            }

            @Override
            public String getUserId(PostListEntity post) {
                return post.getUserId();
            }
        });
    }

    /** Asks the school server for the avatars of the users not cached yet. */
    public static <T> void fetchAvatarsFor(List<T> items, AvatarSource<T> source) {
        if (items == null) return;
        List<String> ids = new ArrayList<>();
        for (T item : items) {
            String userId = source.getUserId(item);
            // Skips empty ids, ids already in the map (even with an empty value, so they are not
            // asked for again) and ids repeated within this call.
            if (!TextUtils.isEmpty(userId) && !avatars.containsKey(userId) && !ids.contains(userId)) {
                ids.add(userId);
            }
        }
        // Sends no request when every id is already known.
        if (ids.isEmpty()) return;
        new CircleApiImpl().loadUserInfos(ids, new ListResponseHandler<UserTX>(UserTX.class) {
            @Override
            public void onSuccess(String status, String msg, String content, ArrayList<UserTX> data, Object reqCode) {
                for (UserTX tx : data) {
                    // Overwrites by USERID; ids that were asked for but are absent from the reply
                    // stay uncached and will be asked for again next time.
                    avatars.put(tx.USERID, tx.TX);
                }
                // Iterates over a copy, so a listener may add or remove listeners while they run.
                for (Runnable listener : new ArrayList<>(listeners)) {
                    listener.run();
                }
            }

            @Override
            public void onError(String value_code, String msg, String content, Object reqCode) {
            }
        });
    }
}
