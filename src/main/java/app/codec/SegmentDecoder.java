/*
 * Decodes a bit array into text by reading variable-width fields and switching between a numeric
 * mode, which yields two values per field, and two character modes chosen through the shared
 * DecodeState. decode calls decodeStep repeatedly, and each step clears the shared result buffer,
 * seeds it with any value the previous step held back, and lets decodeSegment dispatch on the
 * current mode. Each mode method consumes fields until they stop matching. It then either returns
 * a finished segment or latches to another mode on a short bit pattern. The position in state is
 * the only cursor, so the mode methods and their helpers all read and advance it in turn.
 */
package app.codec;

public final class SegmentDecoder {
    public final com.google.zxing.common.BitArray bits;
    /**
     * Text of the current step only; decodeStep clears it, so its contents are valid until the
     * next step starts.
     */
    public final StringBuilder result = new StringBuilder();
    /**
     * Holds the read position and current mode. decodeStep overwrites the position on each step,
     * while the mode carries over from one step to the next.
     */
    public final DecodeState state = new DecodeState();

    public SegmentDecoder(com.google.zxing.common.BitArray bits) {
        this.bits = bits;
    }

    /**
     * Appends each step's converted text to string and stops once a step leaves the position
     * unchanged. It returns everything in string, including what it held before the call. A value
     * a step held back (hasChar) is not appended; it becomes the starting text of the next step.
     */
    public String decode(StringBuilder string, int startPos) throws com.google.zxing.NotFoundException, com.google.zxing.FormatException {
        String lastText = null;
        while (true) {
            SegmentResult segmentResult = decodeStep(startPos, lastText);
            String text = DefaultStore.toText(segmentResult.text);
            if (text != null) {
                string.append(text);
            }
            String head = segmentResult.hasChar ? String.valueOf(segmentResult.ch) : null;
            int newPos = segmentResult.next;
            if (startPos == newPos) {
                String res = string.toString();
                return res;
            }
            startPos = newPos;
            lastText = head;
        }
    }

    /**
     * The returned position comes from state rather than from the segment, so it is valid even
     * when decodeSegment returns null because no mode made progress. A held-back value is passed
     * on only when a segment carrying one was produced.
     */
    public SegmentResult decodeStep(int startPos, String lastText) throws com.google.zxing.FormatException {
        this.result.setLength(0);
        if (lastText != null) {
            this.result.append(lastText);
        }
        this.state.position = startPos;
        SegmentResult segmentResult = this.decodeSegment();
        if (segmentResult != null && segmentResult.hasChar) {
            return new SegmentResult(this.state.position, this.result.toString(), segmentResult.ch);
        }
        return new SegmentResult(this.state.position, this.result.toString());
    }

    /**
     * Tries 5-, 7- and 8-bit widths in that order and returns the index after the consumed field.
     * For example, 5-bit value 5 gives (char) 48, which is '0'; 7-bit value 64 gives (char) 65,
     * 'A'; 7-bit value 90 gives (char) 97, 'a'. An 8-bit value outside 232..252 throws
     * FormatException; canReadShift accepts the same ranges.
     */
    public final CharResult readShiftChar(int index) throws com.google.zxing.FormatException {
        char symbol;
        int value5 = SegmentDecoder.readBitField(this.bits, index, 5);
        if (value5 == 15) {
            return new CharResult(index + 5, '$');
        }
        if (value5 >= 5 && value5 < 15) {
            return new CharResult(index + 5, (char) (value5 + 43));
        }
        int value7 = SegmentDecoder.readBitField(this.bits, index, 7);
        if (value7 >= 64 && value7 < 90) {
            return new CharResult(index + 7, (char) (value7 + 1));
        }
        if (value7 >= 90 && value7 < 116) {
            return new CharResult(index + 7, (char) (value7 + 7));
        }
        int value8 = SegmentDecoder.readBitField(this.bits, index, 8);
        switch (value8) {
            case 232:
                symbol = '!';
                break;
            case 233:
                symbol = '\"';
                break;
            case 234:
                symbol = '%';
                break;
            case 235:
                symbol = '&';
                break;
            case 236:
                symbol = '\'';
                break;
            case 237:
                symbol = '(';
                break;
            case 238:
                symbol = ')';
                break;
            case 239:
                symbol = '*';
                break;
            case 240:
                symbol = '+';
                break;
            case 241:
                symbol = ',';
                break;
            case 242:
                symbol = '-';
                break;
            case 243:
                symbol = '.';
                break;
            case 244:
                symbol = '/';
                break;
            case 245:
                symbol = ':';
                break;
            case 246:
                symbol = ';';
                break;
            case 247:
                symbol = '<';
                break;
            case 248:
                symbol = '=';
                break;
            case 249:
                symbol = '>';
                break;
            case 250:
                symbol = '?';
                break;
            case 251:
                symbol = '_';
                break;
            case 252:
                symbol = ' ';
                break;
            default:
                throw com.google.zxing.FormatException.getFormatInstance();
        }
        return new CharResult(index + 8, symbol);
    }

