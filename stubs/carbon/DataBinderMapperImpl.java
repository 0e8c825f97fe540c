// Stand-in for Carbon's generated data-binding mapper (carbon, tk.zielony:carbon, not served): Carbon's
// widgets here bind no layouts, so it maps none, like the adapters library's.
package carbon;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
