/*
 * Builds, for each string and string-array resource of the app, a text that matches either exactly
 * or with each format specifier replaced by the wildcard "(.*)?", and then compares shown text
 * against those entries. getStringResourcesWithRegex gathers the resources by reflection and runs
 * each value through replaceFormatSpecifiersWithAllMatchRegex. compareStrings escapes the actual
 * text the same way first, so both sides of a comparison have passed through
 * replaceRegexPatternsWithNumbers.
 */
package com.pelnovel.screenshot;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

class StringHelper {

    private static final String TAG = "StringHelper";

    private static final String PREFIX = "%";

    /**
     * Single-character conversion letters that end a specifier; the loop below tests one character
     * at a time.
     */
    private static final String[] SUBFIXES = new String[] {
            "s", "S", "c", "C", "d", "o", "x", "X", "f", "e", "E",
            "g", "G", "a", "A", "b", "B", "h", "H", "ta", "tA", "tb",
            "tB", "tc", "tC", "td", "tD", "te", "tF", "th", "tH", "tI",
            "tj", "tk", "tl", "tL", "tM", "tN", "tp", "tQ", "tr", "tR",
            "ts", "tS", "tT", "tY", "tz", "tZ",
    };

    // "%%" and "%n" are kept as they are
    private static final String[] IGNORED_SUBFIXES = new String[] {
            "%", "n"
    };

    /**
     * The wildcard that stands in for a formatted argument; compareStrings looks for this exact
     * text to decide between a pattern match and plain equality.
     */
    private static final String ALL_MATCH_REGEX = "(.*)?";

    private static List<String> SUBFIX_LIST = Arrays.asList(SUBFIXES);
    private static List<String> IGNORED_SUBFIX_LIST = Arrays.asList(IGNORED_SUBFIXES);

    // Swaps some regex metacharacters for plain characters so resource text cannot read as "(.*)?"
    private static String replaceRegexPatternsWithNumbers(String string) {
        return string == null ? null : string.replace("^", "6").replace("$", "4").replace("(", "9").replace(")", "0").replace("?", "<").replace("|", ">");
    }

    private static String replaceFormatSpecifiersWithAllMatchRegex(String string) {
        if (string == null) {
            return null;
        } else {
            // Escaping runs before specifiers are replaced, so "$" in "%1$s" is already changed
            // when the loop sees it.
            String replaced = replaceRegexPatternsWithNumbers(string);

            if (!replaced.contains(PREFIX)) {
                return replaced;
            }

            StringBuilder builder = new StringBuilder();

            // Holds the "%" and any flags, width or index read since it, or null when no specifier
            // is open.
            String buffer = null;
            for (int i = 0; i < replaced.length(); i++) {
                String character = String.valueOf(replaced.charAt(i));
                if (buffer != null) {
                    // For example "Hello %1$s!" is first escaped to "Hello %14s!"; "1" and "4"
                    // grow the buffer to "%14", then "s" closes it and "Hello (.*)?!" results.
                    if (SUBFIX_LIST.contains(character)) {
                        builder.append(ALL_MATCH_REGEX);
                        buffer = null;
                    } else if (IGNORED_SUBFIX_LIST.contains(character)) {
                        // Writes the specifier back unchanged, so "%%" stays "%%" and "%n" stays
                        // "%n".
                        builder.append(buffer + character);
                        buffer = null;
                    } else {
                        buffer += character;
                    }
                } else if (character.equals(PREFIX)) {
                    buffer = character;
                } else {
                    builder.append(character);
                }
            }
            return builder.toString();
        }
    }

    static Map<String, String> getStringResourcesWithRegex(Context context) {
        Map<String, String> stringRegexMap = new HashMap<String, String>();
        Context app = context.getApplicationContext();
        try {
            // Field names of the generated R$string class serve as the map keys and are resolved
            // back to ids by name.
            Class<?> stringClass = app.getClassLoader().loadClass(app.getPackageName() + ".R$string");
            Field[] fields = stringClass.getFields();
            for (int i = 0; i < fields.length; i++) {
                String key = fields[i].getName();
                int resourceId = app.getResources().getIdentifier(key, "string", app.getPackageName());
                String string = app.getResources().getString(resourceId);
                stringRegexMap.put(key, replaceFormatSpecifiersWithAllMatchRegex(string));
            }
        } catch (Exception e) {
            Log.e(TAG, "error accessing string resources", e);
        }

        try {
            Class<?> stringArrayClass = app.getClassLoader().loadClass(app.getPackageName() + ".R$array");
            Field[] fields = stringArrayClass.getFields();
            for (int i = 0; i < fields.length; i++) {
                String key = fields[i].getName();
                int resourceId = app.getResources().getIdentifier(key, "array", app.getPackageName());
                String[] stringArray = app.getResources().getStringArray(resourceId);
                for (int j = 0; j < stringArray.length; j++) {
                    String string = replaceFormatSpecifiersWithAllMatchRegex(stringArray[j]);
                    // Each array element gets its own key as name, a dot and the index, for
                    // example "colors.0", "colors.1".
                    stringRegexMap.put(key + "." + j, string);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "error accessing string array resources or no array resources found", e);
        }
        return stringRegexMap;
    }

    /**
     * Treats the expected value as a pattern only when it contains "(.*)?", each of which matches
     * any text; the rest is matched as plain text. The actual text is escaped the same way as the
     * resources so both sides compare alike.
     */
    public static boolean compareStrings(String string, String expectedOrRegex) {
        String replaced = replaceRegexPatternsWithNumbers(string);
        // Pattern.quote wraps the expected text in \Q...\E, and each wildcard is spliced out of
        // the quote, so "Hello (.*)?!" becomes "\QHello \E(.*)?\Q!\E", which matches "Hello Ann!".
        return expectedOrRegex.contains(ALL_MATCH_REGEX) ? replaced.matches(Pattern.quote(expectedOrRegex).replace(ALL_MATCH_REGEX, "\\E" + ALL_MATCH_REGEX + "\\Q")) : replaced.equals(expectedOrRegex);
    }
}
