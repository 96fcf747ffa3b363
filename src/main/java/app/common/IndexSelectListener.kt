package app.common

// Reports the item picked in a list or grid
fun interface IndexSelectListener<T> {
    fun onSelect(item: T)
}
