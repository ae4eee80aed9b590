/*
 * Produces GetQuinielasConfirmadasUseCase by following the same route as the other use-case
 * factories here: a repository comes from the provider inside get() and is then passed to
 * AppModule.INSTANCE. The static provide method applies the null check, and callers outside the
 * factory can use that method directly.
 */
package com.jalvora.quiniela.di;

import com.jalvora.quiniela.domain.repository.QuinielaRepository;
import com.jalvora.quiniela.domain.usecase.GetQuinielasConfirmadasUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvideGetQuinielasConfirmadasUseCaseFactory implements Factory<GetQuinielasConfirmadasUseCase> {
  // Repository source for every use case this factory creates.
  private final Provider<QuinielaRepository> quinielaRepositoryProvider;

  public AppModule_ProvideGetQuinielasConfirmadasUseCaseFactory(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    this.quinielaRepositoryProvider = quinielaRepositoryProvider;
  }

  @Override
  public GetQuinielasConfirmadasUseCase get() {
    // The provider is consulted before delegating, so each call may see a different repository if
    // the binding is unscoped.
    return provideGetQuinielasConfirmadasUseCase(quinielaRepositoryProvider.get());
  }

  public static AppModule_ProvideGetQuinielasConfirmadasUseCaseFactory create(
      Provider<QuinielaRepository> quinielaRepositoryProvider) {
    return new AppModule_ProvideGetQuinielasConfirmadasUseCaseFactory(quinielaRepositoryProvider);
  }

  public static GetQuinielasConfirmadasUseCase provideGetQuinielasConfirmadasUseCase(
      QuinielaRepository quinielaRepository) {
    // checkNotNullFromProvides raises NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideGetQuinielasConfirmadasUseCase(quinielaRepository));
  }
}
