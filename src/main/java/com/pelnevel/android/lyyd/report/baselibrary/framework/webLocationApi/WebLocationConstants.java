/*
 * Declares an empty class with no fields or methods.
 */
package com.pelnevel.android.lyyd.report.baselibrary.framework.webLocationApi;

public class WebLocationConstants {
}
