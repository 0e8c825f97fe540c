/*
 * Optional hooks for compression start and finish; both default to doing nothing.
 */
package media.compress;

import com.ks.media.bean.MediaData;

import java.util.List;

public abstract class CompressCallback{
    public void onStart(){}
    public void onFinish(List<MediaData> dataList){}
}
