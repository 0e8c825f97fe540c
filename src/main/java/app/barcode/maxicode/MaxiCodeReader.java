/*
 * Reads a MaxiCode symbol only from a "pure" image, meaning one that shows nothing but the symbol.
 * The two-argument decode refuses to work unless the PURE_BARCODE hint is present. It then
 * binarizes the image, and sampleMatrix crops it to the bounding box of dark pixels and samples a
 * 30x33 module grid. That grid is passed to the ZXing Decoder. The decoded text and bytes are
 * wrapped in a Result with no corner points, plus the error correction level when the decoder
 * reports one. The shared Decoder is the only instance state, so reset has nothing to clear.
 */
package app.barcode.maxicode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.Reader;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.maxicode.decoder.Decoder;

import java.util.Map;

public final class MaxiCodeReader implements Reader {

  /**
   * A single shared empty array, reused for every Result because pure-image sampling locates no
   * corner points.
   */
  public static final ResultPoint[] NO_POINTS = new ResultPoint[0];

  public static final int MATRIX_WIDTH = 30;
  public static final int MATRIX_HEIGHT = 33;

  public final Decoder decoder = new Decoder();

  /**
   * Decodes without hints; since the PURE_BARCODE hint is required, this always fails.
   *
   * @throws NotFoundException always, as no hints are given
   */
  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, ChecksumException, FormatException {
    return decode(image, null);
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints)
      throws NotFoundException, ChecksumException, FormatException {

    // Only the presence of the key is checked, so any value for PURE_BARCODE, even false, enables
    // decoding.
    if (hints == null || !hints.containsKey(DecodeHintType.PURE_BARCODE)) {
      throw NotFoundException.getNotFoundInstance();
    }

    BitMatrix matrix = image.getBlackMatrix();
    matrix = sampleMatrix(matrix);

    DecoderResult result = decoder.decode(matrix, hints);
    Result r = new Result(result.getText(),
                          result.getRawBytes(),
                          NO_POINTS,
                          BarcodeFormat.MAXICODE);
    String ecLevel = result.getECLevel();
    if (ecLevel != null) {
      r.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
    }
    return r;
  }

  @Override
  public void reset() {
    // do nothing
  }

  /**
   * Samples the code's enclosing rectangle of a "pure" image into a 30x33 matrix,
   * shifting every odd row by half a module.
   */
  private static BitMatrix sampleMatrix(BitMatrix image) throws NotFoundException {

    int[] enclosingRectangle = image.getEnclosingRectangle();

    // ZXing returns null here when the matrix has no set pixel, for example a blank image.
    if (enclosingRectangle == null) {
      throw NotFoundException.getNotFoundInstance();
    }

    int left = enclosingRectangle[0];
    int top = enclosingRectangle[1];
    int width = enclosingRectangle[2];
    int height = enclosingRectangle[3];

    int matrixWidth = MATRIX_WIDTH;
    int matrixHeight = MATRIX_HEIGHT;

    BitMatrix bits = new BitMatrix(matrixWidth, matrixHeight);
    for (int y = 0; y < matrixHeight; y++) {
      // Picks the pixel row at the centre of module row y. With height 330: y=0 gives (0+165)/33 =
      // 5, and y=1 gives (330+165)/33 = 15.
      int iy = top + (y * height + height / 2) / MATRIX_HEIGHT;
      for (int x = 0; x < matrixWidth; x++) {
        // Odd rows add width/2 before dividing, a half-module shift. With width 300, x=0 samples
        // pixel 150/30 = 5 on even rows and (150+150)/30 = 10 on odd rows, which is half of a
        // 10-pixel module further right.
        int ix = left + (x * width + width / 2 + (y & 0x01) * width / 2) / MATRIX_WIDTH;
        if (image.get(ix, iy)) {
          bits.set(x, y);
        }
      }
    }

    return bits;
  }

}
