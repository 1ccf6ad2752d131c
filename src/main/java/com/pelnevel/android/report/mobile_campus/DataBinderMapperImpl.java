/*
 * Resolves this module's data-binding layout resources to their binding classes and answers
 * reverse lookups from tags and binding ids to names. getDataBinder first maps a resource id to a
 * local constant, then checks the root view's tag before building the binding. getLayoutId and
 * convertBrIdToString read two holder tables that are filled on first use. collectDependencies
 * lists further mappers for layouts this one does not know.
 */
package com.pelnevel.android.report.mobile_campus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelnevel.android.report.mobile_campus.databinding.MobileCampusActivitySettingBindingImpl;
import com.pelnevel.android.report.mobile_campus.databinding.MobileCampusFragmentMyPageBindingImpl;
import com.pelnevel.android.report.mobile_campus.databinding.MobileCampusMessageReportItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_MOBILECAMPUSACTIVITYSETTING = 1;

  private static final int LAYOUT_MOBILECAMPUSFRAGMENTMYPAGE = 2;

  private static final int LAYOUT_MOBILECAMPUSMESSAGEREPORTITEM = 3;

  /**
   * Maps R.layout ids to the local constants 1 to 3; SparseIntArray.get returns 0 for an unknown
   * id, which is why callers test for a value above 0.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_campus_activity_setting, LAYOUT_MOBILECAMPUSACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_campus_fragment_my_page, LAYOUT_MOBILECAMPUSFRAGMENTMYPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mobile_campus_message_report_item, LAYOUT_MOBILECAMPUSMESSAGEREPORTITEM);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Layouts absent from the table skip the tag check and return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_MOBILECAMPUSACTIVITYSETTING: {
          // The tag must equal exactly layout/<name>_0; any other tag throws
          // IllegalArgumentException rather than returning null.
          if("layout/mobile_campus_activity_setting_0".equals(tag)) {
            return new MobileCampusActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mobile_campus_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILECAMPUSFRAGMENTMYPAGE: {
          if("layout/mobile_campus_fragment_my_page_0".equals(tag)) {
            return new MobileCampusFragmentMyPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mobile_campus_fragment_my_page is invalid. Received: " + tag);
        }
        case  LAYOUT_MOBILECAMPUSMESSAGEREPORTITEM: {
          if("layout/mobile_campus_message_report_item_0".equals(tag)) {
            return new MobileCampusMessageReportItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mobile_campus_message_report_item is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // This overload builds no binding for any of the three layouts: it only checks that the first
    // view has a tag, and otherwise returns null.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Reverse of the tag check above: a tag such as layout/mobile_campus_fragment_my_page_0 yields
    // its R.layout id, while null or unknown tags yield 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for an id not in the table, e.g. 3.
    String tmpVal = InnerBrLookup.sKeys.get(id);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is built with new mapper instances on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.pelnevel.android.lyyd.inspection.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder class: the JVM fills its table on first access, not when the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "message");
      sKeys.put(2, "user");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/mobile_campus_activity_setting_0", R.layout.mobile_campus_activity_setting);
      sKeys.put("layout/mobile_campus_fragment_my_page_0", R.layout.mobile_campus_fragment_my_page);
      sKeys.put("layout/mobile_campus_message_report_item_0", R.layout.mobile_campus_message_report_item);
    }
  }
}
