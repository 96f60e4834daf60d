/*
 * Stand-in for androidx.databinding.DataBindingComponent, which no registry here serves: the
 * generated bindings only pass it on.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
