/*
 * Checks CurrencyFormatter against the AccountManager the application itself holds, reached by
 * reflection on MainApplication's sessionStore field. Amounts are integers in hundredths, so
 * 12_345 formats as $123.45. The same formatter changes its symbol once the account type becomes
 * tournament, while formatCurrency keeps the configured currency's unit.
 */
package com.solritra.broker.helpers;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.solritra.broker.MainApplication;
import com.solritra.broker.data.types.Currency;
import com.solritra.broker.start.PlayServicesDevice;
import com.solritra.broker.trading.AccountManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.lang.reflect.Field;

/** Sums in hundredths of the currency unit; a tournament account shows tugriks (built as AppDependencies builds it). */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = PlayServicesDevice.class, instrumentedPackages = "com.google.android.gms.common")
public class CurrencyFormatterTest {

    @Test
    public void accountSumsShowTheCurrencyUnitAndTugriksOnATournamentAccount() throws Exception {
        MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
        // The field is opened reflectively, and the formatter is given this same instance, so the
        // setAccountType calls below change what it shows.
        Field accounts = MainApplication.class.getDeclaredField("sessionStore");
        accounts.setAccessible(true);
        AccountManager accountManager = (AccountManager) accounts.get(app);
        CurrencyFormatter formatter = new CurrencyFormatter(new Gson().fromJson("{iso: 'USD', unit: '$'}", Currency.class), accountManager);

        accountManager.setAccountType("demo", null);
        assertEquals("$123.45", formatter.formatAccount(12_345));
        assertEquals("$1,234,567.89", formatter.formatAccount(123_456_789));
        // The compact form drops the cents: 12_345 hundredths is 123.45, shown as $123.
        assertEquals("$123", formatter.formatAccountCompact(12_345));
        assertEquals("$9,999.99", formatter.formatShort(999_999));
        // 2_000_000 hundredths is 20,000 units, which formatShort shortens to $20K, while 999_999
        // (9,999.99) still shows in full.
        assertEquals("$20K", formatter.formatShort(2_000_000));

        // After the switch to a tournament account, account sums take the tournament symbol, but
        // formatCurrency still shows $.
        accountManager.setAccountType("tournament", 7L);
        assertEquals("\u20ae123.45", formatter.formatAccount(12_345));
        assertEquals("\u20ae500", formatter.formatAccountCompact(50_000));
        assertEquals("$123.45", formatter.formatCurrency(12_345));
    }
}
