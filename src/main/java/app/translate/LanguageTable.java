/*
 * Holds two static lists filled once in the static initializer: languages pairs display names with
 * locale tags, and languageCodes pairs locale tags with three-letter codes. The index helpers scan
 * languages and return position 0 when nothing matches, while findLanguage returns null instead.
 * toIso3Code maps display names through its own switch without reading either list.
 */
package app.translate;

import android.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LanguageTable {
    /**
     * Positions in this list are used as indices elsewhere, for example by CaptureStartListener,
     * so inserting an entry shifts the index of every later language.
     */
    public static List<Pair<String, String>> languages = new ArrayList();
    /**
     * This list covers tags that languages does not list, such as "bg-BG" and "ko-KR", so an entry
     * here does not make a language selectable.
     */
    public static List<Pair<String, String>> languageCodes = new ArrayList();

    static {
        languages.add(new Pair("Arabic", "ar-SA"));
        // A bare tag without a region; since matching compares only the language part, any Chinese
        // device locale such as zh-TW lands on this entry.
        languages.add(new Pair("Chinese", "zh"));
        languages.add(new Pair("Dutch", "nl-NL"));
        languages.add(new Pair("English", "en-GB"));
        languages.add(new Pair("French", "fr-FR"));
        languages.add(new Pair("German", "de-DE"));
        languages.add(new Pair("Hebrew", "he-IL"));
        languages.add(new Pair("Italian", "it-IT"));
        languages.add(new Pair("Japanese", "ja-JP"));
        languages.add(new Pair("Polish", "pl-PL"));
        languages.add(new Pair("Portuguese", "pt-PT"));
        languages.add(new Pair("Romanian", "ro-RO"));
        languages.add(new Pair("Russian", "ru-RU"));
        languages.add(new Pair("Spanish", "es-ES"));

        languageCodes.add(new Pair("ar-SA", "ara"));
        languageCodes.add(new Pair("bg-BG", "bul"));
        languageCodes.add(new Pair("cs-CZ", "cze"));
        languageCodes.add(new Pair("zh", "chs"));
        languageCodes.add(new Pair("zh-HK", "cht"));
        languageCodes.add(new Pair("nl-NL", "dut"));
        languageCodes.add(new Pair("en-GB", "eng"));
        languageCodes.add(new Pair("fr-FR", "fre"));
        languageCodes.add(new Pair("fi-FI", "fin"));
        languageCodes.add(new Pair("de-DE", "ger"));
        languageCodes.add(new Pair("el-GR", "gre"));
        languageCodes.add(new Pair("hu-HU", "hun"));
        languageCodes.add(new Pair("it-IT", "ita"));
        languageCodes.add(new Pair("ja-JP", "jpn"));
        languageCodes.add(new Pair("ko-KR", "kor"));
        languageCodes.add(new Pair("pl-PL", "pol"));
        languageCodes.add(new Pair("pt-PT", "por"));
        languageCodes.add(new Pair("ru-RU", "rus"));
        languageCodes.add(new Pair("sl-SI", "slv"));
        languageCodes.add(new Pair("es-ES", "spa"));
        languageCodes.add(new Pair("sv-SE", "swe"));
        languageCodes.add(new Pair("tr-TR", "tur"));
    }

    /**
     * Compares the language part of each tag with the device's language code. For example, "zh"
     * gives index 1 and "fr" matches "fr-FR". No match returns 0.
     */
    public static int currentLanguageIndex() {
        // getLanguage() drops the region: a pt-BR device gives "pt", which matches "pt-PT" at
        // index 10.
        String curLoc = Locale.getDefault().getLanguage();
        for (int i = 0; i < languages.size(); i++) {
            if (curLoc.equalsIgnoreCase(Locale.forLanguageTag((String) ((Pair) languages.get(i)).second).getLanguage())) {
                return i;
            }
        }
        // Index 0 is Arabic, so an unmatched device language preselects Arabic.
        return 0;
    }

    /**
     * Finds en-GB by its tag instead of a fixed index 3, so reordering the list keeps the result
     * right; the 0 fallback is reached only if en-GB is removed.
     */
    public static int englishIndex() {
        for (int i = 0; i < languages.size(); i++) {
            if ("en-GB".equalsIgnoreCase((String) ((Pair) languages.get(i)).second)) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Exact, case-sensitive match on the display name: "French" returns ("French", "fr-FR"), but
     * "french" returns null.
     */
    public static Pair<String, String> findLanguage(String name) {
        for (Pair<String, String> lang : languages) {
            if (((String) lang.first).equals(name)) {
                return lang;
            }
        }
        return null;
    }

    /**
     * These codes can differ from languageCodes: Chinese gives "chi" here while "zh" maps to "chs"
     * there, and French gives "fra" here versus "fre" there.
     */
    public static String toIso3Code(String country) {
        // Unlisted names, English included, yield "eng"; a null name makes the string switch throw
        // NullPointerException.
        String code = "eng";
        switch (country) {
            case "Hebrew":
                code = "heb";
                break;
            case "Polish":
                code = "pol";
                break;
            case "Chinese":
                code = "chi";
                break;
            case "Portuguese":
                code = "por";
                break;
            case "Russian":
                code = "rus";
                break;
            case "Japanese":
                code = "jpn";
                break;
            case "Italian":
                code = "ita";
                break;
            case "Spanish":
                code = "spa";
                break;
            case "Romanian":
                code = "rum";
                break;
            case "Dutch":
                code = "dut";
                break;
            case "Turkish":
                code = "tur";
                break;
            case "Arabic":
                code = "ara";
                break;
            case "French":
                code = "fra";
                break;
            case "German":
                code = "ger";
                break;
            case "English":
            default:
                break;
        }
        return code;
    }
}
