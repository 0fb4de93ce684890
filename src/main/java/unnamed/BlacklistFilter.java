/*
 * Blocks exactly the position types in its set. The null check keeps isBlocked false if
 * deserialization leaves the field null.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

/** Blocks the position types listed in the config's "blockedTypes" (fastjson fills the field). */
public class BlacklistFilter implements Filter {
    public Set<String> blockedTypes = new HashSet<>();

    @Override
    public boolean isBlocked(String positionType) {
        return blockedTypes != null && blockedTypes.contains(positionType);
    }
}
