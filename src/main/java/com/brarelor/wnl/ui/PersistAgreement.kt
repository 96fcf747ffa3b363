/*
 * Records in the settings store that the agreement was accepted.
 */
package com.brarelor.wnl.ui

import app.common.SettingsStore

/**
 * 保存用户已同意协议的状态。
 */
suspend fun persistAgreement() {
    SettingsStore.setAgreement(true)
}
