package androidx.databinding;

/**
 * The mapper the data-binding compiler generates in the app module: DataBindingUtil instantiates
 * it and it hands every lookup to the app's com.melrebex.revolt.DataBinderMapperImpl.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.melrebex.revolt.DataBinderMapperImpl());
  }
}
