/*
 * Validates account form input by kind: the caller passes one of the integer flags below together
 * with the text, and isMatch(int, String) picks the rule for that flag. Most kinds are checked
 * against a regular expression through the private helper, which rejects null or empty text first.
 * Birthday and description are checked numerically or by length instead, and an unknown flag
 * returns false.
 */
package cn.melberix.android.account.util;

import java.util.regex.Pattern;

public class RegexUtil {
    /**
     * Each flag selects one case of the switch in isMatch(int, String).
     */
    public static final int PASSWORD = 0X0;
    public static final int PHONE_NUMBER = 0X1;
    public static final int CAPTCHA = 0X2;
    public static final int USERNAME = 0X3;
    public static final int NICKNAME = 0X4;
    public static final int FULLNAME = 0X5;
    public static final int SEX = 0X6;
    public static final int BIRTHDAY = 0X7;
    public static final int EMAIL = 0X8;
    public static final int DESCRIPTION = 0X9;
    public static final int QQ = 0XA;

    // Method:Exactly 6 digits.
    private static final String CAPTCHA_REGEX = "^\\d{6}$";
    // Method:xxx@xxx.xxx(.xx)
    private static final String EMAIL_REGEX = "^([A-Za-z0-9_\\-\\.])+\\@([A-Za-z0-9_\\-\\.])+\\.([A-Za-z]{2,4})$";
    // Method:Letters, digits and the listed symbols only, 6 to 20 characters.
    private static final String PASSWORD_REGEX = "^[a-zA-Z0-9\\_\\-@#?!~$^&\\*\\(\\)/%<>,\\.;:\"+=|\\\\{}\\[\\]]{6,20}$";
    // Method:Beginning with 1 and the second in the [3,4,5,6,7,8,9], a total of 11 digits.
    private static final String PHONE_REGEX = "^1[3456789]\\d{9}$";
    // Method:First letter, then letters, digits or underscore, a total of 6 ~ 30.
    private static final String USERNAME_REGEX = "^[a-zA-Z]{1}\\w{5,29}$";
    // Method:Chinese characters for 2 ~ 20, or English letters for 4 ~ 30 with single spaces between them; may be empty.
    private static final String FULLNAME_REGEX = "^([\\u4e00-\\u9fa5]{2,20}|[a-zA-Z](\\s?[a-zA-Z]){3,29})?$";
    // Method:0 or 1.
    private static final String SEX_REGEX = "[01]";
    // Method:1 ~ 20 characters, excluding whitespace and the listed symbols.
    private static final String NICKNAME_REGEX = "^[^\\s\u2600\u2601\u2602\u03df\u2609\u263c\u263e\u263d\u2641\u2668\u2744\u2745\u2746\u2603\u2601\u2709\u2121\u213b\u260e\u260f\u2702\u2704\u2706\u270e\u270f\u2710\u2711\u2712\u2707\u2117\u00a9\u00ae\ud83c\udd4f\ud83c\udd8f\u2690\u2691\u2686\u2687\u2688\u2689\u269e\u269f\u26a0\u26ac\u26ad\u26ae\u26af\u260a\u32c0\u32c1\u32c2\u32c3\u32c4\u32c5\u32c6\u32c7\u32c8\u32c9\u32ca\u32cb\u33e0\u33e1\u33e2\u33e3\u33e4\u33e5\u33e6\u33e7\u33e8\u33e9\u33ea\u33eb\u33ec\u33ed\u33ee\u33ef\u33f0\u33f1\u33f2\u33f3\u33f4\u33f5\u33f6\u33f7\u33f8\u33f9\u33fa\u33fb\u33fc\u33fd\u33fe\u3358\u3359\u335a\u335b\u335c\u335d\u335e\u335f\u3360\u3361\u3362\u3363\u3364\u3365\u3366\u3367\u3368\u3369\u336a\u336b\u336c\u336d\u336e\u336f\u3370\u33c2\u33d8\u2673\u2674\u2675\u2676\u2677\u2678\u2679\u267a\u2672\u267b\u267c\u267d\u2680\u2681\u2682\u2683\u2684\u2685]{1,20}$";

    // Public matching calls method
    public static boolean isMatch(int flag, String text) {
        switch (flag) {
            case PASSWORD:
                return isMatch(PASSWORD_REGEX, text);
            case PHONE_NUMBER:
                return isMatch(PHONE_REGEX, text);
            case CAPTCHA:
                return isMatch(CAPTCHA_REGEX, text);
            case USERNAME:
                // One letter plus 5 to 29 letters, digits or underscores gives 6 to 30 characters
                // in total, so "a12345" passes and "1abcde" fails.
                return isMatch(USERNAME_REGEX, text);
            case FULLNAME:
                // The full-name pattern allows an empty string, but the helper rejects empty input
                // before matching, so empty text returns false here.
                return isMatch(FULLNAME_REGEX, text);
            case SEX:
                // Pattern.matches needs the whole text to match, so the unanchored SEX_REGEX still
                // accepts only exactly "0" or "1".
                return isMatch(SEX_REGEX, text);
            case NICKNAME:
                return isMatch(NICKNAME_REGEX, text);
            case QQ:
                return isMatch(QQ_REGEX, text);
            case BIRTHDAY:
                // The text is read as epoch seconds; Long.parseLong throws NumberFormatException
                // for null or non-numeric text rather than returning false.
                long birthday = Long.parseLong(text);
                // The value must lie strictly between zero and the current second: "100" passes,
                // while "0" or a value later than now fails.
                return birthday > 0 && birthday < System.currentTimeMillis() / 1000;
            case EMAIL:
                return isMatch(EMAIL_REGEX, text);
            case DESCRIPTION:
                // No regex is applied here, so any text of 1 to 50 UTF-16 chars passes, including
                // whitespace-only text.
                return !text.isEmpty() && text.length() <= 50;
        }
        return false;
    }

    /**
     * Regular matching method; empty or null input never matches
     */

    private static boolean isMatch(String regex, CharSequence input) {

        // The null check runs before length(), so null returns false without an exception;
        // Pattern.matches compiles the regex on every call.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);

    }

    /**
     * Digits only, 5 to 20 of them: "12345" passes and "1234" fails.
     */
    private static final String QQ_REGEX = "^\\d{5,20}$";

}
