package util;

/**
 * Builds the international form of a phone number for WhatsApp links: the country code followed
 * by the national number, digits only (e.g. "593" and "991234567" give "593991234567").
 */
public final class PhoneNumberFormatter {
    private PhoneNumberFormatter() {
    }

    public static String format(String countryCode, String number) {
        return countryCode + number.replaceAll("[^0-9]", "");
    }
}
