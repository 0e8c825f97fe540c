/*
 * Contract with two no-argument hooks: one to refresh, one to load more.
 */
package homefactory;

public interface HomeViewActions {
    public void onRefresh();

    public void onLoadMore();
}
