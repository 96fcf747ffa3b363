package androidx.databinding;

// The app's merged mapper over the modules' mappers: one addMapper line a module
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.brarelor.lib_base.DataBinderMapperImpl());
    addMapper(new com.brarelor.module_mine.DataBinderMapperImpl());
    addMapper(new com.brarelor.module_almanac.DataBinderMapperImpl());
    addMapper(new com.brarelor.module_fortune.DataBinderMapperImpl());
  }
}
