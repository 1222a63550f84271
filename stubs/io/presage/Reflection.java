/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.jvm.internal.Reflection; a(Class) is getOrCreateKotlinClass.
 */
package io.presage;

import kotlin.reflect.KClass;

public class Reflection {

    public static KDeclarationContainer a(Class<?> jClass) {
        KClass<?> kClass = kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(jClass);
        // Only the class's members are answered, not the KClass that Kotlin's
        // getOrCreateKotlinClass returns.
        return kClass::getMembers;
    }
}
