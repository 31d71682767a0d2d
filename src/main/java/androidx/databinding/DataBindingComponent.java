package androidx.databinding;

/**
 * The binding adapters' component. Generated in apps and in no artifact; the app's layouts use
 * no instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
