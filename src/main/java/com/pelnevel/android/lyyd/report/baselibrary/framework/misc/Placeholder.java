/*
 * Empty class that declares no members for callers to use.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.misc;

public class Placeholder {
}
