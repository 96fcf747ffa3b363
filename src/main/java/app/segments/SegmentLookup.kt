package app.segments

/** Segment lookup for [SegmentedByteString]. */
object SegmentLookup {
    /** The index of the segment that holds byte [pos]. */
    @JvmStatic
    fun segment(s: SegmentedByteString, pos: Int): Int {
        val i = s.directory.binarySearch(pos + 1, 0, s.segments.size)
        return if (i >= 0) i else i.inv()
    }
}
