// Stand-in for the Bukkit API's chat colours: the colours the project names and '&'-code translation.
package org.bukkit;

public enum ChatColor {
    GREEN('a'),
    RED('c'),
    WHITE('f');

    public static final char COLOR_CHAR = '\u00A7';
    private static final String CODES = "0123456789AaBbCcDdEeFfKkLlMmNnOoRr";

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    /**
     * Turns each altColorChar that is followed by a colour or format code into the section sign.
     */
    public static String translateAlternateColorCodes(char altColorChar, String textToTranslate) {
        char[] chars = textToTranslate.toCharArray();
        for (int i = 0; i < chars.length - 1; i++) {
            if (chars[i] == altColorChar && CODES.indexOf(chars[i + 1]) > -1) {
                chars[i] = COLOR_CHAR;
                chars[i + 1] = Character.toLowerCase(chars[i + 1]);
            }
        }
        return new String(chars);
    }

    @Override
    public String toString() {
        return new String(new char[]{COLOR_CHAR, code});
    }
}
