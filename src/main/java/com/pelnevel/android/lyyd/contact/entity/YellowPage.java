/*
 * Yellow-page data for a department: a list of named groups, each with common phone entries and a
 * list of types. Both nested beans carry XLH, YXJ and GXSJ alongside their own fields.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class YellowPage implements INotProguard {

    public String departmentName;
    public List<DataListBean> dataList;

    public static class DataListBean implements INotProguard {

        public String name;
        public List<CommonlyPhoneListBean> commonlyPhoneList;
        public List<TypeListBean> typeList;

        public static class CommonlyPhoneListBean implements INotProguard {

            public String GXSJ;
            public String YXJ;
            public String MC;
            public String DH;
            public String ADDRESS;
            public String EMAIL;
            public String XLH;
            public String TP;
        }

        public static class TypeListBean  implements INotProguard{

            public String MC;
            public String MS;
            /**
             * YellowPageApi.getYellowByType takes a parameter named dm, matching this DM field by
             * name.
             */
            public String DM;
            public String GXSJ;
            public String YXJ;
            public String XLH;
        }
    }
}
