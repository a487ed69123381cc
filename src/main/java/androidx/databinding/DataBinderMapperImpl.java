package androidx.databinding;

/**
 * The app's top-level mapper, as the data-binding compiler would generate it: DataBindingUtil asks
 * this one, and it merges the app module's mapper with those the app mapper depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorbenex.rescue.DataBinderMapperImpl());
    }
}
