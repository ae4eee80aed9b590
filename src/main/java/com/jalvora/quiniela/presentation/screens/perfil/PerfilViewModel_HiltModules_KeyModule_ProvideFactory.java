/*
 * Supplies the PerfilViewModel key string from KeyModule.provide as a Factory. The factory keeps
 * no state, so one shared instance serves all callers.
 */
package com.jalvora.quiniela.presentation.screens.perfil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class PerfilViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PerfilViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class, and with it INSTANCE, is initialised only on first call. Class
    // initialisation runs once, so concurrent first calls share one instance.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Throws instead of passing null into the graph if provide ever returns null.
    return Preconditions.checkNotNullFromProvides(PerfilViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PerfilViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PerfilViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
