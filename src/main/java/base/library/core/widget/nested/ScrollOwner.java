package base.library.core.widget.nested;

/**
 * Which of the nested lists a touch sequence scrolls: none chosen yet, the child or the parent.
 */
public enum ScrollOwner {
    DEF, CHILD, PARENT
}
