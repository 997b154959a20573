/*
 * Creates view models by finding the requested class in a fixed array of initializers and invoking
 * each match with the creation extras. The one-argument create delegates to B_2.a. The
 * two-argument form searches the whole array and throws IllegalArgumentException when it ends
 * without a ViewModel.
 */
package viewmodel;

import B1.Intrinsics;

import androidx.lifecycle.B_2;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class InitializerViewModelFactory implements ViewModelProvider.Factory {
    private final ViewModelInitializer[] initializers;

    public InitializerViewModelFactory(ViewModelInitializer... viewModelInitializerArr) {
        Intrinsics.f(viewModelInitializerArr, "initializers");
        this.initializers = viewModelInitializerArr;
    }

    @Override
    public ViewModel create(Class cls) {
        return B_2.a(this, cls);
    }

    @Override
    public ViewModel create(Class cls, CreationExtras extras) {
        Intrinsics.f(cls, "modelClass");
        Intrinsics.f(extras, "extras");
        ViewModel viewModel = null;
        // every initializer for the class is run; the last one decides the result
        for (ViewModelInitializer viewModelInitializer : this.initializers) {
            // The match needs exactly the requested class; a subclass or superclass of cls does
            // not match.
            if (Intrinsics.areEqual(viewModelInitializer.getViewModelClass(), cls)) {
                Object created = viewModelInitializer.getInitializer().invoke(extras);
                // A null or non-ViewModel result resets the pick, so a later bad initializer hides
                // an earlier good one.
                if (created instanceof ViewModel) {
                    viewModel = (ViewModel) created;
                } else {
                    viewModel = null;
                }
            }
        }
        // Reached with null both when nothing matched and when the last match returned no
        // ViewModel.
        if (viewModel != null) {
            return viewModel;
        }
        throw new IllegalArgumentException("No initializer set for given class " + cls.getName());
    }
}
