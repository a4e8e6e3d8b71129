package androidx.databinding;

/**
 * The component interface the data-binding runtime passes to every binding. The app declares no
 * binding-adapter instances, so it has no getters.
 */
public interface DataBindingComponent {
}
