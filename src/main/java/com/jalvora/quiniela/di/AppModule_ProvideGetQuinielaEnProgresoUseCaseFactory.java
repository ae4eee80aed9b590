/*
 * Hands out GetQuinielaEnProgresoUseCase instances. The factory keeps a QuinielaRepository
 * provider, asks it for a repository on every get(), and passes that repository to
 * AppModule.INSTANCE. The static provide method is the one step shared by get() and by direct
 * callers, and it enforces a non-null result.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetQuinielaEnProgresoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetQuinielaEnProgresoUseCaseFactory implements Factory<GetQuinielaEnProgresoUseCase> {
  // Deferred access: the provider is dereferenced only when a use case is actually requested.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetQuinielaEnProgresoUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetQuinielaEnProgresoUseCase get() {
    // Repository lookup and use-case creation happen together here, in that order.
    return provideGetQuinielaEnProgresoUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetQuinielaEnProgresoUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    return new AppModule_ProvideGetQuinielaEnProgresoUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetQuinielaEnProgresoUseCase provideGetQuinielaEnProgresoUseCase(
      QuinielaRepository quinielaRepository) {
    // NullPointerException here means AppModule produced null for this binding.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetQuinielaEnProgresoUseCase(quinielaRepository));
  }
}
