/*
 * Callback-based contract for loading the agreement and privacy policy texts, handing the styled
 * text to onText and loading-state changes to onLoading.
 */
package com.solritra.broker.modules.agreement;

import android.text.Spanned;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface AgreementContent {
    void loadAgreement(Function1<? super Spanned, Unit> onText, Function1<? super Boolean, Unit> onLoading);
    void loadPrivacyPolicy(Function1<? super Spanned, Unit> onText, Function1<? super Boolean, Unit> onLoading);
}
