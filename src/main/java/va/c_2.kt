package va

import app.segments.SegmentedByteString

/** Segment lookup for [SegmentedByteString]. */
object c_2 {
    /** The index of the segment that holds byte [pos]. */
    @JvmStatic
    fun b(s: SegmentedByteString, pos: Int): Int {
        val i = s.directory.binarySearch(pos + 1, 0, s.segments.size)
        return if (i >= 0) i else i.inv()
    }
}
