// Stand-in for the androidx data-binding runtime (androidx.databinding): binding adapters holder.
package androidx.databinding;

public interface DataBindingComponent {
}
