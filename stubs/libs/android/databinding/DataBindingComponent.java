/*
 * Stand-in for the Android data binding runtime (com.android.databinding:library), which no
 * registry serves: the component interface that generated bindings pass around.
 */
package android.databinding;

/**
 * Holds binding adapters in the real library. The app declares none, so it is empty and the
 * default component is null.
 */
public interface DataBindingComponent {
}
