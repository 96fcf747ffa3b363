/*
 * Passes data and position to NumberItemBase and adds a mutable integer type, which is 0 unless
 * given.
 */
package timepicker

class NumberItem(data: String, position: Int) : NumberItemBase(data, position) {
    companion object PickerTypeFactory

    var type = 0
    constructor(data: String, position: Int, type: Int):this(data, position) {
        this.type = type
    }
}
