package timepicker

// One entry of a wheel picker: its text and its index
open class NumberItemBase(val data: String, val position: Int) {
    open fun displayText(): String? = data
}
