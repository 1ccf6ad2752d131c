package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import java.util.List;

/**
 * Base class that lets callers override only the callbacks they need; granted is a no-op here.
 */
public abstract class PermissionResultAdapter implements PermissionResultListener {
  @Override public void onPermissionsGranted(int tag, List<String> deniedPerms) {

  }
}
