/*
 * Builds HomeViewModel instances for the dependency-injection graph from nine use-case providers.
 * The constructor, or create, stores the providers. Each call to get() asks every provider for its
 * instance, in constructor order, and passes the results to newInstance, which calls the
 * HomeViewModel constructor. The factory keeps no view model, so every get() yields a new object,
 * and the use cases are not resolved until a view model is requested.
 */
package com.jalvora.quiniela.presentation.screens.home;

import com.jalvora.quiniela.domain.usecase.GetAcumuladoUseCase;
import com.jalvora.quiniela.domain.usecase.GetGanadorUseCase;
import com.jalvora.quiniela.domain.usecase.GetLideresActualesUseCase;
import com.jalvora.quiniela.domain.usecase.GetQuinielaPorIdUseCase;
import com.jalvora.quiniela.domain.usecase.GetQuinielaPorTelefonoUseCase;
import com.jalvora.quiniela.domain.usecase.GetQuinielasConfirmadasUseCase;
import com.jalvora.quiniela.domain.usecase.GetResultadosUseCase;
import com.jalvora.quiniela.domain.usecase.GetSorteoActivoUseCase;
import com.jalvora.quiniela.domain.usecase.GetSorteoCerradoUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  // Providers are held instead of resolved use cases, so nothing is fetched until get() runs. All
  // nine fields are final and set once in the constructor.
  private final Provider<GetSorteoActivoUseCase> getSorteoActivoUseCaseProvider;

  private final Provider<GetSorteoCerradoUseCase> getSorteoCerradoUseCaseProvider;

  private final Provider<GetAcumuladoUseCase> getAcumuladoUseCaseProvider;

  private final Provider<GetLideresActualesUseCase> getLideresActualesUseCaseProvider;

  private final Provider<GetGanadorUseCase> getGanadorUseCaseProvider;

  private final Provider<GetQuinielaPorIdUseCase> getQuinielaPorIdUseCaseProvider;

  private final Provider<GetQuinielaPorTelefonoUseCase> getQuinielaPorTelefonoUseCaseProvider;

  private final Provider<GetQuinielasConfirmadasUseCase> getQuinielasConfirmadasUseCaseProvider;

  private final Provider<GetResultadosUseCase> getResultadosUseCaseProvider;

  // Parameter order mirrors the HomeViewModel constructor because get() and newInstance pass
  // values by position. Adding or removing a use case means changing the fields, this constructor,
  // create, get and newInstance together.
  public HomeViewModel_Factory(
      Provider<GetSorteoActivoUseCase> getSorteoActivoUseCaseProvider,
      Provider<GetSorteoCerradoUseCase> getSorteoCerradoUseCaseProvider,
      Provider<GetAcumuladoUseCase> getAcumuladoUseCaseProvider,
      Provider<GetLideresActualesUseCase> getLideresActualesUseCaseProvider,
      Provider<GetGanadorUseCase> getGanadorUseCaseProvider,
      Provider<GetQuinielaPorIdUseCase> getQuinielaPorIdUseCaseProvider,
      Provider<GetQuinielaPorTelefonoUseCase> getQuinielaPorTelefonoUseCaseProvider,
      Provider<GetQuinielasConfirmadasUseCase> getQuinielasConfirmadasUseCaseProvider,
      Provider<GetResultadosUseCase> getResultadosUseCaseProvider) {
    this.getSorteoActivoUseCaseProvider = getSorteoActivoUseCaseProvider;
    this.getSorteoCerradoUseCaseProvider = getSorteoCerradoUseCaseProvider;
    this.getAcumuladoUseCaseProvider = getAcumuladoUseCaseProvider;
    this.getLideresActualesUseCaseProvider = getLideresActualesUseCaseProvider;
    this.getGanadorUseCaseProvider = getGanadorUseCaseProvider;
    this.getQuinielaPorIdUseCaseProvider = getQuinielaPorIdUseCaseProvider;
    this.getQuinielaPorTelefonoUseCaseProvider = getQuinielaPorTelefonoUseCaseProvider;
    this.getQuinielasConfirmadasUseCaseProvider = getQuinielasConfirmadasUseCaseProvider;
    this.getResultadosUseCaseProvider = getResultadosUseCaseProvider;
  }

  @Override
  public HomeViewModel get() {
    // The nine provider calls run left to right in argument order. If one throws, construction
    // stops before the HomeViewModel constructor is reached, and no view model is built.
    return newInstance(getSorteoActivoUseCaseProvider.get(), getSorteoCerradoUseCaseProvider.get(), getAcumuladoUseCaseProvider.get(), getLideresActualesUseCaseProvider.get(), getGanadorUseCaseProvider.get(), getQuinielaPorIdUseCaseProvider.get(), getQuinielaPorTelefonoUseCaseProvider.get(), getQuinielasConfirmadasUseCaseProvider.get(), getResultadosUseCaseProvider.get());
  }

  // Static equivalent of the constructor with no caching, so two calls give two independent
  // factories over the same providers.
  public static HomeViewModel_Factory create(
      Provider<GetSorteoActivoUseCase> getSorteoActivoUseCaseProvider,
      Provider<GetSorteoCerradoUseCase> getSorteoCerradoUseCaseProvider,
      Provider<GetAcumuladoUseCase> getAcumuladoUseCaseProvider,
      Provider<GetLideresActualesUseCase> getLideresActualesUseCaseProvider,
      Provider<GetGanadorUseCase> getGanadorUseCaseProvider,
      Provider<GetQuinielaPorIdUseCase> getQuinielaPorIdUseCaseProvider,
      Provider<GetQuinielaPorTelefonoUseCase> getQuinielaPorTelefonoUseCaseProvider,
      Provider<GetQuinielasConfirmadasUseCase> getQuinielasConfirmadasUseCaseProvider,
      Provider<GetResultadosUseCase> getResultadosUseCaseProvider) {
    return new HomeViewModel_Factory(getSorteoActivoUseCaseProvider, getSorteoCerradoUseCaseProvider, getAcumuladoUseCaseProvider, getLideresActualesUseCaseProvider, getGanadorUseCaseProvider, getQuinielaPorIdUseCaseProvider, getQuinielaPorTelefonoUseCaseProvider, getQuinielasConfirmadasUseCaseProvider, getResultadosUseCaseProvider);
  }

  // Builds a HomeViewModel straight from use cases the caller already holds, skipping the
  // providers. get() also routes through here, so the constructor call lives in one place.
  public static HomeViewModel newInstance(GetSorteoActivoUseCase getSorteoActivoUseCase,
      GetSorteoCerradoUseCase getSorteoCerradoUseCase, GetAcumuladoUseCase getAcumuladoUseCase,
      GetLideresActualesUseCase getLideresActualesUseCase, GetGanadorUseCase getGanadorUseCase,
      GetQuinielaPorIdUseCase getQuinielaPorIdUseCase,
      GetQuinielaPorTelefonoUseCase getQuinielaPorTelefonoUseCase,
      GetQuinielasConfirmadasUseCase getQuinielasConfirmadasUseCase,
      GetResultadosUseCase getResultadosUseCase) {
    return new HomeViewModel(getSorteoActivoUseCase, getSorteoCerradoUseCase, getAcumuladoUseCase, getLideresActualesUseCase, getGanadorUseCase, getQuinielaPorIdUseCase, getQuinielaPorTelefonoUseCase, getQuinielasConfirmadasUseCase, getResultadosUseCase);
  }
}
