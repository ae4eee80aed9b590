/*
 * Supplies GetQuinielaPorTelefonoUseCase to injection sites. On each get(), a QuinielaRepository
 * is taken from the captured provider and given to AppModule.INSTANCE's provide method. The static
 * wrapper then requires a non-null value, so a misbehaving module fails here rather than later at
 * the point of use.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetQuinielaPorTelefonoUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetQuinielaPorTelefonoUseCaseFactory implements Factory<GetQuinielaPorTelefonoUseCase> {
  // Only a provider is kept, so building this factory does not create a repository.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetQuinielaPorTelefonoUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetQuinielaPorTelefonoUseCase get() {
    return provideGetQuinielaPorTelefonoUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetQuinielaPorTelefonoUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    // A static shortcut equal to calling the constructor with the same provider.
    return new AppModule_ProvideGetQuinielaPorTelefonoUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetQuinielaPorTelefonoUseCase provideGetQuinielaPorTelefonoUseCase(
      QuinielaRepository quinielaRepository) {
    // Rejects a null result with NullPointerException.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetQuinielaPorTelefonoUseCase(quinielaRepository));
  }
}
