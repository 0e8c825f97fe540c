package app.daltenix;

import com.ks.belvabex.course.model.bean.PicBooksInside;
import com.ks.belvabex.course.model.bean.PictureBooksInfo;
import com.ks.belvabex.course.viewmodel.daltenix.InteractActionState;

import java.util.List;

public interface DalteNixStack {

    boolean isEnabled();

    @c00.m
    InteractActionState findAction(@c00.l_2 PicBooksInside book);

    void flush();

    boolean isReady();

    @c00.m
    List<InteractActionState> getSelectedActions();

    boolean hasActions();

    @c00.m
    InteractActionState findActionForBook(@c00.l_2 PicBooksInside book);

    void clear();

    void removeBook(@c00.l_2 PicBooksInside book);

    @c00.m
    InteractActionState getTop();

    void pushAction(@c00.l_2 InteractActionState action);

    @c00.m
    List<InteractActionState> getVisibleActions();

    void setDepth(int depth);

    boolean hasNext();

    @c00.m
    List<PicBooksInside> getPicBooks();

    @c00.m
    String getCurrentPageId();

    void reset();

    @c00.m
    InteractActionState getCurrentAction();

    boolean isLocked();

    /**
     * peek yields a primitive int, so it cannot report absence with null the way getTop can.
     */
    int peek();

    @c00.m
    List<InteractActionState> getStackSnapshot();

    @c00.m
    List<InteractActionState> getHistory();

    boolean isVisible();

    @c00.m
    List<InteractActionState> getAllActionStates();

    @c00.m
    InteractActionState getActionAt(int index);

    boolean isEmpty();

    @c00.m
    List<InteractActionState> getQueue();

    void resetStack();

    /**
     * The boxed Integer return means callers must handle null, not only an int result.
     */
    @c00.m
    Integer indexOfBook(@c00.l_2 PicBooksInside book);

    @c00.m
    PictureBooksInfo getBookInfo();

    boolean isFull();

    @c00.m
    List<InteractActionState> getActionsSnapshot();

    @c00.m
    List<InteractActionState> getPendingActions();

    void pop();
}
