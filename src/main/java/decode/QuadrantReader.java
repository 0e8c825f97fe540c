/*
 * QuadrantReader wraps another ZXing Reader and runs it on up to five half-size crops of the
 * image. It tries the four quadrants in order, then a centered window. Result points from each
 * crop are shifted back into full-image coordinates before returning. Only NotFoundException moves
 * the search on to the next crop.
 */
package decode;

import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

/**
 * 四象限条码识别器。将输入图像分割为 2×2 四个象限，
 * 依次尝试识别，第一个识别成功即返回；
 * 若均未找到，则尝试中心区域。
 */
public final class QuadrantReader implements Reader {

    /**
     * The wrapped reader that actually decodes each crop.
     */
    public final Reader delegate;

    public QuadrantReader(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
        return decode(image, null);
    }

    @Override
    public Result decode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException, ChecksumException, FormatException {
        int width = image.getWidth();
        int height = image.getHeight();
        // Integer halving drops the last row or column on odd sizes. For example, at width 101
        // halfW is 50, so the right quadrants span x 50–99 and column 100 is never in a quadrant.
        int halfW = width / 2;
        int halfH = height / 2;

        // 四个象限：左上、右上、左下、右下
        int[][] quadrants = {
                {0, 0},
                {halfW, 0},
                {0, halfH},
                {halfW, halfH}
        };

        for (int[] quad : quadrants) {
            try {
                BinaryBitmap cropped = image.crop(quad[0], quad[1], halfW, halfH);
                // A ChecksumException or FormatException here is not caught, so it ends the search
                // at once and reaches the caller.
                Result result = delegate.decode(cropped, hints);

                // 左上象限无需偏移；其余象限将结果坐标点修正回原图坐标系
                if (quad != quadrants[0]) {
                    // Points are rewritten in the array obtained from the result, so the returned
                    // Result carries full-image coordinates.
                    shiftPoints(result.getResultPoints(), quad[0], quad[1]);
                }
                return result;
            } catch (NotFoundException ignored) {
                // 继续尝试下一个象限
            }
        }

        // 全部失败，尝试中心区域
        int cx = width / 4;
        // The center window starts a quarter of the way in and is half-size. For example, a
        // 400×300 image is cropped at (100,75) with size 200×150, which covers a code that
        // straddles quadrant borders.
        int cy = height / 4;
        BinaryBitmap center = image.crop(cx, cy, halfW, halfH);
        // Exceptions from the center attempt propagate, so this failure is what the caller sees.
        Result result = delegate.decode(center, hints);
        shiftPoints(result.getResultPoints(), cx, cy);
        return result;
    }

    @Override
    public void reset() {
        delegate.reset();
    }

    /**
     * 将结果坐标点偏移回原图坐标系
     */
    public static void shiftPoints(ResultPoint[] points, int dx, int dy) {
        // A result without points is left unchanged.
        if (points == null) return;
        for (int i = 0; i < points.length; i++) {
            ResultPoint p = points[i];
            // Each point is replaced by a new ResultPoint offset by (dx, dy). For example, (10,20)
            // found in the top-right quadrant of a 400-wide image becomes (210,20).
            points[i] = new ResultPoint(p.getX() + dx, p.getY() + dy);
        }
    }
}
