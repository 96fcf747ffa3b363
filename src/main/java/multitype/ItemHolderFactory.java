package multitype;

/**
 * Makes the holder for one list entry; null when the entry has no view.
 */
public interface ItemHolderFactory {
    BaseItemHolder<?> create(Object item);
}
