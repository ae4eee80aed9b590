/*
 * Builds GetResultadosUseCase for the graph. get() resolves the repository from its provider at
 * call time and delegates to AppModule.INSTANCE through a static method that refuses a null
 * result.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetResultadosUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetResultadosUseCaseFactory implements Factory<GetResultadosUseCase> {
  // Kept final; the factory has no other fields.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetResultadosUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetResultadosUseCase get() {
    // The result depends on both the provider's answer and the module's method.
    return provideGetResultadosUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetResultadosUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    return new AppModule_ProvideGetResultadosUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetResultadosUseCase provideGetResultadosUseCase(
      QuinielaRepository quinielaRepository) {
    // Throws NullPointerException if the module hands back null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetResultadosUseCase(quinielaRepository));
  }
}
