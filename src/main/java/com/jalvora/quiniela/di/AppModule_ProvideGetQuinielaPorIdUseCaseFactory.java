/*
 * Yields GetQuinielaPorIdUseCase objects by resolving a QuinielaRepository from the stored
 * provider and delegating to AppModule.INSTANCE. The null check in the static provide method
 * covers both get() and direct static calls.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetQuinielaPorIdUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetQuinielaPorIdUseCaseFactory implements Factory<GetQuinielaPorIdUseCase> {
  // Set only by the constructor; create goes through the same constructor.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetQuinielaPorIdUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetQuinielaPorIdUseCase get() {
    // A new lookup on the provider happens each time this is called.
    return provideGetQuinielaPorIdUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetQuinielaPorIdUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    return new AppModule_ProvideGetQuinielaPorIdUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetQuinielaPorIdUseCase provideGetQuinielaPorIdUseCase(
      QuinielaRepository quinielaRepository) {
    // A null return from the module is turned into a NullPointerException before anything is
    // returned.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetQuinielaPorIdUseCase(quinielaRepository));
  }
}
