package androidx.databinding;

/**
 * The app's binding component, which the data binding compiler generates for each app from its binding adapters.
 * The app's adapters (mix.samsung.ui.ext.BindingAdaptersKt) are static, so it asks for no adapter instances.
 */
public interface DataBindingComponent {
}
