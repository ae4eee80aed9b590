/*
 * Supplies the QuinielaRepository interface by passing a LocalStorage from its provider to
 * AppModule.INSTANCE. It goes through the module rather than QuinielaRepositoryImpl_Factory. The
 * repository it returns is the input that every use-case factory in this package requires.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.data.local.LocalStorage;
import com.jalvora.quiniela.domain.repository.QuinielaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideQuinielaRepositoryFactory implements Factory<QuinielaRepository> {
  // Resolved lazily; LocalStorage, and through it the DataStore, is fetched only inside get().
  private final Provider<LocalStorage> localStorageProvider;

  public AppModule_ProvideQuinielaRepositoryFactory(Provider<LocalStorage> localStorageProvider) {
    this.localStorageProvider = localStorageProvider;
  }

  @Override
  public QuinielaRepository get() {
    // Each call goes back to the provider and the module, so the binding's scope decides whether
    // repositories are shared.
    return provideQuinielaRepository(localStorageProvider.get());
  }

  public static AppModule_ProvideQuinielaRepositoryFactory create(
      Provider<LocalStorage> localStorageProvider) {
    return new AppModule_ProvideQuinielaRepositoryFactory(localStorageProvider);
  }

  public static QuinielaRepository provideQuinielaRepository(LocalStorage localStorage) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideQuinielaRepository(localStorage));
  }
}
