package app.segments

/** A byte buffer made of a ring of segments starting at [a]. */
class f_2 {
    var a: w_2? = null
    private var size = 0L

    fun n0(): Long = size

    fun m0(size: Long) {
        this.size = size
    }
}
