/*
 * Supplies the ResultadosViewModel key string to Dagger as a Factory. The factory keeps no state,
 * so one shared instance held in a lazily loaded holder class serves every caller.
 */
package com.jalvora.quiniela.presentation.screens.resultados;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultadosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ResultadosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws a NullPointerException if KeyModule.provide() returns null,
    // so no null key is handed on from here.
    return Preconditions.checkNotNullFromProvides(ResultadosViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only on the first create() call, and class initialization
   * makes that single construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final ResultadosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResultadosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
