/*
 * Application class that sets up Hilt for the whole process.
 */
package com.jalvora.quiniela

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class QuinielaApp : Hilt_QuinielaApp()
