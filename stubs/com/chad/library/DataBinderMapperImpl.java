// Stand-in for the data-binding mapper that the data-binding compiler generates for the BaseRecyclerViewAdapterHelper library (not in the
// first commit; com.ks.belvabex.DataBinderMapperImpl lists it). The module binds no layouts here, so it maps none, like the adapters library's.
package com.chad.library;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
