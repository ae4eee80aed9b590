/*
 * Creates GetPartidosUseCase values for injection. get() pulls the repository lazily from its
 * provider, then leaves construction to AppModule.INSTANCE through the static provide method,
 * which guards against a null return.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetPartidosUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetPartidosUseCaseFactory implements Factory<GetPartidosUseCase> {
  // No repository is touched while the factory is being built.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetPartidosUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetPartidosUseCase get() {
    // The provider's get() runs before the module call, so a failure in the repository binding
    // surfaces here.
    return provideGetPartidosUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetPartidosUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    return new AppModule_ProvideGetPartidosUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetPartidosUseCase provideGetPartidosUseCase(
      QuinielaRepository quinielaRepository) {
    // The module's result passes through a null check; on null a NullPointerException is thrown.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetPartidosUseCase(quinielaRepository));
  }
}
