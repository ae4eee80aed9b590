/*
 * Supplies GetSorteoActivoUseCase by taking a QuinielaRepository from the stored provider in get()
 * and passing it to AppModule.INSTANCE. The static provide method does the delegation and the null
 * check, so get() and direct callers act the same.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetSorteoActivoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetSorteoActivoUseCaseFactory implements Factory<GetSorteoActivoUseCase> {
  // Read only in get(); the constructor just stores it.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetSorteoActivoUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetSorteoActivoUseCase get() {
    // No caching: each call goes back to the provider and the module.
    return provideGetSorteoActivoUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetSorteoActivoUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    return new AppModule_ProvideGetSorteoActivoUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetSorteoActivoUseCase provideGetSorteoActivoUseCase(
      QuinielaRepository quinielaRepository) {
    // A null from AppModule stops here with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSorteoActivoUseCase(quinielaRepository));
  }
}
