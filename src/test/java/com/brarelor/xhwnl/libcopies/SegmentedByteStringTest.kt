/*
 * Checks that a byte string split over two arrays reads, compares, hashes and digests the same as
 * those bytes held in one array.
 */
package com.brarelor.xhwnl.libcopies

import app.segments.SegmentedByteString
import app.segments.ByteString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class SegmentedByteStringTest {
    /** "abc" from position 1 of its array, then "defgh" from position 0: read as one string "abcdefgh". */
    private val segmented = SegmentedByteString(
        arrayOf("xabc".toByteArray(), "defgh".toByteArray()),
        intArrayOf(3, 8, 1, 0)
    )
    /**
     * Holds the same eight bytes in a single array, as the baseline for each comparison.
     */
    private val flat = ByteString("abcdefgh".toByteArray())

    @Test
    fun segmentReadsMatchTheFlatBytes() {
        assertEquals(8, segmented.size())
        // Index 0 maps to position 1 of "xabc" ('a'), index 3 to the first byte of the second
        // segment ('d'), and index 7 to its last byte ('h').
        assertEquals("adh", String(byteArrayOf(segmented.getByte(0), segmented.getByte(3), segmented.getByte(7))))
        assertArrayEquals(flat.internalArray(), segmented.toByteArray())
        assertTrue(segmented == flat && flat == segmented)
        assertEquals(flat.hashCode(), segmented.hashCode())
        assertEquals(flat.digest("MD5"), segmented.digest("MD5"))
        // The range from 2 to 5 crosses the segment boundary at 3, taking "c" from the first array
        // and "def" from the second.
        assertTrue(segmented.rangeEquals(2, "cdef".toByteArray(), 0, 4))
        assertFalse(segmented.rangeEquals(2, "cdxf".toByteArray(), 0, 4))
        // Starting at 6 with length 3 would run past size 8, so the comparison returns false
        // instead of throwing.
        assertFalse(segmented.rangeEquals(6, "ghi".toByteArray(), 0, 3))
        // Index 8 equals the size, one past the last byte.
        assertTrue(runCatching { segmented.getByte(8) }.exceptionOrNull() is ArrayIndexOutOfBoundsException)
    }
}
