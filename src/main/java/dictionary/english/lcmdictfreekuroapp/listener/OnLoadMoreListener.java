/*
 * A callback with one method, onLoadMore, that takes and returns nothing.
 */
package dictionary.english.lcmdictfreekuroapp.listener;

public interface OnLoadMoreListener {
    void onLoadMore();
}
