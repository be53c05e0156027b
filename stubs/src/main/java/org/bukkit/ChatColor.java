// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	RED('c'), GOLD('6'), GREEN('a');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/** Turns altChar before a colour or format code into the section sign. */
	public static String translateAlternateColorCodes(char altChar, String text) {
		char[] c = text.toCharArray();
		for(int i = 0; i + 1 < c.length; i++) {
			if(c[i] == altChar && "0123456789abcdefklmnor".indexOf(Character.toLowerCase(c[i + 1])) >= 0) {
				c[i] = '\u00a7';
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}
}
