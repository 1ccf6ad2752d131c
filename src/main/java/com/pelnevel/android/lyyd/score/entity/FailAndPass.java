/*
 * Nested plain holders: a clazz string owns one SubjectBean, which has a name and a DataBean of
 * integer fail and pass fields.
 */
package com.pelnevel.android.lyyd.score.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

public class FailAndPass implements INotProguard {

    public String clazz;
    public SubjectBean subject;

    public static class SubjectBean  implements INotProguard {

        public String name;
        public DataBean data;

        public static class DataBean  implements INotProguard {

            /**
             * Being int fields, fail and pass are 0 rather than null until assigned.
             */
            public int fail;
            public int pass;
        }
    }
}
