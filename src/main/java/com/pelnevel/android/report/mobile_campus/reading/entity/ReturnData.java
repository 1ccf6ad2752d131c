/*
 * Wraps a list of BaseReadingData records together with an isNull flag taken from the response.
 */
package com.pelnevel.android.report.mobile_campus.reading.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.ArrayList;

public class ReturnData implements INotProguard{

    public boolean isNull;
    public ArrayList<BaseReadingData> returnData;
}
