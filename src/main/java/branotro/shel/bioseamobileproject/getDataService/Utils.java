/*
 * Builds, once per class load, a map from each currency to a locale that uses it, and uses that
 * map to print and return a currency's symbol as written in that locale.
 */
package branotro.shel.bioseamobileproject.getDataService;

import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

class Utils {
    /**
     * When several locales share a currency, later puts overwrite earlier ones, so the last
     * matching available locale is kept.
     */
    public static SortedMap<Currency, Locale> currencyLocaleMap;

    static {
        // Currency does not implement Comparable, so the TreeMap orders its keys by ISO 4217 code
        // through this comparator.
        currencyLocaleMap = new TreeMap<Currency, Locale>(new Comparator<Currency>() {
            public int compare(Currency c1, Currency c2) {
                return c1.getCurrencyCode().compareTo(c2.getCurrencyCode());
            }
        });
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                Currency currency = Currency.getInstance(locale);
                currencyLocaleMap.put(currency, locale);
            } catch (Exception exc) {
            }
        }
    }

    public static String getCurrencySymbol(String currencyCode) {
        Currency currency = Currency.getInstance(currencyCode);
        System.out.println(currencyCode + ":-" + currency.getSymbol(currencyLocaleMap.get(currency)));
        return currency.getSymbol(currencyLocaleMap.get(currency));
    }
}
