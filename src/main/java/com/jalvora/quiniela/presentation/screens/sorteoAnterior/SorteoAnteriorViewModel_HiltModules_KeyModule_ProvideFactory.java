/*
 * Supplies the SorteoAnteriorViewModel key string to Dagger as a Factory. Because the factory is
 * stateless, create() returns one shared instance from a lazily loaded holder.
 */
package com.jalvora.quiniela.presentation.screens.sorteoAnterior;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SorteoAnteriorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SorteoAnteriorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws a NullPointerException if KeyModule.provide() returns null, so a null key cannot be
    // handed on through this method.
    return Preconditions.checkNotNullFromProvides(SorteoAnteriorViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SorteoAnteriorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SorteoAnteriorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
