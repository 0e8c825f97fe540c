/*
 * Sends the user to a page identified by a code and a scene.
 */
package nav.router;

import android.content.Context;

public interface PageRouter {
    void handlePage(Context context, String pageCode, String scene);
}
