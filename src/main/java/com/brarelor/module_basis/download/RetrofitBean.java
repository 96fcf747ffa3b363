/*
 * Holds three nullable boxed values (content length, incomplete-results flag, total count), each
 * with a plain getter and setter.
 */
package com.brarelor.module_basis.download;

import androidx.annotation.Keep;

@Keep
public final class RetrofitBean {
    /**
     * Boxed types let a missing value stay null rather than default to zero or false.
     */
    private Long contentLength;
    private Boolean incompleteResults;
    private Long totalCount;

    public final Long getContentLength() {
        return this.contentLength;
    }

    public final void setContentLength(Long contentLength) {
        this.contentLength = contentLength;
    }

    public final Boolean getIncompleteResults() {
        return this.incompleteResults;
    }

    public final void setIncompleteResults(Boolean incompleteResults) {
        this.incompleteResults = incompleteResults;
    }

    public final Long getTotalCount() {
        return this.totalCount;
    }

    public final void setTotalCount(Long totalCount) {
        this.totalCount = totalCount;
    }
}
