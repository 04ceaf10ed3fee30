// Stand-in for the app's hidden-string decoder: it decodes nothing and hands back what it is given.
package unnamed;

public class StringDecoder {
	public static String decode(String s) {
		return s;
	}
}
