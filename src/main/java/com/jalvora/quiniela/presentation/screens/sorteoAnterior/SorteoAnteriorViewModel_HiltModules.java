/*
 * Registers SorteoAnteriorViewModel with Hilt through two Dagger modules. BindsModule places the
 * instance in a ViewModel map under its fully qualified class name, and KeyModule contributes that
 * same name to a set of keys.
 */
package com.jalvora.quiniela.presentation.screens.sorteoAnterior;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SorteoAnteriorViewModel_HiltModules {
  private SorteoAnteriorViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key must match the string from KeyModule.provide() character for character. A
     * package or class rename requires updating both strings.
     */
    @Binds
    @IntoMap
    @StringKey("com.jalvora.quiniela.presentation.screens.sorteoAnterior.SorteoAnteriorViewModel")
    public abstract ViewModel binds(SorteoAnteriorViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.jalvora.quiniela.presentation.screens.sorteoAnterior.SorteoAnteriorViewModel";
    }
  }
}
