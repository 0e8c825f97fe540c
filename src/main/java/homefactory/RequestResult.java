/*
 * Immutable value pairing a page number with whether that page came back empty. Equality and
 * hashing use both fields, and copy can replace either one.
 */
package homefactory;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 请求结果信息
 */
public final class RequestResult {
    public final int pageNo;
    public final boolean isEmpty;

    public RequestResult(int pageNo, boolean isEmpty) {
        this.pageNo = pageNo;
        this.isEmpty = isEmpty;
    }

    /**
     * Default-argument copy: bit 1 of mask keeps this pageNo and bit 2 keeps this isEmpty. For
     * example, mask 2 with pageNo 4 yields (4, requestResult.isEmpty).
     */
    public static /* synthetic */ RequestResult copy$default(RequestResult requestResult, int pageNo, boolean isEmpty, int mask, Object obj) {
        if ((mask & 1) != 0) {
            pageNo = requestResult.pageNo;
        }
        if ((mask & 2) != 0) {
            isEmpty = requestResult.isEmpty;
        }
        return requestResult.copy(pageNo, isEmpty);
    }

    public final int getPageNo() {
        return this.pageNo;
    }

    public final boolean isEmpty() {
        return this.isEmpty;
    }

    @NotNull
    public final RequestResult copy(int pageNo, boolean isEmpty) {
        return new RequestResult(pageNo, isEmpty);
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestResult)) {
            return false;
        }
        RequestResult requestResult = (RequestResult) obj;
        if (this.pageNo != requestResult.pageNo) {
            return false;
        }
        return this.isEmpty == requestResult.isEmpty;
    }

    @Override
    public int hashCode() {
        // The hash is pageNo * 31 plus the Boolean hash, so (2, true) gives 62 + 1231 = 1293.
        int result = this.pageNo * 31;
        return Boolean.hashCode(this.isEmpty) + result;
    }

    @Override
    @NotNull
    public String toString() {
        return "RequestResultInfo(pageNo=" + this.pageNo + ", isEmpty=" + this.isEmpty + ')';
    }

    /**
     * Returns the same value as isEmpty(), just as getPage() returns the same value as
     * getPageNo(); both pairs read the same final fields.
     */
    public final boolean checkEmpty() {
        return this.isEmpty;
    }

    public final int getPage() {
        return this.pageNo;
    }
}
