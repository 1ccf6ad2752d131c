/*
 * Subclass of the AndroidX FileProvider that adds no behavior of its own.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.sdk.tuikit;

import androidx.core.content.FileProvider;

public class TuikitFileProvider extends FileProvider {
}
