package kotlin.reflect.jvm.internal.impl.builtins;

/** Stand-in for kotlin-reflect's PrimitiveType (JvmTypeFactory names the type only). */
public enum PrimitiveType {
}
