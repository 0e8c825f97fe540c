// Stand-in for androidx.databinding.DataBinderMapperImpl, which the data-binding compiler generates in the app
// (no artifact holds it): DataBindingUtil creates it, and it hands every lookup to the app's own mapper.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.ks.belvabex.DataBinderMapperImpl());
    }
}
