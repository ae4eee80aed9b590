/*
 * Supplies SaveQuinielaEnProgresoUseCase. A QuinielaRepository provider is stored at construction
 * and read each time get() runs. The repository goes to AppModule.INSTANCE, and the static provide
 * method refuses a null result, so a use case obtained here is never null.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.SaveQuinielaEnProgresoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideSaveQuinielaEnProgresoUseCaseFactory implements Factory<SaveQuinielaEnProgresoUseCase> {
  // Holding a provider means the repository graph is not built until a use case is needed.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideSaveQuinielaEnProgresoUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public SaveQuinielaEnProgresoUseCase get() {
    // Repository resolution happens first; if it fails, the module is never called.
    return provideSaveQuinielaEnProgresoUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideSaveQuinielaEnProgresoUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    return new AppModule_ProvideSaveQuinielaEnProgresoUseCaseFactory(quinielaRepositoryProvider);
  }

  public static SaveQuinielaEnProgresoUseCase provideSaveQuinielaEnProgresoUseCase(
      QuinielaRepository quinielaRepository) {
    // checkNotNullFromProvides turns a null module result into NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideSaveQuinielaEnProgresoUseCase(quinielaRepository));
  }
}