    /**
     * A 7-bit field minus 8 is split in base 11: field value 45 gives 37, so first is 3 and second
     * is 4. When fewer than 7 bits remain, only 4 bits are read and the position jumps to the
     * array end. Value 0 then yields (10, 10), and any other n yields (n - 1, 10).
     */
    public final NumericResult readNumericPair(int index) throws com.google.zxing.FormatException {
        int next = index + 7;
        if (next > this.bits.getSize()) {
            int number = SegmentDecoder.readBitField(this.bits, index, 4);
            if (number == 0) {
                return new NumericResult(this.bits.getSize(), 10, 10);
            }
            return new NumericResult(this.bits.getSize(), number - 1, 10);
        }
        int numeric = SegmentDecoder.readBitField(this.bits, index, 7) - 8;
        return new NumericResult(next, numeric / 11, numeric % 11);
    }

    // Reads length bits starting at index, most significant bit first.
    public static int readBitField(com.google.zxing.common.BitArray bits, int index, int length) {
        int result = 0;
        // Example: bits 1,0,1 with length 3 set result bits 2 and 0, giving 5.
        for (int i = 0; i < length; i++) {
            if (bits.get(index + i)) {
                result |= 1 << ((length - i) - 1);
            }
        }
        return result;
    }

    public int readBits(int index, int length) {
        return SegmentDecoder.readBitField(this.bits, index, length);
    }

