/*
 * Maps this module's data-binding layouts to their generated binding classes. getDataBinder
 * converts a layout resource id to a local constant through layoutIds, compares the root view's
 * tag with the expected layout tag, and builds the matching binding. The inner tables convert
 * layout tags back to resource ids and variable ids to variable names. collectDependencies returns
 * the mappers of the libraries these bindings use.
 */
package com.brarelor.module_mine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.brarelor.module_mine.databinding.ItemSolarTermsBindingImpl;
import com.brarelor.module_mine.databinding.MineFragmentBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and 0
     * is treated as "not a layout of this module".
     */
    private static final int LAYOUT_ITEMSOLARTERMS = 1;

    private static final int LAYOUT_MINEFRAGMENT = 2;

    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.item_solar_terms, LAYOUT_ITEMSOLARTERMS);
        layoutIds.put(R.layout.mine_fragment, LAYOUT_MINEFRAGMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Example: a layout id from another module yields 0, and the method returns null.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag names the layout variant the view was inflated from. It must match the
            // expected string exactly, or the IllegalArgumentException reports the tag it
            // received.
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_ITEMSOLARTERMS: {
                    if("layout/item_solar_terms_0".equals(tag)) {
                        return new ItemSolarTermsBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for item_solar_terms is invalid. Received: " + tag);
                }
                case  LAYOUT_MINEFRAGMENT: {
                    if("layout/mine_fragment_0".equals(tag)) {
                        return new MineFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for mine_fragment is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // For a known layout, this path only checks that the first view has a tag. It builds no
        // binding and returns null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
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
            // A null or unknown tag maps to 0, the same "no layout" value that getDataBinder tests
            // for.
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get returns null for an id that is not in InnerBrLookup.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Holds the base adapters mapper and the lib_base mapper, so bindings that rely on those
        // libraries can also be resolved.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.brarelor.lib_base.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        public static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            // Id 0, _all, is the data-binding id for a change to every property. Ids 1 to 4 are
            // the variable names used in this module.
            sKeys.put(0, "_all");
            sKeys.put(1, "clickListener");
            sKeys.put(2, "data");
            sKeys.put(3, "func");
            sKeys.put(4, "viewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            // The keys are the same tag strings that getDataBinder compares against.
            sKeys.put("layout/item_solar_terms_0", com.brarelor.module_mine.R.layout.item_solar_terms);
            sKeys.put("layout/mine_fragment_0", com.brarelor.module_mine.R.layout.mine_fragment);
        }
    }
}
