/*
 * Holds a fixed pair of a view model class and the function that builds it.
 * InitializerViewModelFactory matches on the class and calls the function with the creation
 * extras.
 */
package viewmodel;

import A1.Function1;

import B1.Intrinsics;

public final class ViewModelInitializer {
    private final Function1 initializer;
    private final Class viewModelClass;

    public ViewModelInitializer(Class cls, Function1 function) {
        Intrinsics.f(cls, "clazz");
        Intrinsics.f(function, "initializer");
        this.viewModelClass = cls;
        this.initializer = function;
    }

    public final Function1 getInitializer() {
        return this.initializer;
    }

    public final Class getViewModelClass() {
        return this.viewModelClass;
    }
}
