// Stand-in for the data-binding mapper that the data-binding compiler generates for the app's base module (not in the
// first commit; com.ks.belvabex.DataBinderMapperImpl lists it). The module binds no layouts here, so it maps none, like the adapters library's.
package com.ks.belvabex.base;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
