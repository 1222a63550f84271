/*
 * The SDK's shaded copy of the Kotlin runtime under its short names: kotlin.jvm.internal.FunctionReference, whose
 * receiver is the field a and whose owner is a().
 */
package io.presage;

public abstract class dc extends FunctionReference {
    protected final Object a;

    public dc(int arity, Object receiver) {
        super(arity, receiver);
        this.a = receiver;
    }

    public abstract KDeclarationContainer a();

    @Override
    public KDeclarationContainer getOwner() {
        return a();
    }
}
