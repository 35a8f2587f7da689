package app.di

import android.app.Application

interface ApplicationProvider {
    fun getApplication(): Application
}
