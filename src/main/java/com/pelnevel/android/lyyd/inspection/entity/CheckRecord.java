/*
 * Holds one entry of the list that getCheckRecordsList delivers through InspectionFacade.
 */
package com.pelnevel.android.lyyd.inspection.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class CheckRecord implements INotProguard {
	public String JCJLMC;
	public String XLH;
}
