/*
 * Maps this module's thirteen layout resources to their data-binding classes and back.
 * getDataBinder turns a layout id into a local number 1 to 13 through layoutIds, checks that the
 * root view carries the expected tag, and builds the matching binding class. getLayoutId goes the
 * other way, from a tag to a layout id, through InnerLayoutIdLookup. convertBrIdToString names
 * bindable property ids, and collectDependencies brings in the mappers of two other modules.
 * Adding a layout means updating layoutIds, the switch and InnerLayoutIdLookup together, with the
 * same tag text in each.
 */
package com.brarelor.module_calendar;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_calendar.R;
import com.brarelor.module_calendar.databinding.CalendarFragmentBindingImpl;
import com.brarelor.module_calendar.databinding.CalendarNewsFragmentBindingImpl;
import com.brarelor.module_calendar.databinding.ItemCalendarBindingImpl;
import com.brarelor.module_calendar.databinding.ItemCalendarConstellationBindingImpl;
import com.brarelor.module_calendar.databinding.ItemCalendarLunarBindingImpl;
import com.brarelor.module_calendar.databinding.ItemCalendarQueryBindingImpl;
import com.brarelor.module_calendar.databinding.ItemCalendarYunBindingImpl;
import com.brarelor.module_calendar.databinding.ItemConstellationBindingImpl;
import com.brarelor.module_calendar.databinding.ItemNewsBigBindingImpl;
import com.brarelor.module_calendar.databinding.ItemNewsBlankBindingImpl;
import com.brarelor.module_calendar.databinding.ItemNewsImageBindingImpl;
import com.brarelor.module_calendar.databinding.ItemNewsThreeBindingImpl;
import com.brarelor.module_calendar.databinding.ItemNewsVideoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("all")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a key it lacks, so 0 means
   * the layout is not from this module.
   */
  public static final SparseIntArray layoutIds = new SparseIntArray(13);

  static {
    layoutIds.put(R.layout.calendar_fragment, 1);
    layoutIds.put(R.layout.calendar_news_fragment, 2);
    layoutIds.put(R.layout.item_calendar, 3);
    layoutIds.put(R.layout.item_calendar_constellation, 4);
    layoutIds.put(R.layout.item_calendar_lunar, 5);
    layoutIds.put(R.layout.item_calendar_query, 6);
    layoutIds.put(R.layout.item_calendar_yun, 7);
    layoutIds.put(R.layout.item_constellation, 8);
    layoutIds.put(R.layout.item_news_big, 9);
    layoutIds.put(R.layout.item_news_blank, 10);
    layoutIds.put(R.layout.item_news_image, 11);
    layoutIds.put(R.layout.item_news_three, 12);
    layoutIds.put(R.layout.item_news_video, 13);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Returns the mappers of two other modules so their layouts can be resolved as well; a new
    // list is built on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.brarelor.lib_base.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.item_news_big gives 9, while a layout id from another module gives 0
    // and the method falls through to return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is compared with the exact string expected for the layout; a view with
      // no tag cannot be matched at all.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag for its own layout, so a binding class is never built for a
      // view of another layout.
      switch(localizedLayoutId) {
        case  1: {
          // A known layout whose tag differs, say "layout/calendar_fragment_1", throws instead of
          // returning null, so the caller learns that the view and layout id disagree.
          if ("layout/calendar_fragment_0".equals(tag)) {
            return new CalendarFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_fragment is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/calendar_news_fragment_0".equals(tag)) {
            return new CalendarNewsFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for calendar_news_fragment is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/item_calendar_0".equals(tag)) {
            return new ItemCalendarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/item_calendar_constellation_0".equals(tag)) {
            return new ItemCalendarConstellationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_constellation is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/item_calendar_lunar_0".equals(tag)) {
            return new ItemCalendarLunarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_lunar is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/item_calendar_query_0".equals(tag)) {
            return new ItemCalendarQueryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_query is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/item_calendar_yun_0".equals(tag)) {
            return new ItemCalendarYunBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar_yun is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/item_constellation_0".equals(tag)) {
            return new ItemConstellationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_constellation is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/item_news_big_0".equals(tag)) {
            return new ItemNewsBigBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_big is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/item_news_blank_0".equals(tag)) {
            return new ItemNewsBlankBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_blank is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/item_news_image_0".equals(tag)) {
            return new ItemNewsImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_image is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/item_news_three_0".equals(tag)) {
            return new ItemNewsThreeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_three is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/item_news_video_0".equals(tag)) {
            return new ItemNewsVideoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_news_video is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the layout id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Covers layouts whose root holds several views; with no views there is nothing to bind.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // No layout here is bound through this overload: for a known layout it only insists that the
    // first view has a tag, and every path ends in null.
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
    // Reverse of the tag check in getDataBinder: a null or unknown tag gives 0, while
    // "layout/item_news_video_0" gives R.layout.item_news_video.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null check, so a missing key cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids outside 0 to 5, so unknown ids come back as null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Names of the bindable properties, keyed by their numeric ids.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "clickListener");
      sKeys.put(2, "data");
      sKeys.put(3, "func");
      sKeys.put(4, "isEmpty");
      sKeys.put(5, "viewModel");
    }
  }

  /**
   * Tag-to-layout table for getLayoutId; each key must equal the tag tested in the matching switch
   * case of getDataBinder, or the two directions disagree.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(13);

    static {
      sKeys.put("layout/calendar_fragment_0", R.layout.calendar_fragment);
      sKeys.put("layout/calendar_news_fragment_0", R.layout.calendar_news_fragment);
      sKeys.put("layout/item_calendar_0", R.layout.item_calendar);
      sKeys.put("layout/item_calendar_constellation_0", R.layout.item_calendar_constellation);
      sKeys.put("layout/item_calendar_lunar_0", R.layout.item_calendar_lunar);
      sKeys.put("layout/item_calendar_query_0", R.layout.item_calendar_query);
      sKeys.put("layout/item_calendar_yun_0", R.layout.item_calendar_yun);
      sKeys.put("layout/item_constellation_0", R.layout.item_constellation);
      sKeys.put("layout/item_news_big_0", R.layout.item_news_big);
      sKeys.put("layout/item_news_blank_0", R.layout.item_news_blank);
      sKeys.put("layout/item_news_image_0", R.layout.item_news_image);
      sKeys.put("layout/item_news_three_0", R.layout.item_news_three);
      sKeys.put("layout/item_news_video_0", R.layout.item_news_video);
    }
  }
}
