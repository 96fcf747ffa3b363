/*
 * Another () -> Unit that does nothing, returning Unit directly as its expression body.
 */
package com.brarelor.module_calendar.ui

class EmptyLambdaTwo : () -> Unit {

    override fun invoke() = Unit
}
