/*
 * A search result group: a department code and name, an isYellowCard flag kept as a string, and
 * the matching contacts. Their bean is separate from AddressBook's and is not indexable.
 */
package com.pelnevel.android.lyyd.contact.entity;

import com.pelnevel.android.lyyd.report.baselibrary.framework.common.interfaces.INotProguard;

import java.util.List;

public class SearchAddressBook implements INotProguard{

    public String bmdm;
    public String bmmc;
    public String isYellowCard;
    public List<AddressBookListBean> addressBookList;

    public static class AddressBookListBean implements INotProguard{

        public String TX;
        public String BDSJH;
        public String SJHM;
        public String ZW;
        public String XLH;
        public String XM;
        public String XB;

    }
}
