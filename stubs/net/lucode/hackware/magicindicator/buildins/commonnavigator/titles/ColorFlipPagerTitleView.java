// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): a text title whose colour (and size and weight) flips between normal and selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class ColorFlipPagerTitleView extends TextView implements IPagerTitleView {
    private int normalColor, selectedColor;
    private int normalTextSize, selectedTextSize;
    private boolean selectedTextBold;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(pad, 0, pad, 0);
        setSingleLine();
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setNormalTextSize(int sp) {
        normalTextSize = sp;
    }

    public void setSelectedTextSize(int sp) {
        selectedTextSize = sp;
    }

    public void setIsSelectedTextBold(boolean bold) {
        selectedTextBold = bold;
    }

    private void show(boolean selected) {
        setTextColor(selected ? selectedColor : normalColor);
        int size = selected ? selectedTextSize : normalTextSize;
        if (size > 0) setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        setTypeface(null, selected && selectedTextBold ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        show(true);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        show(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // The flip point is fixed at half way; MagicIndicator's view flips at a settable change
        // percent, 0.5 by default.
        show(leavePercent < 0.5f);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        show(enterPercent >= 0.5f);
    }
}
