/*
 * Registers QuinielaViewModel under its fully qualified class name twice: as a value in a map from
 * string to ViewModel via BindsModule, and as an element of a set of strings via KeyModule.
 */
package com.jalvora.quiniela.presentation.screens.quiniela;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class QuinielaViewModel_HiltModules {
  private QuinielaViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
  })
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.jalvora.quiniela.presentation.screens.quiniela.QuinielaViewModel")
    public abstract ViewModel binds(QuinielaViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({
      "unchecked",
      "rawtypes",
      "KotlinInternal",
      "KotlinInternalInJava"
  })
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {

      // Has to stay identical to the @StringKey value on binds; otherwise the set entry and the
      // map key name different view models.
      return "com.jalvora.quiniela.presentation.screens.quiniela.QuinielaViewModel";
    }
  }
}
