/*
 * Contract for a layer that holds BaseSkin objects: add, remove, clear, membership, count, and
 * access to the container ViewGroup, which may be null.
 */
package player.view;

import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.ks.component.videoplayer.receiver.skin.BaseSkin;

public interface SkinHost {

    /** 添加皮肤到皮肤层 */
    void addSkin(@NotNull BaseSkin skin);

    /** 从皮肤层移除皮肤 */
    void removeSkin(@NotNull BaseSkin skin);

    /** 清除所有皮肤 */
    void clearSkins();

    /** 是否包含指定皮肤 */
    boolean hasSkin(@NotNull BaseSkin skin);

    /** 皮肤总数 */
    int size();

    /** 获取皮肤层容器 */
    @Nullable ViewGroup getSkinContainer();
}
