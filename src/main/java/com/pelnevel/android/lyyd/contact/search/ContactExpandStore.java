/*
 * Keeps a per-user history of searched contacts and a per-group expanded flag, with
 * SearchHistoryStore doing the storage. The history is held as one Gson JSON array. loadHistory
 * parses it and drops repeated names, addHistory puts a new entry first and trims at ten, and
 * saveHistory overwrites the whole array.
 */
package com.pelnevel.android.lyyd.contact.search;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.contact.entity.SearchAddressBook;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 负责展开收起状态、历史搜索保存类
 */
public class ContactExpandStore {

    /**
     * Works in place, keeping the first entry for each XM and removing later ones, so the caller's
     * list is changed. Stepping j back after a removal re-checks the element that moved into slot
     * j; for example, A, B, A, A becomes A, B. XM must be non-null for every compared entry.
     */
    private List<SearchAddressBook.AddressBookListBean> removeDuplicateNames(List<SearchAddressBook.AddressBookListBean> list) {
        if (list == null) {
            return null;
        }

        for (int i = 0; i < list.size(); i++) {
            String XM = list.get(i).XM;
            if (i + 1 < list.size()) {
                for (int j = i + 1; j < list.size(); j++) {
                    if (XM.equals(list.get(j).XM)) {
                        list.remove(j);
                        j--;
                    }
                }
            }
        }
        return list;
    }

    public List<SearchAddressBook.AddressBookListBean> loadHistory() {
        Type dataType = new TypeToken<List<SearchAddressBook.AddressBookListBean>>() {
        }.getType();
        // Gson returns null for a null or empty string, and removeDuplicateNames passes null
        // straight through.
        String json = SearchHistoryStore.getResultJson();

        Gson gson = new Gson();

        return removeDuplicateNames((List<SearchAddressBook.AddressBookListBean>) gson.fromJson(json, dataType));
    }

    //获取分组展开收起的状态
    public boolean isExpanded(String key) {
        return SearchHistoryStore.isGroupExpanded(key);
    }

    //保存分组展开收起的状态
    public void setExpanded(String key, boolean value) {
        SearchHistoryStore.setGroupExpanded(key, value);
    }

    public void addHistory(SearchAddressBook.AddressBookListBean addressBookListBean) {
        List<SearchAddressBook.AddressBookListBean> addressBookList = loadHistory();

        if (addressBookList == null) {
            addressBookList = new ArrayList<>();
            addressBookList.add(addressBookListBean);
        } else {

            // Drops the last, oldest entry only when exactly 10 are loaded, so the list stays at
            // 10 after the new entry goes first. A duplicate name is removed on the next load,
            // which keeps the newest one.
            if (addressBookList.size() == 10) {
                addressBookList.remove(addressBookList.size() - 1);
            }

            addressBookList.add(0, addressBookListBean);
        }

        Gson gson = new Gson();
        String json = gson.toJson(addressBookList);

        SearchHistoryStore.saveResultJson(json);
    }

    /**
     * Replaces the stored history as a whole; an empty list becomes "[]" and is saved, which
     * clears the history.
     */
    public void saveHistory(List<SearchAddressBook.AddressBookListBean> addressBookListBeanList) {
        Gson gson = new Gson();
        String json = gson.toJson(addressBookListBeanList);

        SearchHistoryStore.saveResultJson(json);
    }
}
