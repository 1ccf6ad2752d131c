package com.pelnevel.android.lyyd.report.baselibrary.framework.util.permission;

import java.util.List;

/**
 * Base class that lets callers override only the callbacks they need; denied is a no-op here.
 */
public abstract class PermissionResultAdapter implements PermissionResultListener {
  @Override public void onPermissionsDenied(int tag, List<String> deniedPerms) {

  }
}
