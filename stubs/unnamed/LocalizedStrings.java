// Stand-in for the app's hidden-string helper: the strings stay hidden, so it hands back what it is given.
package unnamed;

public class LocalizedStrings {
	public static String get(String s) {
		return s;
	}
}
