/*
 * Declares how a book is loaded: an init step, a ready callback, two load methods that hand a
 * String to one callback and a PlayState to another, a page lookup by an id that may be null, and
 * a factory that may return a null PlayState for a PictureBooksInfo.
 */
package app.daltenix;

import com.ks.belvabex.course.model.bean.PictureBooksInfo;
import com.ks.belvabex.course.viewmodel.daltenix.PlayState;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public interface DalteNixLoader {

    void onReady(@org.jetbrains.annotations.NotNull Function0<Unit> callback);

    /**
     * Has the same parameters as loadBookAsync; in this declaration the two differ only by name.
     */
    void loadBookWithCallbacks(@org.jetbrains.annotations.Nullable PictureBooksInfo picBooksInfo, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super String, Unit> onSuccess,
            @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super PlayState, Unit> onError);

    void loadBookAsync(@org.jetbrains.annotations.Nullable PictureBooksInfo picBooksInfo, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super String, Unit> onSuccess,
            @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super PlayState, Unit> onError);

    void init();

    void loadPageById(@org.jetbrains.annotations.Nullable String pageId, @org.jetbrains.annotations.NotNull kotlin.jvm.functions.Function1<? super PlayState, Unit> onSuccess);

    @org.jetbrains.annotations.Nullable
    PlayState createViewModel(@org.jetbrains.annotations.Nullable PictureBooksInfo picBooksInfo);
}
