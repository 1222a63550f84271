/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.reflect.KDeclarationContainer, the owner of a function reference.
 */
package io.presage;

public interface KDeclarationContainer extends kotlin.reflect.KDeclarationContainer {
}
