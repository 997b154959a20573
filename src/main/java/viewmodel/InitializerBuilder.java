/*
 * Collects pairs of a model class and an initializer function, then builds a factory from them.
 * addInitializer may be called any number of times before build. build copies the list into a new
 * array, so later additions do not reach a factory already built.
 */
package viewmodel;

import A1.Function1;

import B1.Intrinsics;

import F1.KClass;

import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import z1.JvmClassMappingKt;

public final class InitializerBuilder {
    private final List initializers = new ArrayList();

    public final void addInitializer(KClass kClass, Function1 initializerFunction) {
        Intrinsics.f(kClass, "clazz");
        Intrinsics.f(initializerFunction, "initializer");
        // Entries keep insertion order and one class may appear more than once; the factory lets
        // the last match decide.
        this.initializers.add(new ViewModelInitializer(JvmClassMappingKt.a(kClass), initializerFunction));
    }

    public final ViewModelProvider.Factory build() {
        List list = this.initializers;
        ViewModelInitializer[] array = (ViewModelInitializer[]) list.toArray(new ViewModelInitializer[0]);
        return new InitializerViewModelFactory(Arrays.copyOf(array, array.length));
    }
}
