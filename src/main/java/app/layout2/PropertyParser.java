package app.layout2;

import java.util.Properties;

/** Reads tags, attributes and text from a token stream. */
class PropertyParser {
    /** Skips to the tag named {@code s} and returns its attributes, or null if that tag is not found. */
    public static Properties readSection(Tokenizer tokenizer, String s) {
        boolean debug = Flags.debug;
        String s2 = "";
        // The loop stops when the token right after a "<" equals s, when tokens run out, or when
        // Flags.debug is set. Only tag names can match, never text.
        while (tokenizer.hasMoreTokens() && !s2.equals(s) && !debug) {
            // skip to the next "<"
            while (tokenizer.hasMoreTokens() && !s2.equals("<")) {
                // A failing nextToken is ignored and s2 keeps its last value, so only
                // hasMoreTokens ends these loops.
                try {
                    s2 = tokenizer.nextToken();
                } catch (Exception e) {
                }
            }
            try {
                s2 = tokenizer.nextToken();
            } catch (Exception e) {
            }
        }
        if (!s2.equals(s)) {
            return null;
        }
        if (s2.equals(s)) {
            Properties p = new Properties();
            // This consumes the found tag's attributes up to its ">".
            readAttributes(tokenizer, p);
            return p;
        }
        return null;
    }

    /** Returns the text read before the tag named {@code s}, or null if that tag is not found. */
    public static String readText(Tokenizer tokenizer, String s) {
        boolean debug = Flags.debug;
        StringBuffer sb = new StringBuffer();
        String s2 = "";
        // Text tokens are appended, and so are the names of other tags and their ">", but never
        // "<". For example, the tokens a < b > c < x read up to tag "x" give "ab>c".
        while (tokenizer.hasMoreTokens() && !s2.equals(s) && !debug) {
            // collect the tokens up to the next "<"
            while (tokenizer.hasMoreTokens() && !s2.equals("<")) {
                try {
                    s2 = tokenizer.nextToken();
                } catch (Exception e) {
                }
                if (!s2.equals("<")) {
                    sb.append(s2);
                }
            }
            try {
                s2 = tokenizer.nextToken();
            } catch (Exception e) {
            }
            if (!s2.equals(s)) {
                sb.append(s2);
            }
        }
        if (!s2.equals(s)) {
            return null;
        }
        // After the tag is found, its quoted values are read until a ">" comes before an opening
        // quote, or the tokens run out. The collected text is then returned, with the stream past
        // that tag.
        if (s2.equals(s)) {
            String s4 = "";
            Properties p = new Properties();
            while (s4 != null && tokenizer.hasMoreTokens()) {
                s4 = readQuotedValue(tokenizer);
                // Under debug, the first quoted value is returned instead of the text.
                if (debug) {
                    return s4;
                }
                if (s4 == null) {
                    return sb.toString();
                }
                // The search starts afresh for each pair and stops at the tag's ">".
                s2 = "";
                while (tokenizer.hasMoreTokens() && !s2.equals("=") && !s2.equals(">")) {
                    try {
                        s2 = tokenizer.nextToken();
                    } catch (Exception e) {
                    }
                }
                String s5 = s2.equals(">") ? null : readQuotedValue(tokenizer);
                if (s5 == null) {
                    return sb.toString();
                }
                p.setProperty(s4, s5);
            }
        }
        s2 = sb.toString();
        return s2;
    }

    /** Reads the next tag's name and puts its attributes into {@code properties}; null if there is none. */
    public static String readTagName(Tokenizer tokenizer, Properties properties) {
        boolean debug = Flags.debug;
        String s = "";
        String s2 = "";
        while (tokenizer.hasMoreTokens() && !s2.equals("<")) {
            if (debug) {
                return null;
            }
            try {
                s2 = tokenizer.nextToken();
            } catch (Exception e) {
            }
        }
        // A "<" that is the last token, or no "<" at all, gives null.
        if (!tokenizer.hasMoreTokens()) {
            return null;
        }
        try {
            s = tokenizer.nextToken();
        } catch (Exception e) {
        }
        readAttributes(tokenizer, properties);
        return s;
    }

    /**
     * Reads name="value" pairs until ">" or the end of the stream. This expects the tokenizer to
     * return white space, "=", quotes and ">" as separate tokens.
     */
    private static void readAttributes(Tokenizer tokenizer, Properties properties) {
        boolean debug = Flags.debug;
        String s = "";
        while (tokenizer.hasMoreTokens()) {
            // Seeding with white space makes the skip loop read at least one token.
            s = "\n";
            // skip white space before the attribute name
            while (tokenizer.hasMoreTokens()
                   && !debug
                   && (s.equals("\t")
                       || s.equals("\n")
                       || s.equals("\r")
                       || s.equals(" ")
                       || s.equals("\f"))) {
                try {
                    s = tokenizer.nextToken();
                } catch (Exception e) {
                }
            }
            if (s.equals(">")) {
                return;
            }
            String s3 = s;
            if (!tokenizer.hasMoreTokens()) {
                return;
            }
            // Tokens between the name and "=" are dropped.
            while (tokenizer.hasMoreTokens()
                   && !debug
                   && !s.equals("=")
                   && !s.equals(">")) {
                try {
                    s = tokenizer.nextToken();
                } catch (Exception e) {
                }
            }
            // A name with no "=" before ">" is not stored, and it ends the tag.
            if (s.equals(">")) {
                return;
            }
            String s4 = readQuotedValue(tokenizer);
            // readQuotedValue gives null when ">" follows the "=" with no quote; that ">" ends the
            // tag, and the unquoted value is not stored.
            if (s4 == null) {
                return;
            }
            properties.setProperty(s3, s4);
            if (debug) {
                return;
            }
        }
    }

    /** Reads the text between the next pair of quotes; null if the tag ends before an opening quote. */
    private static String readQuotedValue(Tokenizer tokenizer) {
        boolean debug = Flags.debug;
        String s = "";
        String s3 = "";
        while (tokenizer.hasMoreTokens() && !s.equals("\"")) {
            if (debug) {
                return s3;
            }
            try {
                s = tokenizer.nextToken();
                if (s.equals(">")) {
                    return null;
                }
            } catch (Exception e) {
            }
        }
        // The reset keeps the opening quote from ending the value loop at once.
        s = "";
        while (tokenizer.hasMoreTokens() && !s.equals("\"")) {
            try {
                s = tokenizer.nextToken();
                if (!s.equals("\"")) {
                    s3 = new StringBuffer().append(s3).append(s).toString();
                }
            } catch (Exception ex) {
            }
        }
        return s3;
    }
}
