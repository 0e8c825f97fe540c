/*
 * Declares operations over InteractActionState values tied to picture books: lookups by
 * PicBooksInside, index and top access, push and pop, several list views that may each be null,
 * and boolean status queries. It also exposes the current page id, the PictureBooksInfo and the
 * PicBooksInside list, and a settable int depth.
 */
package app.daltenix;

import com.ks.belvabex.course.model.bean.PicBooksInside;
import com.ks.belvabex.course.model.bean.PictureBooksInfo;
import com.ks.belvabex.course.viewmodel.daltenix.InteractActionState;

import java.util.List;

public interface DalteNixStack {

    boolean isEnabled();

    @org.jetbrains.annotations.Nullable
    InteractActionState findAction(@org.jetbrains.annotations.NotNull PicBooksInside book);

    void flush();

    boolean isReady();

    @org.jetbrains.annotations.Nullable
    List<InteractActionState> getSelectedActions();

    boolean hasActions();

    @org.jetbrains.annotations.Nullable
    InteractActionState findActionForBook(@org.jetbrains.annotations.NotNull PicBooksInside book);

    void clear();

    void removeBook(@org.jetbrains.annotations.NotNull PicBooksInside book);

    @org.jetbrains.annotations.Nullable
    InteractActionState getTop();

    void pushAction(@org.jetbrains.annotations.NotNull InteractActionState action);

    @org.jetbrains.annotations.Nullable
    List<InteractActionState> getVisibleActions();

    void setDepth(int depth);

    boolean hasNext();

    @org.jetbrains.annotations.Nullable
    List<PicBooksInside> getPicBooks();

    @org.jetbrains.annotations.Nullable
    String getCurrentPageId();

    void reset();

    @org.jetbrains.annotations.Nullable
    InteractActionState getCurrentAction();

    boolean isLocked();

    /**
     * Returns a primitive int, unlike getTop, which returns an action or null.
     */
    int peek();

    @org.jetbrains.annotations.Nullable
    List<InteractActionState> getStackSnapshot();

    @org.jetbrains.annotations.Nullable
    List<InteractActionState> getHistory();

    boolean isVisible();

    @org.jetbrains.annotations.Nullable
    List<InteractActionState> getAllActionStates();

    /**
     * Takes a plain int index, and the result may be null.
     */
    @org.jetbrains.annotations.Nullable
    InteractActionState getActionAt(int index);

    boolean isEmpty();

    @org.jetbrains.annotations.Nullable
    List<InteractActionState> getQueue();

    void resetStack();

    /**
     * Returns a boxed Integer, so null is a possible result beside any int index.
     */
    @org.jetbrains.annotations.Nullable
    Integer indexOfBook(@org.jetbrains.annotations.NotNull PicBooksInside book);

    @org.jetbrains.annotations.Nullable
    PictureBooksInfo getBookInfo();

    boolean isFull();

    @org.jetbrains.annotations.Nullable
    List<InteractActionState> getActionsSnapshot();

    @org.jetbrains.annotations.Nullable
    List<InteractActionState> getPendingActions();

    void pop();
}
