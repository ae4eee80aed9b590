/*
 * Supplies ClearQuinielaEnProgresoUseCase by delegating to AppModule.INSTANCE. get() resolves a
 * QuinielaRepository from the provider at call time and passes it to the static provide method,
 * which rejects a null result before returning it.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.ClearQuinielaEnProgresoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideClearQuinielaEnProgresoUseCaseFactory implements Factory<ClearQuinielaEnProgresoUseCase> {
  // The repository is not requested when the factory is built, only when get() is invoked.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideClearQuinielaEnProgresoUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public ClearQuinielaEnProgresoUseCase get() {
    // Whether callers share one use case or get a new one depends on AppModule and the provider,
    // not on this class.
    return provideClearQuinielaEnProgresoUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideClearQuinielaEnProgresoUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    return new AppModule_ProvideClearQuinielaEnProgresoUseCaseFactory(quinielaRepositoryProvider);
  }

  public static ClearQuinielaEnProgresoUseCase provideClearQuinielaEnProgresoUseCase(
      QuinielaRepository quinielaRepository) {
    // checkNotNullFromProvides throws NullPointerException if AppModule returns null, so callers
    // never receive a null use case.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideClearQuinielaEnProgresoUseCase(quinielaRepository));
  }
}
