/*
 * Accepts or rejects a resident ID number by shape, province prefix, birth date and, for 18
 * characters, the weighted check character. The constructor trims the input once, and validate()
 * runs the checks with short-circuit &&, so later checks only see strings that passed the digit
 * test.
 */
package com.evmetro.znj.mine.settings.authentication.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a resident ID number: 18 characters (17 digits and a check digit 0-9 or X, GB 11643) or
 * the older 15 digits, with a known province code and a real birth date not in the future.
 */
public class CheckIdCard {

    /**
     * Weight i multiplies digit i of the first 17; the sum mod 11 indexes CHECK_CODES.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    /**
     * Example: a weighted sum of 189 gives 189 % 11 = 2, so the check character must be 'X'.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};
    private static final int[] PROVINCES = {11, 12, 13, 14, 15, 21, 22, 23, 31, 32, 33, 34, 35, 36, 37,
            41, 42, 43, 44, 45, 46, 50, 51, 52, 53, 54, 61, 62, 63, 64, 65, 71, 81, 82, 91};

    private final String cardNumber;

    public CheckIdCard(String cardNumber) {
        // Null becomes an empty string, whose length matches neither case, so validate() returns
        // false.
        this.cardNumber = cardNumber == null ? "" : cardNumber.trim();
    }

    public boolean validate() {
        if (cardNumber.length() == 18) {
            // The digit test runs first, so the parseInt in isProvince never sees a non-digit.
            return cardNumber.substring(0, 17).matches("\\d{17}")
                    && isProvince(cardNumber.substring(0, 2))
                    && isBirthday(cardNumber.substring(6, 14))
                    && cardNumber.charAt(17) == checkCode(cardNumber);
        }
        if (cardNumber.length() == 15) {
            return cardNumber.matches("\\d{15}")
                    && isProvince(cardNumber.substring(0, 2))
                    && isBirthday("19" + cardNumber.substring(6, 12));
        }
        return false;
    }

    private static char checkCode(String number) {
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (number.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK_CODES[sum % 11];
    }

    private static boolean isProvince(String code) {
        int province = Integer.parseInt(code);
        for (int p : PROVINCES) {
            if (p == province) {
                return true;
            }
        }
        return false;
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Non-lenient parsing rejects impossible dates such as 19990230 instead of rolling them
        // into the next month.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // Birth dates must fall between 1800-01-01 and now, inclusive.
            return !date.before(format.parse("18000101")) && !date.after(new Date());
        } catch (ParseException e) {
            return false;
        }
    }
}
