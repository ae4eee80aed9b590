/*
 * Builds ResultadosViewModel instances for Dagger. The factory holds three use-case providers
 * given at construction. Each get() pulls one use case from each provider and passes them to
 * newInstance, which calls the ViewModel constructor. create() is the static entry point used to
 * wire the providers, while newInstance() builds the ViewModel directly from use cases the caller
 * already has.
 */
package com.jalvora.quiniela.presentation.screens.resultados;

import com.jalvora.quiniela.domain.usecase.GetPartidosUseCase;
import com.jalvora.quiniela.domain.usecase.GetResultadosUseCase;
import com.jalvora.quiniela.domain.usecase.GetSorteoCerradoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResultadosViewModel_Factory implements Factory<ResultadosViewModel> {
  private final Provider<GetSorteoCerradoUseCase> getSorteoCerradoUseCaseProvider;

  private final Provider<GetPartidosUseCase> getPartidosUseCaseProvider;

  private final Provider<GetResultadosUseCase> getResultadosUseCaseProvider;

  /**
   * The providers are stored in the same order the ViewModel constructor expects. Adding a
   * dependency means changing this constructor, create(), get() and newInstance() together.
   */
  public ResultadosViewModel_Factory(
      Provider<GetSorteoCerradoUseCase> getSorteoCerradoUseCaseProvider,
      Provider<GetPartidosUseCase> getPartidosUseCaseProvider,
      Provider<GetResultadosUseCase> getResultadosUseCaseProvider) {
    this.getSorteoCerradoUseCaseProvider = getSorteoCerradoUseCaseProvider;
    this.getPartidosUseCaseProvider = getPartidosUseCaseProvider;
    this.getResultadosUseCaseProvider = getResultadosUseCaseProvider;
  }

  @Override
  public ResultadosViewModel get() {
    // Each call resolves all three providers again and constructs a new ViewModel. Whether the use
    // cases are shared between ViewModels depends only on how their own providers are scoped.
    return newInstance(getSorteoCerradoUseCaseProvider.get(), getPartidosUseCaseProvider.get(), getResultadosUseCaseProvider.get());
  }

  public static ResultadosViewModel_Factory create(
      Provider<GetSorteoCerradoUseCase> getSorteoCerradoUseCaseProvider,
      Provider<GetPartidosUseCase> getPartidosUseCaseProvider,
      Provider<GetResultadosUseCase> getResultadosUseCaseProvider) {
    return new ResultadosViewModel_Factory(getSorteoCerradoUseCaseProvider, getPartidosUseCaseProvider, getResultadosUseCaseProvider);
  }

  public static ResultadosViewModel newInstance(GetSorteoCerradoUseCase getSorteoCerradoUseCase,
      GetPartidosUseCase getPartidosUseCase, GetResultadosUseCase getResultadosUseCase) {
    return new ResultadosViewModel(getSorteoCerradoUseCase, getPartidosUseCase, getResultadosUseCase);
  }
}
