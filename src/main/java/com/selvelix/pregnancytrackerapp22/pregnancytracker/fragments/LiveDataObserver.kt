/*
 * Wraps a ResultHandler as a LiveData Observer that hands each changed value to the handler.
 * Equality and hash code follow the wrapped handler, so two wrappers around the same handler
 * compare equal.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import androidx.lifecycle.Observer

import app.callbacks.ResultHandler

import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(val resultHandler: ResultHandler) :
    Observer<Any?>, FunctionAdapter {

    override fun onChanged(value: Any?) { resultHandler.invoke(value) }

    override fun equals(other: Any?) : Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            val fd = other.functionDelegate
            return resultHandler == fd
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = resultHandler

    override fun hashCode(): Int { return resultHandler.hashCode() }
}
