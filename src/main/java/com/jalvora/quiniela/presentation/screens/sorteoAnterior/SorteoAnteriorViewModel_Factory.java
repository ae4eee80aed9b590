/*
 * Builds SorteoAnteriorViewModel instances for Dagger from four use-case providers. Three of them
 * match the ones the results screen uses, and the fourth supplies GetGanadorUseCase. get() pulls
 * one instance from each provider in constructor order and delegates to newInstance, which calls
 * the ViewModel constructor. create() wires the providers, while newInstance() builds the
 * ViewModel directly from use cases the caller already has.
 */
package com.jalvora.quiniela.presentation.screens.sorteoAnterior;

import com.jalvora.quiniela.domain.usecase.GetGanadorUseCase;
import com.jalvora.quiniela.domain.usecase.GetPartidosUseCase;
import com.jalvora.quiniela.domain.usecase.GetResultadosUseCase;
import com.jalvora.quiniela.domain.usecase.GetSorteoCerradoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SorteoAnteriorViewModel_Factory implements Factory<SorteoAnteriorViewModel> {
  private final Provider<GetSorteoCerradoUseCase> getSorteoCerradoUseCaseProvider;

  private final Provider<GetPartidosUseCase> getPartidosUseCaseProvider;

  private final Provider<GetResultadosUseCase> getResultadosUseCaseProvider;

  private final Provider<GetGanadorUseCase> getGanadorUseCaseProvider;

  /**
   * The providers are kept in the constructor's parameter order. Adding or removing a use case
   * means changing this constructor, create(), get() and newInstance() together.
   */
  public SorteoAnteriorViewModel_Factory(
      Provider<GetSorteoCerradoUseCase> getSorteoCerradoUseCaseProvider,
      Provider<GetPartidosUseCase> getPartidosUseCaseProvider,
      Provider<GetResultadosUseCase> getResultadosUseCaseProvider,
      Provider<GetGanadorUseCase> getGanadorUseCaseProvider) {
    this.getSorteoCerradoUseCaseProvider = getSorteoCerradoUseCaseProvider;
    this.getPartidosUseCaseProvider = getPartidosUseCaseProvider;
    this.getResultadosUseCaseProvider = getResultadosUseCaseProvider;
    this.getGanadorUseCaseProvider = getGanadorUseCaseProvider;
  }

  @Override
  public SorteoAnteriorViewModel get() {
    // Each call resolves all four providers again and returns a new ViewModel. Sharing of the use
    // cases between calls depends entirely on how their providers are scoped.
    return newInstance(getSorteoCerradoUseCaseProvider.get(), getPartidosUseCaseProvider.get(), getResultadosUseCaseProvider.get(), getGanadorUseCaseProvider.get());
  }

  public static SorteoAnteriorViewModel_Factory create(
      Provider<GetSorteoCerradoUseCase> getSorteoCerradoUseCaseProvider,
      Provider<GetPartidosUseCase> getPartidosUseCaseProvider,
      Provider<GetResultadosUseCase> getResultadosUseCaseProvider,
      Provider<GetGanadorUseCase> getGanadorUseCaseProvider) {
    return new SorteoAnteriorViewModel_Factory(getSorteoCerradoUseCaseProvider, getPartidosUseCaseProvider, getResultadosUseCaseProvider, getGanadorUseCaseProvider);
  }

  /**
   * Constructs the ViewModel without touching any provider, which is useful when the four use
   * cases are already at hand.
   */
  public static SorteoAnteriorViewModel newInstance(GetSorteoCerradoUseCase getSorteoCerradoUseCase,
      GetPartidosUseCase getPartidosUseCase, GetResultadosUseCase getResultadosUseCase,
      GetGanadorUseCase getGanadorUseCase) {
    return new SorteoAnteriorViewModel(getSorteoCerradoUseCase, getPartidosUseCase, getResultadosUseCase, getGanadorUseCase);
  }
}
