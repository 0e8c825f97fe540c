package app.daltenix;

import com.ks.belvabex.course.model.bean.PictureBooksInfo;
import com.ks.belvabex.course.viewmodel.daltenix.PlayState;

import app.callback3.a_2;

import yt.r2_2;

public interface DalteNixLoader {

    void onReady(@c00.l_2 a_2<r2_2> callback);

    /**
     * Success delivers a String and failure a PlayState; loadBookAsync below takes exactly the
     * same three parameters.
     */
    void loadBookWithCallbacks(@c00.m PictureBooksInfo picBooksInfo, @c00.l_2 wu.l_2<? super String, r2_2> onSuccess,
            @c00.l_2 wu.l_2<? super PlayState, r2_2> onError);

    void loadBookAsync(@c00.m PictureBooksInfo picBooksInfo, @c00.l_2 wu.l_2<? super String, r2_2> onSuccess,
            @c00.l_2 wu.l_2<? super PlayState, r2_2> onError);

    void init();

    void loadPageById(@c00.m String pageId, @c00.l_2 wu.l_2<? super PlayState, r2_2> onSuccess);

    /**
     * Returns a PlayState directly rather than through a callback.
     */
    @c00.m
    PlayState createViewModel(@c00.m PictureBooksInfo picBooksInfo);
}
