/*
 * Fills a TpSlInputField's moneyFormatter through Dagger's MembersInjector. injectMembers fetches
 * one CurrencyFormatter from the provider per call and hands it to the static setter.
 */
package com.solritra.broker.tpsl;

import com.solritra.broker.helpers.CurrencyFormatter;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class TpSlInputFieldInjector implements MembersInjector<TpSlInputField> {

    private final Provider<CurrencyFormatter> moneyFormatterProvider;

    public TpSlInputFieldInjector(Provider<CurrencyFormatter> moneyFormatterProvider) {
        this.moneyFormatterProvider = moneyFormatterProvider;
    }

    @Override
    public void injectMembers(TpSlInputField instance) {
        injectMoneyFormatter(instance, moneyFormatterProvider.get());
    }

    /**
     * Assigns the field directly, so moneyFormatter must be visible from this package. It can also
     * be called on its own, with no injector instance.
     */
    public static void injectMoneyFormatter(TpSlInputField instance, CurrencyFormatter moneyFormatter) {
        instance.moneyFormatter = moneyFormatter;
    }
}
