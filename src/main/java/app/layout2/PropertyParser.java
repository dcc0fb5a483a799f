package app.layout2;

import java.util.Properties;

/** Reads tags, attributes and text from a token stream. */
class PropertyParser {
    /** Skips to the tag named {@code tagName} and returns its attributes, or null if that tag is not found. */
    public static Properties readSection(Tokenizer tokenizer, String tagName) {
        boolean debug = LayoutModule.debug;
        String token = "";
        // The loop stops when the token right after a "<" equals tagName, when tokens run out, or when
        // LayoutModule.debug is set. Only tag names can match, never text.
        while (tokenizer.hasMoreTokens() && !token.equals(tagName) && !debug) {
            // skip to the next "<"
            while (tokenizer.hasMoreTokens() && !token.equals("<")) {
                // A failing nextToken is ignored and token keeps its last value, so only
                // hasMoreTokens ends these loops.
                try {
                    token = tokenizer.nextToken();
                } catch (Exception e) {
                }
            }
            try {
                token = tokenizer.nextToken();
            } catch (Exception e) {
            }
        }
        if (!token.equals(tagName)) {
            return null;
        }
        if (token.equals(tagName)) {
            Properties p = new Properties();
            // This consumes the found tag's attributes up to its ">".
            readAttributes(tokenizer, p);
            return p;
        }
        return null;
    }

    /** Returns the text read before the tag named {@code tagName}, or null if that tag is not found. */
    public static String readText(Tokenizer tokenizer, String tagName) {
        boolean debug = LayoutModule.debug;
        StringBuffer sb = new StringBuffer();
        String token = "";
        // Text tokens are appended, and so are the names of other tags and their ">", but never
        // "<". For example, the tokens a < b > c < x read up to tag "x" give "ab>c".
        while (tokenizer.hasMoreTokens() && !token.equals(tagName) && !debug) {
            // collect the tokens up to the next "<"
            while (tokenizer.hasMoreTokens() && !token.equals("<")) {
                try {
                    token = tokenizer.nextToken();
                } catch (Exception e) {
                }
                if (!token.equals("<")) {
                    sb.append(token);
                }
            }
            try {
                token = tokenizer.nextToken();
            } catch (Exception e) {
            }
            if (!token.equals(tagName)) {
                sb.append(token);
            }
        }
        if (!token.equals(tagName)) {
            return null;
        }
        // After the tag is found, its quoted values are read until a ">" comes before an opening
        // quote, or the tokens run out. The collected text is then returned, with the stream past
        // that tag.
        if (token.equals(tagName)) {
            String name = "";
            Properties p = new Properties();
            while (name != null && tokenizer.hasMoreTokens()) {
                name = readQuotedValue(tokenizer);
                // Under debug, the first quoted value is returned instead of the text.
                if (debug) {
                    return name;
                }
                if (name == null) {
                    return sb.toString();
                }
                // The search starts afresh for each pair and stops at the tag's ">".
                token = "";
                while (tokenizer.hasMoreTokens() && !token.equals("=") && !token.equals(">")) {
                    try {
                        token = tokenizer.nextToken();
                    } catch (Exception e) {
                    }
                }
                String value = token.equals(">") ? null : readQuotedValue(tokenizer);
                if (value == null) {
                    return sb.toString();
                }
                p.setProperty(name, value);
            }
        }
        return sb.toString();
    }

    /** Reads the next tag's name and puts its attributes into {@code properties}; null if there is none. */
    public static String readTagName(Tokenizer tokenizer, Properties properties) {
        boolean debug = LayoutModule.debug;
        String tagName = "";
        String token = "";
        while (tokenizer.hasMoreTokens() && !token.equals("<")) {
            if (debug) {
                return null;
            }
            try {
                token = tokenizer.nextToken();
            } catch (Exception e) {
            }
        }
        // A "<" that is the last token, or no "<" at all, gives null.
        if (!tokenizer.hasMoreTokens()) {
            return null;
        }
        try {
            tagName = tokenizer.nextToken();
        } catch (Exception e) {
        }
        readAttributes(tokenizer, properties);
        return tagName;
    }

    /**
     * Reads name="value" pairs until ">" or the end of the stream. This expects the tokenizer to
     * return white space, "=", quotes and ">" as separate tokens.
     */
    private static void readAttributes(Tokenizer tokenizer, Properties properties) {
        boolean debug = LayoutModule.debug;
        String token = "";
        while (tokenizer.hasMoreTokens()) {
            // Seeding with white space makes the skip loop read at least one token.
            token = "\n";
            // skip white space before the attribute name
            while (tokenizer.hasMoreTokens()
                   && !debug
                   && (token.equals("\t")
                       || token.equals("\n")
                       || token.equals("\r")
                       || token.equals(" ")
                       || token.equals("\f"))) {
                try {
                    token = tokenizer.nextToken();
                } catch (Exception e) {
                }
            }
            if (token.equals(">")) {
                return;
            }
            String name = token;
            if (!tokenizer.hasMoreTokens()) {
                return;
            }
            // Tokens between the name and "=" are dropped.
            while (tokenizer.hasMoreTokens()
                   && !debug
                   && !token.equals("=")
                   && !token.equals(">")) {
                try {
                    token = tokenizer.nextToken();
                } catch (Exception e) {
                }
            }
            // A name with no "=" before ">" is not stored, and it ends the tag.
            if (token.equals(">")) {
                return;
            }
            String value = readQuotedValue(tokenizer);
            // readQuotedValue gives null when ">" follows the "=" with no quote; that ">" ends the
            // tag, and the unquoted value is not stored.
            if (value == null) {
                return;
            }
            properties.setProperty(name, value);
            if (debug) {
                return;
            }
        }
    }

    /** Reads the text between the next pair of quotes; null if the tag ends before an opening quote. */
    private static String readQuotedValue(Tokenizer tokenizer) {
        boolean debug = LayoutModule.debug;
        String token = "";
        String value = "";
        while (tokenizer.hasMoreTokens() && !token.equals("\"")) {
            if (debug) {
                return value;
            }
            try {
                token = tokenizer.nextToken();
                if (token.equals(">")) {
                    return null;
                }
            } catch (Exception e) {
            }
        }
        // The reset keeps the opening quote from ending the value loop at once.
        token = "";
        while (tokenizer.hasMoreTokens() && !token.equals("\"")) {
            try {
                token = tokenizer.nextToken();
                if (!token.equals("\"")) {
                    value = new StringBuffer().append(value).append(token).toString();
                }
            } catch (Exception ex) {
            }
        }
        return value;
    }
}
