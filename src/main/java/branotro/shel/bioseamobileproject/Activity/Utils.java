/*
 * Builds, once, a table from currency to a locale, used to look up a currency's symbol in a locale
 * that uses it.
 */
package branotro.shel.bioseamobileproject.Activity;

import java.util.Comparator;
import java.util.Currency;
import java.util.Locale;
import java.util.SortedMap;
import java.util.TreeMap;

class Utils {

    public static SortedMap<Currency, Locale> currencyLocaleMap;
    static {
        // The comparator compares currency codes, so each code has one entry; a later locale with
        // the same currency replaces the earlier one.
        currencyLocaleMap = new TreeMap<Currency, Locale>(new Comparator<Currency>(){
            public int compare(Currency c1, Currency c2){
                return c1.getCurrencyCode().compareTo(c2.getCurrencyCode());
            }
        });
        for (Locale locale : Locale.getAvailableLocales()) {
            try {
                Currency currency = Currency.getInstance(locale);
                currencyLocaleMap.put(currency, locale);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Looks up the currency by its code and prints it before returning its symbol; an unknown code
     * makes Currency.getInstance throw.
     */
    public static String getCurrencySymbol(String currencyCode){
        Currency currency = Currency.getInstance(currencyCode);
        System.out.println(currencyCode + ":-" + currency.getSymbol(currencyLocaleMap.get(currency)));

        return  currency.getSymbol(currencyLocaleMap.get(currency));
    }
}
