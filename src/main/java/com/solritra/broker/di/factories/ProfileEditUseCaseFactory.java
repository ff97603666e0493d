/*
 * The class is abstract, so its only use is the static provideProfileEditUseCase. Callers pass the
 * module and a ProfileEditRepository directly and get back the module's result, checked for null.
 */
package com.solritra.broker.di.factories;

import com.solritra.broker.modules.v2.profile.edit.ProfileEditRepository;
import com.solritra.broker.modules.v2.profile.edit.ProfileEditUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProfileEditUseCaseFactory implements Factory<ProfileEditUseCase> {
    public static ProfileEditUseCase provideProfileEditUseCase(DependencyModule module,
                                                        ProfileEditRepository serverTimeRequest) {
        return Preconditions.checkNotNull(
                module.provideProfilePresenter(serverTimeRequest),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
