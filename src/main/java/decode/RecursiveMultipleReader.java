/*
 * RecursiveMultipleReader finds several barcodes with a single-result ZXing Reader. It decodes the
 * whole image, then recurses into the strips left of, above, right of and below the found code's
 * bounding box. Every branch appends to one shared result list and carries x/y offsets, so points
 * can be mapped back to the original image. Duplicates are dropped by comparing decoded text. An
 * empty outcome becomes NotFoundException.
 */
package decode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;

public final class RecursiveMultipleReader implements MultipleReader {

    /**
     * A strip is searched only if it extends strictly more than 100 pixels beyond the code.
     * MAX_DEPTH 4 lets depths 0 through 4 decode, so there are at most five levels.
     */
    public static final int MIN_DIM = 100;
    public static final int MAX_DEPTH = 4;

    public final Reader delegate;

    public RecursiveMultipleReader(Reader delegate) {
        this.delegate = delegate;
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
        return decodeMultiple(image, null);
    }

    @Override
    public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        List<Result> results = new ArrayList<>();
        // Recursion starts on the full image with zero offsets at depth 0.
        decodeRecursive(image, hints, results, 0, 0, 0);
        // A successful call never returns an empty array.
        if (results.isEmpty()) {
            throw NotFoundException.getNotFoundInstance();
        }
        return results.toArray(new Result[0]);
    }

    public final void decodeRecursive(BinaryBitmap image, Map<DecodeHintType, ?> hints, List<Result> results, int xOffset, int yOffset, int depth) {
        // Depth 4 still decodes; only depth 5 stops.
        if (depth > MAX_DEPTH) {
            return;
        }
        Result result;
        try {
            // Any ReaderException (not found, checksum or format) silently ends this branch only.
            result = delegate.decode(image, hints);
        } catch (ReaderException e) {
            return; // no barcode in this image
        }

        // The strips overlap, for example both left and top contain the top-left corner, so the
        // same code is often found again. Matching on text keeps one copy, but the code's points
        // still drive further splitting.
        boolean alreadyFound = false;
        for (Result existing : results) {
            if (existing.getText().equals(result.getText())) {
                alreadyFound = true;
                break;
            }
        }
        if (!alreadyFound) {
            // translateResult maps the crop-local points into original-image coordinates using the
            // accumulated offsets.
            results.add(translateResult(result, xOffset, yOffset));
        }

        ResultPoint[] points = result.getResultPoints();
        // Without points there is no bounding box, so no sub-regions are searched.
        if (points == null || points.length == 0) {
            return;
        }

        int width = image.getWidth();
        int height = image.getHeight();
        // Min values start at the far edge and max values at 0, so the first non-null point sets
        // all four.
        float minX = width;
        float minY = height;
        float maxX = 0;
        float maxY = 0;

        for (ResultPoint point : points) {
            if (point == null) continue;
            float x = point.getX();
            float y = point.getY();
            if (x < minX) minX = x;
            if (y < minY) minY = y;
            if (x > maxX) maxX = x;
            if (y > maxY) maxY = y;
        }

        // Decode left of barcode
        if (minX > MIN_DIM) {
            // For example, an 800×600 image with a code spanning x 300–500 and y 200–400 yields a
            // 300×600 left strip and an 800×200 top strip, both at unchanged offsets since they
            // start at the origin.
            BinaryBitmap left = image.crop(0, 0, (int) minX, height);
            decodeRecursive(left, hints, results, xOffset, yOffset, depth + 1);
        }
        // Decode above barcode
        if (minY > MIN_DIM) {
            BinaryBitmap top = image.crop(0, 0, width, (int) minY);
            decodeRecursive(top, hints, results, xOffset, yOffset, depth + 1);
        }
        // Decode right of barcode
        if (maxX < width - MIN_DIM) {
            BinaryBitmap right = image.crop((int) maxX, 0, width - (int) maxX, height);
            // In the same example, the right strip starts at x=500 with width 300, so 500 is added
            // to its x offset.
            decodeRecursive(right, hints, results, xOffset + (int) maxX, yOffset, depth + 1);
        }
        // Decode below barcode
        if (maxY < height - MIN_DIM) {
            BinaryBitmap bottom = image.crop(0, (int) maxY, width, height - (int) maxY);
            // The bottom strip starts at y=400 with height 200, adding 400 to the y offset.
            decodeRecursive(bottom, hints, results, xOffset, yOffset + (int) maxY, depth + 1);
        }
    }

    /**
     * translateResult builds a new Result with shifted points, copying text, raw bytes, bit count,
     * format, timestamp and metadata. Null point arrays return the original result, and null
     * elements stay null.
     */
    public static Result translateResult(Result result, int xOffset, int yOffset) {
        if (result.getResultPoints() == null) {
            return result;
        }
        ResultPoint[] newPoints = new ResultPoint[result.getResultPoints().length];
        for (int i = 0; i < newPoints.length; i++) {
            ResultPoint point = result.getResultPoints()[i];
            if (point != null) {
                newPoints[i] = new ResultPoint(point.getX() + xOffset, point.getY() + yOffset);
            }
        }
        Result newResult = new Result(
                result.getText(),
                result.getRawBytes(),
                result.getNumBits(),
                newPoints,
                result.getBarcodeFormat(),
                result.getTimestamp());
        newResult.putAllMetadata(result.getResultMetadata());
        return newResult;
    }
}
