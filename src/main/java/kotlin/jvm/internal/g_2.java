/*
 * Wraps a Java Class as a Kotlin class reference that works without full Kotlin reflection.
 * getJClass returns the wrapped class, and equality and hashing follow that class. Listing members
 * throws, and toString marks the reference as reflection-less.
 */
package kotlin.jvm.internal;

public final class g_2 implements ClassBasedDeclarationContainer {

    public final Class<?> jClass;

    public g_2(Class<?> clz) {
        Intrinsics.checkNotNullParameter(clz, "jClass");
        jClass = clz;
    }

    @Override
    public final Class getJClass() {
        return jClass;
    }

    // Without Kotlin reflection a class reference has no members to list.
    @Override
    public final java.util.Collection<kotlin.reflect.KCallable<?>> getMembers() {
        throw new kotlin.jvm.KotlinReflectionNotSupportedError();
    }

    @Override
    public final boolean equals(Object obj) {
        // Two references are equal when they wrap the same Class, which matches hashCode.
        return (obj instanceof g_2) && Intrinsics.areEqual(jClass, ((g_2) obj).jClass);
    }

    @Override
    public final int hashCode() {
        return jClass.hashCode();
    }

    @Override
    public final String toString() {
        return jClass.toString() + " (Kotlin reflection is not available)";
    }
}
