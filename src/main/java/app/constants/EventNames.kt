package app.constants

// Actions the tabs send to the main screen through MainViewModel
interface EventNames {
    object RefreshEvent : EventNames
    object AlmanacEvent : EventNames
    object MoreEvent : EventNames

    enum class Lunar : EventNames { LUNAR }
}
