package unnamed;

/** A function of one value. */
public interface ValueFunction<P, R> {
    R invoke(P input);
}
