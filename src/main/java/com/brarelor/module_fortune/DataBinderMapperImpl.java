/*
 * Resolves this module's data-bound layouts to their binding classes. getDataBinder turns an
 * R.layout id into a local code from 1 to 4 through INTERNAL_LAYOUT_ID_LOOKUP, checks the root
 * view's tag against the exact "layout/<name>_0" string and then builds the matching binding.
 * getLayoutId goes the other way, from a tag to an R.layout id, through InnerLayoutIdLookup. The
 * layout ids, local codes and tag strings must agree across both tables and the switch.
 */
package com.brarelor.module_fortune;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_fortune.databinding.FortuneFragmentBindingImpl;
import com.brarelor.module_fortune.databinding.ItemAlmanacNewsBindingImpl;
import com.brarelor.module_fortune.databinding.ItemAlmanacTipsBindingImpl;
import com.brarelor.module_fortune.databinding.ItemFortuneConstellationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local codes start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder reads 0 as a layout this module does not handle.
     */
    private static final int LAYOUT_FORTUNEFRAGMENT = 1;

    private static final int LAYOUT_ITEMALMANACNEWS = 2;

    private static final int LAYOUT_ITEMALMANACTIPS = 3;

    private static final int LAYOUT_ITEMFORTUNECONSTELLATION = 4;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.brarelor.module_fortune.R.layout.fortune_fragment, LAYOUT_FORTUNEFRAGMENT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.brarelor.module_fortune.R.layout.item_almanac_news, LAYOUT_ITEMALMANACNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.brarelor.module_fortune.R.layout.item_almanac_tips, LAYOUT_ITEMALMANACTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.brarelor.module_fortune.R.layout.item_fortune_constellation, LAYOUT_ITEMFORTUNECONSTELLATION);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: R.layout.item_almanac_tips maps to 3, so the LAYOUT_ITEMALMANACTIPS case runs.
        // An id from another module maps to 0, skips the block and yields null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            // Every known layout rejects a root view without a tag before any tag is compared.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FORTUNEFRAGMENT: {
                    // The tag must match exactly; any other string, including one with a different
                    // suffix, falls through to the IllegalArgumentException.
                    if ("layout/fortune_fragment_0".equals(tag)) {
                        return new FortuneFragmentBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fortune_fragment is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMALMANACNEWS: {
                    if ("layout/item_almanac_news_0".equals(tag)) {
                        return new ItemAlmanacNewsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_almanac_news is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMALMANACTIPS: {
                    if ("layout/item_almanac_tips_0".equals(tag)) {
                        return new ItemAlmanacTipsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_almanac_tips is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMFORTUNECONSTELLATION: {
                    if ("layout/item_fortune_constellation_0".equals(tag)) {
                        return new ItemFortuneConstellationBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_fortune_constellation is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Null or empty input returns null before any lookup, so views[0] below always exists.
        if(views == null || views.length == 0) {
            return null;
        }
        // For a known layout only the first view's tag is checked. This overload returns null for
        // every layout id, and the tag check is its only way to throw.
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
        // Null tags and unknown tags both give 0; for example, "layout/item_almanac_news_0" gives
        // R.layout.item_almanac_news.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Ids 0 to 4 give the names registered in InnerBrLookup, so 4 gives "viewModel".
        // SparseArray.get returns null for any other id.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each call builds a new list and new mapper instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.brarelor.lib_base.DataBinderMapperImpl());
        return result;
    }

    /**
     * The map is filled when this nested class is first accessed, not when the outer class loads.
     * Its keys are the same tag strings that getDataBinder compares.
     */
    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

        static {
            sKeys.put("layout/fortune_fragment_0", com.brarelor.module_fortune.R.layout.fortune_fragment);
            sKeys.put("layout/item_almanac_news_0", com.brarelor.module_fortune.R.layout.item_almanac_news);
            sKeys.put("layout/item_almanac_tips_0", com.brarelor.module_fortune.R.layout.item_almanac_tips);
            sKeys.put("layout/item_fortune_constellation_0", com.brarelor.module_fortune.R.layout.item_fortune_constellation);
        }
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "clickListener");
            sKeys.put(2, "data");
            sKeys.put(3, "func");
            sKeys.put(4, "viewModel");
        }
    }
}
