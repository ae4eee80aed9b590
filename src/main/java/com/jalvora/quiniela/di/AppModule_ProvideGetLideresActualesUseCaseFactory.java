/*
 * Connects GetLideresActualesUseCase to the dependency graph. A QuinielaRepository provider is
 * captured at construction and resolved only inside get(). The resulting repository goes to
 * AppModule.INSTANCE, and its return value is checked for null before it is handed out.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetLideresActualesUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetLideresActualesUseCaseFactory implements Factory<GetLideresActualesUseCase> {
  // Final, so one factory keeps one repository source for its whole lifetime.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetLideresActualesUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetLideresActualesUseCase get() {
    return provideGetLideresActualesUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetLideresActualesUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    // create and the public constructor behave the same; create only calls the constructor.
    return new AppModule_ProvideGetLideresActualesUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetLideresActualesUseCase provideGetLideresActualesUseCase(
      QuinielaRepository quinielaRepository) {
    // Throws NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetLideresActualesUseCase(quinielaRepository));
  }
}
