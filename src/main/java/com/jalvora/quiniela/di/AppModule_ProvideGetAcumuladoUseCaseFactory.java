/*
 * Supplies GetAcumuladoUseCase through the AppModule singleton. The stored QuinielaRepository
 * provider is read on every get(), and the repository then goes to AppModule.INSTANCE's provide
 * method, whose result is checked for null.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetAcumuladoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetAcumuladoUseCaseFactory implements Factory<GetAcumuladoUseCase> {
  // This provider is the factory's only state; it is set once and is final.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetAcumuladoUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetAcumuladoUseCase get() {
    return provideGetAcumuladoUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetAcumuladoUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    // Does the same as the public constructor; it adds no logic.
    return new AppModule_ProvideGetAcumuladoUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetAcumuladoUseCase provideGetAcumuladoUseCase(
      QuinielaRepository quinielaRepository) {
    // A null from AppModule becomes a NullPointerException here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetAcumuladoUseCase(quinielaRepository));
  }
}
