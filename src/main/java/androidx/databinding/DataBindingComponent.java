package androidx.databinding;

// No binding adapter of the app takes an instance: the component has no getters
public interface DataBindingComponent {
}
