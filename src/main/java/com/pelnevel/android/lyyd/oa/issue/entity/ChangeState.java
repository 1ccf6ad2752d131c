package com.pelnevel.android.lyyd.oa.issue.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

/**
 * Reply of an OA issue rule; nothing reads its fields.
 */
public class ChangeState implements INotProguard {
}
