/*
 * Finds and decodes several QR codes in one image. decodeMultiple runs a multi-code detector over
 * the image's black matrix and decodes each detection with the inherited decoder. It builds a
 * Result per code, carrying byte segments, error-correction level and structured-append sequence
 * and parity when present, and drops any detection that fails to decode. When at least one code
 * decodes, mergeStructuredAppend adds one combined result built from every code that carries a
 * sequence number, ordered by SequenceComparator.
 */
package app.qrcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.DecoderResult;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.multi.MultipleBarcodeReader;
import com.google.zxing.multi.qrcode.detector.MultiDetector;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.decoder.QRCodeDecoderMetaData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * This implementation can detect and decode multiple QR Codes in an image.
 *
 * @see MultipleBarcodeReader
 * @see QRCodeReader
 */
public final class QrCodeReader extends QRCodeReader implements MultipleBarcodeReader {

  /**
   * A shared zero-length array, returned when nothing decodes so no new array is allocated.
   */
  public static final Result[] EMPTY_RESULTS = new Result[0];

  /**
   * Offers multiple results, merge structured append codes into a single result.
   */
  public static List<Result> mergeStructuredAppend(List<Result> results) {
    // The loop only searches for a first result with a sequence number; once one is found, the
    // whole list is processed and the method returns. If no result has one, the same input list is
    // returned unchanged.
    for (Result result : results) {
      if (result.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
        List<Result> newResults = new ArrayList<Result>();
        ArrayList<Result> sas = new ArrayList<Result>();
        for (Result unsorted : results) {
          // Every input is copied, the parts included, so the merged result is appended after the
          // originals. For example, inputs A (seq 1), B (no seq), C (seq 0) give A, B, C, then a
          // merged result from C followed by A.
          newResults.add(unsorted);
          if (unsorted.getResultMetadata().containsKey(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE)) {
            sas.add(unsorted);
          }
        }
        // sort by sequence number
        Collections.sort(sas, new SequenceComparator());
        // concatenate text and raw bytes of every code
        StringBuilder concatedText = new StringBuilder();
        // The first pass only totals lengths so the arrays below are sized exactly; the second
        // pass copies into them.
        int rawBytesLen = 0;
        int byteSegmentLength = 0;
        for (Result sa : sas) {
          concatedText.append(sa.getText());
          rawBytesLen += sa.getRawBytes().length;
          if (sa.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
            // The cast relies on BYTE_SEGMENTS holding an iterable of byte arrays, as
            // decodeMultiple stores a List of them.
            for (byte[] segment : (Iterable<byte[]>) sa.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS)) {
              byteSegmentLength += segment.length;
            }
          }
        }
        byte[] newRawBytes = new byte[rawBytesLen];
        byte[] newByteSegment = new byte[byteSegmentLength];
        // oldPointer tracks raw bytes and newPointer tracks segments. With raw lengths 10 and 7,
        // the array holds 17 bytes and the second copy starts at offset 10.
        int oldPointer = 0;
        int newPointer = 0;
        for (Result sa : sas) {
          System.arraycopy(sa.getRawBytes(), 0, newRawBytes, oldPointer, sa.getRawBytes().length);
          oldPointer += sa.getRawBytes().length;
          if (sa.getResultMetadata().containsKey(ResultMetadataType.BYTE_SEGMENTS)) {
            for (byte[] segment : (Iterable<byte[]>) sa.getResultMetadata().get(ResultMetadataType.BYTE_SEGMENTS)) {
              System.arraycopy(segment, 0, newByteSegment, newPointer, segment.length);
              newPointer += segment.length;
            }
          }
        }
        // The merged result gets empty points, since its parts sit at different places in the
        // image. It carries no error-correction or structured-append metadata.
        Result newResult = new Result(concatedText.toString(), newRawBytes, EMPTY_POINTS, BarcodeFormat.QR_CODE);
        // Segment metadata is attached only when the parts' segments total more than zero bytes,
        // wrapped as a one-element list.
        if (byteSegmentLength > 0) {
          List<byte[]> byteSegmentList = new ArrayList<byte[]>();
          byteSegmentList.add(newByteSegment);
          newResult.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegmentList);
        }
        newResults.add(newResult);
        return newResults;
      }
    }
    return results;
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image) throws NotFoundException {
    // Delegates with null hints.
    return decodeMultiple(image, null);
  }

  @Override
  public Result[] decodeMultiple(BinaryBitmap image, Map<DecodeHintType,?> hints) throws NotFoundException {
    List<Result> results = new ArrayList<Result>();
    for (DetectorResult detectorResult : new MultiDetector(image.getBlackMatrix()).detectMulti(hints)) {
      try {
        // getDecoder is the decoder inherited from QRCodeReader.
        DecoderResult decoderResult = getDecoder().decode(detectorResult.getBits(), hints);
        ResultPoint[] points = detectorResult.getPoints();
        // the decoder's metadata corrects the points of a mirrored code
        if (decoderResult.getOther() instanceof QRCodeDecoderMetaData) {
          ((QRCodeDecoderMetaData) decoderResult.getOther()).applyMirroredCorrection(points);
        }
        Result result = new Result(decoderResult.getText(), decoderResult.getRawBytes(), points, BarcodeFormat.QR_CODE);
        // Null byte segments and a null level are left out of the metadata rather than stored.
        List<byte[]> byteSegments = decoderResult.getByteSegments();
        if (byteSegments != null) {
          result.putMetadata(ResultMetadataType.BYTE_SEGMENTS, byteSegments);
        }
        String ecLevel = decoderResult.getECLevel();
        if (ecLevel != null) {
          result.putMetadata(ResultMetadataType.ERROR_CORRECTION_LEVEL, ecLevel);
        }
        // The sequence number stored here is what mergeStructuredAppend and SequenceComparator
        // look up later.
        if (decoderResult.hasStructuredAppend()) {
          result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE,
                             decoderResult.getStructuredAppendSequenceNumber());
          result.putMetadata(ResultMetadataType.STRUCTURED_APPEND_PARITY,
                             decoderResult.getStructuredAppendParity());
        }
        results.add(result);
      } catch (ReaderException re) {
        // skip codes that cannot be decoded
      }
    }
    // With nothing decoded, the merge step is skipped.
    if (results.isEmpty()) {
      return EMPTY_RESULTS;
    } else {
      // The merge may return a list that is one longer than its input.
      results = mergeStructuredAppend(results);
      return results.toArray(new Result[results.size()]);
    }
  }

  /**
   * Points for merged results.
   */
  public static final ResultPoint[] EMPTY_POINTS = new ResultPoint[0];

  /**
   * Orders results by ascending structured-append sequence. It unboxes both values, so it is only
   * given results filtered to contain that key.
   */
  public static final class SequenceComparator implements Serializable, Comparator<Result> {
    @Override
    public int compare(Result result1, Result result2) {
      Integer position1 = (Integer) result1.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
      Integer position2 = (Integer) result2.getResultMetadata().get(ResultMetadataType.STRUCTURED_APPEND_SEQUENCE);
      return Integer.compare(position1, position2);
    }
  }
}
