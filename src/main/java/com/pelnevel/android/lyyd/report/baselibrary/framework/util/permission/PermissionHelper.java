/*
 * Connects permission checks and results to the EasyPermissions library. requestPermissions either
 * asks the system through the library's activity helper or, when every permission is already held,
 * builds an all-granted result. dispatchPermissionResults splits results into granted and denied
 * lists and calls each receiver's PermissionCallbacks. When all are granted, it also runs the
 * receiver's methods annotated with @AfterPermissionGranted for that request code, found by
 * reflection up the class chain.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 权限使用与库代码的解耦整合帮助类
 */
public class PermissionHelper extends EasyPermissions{


  /**
   * Keeps input order and returns only the permissions not currently granted; an empty input gives
   * an empty array.
   */
  public static String[] filterDeniedPermissions(Context context, String... perms) {

    List<String> permissions = new ArrayList<>();

    for (String permission : perms) {
      if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
        permissions.add(permission);
      }
    }

    return (String[]) permissions.toArray(new String[permissions.size()]);
  }


  /**
   * Classes generated by AndroidAnnotations end with an underscore and implement HasViews; the
   * interface is looked up by name, so the check returns false when that library is absent.
   */
  private static boolean isAndroidAnnotationsProxy(@NonNull Object object) {

    // 1.使用AndroidAnnotation注解的类是否以"_"结尾
    // 2.是否实现类HasViews接口
    // 注意：以上两个条件同时满足，获取父类才有意义
    if (!object.getClass().getSimpleName().endsWith("_")) {
      return false;
    }
    try {
      return Class.forName("org.androidannotations.api.view.HasViews").isInstance(object);
    } catch (ClassNotFoundException e) {
      return false;
    }
  }

  /**
   * Used when nothing needs to be asked, so receivers get the same callbacks as after a real
   * grant.
   */
  private static void notifyAllGranted(@NonNull Object object, int tag, @NonNull String[] perms) {
    // 调用所有的权限通过方法
    int allGranted[] = new int[perms.length];
    for (int i = 0; i < perms.length; i++) {
      allGranted[i] = PackageManager.PERMISSION_GRANTED;
    }
    dispatchPermissionResults(tag, perms, allGranted, object);
  }

    /**
     * grantResults is read at the same indices as perms, and 0 is PERMISSION_GRANTED. For perms
     * [A, B] with results [0, -1], each callback receiver gets onPermissionsDenied with [B] only,
     * and no annotated method runs.
     */
    public static void dispatchPermissionResults(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults, @NonNull Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();

        for(int i = 0; i < perms.length; ++i) {
            String perm = perms[i];
            if(grantResults[i] == 0) {
                granted.add(perm);
            } else {
                denied.add(perm);
            }
        }

        Object[] receiverArray = receivers;
        int receiverCount = receivers.length;

        for(int j = 0; j < receiverCount; ++j) {
            Object receiver = receiverArray[j];
            if(!denied.isEmpty()) {
                if(receiver instanceof EasyPermissions.PermissionCallbacks) {
                    ((EasyPermissions.PermissionCallbacks)receiver).onPermissionsDenied(requestCode, denied);
                }
            } else if(!granted.isEmpty() && receiver instanceof EasyPermissions.PermissionCallbacks) {
                ((EasyPermissions.PermissionCallbacks)receiver).onPermissionsGranted(requestCode, granted);
            }

            // Annotated methods also run on receivers that do not implement PermissionCallbacks,
            // but only when at least one permission was requested and none was denied.
            if(!granted.isEmpty() && denied.isEmpty()) {
                invokeAfterPermissionGranted(receiver, requestCode);
            }
        }

    }

  public static void requestPermissions(@NonNull Activity host, int requestCode, @NonNull String... perms) {
    requestPermissionsWithHelper(pub.devrel.easypermissions.helper.PermissionHelper.newInstance(host), requestCode, perms);
  }

    private static void requestPermissionsWithHelper(@NonNull pub.devrel.easypermissions.helper.PermissionHelper helper,
                                                      int requestCode, @NonNull String... perms) {
        // On the already-granted path, the host is the only receiver, and it is notified
        // synchronously within this call.
        if(EasyPermissions.hasPermissions(helper.getContext(), perms)) {
            notifyAllGranted(helper.getHost(), requestCode, perms);
        } else {
            helper.directRequestPermissions(requestCode, perms);
        }

    }

  /**
   * Starts from the object's class, or its superclass for an AndroidAnnotations subclass. At each
   * level, every declared method whose annotation value equals tag is invoked, so matching methods
   * in a class and its parents all run.
   */
  private static void invokeAfterPermissionGranted(@NonNull Object object, int tag) {
    Class clazz = object.getClass();
    if (isAndroidAnnotationsProxy(object)) {
      clazz = clazz.getSuperclass();
    }

    while (clazz != null) {
      Method[] methods = clazz.getDeclaredMethods();

      for (Method method : methods) {
        // 是否使用我们指定的注解
        if (method.isAnnotationPresent(AfterPermissionGranted.class)) {
          AfterPermissionGranted perm = method.getAnnotation(AfterPermissionGranted.class);
          if (perm.value() == tag) {
            // 校验@AfterPermissionGranted注解属性
            int methodParamCount = method.getParameterTypes().length;
            // Only the parameter count is checked; any parameter makes this throw.
            if (methodParamCount > 0) {
              throw new RuntimeException("Cannot execute method " + method
                  .getName() + " because it is non-void method and/or has input parameters.");
            }

            try {
              // 方法不可访问时（如private）先设置为可访问
              if (!method.isAccessible()) {
                // Allows private annotated methods to be called.
                method.setAccessible(true);
              }
              method.invoke(object);
            } catch (IllegalAccessException e) {
              // Errors from the invoked method are logged and not rethrown.
              Log.e("EasyPermissions", "runDefaultMethod:IllegalAccessException", e);
            } catch (InvocationTargetException e) {
              Log.e("EasyPermissions", "runDefaultMethod:InvocationTargetException", e);
            }
          }
        }
      }

      // @AfterPermissionGranted注解方法也能在它的父类定义
      clazz = clazz.getSuperclass();
    }
  }

}
