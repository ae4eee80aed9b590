/*
 * Exposes the QuinielaViewModel key string from KeyModule.provide as a Factory. It uses one shared
 * instance because the factory keeps no state.
 */
package com.jalvora.quiniela.presentation.screens.quiniela;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class QuinielaViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static QuinielaViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Lazy holder: INSTANCE is created on first access, and class initialisation runs only once,
    // so a single instance is ever built.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Fails with an exception rather than handing null to the graph if provide ever yields null.
    return Preconditions.checkNotNullFromProvides(QuinielaViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final QuinielaViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuinielaViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
