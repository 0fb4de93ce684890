package unnamed;

/** A type that JvmTypeMapping names; it has no members of its own. */
public interface MemberName {
}
