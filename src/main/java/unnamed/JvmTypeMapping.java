/*
 * A type declaration that also exposes its member scope, its supertypes and the members it
 * contributes whose names pass a caller-supplied filter.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public interface JvmTypeMapping extends TypeDeclaration, TypeElement {
    @NotNull
    MemberScope getMemberScope();

    @NotNull
    Collection<MemberDescriptor> getContributedMembers(@NotNull Function1<? super MemberName, Boolean> filter);

    @NotNull
    Collection<JvmTypeMapping> getSupertypes();
}
