/*
 * Gives the app one Preferences DataStore, kept in the file named "quiniela", reachable from any
 * Context.
 */
package com.jalvora.quiniela.data.local

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

// The delegate keeps a single DataStore for the file, as DataStore allows only one per process.
private val Context.quinielaDataStore: DataStore<Preferences> by preferencesDataStore(name = "quiniela")

/**
 * Going through applicationContext means callers holding any Context get the same store.
 */
fun Context.getDataStore(): DataStore<Preferences> = applicationContext.quinielaDataStore
