/*
 * Tree node for the list: a folder holds child nodes and a file has null children. The expanded
 * flag is false at creation and is the only state that changes afterwards.
 */
package unnamed;

import java.util.List;

/** A row of the short video list: a folder (with its videos as children) or one video file. */
public class ExpandableNode {
    public final String title;
    public final long size;
    /** The folder's videos; null for a video file. */
    public final List<ExpandableNode> children;
    private boolean expanded;

    public ExpandableNode(String title, long size, List<ExpandableNode> children) {
        this.title = title;
        this.size = size;
        this.children = children;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
