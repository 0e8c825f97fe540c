/*
 * PDF417 reader built on ZXing. decodeAll asks the detector where the symbols are in the bitmap,
 * then decodes each located symbol from the detector's bit matrix. Each result gets the text, raw
 * bytes, corner points, error-correction level and optional extra metadata. decode returns the
 * first result or throws NotFoundException. decodeMultiple returns all results and turns format or
 * checksum failures into NotFoundException. The width helpers bound the codeword width from
 * horizontal distances between corner points, and no state is kept between calls.
 */
package pdf417;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.zxing.common.DecoderResult;

import com.google.zxing.pdf417.decoder.PDF417ScanningDecoder;

import com.google.zxing.pdf417.detector.Detector;
import com.google.zxing.pdf417.detector.PDF417DetectorResult;
import com.google.zxing.pdf417.PDF417ResultMetadata;

import com.google.zxing.multi.MultipleBarcodeReader;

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

public final class Pdf417Reader implements Reader, MultipleBarcodeReader {

  public Pdf417Reader() {
  }

  // decodes every PDF417 symbol the detector reports; multiple is passed on to the detector
  public static Result[] decodeAll(BinaryBitmap image, Map<DecodeHintType,?> hints, boolean multiple) throws NotFoundException, FormatException, ChecksumException {
    List<Result> results = new ArrayList<>();
    PDF417DetectorResult detectorResult = Detector.detect(image, hints, multiple);
    // Each entry holds eight points. Points 4 to 7 go to the decoder as the symbol's corners, and
    // points 0 to 3 are paired with them to estimate codeword widths.
    for (ResultPoint[] points: detectorResult.getPoints()) {
      // A FormatException or ChecksumException from any one symbol leaves decodeAll, and the
      // results already decoded are lost.
      DecoderResult decoderResult = PDF417ScanningDecoder.decode(detectorResult.getBits(),
        points[4],
        points[5],
        points[6],
        points[7],
        minCodewordWidth(points),
        maxCodewordWidth(points));
      Result result = new Result(
        decoderResult.getText(),
        decoderResult.getRawBytes(),
        points,
        BarcodeFormat.PDF_417);
      result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, decoderResult.getECLevel());
      // getOther holds no extra metadata for some symbols, so the PDF417 entry is added only when
      // it is present.
      PDF417ResultMetadata pdf417ResultMetadata = (PDF417ResultMetadata)decoderResult.getOther();
      if (pdf417ResultMetadata != null) {
        result.putMetadata(ResultMetadataType.PDF417_EXTRA_METADATA, pdf417ResultMetadata);
      }
      results.add(result);
    }
    // When the detector reports no point sets, this returns an empty array; decode then turns that
    // into NotFoundException.
    return results.toArray(new Result[results.size()]);
  }

  /**
   * Takes the largest of four horizontal distances, where the 6–2 and 7–3 pairs are scaled by
   * 17/18 in integer arithmetic, so 36 becomes 34. A missing point counts as 0.
   */
  public static int maxCodewordWidth(ResultPoint[] p) {
    return Math.max(
      Math.max(pointDistance(p[0], p[4]), pointDistance(p[6], p[2]) * 17 / 18),
      Math.max(pointDistance(p[1], p[5]), pointDistance(p[7], p[3]) * 17 / 18));
  }

  /**
   * Uses only the horizontal gap, truncated toward zero, so x values 10.7 and 3.2 give 7.
   */
  public static int pointDistance(ResultPoint a, ResultPoint b) {
    if(a == null || b == null) return 0;
    return (int)(Math.abs(a.getX() - b.getX()));
  }

  /**
   * Takes the smallest of the same four pairs with the same 17/18 scaling, but a missing point
   * goes through pointDistanceOrMax rather than counting as 0.
   */
  public static int minCodewordWidth(ResultPoint[] p) {
    return Math.min(
      Math.min(pointDistanceOrMax(p[0], p[4]), pointDistanceOrMax(p[6], p[2]) * 17 / 18),
      Math.min(pointDistanceOrMax(p[1], p[5]), pointDistanceOrMax(p[7], p[3]) * 17 / 18));
  }

  public static int pointDistanceOrMax(ResultPoint a, ResultPoint b) {
    if(a == null || b == null) return Integer.MAX_VALUE;
    return (int)(Math.abs(a.getX() - b.getX()));
  }

  @Override
  public Result decode(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException, FormatException, ChecksumException {
    // With multiple false, only the first entry is returned even if more were decoded.
    Result[] result = decodeAll(image, hints, false);
    if(result == null || result.length == 0) throw NotFoundException.getNotFoundInstance();
    else {
      Result result2 = result[0];
      // A null first entry is treated the same as finding nothing.
      if(result2 == null) throw NotFoundException.getNotFoundInstance();
      return result2;
    }
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
    try {
      // Callers of this method only need to handle NotFoundException, because format and checksum
      // errors are converted into it.
      return decodeAll(image, hints, true);
    } catch (FormatException | ChecksumException ignored) {
      throw NotFoundException.getNotFoundInstance();
    }
  }

  @Override
  public Result decode(BinaryBitmap image) throws NotFoundException, FormatException, ChecksumException {
    // Null hints mean the detector and decoder run with their default settings.
    return decode(image, null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    return decodeMultiple(image, null);
  }

  @Override
  public void reset() {
    // nothing needs to be reset
  }

  /**
   * The int argument is ignored, and the reader is the same stateless object as one from the
   * no-argument constructor.
   */
  public Pdf417Reader(int i) {
  }
}
