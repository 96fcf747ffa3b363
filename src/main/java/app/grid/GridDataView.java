/*
 * Receives grid results: code 0 with a list, otherwise a code and null.
 */
package app.grid;

import java.util.List;

import mvp.PresenterView;

public interface GridDataView extends PresenterView {

    void onGridData(int code, boolean refresh, boolean loadMore, List<Object> list);
}
