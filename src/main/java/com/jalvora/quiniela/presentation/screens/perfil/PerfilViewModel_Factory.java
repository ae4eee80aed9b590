/*
 * Builds PerfilViewModel instances from two use-case providers. get() resolves both providers in
 * constructor order and passes the results to newInstance, which calls the PerfilViewModel
 * constructor, so every get() returns a new view model.
 */
package com.jalvora.quiniela.presentation.screens.perfil;

import com.jalvora.quiniela.domain.usecase.GetQuinielasConfirmadasUseCase;
import com.jalvora.quiniela.domain.usecase.GetSorteoActivoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PerfilViewModel_Factory implements Factory<PerfilViewModel> {
  private final Provider<GetSorteoActivoUseCase> getSorteoActivoUseCaseProvider;

  private final Provider<GetQuinielasConfirmadasUseCase> getQuinielasConfirmadasUseCaseProvider;

  // Argument order must match the PerfilViewModel constructor, because the values flow through
  // get() and newInstance by position.
  public PerfilViewModel_Factory(
      Provider<GetSorteoActivoUseCase> getSorteoActivoUseCaseProvider,
      Provider<GetQuinielasConfirmadasUseCase> getQuinielasConfirmadasUseCaseProvider) {
    this.getSorteoActivoUseCaseProvider = getSorteoActivoUseCaseProvider;
    this.getQuinielasConfirmadasUseCaseProvider = getQuinielasConfirmadasUseCaseProvider;
  }

  @Override
  public PerfilViewModel get() {
    return newInstance(getSorteoActivoUseCaseProvider.get(), getQuinielasConfirmadasUseCaseProvider.get());
  }

  public static PerfilViewModel_Factory create(
      Provider<GetSorteoActivoUseCase> getSorteoActivoUseCaseProvider,
      Provider<GetQuinielasConfirmadasUseCase> getQuinielasConfirmadasUseCaseProvider) {
    return new PerfilViewModel_Factory(getSorteoActivoUseCaseProvider, getQuinielasConfirmadasUseCaseProvider);
  }

  // Bypasses the providers for a caller that already holds both use cases. get() ends here too, so
  // the constructor is called in one place.
  public static PerfilViewModel newInstance(GetSorteoActivoUseCase getSorteoActivoUseCase,
      GetQuinielasConfirmadasUseCase getQuinielasConfirmadasUseCase) {
    return new PerfilViewModel(getSorteoActivoUseCase, getQuinielasConfirmadasUseCase);
  }
}
