package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil creates by this name: it merges the mappers of the
 * app module and, through its dependencies, of the data binding libraries.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.aldetia.soundrecorder2.DataBinderMapperImpl());
  }
}
