/*
 * Chooses a ReflectionFactory once, during static initialization. The full implementation is
 * loaded by name when present; otherwise the basic factory is used. createClassReference builds a
 * ClassReference directly and does not consult that factory.
 */
package kotlin.jvm.internal;

public abstract class h_2 {

    public static final ReflectionFactory factory;

    static {
        ReflectionFactory base = null;
        try {
            // the implementation class may be absent at runtime
            @SuppressWarnings({"unchecked", "rawtypes"})
            Class<ReflectionFactory> clz = (Class) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl");
            base = clz.newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
        }
        // Any of the caught failures leaves base null, which triggers this fallback.
        if (base == null) {
            base = new ReflectionFactory();
        }
        factory = base;
    }

    public static ClassReference createClassReference(Class type) {
        return new ClassReference(type);
    }
}
