/*
 * Turns text into a PDF417 BitMatrix using ZXing's PDF417 encoder. The instance encode rejects
 * other formats and applies optional hints for compact mode, compaction, row and column limits,
 * margin, error-correction level and charset. It then calls the static encode, which builds the
 * symbol, rotates it when the requested box and the symbol differ in orientation, and picks the
 * largest whole scale that fits. Finally the modules are copied, bottom row first, into a
 * BitMatrix with a blank margin on every side.
 */
package pdf417;

import java.nio.charset.Charset;
import java.util.Map;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

/**
 * Encodes contents as a PDF417 bit matrix.
 */
public final class Pdf417Writer implements Writer {

  /**
   * Error-correction level used when no ERROR_CORRECTION hint is given.
   */
  public static final int DEFAULT_ERROR_CORRECTION = 2;
  /**
   * Blank cells added on each side of the output when no MARGIN hint is given.
   */
  public static final int DEFAULT_MARGIN = 30;

  public Pdf417Writer() {
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map<EncodeHintType, ?> hints) throws WriterException {

    // A wrong format raises IllegalArgumentException rather than WriterException.
    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    PDF417 encoder = new PDF417(false);
    int errorCorrection = DEFAULT_ERROR_CORRECTION;
    int margin = DEFAULT_MARGIN;

    if(hints != null) {

      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Most hint values are read through toString, so Boolean.TRUE and the string "true" both
        // work; numeric hints fail with NumberFormatException if the text is not an integer.
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }

      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }

      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        // The dimensions hint is cast directly, so it has to be a Dimensions object and not a
        // string.
        Dimensions dimensions = (Dimensions)hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }

      if (hints.containsKey(EncodeHintType.MARGIN)) {
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }

      if(hints.containsKey(EncodeHintType.ERROR_CORRECTION)){
        errorCorrection = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }

      if(hints.containsKey(EncodeHintType.CHARACTER_SET)){
        encoder.setEncoding(Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString()));
      }

    }

    return encode(encoder, contents, errorCorrection, width, height, margin);

  }

  public static BitMatrix encode(PDF417 encoder, String contents, int errorCorrectionLevel, int width, int height, int margin) throws WriterException {
    encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
    // The base matrix has one column per module and four rows per symbol row, so symbol rows come
    // out four times taller than a module is wide.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    boolean rotated = false;

    // Rotates when exactly one of the two is true: the box is taller than wide, or the symbol is
    // taller than wide. A 300-high by 100-wide box with a 20-row by 60-column base gives true
    // versus false, so the matrix is rotated.
    if ((height > width) != (originalScale[0].length < originalScale.length)) {
      originalScale = rotateArray(originalScale);
      rotated = true;
    }

    // Integer division. A 60-column by 20-row base in a 300 by 90 box gives scaleX 5 and scaleY 4,
    // so the scale is 4.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;
    int scale = Math.min(scaleX, scaleY);

    // If the scale is 0 or 1, the base matrix is used as it is, so the output can be larger than
    // the requested box.
    if (scale > 1) {
      // The matrix is regenerated unrotated from the encoder at the new scale, so the rotation is
      // applied again, and modules keep their one-to-four shape.
      byte[][] scaledMatrix = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale * 4);
      if (rotated) {
        scaledMatrix = rotateArray(scaledMatrix);
      }
      return toBitMatrix(scaledMatrix, margin);
    }
    return toBitMatrix(originalScale, margin);
  }

  // rows are written bottom-up, surrounded by the margin
  public static BitMatrix toBitMatrix(byte[][] input, int margin) {
    // The margin is added on both sides of each axis.
    int outputHeight = input.length + 2 * margin;
    int outputWidth = input[0].length + 2 * margin;
    BitMatrix output = new BitMatrix(outputWidth, outputHeight);
    output.clear();
    // y starts at the lowest row inside the margin and moves up as inputY moves down. With 2 rows
    // and margin 1, outputHeight is 4, and input rows 0 and 1 land at y 2 and 1.
    for(int y = outputHeight - margin - 1, inputY = 0; inputY < input.length; y--, inputY++) {
        byte[] inputRow = input[inputY];
        for(int x = 0; x < input[0].length; x++) {
          // Only a byte equal to 1 sets a cell; any other value stays clear.
          boolean v = inputRow[x] == 1;
          if(v) output.set(x + margin, y);
        }
    }
    return output;
  }

  // rotates the matrix by 90 degrees
  public static byte[][] rotateArray(byte[][] bitarray) {
    // Element [ii][jj] moves to [jj][rows-1-ii], which is a clockwise quarter turn; with 2 rows,
    // [0][0] goes to [0][1].
    byte[][] temp = new byte[bitarray[0].length][bitarray.length];
    for (int ii = 0; ii < bitarray.length; ii++) {
      int inverseii = bitarray.length - ii - 1;
      for (int jj = 0; jj < bitarray[0].length; jj++) {
        temp[jj][inverseii] = bitarray[ii][jj];
      }
    }
    return temp;
  }

  /**
   * The int argument is ignored, and the result behaves the same as the no-argument constructor.
   */
  public Pdf417Writer(int i) {
  }
}
