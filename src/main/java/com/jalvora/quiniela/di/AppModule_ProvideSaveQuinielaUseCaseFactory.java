/*
 * Produces SaveQuinielaUseCase from a repository resolved in get(), by delegating to
 * AppModule.INSTANCE through a static provide method that applies a null check before returning.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.SaveQuinielaUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideSaveQuinielaUseCaseFactory implements Factory<SaveQuinielaUseCase> {
  // The only field, set once by the constructor.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideSaveQuinielaUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public SaveQuinielaUseCase get() {
    // Calls the provider and then the module on every call, with no caching.
    return provideSaveQuinielaUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideSaveQuinielaUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    // Does the same as the constructor; it exists as a static entry point.
    return new AppModule_ProvideSaveQuinielaUseCaseFactory(quinielaRepositoryProvider);
  }

  public static SaveQuinielaUseCase provideSaveQuinielaUseCase(
      QuinielaRepository quinielaRepository) {
    // A null from the module causes a NullPointerException instead of a null use case.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSaveQuinielaUseCase(quinielaRepository));
  }
}
