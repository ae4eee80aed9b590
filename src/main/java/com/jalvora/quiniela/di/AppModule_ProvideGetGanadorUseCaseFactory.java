/*
 * Produces GetGanadorUseCase on demand: get() fetches a QuinielaRepository from its provider and
 * forwards it to AppModule.INSTANCE, with a null check on what comes back.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetGanadorUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetGanadorUseCaseFactory implements Factory<GetGanadorUseCase> {
  // Assigned once in the constructor and never reassigned.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetGanadorUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetGanadorUseCase get() {
    // The provider is queried on every call, so the repository binding decides whether the same
    // repository is reused.
    return provideGetGanadorUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetGanadorUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    return new AppModule_ProvideGetGanadorUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetGanadorUseCase provideGetGanadorUseCase(QuinielaRepository quinielaRepository) {
    // Can be called without a factory instance when a repository is already at hand; a null result
    // from the module throws.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetGanadorUseCase(quinielaRepository));
  }
}
