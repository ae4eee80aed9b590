/*
 * Chooses the key a quiniela search uses: none, ID or TELEFONO.
 */
package com.jalvora.quiniela.presentation.screens.home

enum class SearchMode { NONE, ID, TELEFONO }
