package com.jalvora.quiniela.domain.model

/**
 * Wraps the outcome of an operation: loading, succeeded with data, or failed with a message.
 */
sealed class Resource<T> {
    data class Success<T>(val data: T) : Resource<T>()
    data class Error<T>(val message: String) : Resource<T>()
    /**
     * Plain class, so two separate Loading instances never compare equal.
     */
    class Loading<T> : Resource<T>()
}
