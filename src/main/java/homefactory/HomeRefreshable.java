/*
 * Contract for an object that can be told to refresh itself.
 */
package homefactory;

public interface HomeRefreshable {
    public void refresh();
}
