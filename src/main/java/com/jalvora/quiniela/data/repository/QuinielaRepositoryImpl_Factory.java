/*
 * Builds QuinielaRepositoryImpl objects for Dagger: get() pulls a LocalStorage from the stored
 * provider and passes it to newInstance, which calls the constructor directly.
 */
package com.jalvora.quiniela.data.repository;

import com.jalvora.quiniela.data.local.LocalStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuinielaRepositoryImpl_Factory implements Factory<QuinielaRepositoryImpl> {
  // The provider is held rather than resolved, so LocalStorage is looked up only when get() runs.
  private final Provider<LocalStorage> localStorageProvider;

  public QuinielaRepositoryImpl_Factory(Provider<LocalStorage> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public QuinielaRepositoryImpl get() {
    // Each call asks the provider again and constructs a new repository, so nothing is cached
    // here.
    return newInstance(localStorageProvider.get());
  }

  public static QuinielaRepositoryImpl_Factory create(
      Provider<LocalStorage> localStorageProvider) {
    return new QuinielaRepositoryImpl_Factory(localStorageProvider);
  }

  // Static, so code that already has a LocalStorage can build the repository without a factory
  // object.
  public static QuinielaRepositoryImpl newInstance(LocalStorage localStorage) {
    return new QuinielaRepositoryImpl(localStorage);
  }
}
