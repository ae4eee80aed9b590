/*
 * Builds QuinielaViewModel instances from seven use-case providers. The constructor, or create,
 * stores the providers. Each get() resolves all seven in constructor order and hands them to
 * newInstance, which invokes the QuinielaViewModel constructor. No view model is cached here, so
 * each get() yields a fresh instance.
 */
package com.jalvora.quiniela.presentation.screens.quiniela;

import com.jalvora.quiniela.domain.usecase.ClearQuinielaEnProgresoUseCase;
import com.jalvora.quiniela.domain.usecase.GetPartidosUseCase;
import com.jalvora.quiniela.domain.usecase.GetQuinielaEnProgresoUseCase;
import com.jalvora.quiniela.domain.usecase.GetResultadosUseCase;
import com.jalvora.quiniela.domain.usecase.GetSorteoActivoUseCase;
import com.jalvora.quiniela.domain.usecase.SaveQuinielaEnProgresoUseCase;
import com.jalvora.quiniela.domain.usecase.SaveQuinielaUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuinielaViewModel_Factory implements Factory<QuinielaViewModel> {
  // Holding providers instead of use cases postpones their resolution until get(). The seven final
  // fields are assigned once and never change.
  private final Provider<GetSorteoActivoUseCase> getSorteoActivoUseCaseProvider;

  private final Provider<GetPartidosUseCase> getPartidosUseCaseProvider;

  private final Provider<GetResultadosUseCase> getResultadosUseCaseProvider;

  private final Provider<SaveQuinielaUseCase> saveQuinielaUseCaseProvider;

  private final Provider<SaveQuinielaEnProgresoUseCase> saveQuinielaEnProgresoUseCaseProvider;

  private final Provider<GetQuinielaEnProgresoUseCase> getQuinielaEnProgresoUseCaseProvider;

  private final Provider<ClearQuinielaEnProgresoUseCase> clearQuinielaEnProgresoUseCaseProvider;

  // The parameter sequence mirrors the QuinielaViewModel constructor. Values pass by position
  // through get() and newInstance, so a dependency change must be applied to the fields, this
  // constructor, create, get and newInstance together.
  public QuinielaViewModel_Factory(Provider<GetSorteoActivoUseCase> getSorteoActivoUseCaseProvider,
      Provider<GetPartidosUseCase> getPartidosUseCaseProvider,
      Provider<GetResultadosUseCase> getResultadosUseCaseProvider,
      Provider<SaveQuinielaUseCase> saveQuinielaUseCaseProvider,
      Provider<SaveQuinielaEnProgresoUseCase> saveQuinielaEnProgresoUseCaseProvider,
      Provider<GetQuinielaEnProgresoUseCase> getQuinielaEnProgresoUseCaseProvider,
      Provider<ClearQuinielaEnProgresoUseCase> clearQuinielaEnProgresoUseCaseProvider) {
    this.getSorteoActivoUseCaseProvider = getSorteoActivoUseCaseProvider;
    this.getPartidosUseCaseProvider = getPartidosUseCaseProvider;
    this.getResultadosUseCaseProvider = getResultadosUseCaseProvider;
    this.saveQuinielaUseCaseProvider = saveQuinielaUseCaseProvider;
    this.saveQuinielaEnProgresoUseCaseProvider = saveQuinielaEnProgresoUseCaseProvider;
    this.getQuinielaEnProgresoUseCaseProvider = getQuinielaEnProgresoUseCaseProvider;
    this.clearQuinielaEnProgresoUseCaseProvider = clearQuinielaEnProgresoUseCaseProvider;
  }

  @Override
  public QuinielaViewModel get() {
    // Providers are called left to right, so if one throws, the later ones are not resolved and no
    // QuinielaViewModel is built.
    return newInstance(getSorteoActivoUseCaseProvider.get(), getPartidosUseCaseProvider.get(), getResultadosUseCaseProvider.get(), saveQuinielaUseCaseProvider.get(), saveQuinielaEnProgresoUseCaseProvider.get(), getQuinielaEnProgresoUseCaseProvider.get(), clearQuinielaEnProgresoUseCaseProvider.get());
  }

  // Same as calling the constructor directly: each call creates a separate factory over the given
  // providers.
  public static QuinielaViewModel_Factory create(
      Provider<GetSorteoActivoUseCase> getSorteoActivoUseCaseProvider,
      Provider<GetPartidosUseCase> getPartidosUseCaseProvider,
      Provider<GetResultadosUseCase> getResultadosUseCaseProvider,
      Provider<SaveQuinielaUseCase> saveQuinielaUseCaseProvider,
      Provider<SaveQuinielaEnProgresoUseCase> saveQuinielaEnProgresoUseCaseProvider,
      Provider<GetQuinielaEnProgresoUseCase> getQuinielaEnProgresoUseCaseProvider,
      Provider<ClearQuinielaEnProgresoUseCase> clearQuinielaEnProgresoUseCaseProvider) {
    return new QuinielaViewModel_Factory(getSorteoActivoUseCaseProvider, getPartidosUseCaseProvider, getResultadosUseCaseProvider, saveQuinielaUseCaseProvider, saveQuinielaEnProgresoUseCaseProvider, getQuinielaEnProgresoUseCaseProvider, clearQuinielaEnProgresoUseCaseProvider);
  }

  // Creates the view model from use cases the caller already holds, without going through
  // providers. get() delegates here, so the constructor is called from one place.
  public static QuinielaViewModel newInstance(GetSorteoActivoUseCase getSorteoActivoUseCase,
      GetPartidosUseCase getPartidosUseCase, GetResultadosUseCase getResultadosUseCase,
      SaveQuinielaUseCase saveQuinielaUseCase,
      SaveQuinielaEnProgresoUseCase saveQuinielaEnProgresoUseCase,
      GetQuinielaEnProgresoUseCase getQuinielaEnProgresoUseCase,
      ClearQuinielaEnProgresoUseCase clearQuinielaEnProgresoUseCase) {
    return new QuinielaViewModel(getSorteoActivoUseCase, getPartidosUseCase, getResultadosUseCase, saveQuinielaUseCase, saveQuinielaEnProgresoUseCase, getQuinielaEnProgresoUseCase, clearQuinielaEnProgresoUseCase);
  }
}