    /**
     * True only when three bits remain and all are clear; the mode methods use this as the latch
     * into numeric mode and skip those three bits.
     */
    public final boolean canStartNumeric(int index) {
        if (index + 3 > this.bits.getSize()) {
            return false;
        }
        for (int i = index; i < index + 3; i++) {
            if (this.bits.get(i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Matches the pattern 0,0,1,0,0 at index, but near the end only the bits that exist are
     * compared. So one or two remaining clear bits also count as a match, while with three bits
     * left, bit 2 must be set.
     */
    public final boolean canStartIso646(int index) {
        if (index + 1 > this.bits.getSize()) {
            return false;
        }
        for (int i = 0; i < 5 && i + index < this.bits.getSize(); i++) {
            if (i == 2) {
                if (!this.bits.get(index + 2)) {
                    return false;
                }
            } else if (this.bits.get(index + i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when at least one bit remains and the next four bits, or as many as exist, are all
     * clear.
     */
    public final boolean canStartAlpha(int index) {
        if (index + 1 > this.bits.getSize()) {
            return false;
        }
        for (int i = 0; i < 4 && i + index < this.bits.getSize(); i++) {
            if (this.bits.get(index + i)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts a 5-bit value 5..15 or a 6-bit value 16..62. A 6-bit value 16..31 already has a
     * 5-bit prefix of 8..15, so the 6-bit branch in effect admits only 32..62, the range
     * readAlphaChar decodes.
     */
    public final boolean canReadAlphanumeric(int index) {
        if (index + 5 > this.bits.getSize()) {
            return false;
        }
        int value = SegmentDecoder.readBitField(this.bits, index, 5);
        if (value >= 5 && value < 16) {
            return true;
        }
        if (index + 6 > this.bits.getSize()) {
            return false;
        }
        int value6 = SegmentDecoder.readBitField(this.bits, index, 6);
        return value6 >= 16 && value6 < 63;
    }

    public final boolean canReadShift(int index) {
        if (index + 5 > this.bits.getSize()) {
            return false;
        }
        int value = SegmentDecoder.readBitField(this.bits, index, 5);
        if (value >= 5 && value < 16) {
            return true;
        }
        if (index + 7 > this.bits.getSize()) {
            return false;
        }
        int value7 = SegmentDecoder.readBitField(this.bits, index, 7);
        if (value7 >= 64 && value7 < 116) {
            return true;
        }
        if (index + 8 > this.bits.getSize()) {
            return false;
        }
        int value8 = SegmentDecoder.readBitField(this.bits, index, 8);
        return value8 >= 232 && value8 < 253;
    }

    /**
     * Uses the same 5-bit digits and '$' as readShiftChar. After that, 6-bit values 32..57 map by
     * +33 (32 gives 65, 'A'), and 58..62 map to the five fixed codes below. An unknown value
     * throws IllegalStateException rather than FormatException.
     */
    public final CharResult readAlphaChar(int index) {
        int symbol;
        int value5 = SegmentDecoder.readBitField(this.bits, index, 5);
        if (value5 == 15) {
            return new CharResult(index + 5, '$');
        }
        if (value5 >= 5 && value5 < 15) {
            return new CharResult(index + 5, (char) (value5 + 43));
        }
        int value6 = SegmentDecoder.readBitField(this.bits, index, 6);
        if (value6 >= 32 && value6 < 58) {
            return new CharResult(index + 6, (char) (value6 + 33));
        }
        switch (value6) {
            case 58:
                symbol = 42;
                break;
            case 59:
                symbol = 44;
                break;
            case 60:
                symbol = 45;
                break;
            case 61:
                symbol = 46;
                break;
            case 62:
                symbol = 47;
                break;
            default:
                throw new IllegalStateException("Decoding invalid alphanumeric value: " + value6);
        }
        return new CharResult(index + 6, (char) symbol);
    }

    /**
     * With fewer than 7 bits left, more data exists if at least 4 bits remain. Otherwise it is
     * false only when the next four bits are all clear: 0000 stops numeric reading so the alpha
     * latch can be tried, while 0001 continues.
     */
    public final boolean hasMoreBits(int index) {
        if (index + 7 > this.bits.getSize()) {
            return index + 4 <= this.bits.getSize();
        }
        for (int i = index; i < index + 3; i++) {
            if (this.bits.get(i)) {
                return true;
            }
        }
        return this.bits.get(index + 3);
    }

    /**
     * A terminator ends the segment with done set and is not appended. Otherwise, once no field
     * matches, three clear bits switch to NUMERIC, and the 00100 pattern switches to ISO_IEC_646
     * and skips five bits, clamped to the array end. No segment is returned, so decodeSegment
     * decides whether to loop by whether the position moved.
     */
    public final ModeResult decodeAlphanumeric() {
        while (this.canReadAlphanumeric(this.state.position)) {
            CharResult charResult = this.readAlphaChar(this.state.position);
            this.state.position = charResult.next;
            if (charResult.isTerminator()) {
                return new ModeResult(new SegmentResult(this.state.position, this.result.toString()), true);
            }
            this.result.append(charResult.value);
        }
        if (this.canStartNumeric(this.state.position)) {
            this.state.advance(3);
            this.state.mode = DecodeState.DecodeMode.NUMERIC;
        } else if (this.canStartIso646(this.state.position)) {
            if (this.state.position + 5 < this.bits.getSize()) {
                this.state.advance(5);
            } else {
                this.state.position = this.bits.getSize();
            }
            this.state.mode = DecodeState.DecodeMode.ISO_IEC_646;
        }
        return new ModeResult(null, false);
    }

    // Keeps decoding blocks while the position moves and no block has finished the segment.
    public final SegmentResult decodeSegment() throws com.google.zxing.FormatException {
        ModeResult modeResult;
        int pos;
        boolean isEarlyEnd;
        do {
            pos = this.state.position;
            if (this.state.isAlphanumericMode()) {
                modeResult = this.decodeAlphanumeric();
                isEarlyEnd = modeResult.done;
            } else if (this.state.isShiftMode()) {
                modeResult = this.decodeShiftMode();
                isEarlyEnd = modeResult.done;
            } else {
                modeResult = this.decodeNumeric();
                isEarlyEnd = modeResult.done;
            }
        } while ((pos != this.state.position || isEarlyEnd) && !isEarlyEnd);
        return modeResult.segment;
    }

    /**
     * Same loop as decodeAlphanumeric over the shift character set; only its latch differs, since
     * the 00100 pattern selects ALPHA here.
     */
    public final ModeResult decodeShiftMode() throws com.google.zxing.FormatException {
        while (this.canReadShift(this.state.position)) {
            CharResult charResult = this.readShiftChar(this.state.position);
            this.state.position = charResult.next;
            if (charResult.isTerminator()) {
                return new ModeResult(new SegmentResult(this.state.position, this.result.toString()), true);
            }
            this.result.append(charResult.value);
        }
        if (this.canStartNumeric(this.state.position)) {
            this.state.advance(3);
            this.state.mode = DecodeState.DecodeMode.NUMERIC;
        } else if (this.canStartIso646(this.state.position)) {
            if (this.state.position + 5 < this.bits.getSize()) {
                this.state.advance(5);
            } else {
                this.state.position = this.bits.getSize();
            }
            this.state.mode = DecodeState.DecodeMode.ALPHA;
        }
        return new ModeResult(null, false);
    }

    /**
     * When a pair reports isEnd, the segment closes, and unless isSingle also holds, the second
     * value is handed back as the held-back value instead of being appended. isSingle alone
     * appends only the first value before finishing. Otherwise both values are appended as
     * numbers, and when fields run out, four clear bits latch to ALPHA.
     */
    public final ModeResult decodeNumeric() throws com.google.zxing.FormatException {
        while (this.hasMoreBits(this.state.position)) {
            NumericResult numericResult = this.readNumericPair(this.state.position);
            this.state.position = numericResult.index;
            if (numericResult.isEnd()) {
                return new ModeResult(!numericResult.isSingle() ? new SegmentResult(this.state.position, this.result.toString(), numericResult.second) : new SegmentResult(this.state.position, this.result.toString()), true);
            }
            this.result.append(numericResult.first);
            if (numericResult.isSingle()) {
                return new ModeResult(new SegmentResult(this.state.position, this.result.toString()), true);
            }
            this.result.append(numericResult.second);
        }
        if (this.canStartAlpha(this.state.position)) {
            this.state.mode = DecodeState.DecodeMode.ALPHA;
            this.state.advance(4);
        }
        return new ModeResult(null, false);
    }
}
