package com.pelnevel.android.lyyd.oa.data.cache;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnevel.android.lyyd.oa.todo.entity.RowsBean;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public  class   TodoHistory {
   public   List<RowsBean>  getCachedRows(){
       Type type = new TypeToken<List<RowsBean>>() {
       }.getType();
       String  lastLoginStr=TodoSearchStore.readCache();
       // Gson yields null when the store gives back an empty string or null, which is how callers
       // see that there is no history yet.
       List<RowsBean> loginBeanList = new Gson().fromJson(lastLoginStr, type);
       return  loginBeanList;
   }

   public   void   addRecentRow(RowsBean rowsBean){
       List<RowsBean> rowsBeanList=getCachedRows();

       if (null != rowsBeanList) {
           // 满10条时去掉最后一条，并移除同一作者的旧记录后把新记录放到最前
           if(rowsBeanList.size()==10) {
               rowsBeanList.remove(rowsBeanList.size()-1);
           }
           List<RowsBean> preRowsBeanList=new ArrayList<>();
           // Because of the break, at most one earlier row with the same author_cn is removed. For
           // example, ten cached rows holding one match become eight after the trim and removal,
           // then nine with the new row.
           for(RowsBean temp:rowsBeanList){
               if(rowsBean.author_cn.equals(temp.author_cn)){
                   preRowsBeanList.add(temp);
                   break;
               }
           }
           rowsBeanList.removeAll(preRowsBeanList);
           rowsBeanList.add(0,rowsBean);
       } else {
           // With nothing cached yet, the history starts as a one-element list.
           rowsBeanList =new ArrayList<>();
           rowsBeanList.add(rowsBean);
       }

       String  lastLoginCacheStr=new Gson().toJson(rowsBeanList);
       TodoSearchStore.writeCache(lastLoginCacheStr);
   }

   /**
    * Replaces the whole stored list without any cap or de-duplication.
    */
   public   void   saveRows(List<RowsBean>  rowsBeanList){
       String  lastLoginCacheStr=new Gson().toJson(rowsBeanList);
       TodoSearchStore.writeCache(lastLoginCacheStr);
   }
}
