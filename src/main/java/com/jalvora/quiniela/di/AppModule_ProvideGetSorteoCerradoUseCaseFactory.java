/*
 * Creates GetSorteoCerradoUseCase values. The provider held by the factory is resolved inside
 * get(), and the resulting repository is given to AppModule.INSTANCE. The static provide method
 * checks the module's return value for null before handing it out.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetSorteoCerradoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetSorteoCerradoUseCaseFactory implements Factory<GetSorteoCerradoUseCase> {
  // Final and assigned once, so concurrent get() calls share the same provider.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetSorteoCerradoUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetSorteoCerradoUseCase get() {
    return provideGetSorteoCerradoUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetSorteoCerradoUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    // Equivalent to calling the constructor directly.
    return new AppModule_ProvideGetSorteoCerradoUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetSorteoCerradoUseCase provideGetSorteoCerradoUseCase(
      QuinielaRepository quinielaRepository) {
    // Enforces a non-null result from the module.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetSorteoCerradoUseCase(quinielaRepository));
  }
}
