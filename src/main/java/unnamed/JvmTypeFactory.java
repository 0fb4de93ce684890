/*
 * Builds and describes JVM types in a caller-chosen representation T: primitive, object and void
 * types, boxing, parsing from a string form and turning a type back into a descriptor string.
 */
package unnamed;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;

import org.jetbrains.annotations.NotNull;

public interface JvmTypeFactory<T> {
    @NotNull
    T boxType(@NotNull T type);

    @NotNull
    T createPrimitiveType(@NotNull PrimitiveType primitiveType);

    @NotNull
    T createObjectType(@NotNull String name);

    @NotNull
    T createTypeFromString(@NotNull String representation);

    @NotNull
    T getVoidType();

    @NotNull
    String toDescriptor(@NotNull T type);
}
