// Stand-in for the wallpaper server: a minimal splitter for its data files, so the server can
// page a JSON array of objects without a JSON library.
package standin.server;

import java.util.ArrayList;
import java.util.List;

final class JsonItems {
    private JsonItems() {
    }

    /** The top-level objects of a JSON array such as [{...},{...}], each as its own text. */
    static List<String> split(String array) {
        List<String> items = new ArrayList<String>();
        int depth = 0;
        int start = -1;
        boolean inString = false;
        for (int i = 0; i < array.length(); i++) {
            char c = array.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++; // skip the escaped character
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                if (depth == 1 && c == '{') {
                    start = i;
                }
                depth++;
            } else if (c == '}' || c == ']') {
                depth--;
                if (depth == 1 && c == '}') {
                    items.add(array.substring(start, i + 1));
                }
            }
        }
        return items;
    }
}
