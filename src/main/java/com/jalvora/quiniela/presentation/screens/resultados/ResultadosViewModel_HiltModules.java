/*
 * Registers ResultadosViewModel with Hilt through two Dagger modules. BindsModule puts the
 * instance into a map of ViewModels keyed by the class's fully qualified name, and KeyModule adds
 * that same name to a set of keys.
 */
package com.jalvora.quiniela.presentation.screens.resultados;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ResultadosViewModel_HiltModules {
  private ResultadosViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This string key must equal the value returned by KeyModule.provide(). If the class is moved
     * or renamed, both strings must change.
     */
    @Binds
    @IntoMap
    @StringKey("com.jalvora.quiniela.presentation.screens.resultados.ResultadosViewModel")
    public abstract ViewModel binds(ResultadosViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalvora.quiniela.presentation.screens.resultados.ResultadosViewModel";
    }
  }
}
