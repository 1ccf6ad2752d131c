/*
 * Models an address-book response for a department view: a subtitle, title and bmmc, then a list
 * of groups. Each group holds pinned contacts, regular contacts and sub-departments. Contact
 * entries implement IndexableEntity, so an indexable list can group them by their XM value.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

import me.yokeyword.indexablerv.IndexableEntity;

//获取通讯录信息下
public class AddressBook implements INotProguard {

    public String subTitle;
    public String title;
    public String bmmc;
    public List<DataListBean> dataList;

    public static class DataListBean implements INotProguard {

        public String name;
        public String type;
        /**
         * Pinned entries use the same bean type as addressBookList, so both lists hold the same
         * kind of object.
         */
        public List<AddressBookListBean> zhiding;
        public List<AddressBookListBean> addressBookList;
        public List<DepartmentListBean> departmentList;

        public static class AddressBookListBean implements INotProguard, IndexableEntity {
            public Object ROLEVALUE;
            public String XB;
            public String SJHM;
            public String GH;
            public String TX;
            public String ZW;
            public String BDSJH;
            public String XM;
            public String BMDM;
            public String XLH;
            public Object BGDH;
            /**
             * Starts at -1 rather than Java's default 0, and nothing in this class changes it.
             */
            public int index = -1;

            /**
             * Indexing reads and writes XM. This getter returns it and setFieldIndexBy overwrites
             * it, so a value set there replaces the contact's XM.
             */
            @Override
            public String getFieldIndexBy() {
                return XM;
            }

            @Override
            public void setFieldIndexBy(String s) {
                this.XM = s;
            }

            /**
             * The pinyin value passed in is discarded and nothing is stored.
             */
            @Override
            public void setFieldPinyinIndexBy(String s) {

            }
        }

        public static class DepartmentListBean implements INotProguard {
            public String BMDM;
            public String SJBMDM;
            public String BMMC;
        }
    }
}
