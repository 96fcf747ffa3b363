/*
 * Function object with no arguments that does nothing when invoked, for any () -> Unit parameter.
 */
package com.brarelor.module_calendar.ui

class EmptyLambdaOne : () -> Unit {

    override fun invoke() {

    }
}
