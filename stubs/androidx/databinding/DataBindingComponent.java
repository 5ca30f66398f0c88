package androidx.databinding;

/** Stand-in for the androidx.databinding runtime's DataBindingComponent (not served here). */
public interface DataBindingComponent {
}
