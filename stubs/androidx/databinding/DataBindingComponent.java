// Stand-in for androidx.databinding.DataBindingComponent, which the data-binding compiler generates in
// each app (no artifact holds it); the app's mappers only pass it through.
package androidx.databinding;

public interface DataBindingComponent {
}
