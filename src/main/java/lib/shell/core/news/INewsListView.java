package lib.shell.core.news;

/**
 * A screen that lists news; the presenter shows its results there.
 */
public interface INewsListView {
}
