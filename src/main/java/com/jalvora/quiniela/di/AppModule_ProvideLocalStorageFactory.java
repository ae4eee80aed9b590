/*
 * Turns an AndroidX DataStore of Preferences into a LocalStorage by delegating to
 * AppModule.INSTANCE. This is the first step of the chain used here: LocalStorage feeds the
 * QuinielaRepository factories, and the repository feeds the use-case factories.
 */
package com.jalvora.quiniela.di;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.jalvora.quiniela.data.local.LocalStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideLocalStorageFactory implements Factory<LocalStorage> {
  // The DataStore is resolved only when get() runs, not when the factory is built.
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  public AppModule_ProvideLocalStorageFactory(Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public LocalStorage get() {
    // Asks the provider for the DataStore on every call before delegating.
    return provideLocalStorage(dataStoreProvider.get());
  }

  public static AppModule_ProvideLocalStorageFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new AppModule_ProvideLocalStorageFactory(dataStoreProvider);
  }

  public static LocalStorage provideLocalStorage(DataStore<Preferences> dataStore) {
    // A null LocalStorage from the module triggers NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideLocalStorage(dataStore));
  }
}
