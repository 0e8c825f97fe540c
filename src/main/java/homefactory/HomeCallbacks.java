package homefactory;

/**
 * None of these hooks take arguments, so implementors must track the affected item themselves.
 */
public interface HomeCallbacks {
    public void onItemClick();
    public void onItemShow();
    public void onItemHide();
    public void onItemError();
}
