package app.segments

/** A byte buffer made of a ring of segments starting at [head]. */
class Buffer {
    var head: Segment? = null
    private var size = 0L

    fun size(): Long = size

    fun setSize(size: Long) {
        this.size = size
    }
}
