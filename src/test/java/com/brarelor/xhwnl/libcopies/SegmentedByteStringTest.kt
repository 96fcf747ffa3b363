package com.brarelor.xhwnl.libcopies

import app.segments.SegmentedByteString
import app.segments.i_2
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
    private val flat = i_2("abcdefgh".toByteArray())

    @Test
    fun segmentReadsMatchTheFlatBytes() {
        assertEquals(8, segmented.t())
        assertEquals("adh", String(byteArrayOf(segmented.l(0), segmented.l(3), segmented.l(7))))
        assertArrayEquals(flat.f(), segmented.toByteArray())
        assertTrue(segmented == flat && flat == segmented)
        assertEquals(flat.hashCode(), segmented.hashCode())
        assertEquals(flat.c("MD5"), segmented.c("MD5"))
        assertTrue(segmented.o(2, "cdef".toByteArray(), 0, 4))
        assertFalse(segmented.o(2, "cdxf".toByteArray(), 0, 4))
        assertFalse(segmented.o(6, "ghi".toByteArray(), 0, 3))
        assertTrue(runCatching { segmented.l(8) }.exceptionOrNull() is ArrayIndexOutOfBoundsException)
    }
}
