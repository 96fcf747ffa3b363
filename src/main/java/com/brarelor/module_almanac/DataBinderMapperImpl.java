/*
 * Resolves data binding classes for this module's five item layouts. getDataBinder turns an
 * R.layout id into a local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the
 * root view's tag is the expected "layout/<name>_0" string before building the matching binding.
 * getLayoutId maps such a tag back to the layout id, and convertBrIdToString maps a BR id to its
 * name. collectDependencies returns two further mappers, for layouts and ids this one does not
 * hold.
 */
package com.brarelor.module_almanac;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_almanac.databinding.ItemAlmanacHourBindingImpl;
import com.brarelor.module_almanac.databinding.ItemAlmanacInfoBindingImpl;
import com.brarelor.module_almanac.databinding.ItemAlmanacQueryBindingImpl;
import com.brarelor.module_almanac.databinding.ItemModernOtherBindingImpl;
import com.brarelor.module_almanac.databinding.ItemModernYiJiBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, so 0
   * means the layout is not one of these five.
   */
  private static final int LAYOUT_ITEMALMANACHOUR = 1;
  private static final int LAYOUT_ITEMALMANACINFO = 2;
  private static final int LAYOUT_ITEMALMANACQUERY = 3;
  private static final int LAYOUT_ITEMMODERNOTHER = 4;
  private static final int LAYOUT_ITEMMODERNYIJI = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_almanac_hour, LAYOUT_ITEMALMANACHOUR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_almanac_info, LAYOUT_ITEMALMANACINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_almanac_query, LAYOUT_ITEMALMANACQUERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_modern_other, LAYOUT_ITEMMODERNOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_modern_yi_ji, LAYOUT_ITEMMODERNYIJI);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id outside this module skips the tag check and falls to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // Once the layout id is known, a missing tag throws here instead of returning null.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ITEMALMANACHOUR: {
          // Only the exact tag string matches. Any other tag, for example one with a different
          // suffix than "_0", raises IllegalArgumentException naming the tag received.
          if ("layout/item_almanac_hour_0".equals(tag)) {
            return new ItemAlmanacHourBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_almanac_hour is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALMANACINFO: {
          if ("layout/item_almanac_info_0".equals(tag)) {
            return new ItemAlmanacInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_almanac_info is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMALMANACQUERY: {
          if ("layout/item_almanac_query_0".equals(tag)) {
            return new ItemAlmanacQueryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_almanac_query is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODERNOTHER: {
          if ("layout/item_modern_other_0".equals(tag)) {
            return new ItemModernOtherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_modern_other is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMODERNYIJI: {
          if ("layout/item_modern_yi_ji_0".equals(tag)) {
            return new ItemModernYiJiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_modern_yi_ji is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has no cases, so a known layout with a tag still ends at the null return.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // A null tag gives 0, the same result as a tag that is not in the table.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids not in InnerBrLookup, such as 1, 2 or 4, return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brarelor.lib_base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested class means its static block runs only when convertBrIdToString
   * first touches sKeys.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(3, "model");
      sKeys.put(5, "item");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * These keys must be the same strings that getDataBinder compares tags against, or getLayoutId
     * and getDataBinder will disagree about a layout.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/item_almanac_hour_0", R.layout.item_almanac_hour);
      sKeys.put("layout/item_almanac_info_0", R.layout.item_almanac_info);
      sKeys.put("layout/item_almanac_query_0", R.layout.item_almanac_query);
      sKeys.put("layout/item_modern_other_0", R.layout.item_modern_other);
      sKeys.put("layout/item_modern_yi_ji_0", R.layout.item_modern_yi_ji);
    }
  }
}
