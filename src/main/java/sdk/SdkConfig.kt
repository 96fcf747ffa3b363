package sdk

/** Start-up switches; dcSdk turns on the data-collection SDK. */
class SdkConfig {
    var dcSdk: Boolean = false
}
