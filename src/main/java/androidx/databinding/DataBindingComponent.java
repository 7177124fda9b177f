package androidx.databinding;

/**
 * The app's binding component, which the data binding build generates per app: the app's layouts
 * use no binding adapters of their own, so it has no members.
 */
public interface DataBindingComponent {
}
