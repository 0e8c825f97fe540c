package decode;

import java.util.Map;

import zxing.BinaryBitmap;
import zxing.DecodeHintType;
import zxing.NotFoundException;
import zxing.Result;

/**
 * Returns every result found in one image; finding none is NotFoundException.
 */
public interface MultipleReader {

    Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException;

    Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException;
}
