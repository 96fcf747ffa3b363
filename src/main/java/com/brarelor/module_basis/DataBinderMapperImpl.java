/*
 * Serves this module's data-binding lookups: BR ids 0 to 2 resolve to names through a fixed table,
 * while layout tags resolve through an empty map and so always give 0. Both getDataBinder
 * overloads only enforce the tag rule and then return null. collectDependencies lists two other
 * mappers, one from the androidx base adapters and one from lib_base.
 */
package com.brarelor.module_basis;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  public static class LayoutIdLookup {
  
    public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
  }
  
  public static class BrNameLookup {
  
    public static final SparseArray<String> names = new SparseArray<>(3);
  
    static {
      names.put(0, "_all");
      names.put(1, "clickListener");
      names.put(2, "func");
    }
  }
  
  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get gives null for an absent key, so any id outside 0 to 2 returns null.
    return BrNameLookup.names.get(id);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brarelor.lib_base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // A null tag, or a tag not in the map, gives 0; with the map empty, every tag does.
    return tmpVal == null ? 0 : tmpVal;
  }
  
  /**
   * Empty, so get returns its default 0 for every layoutId and neither tag check below can throw.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);
        
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId) {
    // Returning early on a null or empty array keeps view[0] from being read out of bounds.
    if (view == null || view.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0) {
      if (view[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
