/*
 * Registers the app package's generated mapper with the merged mapper, so layout lookups reach the
 * app's own bindings.
 */
package androidx.databinding;

/**
 * The mapper the data binding runtime loads by this name: it hands over the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new valterex.vpnx.DataBinderMapperImpl());
    }
}
