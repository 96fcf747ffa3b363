package app.recycler

import androidx.recyclerview.widget.RecyclerView

/** Orientation and direction of the list whose headers stick. */
interface HeaderOrientation {
    fun getOrientation(recyclerView: RecyclerView): Int

    fun isReverseLayout(recyclerView: RecyclerView): Boolean
}
