/*
 * Plain fields mapped from JSON; each rule pairs a numeric position type with a list of position
 * strings.
 */
package unnamed;

import java.util.List;

/** The config's "rules": per position type, the positions that must not show there. */
public class PositionRules {
    public List<PositionRule> rules;

    public static class PositionRule {
        public int positionType;
        public List<String> blacklist;
    }
}
