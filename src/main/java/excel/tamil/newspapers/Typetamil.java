/*
 * Transliterates Latin-letter input into Tamil script through a fixed chain of whole-string
 * replacements, each working on the output of the steps before it. Single letters first become
 * vowels or consonants with a virama, and certain pairs of those are then merged. A consonant
 * followed by "a" is marked with a zero-width space so that later vowels turn into vowel signs,
 * and markers left before consonants are dropped. replaceLast is a separate helper that swaps only
 * the final occurrence of a substring.
 */
package excel.tamil.newspapers;

public class Typetamil {
    /**
     * Input must be non-null, since the first replace is called on it, and an empty string comes
     * back empty. Only listed characters change: digits, spaces and unlisted letters such as "f",
     * or "b" not followed by "p", pass through.
     */
    public static String TamilString(String tamilString) {
        String tamil = "";

        // Vowels are converted first so that the consonant rules after them can rely on vowels
        // already being Tamil letters; "A" and "a" give the same letter.
        tamil = tamilString.replace("A", "அ").replace("a", "அ");
        tamil = tamil.replace("i", "இ");
        tamil = tamil.replace("u", "உ");
        tamil = tamil.replace("e", "எ");
        tamil = tamil.replace("o", "ஒ");
        tamil = tamil.replace("k", "க்");
        tamil = tamil.replace("g", "க்");
        tamil = tamil.replace("c", "ச்");
        tamil = tamil.replace("j", "ஜ்");
        tamil = tamil.replace("ñ", "ஞ்");
        tamil = tamil.replace("t", "த்");
        tamil = tamil.replace("d", "த்");
        // Escaped sequences here and below match text that earlier steps have already produced, so
        // each must stay after the rules that create it.
        tamil = tamil.replace("\u0BA4\u0BCD\u0BA4\u0BCD", "ட்");
        tamil = tamil.replace("T", "ட்");
        tamil = tamil.replace("D", "ட்");
        tamil = tamil.replace("n", "ந்");
        tamil = tamil.replace("\u0BA8\u0BCD\u0BA8\u0BCD", "ன்");
        tamil = tamil.replace("N", "ண்");
        tamil = tamil.replace("\u0BA3\u0BCD\u0BA8\u0BCD", "ன்");
        tamil = tamil.replace("\u0BA3\u0BCD\u0BA3\u0BCD", "ன்");
        // "bp" must run before "p": the other way round, "bp" would become "b" plus the converted
        // p, and this rule would never match.
        tamil = tamil.replace("bp", "ப்");
        tamil = tamil.replace("p", "ப்");
        tamil = tamil.replace("m", "ம்");
        tamil = tamil.replace("y", "ய்");
        tamil = tamil.replace("r", "ர்");
        tamil = tamil.replace("\u0BB0\u0BCD\u0BB0\u0BCD", "ற்");
        tamil = tamil.replace("R", "ற்");
        tamil = tamil.replace("l", "ல்");
        tamil = tamil.replace("L", "ள்");
        tamil = tamil.replace("z", "ழ்");
        tamil = tamil.replace("\u0BB3\u0BCD\u0BB2\u0BCD", "ழ்");
        tamil = tamil.replace("v", "வ்");
        tamil = tamil.replace("\u0BA8\u0BCD\u0B95\u0BCD", "ங்");
        tamil = tamil.replace("\u0BA8\u0BCD\u0BAF\u0BCD", "ஞ்");
        // Likewise "sh" runs before both "s" and "h". "ss" first turns into a doubled ஸ், which
        // the rule two steps later merges into ஷ்.
        tamil = tamil.replace("sh", "ஶ்");
        tamil = tamil.replace("ç", "ஶ்");
        tamil = tamil.replace("s", "ஸ்");
        tamil = tamil.replace("S", "ஷ்");
        tamil = tamil.replace("ஸ்ஸ்", "ஷ்");
        tamil = tamil.replace("h", "ஹ்");


        // A zero-width space marks a consonant followed by "a", so vowel signs can be attached afterwards
        tamil = tamil.replace("்அ", "\u200B");
        // Trace: "kaa" becomes "kஅஅ", then "க்அஅ"; the marker step gives "க", marker, "அ", and
        // this rule yields "கா". "kai" follows the same path and ends as "கை" by way of the
        // marker-plus-இ rule.
        tamil = tamil.replace("\u200Bஅ", "ா");
        tamil = tamil.replace("்இ", "ி");
        tamil = tamil.replace("ிஇ", "ீ");
        tamil = tamil.replace("்உ", "ு");
        tamil = tamil.replace("ுஉ", "ூ");
        tamil = tamil.replace("்எ", "ெ");
        tamil = tamil.replace("ெஎ", "ே");
        tamil = tamil.replace("\u200Bஇ", "ை");
        tamil = tamil.replace("்ஒ", "ொ");
        tamil = tamil.replace("ொஒ", "ோ");
        tamil = tamil.replace("\u200Bஉ", "ௌ");
        // Vowels left standing join only now, so that after a consonant "kii" and "kai" become
        // vowel signs above rather than independent vowels.
        tamil = tamil.replace("அஅ", "ஆ");
        tamil = tamil.replace("இஇ", "ஈ");
        tamil = tamil.replace("உஉ", "ஊ");
        tamil = tamil.replace("எஎ", "ஏ");
        tamil = tamil.replace("அஇ", "ஐ");
        tamil = tamil.replace("ஒஒ", "ஓ");
        tamil = tamil.replace("அஉ", "ஔ");
        tamil = tamil.replace("w", "\u0BF0");
        tamil = tamil.replace("\u0BF0'", "\u0BF1");
        tamil = tamil.replace("\u0BF1'", "\u0BF2");
        // A marker standing before a consonant letter is dropped: "kaka" gives "க", marker, "க",
        // marker, and this rule removes the inner one. A marker with none of these letters after
        // it, as at the end of the string, stays in the result.
        tamil = tamil.replace("\u200Bக", "க");
        tamil = tamil.replace("\u200Bங", "ங");
        tamil = tamil.replace("\u200Bச", "ச");
        tamil = tamil.replace("\u200Bஜ", "ஜ");
        tamil = tamil.replace("\u200Bஞ", "ஞ");
        tamil = tamil.replace("\u200Bட", "ட");
        tamil = tamil.replace("\u200Bண", "ண");
        tamil = tamil.replace("\u200Bத", "த");
        tamil = tamil.replace("\u200Bந", "ந");
        tamil = tamil.replace("\u200Bன", "ன");
        tamil = tamil.replace("\u200Bப", "ப");
        tamil = tamil.replace("\u200Bம", "ம");
        tamil = tamil.replace("\u200Bய", "ய");
        tamil = tamil.replace("\u200Bர", "ர");
        tamil = tamil.replace("\u200Bற", "ற");
        tamil = tamil.replace("\u200Bல", "ல");
        tamil = tamil.replace("\u200Bள", "ள");
        tamil = tamil.replace("\u200Bழ", "ழ");
        tamil = tamil.replace("\u200Bவ", "வ");
        tamil = tamil.replace("\u200Bஶ", "ஶ");
        tamil = tamil.replace("\u200Bஷ", "ஷ");
        tamil = tamil.replace("\u200Bஸ", "ஸ");
        tamil = tamil.replace("\u200Bஹ", "ஹ");
        tamil = tamil.replace("M", "ஂ");
        // "KHG" survives to this point because no earlier rule touches uppercase K, H or G.
        tamil = tamil.replace("KHG", "ஃ");
        // Folds a preceding virama into the result: "kKHG" becomes "க்" followed by "KHG", then
        // "க்ஃ", and ends as "கஃ".
        tamil = tamil.replace("்ஃ", "ஃ");


        return tamil;
    }

    /** Puts choice in place of the last occurrence of word in text; without word, text stays. */
    public static String replaceLast(String text, String word, String choice) {
        // lastIndexOf finds the final match: replaceLast("abab", "ab", "X") gives "ab" + "X" + ""
        // = "abX". An empty word matches at text.length(), so choice is appended to the end.
        int at = text.lastIndexOf(word);
        return at < 0 ? text : text.substring(0, at) + choice + text.substring(at + word.length());
    }
}
