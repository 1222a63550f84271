/*
 * The SDK's shaded copy of the Kotlin runtime: kotlin.jvm.internal.FunctionReference, a function bound to its
 * receiver; b() and c() are the name and the signature.
 */
package io.presage;

public abstract class FunctionReference extends kotlin.jvm.internal.FunctionReference {

    public FunctionReference(int arity, Object receiver) {
        super(arity, receiver);
    }

    @Override
    public abstract KDeclarationContainer getOwner();

    public abstract String b();

    public abstract String c();

    @Override
    public String getName() {
        return b();
    }

    @Override
    public String getSignature() {
        return c();
    }
}
