package app.state

// Whether the user has agreed to the user agreement and privacy policy
enum class AgreementEvent { Agreed, Disagreed }
